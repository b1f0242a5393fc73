package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;

import java.util.Date;

/**
 * Tribute from annexed countries. A new day changes nothing here.
 */
public class TributeController implements GameControllerObserver {

    private static TributeController ourInstance;

    private TributeController() {
    }

    public static TributeController getInstance() {
        if (ourInstance == null) {
            ourInstance = new TributeController();
        }
        return ourInstance;
    }

    @Override
    public void dayChangedEvent(Date currentDate) {
        // Nothing changes with the day.
    }

    public void reset() {
        ourInstance = null;
    }
}
