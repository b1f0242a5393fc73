package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;

import java.util.HashMap;

/**
 * The days worked on each big research, one row per research type.
 */
public class BigResearchRepository extends DatabaseRepositoryImpl {

    public BigResearchRepository() {
        super("BIG_RESEARCH");
    }

    public SQLiteStatement createInsertStatement(BigResearchType type, Integer days) {
        return compile("INSERT INTO BIG_RESEARCH (BIG_RESEARCH_TYPE, DAYS_RESEARCH) VALUES (?, ?)",
                type, days);
    }

    /**
     * Inserts the row at once.
     */
    public void save(BigResearchType type, Integer days) {
        insert(createInsertStatement(type, days));
    }

    /**
     * The days of every research type stored; rows of an unknown type are left out.
     */
    public HashMap<BigResearchType, Integer> listAllDays() {
        HashMap<BigResearchType, Integer> days = new HashMap<>();
        Cursor c = getDb().rawQuery("SELECT BIG_RESEARCH_TYPE, DAYS_RESEARCH FROM BIG_RESEARCH ORDER BY ID", null);
        try {
            while (c.moveToNext()) {
                BigResearchType type = getEnum(c, "BIG_RESEARCH_TYPE", BigResearchType.class);
                if (type != null) {
                    days.put(type, getInt(c, "DAYS_RESEARCH"));
                }
            }
        } finally {
            c.close();
        }
        return days;
    }
}
