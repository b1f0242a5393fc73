package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.factories.ArmyUnitFactory;
import com.garvavo.kievanrusageofcolonization.models.ArmyUnit;

/**
 * Reads and writes ARMY_UNIT_COUNTRY rows.
 */
public class ArmyUnitRepository extends DatabaseRepositoryImpl {

    public ArmyUnitRepository() {
        super("ARMY_UNIT_COUNTRY");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(ArmyUnit m) {
        return compile("INSERT INTO ARMY_UNIT_COUNTRY (ID, AMOUNT, COUNTRY_ID, LEVEL, RESEARCH_LEVEL, TYPE) VALUES (?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getAmount(),
                m.getCountryId(),
                m.getLevel(),
                m.getResearchLevel(),
                m.getType());
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(ArmyUnit m) {
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        ArmyUnit m = new ArmyUnit();
        m.setId(getInt(c, "ID"));
        m.setAmount(getString(c, "AMOUNT"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.setLevel(getInt(c, "LEVEL"));
        m.setResearchLevel(getInt(c, "RESEARCH_LEVEL"));
        m.setType(getEnum(c, "TYPE", ArmyUnitType.class));
        m.setStrength(ArmyUnitFactory.getDefaultStrengthForType(m.getType()));
        return m;
    }
}
