package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.models.MainResources;

/**
 * Reads and writes MAIN_RESOURCES rows.
 */
public class MainResourcesRepository extends DatabaseRepositoryImpl {

    public MainResourcesRepository() {
        super("MAIN_RESOURCES");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(MainResources m) {
        return compile("INSERT INTO MAIN_RESOURCES (ID, COUNTRY_ID, BUDGET, BUDGET_GROWTH, BUDGET_GOLD_MINE, POPULATION, BUDGET_MINUS, BUDGET_BONUS, RATING) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getCountryId(),
                m.getBudget(),
                m.getBudgetGrowth(),
                m.getBudgetGoldMine(),
                m.getPopulation(),
                m.getBudgetMinus(),
                m.getBudgetBonus(),
                m.getRating());
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(MainResources m) {
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        MainResources m = new MainResources();
        m.setId(getInt(c, "ID"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.setBudget(getDecimal(c, "BUDGET"));
        m.setBudgetGrowth(getDecimal(c, "BUDGET_GROWTH"));
        m.setBudgetGoldMine(getDouble(c, "BUDGET_GOLD_MINE"));
        m.setPopulation(getBigInteger(c, "POPULATION"));
        m.setBudgetMinus(getLong(c, "BUDGET_MINUS"));
        m.setBudgetBonus(getLong(c, "BUDGET_BONUS"));
        m.setRating(getDouble(c, "RATING"));
        return m;
    }
}
