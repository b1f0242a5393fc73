/*
 * Maps the LAWS row, which holds the current military and economic law with the days left on each,
 * to a Laws model. save inserts the row and stores the id it gets.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.models.Laws;

/**
 * The single row of LAWS.
 */
public class LawsRepository extends DatabaseRepositoryImpl {

    public LawsRepository() {
        super("LAWS");
    }

    public SQLiteStatement createInsertStatement(Laws laws) {
        // ID is left out, so the database chooses it and save takes it from the value insert
        // returns.
        return compile("INSERT INTO LAWS (MILITARY_LAW, ECONOMIC_LAW, MILITARY_DAYS_LEFT, ECONOMIC_DAYS_LEFT) "
                + "VALUES (?, ?, ?, ?)",
                laws.getMilitaryLaw(), laws.getEconomicLaw(), laws.getMilitaryDaysLeft(),
                laws.getEconomicDaysLeft());
    }

    /**
     * Inserts the row at once and gives the model its row id.
     */
    public void save(Laws laws) {
        laws.setId(insert(createInsertStatement(laws)));
    }

    @Override
    protected Laws fromCursor(Cursor c) {
        Laws laws = new Laws();
        laws.setId(getInt(c, "ID"));
        // The laws are stored as text and read back with getString; the day counts are read as
        // ints.
        laws.setMilitaryLaw(getString(c, "MILITARY_LAW"));
        laws.setEconomicLaw(getString(c, "ECONOMIC_LAW"));
        laws.setMilitaryDaysLeft(getInt(c, "MILITARY_DAYS_LEFT"));
        laws.setEconomicDaysLeft(getInt(c, "ECONOMIC_DAYS_LEFT"));
        return laws;
    }
}
