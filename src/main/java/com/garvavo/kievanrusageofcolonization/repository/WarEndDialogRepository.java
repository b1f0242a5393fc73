package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;

/**
 * The dialogs that close a war (WAR_END_DIALOG).
 */
public class WarEndDialogRepository extends DatabaseRepositoryImpl {

    public WarEndDialogRepository() {
        super("WAR_END_DIALOG");
    }

    /**
     * The invasion of the first war-end dialog not yet closed, or null when there is none.
     */
    public Integer findOpenInvasionId() {
        Cursor c = getDb().rawQuery("SELECT INVASION_ID FROM WAR_END_DIALOG WHERE IS_CLOSE = ? ORDER BY ID LIMIT 1",
                new String[]{"0"});
        try {
            return c.moveToFirst() ? c.getInt(0) : null;
        } finally {
            c.close();
        }
    }
}
