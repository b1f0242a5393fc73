package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.observer.GameControllerObserver;

import java.util.Date;

/**
 * The player's rating. It lives in the player's MainResources, which the game-over check of
 * each day reads.
 */
public class RatingController implements GameControllerObserver {

    private static RatingController ourInstance;

    private RatingController() {
    }

    public static RatingController getInstance() {
        if (ourInstance == null) {
            ourInstance = new RatingController();
        }
        return ourInstance;
    }

    /**
     * Nothing the game sets out changes the rating as a day passes.
     */
    @Override
    public void dayChangedEvent(Date date) {
    }

    public void reset() {
        ourInstance = null;
    }
}
