/*
 * Describes the comments SQLite table as an enum of columns with SQL types, from which
 * getCreateSql and getColumns derive the table definition and projection. fromCursor turns one row
 * into a CommentMO. It passes the createTime text through DateUtils2.parse and wraps the fromUser
 * and toUser text in new PersonMO objects.
 */
package com.lornelio.malt.db.tables;

import android.database.Cursor;

import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.db.util.ContentValuesHelper;
import com.solnorio.android.common.DateUtils2;

public enum CommentInfoTable {
    _id("INTEGER primary key autoincrement"),
    feedId("TEXT"),
    cid("TEXT"),
    createTime("TEXT"),
    content("TEXT"),
    fromUser("TEXT"),
    toUser("TEXT"),
    ext_0("INTEGER"),
    ext_1("INTEGER"),
    ext_txt_0("TEXT"),
    ext_txt_1("TEXT");

    private static final String TABLE_NAME = "comments";

    /**
     * Lazily built shared projection; callers must not change the returned array.
     */
    private static String[] sColumns = null;

    /**
     * SQL type text placed after the column name in getColumnDefinition.
     */
    private String mFieldType;

    CommentInfoTable(String type) {
        this.mFieldType = type;
    }

    public String   getColumnDefinition() {
        return name() + " " + mFieldType;
    }

    /**
     * Ordinal equals the column position in an enum-ordered cursor: _id 0, feedId 1, cid 2,
     * createTime 3, content 4, fromUser 5, toUser 6.
     */
    public int getIndex() {
        return this.ordinal();
    }

    /**
     * Reads the current row by ordinal; the cid column fills CommentMO.id and _id fills localId.
     */
    public static CommentMO fromCursor(Cursor cursor) {
        CommentMO info = new CommentMO();

        info.localId = cursor.getInt(_id.getIndex());
        info.feedId = cursor.getString(feedId.getIndex());
        info.id = cursor.getString(cid.getIndex());
        info.createTime = DateUtils2.parse(cursor.getString(createTime.getIndex()), "");
        info.content = cursor.getString(content.getIndex());
        // Each row gets fresh PersonMO instances built from the stored text of the two user
        // columns.
        info.fromUser = new PersonMO(cursor.getString(fromUser.getIndex()));
        info.toUser = new PersonMO(cursor.getString(toUser.getIndex()));

        return info;
    }

    /**
     * Built on the first call and cached, so every call returns the same array in enum order.
     */
    public static String[] getColumns() {
        CommentInfoTable[] values = CommentInfoTable.values();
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
     * Comma-joins the definitions, for example "_id INTEGER primary key autoincrement,feedId
     * TEXT,cid TEXT,...", with no comma after ext_txt_1.
     */
    private static String getColumnDefinitions() {
        CommentInfoTable[] values = CommentInfoTable.values();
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
