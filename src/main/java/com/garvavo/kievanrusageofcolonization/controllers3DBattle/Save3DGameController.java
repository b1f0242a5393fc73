package com.garvavo.kievanrusageofcolonization.controllers3DBattle;

/**
 * The saved 3D battle: which invasion it is fought over. The engine sets the invasion from the
 * user settings when it starts.
 */
public class Save3DGameController {

    private static Save3DGameController ourInstance;

    public int invasionId = -1;

    private Save3DGameController() {
    }

    public static Save3DGameController ourInstance() {
        if (ourInstance == null) {
            ourInstance = new Save3DGameController();
        }
        return ourInstance;
    }

    /**
     * Lets go of the saved battle, so the next ourInstance() starts with none.
     */
    public void dispose() {
        invasionId = -1;
        ourInstance = null;
    }
}
