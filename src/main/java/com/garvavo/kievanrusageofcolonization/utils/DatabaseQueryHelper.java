package com.garvavo.kievanrusageofcolonization.utils;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.garvavo.kievanrusageofcolonization.repository.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects compiled statements for a full restore or restart: the statements that empty tables,
 * and the inserts that fill them again. Each run executes them in one transaction and empties
 * the lists.
 */
public class DatabaseQueryHelper {

    private final List<SQLiteStatement> statements = new ArrayList<>();
    private final List<SQLiteStatement> insertStatements = new ArrayList<>();

    public void addToStatementList(SQLiteStatement statement) {
        statements.add(statement);
    }

    public void addToInsertStatementList(SQLiteStatement statement) {
        insertStatements.add(statement);
    }

    /**
     * Runs the collected table statements in one transaction.
     */
    public void executeInTransaction() {
        runInTransaction(statements);
    }

    /**
     * Runs the collected table statements and then the inserts, all in one transaction, so a
     * loaded game replaces the old one whole or not at all.
     */
    public void loadGameStateInTransaction() {
        List<SQLiteStatement> all = new ArrayList<>(statements);
        all.addAll(insertStatements);
        insertStatements.clear();
        runInTransaction(all);
        statements.clear();
    }

    private void runInTransaction(List<SQLiteStatement> list) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            for (SQLiteStatement statement : list) {
                statement.execute();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            KievanLog.error("SQL: DatabaseQueryHelper -> runInTransaction(): " + e.getMessage());
        } finally {
            db.endTransaction();
            list.clear();
        }
    }
}
