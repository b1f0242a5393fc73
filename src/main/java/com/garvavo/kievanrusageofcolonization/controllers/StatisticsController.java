package com.garvavo.kievanrusageofcolonization.controllers;

/**
 * The game's statistics. The engine only resets it with the other controllers.
 */
public class StatisticsController {

    private static StatisticsController ourInstance;

    private StatisticsController() {
    }

    public static StatisticsController getInstance() {
        if (ourInstance == null) {
            ourInstance = new StatisticsController();
        }
        return ourInstance;
    }

    public void reset() {
        ourInstance = null;
    }
}
