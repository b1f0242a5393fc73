package com.garvavo.kievanrusageofcolonization.repository;

import android.database.DatabaseUtils;

/**
 * The saved state of a 3D battle: the positions in DATA (and the detachments of INSTANCED_INFO
 * that refer to them), and whether the battle map was open when the game was left.
 */
public class Save3DRepository extends DatabaseRepositoryImpl {

    private boolean mapOpen;

    public Save3DRepository() {
        super("DATA");
    }

    public void setMapOpen(boolean mapOpen) {
        this.mapOpen = mapOpen;
    }

    /**
     * A battle is saved when its map was left open and its positions are stored.
     */
    public boolean isSaved() {
        return mapOpen && DatabaseUtils.queryNumEntries(getDb(), tableName) > 0;
    }
}
