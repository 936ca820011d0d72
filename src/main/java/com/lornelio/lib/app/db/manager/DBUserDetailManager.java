/*
 * Keeps one shared manager that opens a database file named after the current user id, for example
 * USER_DETAIL_42.db for id 42, and exposes a greenDAO session for UserDetailInfo rows. The user
 * comes from UserStore and is cached in mUserInfo. With no id the constructor returns early and
 * mDaoSession stays null, so the save methods do nothing and getChatInfo returns null. After the
 * logged-in user changes, clear() must run so the next instance opens the new user's file.
 */
package com.lornelio.lib.app.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.AppDaoSession;
import com.lornelio.lib.app.dao.UserDetailInfoDao;
import com.lornelio.lib.app.db.UserDetailInfo;
import com.solnorio.android.user.UserStore;
import com.lornelio.malt.biz.common.DUserInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用户详情数据库管理器，按当前用户分库，用来获取DaoMaster、DaoSession
 */
public class DBUserDetailManager {

    public AppDaoSession mDaoSession;
    private Context mContext;
    private AppDaoMaster mDaoMaster;
    private DBUserDetailHelper mOpenHelper;
    private SQLiteDatabase db;
    private ExecutorService executorService;
    private static DBUserDetailManager mInstance;
    private DUserInfo mUserInfo;

    /**
     * Reads UserStore again only while the cache is empty or has a blank id; once a valid user is
     * cached, this instance keeps it.
     */
    private DUserInfo getUserInfo(){
        if(mUserInfo==null||TextUtils.isEmpty(mUserInfo.getUserId())){
            mUserInfo = UserStore.getUser(DUserInfo.class);
        }
        return mUserInfo;
    }
    /**
     * 单例，只是为了获取当前类的实例
     *
     * @return
     */
    public static DBUserDetailManager getInstance() {
        if (mInstance == null) {
            synchronized (DBUserDetailManager.class) {
                if (mInstance == null) {
                    mInstance = new DBUserDetailManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Public, so direct construction bypasses the shared instance and opens its own helper on the
     * same file.
     */
    public DBUserDetailManager() {
        String userId = "";
        if (getUserInfo() != null)
            userId = getUserInfo().getUserId();
        if (TextUtils.isEmpty(userId))
            return;
        mContext = ApiApplication.getInstance();
        executorService = Executors.newSingleThreadExecutor();
        // One file per user id keeps each user's detail rows apart.
        mOpenHelper = new DBUserDetailHelper(mContext, "USER_DETAIL_" + userId + ".db");
        db = mOpenHelper.getWritableDatabase();
        mDaoMaster = new AppDaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }


    /**
     * 保存 UserDetailInfo （包括创建和更新）
     *
     * @param list
     */
    public void saveChatListInfo(List<UserDetailInfo> list) {
        // Null or empty lists are ignored; otherwise rows are inserted or replaced by key within
        // one transaction.
        if (mDaoSession != null && list != null && list.size() != 0) {
            mDaoSession.getUserDetailInfoDao().insertOrReplaceInTx(list);
        }
    }

    public void saveChatListInfo(UserDetailInfo userInfo) {
        if (mDaoSession != null && userInfo != null) {
            mDaoSession.getUserDetailInfoDao().insertOrReplace(userInfo);
        }
    }


    public UserDetailInfo getChatInfo(String sqlKey) {
        if (mDaoSession != null && !TextUtils.isEmpty(sqlKey)) {
            // unique() returns null when no row has this ObjectSqlKey and throws when more than
            // one does.
            return mDaoSession.getUserDetailInfoDao().queryBuilder().where(UserDetailInfoDao.Properties.ObjectSqlKey.eq(sqlKey)).unique();
        }
        return null;
    }



    /**
     * 丢弃当前实例并按当前用户重新创建
     */
    public void clear() {
        // The new instance gets a fresh mUserInfo, so it reads the current user from UserStore.
        mInstance = null;
        getInstance();
    }
}
