/*
 * Keeps mercenaries under way as MERCENARIES rows, each with its days left, total days, target
 * country and type. The insert binds these in column order, and fromCursor reads them back, plus
 * the row's ID, into a new Mercenaries.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.models.Mercenaries;

/**
 * The mercenaries under way.
 */
public class MercenariesRepository extends DatabaseRepositoryImpl {

    public MercenariesRepository() {
        super("MERCENARIES");
    }

    public SQLiteStatement createInsertStatement(Mercenaries mercenaries) {
        return compile("INSERT INTO MERCENARIES (MERCENARIES_ID, DAYS_LEFT, TOTAL_DAYS, TARGET_COUNTRY_ID, "
                + "TYPE) VALUES (?, ?, ?, ?, ?)",
                mercenaries.getMercenariesId(), mercenaries.getDaysLeft(),
                mercenaries.getTotalDays(), mercenaries.getTargetCountryId(),
                mercenaries.getType());
    }

    @Override
    protected Mercenaries fromCursor(Cursor c) {
        Mercenaries mercenaries = new Mercenaries();
        mercenaries.setId(getInt(c, "ID"));
        mercenaries.setMercenariesId(getInt(c, "MERCENARIES_ID"));
        mercenaries.setDaysLeft(getInt(c, "DAYS_LEFT"));
        mercenaries.setTotalDays(getInt(c, "TOTAL_DAYS"));
        mercenaries.setTargetCountryId(getInt(c, "TARGET_COUNTRY_ID"));
        // TYPE is an integer column here, read with getInt rather than mapped to an enum.
        mercenaries.setType(getInt(c, "TYPE"));
        return mercenaries;
    }
}
