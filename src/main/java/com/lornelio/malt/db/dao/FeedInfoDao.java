/*
 * Stores and reads feed posts in the local feed table, and most queries here are limited to the
 * signed-in user through currentUserId. Read methods query FeedInfoTable and turn each cursor row
 * into a FeedInfo. They then attach the feed's media from ImagesDao, and the list views also
 * attach comments and praises from CommentDao and PraiseDao. Writes first look a feed up with
 * findFeed, by local row id or by server feedId, and then update that row or insert a new one. The
 * WithMedia and saveFromServer variants run the feed write and the image write inside one
 * DbManager transaction.
 */
package com.lornelio.malt.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.cache.FeedCache;
import com.lornelio.malt.db.tables.BaseTable;
import com.lornelio.malt.db.tables.FeedInfoTable;
import com.lornelio.malt.db.util.DbManager;
import com.lornelio.malt.db.util.DbTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子动态存储表
 */
public class FeedInfoDao extends BaseTable<FeedInfo> {

    /**
     * Returns the current user's feeds with exactly the given status, oldest recordTime first,
     * each with its media list attached; comments and praises are not loaded here. No match gives
     * an empty list, never null.
     */
    @NonNull
    public static List<FeedInfo> listByStatus(int status) {
        DbManager dbManager = DbManager.getInstance();
        List<FeedInfo> list = new ArrayList<>();
        String selection = FeedInfoTable.status.name() + " = ? AND " + FeedInfoTable.userId.name() + " = ?";
        String[] selectionArgs = new String[]{status + "", currentUserId()};
        String oderBy = FeedInfoTable.recordTime.name() + " asc";
        Cursor cursor = null;
        try {
            cursor = dbManager.query(FeedInfoTable.getTableName(), FeedInfoTable.getColumns(), selection, selectionArgs, null, null, oderBy);
            // The cursor is closed in finally even if fromCursor or the media lookup throws, and
            // the exception still reaches the caller.
            while (cursor.moveToNext()) {
                FeedInfo info = FeedInfoTable.fromCursor(cursor);
                list.add(info);
                // Both the local row id and feedId are passed, so ImagesDao can match images by
                // either key.
                info.mediaList = ImagesDao.listByFeedOrLocalId(info.localId, info.feedId);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the current user's feeds whose status is 1 or 6668, newest createTime first, each
     * with media, comments and praises attached. Each row costs three further queries, so the work
     * grows with the number of rows.
     */
    @NonNull
    public static List<FeedInfo> listActive() {
        DbManager dbManager = DbManager.getInstance();
        List<FeedInfo> list = new ArrayList<>();
        String selection = FeedInfoTable.userId.name() + " = ? AND " + FeedInfoTable.status.name() + " in (?,?)";
        String[] selectionArgs = new String[]{currentUserId(), 1 + "", "6668"};
        Cursor cursor = null;
        try {
            cursor = dbManager.query(FeedInfoTable.getTableName(), FeedInfoTable.getColumns(), selection, selectionArgs, null, null, FeedInfoTable.createTime + " desc ", null);
            while (cursor.moveToNext()) {
                FeedInfo info = FeedInfoTable.fromCursor(cursor);
                info.mediaList = ImagesDao.listByFeedOrLocalId(info.localId, info.feedId);
                info.commentList = CommentDao.findByFeedId(info.feedId);
                info.praiseList = PraiseDao.listPraisesByFeed(info.feedId);
                list.add(info);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the database feeds for the target followed by the feeds FeedCache holds for the same
     * type and id. The database rows come first in the result.
     */
    @NonNull
    public static List<FeedInfo> listWithCached(String type, String id, int status) {
        List<FeedInfo> list = listByTarget(type, id);

        List<FeedInfo> listCached = FeedCache.loadFeeds(type, id);

        List<FeedInfo> rst = new ArrayList<>();
        rst.addAll(list);
        rst.addAll(listCached);
        return rst;
    }

    /**
     * Maps the target type to a column. "attention" hands off to listActive, "baby" and "grade"
     * become the babyId and gradeId column names, and those raw column names are accepted as they
     * are. Any other type gives an empty list.
     */
    @NonNull
    public static List<FeedInfo> listByTarget(String type, String id) {
        if ("attention".equals(type)) {
            return listActive();
        }
        if ("baby".equals(type)) {
            type = FeedInfoTable.babyId.name();
        } else if ("grade".equals(type)) {
            type = FeedInfoTable.gradeId.name();
        }
        // type is concatenated into the SQL text rather than bound as an argument, so this check
        // lets only the two known column names reach the query.
        if (!FeedInfoTable.babyId.name().equals(type) && !FeedInfoTable.gradeId.name().equals(type)) {
            return new ArrayList<>();
        }
        DbManager dbManager = DbManager.getInstance();
        List<FeedInfo> list = new ArrayList<>();
        // Example: type "grade" and id "42" give "userId = ? AND status in (?,?) AND gradeId = ?"
        // with the arguments current user, "1", "6668", "42".
        String selection = FeedInfoTable.userId.name() + " = ?  AND " + FeedInfoTable.status.name() + " in (?,?)  AND " + type + " = ?";
        String[] selectionArgs = new String[]{currentUserId(), 1 + "", "6668", id};
        Cursor cursor = null;
        try {
            cursor = dbManager.query(FeedInfoTable.getTableName(), FeedInfoTable.getColumns(), selection, selectionArgs, null, null, FeedInfoTable.createTime + " desc ", null);
            while (cursor.moveToNext()) {
                FeedInfo info = FeedInfoTable.fromCursor(cursor);
                info.mediaList = ImagesDao.listByFeedOrLocalId(info.localId, info.feedId);
                info.commentList = CommentDao.findByFeedId(info.feedId);
                info.praiseList = PraiseDao.listPraisesByFeed(info.feedId);
                list.add(info);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Finds one feed of the current user. A positive id is used first, and feedId is used only
     * when id is not positive. The result is null when neither key is usable or no row matches.
     * For example, id 0 with feedId "abc" queries by feedId, while id 5 ignores feedId entirely.
     */
    @Nullable
    public static FeedInfo findFeed(long id, String feedId) {
        FeedInfo rstFeed = null;
        if (id > 0 || !TextUtils.isEmpty(feedId)) {
            DbManager dbManager = DbManager.getInstance();
            String selection;
            String[] selectionArgs;
            if (id > 0) {
                selection = FeedInfoTable._id.name() + " = ? AND " + FeedInfoTable.userId.name() + " = ?";
                selectionArgs = new String[]{id + "", currentUserId()};
            } else {
                selection = FeedInfoTable.feedId.name() + " = ? AND " + FeedInfoTable.userId.name() + " = ?";
                selectionArgs = new String[]{feedId, currentUserId()};
            }

            Cursor cursor = null;
            try {
                cursor = dbManager.query(FeedInfoTable.getTableName(), FeedInfoTable.getColumns(), selection, selectionArgs);
                // Only the first matching row is read.
                if (cursor.moveToNext()) {
                    FeedInfo info = FeedInfoTable.fromCursor(cursor);
                    rstFeed = info;
                    info.mediaList = ImagesDao.listByFeedOrLocalId(id, feedId);
                    info.commentList = CommentDao.findByFeedId(feedId);
                    info.praiseList = PraiseDao.listPraisesByFeed(feedId);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return rstFeed;
    }


    /**
     * Writes feedId and status into the caller's FeedInfo before the update, so the object keeps
     * the new values even when updateFeed returns -1.
     */
    public static long saveWithFeedIdAndStatus(FeedInfo info, String currFeedId, int status) {
        info.feedId = currFeedId;
        info.status = status;
        return updateFeed(info);
    }

    public static long saveWithStatus(FeedInfo info, int status) {
        info.status = status;
        return updateFeed(info);
    }


    /**
     * Updates only a row that already exists: findFeed locates it by localId or feedId, and the
     * row is then rewritten by its _id. Returns that _id on success, and -1 when no row is found
     * or the update reports failure; it never inserts.
     */
    public static long updateFeed(FeedInfo info) {
        FeedInfo tb_feed = findFeed(info.localId, info.feedId);
        ContentValues values = FeedInfoTable.toContentValues(info, currentUserId());
        if (tb_feed != null) {
            String selection = FeedInfoTable._id.name() + " = ? ";
            String[] selectionArgs = new String[]{tb_feed.localId + ""};
            if (update(FeedInfoTable.getTableName(), values, selection, selectionArgs)) {
                return tb_feed.localId;
            } else {
                return -1l;
            }
        } else {
            return -1l;
        }
    }

    /**
     * Uses the same lookup as updateFeed, but a missing row is inserted instead. The result is
     * then whatever insert returns, and the callers below treat a negative value as failure.
     */
    public static long saveOrUpdate(FeedInfo info) {
        FeedInfo tb_feed = findFeed(info.localId, info.feedId);
        ContentValues values = FeedInfoTable.toContentValues(info, currentUserId());
        if (tb_feed != null) {
            String selection = FeedInfoTable._id.name() + " = ? ";
            String[] selectionArgs = new String[]{tb_feed.localId + ""};
            if (update(FeedInfoTable.getTableName(), values, selection, selectionArgs)) {
                return tb_feed.localId;
            } else {
                return -1l;
            }
        } else {
            return insert(FeedInfoTable.getTableName(), values);
        }
    }

    /**
     * Every transactional write in this class goes through this DbManager boolean transaction
     * helper.
     */
    public static boolean runTransaction(DbTask<Boolean> task) {
        return DbManager.getInstance().runBooleanInTransaction(task);
    }

    public static long insert(FeedInfo info) {
        ContentValues values = FeedInfoTable.toContentValues(info, currentUserId());
        return insert(FeedInfoTable.getTableName(), values);
    }

    /**
     * A null feed returns false without opening a transaction.
     */
    public static boolean insertWithMedia(final FeedInfo info) {
        if (info == null) {
            return false;
        }
        return runTransaction(() -> doInsertWithMedia(info));
    }

    private static Boolean doInsertWithMedia(FeedInfo info) {
        // The new row id is stored on the info so that the image rows are keyed by it. A negative
        // id returns false before any image is written.
        info.localId = insert(info);
        if (info.localId < 0) {
            return false;
        } else {
            boolean b = ImagesDao.upsertAllByLocalId(info.localId, info.mediaList);
            return b;
        }
    }

    public static boolean saveOrUpdateWithMedia(FeedInfo info) {
        if (info == null) {
            return false;
        }
        return runTransaction(() -> doSaveOrUpdateWithMedia(info));
    }

    private static Boolean doSaveOrUpdateWithMedia(FeedInfo info) {
        // saveOrUpdate may resolve to an existing row found by feedId whose id differs from the
        // passed localId. That resolved id is written back before the images are replaced.
        info.localId = saveOrUpdate(info);
        if (info.localId < 0) {
            return false;
        } else {
            boolean b = ImagesDao.replaceAllByFeedAndLocal(info.feedId, info.localId, info.mediaList);
            return b;
        }
    }

    /**
     * Fills the flat babyId, gradeId and dooluuId fields from the nested objects when those
     * objects are present. A field whose object is absent keeps its current value.
     */
    public static String saveFromServer(FeedInfo info) {
        if (info.baby != null) {
            info.babyId = info.baby.id;
        }
        if (info.grade != null) {
            info.gradeId = info.grade.id;
        }
        if (info.dooluu != null) {
            info.dooluuId = info.dooluu.getId();
        }
        // The transaction's boolean result is not returned. Instead the builder collects a trace
        // such as "saveFromServer.save=12\nsaveFromServer.replaceImage=true", or only the save
        // line when the id is negative.
        StringBuilder sb = new StringBuilder();
        runTransaction(() -> doSaveFromServer(info, sb));
        return sb.toString();
    }

    private static Boolean doSaveFromServer(FeedInfo info, StringBuilder sb) {
        info.localId = saveOrUpdate(info);
        sb.append("saveFromServer.save=" + info.localId+"\n");

        if (info.localId < 0) {
            return false;
        } else {
            boolean update = ImagesDao.replaceAllByFeedAndLocal(info.feedId, info.localId, info.mediaList);
            sb.append("saveFromServer.replaceImage="+update);
            return update;
        }
    }

    /**
     * Deletes every feed of the current user whose status is above 0.
     */
    public static void deleteUserFeeds() {
        String selection = FeedInfoTable.status.name() + " > 0 AND " + FeedInfoTable.userId.name() + " = ?";
        String[] selectionArgs = new String[]{currentUserId()};
        delete(FeedInfoTable.getTableName(), selection, selectionArgs);
    }

    /**
     * 70-》80 的mark ext字段
     */
    public static void markExtFlag() {
        // Sets ext_1 to 1 on the current user's rows whose status is 70 or 80, and leaves status
        // unchanged.
        String selection = FeedInfoTable.status.name() + " in (70,80) AND " + FeedInfoTable.userId.name() + " = ?";
        String[] selectionArgs = new String[]{currentUserId()};
        ContentValues values = new ContentValues();
        values.put(FeedInfoTable.ext_1.name(), 1);
        update(FeedInfoTable.getTableName(), values, selection, selectionArgs);
    }

    /**
     * Moves every current-user feed with status above 1 back to status 1, so 70 becomes 1; rows at
     * 0 or 1 are left untouched.
     */
    public static void resetStatus() {
        String selection = FeedInfoTable.status.name() + " > " + 1 + " AND " + FeedInfoTable.userId.name() + " = ?";
        String[] selectionArgs = new String[]{currentUserId()};
        ContentValues values = new ContentValues();
        values.put(FeedInfoTable.status.name(), "1");
        update(FeedInfoTable.getTableName(), values, selection, selectionArgs);
    }

    /**
     * Same query shape as listByStatus, but it matches any status above 0. Rows come oldest
     * recordTime first, with media attached.
     */
    @NonNull
    public static List<FeedInfo> listUnsent() {
        DbManager dbManager = DbManager.getInstance();
        List<FeedInfo> list = new ArrayList<>();
        String selection = FeedInfoTable.status.name() + " > 0 AND " + FeedInfoTable.userId.name() + " = ?";
        String[] selectionArgs = new String[]{currentUserId()};
        String oderBy = FeedInfoTable.recordTime.name() + " asc";
        Cursor cursor = null;
        try {
            cursor = dbManager.query(FeedInfoTable.getTableName(), FeedInfoTable.getColumns(), selection, selectionArgs, null, null, oderBy);
            while (cursor.moveToNext()) {
                FeedInfo info = FeedInfoTable.fromCursor(cursor);
                list.add(info);
                info.mediaList = ImagesDao.listByFeedOrLocalId(info.localId, info.feedId);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public static long deleteFailed() {
        String selection = FeedInfoTable.status.name() + " > " + 1 + " AND " + FeedInfoTable.userId.name() + " = ?";
        String[] selectionArgs = new String[]{currentUserId()};
        long delete = countRowsWhere(FeedInfoTable.getTableName(), selection, selectionArgs);
        return delete;
    }

    /**
     * Tries the keys in order: the row found by findFeed, then the raw localId when it is
     * positive, then the raw feedId. Returns false for a null feed or when neither key is set.
     */
    public static boolean deleteFeed(FeedInfo feed) {
        if (feed == null) {
            return false;
        }
        FeedInfo info = findFeed(feed.localId, feed.feedId);
        if (info != null) {
            return delete(FeedInfoTable.getTableName(), FeedInfoTable._id.name(), "" + info.localId);
        } else if (feed.localId > 0) {
            return delete(FeedInfoTable.getTableName(), FeedInfoTable._id.name(), "" + feed.localId);
        } else if (!TextUtils.isEmpty(feed.feedId)) {
            return delete(FeedInfoTable.getTableName(), FeedInfoTable.feedId.name(), feed.feedId);
        } else {
            return false;
        }
    }

    /**
     * Supplies the user id bound into the user-scoped selections and passed to toContentValues.
     */
    private static String currentUserId() {
        return ApiApplication.getUserId_2();
    }

    public static long deleteSubmitted() {
        String selection = FeedInfoTable.status.name() + " in (?,?)";
        String[] selectionArgs = new String[]{"1", "6668"};
        long delete = countRowsWhere(FeedInfoTable.getTableName(), selection, selectionArgs);
        return delete;
    }
}
