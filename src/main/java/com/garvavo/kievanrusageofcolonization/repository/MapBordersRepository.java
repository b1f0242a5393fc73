/*
 * Stores the map's border entries, each a name, an int type and visible and updated flags, and
 * rebuilds BorderOnMap objects from those rows.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.libgdx.model.BorderOnMap;

/**
 * The borders on the map.
 */
public class MapBordersRepository extends DatabaseRepositoryImpl {

    public MapBordersRepository() {
        super("MAP_BORDER");
    }

    public SQLiteStatement createInsertStatement(BorderOnMap borderOnMap) {
        // No ID column is written here, and fromCursor reads none back, so a loaded BorderOnMap
        // carries only these four values and no row id.
        return compile("INSERT INTO MAP_BORDER (NAME, TYPE, VISIBLE, UPDATED) VALUES (?, ?, ?, ?)",
                borderOnMap.getName(), borderOnMap.getType(), borderOnMap.isVisible(),
                borderOnMap.isUpdated());
    }

    @Override
    protected BorderOnMap fromCursor(Cursor c) {
        BorderOnMap borderOnMap = new BorderOnMap();
        borderOnMap.setName(getString(c, "NAME"));
        borderOnMap.setType(getInt(c, "TYPE"));
        borderOnMap.setVisible(getBoolean(c, "VISIBLE"));
        borderOnMap.setUpdated(getBoolean(c, "UPDATED"));
        return borderOnMap;
    }
}
