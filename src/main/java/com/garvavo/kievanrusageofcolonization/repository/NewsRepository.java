package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * The news line at the top of the screen (NEWS: its top message and the locale it was written in).
 * NewsController itself is the Savable that updates it.
 */
public class NewsRepository extends DatabaseRepositoryImpl {

    public NewsRepository() {
        super("NEWS");
    }

    public SQLiteStatement createInsertStatement(String topMessage, String locale) {
        return compile("INSERT INTO NEWS (TOP_MESSAGE, LOCALE) VALUES (?, ?)", topMessage, locale);
    }

    /**
     * A row as its top message and its locale.
     */
    @Override
    protected String[] fromCursor(Cursor c) {
        return new String[]{getString(c, "TOP_MESSAGE"), getString(c, "LOCALE")};
    }
}
