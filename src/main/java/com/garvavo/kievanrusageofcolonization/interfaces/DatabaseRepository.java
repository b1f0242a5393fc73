/*
 * Repository contract over an Android SQLiteDatabase, which getDb exposes, for listing, finding,
 * updating and deleting stored entities. Most list overloads return wildcard lists whose elements
 * callers must cast, while the DivisionType and QueueItemType overloads give typed elements.
 * findById declares android.database.SQLException, a runtime exception, so callers are not forced
 * to catch it.
 */
package com.garvavo.kievanrusageofcolonization.interfaces;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.garvavo.kievanrusageofcolonization.enums.DivisionType;
import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.models.Division;
import com.garvavo.kievanrusageofcolonization.models.QueueItem;

import java.util.List;

public interface DatabaseRepository {
    List<?> listAll();
    void deleteInTransaction(Object entity);
    List<?> listAll(int gameEntityId);
    void delete(int id);
    void update(Savable savable);
    Object findById(int entityId) throws SQLException;
    void dropTable();
    List<?> listAll(String arg, int gameEntityId);

    List<Division> listAll(DivisionType type);
    List<? extends QueueItem> listAll(String arg, int gameEntityId, QueueItemType type);

    SQLiteDatabase getDb();
}
