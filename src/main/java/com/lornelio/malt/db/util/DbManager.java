/*
 * Process-wide holder of one writable SQLite connection opened through MaltDatabaseHelper, with
 * wrappers for query, insert, update and delete, plus transaction runners. init(Context) must run
 * first, then open(). Until open() runs, the connection field is null, so getDatabase() returns
 * null and the instance methods would fail. Both transaction runners work on that same connection
 * and wrap a DbTask, committing according to their own success rule.
 */
package com.lornelio.malt.db.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库管理类
 */
public class DbManager {

    /**
     * Replaced on every init call. The previous helper and connection are not closed here.
     */
    private static DbManager instance;

    private MaltDatabaseHelper helper;
    private SQLiteDatabase database;

    public static void init(Context context) {
        instance = new DbManager(context);
    }

    public static DbManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("must call init(Context)...");
        }
        return instance;
    }

    public static SQLiteDatabase getDatabase() {
        if (instance == null) {
            throw new IllegalStateException("must call init(Context)...");
        }
        return instance.database;
    }

    private DbManager(Context context) {
        helper = new MaltDatabaseHelper(context);
    }

    /**
     * 打开数据库连接
     */
    public DbManager open() throws SQLException {
        // Opens a connection only when none exists or the previous one was closed, so repeated
        // calls reuse the same connection.
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return this;
    }

    /**
     * 执行事务操作
     */
    public <T> T runInTransaction(DbTask<T> task) {
        // If task.run() throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the work back before the exception propagates.
        database.beginTransaction();
        try {
            T result = task.run();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }


    /**
     * Commits only when the task returns true; false rolls back. A null Boolean from the task
     * throws on unboxing and also rolls back.
     */
    public boolean runBooleanInTransaction(DbTask<Boolean> task) {
        database.beginTransaction();
        try {
            boolean result = task.run();
            if (result) {
                database.setTransactionSuccessful();
            }
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads the AUTOINCREMENT counter that SQLite keeps in sqlite_sequence and adds one, so seq 41
     * gives 42. A table with no row there yields 0 + 1 = 1. Uses the static instance directly, so
     * init and open must already have run.
     */
    public static long getNextId(String table) {
        long nextId = 0;
        Cursor cursor = null;
        try {
            String sql = "select seq from sqlite_sequence where name=?";
            String[] selectionArgs = new String[]{table};
            cursor = instance.database.rawQuery(sql, selectionArgs);
            if (cursor.moveToFirst()) {
                nextId = cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return nextId + 1;
    }

    public Cursor query(String tablename, String[] queries, String where, String[] arguments) {
        return database.query(false, tablename, queries, where, arguments, null, null, null, null);
    }

    public Cursor query(String tablename, String[] queries) {
        return database.query(false, tablename, queries, null, null, null, null, null, null);
    }

    public Cursor query(String tablename, String[] queries, String where, String[] arguments, String groupBy, String having, String orderBy) {
        return database.query(false, tablename, queries, where, arguments, groupBy, having, orderBy, null);
    }

    public Cursor query(String tablename, String[] queries, String where, String[] arguments, String groupBy, String having, String orderBy, String limit) {
        return database.query(false, tablename, queries, where, arguments, groupBy, having, orderBy, limit);
    }

    /**
     * True when at least one row changed. No matching rows gives false.
     */
    public boolean update(String table, ContentValues values, String where, String[] args) {
        return database.update(table, values, where, args) > 0;
    }

    public int delete(String table, String where, String[] args) {
        return database.delete(table, where, args);
    }

    /**
     * Deletes rows where the one column equals the value, which is bound as a string argument.
     */
    public boolean delete(String table, String primaryColumn, String value) {
        return database.delete(table, primaryColumn + " = ?", new String[]{value}) > 0;
    }

    /**
     * Returns false for a table that is already empty, since no rows were removed.
     */
    public boolean clearTable(String table) {
        return database.delete(table, null, null) > 0;
    }

    /**
     * Insert record.
     */
    public boolean insert(String table, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, which makes the result false.
        return database.insert(table, null, values) > 0;
    }

    /**
     * 插入数据，主键不存在就插入，存在就覆盖
     */
    public long insertOrReplace(String table, ContentValues values) {
        // Returns the new row id, or -1 on failure. A conflicting row is deleted and replaced
        // rather than updated in place.
        return database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

}
