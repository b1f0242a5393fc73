package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.models.DomesticResources;

/**
 * Reads and writes DOMESTIC_RESOURCES rows.
 */
public class DomesticResourcesRepository extends DatabaseRepositoryImpl {

    public DomesticResourcesRepository() {
        super("DOMESTIC_RESOURCES");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(DomesticResources m) {
        return compile("INSERT INTO DOMESTIC_RESOURCES (ID, COUNTRY_ID, BREAD, CLOTHES, COWS, FLOUR, FUR, HATS, HORSES, INCENSE, MEAT, SALT, SHEEPS, WHEAT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getCountryId(),
                m.getBread(),
                m.getClothes(),
                m.getCows(),
                m.getFlour(),
                m.getFur(),
                m.getHats(),
                m.getHorses(),
                m.getIncense(),
                m.getMeat(),
                m.getSalt(),
                m.getSheeps(),
                m.getWheat());
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(DomesticResources m) {
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        DomesticResources m = new DomesticResources();
        m.setId(getInt(c, "ID"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.setBread(getDecimal(c, "BREAD"));
        m.setClothes(getDecimal(c, "CLOTHES"));
        m.setCows(getDecimal(c, "COWS"));
        m.setFlour(getDecimal(c, "FLOUR"));
        m.setFur(getDecimal(c, "FUR"));
        m.setHats(getDecimal(c, "HATS"));
        m.setHorses(getDecimal(c, "HORSES"));
        m.setIncense(getDecimal(c, "INCENSE"));
        m.setMeat(getDecimal(c, "MEAT"));
        m.setSalt(getDecimal(c, "SALT"));
        m.setSheeps(getDecimal(c, "SHEEPS"));
        m.setWheat(getDecimal(c, "WHEAT"));
        return m;
    }
}
