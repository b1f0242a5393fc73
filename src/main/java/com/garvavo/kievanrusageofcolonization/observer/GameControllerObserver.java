package com.garvavo.kievanrusageofcolonization.observer;

import java.util.Date;

/**
 * A controller that the engine hands each new game day to, in the order it was added.
 */
public interface GameControllerObserver {
    void dayChangedEvent(Date date);
}
