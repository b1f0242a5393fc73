package com.garvavo.kievanrusageofcolonization.controllers;

import android.content.SharedPreferences;

import com.garvavo.kievanrusageofcolonization.controllers3DBattle.Save3DGameController;

/**
 * The player's settings, kept in the "UserSettingsController" preferences
 * (GameEngineController.getSharedUser). init() reads the app-wide ones into memory at each game
 * start and storeUserSettings() writes them back; the 3D battle settings are read where they are
 * asked for.
 */
public class UserSettingsController {

    private static UserSettingsController ourInstance;

    /**
     * Set by the engine at every game start.
     */
    public static boolean bugfixMusic;

    /**
     * A new player starts without a tutorial.
     */
    private static boolean launchTutorial = false;
    private static boolean turnOffPersonalizedAds = false;

    private UserSettingsController() {
    }

    public static UserSettingsController getInstance() {
        if (ourInstance == null) {
            ourInstance = new UserSettingsController();
        }
        return ourInstance;
    }

    public static void init() {
        SharedPreferences preferences = GameEngineController.getSharedUser();
        launchTutorial = preferences.getBoolean("LaunchTutorial", launchTutorial);
        turnOffPersonalizedAds = preferences.getBoolean("TurnOffPersonalizedAds", turnOffPersonalizedAds);
    }

    public static void storeUserSettings() {
        GameEngineController.getSharedUser().edit()
                .putBoolean("LaunchTutorial", launchTutorial)
                .putBoolean("TurnOffPersonalizedAds", turnOffPersonalizedAds)
                .apply();
    }

    public static boolean isLaunchTutorial() {
        return launchTutorial;
    }

    public static boolean isTurnOffPersonalizedAds() {
        return turnOffPersonalizedAds;
    }

    public static void setTurnOffPersonalizedAds(boolean turnOff) {
        turnOffPersonalizedAds = turnOff;
    }

    /**
     * The 3D battle controller when the battle map was open as the game was left, so the game
     * goes back to that battle; null otherwise.
     */
    public Save3DGameController getSave3DGame() {
        return getMapOpen() ? Save3DGameController.ourInstance() : null;
    }

    /**
     * Whether the battle map was open when the game was left.
     */
    public boolean getMapOpen() {
        return GameEngineController.getSharedUser().getBoolean("MapOpen", false);
    }

    /**
     * The invasion of the saved 3D battle, -1 when there is none.
     */
    public int getInvasionId() {
        return GameEngineController.getSharedUser().getInt("InvasionId", -1);
    }

    public boolean is3DTutorialEnd() {
        return GameEngineController.getSharedUser().getBoolean("Is3DTutorialEnd", false);
    }

    public void setSaveTutorialEnd(boolean end) {
        GameEngineController.getSharedUser().edit().putBoolean("Is3DTutorialEnd", end).apply();
    }

    public void reset() {
        ourInstance = null;
    }
}
