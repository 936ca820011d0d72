/*
 * Describes the SQLite table "images" as an enum whose constants are its columns, and converts
 * between its rows and MaltMediaMO objects. Declaration order is the contract.
 * buildColumnDefinitions emits the CREATE TABLE columns in that order, getColumnNames returns a
 * projection in that order, and parseMedia reads each value by the constant's ordinal.
 * toContentValues goes the other way for inserts and updates. addExtraColumns appends the later
 * columns to a table that was created without them.
 */
package com.lornelio.malt.db.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SurfaceMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.db.util.ContentValuesHelper;

import java.util.Date;

/**
 *
 * 图片表
 *
 */
public enum ImageInfoTable {
    /**
     * toContentValues never puts _id, so an insert lets SQLite assign it; parseMedia reads it back
     * into image.id.
     */
    _id("INTEGER primary key autoincrement"),
    // 本地图片id
    localId("INTEGER"),
    // 所属的feedid
    feedId("TEXT"),
    // 本地图片路径
    localPath("TEXT"),
    // 图片url
    url("TEXT"),
    // 图片宽度
    width("INTEGER"),
    // 图片高度
    height("INTEGER"),
    // 图片位置纬度
    latitude("REAL"),
    // 图片位置经度
    longitude("REAL"),
    // 媒体类型
    address("TEXT"),
    // 封面
    photoTime("TEXT"),
    // 图片拍摄时间
    takeTime("INTEGER"),
    // 图片状态
    status("INTEGER NOT NULL DEFAULT 0"),
    // 图片拍摄时间
    exTakeTime("TEXT"),
    // 图片exif
    exif("TEXT"),
    // 裁剪开始时间
    cropBegin("INTEGER"),
    // 裁剪结束时间
    cropEnd("INTEGER"),
    // 时长
    ext_0("INTEGER"),
    /**
     * ext_1 holds MaltMediaMO.orgSts. ext_2 to ext_5 are declared and added by addExtraColumns,
     * but neither parseMedia nor toContentValues reads or writes them.
     */
    ext_1("INTEGER"),
    ext_2("INTEGER"),
    ext_3("INTEGER"),
    ext_4("INTEGER"),
    ext_5("INTEGER"),
    // 图片bucket名
    ext_txt_0("TEXT"),
    // 图片object key
    ext_txt_1("TEXT"),
    // 图片Surface
    ext_txt_2("TEXT"),
    // 图片gifSurface
    ext_txt_3("TEXT"),
    // 图片存在记录
    ext_txt_4("TEXT"),
    // 图片mediaId
    ext_txt_5("TEXT"),
    // 图片cachePath
    ext_txt_6("TEXT"),
    /**
     * ext_txt_7 to ext_txt_10 exist only as columns; no mapping in this enum reads or writes them.
     */
    ext_txt_7("TEXT"),
    ext_txt_8("TEXT"),
    ext_txt_9("TEXT"),
    ext_txt_10("TEXT"),
    /**
     * Appending new constants here keeps every existing ordinal, and so every column index,
     * unchanged. Inserting or reordering constants above shifts the indices that parseMedia
     * depends on.
     */
    ;


    /**
     * SQL type and constraints that getColumnDefinition places after the column name.
     */
    private String mFieldType;

    ImageInfoTable(String type) {
        mFieldType = type;
    }

    /**
     * Builds a MaltMediaMO from the cursor's current row, reading every column by ordinal. The
     * cursor must therefore have been queried with getColumnNames() or otherwise return columns in
     * declaration order. The address column fills image.type and photoTime fills image.cover.
     * ext_0 and ext_1 fill duration and orgSts, and ext_txt_0 to ext_txt_6 fill bucketName,
     * objectKey, surface, gifSurface, mExistsTrace, mediaId and cachePath.
     */
    public static final MaltMediaMO parseMedia(Cursor cursor) {
        MaltMediaMO image = new MaltMediaMO();
        image.id = cursor.getInt(_id.getColumnIndex());
        image.localId = cursor.getInt(localId.getColumnIndex());
        image.feedId = cursor.getString(feedId.getColumnIndex());
        image.path = cursor.getString(localPath.getColumnIndex());
        image.cachePath = cursor.getString(ext_txt_6.getColumnIndex());
        image.setUrl(cursor.getString(url.getColumnIndex()));
        image.width =  cursor.getInt(width.getColumnIndex());
        image.height =  cursor.getInt(height.getColumnIndex());
        image.latitude = cursor.getDouble(latitude.getColumnIndex());
        image.longitude = cursor.getDouble(longitude.getColumnIndex());
        image.type = cursor.getString(address.getColumnIndex());
        image.cover = cursor.getString(photoTime.getColumnIndex());
        // takeTime wins when it is positive; otherwise exTakeTime is tried. If neither is above 0,
        // imageTime is not assigned here. For example, takeTime 0 and exTakeTime 1000 gives new
        // Date(1000).
        long timestamp = cursor.getLong(takeTime.getColumnIndex());
        if (timestamp > 0) image.imageTime = new Date(timestamp);
        else {
            timestamp = cursor.getLong(exTakeTime.getColumnIndex());
            if (timestamp > 0) image.imageTime = new Date(timestamp);
        }
        image.status = cursor.getInt(status.getColumnIndex());
        image.cropBeginTime = cursor.getLong(cropBegin.getColumnIndex());
        image.cropEndTime = cursor.getLong(cropEnd.getColumnIndex());
        image.exif = cursor.getString(exif.getColumnIndex());
        image.duration = cursor.getLong(ext_0.getColumnIndex());
        image.orgSts = cursor.getInt(ext_1.getColumnIndex());
        image.bucketName = cursor.getString(ext_txt_0.getColumnIndex());
        image.objectKey = cursor.getString(ext_txt_1.getColumnIndex());
        // Surfaces are stored as JSON text and rebuilt with GsonUtils, mirroring the toJson calls
        // in toContentValues.
        image.surface = GsonUtils.fromJson(cursor.getString(ext_txt_2.getColumnIndex()), SurfaceMO.class);
        image.gifSurface = GsonUtils.fromJson(cursor.getString(ext_txt_3.getColumnIndex()), SurfaceMO.class);
        image.mExistsTrace = cursor.getString(ext_txt_4.getColumnIndex());
        image.mediaId = cursor.getString(ext_txt_5.getColumnIndex());
        return image;
    }


