/*
 * Maps each country's map state (annexed flag, annexing country's id, annexor name visibility,
 * updated flag) between MAP_COUNTRY rows and CountryOnGdx. createInsertStatement binds a model's
 * fields into an insert, and fromCursor rebuilds a model from a row.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.libgdx.model.CountryOnGdx;

/**
 * The countries on the map; the colonies are in MapColoniesRepository.
 */
public class MapCountriesRepository extends DatabaseRepositoryImpl {

    public MapCountriesRepository() {
        super("MAP_COUNTRY");
    }

    public SQLiteStatement createInsertStatement(CountryOnGdx country) {
        return compile("INSERT INTO MAP_COUNTRY (COUNTRY_ID, ANNEXED, ANNEXED_BY_ID, "
                        + "ANNEXOR_NAME_VISIBLE, UPDATED) VALUES (?, ?, ?, ?, ?)",
                country.getId(), country.isAnnexed(), country.getAnnexedById(), country.isNameVisible(),
                country.isUpdated());
    }

    @Override
    protected CountryOnGdx fromCursor(Cursor c) {
        // The row's ID column is not read, so the rebuilt country carries only the columns the
        // insert wrote.
        CountryOnGdx country = new CountryOnGdx(getInt(c, "COUNTRY_ID"), false);
        country.setAnnexed(getBoolean(c, "ANNEXED"));
        country.setAnnexedById(getInt(c, "ANNEXED_BY_ID"));
        country.setNameVisible(getBoolean(c, "ANNEXOR_NAME_VISIBLE"));
        country.setUpdated(getBoolean(c, "UPDATED"));
        return country;
    }
}
