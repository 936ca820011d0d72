/*
 * Describes the faces SQLite table as an enum of columns. fromCursor turns a row into a
 * FacePhotoInfo and toContentValues turns one back into column values. mediaFromCursor reads the
 * same row into a MaltMediaMO with the path, location and Date fields built from the two
 * millisecond timestamps. getCreateSql and getColumns derive the table definition and the
 * projection from the constants in declaration order. Both row readers index by ordinal, so the
 * cursor must follow that order.
 */
package com.lornelio.malt.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.db.model.FacePhotoInfo;
import com.lornelio.malt.db.util.ContentValuesHelper;

import java.util.Date;

public enum FaceInfoTable {
    _id("INTEGER primary key autoincrement"),
    groupId("INTEGER"),
    catId("INTEGER"),
    age("INTEGER"),
    photoFile("TEXT"),

    left("INTEGER"),
    top("INTEGER"),
    right("INTEGER"),
    bottom("INTEGER"),
    degree("INTEGER"),

    width("INTEGER"),
    height("INTEGER"),

    latitude("REAL"),
    longitude("REAL"),
    takeTime("INTEGER"),
    createTime("INTEGER");

    private static final String TABLE_NAME = "faces";

    /**
     * Cache for getColumns, shared by all callers once it is built.
     */
    private static String[] sColumns = null;

    /**
     * Type text placed after the column name when the table is defined.
     */
    private String mFieldType;

    FaceInfoTable(String type) {
        this.mFieldType = type;
    }

    public String   getColumnDefinition() {
        return name() + " " + mFieldType;
    }

    /**
     * Ordinals run from _id at 0 to createTime at 15. width and height sit at 10 and 11, so
     * latitude is read from 12, longitude from 13, takeTime from 14 and createTime from 15.
     */
    public int getIndex() {
        return this.ordinal();
    }

    /**
     * Reads the already positioned row; the _id column is read with getInt and widened into the
     * long id.
     */
    public static FacePhotoInfo fromCursor(Cursor cursor) {
        FacePhotoInfo info = new FacePhotoInfo();

        info.id = cursor.getInt(_id.getIndex());
        info.groupId = cursor.getInt(groupId.getIndex());
        info.catId = cursor.getInt(catId.getIndex());
        info.age = cursor.getInt(age.getIndex());

        info.photoFile = cursor.getString(photoFile.getIndex());

        info.left = cursor.getInt(left.getIndex());
        info.top = cursor.getInt(top.getIndex());
        info.right = cursor.getInt(right.getIndex());
        info.bottom = cursor.getInt(bottom.getIndex());
        info.degree = cursor.getInt(degree.getIndex());

        info.latitude = cursor.getDouble(latitude.getIndex());
        info.longitude = cursor.getDouble(longitude.getIndex());
        info.takeTime = cursor.getLong(takeTime.getIndex());
        info.createTime = cursor.getLong(createTime.getIndex());

        return info;
    }

    /**
     * Uses only the photo path, the location and the two timestamps from the row. Timestamps are
     * taken as milliseconds, the unit the Date(long) constructor expects.
     */
    public static MaltMediaMO mediaFromCursor(Cursor cursor) {
        MaltMediaMO info = new MaltMediaMO();

        info.path = cursor.getString(photoFile.getIndex());
        info.latitude = cursor.getDouble(latitude.getIndex());
        info.longitude = cursor.getDouble(longitude.getIndex());
        // The FaceInfoTable prefix is needed because the local variable being declared shadows the
        // enum constant of the same name inside its own initializer.
        long takeTime = cursor.getLong(FaceInfoTable.takeTime.getIndex());
        long createTime = cursor.getLong(FaceInfoTable.createTime.getIndex());

        // A value of zero or below counts as unset and leaves createTime unassigned.
        if (createTime > 0) {
            info.createTime = new Date(createTime);
        }
        // imageTime prefers takeTime and falls back to createTime. For example, takeTime 0 and
        // createTime 5000 give imageTime = new Date(5000); when both are 0, imageTime is left
        // unassigned.
        if (takeTime > 0) {
            info.imageTime = new Date(takeTime);
        } else {
            if (createTime > 0) {
                info.imageTime = new Date(createTime);
            }
        }

        return info;
    }

    /**
     * Each key is a constant's name(); _id passes through putLongIfPositive, and the other fields
     * through the helper chosen for each.
     */
    public static ContentValues toContentValues(@NonNull FacePhotoInfo info) {
        ContentValues values = new ContentValues();

        ContentValuesHelper.putLongIfPositive(values, _id.name(), info.id);
        ContentValuesHelper.putIntegerIfNotNull(values, groupId.name(), Integer.valueOf(info.groupId));
        ContentValuesHelper.putIntegerIfNotNull(values, catId.name(), Integer.valueOf(info.catId));
        ContentValuesHelper.putIntegerIfNotNull(values, age.name(), Integer.valueOf(info.age));

        ContentValuesHelper.putString(values, photoFile.name(), info.photoFile);

        ContentValuesHelper.putInteger(values, left.name(), Integer.valueOf(info.left));
        ContentValuesHelper.putInteger(values, top.name(), Integer.valueOf(info.top));
        ContentValuesHelper.putInteger(values, right.name(), Integer.valueOf(info.right));
        ContentValuesHelper.putInteger(values, bottom.name(), Integer.valueOf(info.bottom));
        ContentValuesHelper.putInteger(values, degree.name(), Integer.valueOf(info.degree));

        // Both coordinates are boxed from primitive doubles, so a null value never reaches
        // putDouble from here.
        ContentValuesHelper.putDouble(values, latitude.name(), Double.valueOf(info.latitude));
        ContentValuesHelper.putDouble(values, longitude.name(), Double.valueOf(info.longitude));
        ContentValuesHelper.putLong(values, takeTime.name(), Long.valueOf(info.takeTime));
        ContentValuesHelper.putLong(values, createTime.name(), Long.valueOf(info.createTime));

        return values;
    }

    /**
     * The first call fills the cache with the 16 names in enum order. Later calls return the same
     * array, which callers must not modify.
     */
    public static String[] getColumns() {
        FaceInfoTable[] values = FaceInfoTable.values();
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
     * Comma-joins the definitions, for example "_id INTEGER primary key autoincrement,groupId
     * INTEGER,...,createTime INTEGER", with no comma after the last one.
     */
    private static String getColumnDefinitions() {
        FaceInfoTable[] values = FaceInfoTable.values();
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
