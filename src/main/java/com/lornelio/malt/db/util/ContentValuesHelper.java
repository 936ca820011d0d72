/*
 * Static helpers that build a CREATE TABLE statement and fill ContentValues with column values,
 * using different rules for empty, null and non-positive input. Each put method returns the same
 * ContentValues it was given, so calls can be chained.
 */
package com.lornelio.malt.db.util;

import android.content.ContentValues;
import android.text.TextUtils;

public class ContentValuesHelper {
    /**
     * Joins the name and the column-definition string verbatim, with no quoting or validation. For
     * example, ("t", "a TEXT") gives "CREATE TABLE t ( a TEXT );".
     */
    public static String createTableSql(String tableName, String columns) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(tableName).append(" ( ")
                .append(columns)
                .append(" );");
        return builder.toString();
    }

    /**
     * Null or empty strings leave the column out of cv entirely, so an update built from cv keeps
     * the stored value.
     */
    public static ContentValues putIfNotEmpty(ContentValues cv, String column, String value) {
        if (!TextUtils.isEmpty(value)) {
            cv.put(column, value);
        }
        return cv;
    }

    /**
     * Null or empty strings are stored as "", never as SQL NULL.
     */
    public static ContentValues putOrBlank(ContentValues cv, String column, String value) {
        if (!TextUtils.isEmpty(value)) {
            cv.put(column, value);
        } else {
            cv.put(column, "");
        }
        return cv;
    }

    /**
     * Unlike the two methods above, a null value is put as it is, which writes NULL.
     */
    public static ContentValues putString(ContentValues cv, String column, String value) {
        cv.put(column, value);
        return cv;
    }

    public static ContentValues putIntegerIfNotNull(ContentValues cv, String column, Integer value) {
        if (value != null) {
            cv.put(column, value);
        }
        return cv;
    }

    public static ContentValues putLongIfNotNull(ContentValues cv, String column, Long value) {
        if (value != null) {
            cv.put(column, value);
        }
        return cv;
    }

    public static ContentValues putInteger(ContentValues cv, String column, Integer value) {
        cv.put(column, value);
        return cv;
    }

    public static ContentValues putLong(ContentValues cv, String column, Long value) {
        cv.put(column, value);
        return cv;
    }

    public static ContentValues putDouble(ContentValues cv, String column, Double value) {
        cv.put(column, value);
        return cv;
    }

    /**
     * Zero and negative values are skipped, so 0 can never be written through this method.
     */
    public static ContentValues putIntIfPositive(ContentValues cv, String column, int value) {
        if (value > 0) {
            cv.put(column, value);
        }
        return cv;
    }

    public static ContentValues putLongIfPositive(ContentValues cv, String column, long value) {
        if (value > 0) {
            cv.put(column, value);
        }
        return cv;
    }
}
