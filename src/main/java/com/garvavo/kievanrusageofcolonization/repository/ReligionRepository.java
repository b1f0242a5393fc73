/*
 * Maps each row of RELIGION to a Religion model and back: createInsertStatement binds a model's
 * fields into a compiled insert for the caller to run, and fromCursor builds a model from the
 * current cursor row.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.enums.ReligionType;
import com.garvavo.kievanrusageofcolonization.models.Religion;

/**
 * Religions of the countries and colonies, one row each.
 */
public class ReligionRepository extends DatabaseRepositoryImpl {

    public ReligionRepository() {
        super("RELIGION");
    }

    /**
     * ID is not in the column list, so the model's own id is never written; the new row's id is
     * whatever the table gives it.
     */
    public SQLiteStatement createInsertStatement(Religion religion) {
        return compile("INSERT INTO RELIGION (CURRENT_RELIGION, CHANGE_DAYS_LEFT, IS_COLONY, COUNTRY_ID) "
                + "VALUES (?, ?, ?, ?)",
                religion.getCurrentReligion(), religion.getChangeDaysLeft(), religion.isColony(),
                religion.getCountryId());
    }

    @Override
    protected Religion fromCursor(Cursor c) {
        Religion religion = new Religion();
        religion.setId(getInt(c, "ID"));
        religion.setCurrentReligion(getEnum(c, "CURRENT_RELIGION", ReligionType.class));
        religion.setChangeDaysLeft(getInt(c, "CHANGE_DAYS_LEFT"));
        religion.setColony(getBoolean(c, "IS_COLONY"));
        religion.setCountryId(getInt(c, "COUNTRY_ID"));
        return religion;
    }
}
