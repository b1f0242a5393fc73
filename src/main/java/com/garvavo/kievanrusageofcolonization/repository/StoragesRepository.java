package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.garvavo.kievanrusageofcolonization.enums.StorageType;
import com.garvavo.kievanrusageofcolonization.models.Storage;

/**
 * Reads and writes STORAGES rows.
 */
public class StoragesRepository extends DatabaseRepositoryImpl {

    public StoragesRepository() {
        super("STORAGES");
    }

    /**
     * The bound insert of the model's row. A model that was never saved (id 0) gets its id from SQLite.
     */
    public SQLiteStatement createInsertStatement(Storage m) {
        return compile("INSERT INTO STORAGES (ID, STORAGE_TYPE, STORAGE_LEVEL, DAYS_TO_UPGRADE) VALUES (?, ?, ?, ?)",
                rowId(m.getId()),
                m.getStorageType(),
                m.getStorageLevel(),
                m.getDaysToUpgrade());
    }

    /**
     * Inserts the model at once as a new row and keeps the id SQLite gives it, so later updates find the row.
     */
    public void save(Storage m) {
        m.setId(0);
        m.setId(insert(createInsertStatement(m)));
    }

    @Override
    protected Object fromCursor(Cursor c) {
        Storage m = new Storage();
        m.setId(getInt(c, "ID"));
        m.setStorageType(getEnum(c, "STORAGE_TYPE", StorageType.class));
        m.setStorageLevel(getInt(c, "STORAGE_LEVEL"));
        m.setDaysToUpgrade(getInt(c, "DAYS_TO_UPGRADE"));
        return m;
    }
}
