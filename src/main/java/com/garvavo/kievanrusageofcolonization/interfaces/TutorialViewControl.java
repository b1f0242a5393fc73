/*
 * Contract with three argument-free methods for back-button control and restart.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

public interface TutorialViewControl {
    void enableBackButton();
    void disableBackButton();
    void restart();
}
