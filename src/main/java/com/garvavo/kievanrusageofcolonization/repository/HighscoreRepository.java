package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.enums.HighscoreType;

import java.util.HashMap;

/**
 * The player's high scores, one row per type. A restart does not drop them.
 */
public class HighscoreRepository extends DatabaseRepositoryImpl {

    public HighscoreRepository() {
        super("HIGH_SCORE");
    }

    public SQLiteStatement createInsertStatement(HighscoreType type, Integer value) {
        return compile("INSERT INTO HIGH_SCORE (TYPE, VALUE) VALUES (?, ?)", type, value);
    }

    /**
     * The score of every type stored; rows of an unknown type are left out.
     */
    public HashMap<HighscoreType, Integer> listAllScores() {
        HashMap<HighscoreType, Integer> scores = new HashMap<>();
        Cursor c = getDb().rawQuery("SELECT TYPE, VALUE FROM HIGH_SCORE ORDER BY ID", null);
        try {
            while (c.moveToNext()) {
                HighscoreType type = getEnum(c, "TYPE", HighscoreType.class);
                if (type != null) {
                    scores.put(type, getInt(c, "VALUE"));
                }
            }
        } finally {
            c.close();
        }
        return scores;
    }
}
