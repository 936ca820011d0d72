/*
 * Describes the babies SQLite table as an enum whose constants are its columns in order, each
 * carrying its SQL type text. getCreateSql joins the column definitions and passes them to
 * ContentValuesHelper.createTableSql, and getColumns gives the matching projection. fromCursor
 * turns a row into a BabyMO, and toContentValues turns a BabyMO back into column values.
 * fromCursor reads by ordinal, so the cursor must list columns in enum order, for example a query
 * that uses getColumns() as its projection.
 */
package com.lornelio.malt.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.db.util.ContentValuesHelper;

public enum BabyInfoTable {
    _id("INTEGER primary key autoincrement"),
    babyId("INTEGER"),
    avatar("TEXT"),
    nickName("TEXT"),
    gender("INTEGER"),
    birth("INTEGER"),
    birthday("TEXT"),
    dueDate("TEXT"),
    relation("TEXT"),
    relationName("TEXT"),
    ext_0("INTEGER"),
    ext_1("INTEGER"),
    ext_txt_0("TEXT"),
    ext_txt_1("TEXT");

    private static final String TABLE_NAME = "babies";

    /**
     * Cache filled on the first getColumns call and shared by all later callers, so callers must
     * not modify the returned array.
     */
    private static String[] sColumns = null;

    /**
     * Type and constraint text written after the column name in the table definition.
     */
    private String mFieldType;

    BabyInfoTable(String type) {
        this.mFieldType = type;
    }

    public String   getColumnDefinition() {
        return name() + " " + mFieldType;
    }

    /**
     * Position equals declaration order: _id is 0, babyId 1, and so on up to relationName at 9.
     * Reordering or inserting constants shifts every index fromCursor reads, so the query's column
     * order must change with it.
     */
    public int getIndex() {
        return this.ordinal();
    }

    /**
     * Reads only the row the caller has already positioned the cursor on. The _id column fills
     * localId and the babyId column fills id.
     */
    public static BabyMO fromCursor(Cursor cursor) {
        BabyMO info = new BabyMO();
        info.localId = cursor.getInt(_id.getIndex());
        info.id = cursor.getLong(babyId.getIndex());
        info.avatar = cursor.getString(avatar.getIndex());
        info.nickName = cursor.getString(nickName.getIndex());
        info.gender = cursor.getInt(gender.getIndex());
        info.birth = cursor.getInt(birth.getIndex());
        info.birthday = cursor.getString(birthday.getIndex());
        info.dueDate = cursor.getString(dueDate.getIndex());
        info.relation = cursor.getString(relation.getIndex());
        info.relationName = cursor.getString(relationName.getIndex());

        return info;
    }

    /**
     * Keys are the constants' name() values, so they match the columns getCreateSql declares. Each
     * field goes through the ContentValuesHelper method chosen for it.
     */
    public static ContentValues toContentValues(@NonNull BabyMO info) {
        ContentValues values = new ContentValues();

        ContentValuesHelper.putIntIfPositive(values, _id.name(), info.localId);
        ContentValuesHelper.putLongIfPositive(values, babyId.name(), info.id);
        ContentValuesHelper.putIfNotEmpty(values, avatar.name(), info.avatar);
        ContentValuesHelper.putIfNotEmpty(values, nickName.name(), info.nickName);
        ContentValuesHelper.putIntegerIfNotNull(values, gender.name(), Integer.valueOf(info.gender));
        ContentValuesHelper.putInteger(values, birth.name(), Integer.valueOf(info.birth));
        ContentValuesHelper.putString(values, birthday.name(), info.birthday);
        ContentValuesHelper.putString(values, dueDate.name(), info.dueDate);
        ContentValuesHelper.putString(values, relation.name(), info.relation);
        ContentValuesHelper.putString(values, relationName.name(), info.relationName);

        return values;
    }

    /**
     * The first call builds the names in enum order, for example "_id" at 0 and "babyId" at 1.
     * Later calls return that same array.
     */
    public static String[] getColumns() {
        BabyInfoTable[] values = BabyInfoTable.values();
        if (sColumns == null) {
            int length = values.length;
            String[] columns = new String[length];
            for (int i = 0; i < length; i++) {
                columns[i] = values[i].name();
            }
            sColumns = columns;
        }
        return sColumns;
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getCreateSql() {
        return ContentValuesHelper.createTableSql(getTableName(), getColumnDefinitions());
    }

    /**
     * Joins each constant's definition with commas and no trailing comma, for example "_id INTEGER
     * primary key autoincrement,babyId INTEGER,...". The capacity of 128 is only a starting size;
     * the builder grows as needed.
     */
    private static String getColumnDefinitions() {
        BabyInfoTable[] values = BabyInfoTable.values();
        StringBuilder definition = new StringBuilder(128);
        int length = values.length;
        // Last index, where the separator is skipped.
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
