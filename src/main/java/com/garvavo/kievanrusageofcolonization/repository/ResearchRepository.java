/*
 * Maps the RESEARCH row, with its food, fossil and military research values, to a Research model
 * and back; save runs the compiled insert and copies the returned row id into the model.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.models.Research;

/**
 * The single row of RESEARCH.
 */
public class ResearchRepository extends DatabaseRepositoryImpl {

    public ResearchRepository() {
        super("RESEARCH");
    }

    public SQLiteStatement createInsertStatement(Research research) {
        return compile("INSERT INTO RESEARCH (FOOD, FOSSIL, MILITARY) VALUES (?, ?, ?)",
                research.getFood(), research.getFossil(), research.getMilitary());
    }

    /**
     * Inserts the row at once and gives the model its row id.
     */
    public void save(Research research) {
        // No reset of the id is needed here, since the insert has no ID column and the model's
        // current id is never bound.
        research.setId(insert(createInsertStatement(research)));
    }

    @Override
    protected Research fromCursor(Cursor c) {
        Research research = new Research();
        research.setId(getInt(c, "ID"));
        research.setFood(getInt(c, "FOOD"));
        research.setFossil(getInt(c, "FOSSIL"));
        research.setMilitary(getInt(c, "MILITARY"));
        return research;
    }
}
