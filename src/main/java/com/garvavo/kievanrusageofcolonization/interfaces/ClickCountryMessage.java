/*
 * Callback with one argument-free click method that returns nothing.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

public interface ClickCountryMessage {

    void click();

}
