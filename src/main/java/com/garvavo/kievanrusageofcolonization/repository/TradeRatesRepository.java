/*
 * Stores a country's trade rates in TRADE_RATES, one row of twenty-three goods beside ID and
 * COUNTRY_ID. The model keeps the goods in military, fossil and domestic groups, and the insert
 * and fromCursor flatten and rebuild those groups column by column. save clears the id, builds the
 * insert and keeps the row id that insert returns.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.models.TradeRates;

/**
 * Reads and writes TRADE_RATES rows.
 */
public class TradeRatesRepository extends DatabaseRepositoryImpl {

    public TradeRatesRepository() {
        super("TRADE_RATES");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(TradeRates m) {
        // Binding order is column order: id, country, the six military goods, the five fossil
        // goods, then the twelve domestic goods, twenty-five values for twenty-five placeholders;
        // a new good needs its column, placeholder and getter at the same position here, and a
        // setter in fromCursor.
        return compile("INSERT INTO TRADE_RATES (ID, COUNTRY_ID, BOWS, HELMETS, SHIELDS, SHIPS, SPEARS, SWORDS, COPPER, IRON, PLUMBUM, STONE, WOOD, BREAD, CLOTHES, COWS, FLOUR, FUR, HATS, HORSES, INCENSE, MEAT, SALT, SHEEPS, WHEAT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getCountryId(),
                m.getMilitary().getBows(),
                m.getMilitary().getHelmets(),
                m.getMilitary().getShields(),
                m.getMilitary().getShips(),
                m.getMilitary().getSpears(),
                m.getMilitary().getSwords(),
                m.getFossil().getCopper(),
                m.getFossil().getIron(),
                m.getFossil().getPlumbum(),
                m.getFossil().getStone(),
                m.getFossil().getWood(),
                m.getDomestic().getBread(),
                m.getDomestic().getClothes(),
                m.getDomestic().getCows(),
                m.getDomestic().getFlour(),
                m.getDomestic().getFur(),
                m.getDomestic().getHats(),
                m.getDomestic().getHorses(),
                m.getDomestic().getIncense(),
                m.getDomestic().getMeat(),
                m.getDomestic().getSalt(),
                m.getDomestic().getSheeps(),
                m.getDomestic().getWheat());
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(TradeRates m) {
        // The reset must come before createInsertStatement, because the statement binds the id
        // when it is built; without it a model that already has an id would bind that id instead
        // of leaving the choice to SQLite.
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        // Fills the groups through getMilitary, getFossil and getDomestic, so it relies on a new
        // TradeRates already holding all three; each good is read as a decimal by its column name.
        TradeRates m = new TradeRates();
        m.setId(getInt(c, "ID"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.getMilitary().setBows(getDecimal(c, "BOWS"));
        m.getMilitary().setHelmets(getDecimal(c, "HELMETS"));
        m.getMilitary().setShields(getDecimal(c, "SHIELDS"));
        m.getMilitary().setShips(getDecimal(c, "SHIPS"));
        m.getMilitary().setSpears(getDecimal(c, "SPEARS"));
        m.getMilitary().setSwords(getDecimal(c, "SWORDS"));
        m.getFossil().setCopper(getDecimal(c, "COPPER"));
        m.getFossil().setIron(getDecimal(c, "IRON"));
        m.getFossil().setPlumbum(getDecimal(c, "PLUMBUM"));
        m.getFossil().setStone(getDecimal(c, "STONE"));
        m.getFossil().setWood(getDecimal(c, "WOOD"));
        m.getDomestic().setBread(getDecimal(c, "BREAD"));
        m.getDomestic().setClothes(getDecimal(c, "CLOTHES"));
        m.getDomestic().setCows(getDecimal(c, "COWS"));
        m.getDomestic().setFlour(getDecimal(c, "FLOUR"));
        m.getDomestic().setFur(getDecimal(c, "FUR"));
        m.getDomestic().setHats(getDecimal(c, "HATS"));
        m.getDomestic().setHorses(getDecimal(c, "HORSES"));
        m.getDomestic().setIncense(getDecimal(c, "INCENSE"));
        m.getDomestic().setMeat(getDecimal(c, "MEAT"));
        m.getDomestic().setSalt(getDecimal(c, "SALT"));
        m.getDomestic().setSheeps(getDecimal(c, "SHEEPS"));
        m.getDomestic().setWheat(getDecimal(c, "WHEAT"));
        return m;
    }
}
