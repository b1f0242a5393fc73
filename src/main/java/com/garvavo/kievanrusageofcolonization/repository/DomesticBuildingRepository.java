package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.enums.DomesticBuildingType;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuilding;

/**
 * Reads and writes the food and goods rows of COUNTRY_BUILDING (INDUSTRY_TYPE FOOD).
 */
public class DomesticBuildingRepository extends DatabaseRepositoryImpl {

    public DomesticBuildingRepository() {
        super("COUNTRY_BUILDING", "INDUSTRY_TYPE", "FOOD");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(DomesticBuilding m) {
        return compile("INSERT INTO COUNTRY_BUILDING (ID, AMOUNT, COUNTRY_ID, TYPE, INDUSTRY_TYPE) VALUES (?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getAmount(),
                m.getCountryId(),
                m.getType(),
                "FOOD");
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(DomesticBuilding m) {
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        DomesticBuilding m = new DomesticBuilding();
        m.setId(getInt(c, "ID"));
        m.setAmount(getLong(c, "AMOUNT"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.setType(getEnum(c, "TYPE", DomesticBuildingType.class));
        return m;
    }
}
