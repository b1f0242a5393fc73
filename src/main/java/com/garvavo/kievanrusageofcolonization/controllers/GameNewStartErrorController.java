package com.garvavo.kievanrusageofcolonization.controllers;

import android.content.SharedPreferences;

/**
 * Notices a new game start that did not finish. restartGame stores "RestartLoadingStatus" and a
 * load from storage "RestoreLoadingStatus"; startGame clears them once the game is loaded. Finding
 * one still set at a plain start means that start was interrupted, which is kept as the
 * "NewGameStartError" flag in the shared preferences until a later load completes.
 */
public class GameNewStartErrorController {

    private static GameNewStartErrorController ourInstance;

    private GameNewStartErrorController() {
    }

    public static GameNewStartErrorController getInstance() {
        if (ourInstance == null) {
            ourInstance = new GameNewStartErrorController();
        }
        return ourInstance;
    }

    public void checkIfRestartLoadingInterrupted() {
        if (GameEngineController.getShared().getBoolean("RestartLoadingStatus", false)) {
            setNewGameStartError(true);
        }
    }

    public void checkIfPlayerCountryLoadingInterrupted() {
        if (GameEngineController.getShared().getBoolean("RestoreLoadingStatus", false)) {
            setNewGameStartError(true);
        }
    }

    public boolean isNewGameStartError() {
        return GameEngineController.getShared().getBoolean("NewGameStartError", false);
    }

    public void setNewGameStartError(boolean error) {
        SharedPreferences.Editor editor = GameEngineController.getShared().edit();
        editor.putBoolean("NewGameStartError", error).apply();
    }

    /**
     * The tutorial is set up as part of a new game start, so an interrupted start left it unset
     * too; startGame then sets it again.
     */
    public boolean isTutorialResetFailed() {
        return isNewGameStartError();
    }

    public void reset() {
        ourInstance = null;
    }
}
