/*
 * Describes the "feed_data" SQLite table, whose rows pair one media item with the baby, grade,
 * dooluu record and organization it is published for. The three toContentValues methods build a
 * row from a MaltMediaMO plus those context objects. Each context object is stored as an id column
 * and a serialized text column, while the organization is stored only as text. parsePublishData
 * reads a row back into PublishData by column ordinal. addExtraColumns appends later columns to a
 * table created without them.
 */
package com.lornelio.malt.db.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OrgInfoMO;
import com.lornelio.malt.api.model.PublishData;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.db.util.ContentValuesHelper;

/**
 *
 * 发布表
 *
 */
public enum PublishTable {
    /**
     * _id is neither written nor read here; userId and pictureType are written but not read back
     * by parsePublishData.
     */
    _id("INTEGER primary key autoincrement"),
    // 用户id
    userId("INTEGER"),
    // 图片路径
    path("TEXT"),
    // 压缩后图片路径
    cmpPath("TEXT"),
    // 切割后图片路径
    cutPath("TEXT"),
    // 图片宽度
    width("INTEGER"),
    // 图片高度
    height("INTEGER"),
    // 图片时长
    duration("INTEGER"),
    // 切割开始时间
    cutBegin("INTEGER"),
    // 切割结束时间
    cutEnd("INTEGER"),
    // 图片类型
    mimeType("INTEGER"),
    // 图片类型
    pictureType("TEXT"),
    // 图片url
    url("TEXT"),
    // 图片拍摄时间
    takeTime("INTEGER"),
    // 创建时间
    createTime("INTEGER"),
    // 图片拍摄纬度
    latitude("REAL"),
    // 图片拍摄经度
    longitude("REAL"),
    // 图片状态
    status("INTEGER NOT NULL DEFAULT 0"),
    // 宝宝id
    babyId("INTEGER"),
    // 宝宝数据
    baby("TEXT"),
    // 班级id
    gradeId("INTEGER"),
    // 班级数据
    grade("TEXT"),
    // dooluu id
    dooluuId("INTEGER"),
    // dooluu数据
    dooluu("TEXT"),
    // 原图状态
    ext_0("INTEGER"),
    ext_1("INTEGER"),
    ext_2("INTEGER"),
    ext_3("INTEGER"),
    ext_4("INTEGER"),
    ext_5("INTEGER"),
    ext_6("INTEGER"),
    ext_7("INTEGER"),
    ext_8("INTEGER"),
    ext_9("INTEGER"),
    /**
     * ext_0 holds the original-image flag as 1 or 0; ext_1 to ext_10 are not mapped here.
     */
    ext_10("INTEGER"),
    // org信息
    ext_txt_0("TEXT"),
    // 存在记录
    ext_txt_1("TEXT"),
    // mediaId信息
    ext_txt_2("TEXT"),
    ext_txt_3("TEXT"),
    ext_txt_4("TEXT"),
    ext_txt_5("TEXT"),
    ext_txt_6("TEXT"),
    ext_txt_7("TEXT"),
    ext_txt_8("TEXT"),
    ext_txt_9("TEXT"),
    /**
     * ext_txt_0 holds organization JSON, ext_txt_1 holds mExistsTrace and ext_txt_2 holds mediaId;
     * ext_txt_3 to ext_txt_10 are not mapped.
     */
    ext_txt_10("TEXT"),
    ;


    private String mFieldType;

    PublishTable(String type) {
        mFieldType = type;
    }

