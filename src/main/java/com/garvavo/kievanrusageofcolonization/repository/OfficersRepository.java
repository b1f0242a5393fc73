/*
 * Stores the player's officers as OFFICERS rows of type and rank. save inserts one row and gives
 * the model its id, and fromCursor rebuilds an Officer from a row.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.models.Officer;

/**
 * The player's officers, one row per type.
 */
public class OfficersRepository extends DatabaseRepositoryImpl {

    public OfficersRepository() {
        super("OFFICERS");
    }

    public SQLiteStatement createInsertStatement(Officer officer) {
        // ID is not bound here, so the row's id comes from the database and reaches the model only
        // through save or fromCursor.
        return compile("INSERT INTO OFFICERS (OFFICER_TYPE, OFFICER_RANK) VALUES (?, ?)",
                officer.getOfficerType(), officer.getOfficerRank());
    }

    /**
     * Inserts the row at once and gives the model its row id.
     */
    public void save(Officer officer) {
        officer.setId(insert(createInsertStatement(officer)));
    }

    @Override
    protected Officer fromCursor(Cursor c) {
        Officer officer = new Officer();
        officer.setId(getInt(c, "ID"));
        officer.setOfficerType(getString(c, "OFFICER_TYPE"));
        officer.setOfficerRank(getInt(c, "OFFICER_RANK"));
        return officer;
    }
}
