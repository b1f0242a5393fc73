package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;

import java.util.Date;

/**
 * The player's population. Its size lives in the player's MainResources, which the game-over
 * check of each day reads.
 */
public class PopulationController implements GameControllerObserver {

    private static PopulationController ourInstance;

    private PopulationController() {
    }

    public static PopulationController getInstance() {
        if (ourInstance == null) {
            ourInstance = new PopulationController();
        }
        return ourInstance;
    }

    /**
     * Nothing the game sets out changes the population as a day passes.
     */
    @Override
    public void dayChangedEvent(Date date) {
    }

    public void reset() {
        ourInstance = null;
    }
}