    /**
     * Reads a row by ordinal, so the cursor needs the declared column order, e.g. from
     * getColumnNames(). Context objects are rebuilt from their text columns: BabyMO, GradeMO and
     * OrgInfoMO through their String constructors, and DoluNmMO through GsonUtils.
     */
    public static final PublishData parsePublishData(Cursor cursor) {
        PublishData publish = new PublishData();
        publish.babyId = cursor.getLong(babyId.getColumnIndex());
        publish.baby = new BabyMO(cursor.getString(baby.getColumnIndex()));
        publish.gradeId = cursor.getLong(gradeId.getColumnIndex());
        publish.grade = new GradeMO(cursor.getString(grade.getColumnIndex()));
        publish.doluNmId = cursor.getLong(dooluuId.getColumnIndex());
        publish.doluNm = GsonUtils.fromJson(cursor.getString(dooluu.getColumnIndex()), DoluNmMO.class);
        publish.organization = new OrgInfoMO(cursor.getString(ext_txt_0.getColumnIndex()));
        // orgId comes from the parsed organization rather than from a column of its own, since the
        // table keeps the organization only as ext_txt_0 text.
        publish.orgId = publish.organization.id;
        publish.path = cursor.getString(PublishTable.path.getColumnIndex());
        publish.mExistsTrace = cursor.getString(ext_txt_1.getColumnIndex());
        publish.mediaId = cursor.getString(ext_txt_2.getColumnIndex());
        publish.cmpPath = cursor.getString(cmpPath.getColumnIndex());
        publish.cutPath = cursor.getString(cutPath.getColumnIndex());
        publish.url = cursor.getString(url.getColumnIndex());
        publish.width = cursor.getInt(width.getColumnIndex());
        publish.height = cursor.getInt(height.getColumnIndex());
        publish.duration = cursor.getLong(duration.getColumnIndex());
        publish.cutBegin = cursor.getLong(cutBegin.getColumnIndex());
        publish.cutEnd = cursor.getLong(cutEnd.getColumnIndex());
        publish.mimeType = cursor.getString(mimeType.getColumnIndex());
        // Coordinates are assigned only when the column is not SQL NULL, so a row without a
        // location leaves PublishData's latitude and longitude as they were after construction.
        if(!cursor.isNull(latitude.getColumnIndex()))
            publish.latitude = cursor.getDouble(latitude.getColumnIndex());
        if(!cursor.isNull(longitude.getColumnIndex()))
            publish.longitude = cursor.getDouble(longitude.getColumnIndex());
        publish.takeTime =  cursor.getLong(takeTime.getColumnIndex());
        publish.createTime =  cursor.getLong(createTime.getColumnIndex());
        publish.status =  cursor.getInt(status.getColumnIndex());
        // ext_0 is the 1 or 0 written from image.isOriginal() in toContentValuesAll.
        publish.orgSts =  cursor.getInt(ext_0.getColumnIndex());
        return publish;
    }


    /**
     * Variant for a dooluu record: it passes org as null, so ext_txt_0 stays out of the values.
     */
    public static ContentValues toContentValuesWithDoluNm(@NonNull MaltMediaMO image,
                                                          BabyMO baby, GradeMO grade, DoluNmMO mr) {
        return toContentValuesAll(image, baby, grade, mr, null);
    }

    /**
     * Variant for an organization: it passes the dooluu record as null, so dooluuId and dooluu
     * stay out of the values.
     */
    public static ContentValues toContentValuesWithOrg(MaltMediaMO image,
                                                       BabyMO baby, GradeMO grade, OrgInfoMO org) {
        return toContentValuesAll(image, baby, grade, null, org);
    }


