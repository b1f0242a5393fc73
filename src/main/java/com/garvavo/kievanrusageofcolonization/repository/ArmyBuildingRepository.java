package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;
import com.garvavo.kievanrusageofcolonization.models.ArmyBuilding;

/**
 * Reads and writes the army rows of COUNTRY_BUILDING (INDUSTRY_TYPE ARMY).
 */
public class ArmyBuildingRepository extends DatabaseRepositoryImpl {

    public ArmyBuildingRepository() {
        super("COUNTRY_BUILDING", "INDUSTRY_TYPE", "ARMY");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(ArmyBuilding m) {
        return compile("INSERT INTO COUNTRY_BUILDING (ID, AMOUNT, COUNTRY_ID, TYPE, INDUSTRY_TYPE) VALUES (?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getAmount(),
                m.getCountryId(),
                m.getType(),
                "ARMY");
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(ArmyBuilding m) {
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        ArmyBuilding m = new ArmyBuilding();
        m.setId(getInt(c, "ID"));
        m.setAmount(getLong(c, "AMOUNT"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.setType(getEnum(c, "TYPE", ArmyBuildType.class));
        return m;
    }
}