    /**
     * Maps a MaltMediaMO to column values for insert or update. _id is never put, so an insert
     * gets an autoincrement id. latitude and longitude are put straight onto ContentValues rather
     * than through ContentValuesHelper.
     */
    public static ContentValues toContentValues(@NonNull MaltMediaMO image) {
        ContentValues values = new ContentValues();
        // localId is boxed with Long.valueOf, so the value handed to putLongIfNotNull is never
        // null.
        ContentValuesHelper.putLongIfNotNull(values, localId.name(), Long.valueOf(image.localId));
        ContentValuesHelper.putIfNotEmpty(values, feedId.name(), image.feedId);
        ContentValuesHelper.putIfNotEmpty(values, localPath.name(), image.path);
        ContentValuesHelper.putIfNotEmpty(values, ImageInfoTable.ext_txt_6.name(), image.cachePath);
        ContentValuesHelper.putString(values, url.name(), image.getUrl());
        ContentValuesHelper.putInteger(values, width.name(), image.width);
        ContentValuesHelper.putInteger(values, height.name(), image.height);
        values.put(latitude.name(), image.latitude);
        values.put(longitude.name(), image.longitude);
        ContentValuesHelper.putString(values, address.name(), image.type);
        ContentValuesHelper.putString(values, photoTime.name(), image.cover);
        ContentValuesHelper.putInteger(values, status.name(), image.status);
        ContentValuesHelper.putLong(values, cropBegin.name(), image.cropBeginTime);
        ContentValuesHelper.putLong(values, cropEnd.name(), image.cropEndTime);
        // Both time columns receive the same millisecond value, and parseMedia reads takeTime
        // first. With no imageTime neither key is added, so an update keeps whatever the row
        // already holds.
        if (image.imageTime != null){
            ContentValuesHelper.putLong(values, takeTime.name(), image.imageTime.getTime());
            ContentValuesHelper.putLong(values, exTakeTime.name(), image.imageTime.getTime());
        }
        ContentValuesHelper.putString(values, exif.name(), image.exif);
        ContentValuesHelper.putLong(values, ext_0.name(), image.duration);
        ContentValuesHelper.putInteger(values, ext_1.name(), image.orgSts);
        ContentValuesHelper.putString(values, ext_txt_0.name(), image.bucketName);
        ContentValuesHelper.putString(values, ext_txt_1.name(), image.objectKey);
        ContentValuesHelper.putString(values, ext_txt_2.name(), GsonUtils.toJson(image.surface));
        ContentValuesHelper.putString(values, ext_txt_3.name(), GsonUtils.toJson(image.gifSurface));
        ContentValuesHelper.putString(values, ext_txt_4.name(), image.mExistsTrace);
        ContentValuesHelper.putString(values, ext_txt_5.name(), image.mediaId);
        return values;
    }



    /**
     * Name used by getTableName and in every ALTER statement of addExtraColumns.
     */
    private static final String TABLE_NAME = "images";
    /**
     * Cache of column names, filled lazily by getColumnNames and shared by all of its callers.
     */
    private static String[] sColumns = null;

    /**
     * Returns the column names in declaration order. The array is built on the first call and that
     * same array is returned afterwards, so a caller that writes into it changes what later
     * callers receive.
     */
    public static String[] getColumnNames() {
        ImageInfoTable[] values = ImageInfoTable.values();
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

    /**
     * Returns the name plus the type; for example, status gives "status INTEGER NOT NULL DEFAULT
     * 0".
     */
    public String getColumnDefinition(){
        return name() + " " + mFieldType;
    }

    /**
     * The ordinal doubles as the cursor column index: _id is 0, localId 1, feedId 2, and so on.
     */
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
     * Joins every column definition with commas and no trailing comma, e.g. "_id INTEGER primary
     * key autoincrement,localId INTEGER,...". A comma goes only between entries, never after the
     * last.
     */
    private static String buildColumnDefinitions(){
        ImageInfoTable[] values = ImageInfoTable.values();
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

    /**
     * Adds 15 columns with ALTER TABLE ... ADD, each appended after the table's existing columns.
     * SQLite rejects adding a column that already exists, so this must only run on an images table
     * that lacks all of them, not on one built by getCreateTableSql. Because the appended columns
     * end up after the older ones, reading by ordinal relies on a getColumnNames projection rather
     * than the table's physical order.
     */
    public static void addExtraColumns(SQLiteDatabase db) {
        db.execSQL("alter table " + getTableName() + " add " + cropBegin.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + cropEnd.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_2.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_3.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_4.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_5.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_2.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_3.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_4.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_5.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_6.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_7.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_8.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_9.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_10.getColumnDefinition());
    }
}
