/*
 * Keeps the parties as PARTY rows, each holding a type and the days left. The insert binds those
 * two fields, and fromCursor reads them back with the row's ID into a new Party.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.models.Party;

/**
 * The parties, one row per type.
 */
public class PartyRepository extends DatabaseRepositoryImpl {

    public PartyRepository() {
        super("PARTY");
    }

    public SQLiteStatement createInsertStatement(Party party) {
        return compile("INSERT INTO PARTY (TYPE, DAYS_LEFT) VALUES (?, ?)",
                party.getType(), party.getDaysLeft());
    }

    @Override
    protected Party fromCursor(Cursor c) {
        Party party = new Party();
        party.setId(getInt(c, "ID"));
        party.setType(getString(c, "TYPE"));
        party.setDaysLeft(getInt(c, "DAYS_LEFT"));
        return party;
    }
}
