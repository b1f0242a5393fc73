/*
 * Converts between COLONIZATION rows and Colonization models. createInsertStatement binds a
 * six-value insert and returns it unrun. fromCursor gives the base class the row mapping that its
 * listing and findById use.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.models.Colonization;

/**
 * The colonizations under way.
 */
public class ColonizationRepository extends DatabaseRepositoryImpl {

    public ColonizationRepository() {
        super("COLONIZATION");
    }

    /**
     * ID is left out of the insert, so the model's own id is never written here.
     */
    public SQLiteStatement createInsertStatement(Colonization colonization) {
        return compile("INSERT INTO COLONIZATION (COLONIZATION_ID, MERCENARIES_QUANTITY, DAYS_LEFT, "
                + "TOTAL_DAYS, STAGE, TARGET_COLONY_ID) VALUES (?, ?, ?, ?, ?, ?)",
                colonization.getColonizationId(), colonization.getMercenariesQuantity(),
                colonization.getDaysLeft(), colonization.getTotalDays(), colonization.getStage(),
                colonization.getTargetColonyId());
    }

    @Override
    protected Colonization fromCursor(Cursor c) {
        Colonization colonization = new Colonization();
        colonization.setId(getInt(c, "ID"));
        colonization.setColonizationId(getInt(c, "COLONIZATION_ID"));
        // getBigInteger parses the column as a decimal and drops the fraction, so "120.9" reads as
        // 120 and an empty column reads as 0.
        colonization.setMercenariesQuantity(getBigInteger(c, "MERCENARIES_QUANTITY"));
        colonization.setDaysLeft(getInt(c, "DAYS_LEFT"));
        colonization.setTotalDays(getInt(c, "TOTAL_DAYS"));
        // STAGE is read as plain text, so a NULL column gives a null stage.
        colonization.setStage(getString(c, "STAGE"));
        colonization.setTargetColonyId(getInt(c, "TARGET_COLONY_ID"));
        return colonization;
    }
}
