/*
 * Describes the "praises" SQLite table of people linked to a feed and turns one row into a
 * PersonMO. Only reading is mapped here. parsePerson indexes the cursor by ordinal, so the query
 * must return columns in declared order, for example through getColumnNames().
 */
package com.lornelio.malt.db.tables;

import android.database.Cursor;

import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.db.util.ContentValuesHelper;

/**
 *
 * 点赞人信息表
 *
 */
public enum PraiseInfoTable {
    _id("INTEGER primary key autoincrement"),
    // 所属的feedid
    feedId("TEXT"),
    // 用户id
    uid("TEXT"),
    // 用户名
    name("TEXT"),
    // 用户头像
    avatar("TEXT"),
    // 关系名
    relation("TEXT"),
    ext_0("INTEGER"),
    ext_1("INTEGER"),
    ext_txt_0("TEXT"),
    ext_txt_1("TEXT");


    private String mFieldType;

    PraiseInfoTable(String type) {
        mFieldType = type;
    }

    /**
     * relation fills relationName; ext_0 to ext_txt_1 are not read.
     */
    public static final PersonMO parsePerson(Cursor cursor) {
        PersonMO person = new PersonMO();
        person.id = cursor.getInt(_id.getColumnIndex());
        person.feedId = cursor.getString(feedId.getColumnIndex());
        person.uid = cursor.getString(uid.getColumnIndex());
        // Inside this enum, a bare name refers to the column constant. The name() call in
        // getColumnDefinition is the Enum method returning each constant's own identifier.
        person.name = cursor.getString(name.getColumnIndex());
        person.avatar = cursor.getString(avatar.getColumnIndex());
        person.relationName = cursor.getString(relation.getColumnIndex());
        return person;
    }

    private static final String TABLE_NAME = "praises";
    private static String[] sColumns = null;

    /**
     * Cached after the first call, so every caller gets the same array.
     */
    public static String[] getColumnNames() {
        PraiseInfoTable[] values = PraiseInfoTable.values();
        if(sColumns == null){
            final int count = values.length;
            final String[] columnNames = new String[count];
            for(int i=0; i<count; i++){
                columnNames[i] = values[i].name();
            }
            sColumns = columnNames;
        }
        return sColumns;
    }

    public String getColumnDefinition(){
        return name() + " " + mFieldType;
    }

    public int getColumnIndex() {
        return ordinal();
    }

    public static String getTableName(){
        return TABLE_NAME;
    }

    public static String getCreateTableSql(){
        return ContentValuesHelper.createTableSql(getTableName(),buildColumnDefinitions());
    }

    /**
     * Yields, for example, "_id INTEGER primary key autoincrement,feedId TEXT,uid
     * TEXT,...,ext_txt_1 TEXT".
     */
    private static String buildColumnDefinitions(){
        PraiseInfoTable[] values = PraiseInfoTable.values();
        final StringBuilder stringBuilder = new StringBuilder(128);
        final int count = values.length;
        final int lastIndex = count - 1;
        for (int i=0; i<count; i++){
            stringBuilder.append(values[i].getColumnDefinition());
            if(i != lastIndex){
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

}
