/*
 * Maps Division models to and from rows of the DIVISION table. createInsertStatement turns a model
 * into a bound INSERT, and fromCursor rebuilds a model column by column from a row the base class
 * reads. This class declares no save method, so a caller runs the insert statement itself.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.DivisionType;
import com.garvavo.kievanrusageofcolonization.models.Division;

/**
 * Reads and writes DIVISION rows.
 */
public class DivisionRepository extends DatabaseRepositoryImpl {

    public DivisionRepository() {
        super("DIVISION");
    }

    /**
     * The bound insert of the model's row. A division that was never stored (null id) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(Division m) {
        // The twelve columns and the twelve getters go in the same order, so a new column needs
        // its name, a placeholder and a getter at one matching position. Unlike the other
        // repositories here that bind an ID, this one binds the id as the model holds it, not
        // through rowId.
        return compile("INSERT INTO DIVISION (ID, DIVISION_ID, AMOUNT, IS_ACTIVE, DAYS_LEFT, DAYS_COOLDOWN, DAYS_LEFT_TO_CHECK, DAYS_TOTAL, TARGET_COUNTRY_ID, TARGET_INVASION_ID, TYPE, ARMY_UNIT_TYPE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                m.getId(),
                m.getDivisionId(),
                m.getAmount(),
                m.getIsActive(),
                m.getDaysLeft(),
                m.getDaysCooldown(),
                m.getDaysLeftToCheck(),
                m.getDaysTotal(),
                m.getTargetCountryId(),
                m.getTargetInvasionId(),
                m.getType(),
                m.getArmyUnitType());
    }

    @Override
    protected Object fromCursor(Cursor c) {
        Division m = new Division();
        m.setId(getInt(c, "ID"));
        m.setDivisionId(getInt(c, "DIVISION_ID"));
        // AMOUNT is the only number read as a BigInteger. The other numeric columns, IS_ACTIVE
        // included, come back as ints.
        m.setAmount(getBigInteger(c, "AMOUNT"));
        m.setIsActive(getInt(c, "IS_ACTIVE"));
        m.setDaysLeft(getInt(c, "DAYS_LEFT"));
        m.setDaysCooldown(getInt(c, "DAYS_COOLDOWN"));
        m.setDaysLeftToCheck(getInt(c, "DAYS_LEFT_TO_CHECK"));
        m.setDaysTotal(getInt(c, "DAYS_TOTAL"));
        m.setTargetCountryId(getInt(c, "TARGET_COUNTRY_ID"));
        m.setTargetInvasionId(getInt(c, "TARGET_INVASION_ID"));
        m.setType(getEnum(c, "TYPE", DivisionType.class));
        m.setArmyUnitType(getEnum(c, "ARMY_UNIT_TYPE", ArmyUnitType.class));
        return m;
    }
}