    /**
     * Builds the values for one media item. A null context object contributes no keys. When
     * present, baby, grade and the dooluu record put their id in an id column and their serialized
     * form in a text column; a non-null org puts only its JSON into ext_txt_0. For example, a
     * non-null grade sets both gradeId and grade. _id is never put, leaving it to autoincrement.
     */
    public static ContentValues toContentValuesAll(MaltMediaMO image,
                                                   BabyMO baby, GradeMO grade, DoluNmMO mr, OrgInfoMO org) {
        ContentValues values = new ContentValues();
        // userId comes from ApiApplication.getUserId_2() at call time, not from the media object.
        ContentValuesHelper.putIfNotEmpty(values, userId.name(), ApiApplication.getUserId_2());
        if(null != baby) {
            ContentValuesHelper.putLongIfNotNull(values, babyId.name(), Long.valueOf(baby.id));
            ContentValuesHelper.putIfNotEmpty(values, PublishTable.baby.name(), baby.toJson());
        }
        if(null != grade) {
            ContentValuesHelper.putLongIfNotNull(values, gradeId.name(), Long.valueOf(grade.id));
            ContentValuesHelper.putIfNotEmpty(values, PublishTable.grade.name(), grade.toJsonString());
        }
        if(null != mr) {
            ContentValuesHelper.putLongIfNotNull(values, dooluuId.name(), Long.valueOf(mr.getId()));
            ContentValuesHelper.putIfNotEmpty(values, dooluu.name(), mr.getFormattedInfo());
        }

        if(null != org)
            ContentValuesHelper.putIfNotEmpty(values, ext_txt_0.name(), org.toJson());

        ContentValuesHelper.putIfNotEmpty(values, path.name(), image.path);
        ContentValuesHelper.putString(values, ext_txt_1.name(), image.mExistsTrace);
        ContentValuesHelper.putString(values, ext_txt_2.name(), image.mediaId);
        ContentValuesHelper.putIfNotEmpty(values, cmpPath.name(), image.compressPath);
        ContentValuesHelper.putIfNotEmpty(values, cutPath.name(), image.cutPath);
        ContentValuesHelper.putIfNotEmpty(values, url.name(), image.getUrl());
        ContentValuesHelper.putInteger(values, width.name(), image.width);
        ContentValuesHelper.putInteger(values, height.name(), image.height);
        ContentValuesHelper.putLong(values, duration.name(), image.duration);
        ContentValuesHelper.putLong(values, cutBegin.name(), image.cropBeginTime);
        ContentValuesHelper.putLong(values, cutEnd.name(), image.cropEndTime);
        // image.type goes into mimeType and image.mediaType into pictureType. parsePublishData
        // reads mimeType back as a string.
        ContentValuesHelper.putString(values, mimeType.name(), image.type);
        ContentValuesHelper.putString(values, pictureType.name(), image.mediaType);
        ContentValuesHelper.putDouble(values, latitude.name(), image.latitude);
        ContentValuesHelper.putDouble(values, longitude.name(), image.longitude);
        // takeTime uses image.getTimestampMillis(). createTime is put only when image.createTime
        // is non-null.
        ContentValuesHelper.putLong(values, takeTime.name(), image.getTimestampMillis());
        if(null != image.createTime)
            ContentValuesHelper.putLong(values, createTime.name(), image.createTime.getTime());
        // The original flag is stored as 1 or 0 in ext_0 and read back as orgSts.
        ContentValuesHelper.putInteger(values, ext_0.name(), image.isOriginal() ? 1 : 0);
        return values;
    }



    private static final String TABLE_NAME = "feed_data";
    private static String[] sColumns = null;

    /**
     * Column names in declaration order, built on the first call; the same array is returned
     * afterwards.
     */
    public static String[] getColumnNames() {
        PublishTable[] values = PublishTable.values();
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
     * Comma-joins every definition, with no trailing comma, for getCreateTableSql.
     */
    private static String buildColumnDefinitions(){
        PublishTable[] values = PublishTable.values();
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
     * Adds 17 columns through ALTER TABLE ... ADD: dooluuId, dooluu, ext_3 to ext_10 and ext_txt_4
     * to ext_txt_10. SQLite fails on a column name that already exists, so this only fits a
     * feed_data table that has none of them. The appended columns land after the existing ones, so
     * reading by ordinal relies on the getColumnNames projection.
     */
    public static void addExtraColumns(SQLiteDatabase db) {
        db.execSQL("alter table " + getTableName() + " add " + dooluuId.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + dooluu.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_3.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_4.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_5.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_6.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_7.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_8.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_9.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_10.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_4.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_5.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_6.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_7.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_8.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_9.getColumnDefinition());
        db.execSQL("alter table " + getTableName() + " add " + ext_txt_10.getColumnDefinition());
    }

}
