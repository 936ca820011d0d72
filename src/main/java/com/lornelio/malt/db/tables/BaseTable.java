/*
 * Thin static helpers over the DbManager singleton for insert, update, delete, clear and row
 * counts on a named table. Each method screens out empty input first and returns a fixed value
 * instead of calling the database, so callers get a no-op result rather than a query on empty
 * data.
 */
package com.lornelio.malt.db.tables;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lornelio.malt.db.util.DbManager;

public abstract class BaseTable<T> {


    /**
     * Returns -1 without touching the database when the values are empty; otherwise returns
     * whatever DbManager.insertOrReplace reports.
     */
    public static long insert(String tableName, ContentValues value) {
        if (value.size() > 0) {
            return DbManager.getInstance().insertOrReplace(tableName, value);
        } else {
            return -1;
        }
    }

    /**
     * An empty ContentValues counts as a successful update and returns true without a database
     * call.
     */
    public static boolean update(String tableName, ContentValues value, String targetName, String[] condition) {
        if (value.size() > 0) {
            return DbManager.getInstance().update(tableName, value, targetName, condition);
        } else {
            return true;
        }
    }

    /**
     * A blank column name or blank condition is treated as nothing to delete and returns true, so
     * no unfiltered delete is issued.
     */
    public static boolean delete(String tableName, String targetName, String condition) {
        if (TextUtils.isEmpty(targetName) || TextUtils.isEmpty(condition)) {
            return true;
        }
        return DbManager.getInstance().delete(tableName, targetName, condition);
    }

    /**
     * Unlike the single-condition overload, success here means at least one row was removed; a
     * condition matching zero rows returns false.
     */
    public static boolean delete(String tableName, String targetName, String[] condition) {
        if (TextUtils.isEmpty(targetName)) {
            return true;
        }
        int result = DbManager.getInstance().delete(tableName, targetName, condition);
        return result > 0;
    }

    public static boolean clearTable(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return true;
        }
        return DbManager.getInstance().clearTable(tableName);
    }

    public static long countRows(String tableName) {
        SQLiteDatabase db = DbManager.getDatabase();
        return DatabaseUtils.queryNumEntries(db, tableName);
    }

    /**
     * Any exception while counting is swallowed and reported as 0, so a failed query looks the
     * same as no matching rows.
     */
    public static long countRowsWhere(String tableName, String strColumn, String[] value) {
        try {
            final SQLiteDatabase db1 = DbManager.getDatabase();
            return DatabaseUtils.queryNumEntries(db1, tableName, strColumn, value);
        } catch (Exception e) {
            return 0;
        }
    }

}
