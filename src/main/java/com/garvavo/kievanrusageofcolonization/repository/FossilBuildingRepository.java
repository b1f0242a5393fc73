package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.models.FossilBuilding;

/**
 * Reads and writes the fossil rows of COUNTRY_BUILDING (INDUSTRY_TYPE FOSSIL).
 */
public class FossilBuildingRepository extends DatabaseRepositoryImpl {

    public FossilBuildingRepository() {
        super("COUNTRY_BUILDING", "INDUSTRY_TYPE", "FOSSIL");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(FossilBuilding m) {
        return compile("INSERT INTO COUNTRY_BUILDING (ID, AMOUNT, COUNTRY_ID, TYPE, INDUSTRY_TYPE) VALUES (?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getAmount(),
                m.getCountryId(),
                m.getType(),
                "FOSSIL");
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(FossilBuilding m) {
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        FossilBuilding m = new FossilBuilding();
        m.setId(getInt(c, "ID"));
        m.setAmount(getLong(c, "AMOUNT"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.setType(getEnum(c, "TYPE", FossilBuildingType.class));
        return m;
    }
}
