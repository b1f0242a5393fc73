/*
 * Maps WARS_HISTORY rows, one per war with its invader, target and date, to WarHistory models and
 * back; the date stays text in both directions.
 */
package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.models.WarHistory;

/**
 * The history of wars.
 */
public class WarHistoryRepository extends DatabaseRepositoryImpl {

    public WarHistoryRepository() {
        super("WARS_HISTORY");
    }

    public SQLiteStatement createInsertStatement(WarHistory warHistory) {
        // The insert leaves out ID, so the table gives the new row its id and the model's id is
        // not written.
        return compile("INSERT INTO WARS_HISTORY (INVADER_ID, TARGET_ID, DATE) VALUES (?, ?, ?)",
                warHistory.getInvaderId(), warHistory.getTargetId(), warHistory.getDate());
    }

    @Override
    protected WarHistory fromCursor(Cursor c) {
        WarHistory warHistory = new WarHistory();
        warHistory.setId(getInt(c, "ID"));
        warHistory.setInvaderId(getInt(c, "INVADER_ID"));
        warHistory.setTargetId(getInt(c, "TARGET_ID"));
        warHistory.setDate(getString(c, "DATE"));
        return warHistory;
    }
}
