/*
 * Creates and upgrades the app's SQLite schema. onCreate builds every table for a fresh install.
 * onUpgrade applies version-gated steps in order: it creates the publish table, adds feed columns,
 * adds extension and business columns, and finally rebuilds feed and image rows for databases
 * older than the feed-column step. The rebuild reads qualifying feeds and their media into memory,
 * empties both tables, reinserts the feeds to get new local ids, then reinserts the media linked
 * to those ids.
 */
package com.lornelio.malt.db.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedVideoMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.db.tables.BabyInfoTable;
import com.lornelio.malt.db.tables.CommentInfoTable;
import com.lornelio.malt.db.tables.FaceCatalogTable;
import com.lornelio.malt.db.tables.FaceGroupTable;
import com.lornelio.malt.db.tables.FaceInfoTable;
import com.lornelio.malt.db.tables.FeedInfoTable;
import com.lornelio.malt.db.tables.GradeInfoTable;
import com.lornelio.malt.db.tables.ImageInfoTable;
import com.lornelio.malt.db.tables.LocalPhotoTable;
import com.lornelio.malt.db.tables.PraiseInfoTable;
import com.lornelio.malt.db.tables.PublishTable;
import com.lornelio.malt.db.tables.StatisticsTable;
import com.solnorio.android.common.Logger2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MaltDatabaseHelper extends SQLiteOpenHelper {

    public MaltDatabaseHelper(Context context) {

        // The database file is "malt_baby". Its stored version is compared with DbVersion.VERSION
        // to decide whether onCreate, onUpgrade or neither runs.
        super(context, "malt_baby", null, DbVersion.VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is new. Every table is created at the current schema,
        // so none of the onUpgrade steps apply.
        db.execSQL(FaceGroupTable.getCreateSql());
        db.execSQL(FaceCatalogTable.getCreateSql());
        db.execSQL(FaceInfoTable.getCreateSql());
        db.execSQL(BabyInfoTable.getCreateSql());
        db.execSQL(GradeInfoTable.getCreateSql());
        db.execSQL(FeedInfoTable.getCreateSql());
        db.execSQL(LocalPhotoTable.getCreateTableSql());
        db.execSQL(ImageInfoTable.getCreateTableSql());
        db.execSQL(CommentInfoTable.getCreateSql());
        db.execSQL(PraiseInfoTable.getCreateTableSql());
        db.execSQL(StatisticsTable.getCreateSql());
        db.execSQL(PublishTable.getCreateTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block is gated on oldVersion alone, so a database that skipped several releases
        // runs every missing step in sequence. For example, oldVersion 20190601 runs only the last
        // two table blocks, including the publish extra columns. oldVersion 20181001 runs every
        // step except the publish extra columns.
        if (oldVersion < 20181107) {
            db.execSQL(PublishTable.getCreateTableSql());
        }

        if (oldVersion < 20190524) {
            addFeedColumns(db);
        }

        if (oldVersion < 20190708) {
            ImageInfoTable.addExtraColumns(db);
            FeedInfoTable.addExtensionColumns(db);
        }

        if (oldVersion < 20200119) {
            FeedInfoTable.addBizColumns(db);
            // The table the first step creates for oldVersion < 20181107 has these columns already.
            if (oldVersion >= 20181107) {
                PublishTable.addExtraColumns(db);
            }
        }

        // Runs after the 20190708 and 20200119 table upgrades, so rows are read and rewritten with
        // those columns present. If any step throws, both feed and image tables are cleared.
        if (oldVersion < 20190524) {
            try {
                rebuildFeedTables(db);
            } catch (Exception e) {
                db.delete(FeedInfoTable.getTableName(), null, null);
                db.delete(ImageInfoTable.getTableName(), null, null);
            }
        }
    }

    /**
     * The order matters. Feeds and their media must be read before the deletes, and feeds must be
     * inserted before media because insertFeeds writes the new localId that each media row is
     * linked to. Rows whose status queryFeedsToMigrate does not select are deleted and not
     * restored.
     */
    private void rebuildFeedTables(SQLiteDatabase db) {
        List<FeedInfo> feedList = queryFeedsToMigrate(db);
        db.delete(FeedInfoTable.getTableName(), null, null);
        db.delete(ImageInfoTable.getTableName(), null, null);
        insertFeeds(db, feedList);
        insertFeedMedia(db, feedList);
    }

    /**
     * Adds columns to the feed table.
     */
    private void addFeedColumns(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            db.execSQL("alter table " + FeedInfoTable.getTableName() + " add " + FeedInfoTable.mediaAddress.columnDefinition());
            db.execSQL("alter table " + FeedInfoTable.getTableName() + " add " + FeedInfoTable.ext_4.columnDefinition());
            db.execSQL("alter table " + FeedInfoTable.getTableName() + " add " + FeedInfoTable.ext_txt_4.columnDefinition());
            db.execSQL("alter table " + FeedInfoTable.getTableName() + " add " + FeedInfoTable.ext_txt_5.columnDefinition());
            db.execSQL("alter table " + FeedInfoTable.getTableName() + " add " + FeedInfoTable.ext_txt_6.columnDefinition());
            db.execSQL("alter table " + FeedInfoTable.getTableName() + " add " + FeedInfoTable.ext_txt_7.columnDefinition());
            db.execSQL("alter table " + FeedInfoTable.getTableName() + " add " + FeedInfoTable.ext_txt_8.columnDefinition());
            db.execSQL("alter table " + FeedInfoTable.getTableName() + " add " + FeedInfoTable.ext_txt_9.columnDefinition());
            db.execSQL("alter table " + FeedInfoTable.getTableName() + " add " + FeedInfoTable.ext_txt_10.columnDefinition());
            db.setTransactionSuccessful();
        } catch (SQLException igonred) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 迁移旧版本数据
     */
    private void insertFeeds(SQLiteDatabase db, List<FeedInfo> feedList) {
        if (feedList.size() == 0) {
            return;
        }
        db.beginTransaction();
        try {
            for (FeedInfo feedInfo : feedList) {
                // Feeds stored without a user id are written under the id returned by
                // ApiApplication.getUserId_2().
                String userId = TextUtils.isEmpty(feedInfo.userId) ? ApiApplication.getUserId_2() : feedInfo.userId;
                // Every migrated feed is written back with status 1, including feeds that were
                // read with the other selected status.
                feedInfo.status = 1;
                ContentValues values = FeedInfoTable.toContentValues(feedInfo, userId);
                // Overwrites the in-memory localId with the new row id, or -1 if the insert fails.
                // insertFeedMedia relies on this value to link media rows.
                feedInfo.localId = db.insertWithOnConflict(FeedInfoTable.getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 迁移旧版本数据
     */
    private void insertFeedMedia(SQLiteDatabase db, List<FeedInfo> feedList) {
        if (feedList.size() == 0) {
            return;
        }
        db.beginTransaction();
        try {
            for (FeedInfo feedInfo : feedList) {
                // A video feed that has a video object gets its mediaList replaced by a single
                // entry built from that video. Any media rows loaded for that feed are discarded.
                if (feedInfo.isVideoType() && feedInfo.video != null) {
                    feedInfo.mediaList = new ArrayList<>();
                    feedInfo.mediaList.add(convertVideoToMedia(feedInfo.video));
                }
                if (feedInfo.mediaList != null && feedInfo.mediaList.size() > 0) {
                    for (MaltMediaMO mediaMO : feedInfo.mediaList) {
                        // Re-links each media row to the feed's new localId and keeps its feedId.
                        // Status is reset to 1, as for the feeds.
                        mediaMO.localId = feedInfo.localId;
                        mediaMO.feedId = feedInfo.feedId;
                        mediaMO.status = 1;
                        ContentValues values = ImageInfoTable.toContentValues(mediaMO);
                        db.insertWithOnConflict(ImageInfoTable.getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Copies the video's size, location, storage keys, paths, duration and trim times into a media
     * object of the VIDEO type.
     */
    public static MaltMediaMO convertVideoToMedia(FeedVideoMO video) {
        MaltMediaMO media = new MaltMediaMO();
        media.width = video.width;
        media.height = video.height;
        // A missing capture time falls back to the current time, so the media object always
        // carries one.
        if (video.imageTime != null) {
            media.imageTime = video.imageTime;
        } else {
            media.imageTime = new Date();
        }
        media.mediaId = video.mediaId;
        media.setUrl(video.getPlayUrl());
        media.cover = video.cover;
        media.bucketName = video.bucketName;
        media.objectKey = video.objectKey;
        media.path = video.localPath;
        media.cutPath = video.cutPath;

        media.latitude = video.latitude;
        media.longitude = video.longitude;
        media.duration = video.duration;
        media.cropBeginTime = video.cropBeginTime;
        media.cropEndTime = video.cropEndTime;
        media.type = MediumTypeEnum.VIDEO.code;

        // An original video is marked compressed. Otherwise the media object's default compression
        // state is left unchanged.
        if (video.isOriginal()) {
            media.setCompressed(true);
        }

        return media;
    }

    private List<FeedInfo> queryFeedsToMigrate(SQLiteDatabase db) {
        List<FeedInfo> records = new ArrayList<>();
        // Selects feeds whose status is either of the two values below, ordered from the oldest
        // recordTime, and attaches each feed's media from the image table.
        String where = FeedInfoTable.status.name() + " = ? or " + FeedInfoTable.status.name() + " = ?";
        String[] selectionArgs = new String[]{"1", "6668"};
        Cursor cursor = null;
        try {
            cursor = db.query(FeedInfoTable.getTableName(), FeedInfoTable.getColumns(), where, selectionArgs, null, null,
                    FeedInfoTable.recordTime.name() + " asc");
            while (cursor.moveToNext()) {
                FeedInfo feed = FeedInfoTable.fromCursor(cursor);
                records.add(feed);
                // Runs one media query per feed while the feed cursor is still open.
                feed.mediaList = queryMediaFor(db, feed.localId, feed.feedId);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    private List<MaltMediaMO> queryMediaFor(SQLiteDatabase db, long localId, String feedId) {
        List<MaltMediaMO> records = new ArrayList<>();
        // Media are matched by feedId when the feed has one, and otherwise by its localId turned
        // into a string. For example, a feed with an empty feedId and localId 7 matches rows where
        // localId = "7".
        String whereColumn = (TextUtils.isEmpty(feedId) ? ImageInfoTable.localId : ImageInfoTable.feedId).name();
        String where = whereColumn + " = ? ";
        String[] selectionArgs = TextUtils.isEmpty(feedId) ? new String[]{localId + ""} : new String[]{feedId};
        Cursor cursor = null;
        try {
            cursor = db.query(ImageInfoTable.getTableName(), ImageInfoTable.getColumnNames(), where, selectionArgs, null, null,
                    ImageInfoTable._id.name() + " ASC");
            while (cursor.moveToNext()) {
                records.add(ImageInfoTable.parseMedia(cursor));
            }
        } catch (Exception e) {
            Logger2.error("DBIMHelper", ImageInfoTable.getTableName(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

}
