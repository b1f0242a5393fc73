package com.garvavo.kievanrusageofcolonization.repository;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.enums.DivisionType;
import com.garvavo.kievanrusageofcolonization.enums.QueueItemType;
import com.garvavo.kievanrusageofcolonization.interfaces.DatabaseRepository;
import com.garvavo.kievanrusageofcolonization.interfaces.Savable;
import com.garvavo.kievanrusageofcolonization.models.Division;
import com.garvavo.kievanrusageofcolonization.models.QueueItem;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of every table repository. It holds the table name and gives the shared statements over
 * it: the drop statement, delete by id, finding and listing rows through the row mapper
 * fromCursor, and the transaction that runs the engine's queued writes. Built without a table
 * name it serves only the table-free members, update and startTransaction. A repository whose
 * rows share their table with another kind (the buildings) names a filter column and value, and
 * every statement here then keeps to the rows that carry that value.
 */
public class DatabaseRepositoryImpl implements DatabaseRepository {

    protected final String tableName;
    private final String filterColumn;
    private final String filterValue;

    public DatabaseRepositoryImpl() {
        this(null);
    }

    public DatabaseRepositoryImpl(String tableName) {
        this(tableName, null, null);
    }

    public DatabaseRepositoryImpl(String tableName, String filterColumn, String filterValue) {
        this.tableName = tableName;
        this.filterColumn = filterColumn;
        this.filterValue = filterValue;
    }

    /**
     * The WHERE clause of the given condition (may be null) joined with the filter, or "".
     */
    private String where(String condition) {
        String filter = filterColumn == null ? null : filterColumn + " = ?";
        if (condition == null && filter == null) {
            return "";
        }
        if (condition == null) {
            return " WHERE " + filter;
        }
        return " WHERE " + condition + (filter == null ? "" : " AND " + filter);
    }

