/*
 * Describes the "photos" SQLite table as an enum of columns and maps its rows to and from
 * LocalPhotoInfo. It uses the same ordinal-as-index scheme: parseLocalPhoto reads by ordinal, so
 * queries need getColumnNames() or the declared column order.
 */
package com.lornelio.malt.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.lornelio.malt.db.model.LocalPhotoInfo;
import com.lornelio.malt.db.util.ContentValuesHelper;

/**
 *
 * 本地相册表
 *
 */
public enum  LocalPhotoTable {
    _id("INTEGER primary key autoincrement"),
    // 本地路径
    photoFile("TEXT"),
    // 扫描状态
    scan("INTEGER"),
    // 上传状态
    upload("INTEGER"),
    // 拍摄时间
    takeTime("INTEGER"),
    // 创建时间
    createTime("INTEGER"),
    ext_0("INTEGER"),
    ext_1("INTEGER"),
    ext_txt_0("TEXT"),
    ext_txt_1("TEXT"),
    /**
     * ext_0, ext_1, ext_txt_0 and ext_txt_1 are created with the table but are not read or written
     * by the mappings here.
     */
    ;


    private String mFieldType;

    LocalPhotoTable(String type) {
        mFieldType = type;
    }

    /**
     * scan and upload fill scanStatus and uploadStatus; the ext columns are skipped.
     */
    public static final LocalPhotoInfo parseLocalPhoto(Cursor cursor) {
        LocalPhotoInfo photo = new LocalPhotoInfo();
        photo.id = cursor.getInt(_id.getColumnIndex());
        photo.photoFile = cursor.getString(photoFile.getColumnIndex());
        photo.scanStatus = cursor.getInt(scan.getColumnIndex());
        photo.uploadStatus = cursor.getInt(upload.getColumnIndex());
        photo.takeTime = cursor.getLong(takeTime.getColumnIndex());
        photo.createTime = cursor.getLong(createTime.getColumnIndex());
        return photo;
    }


    /**
     * Unlike ImageInfoTable.toContentValues, this method can supply _id, passing info.id through
     * putLongIfPositive.
     */
    public static ContentValues toContentValues(@NonNull LocalPhotoInfo info) {
        ContentValues values = new ContentValues();
        ContentValuesHelper.putLongIfPositive(values, _id.name(), info.id);
        ContentValuesHelper.putString(values, photoFile.name(), info.photoFile);
        ContentValuesHelper.putIntegerIfNotNull(values, scan.name(), info.scanStatus);
        // uploadStatus is written only when it is above 0, so a value of 0 or less leaves the
        // upload key out and an update keeps the stored status. For example, uploadStatus 2 writes
        // upload=2, while uploadStatus 0 writes nothing.
        if(info.uploadStatus > 0) ContentValuesHelper.putIntegerIfNotNull(values, upload.name(), info.uploadStatus);
        ContentValuesHelper.putLongIfNotNull(values, takeTime.name(), info.takeTime);
        ContentValuesHelper.putLongIfNotNull(values, createTime.name(), info.createTime);
        return values;
    }



    private static final String TABLE_NAME = "photos";
    private static String[] sColumns = null;

    /**
     * Built once on the first call and then shared, in declaration order: _id, photoFile, scan,
     * upload, takeTime, createTime, ext_0, ext_1, ext_txt_0, ext_txt_1.
     */
    public static String[] getColumnNames() {
        LocalPhotoTable[] values = LocalPhotoTable.values();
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
     * Comma-joins the ten column definitions in declaration order for getCreateTableSql.
     */
    private static String buildColumnDefinitions(){
        LocalPhotoTable[] values = LocalPhotoTable.values();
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
