/*
 * Maps GradeMO objects to and from rows of the local "grades" table, with each enum constant being
 * one column and its SQL type. Columns are read by ordinal, so fromCursor expects a cursor whose
 * columns follow declaration order, as getColumns lists them; toContentValues writes the reverse
 * mapping, and getCreateSql builds the CREATE statement from all constants.
 */
package com.lornelio.malt.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.db.util.ContentValuesHelper;

/**
 * Declaration order sets the cursor index each column is read from. The constant called name is a
 * column, so name.name() below calls Enum.name() on it and yields "name".
 */
public enum GradeInfoTable {
    _id("INTEGER primary key autoincrement"),
    id("INTEGER"),
    avatar("TEXT"),
    name("TEXT"),
    school("TEXT"),
    groupChatId("TEXT"),
    schoolId("INTEGER"),
    students("INTEGER"),
    teachers("INTEGER"),
    relation("TEXT"),
    relationName("TEXT"),
    ext_0("INTEGER"),
    ext_1("INTEGER"),
    ext_txt_0("TEXT"),
    ext_txt_1("TEXT"),
    ;


    /////////////////////////////////////////////////////

    private static String[] sColumns = null;
    private static final String TABLE_NAME = "grades";
    private String mFieldType;

    GradeInfoTable(String type) {
        mFieldType = type;
    }

    /**
     * The cursor must be on a row, with its columns in declaration order.
     */
    public static GradeMO fromCursor(Cursor cursor) {
        GradeMO gradeMO = new GradeMO();

        gradeMO.localId = cursor.getInt(_id.getIndex());
        gradeMO.id = cursor.getInt(id.getIndex());
        gradeMO.avatar = cursor.getString(avatar.getIndex());
        gradeMO.name = cursor.getString(name.getIndex());
        gradeMO.school = cursor.getString(school.getIndex());
        gradeMO.groupChatId = cursor.getString(groupChatId.getIndex());
        gradeMO.schoolId = cursor.getInt(schoolId.getIndex());
        gradeMO.students = cursor.getInt(students.getIndex());
        gradeMO.teachers = cursor.getInt(teachers.getIndex());
        gradeMO.relation = cursor.getString(relation.getIndex());
        gradeMO.relationName = cursor.getString(relationName.getIndex());

        return gradeMO;
    }

    public static ContentValues toContentValues(@NonNull GradeMO grade) {
        ContentValues contentValues = new ContentValues();
        // _id is put only for a positive localId, so a new grade with localId 0 gets its _id from
        // SQLite autoincrement; the server id is likewise put only when positive.
        ContentValuesHelper.putIntIfPositive(contentValues, _id.name(), grade.localId);
        ContentValuesHelper.putLongIfPositive(contentValues, id.name(), grade.id);
        ContentValuesHelper.putIfNotEmpty(contentValues, avatar.name(), grade.avatar);
        ContentValuesHelper.putIfNotEmpty(contentValues, name.name(), grade.name);
        ContentValuesHelper.putIfNotEmpty(contentValues, school.name(), grade.school);
        ContentValuesHelper.putString(contentValues, groupChatId.name(), grade.groupChatId);
        // schoolId, students and teachers go through the plain put helpers, unlike the conditional
        // helpers used for the fields above.
        ContentValuesHelper.putLong(contentValues, schoolId.name(), Long.valueOf(grade.schoolId));
        ContentValuesHelper.putInteger(contentValues, students.name(), grade.students);
        ContentValuesHelper.putInteger(contentValues, teachers.name(), grade.teachers);
        ContentValuesHelper.putString(contentValues, relation.name(), grade.relation);
        ContentValuesHelper.putString(contentValues, relationName.name(), grade.relationName);

        return contentValues;
    }

    /**
     * Builds the column names in declaration order on the first call and caches them; every call
     * returns the same array.
     */
    public static String[] getColumns() {
        GradeInfoTable[] values = GradeInfoTable.values();
        if (sColumns == null) {
            String[] fields = new String[values.length];
            for (int i = 0; i < fields.length; i++) {
                fields[i] = values[i].name();
            }
            sColumns = fields;
        }
        return sColumns;
    }


    public String columnDefinition() {
        return name() + " " + mFieldType;
    }

    public int getIndex() {
        return ordinal();
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getCreateSql() {
        return ContentValuesHelper.createTableSql(getTableName(), getColumnDefinitions());
    }

    /**
     * The definitions are joined with commas and no spaces, for example "_id INTEGER primary key
     * autoincrement,id INTEGER,..." up to ext_txt_1.
     */
    private static String getColumnDefinitions() {
        GradeInfoTable[] values = GradeInfoTable.values();
        final StringBuilder sb = new StringBuilder(128);
        final int total = values.length;
        final int lastIndex = total - 1;
        for (int i = 0; i < total; ++i) {
            final GradeInfoTable field = values[i];
            sb.append(field.columnDefinition());
            if (i != lastIndex) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
