/*
 * Converts between CARAVAN rows and Caravan models, in both directions. createInsertStatement
 * flattens a caravan, including the amounts in its military, fossil and domestic resource objects,
 * into one bound 38-value insert that it returns without running. fromCursor rebuilds a caravan
 * from the current row, and the base class uses it for listAll, findById and the other queries.
 * The column list and fromCursor read the same column names, so a column added in one place must
 * be added in the other.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.models.Caravan;

/**
 * Reads and writes CARAVAN rows.
 */
public class CaravanRepository extends DatabaseRepositoryImpl {

    /**
     * Every base-class statement (listing, findById, delete, emptying) runs on CARAVAN with no
     * filter column, so it covers all rows.
     */
    public CaravanRepository() {
        super("CARAVAN");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(Caravan m) {
        // compile binds by position from 1, so the 38 column names, the 38 placeholders and the 38
        // arguments must stay in the same order. A new column needs a placeholder and an argument
        // at the same place, or values shift into the wrong columns. The statement is only
        // compiled and bound here; the caller decides whether it runs at once or joins the
        // engine's transaction.
        return compile("INSERT INTO CARAVAN (ID, CARAVAN_ID, DAYS_LEFT, DAYS_LEFT_TO_CHECK, TOTAL_DAYS, ATTACK_TYPE, IS_TRADE, COUNTRY_ID, INVASION_ID, PRICE_FOR_TYPE, GOLD, GEMS, WARSHIP, LUCK, BIND_TO_MESSAGE, BOWS, HELMETS, SHIELDS, SHIPS, SPEARS, SWORDS, COPPER, IRON, PLUMBUM, STONE, WOOD, BREAD, CLOTHES, COWS, FLOUR, FUR, HATS, HORSES, INCENSE, MEAT, SALT, SHEEPS, WHEAT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getCaravanId(),
                m.getDaysLeft(),
                m.getDaysLeftToCheck(),
                m.getTotalDays(),
                m.getAttackType(),
                m.getIsTrade(),
                m.getCountryId(),
                m.getInvasionId(),
                m.getPriceForType(),
                m.getGoldResources(),
                m.getGems(),
                m.getReturnedShips(),
                m.getLuck(),
                m.isBindToMessage(),
                m.getMilitaryResources().getBows(),
                m.getMilitaryResources().getHelmets(),
                m.getMilitaryResources().getShields(),
                m.getMilitaryResources().getShips(),
                m.getMilitaryResources().getSpears(),
                m.getMilitaryResources().getSwords(),
                m.getFossilResources().getCopper(),
                m.getFossilResources().getIron(),
                m.getFossilResources().getPlumbum(),
                m.getFossilResources().getStone(),
                m.getFossilResources().getWood(),
                m.getDomesticResources().getBread(),
                m.getDomesticResources().getClothes(),
                m.getDomesticResources().getCows(),
                m.getDomesticResources().getFlour(),
                m.getDomesticResources().getFur(),
                m.getDomesticResources().getHats(),
                m.getDomesticResources().getHorses(),
                m.getDomesticResources().getIncense(),
                m.getDomesticResources().getMeat(),
                m.getDomesticResources().getSalt(),
                m.getDomesticResources().getSheeps(),
                m.getDomesticResources().getWheat());
    }

    /**
     * Reads the row the cursor is already on; query's moveToNext loop positions it. Each column is
     * found by name through getColumnIndexOrThrow, so a renamed or missing column throws instead
     * of reading a neighbour. The return type is Object, so callers of listAll or findById cast to
     * Caravan.
     */
    @Override
    protected Object fromCursor(Cursor c) {
        Caravan m = new Caravan();
        m.setId(getInt(c, "ID"));
        m.setCaravanId(getInt(c, "CARAVAN_ID"));
        m.setDaysLeft(getInt(c, "DAYS_LEFT"));
        m.setDaysLeftToCheck(getInt(c, "DAYS_LEFT_TO_CHECK"));
        m.setTotalDays(getInt(c, "TOTAL_DAYS"));
        m.setAttackType(getInt(c, "ATTACK_TYPE"));
        m.setIsTrade(getInt(c, "IS_TRADE"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.setInvasionId(getInt(c, "INVASION_ID"));
        // PRICE_FOR_TYPE, GOLD and GEMS are read as raw text, unlike the resource columns below,
        // so a NULL column gives null here rather than zero.
        m.setPriceForType(getString(c, "PRICE_FOR_TYPE"));
        m.setGoldResources(getString(c, "GOLD"));
        m.setGems(getString(c, "GEMS"));
        // The WARSHIP column holds the returned-ships count; it pairs with getReturnedShips in the
        // insert, not with a field of the same name.
        m.setReturnedShips(getInt(c, "WARSHIP"));
        m.setLuck(getInt(c, "LUCK"));
        // The insert stores the flag as 1 or 0 through compile's Boolean branch, and any non-zero
        // value reads back as true.
        m.setBindToMessage(getBoolean(c, "BIND_TO_MESSAGE"));
        // These setters act on the nested resource objects that Caravan's getters return, so they
        // need a freshly built Caravan to already hold non-null resource objects.
        m.getMilitaryResources().setBows(getDecimal(c, "BOWS"));
        m.getMilitaryResources().setHelmets(getDecimal(c, "HELMETS"));
        m.getMilitaryResources().setShields(getDecimal(c, "SHIELDS"));
        m.getMilitaryResources().setShips(getDecimal(c, "SHIPS"));
        m.getMilitaryResources().setSpears(getDecimal(c, "SPEARS"));
        m.getMilitaryResources().setSwords(getDecimal(c, "SWORDS"));
        // getDecimal parses text or float columns; a stored "12.5" gives 12.5, and an empty or
        // NULL column gives zero rather than failing.
        m.getFossilResources().setCopper(getDecimal(c, "COPPER"));
        m.getFossilResources().setIron(getDecimal(c, "IRON"));
        m.getFossilResources().setPlumbum(getDecimal(c, "PLUMBUM"));
        m.getFossilResources().setStone(getDecimal(c, "STONE"));
        m.getFossilResources().setWood(getDecimal(c, "WOOD"));
        // The domestic block runs in the same column order as the insert's last twelve values,
        // which makes the two lists easy to check side by side.
        m.getDomesticResources().setBread(getDecimal(c, "BREAD"));
        m.getDomesticResources().setClothes(getDecimal(c, "CLOTHES"));
        m.getDomesticResources().setCows(getDecimal(c, "COWS"));
        m.getDomesticResources().setFlour(getDecimal(c, "FLOUR"));
        m.getDomesticResources().setFur(getDecimal(c, "FUR"));
        m.getDomesticResources().setHats(getDecimal(c, "HATS"));
        m.getDomesticResources().setHorses(getDecimal(c, "HORSES"));
        m.getDomesticResources().setIncense(getDecimal(c, "INCENSE"));
        m.getDomesticResources().setMeat(getDecimal(c, "MEAT"));
        m.getDomesticResources().setSalt(getDecimal(c, "SALT"));
        m.getDomesticResources().setSheeps(getDecimal(c, "SHEEPS"));
        m.getDomesticResources().setWheat(getDecimal(c, "WHEAT"));
        return m;
    }
}
