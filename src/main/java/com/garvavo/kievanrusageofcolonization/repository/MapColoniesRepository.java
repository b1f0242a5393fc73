/*
 * Saves the colonies shown on the map as MAP_COLONY rows and rebuilds them as CountryOnGdx
 * objects. Some model fields go to columns with different names.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.libgdx.model.CountryOnGdx;

/**
 * The colonies on the map, each a CountryOnGdx that is a colony; the countries are in
 * MapCountriesRepository.
 */
public class MapColoniesRepository extends DatabaseRepositoryImpl {

    public MapColoniesRepository() {
        super("MAP_COLONY");
    }

    public SQLiteStatement createInsertStatement(CountryOnGdx colony) {
        // The model's id goes to COLONY_ID, its annexed-by id to COLONIZED_BY_ID and isUpdated to
        // COLONIZER_NAME_UPDATED. fromCursor reads the same three columns back into the same
        // fields.
        return compile("INSERT INTO MAP_COLONY (COLONY_ID, COLONY_MAP_ID, COLONIZED_BY_ID, "
                        + "COLONIZER_NAME_VISIBLE, STUB_UPDATED, COLONIZER_NAME_UPDATED) VALUES (?, ?, ?, ?, ?, ?)",
                colony.getId(), colony.getColonyMapId(), colony.getAnnexedById(), colony.isNameVisible(),
                colony.isStubUpdated(), colony.isUpdated());
    }

    @Override
    protected CountryOnGdx fromCursor(Cursor c) {
        // The second constructor argument is true for every row, and no column stores it.
        CountryOnGdx colony = new CountryOnGdx(getInt(c, "COLONY_ID"), true);
        colony.setColonyMapId(getInt(c, "COLONY_MAP_ID"));
        colony.setAnnexedById(getInt(c, "COLONIZED_BY_ID"));
        colony.setNameVisible(getBoolean(c, "COLONIZER_NAME_VISIBLE"));
        colony.setStubUpdated(getBoolean(c, "STUB_UPDATED"));
        colony.setUpdated(getBoolean(c, "COLONIZER_NAME_UPDATED"));
        return colony;
    }
}
