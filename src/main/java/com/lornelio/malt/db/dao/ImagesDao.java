/*
 * Reads and writes image rows in ImageInfoTable for media that belong either to a remote feed
 * (feedId) or to a local record (localId). Lookups go through findByFeedIdAndUrl and
 * findByLocalIdAndPath, which return the first matching row or null. The update methods use them
 * to find a row id when the media has no id of its own. Write methods copy the target feedId or
 * localId onto each MaltMediaMO before building ContentValues, so the caller's objects are changed
 * in place.
 */
package com.lornelio.malt.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.db.tables.BaseTable;
import com.lornelio.malt.db.tables.ImageInfoTable;
import com.lornelio.malt.db.util.DbManager;
import com.lornelio.malt.db.util.DbTask;
import com.solnorio.android.common.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ImagesDao extends BaseTable<MaltMediaMO> {

    /**
     * Delegates to findByFeedIdAndUrl, so an empty feedId or url yields null without a query.
     */
    @Nullable
    public static MaltMediaMO findByFeedAndUrl(String feedId, String url) {
        return findByFeedIdAndUrl(feedId, url);
    }

    /**
     * When feedId is empty, rows are filtered by localId; otherwise they are filtered by feedId
     * alone and localId is ignored. For example, ("" feed, localId 42) queries the localId column
     * with "42", while (localId 42, feed "f1") queries the feedId column with "f1". Rows come back
     * in ascending _id order.
     */
    @NonNull
    public static List<MaltMediaMO> listByFeedOrLocalId(long localId, String feedId) {
        DbManager dbManager = DbManager.getInstance();
        List<MaltMediaMO> result = new ArrayList<>();
        Cursor cursor = null;

        String selection = (TextUtils.isEmpty(feedId) ? ImageInfoTable.localId.name() : ImageInfoTable.feedId.name()) + " = ? ";
        String[] selectionArgs = (TextUtils.isEmpty(feedId) ? new String[] {localId + ""} : new String[] {feedId});

        String order = ImageInfoTable._id.name() + " ASC";

        // Any exception from the query or from parsing is logged and swallowed, so the caller gets
        // the rows parsed so far, possibly an empty list, instead of an error.
        try {
            cursor = dbManager.query(ImageInfoTable.getTableName(), ImageInfoTable.getColumnNames(), selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                result.add(ImageInfoTable.parseMedia(cursor));
            }
        } catch (Exception e) {
            Logger2.error("ImagesDAO", ImageInfoTable.getTableName(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Only updates, never inserts. A media with a positive id targets that id directly without a
     * lookup. Otherwise the row is found by feed and url, and when none matches, nothing is
     * written and false is returned.
     */
    public static boolean upsertByFeed(String feedId, MaltMediaMO mediaMO) {
        MaltMediaMO temp = null;
        if (mediaMO.id > 0) {
            temp = new MaltMediaMO(mediaMO.id);
        } else {
            temp = findByFeedAndUrl(feedId, mediaMO.getUrl());
        }
        // Filled in before toContentValues so the written row carries the feed; a feedId already
        // set on the media is kept even if it differs from the argument.
        if (TextUtils.isEmpty(mediaMO.feedId)) {
            mediaMO.feedId = feedId;
        }
        ContentValues contentValues = ImageInfoTable.toContentValues(mediaMO);
        if (temp != null) {
            String whereClause = ImageInfoTable._id.name() + " = ? ";
            String[] whereArgs = new String[] {temp.id + ""};
            return update(ImageInfoTable.getTableName(), contentValues, whereClause, whereArgs);
        }
        return false;
    }


    /**
     * A null media returns false. The media's localId is forced to the target, then the row is
     * found by the media's own id when positive, or else by localId and path. Without a match,
     * nothing is inserted and false is returned.
     */
    public static boolean upsertByLocalId(long localId, MaltMediaMO mediaMO) {
        if (mediaMO == null) {
            return false;
        }
        if (mediaMO.localId != localId) {
            Logger2.warn("ImagesDAO", "localId not same, target -> " + localId + " source -> " + mediaMO.localId);
            mediaMO.localId = localId;
        }
        MaltMediaMO temp = null;
        if (mediaMO.id > 0) {
            temp = new MaltMediaMO(mediaMO.id);
        } else {
            temp = findByLocalIdAndPath(localId, mediaMO.path);
        }

        ContentValues contentValues = ImageInfoTable.toContentValues(mediaMO);
        if (temp != null) {
            String whereClause = ImageInfoTable._id.name() + " = ? ";
            String[] whereArgs = new String[] {temp.id + ""};
            return update(ImageInfoTable.getTableName(), contentValues, whereClause, whereArgs);
        }
        return false;
    }

    /**
     * A null or empty list returns false without opening a transaction; otherwise the result is
     * whatever runInTransaction hands back for the task.
     */
    public static boolean updateAllByLocalId(long localId, List<MaltMediaMO> mediaList){
        if (mediaList == null || mediaList.size() == 0) return false;
        return DbManager.getInstance().runInTransaction(new DbTask<Boolean>() {
            @Override
            public Boolean run() {
                return updateListByLocalId(mediaList,localId);
            }
        });
    }

    /**
     * Resolves each item the same way as upsertByLocalId, but ignores update results and skips
     * items with no matching row, so the task returns true once the loop finishes. The raw List
     * parameter is cast to List<MaltMediaMO> for the loop.
     */
    private static Boolean updateListByLocalId(List mediaList, long localId){
        for (MaltMediaMO mediaMO : (List<MaltMediaMO>) mediaList) {
            if (mediaMO.localId != localId) {
                Logger2.warn("ImagesDAO", "localId not same, target -> " + localId + " source -> " + mediaMO.localId);
                mediaMO.localId = localId;
            }
            MaltMediaMO temp = null;
            if (mediaMO.id > 0) {
                temp = new MaltMediaMO(mediaMO.id);
            } else {
                temp = findByLocalIdAndPath(localId, mediaMO.path);
            }
            ContentValues contentValues = ImageInfoTable.toContentValues(mediaMO);
            if (temp != null) {
                String whereClause = ImageInfoTable._id.name() + " = ? ";
                String[] whereArgs = new String[]{temp.id + ""};
                update(ImageInfoTable.getTableName(), contentValues, whereClause, whereArgs);
            }
        }
        return true;
    }

    /**
     * Inserts every item as a new row inside one transaction, after forcing its localId. There is
     * no lookup, so saving the same media twice yields two rows, and per-row insert results are
     * not checked.
     */
    public static void insert(long localId, List<MaltMediaMO> mediaList) {
        if (mediaList == null || mediaList.size() == 0) return;
        DbManager.getInstance().runInTransaction(new DbTask<Boolean>() {
            @Override
            public Boolean run() {
                for (MaltMediaMO mediaMO : mediaList) {
                    if (mediaMO.localId != localId) {
                        Logger2.warn("ImagesDAO", "localId not same, target -> " + localId + " source -> " + mediaMO.localId);
                        mediaMO.localId = localId;
                    }
                    ContentValues cv = ImageInfoTable.toContentValues(mediaMO);
                    insert(ImageInfoTable.getTableName(), cv);
                }
                return true;
            }
        });
    }

    /**
     * Sets each media's feedId to the argument unconditionally, even when the argument is empty,
     * and returns the transaction's result.
     */
    public static boolean insert(String feedId, List<MaltMediaMO> mediaList) {
        if (mediaList == null || mediaList.size() == 0) {
            return false;
        }
        boolean result = DbManager.getInstance().runInTransaction(new DbTask<Boolean>() {
            @Override
            public Boolean run() {
                for (MaltMediaMO mediaMO : mediaList) {
                    mediaMO.feedId = feedId;
                    ContentValues cv = ImageInfoTable.toContentValues(mediaMO);
                    insert(ImageInfoTable.getTableName(), cv);
                }
                return true;
            }
        });
        return result;
    }

    /**
     * An empty list returns before anything is deleted, so existing rows are kept. Otherwise, rows
     * for a non-empty feedId and for a positive localId are deleted first, outside the
     * transaction, and the new rows are then inserted inside it; inserted rows keep their own
     * feedId.
     */
    public static void replaceByFeedAndLocal(String feedId, long localId, List<MaltMediaMO> mediaList) {
        if (mediaList == null || mediaList.size() == 0) return;
        if (!TextUtils.isEmpty(feedId)) {
            delete(ImageInfoTable.getTableName(), ImageInfoTable.feedId.name(), feedId);
        }
        // A localId of 0 or less skips this delete, yet the loop below still stamps that value
        // onto every media.
        if (localId > 0) {
            delete(ImageInfoTable.getTableName(), ImageInfoTable.localId.name(), localId + "");
        }
        DbManager.getInstance().runInTransaction(new DbTask<Boolean>() {
            @Override
            public Boolean run() {
                for (MaltMediaMO mediaMO : mediaList) {
                    if (mediaMO.localId != localId) {
                        Logger2.warn("ImagesDAO", "localId not same, target -> " + localId + " source -> " + mediaMO.localId);
                        mediaMO.localId = localId;
                    }
                    ContentValues cv = ImageInfoTable.toContentValues(mediaMO);
                    insert(ImageInfoTable.getTableName(), cv);
                }
                return true;
            }
        });
    }

    /**
     * Differs from replaceByFeedAndLocal in three ways: an empty list returns true, a non-empty
     * feedId is also stamped on each media, and no transaction is used. The first insert returning
     * a negative value ends the loop with false, leaving the deletes and earlier inserts in place.
     */
    public static boolean replaceAllByFeedAndLocal(String feedId, long localId, List<MaltMediaMO> mediaList) {
        if (mediaList == null || mediaList.size() == 0) return true;
        if (!TextUtils.isEmpty(feedId)) {
            delete(ImageInfoTable.getTableName(), ImageInfoTable.feedId.name(), feedId);
        }
        if (localId > 0) {
            delete(ImageInfoTable.getTableName(), ImageInfoTable.localId.name(), localId + "");
        }
        for (MaltMediaMO mediaMO : mediaList) {
            if (mediaMO.localId != localId) {
                Logger2.warn("ImagesDAO", "localId not same, target -> " + localId + " source -> " + mediaMO.localId);
                mediaMO.localId = localId;
            }
            if (!TextUtils.isEmpty(feedId)) {
                mediaMO.feedId = feedId;
            }
            ContentValues cv = ImageInfoTable.toContentValues(mediaMO);
            long r = insert(ImageInfoTable.getTableName(), cv);
            if (r < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Marks each media with status 1, then updates the row found by id, or by localId and path,
     * and inserts a new row when none matches. The first failed update or negative insert result
     * returns false, and items written before it stay written.
     */
    public static boolean upsertAllByLocalId(long localId, List<MaltMediaMO> mediaList) {
        if (mediaList == null || mediaList.size() == 0) return true;
        for (MaltMediaMO mediaMO : mediaList) {
            if (mediaMO.localId != localId) {
                Logger2.warn("ImagesDAO", "localId not same, target -> " + localId + " source -> " + mediaMO.localId);
                mediaMO.localId = localId;
            }
            mediaMO.status = 1;
            MaltMediaMO temp = null;
            if (mediaMO.id > 0) {
                temp = new MaltMediaMO(mediaMO.id);
            } else {
                temp = findByLocalIdAndPath(localId, mediaMO.path);
            }

            ContentValues contentValues = ImageInfoTable.toContentValues(mediaMO);
            if (temp != null) {
                String whereClause = ImageInfoTable._id.name() + " = ? ";
                String[] whereArgs = new String[] {temp.id + ""};
                if (!update(ImageInfoTable.getTableName(), contentValues, whereClause, whereArgs)) {
                    return false;
                }
            } else {
                long r = insert(ImageInfoTable.getTableName(), contentValues);
                if (r < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Deletes one row per media, matched by its id, inside a single transaction; a null or empty
     * list returns false.
     */
    public static boolean delete(List<MaltMediaMO> mediaList) {
        if (mediaList == null || mediaList.size() == 0) {
            return false;
        }
        boolean result = DbManager.getInstance().runInTransaction(new DbTask<Boolean>() {
            @Override
            public Boolean run() {
                for (MaltMediaMO mediaMO : mediaList) {
                    delete(ImageInfoTable.getTableName(), ImageInfoTable._id.name(), mediaMO.id + "");
                }
                return true;
            }
        });
        return result;
    }

    /**
     * Returns the first row matching both localId and localPath, or null. Unlike
     * listByFeedOrLocalId, query exceptions are not caught here, so they reach the caller,
     * including the upsert methods.
     */
    @Nullable
    public static MaltMediaMO findByLocalIdAndPath(long localId, String filePath) {
        DbManager dbManager = DbManager.getInstance();
        MaltMediaMO result = null;
        Cursor cursor = null;

        String selection = ImageInfoTable.localId.name() + " = ? and " + ImageInfoTable.localPath.name() + " = ? ";
        String[] selectionArgs = new String[] {localId + "", filePath};

        try {
            cursor = dbManager.query(ImageInfoTable.getTableName(), ImageInfoTable.getColumnNames(), selection, selectionArgs);
            while (cursor.moveToNext()) {
                result = ImageInfoTable.parseMedia(cursor);
                break;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * An empty feedId or url returns null before any query; otherwise the first row matching both
     * is parsed, and exceptions propagate.
     */
    @Nullable
    public static MaltMediaMO findByFeedIdAndUrl(String feedId, String url) {
        DbManager dbManager = DbManager.getInstance();
        MaltMediaMO result = null;
        if (TextUtils.isEmpty(feedId) || TextUtils.isEmpty(url)) {
            return null;
        }
        Cursor cursor = null;

        String selection = ImageInfoTable.feedId.name() + " = ? and " + ImageInfoTable.url.name() + " = ? ";
        String[] selectionArgs = new String[] {feedId, url};

        try {
            cursor = dbManager.query(ImageInfoTable.getTableName(), ImageInfoTable.getColumnNames(), selection, selectionArgs);
            while (cursor.moveToNext()) {
                result = ImageInfoTable.parseMedia(cursor);
                break;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

}
