package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.enums.PopulationSegmentType;
import com.garvavo.kievanrusageofcolonization.models.PopulationSegment;

/**
 * Reads and writes POPULATION_SEGMENT rows.
 */
public class PopulationSegmentRepository extends DatabaseRepositoryImpl {

    public PopulationSegmentRepository() {
        super("POPULATION_SEGMENT");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(PopulationSegment m) {
        return compile("INSERT INTO POPULATION_SEGMENT (ID, COUNT, COUNTRY_ID, CURRENT_TRIBUTE_AMOUNT, GOLD_COST, GROWTH, MAX_TRIBUTE_AMOUNT, TYPE) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getCount(),
                m.getCountryId(),
                m.getCurrentTributeAmount(),
                m.getGoldCost(),
                m.getGrowth(),
                m.getMaxTributeAmount(),
                m.getType());
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(PopulationSegment m) {
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        PopulationSegment m = new PopulationSegment();
        m.setId(getInt(c, "ID"));
        m.setCount(getDecimal(c, "COUNT"));
        m.setCountryId(getInt(c, "COUNTRY_ID"));
        m.setCurrentTributeAmount(getInt(c, "CURRENT_TRIBUTE_AMOUNT"));
        m.setGoldCost(getDouble(c, "GOLD_COST"));
        m.setGrowth(getDouble(c, "GROWTH"));
        m.setMaxTributeAmount(getDouble(c, "MAX_TRIBUTE_AMOUNT"));
        m.setType(getEnum(c, "TYPE", PopulationSegmentType.class));
        return m;
    }
}
