package com.garvavo.kievanrusageofcolonization.controllers;

/**
 * Times of the sales offers. The engine sets both timers when it is built and again on a restart,
 * so they count from the start of the current game.
 */
public class SellOutInfoController {

    private static SellOutInfoController ourInstance;

    /**
     * When the current game started, in milliseconds, for the rate-the-game prompt.
     */
    public long startRateGame;

    /**
     * When the current game started, in milliseconds, for the sell-out offers.
     */
    public long sellOutTime;

    private SellOutInfoController() {
    }

    public static SellOutInfoController getInstance() {
        if (ourInstance == null) {
            ourInstance = new SellOutInfoController();
        }
        return ourInstance;
    }

    /**
     * Stores now as the start of the easy-start offer. It is kept in the shared preferences, so
     * the offer's time survives a restart of the app.
     */
    public void setStartEasyTime() {
        GameEngineController.getShared().edit().putLong("StartEasyTime", System.currentTimeMillis()).apply();
    }

    public void reset() {
        ourInstance = null;
    }
}
