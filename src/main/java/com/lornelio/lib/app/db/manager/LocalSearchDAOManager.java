/*
 * Keeps one shared manager for browsing records stored in a per-user file, browseData<userId>.db,
 * with the id taken from ApiApplication.getUserInfo(). Inserts and purges go to a single-thread
 * executor, so they run one at a time in the order they were sent, while hasTrackPrcent queries on
 * the caller's thread. clear() rebuilds the instance so a newly logged-in user gets their own
 * file.
 */
package com.lornelio.lib.app.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.AppDaoSession;
import com.lornelio.lib.app.dao.LocalSearchInfoDao;
import com.lornelio.lib.app.db.LocalSearchInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地浏览记录数据库管理，按当前用户分库
 */

public class LocalSearchDAOManager {


    private Context mContext;
    private DBLocalSearchHelper mOpenHelper;
    private AppDaoSession mDaoSession;
    private AppDaoMaster mDaoMaster;
    private SQLiteDatabase db;
    private static LocalSearchDAOManager mInstance;
    private ExecutorService executorService;

    /**
     * 单例，只是为了获取当前类的实例
     *
     * @return
     */
    public static LocalSearchDAOManager getInstance() {
        if (mInstance == null) {
            synchronized (LocalSearchDAOManager.class) {
                if (mInstance == null) {
                    mInstance = new LocalSearchDAOManager();
                }
            }
        }
        return mInstance;
    }

    public LocalSearchDAOManager() {
        String userId = "";
        if (ApiApplication.getUserInfo() != null)
            userId = ApiApplication.getUserInfo().getUserId();
        // With no user id the session and executor stay unset, so the data methods assume a user
        // id was present when the instance was built.
        if (TextUtils.isEmpty(userId))
            return;
        mContext = ApiApplication.getInstance();
        executorService = Executors.newSingleThreadExecutor();
        mOpenHelper = new DBLocalSearchHelper(mContext, "browseData" + userId + ".db");
        db = mOpenHelper.getWritableDatabase();
        mDaoMaster = new AppDaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * 保存浏览记录 （包括创建和更新）
     */
    public void insertData(LocalSearchInfo localSearchInfo) {
        // Runs off the caller thread; any exception is printed and swallowed, so the caller gets
        // no success or failure signal.
        executorService.execute(() -> {
            try {
                mDaoSession.getLocalSearchInfoDao().insertOrReplace(localSearchInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }


    /**
     * 是否已有该 id 的记录
     *
     * @return true 有 ，false 没有
     */

    public boolean hasTrackPrcent(String trackId) {
        // Compares storeId with the given id on the calling thread, so an insert still queued on
        // the executor may not be seen yet; unique() yields null when none match.
        LocalSearchInfo playHistroryInfo = mDaoSession.queryBuilder(LocalSearchInfo.class)
                .where(LocalSearchInfoDao.Properties.storeId.eq(trackId))
                .build().unique();
        return playHistroryInfo != null;
    }


    /**
     * 清空30天以前缓存数据库信息
     */
    public void deleteAllInfo() {
        executorService.execute(() -> {
            try {
                LocalSearchInfoDao infoDao = mDaoSession.getLocalSearchInfoDao();
                // The cutoff is now minus 30L*24*60*60*1000 = 2,592,000,000 ms; the L keeps the
                // product in long, since it exceeds the int maximum of 2,147,483,647. Rows whose
                // insertTime is strictly earlier are removed.
                List<LocalSearchInfo> infoList = infoDao.queryBuilder().where(LocalSearchInfoDao.Properties.insertTime.lt(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000)).list();
                // The matched rows are deleted in one transaction.
                infoDao.deleteInTx(infoList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 丢弃当前实例并按当前用户重新创建
     */
    public void clear() {
        // Dropping the static reference makes getInstance build a new manager, which reads the
        // current user id again.
        mInstance = null;
        getInstance();
    }
}
