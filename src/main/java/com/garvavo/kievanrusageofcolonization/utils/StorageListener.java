package com.garvavo.kievanrusageofcolonization.utils;

import android.util.SparseArray;

import com.garvavo.kievanrusageofcolonization.interfaces.ConfirmPositive;

/**
 * Keeps callbacks under an int id, so that an event bundle can carry a callback (only its id) to
 * the dialog that asks the player, and that dialog can run it when the player agrees.
 */
public class StorageListener {

    private static final SparseArray<ConfirmPositive> callbacks = new SparseArray<>();
    private static int nextId = 0;

    /**
     * Stores the callback and returns its id.
     */
    public static synchronized int put(ConfirmPositive callback) {
        int id = nextId++;
        callbacks.put(id, callback);
        return id;
    }

    /**
     * The callback stored under the id, or null when it was removed or never stored.
     */
    public static synchronized ConfirmPositive get(int id) {
        return callbacks.get(id);
    }

    public static synchronized void remove(int id) {
        callbacks.remove(id);
    }
}
