/*
 * Stores a country's military goods (bows, helmets, shields, ships, spears, swords), each as an
 * amount, a growth figure and a produce status. save inserts a model as a new row and writes the
 * new id back into it; PlayerCountryRepository relies on that id for its own row. fromCursor
 * rebuilds the model from a row.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.models.MilitaryResources;

/**
 * Reads and writes MILITARY_RESOURCES rows.
 */
public class MilitaryResourcesRepository extends DatabaseRepositoryImpl {

    public MilitaryResourcesRepository() {
        super("MILITARY_RESOURCES");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(MilitaryResources m) {
        // Twenty columns, twenty placeholders and twenty arguments pair up by position: each
        // good's amount and growth come in turn, and the six produce flags are grouped at the end.
        return compile("INSERT INTO MILITARY_RESOURCES (ID, COUNTRY_ID, BOWS, BOWS_GROWTH, HELMETS, HELMETS_GROWTH, SHIELDS, SHIELDS_GROWTH, SHIPS, SHIPS_GROWTH, SPEARS, SPEARS_GROWTH, SWORDS, SWORDS_GROWTH, IS_PRODUCE_BOWS, IS_PRODUCE_HELMETS, IS_PRODUCE_SHIELDS, IS_PRODUCE_SHIPS, IS_PRODUCE_SPEARS, IS_PRODUCE_SWORDS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getCountryId(),
                m.getBows(),
                m.getBowsGrowth(),
                m.getHelmets(),
                m.getHelmetsGrowth(),
                m.getShields(),
                m.getShieldsGrowth(),
                m.getShips(),
                m.getShipsGrowth(),
                m.getSpears(),
                m.getSpearsGrowth(),
                m.getSwords(),
                m.getSwordsGrowth(),
                m.getProduceStatusBows(),
                m.getProduceStatusHelmets(),
                m.getProduceStatusShields(),
                m.getProduceStatusShips(),
                m.getProduceStatusSpears(),
                m.getProduceStatusSwords());
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(MilitaryResources m) {
        // Resetting the id first makes rowId take the id-0 case, so every save adds a new row,
        // even for a model read from the table. For example, a model loaded with id 5 is stored
        // again under whatever id SQLite hands out next, and row 5 is left as it was.
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        MilitaryResources m = new MilitaryResources();
        m.setId(getInt(c, "ID"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.setBows(getDecimal(c, "BOWS"));
        m.setBowsGrowth(getInt(c, "BOWS_GROWTH"));
        m.setHelmets(getDecimal(c, "HELMETS"));
        m.setHelmetsGrowth(getInt(c, "HELMETS_GROWTH"));
        m.setShields(getDecimal(c, "SHIELDS"));
        m.setShieldsGrowth(getInt(c, "SHIELDS_GROWTH"));
        m.setShips(getDecimal(c, "SHIPS"));
        m.setShipsGrowth(getInt(c, "SHIPS_GROWTH"));
        m.setSpears(getDecimal(c, "SPEARS"));
        m.setSpearsGrowth(getInt(c, "SPEARS_GROWTH"));
        m.setSwords(getDecimal(c, "SWORDS"));
        m.setSwordsGrowth(getInt(c, "SWORDS_GROWTH"));
        m.setProduceStatusBows(getInt(c, "IS_PRODUCE_BOWS"));
        m.setProduceStatusHelmets(getInt(c, "IS_PRODUCE_HELMETS"));
        m.setProduceStatusShields(getInt(c, "IS_PRODUCE_SHIELDS"));
        m.setProduceStatusShips(getInt(c, "IS_PRODUCE_SHIPS"));
        m.setProduceStatusSpears(getInt(c, "IS_PRODUCE_SPEARS"));
        m.setProduceStatusSwords(getInt(c, "IS_PRODUCE_SWORDS"));
        return m;
    }
}
