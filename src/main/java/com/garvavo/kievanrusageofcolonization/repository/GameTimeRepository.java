package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.models.GameTime;

/**
 * Reads and writes the GAME_TIME row.
 */
public class GameTimeRepository extends DatabaseRepositoryImpl {

    public GameTimeRepository() {
        super("GAME_TIME");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(GameTime m) {
        return compile("INSERT INTO GAME_TIME (ID, CHECKED_BUTTON, DAY, MONTH, YEAR, IS_DEFEATED) VALUES (?, ?, ?, ?, ?, ?)",
                rowId(m.getId()),
                m.getCheckedButton(),
                m.getDay(),
                m.getMonth(),
                m.getYear(),
                m.getIsDefeated());
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(GameTime m) {
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        GameTime m = new GameTime();
        m.setId(getInt(c, "ID"));
        m.setCheckedButton(getInt(c, "CHECKED_BUTTON"));
        m.setDay(getInt(c, "DAY"));
        m.setMonth(getInt(c, "MONTH"));
        m.setYear(getInt(c, "YEAR"));
        m.setIsDefeated(getInt(c, "IS_DEFEATED"));
        return m;
    }
}
