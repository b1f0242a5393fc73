package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.models.FossilResources;

/**
 * Reads and writes FOSSIL_RESOURCES rows.
 */
public class FossilResourcesRepository extends DatabaseRepositoryImpl {

    public FossilResourcesRepository() {
        super("FOSSIL_RESOURCES");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(FossilResources m) {
        return compile("INSERT INTO FOSSIL_RESOURCES (ID, COUNTRY_ID, COPPER, IRON, PLUMBUM, STONE, WOOD) VALUES (?, ?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getCountryId(),
                m.getCopper(),
                m.getIron(),
                m.getPlumbum(),
                m.getStone(),
                m.getWood());
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(FossilResources m) {
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        FossilResources m = new FossilResources();
        m.setId(getInt(c, "ID"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.setCopper(getDecimal(c, "COPPER"));
        m.setIron(getDecimal(c, "IRON"));
        m.setPlumbum(getDecimal(c, "PLUMBUM"));
        m.setStone(getDecimal(c, "STONE"));
        m.setWood(getDecimal(c, "WOOD"));
        return m;
    }
}
