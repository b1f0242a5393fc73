package com.garvavo.kievanrusageofcolonization.controllers;

/**
 * Highlights on the main screen. While the subscription offer waits for the player's click, no
 * other dialog may start on its own (GameEngineController.isNotAvailableStartAnyDialog).
 */
public class HighlightController {

    private static HighlightController ourInstance;

    public boolean subscriptionNeedClick;

    private HighlightController() {
    }

    public static HighlightController getInstance() {
        if (ourInstance == null) {
            ourInstance = new HighlightController();
        }
        return ourInstance;
    }

    public void reset() {
        ourInstance = null;
    }
}
