/*
 * Describes the two-column face_group SQLite table and maps FaceGroup objects to and from its
 * rows. getCreateSql builds the table definition from the constants, fromCursor reads a row by
 * ordinal, and toContentValues writes values keyed by constant name.
 */
package com.lornelio.malt.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.lornelio.malt.db.model.FaceGroup;
import com.lornelio.malt.db.util.ContentValuesHelper;

public enum FaceGroupTable {
    _id("INTEGER primary key autoincrement"),
    groupId("INTEGER not null");

    private static final String TABLE_NAME = "face_group";

    /**
     * Declared but not filled by any method of this enum.
     */
    private static String[] sColumns = null;

    /**
     * Type and constraint text written after the column name.
     */
    private String mFieldType;

    FaceGroupTable(String type) {
        this.mFieldType = type;
    }

    public String   getColumnDefinition() {
        return name() + " " + mFieldType;
    }

    /**
     * _id is 0 and groupId is 1, so the cursor passed to fromCursor must list the columns in that
     * order.
     */
    public int getIndex() {
        return this.ordinal();
    }

    /**
     * The _id column is read with getInt and widened into the long id field.
     */
    public static FaceGroup fromCursor(Cursor cursor) {
        FaceGroup info = new FaceGroup();

        info.id = cursor.getInt(_id.getIndex());
        info.groupId = cursor.getInt(groupId.getIndex());

        return info;
    }

    /**
     * _id goes through putLongIfPositive and groupId through putIntegerIfNotNull, each keyed by
     * the constant's name().
     */
    public static ContentValues toContentValues(@NonNull FaceGroup info) {
        ContentValues values = new ContentValues();

        ContentValuesHelper.putLongIfPositive(values, _id.name(), info.id);
        ContentValuesHelper.putIntegerIfNotNull(values, groupId.name(), Integer.valueOf(info.groupId));

        return values;
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getCreateSql() {
        return ContentValuesHelper.createTableSql(getTableName(), getColumnDefinitions());
    }

    /**
     * Gives "_id INTEGER primary key autoincrement,groupId INTEGER not null": the comma is added
     * only after index 0.
     */
    private static String getColumnDefinitions() {
        FaceGroupTable[] values = FaceGroupTable.values();
        StringBuilder definition = new StringBuilder(128);
        int length = values.length;
        int end = length - 1;
        for (int i = 0; i < length; i++) {
            definition.append(values[i].getColumnDefinition());
            if (i != end) {
                definition.append(",");
            }
        }
        return definition.toString();
    }

}
