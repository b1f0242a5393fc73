package com.garvavo.kievanrusageofcolonization.controllers3DBattle;

/**
 * Shared state of a running 3D battle, read by the battle's map pieces (ControlPointOnMap,
 * TextureFactory): whether the armies are fighting, whether the unit in play shoots from afar,
 * and the invasion the battle is fought over.
 */
public class GameController {

    private static GameController ourInstance;

    public boolean fighting;
    public boolean rangedUnit;
    public int invasionId = -1;

    private GameController() {
    }

    public static GameController ourInstance() {
        if (ourInstance == null) {
            ourInstance = new GameController();
        }
        return ourInstance;
    }
}