    /**
     * The selection arguments followed by the filter value.
     */
    private String[] whereArgs(String... args) {
        if (filterColumn == null) {
            return args;
        }
        String[] all = new String[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = filterValue;
        return all;
    }

    /**
     * Compiles the statement and binds each value in order: whole numbers as longs, fractions as
     * doubles, null as NULL and everything else (BigDecimal, BigInteger, enums, text) as its text.
     */
    protected SQLiteStatement compile(String sql, Object... values) {
        SQLiteStatement statement = getDb().compileStatement(sql);
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Integer || value instanceof Long) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof Double || value instanceof Float) {
                statement.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else if (value instanceof BigDecimal) {
                statement.bindString(i + 1, ((BigDecimal) value).toPlainString());
            } else if (value instanceof Enum) {
                statement.bindString(i + 1, ((Enum<?>) value).name());
            } else {
                statement.bindString(i + 1, value.toString());
            }
        }
        return statement;
    }

    /**
     * Runs an insert at once and returns the new row id.
     */
    protected int insert(SQLiteStatement statement) {
        return (int) statement.executeInsert();
    }

    /**
     * The id to insert: a stored id keeps its row, and 0 (never saved) lets SQLite give one.
     */
    protected static Integer rowId(int id) {
        return id > 0 ? id : null;
    }

    protected static String getString(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    protected static int getInt(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    protected static long getLong(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }

    protected static double getDouble(Cursor c, String column) {
        return c.getDouble(c.getColumnIndexOrThrow(column));
    }

    protected static boolean getBoolean(Cursor c, String column) {
        return getInt(c, column) != 0;
    }

    /**
     * A number stored as text or float; an empty column reads as zero.
     */
    protected static BigDecimal getDecimal(Cursor c, String column) {
        String value = getString(c, column);
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    protected static BigInteger getBigInteger(Cursor c, String column) {
        return getDecimal(c, column).toBigInteger();
    }

    /**
     * The constant named in the column, or null for an empty column or a name the enum lacks.
     */
    protected static <E extends Enum<E>> E getEnum(Cursor c, String column, Class<E> type) {
        String value = getString(c, column);
        if (value == null) {
            return null;
        }
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equals(value)) {
                return constant;
            }
        }
        return null;
    }

    @Override
    public SQLiteDatabase getDb() {
        return DatabaseHelper.getInstance().getWritableDatabase();
    }

    /**
     * Maps the row under the cursor to the table's model. Each repository that reads its table
     * gives its own mapping.
     */
    protected Object fromCursor(Cursor c) {
        throw new UnsupportedOperationException("No row mapper for table " + tableName);
    }

    /**
     * Runs the query and maps every row it returns.
     */
    protected List<Object> query(String sql, String... selectionArgs) {
        List<Object> list = new ArrayList<>();
        Cursor c = getDb().rawQuery(sql, selectionArgs);
        try {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public List<?> listAll() {
        return query("SELECT * FROM " + tableName + where(null) + " ORDER BY ID", whereArgs());
    }

    /**
     * Rows that belong to one country.
     */
    @Override
    public List<?> listAll(int gameEntityId) {
        return listAll("COUNTRY_ID", gameEntityId);
    }

    /**
     * Rows whose column arg holds gameEntityId.
     */
    @Override
    public List<?> listAll(String arg, int gameEntityId) {
        return query("SELECT * FROM " + tableName + where(arg + " = ?") + " ORDER BY ID",
                whereArgs(String.valueOf(gameEntityId)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Division> listAll(DivisionType type) {
        return (List<Division>) (List<?>) query("SELECT * FROM " + tableName + where("TYPE = ?") + " ORDER BY ID",
                whereArgs(String.valueOf(type)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<? extends QueueItem> listAll(String arg, int gameEntityId, QueueItemType type) {
        return (List<QueueItem>) (List<?>) query("SELECT * FROM " + tableName + where(arg + " = ? AND TYPE = ?")
                + " ORDER BY ID", whereArgs(String.valueOf(gameEntityId), String.valueOf(type)));
    }

    @Override
    public Object findById(int entityId) throws SQLException {
        List<Object> list = query("SELECT * FROM " + tableName + where("ID = ?"), whereArgs(String.valueOf(entityId)));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void update(Savable savable) {
        getDb().execSQL(savable.getUpdateString(), savable.getUpdateArgs());
    }

    @Override
    public void delete(int id) {
        getDb().execSQL("DELETE FROM " + tableName + where("ID = ?"), (Object[]) whereArgs(String.valueOf(id)));
    }

    /**
     * Queues the deletion of the entity's row with the engine's next transaction. The row is the
     * one with the entity's getId().
     */
    @Override
    public void deleteInTransaction(Object entity) {
        int id;
        try {
            id = (Integer) entity.getClass().getMethod("getId").invoke(entity);
        } catch (ReflectiveOperationException e) {
            KievanLog.error("SQL: DatabaseRepositoryImpl -> deleteInTransaction(): " + e.getMessage());
            return;
        }
        DatabaseHelper.delete(compile("DELETE FROM " + tableName + where("ID = ?"), (Object[]) whereArgs(String.valueOf(id))));
    }

    /**
     * Empties the table at once.
     */
    @Override
    public void dropTable() {
        getDb().execSQL("DELETE FROM " + tableName + where(null), (Object[]) whereArgs());
    }

    /**
     * The statement that empties the table, for the engine to run with the others of a full
     * restore or restart.
     */
    public SQLiteStatement createDropStatement() {
        return compile("DELETE FROM " + tableName + where(null), (Object[]) whereArgs());
    }

    /**
     * Runs all the engine's queued writes in one transaction: the Savable updates, the raw update
     * strings, the inserts and the deletes, in that order. A failing write is logged and the
     * transaction is rolled back, so none of the batch is kept.
     */
    public void startTransaction(HashMap<String, Savable> updates, ArrayList<String> updateStrings,
                                 ArrayList<SQLiteStatement> saves, ArrayList<SQLiteStatement> deletes) {
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            for (Savable savable : updates.values()) {
                db.execSQL(savable.getUpdateString(), savable.getUpdateArgs());
            }
            for (String query : updateStrings) {
                db.execSQL(query);
            }
            for (SQLiteStatement statement : saves) {
                statement.executeInsert();
            }
            for (SQLiteStatement statement : deletes) {
                statement.executeUpdateDelete();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            KievanLog.error("SQL: DatabaseRepositoryImpl -> startTransaction(): " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }
}
