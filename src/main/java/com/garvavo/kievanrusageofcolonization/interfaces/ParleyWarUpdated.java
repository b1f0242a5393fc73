/*
 * Callback with one argument-free parleyWarUpdated method returning nothing.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

public interface ParleyWarUpdated {

    void parleyWarUpdated();

}
