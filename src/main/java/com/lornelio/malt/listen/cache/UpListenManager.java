/*
 * Keeps a per-user queue of play records, each a JSON string, in its own database file until they
 * are uploaded. Saves and clears run on one worker thread. getUpInfoList reads up to 50 rows on
 * the caller's thread and remembers how many it read, and clearUpInfoAsync then deletes that many
 * rows from the front, so a clear must follow a read. reset closes the old database after queued
 * work and rebuilds the manager for the current user.
 */
package com.lornelio.malt.listen.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import api.PlayerApplication;

import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.AppDaoSession;
import com.lornelio.lib.app.dao.ListenUpInfoDao;
import com.lornelio.lib.app.db.ListenUpInfo;
import com.lornelio.lib.app.db.manager.DBUpListenHelper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传缓存管理
 */
public class UpListenManager {

    /**
     * 单次读取的最大条数
     */
    private static final int WEEK_COUNT = 50;

    private static UpListenManager instance;

    private Context context;
    private ExecutorService executor;
    private DBUpListenHelper dbHelper;
    private SQLiteDatabase database;
    private AppDaoMaster daoMaster;
    private AppDaoSession daoSession;
    /**
     * How many rows the last getUpInfoList read; clearUpInfo deletes that many.
     */
    private int readCount;

    /**
     * With no user id, the early return leaves every field null. Otherwise the file is
     * upListenData plus the user id, such as upListenData42.db. Any exception from opening it
     * propagates out of getInstance, since nothing here catches it.
     */
    public UpListenManager() {
        String userId = "";
        if (PlayerApplication.getUserInfo() != null) {
            userId = PlayerApplication.getUserInfo().getUserId();
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        context = PlayerApplication.getAppContext();
        executor = Executors.newSingleThreadExecutor();

        dbHelper = new DBUpListenHelper(context, "upListenData" + userId + ".db");
        database = dbHelper.getWritableDatabase();
        daoMaster = new AppDaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static UpListenManager getInstance() {
        if (instance == null) {
            synchronized (UpListenManager.class) {
                if (instance == null) {
                    instance = new UpListenManager();
                }
            }
        }
        return instance;
    }

    /**
     * 异步保存听文章音频播放信息
     */
    public void saveUpInfoAsync(String jsonData) {
        // Returns at once; the row is written later on the worker thread, after any save or clear
        // already queued.
        executor.execute(() -> saveUpInfo(jsonData));
    }

    /**
     * 保存听文章音频播放信息
     */
    private void saveUpInfo(String jsonData) {
        try {
            ListenUpInfo upListenInfo = new ListenUpInfo(jsonData);
            daoSession.getListenUpInfoDao().insertOrReplace(upListenInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取听文章上传List
     */
    public List<ListenUpInfo> getUpInfoList() {
        // Reads on the caller's thread, so a save still queued is neither returned nor counted.
        // With 73 rows stored, this returns 50 and sets readCount to 50; the following clear
        // deletes 50 rows and leaves 23.
        List<ListenUpInfo> list = daoSession.getListenUpInfoDao().queryBuilder().limit(WEEK_COUNT).list();
        readCount = list.size();
        return list;
    }

    /**
     * 清除听文章上传List
     */
    public void clearUpInfoAsync() {
        executor.execute(this::clearUpInfo);
    }

    /**
     * 清除听文章上传List
     */
    private void clearUpInfo() {
        try {
            // Deletes only the batch the last getUpInfoList read: the first rows, in the order its
            // query reads them. Rows past its limit or saved since stay for the next upload.
            database.execSQL("DELETE FROM " + ListenUpInfoDao.TABLENAME + " WHERE rowid IN (SELECT rowid FROM "
                    + ListenUpInfoDao.TABLENAME + " LIMIT ?)", new Object[]{readCount});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues the helper's close behind pending saves and clears, then shuts the worker down so
     * queued work still runs. getInstance then builds a manager for whichever user is logged in
     * now, or one with null fields if no user is.
     */
    public void reset() {
        if (instance != null && instance.executor != null) {
            instance.executor.execute(instance.dbHelper::close);
            instance.executor.shutdown();
        }
        instance = null;
        getInstance();
    }
}
