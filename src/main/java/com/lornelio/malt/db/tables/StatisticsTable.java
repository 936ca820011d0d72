/*
 * Describes the "statistics" table as an enum whose constants are its columns, each carrying its
 * SQL type. getCreateSql joins every constant's definition into the CREATE statement. Column
 * positions are taken from ordinal(), so fromCursor expects a cursor whose columns follow the
 * declaration order, as getColumnNames returns them. toContentValues and fromCursor convert
 * between StatisticsInfo and rows. The target2 field has no column of its own and is stored in
 * ext_txt_0.
 */
package com.lornelio.malt.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.db.util.ContentValuesHelper;
import com.solnorio.android.common.DateUtils2;

import java.util.Date;

public enum StatisticsTable {
    _id("INTEGER primary key autoincrement"),
    userId("INTEGER"),
    version("TEXT"),

    type("TEXT"),
    time("TEXT"),

    target("TEXT"),
    action("TEXT"),
    duration("TEXT"),

    ex("TEXT"),

    // 状态
    status("INTEGER NOT NULL DEFAULT 0"),


    // ext 0
    ext_0("INTEGER"),

    // ext 1
    ext_1("INTEGER"),

    ext_txt_0("TEXT"),

    ext_txt_1("TEXT");

    private static final String TABLE_NAME = "statistics";
    /**
     * Built on the first getColumnNames call and then returned as the same shared array to every
     * caller.
     */
    private static String[] sColumns = null;
    private String mFieldType;

    StatisticsTable(String type) {
        this.mFieldType = type;
    }

    public static String getCreateSql() {
        return ContentValuesHelper.createTableSql(StatisticsTable.getTableName(), buildColumnDefinitions());
    }

    /**
     * Emits "name type" for each constant separated by commas with no trailing comma. For example,
     * the first two give "_id INTEGER primary key autoincrement,userId INTEGER", and the 14
     * constants yield 13 commas.
     */
    private static String buildColumnDefinitions() {
        final StatisticsTable[] values = StatisticsTable.values();
        StringBuilder builder = new StringBuilder(128);
        int size = values.length;
        int length = size - 1;
        for (int i = 0; i < size; i++) {
            builder.append(values[i].getColumnDefinition());
            if (i != length) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public static String getTableName() {
        return "statistics";
    }


    public String getColumnDefinition() {
        return name() + " " + mFieldType;
    }

    /**
     * Returns the declaration position, so status maps to index 9. This matches a cursor only when
     * it was queried with getColumnNames as the projection; reordering or inserting constants
     * shifts every index.
     */
    public int getColumnIndex() {
        return ordinal();
    }

    /**
     * Copies fields into ContentValues and also writes a default time back into the passed object.
     * Only the columns named here are written; the remaining constants get no value from this
     * method.
     */
    public static ContentValues toContentValues(@NonNull StatisticsInfo obj) {
        ContentValues values = new ContentValues();

        ContentValuesHelper.putLongIfPositive(values, _id.name(), obj.localId);
        ContentValuesHelper.putIfNotEmpty(values, userId.name(), obj.userId);
        ContentValuesHelper.putIfNotEmpty(values, version.name(), obj.version);

        ContentValuesHelper.putIfNotEmpty(values, type.name(), obj.type);
        // A missing time is replaced on the caller's object itself with the current moment, so the
        // caller sees the stored time afterwards.
        if (obj.time == null) {
            obj.time = new Date();
        }
        ContentValuesHelper.putIfNotEmpty(values, time.name(), DateUtils2.formatWithPattern(obj.time, ""));
        ContentValuesHelper.putString(values, target.name(), obj.target);
        // target2 lives in the ext_txt_0 column, and fromCursor reads it back from that same
        // column.
        ContentValuesHelper.putString(values, StatisticsTable.ext_txt_0.name(), obj.target2);
        ContentValuesHelper.putString(values, action.name(), obj.action);
        ContentValuesHelper.putString(values, duration.name(), obj.duration);
        ContentValuesHelper.putString(values, ex.name(), obj.ex);
        ContentValuesHelper.putInteger(values, status.name(), obj.status);
        return values;
    }

    public static String[] getColumnNames() {
        final StatisticsTable[] values = StatisticsTable.values();
        if (sColumns == null) {
            int size = values.length;
            String[] str = new String[size];
            for (int i = 0; i < size; i++) {
                str[i] = values[i].name();
            }
            sColumns = str;
        }
        return sColumns;
    }

    public static StatisticsInfo fromCursor(Cursor cursor) {
        StatisticsInfo obj = new StatisticsInfo();

        obj.localId = cursor.getLong(_id.getColumnIndex());
        obj.userId = cursor.getString(userId.getColumnIndex());
        obj.version = cursor.getString(version.getColumnIndex());

        obj.type = cursor.getString(type.getColumnIndex());
        // Parsed with the same pattern argument that toContentValues formats with, so the stored
        // text round-trips.
        obj.time = DateUtils2.parse(cursor.getString(time.getColumnIndex()), "");

        obj.target = cursor.getString(target.getColumnIndex());

        obj.target2 = cursor.getString(StatisticsTable.ext_txt_0.getColumnIndex());

        obj.action = cursor.getString(action.getColumnIndex());
        obj.duration = cursor.getString(duration.getColumnIndex());

        obj.ex = cursor.getString(ex.getColumnIndex());

        // status is declared NOT NULL DEFAULT 0, so an inserted row without a status still reads
        // back as 0.
        obj.status = cursor.getInt(status.getColumnIndex());
        return obj;
    }
}
