package com.garvavo.kievanrusageofcolonization.controllers;

import com.garvavo.kievanrusageofcolonization.enums.HighscoreType;
import com.garvavo.kievanrusageofcolonization.repository.HighscoreRepository;

import java.util.Map;

/**
 * Holds the player's high scores by kind, loaded from HIGH_SCORE.
 */
public class HighscoreController {

    private static HighscoreController ourInstance;

    private final Map<HighscoreType, Integer> highscoreList;

    private HighscoreController() {
        highscoreList = new HighscoreRepository().listAllScores();
    }

    public static HighscoreController getInstance() {
        if (ourInstance == null) {
            ourInstance = new HighscoreController();
        }
        return ourInstance;
    }

    public Map<HighscoreType, Integer> getHighscoreList() {
        return highscoreList;
    }

    /**
     * The next getInstance reloads the scores from the database.
     */
    public void reset() {
        ourInstance = null;
    }
}
