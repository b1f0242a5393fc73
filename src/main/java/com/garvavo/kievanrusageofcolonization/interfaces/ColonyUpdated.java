/*
 * Callback with a single argument-free playerColonyUpdate method returning nothing.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

public interface ColonyUpdated {

    void playerColonyUpdate();

}
