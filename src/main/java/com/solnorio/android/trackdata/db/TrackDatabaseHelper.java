/*
 * Stores tracking events waiting for upload in the events table of track_data.db, one row per
 * event with an autoincrement _id. A version change drops and recreates the table, discarding
 * unsent rows.
 */
package com.solnorio.android.trackdata.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打点数据库：保存待上报的打点事件（events表），上报成功后按_id删除。
 */
public class TrackDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "track_data.db";
    /**
     * Raising this number runs onUpgrade on existing installs, which empties the event store.
     */
    private static final int DB_VERSION = 1;

    public TrackDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite never reuse the _id of a deleted row, so ids keep rising in
        // insertion order across uploads and deletes. Columns are created as text or integer only.
        db.execSQL("create table if not exists events ("
                + "_id integer primary key autoincrement,"
                + "eventType text, sessionId text, bizId text, bizType text, ip text,"
                + "time integer, wifi integer, userId text, pageId text, parentPageId text,"
                + "spm text, referrerEventId text, ext text, _index text, eventId text,"
                + "deviceOrientation integer, domain text, longitude text, latitude text,"
                + "page text, queryParameters text, referrerPageId text, userAgent text,"
                + "os text, osVersion text, language text, screenHeight integer, screenWidth integer,"
                + "deviceId text, deviceBrand text, deviceModel text, clientVersion text,"
                + "imei text, idfa text, androidId text, platform text, ext_txt_0 text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists events");
        onCreate(db);
    }
}
