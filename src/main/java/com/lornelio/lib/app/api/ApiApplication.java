package com.lornelio.lib.app.api;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.AppDaoSession;
import com.lornelio.lib.app.db.manager.DBIMHelper;
import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.biz.common.DUserInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base Application of the app: holds the signed-in user (mUserInfo, filled by PlayerApplication),
 * the session of the app's database, the global configuration, the path of screens the user went
 * through, and starts the router.
 */
public class ApiApplication extends Application {
    protected static ApiApplication sApplication;
    private static AppGlobalConfig sAppGlobalConfig = new AppGlobalConfig();

    /** Built as debuggable: extra logging and the router's debug mode. */
    public boolean isDebug;
    /** The signed-in user; an empty DUserInfo when nobody is signed in. */
    protected DUserInfo mUserInfo;
    /** Session of the app database (chats, messages, drafts, listening history). */
    public AppDaoSession daoSession;
    private boolean wiFiRestart;
    /** The screens the user went through, filled by the app's Application as they are resumed. */
    protected final LinkedList<String> mAccessPath = new LinkedList<>();
    private final AliReporter mAliReporter = new AliReporter();

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        // the app-wide context and build flags that AppUtils hands to callers holding no Context
        // (network state in images.NetworkUtil and listen.utils.NetworkUtils); this is a phone build
        AppUtils.init(this, getPackageName(), false);
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        daoSession = new AppDaoMaster(new DBIMHelper(this, "malt_app.db").getWritableDb()).newSession();
        AppRouter.init(this, isDebug);
    }

    public static ApiApplication getInstance() {
        return sApplication;
    }

    public static AppGlobalConfig getAppGlobalConfig() {
        return sAppGlobalConfig;
    }

    public static DUserInfo getUserInfo() {
        return sApplication == null ? null : sApplication.mUserInfo;
    }

    public static boolean isLogin() {
        DUserInfo user = getUserInfo();
        return user != null && user.isLoggedIn();
    }

    /** The signed-in user's id ("" before the user is loaded). */
    public static String getUserIdString() {
        DUserInfo user = getUserInfo();
        return user == null ? "" : user.getUserId();
    }

    public static String getUserId_2() {
        return getUserIdString();
    }

    public static String getCurrentUserId() {
        return getUserIdString();
    }

    public static String getAppPackageName() {
        return sApplication == null ? "" : sApplication.getPackageName();
    }

    public AliReporter getAliReporter() {
        return mAliReporter;
    }

    /** Whether uploads may go on over the mobile network. */
    public boolean isWiFiRestart() {
        return wiFiRestart;
    }

    public void setWiFiRestart(boolean wiFiRestart) {
        this.wiFiRestart = wiFiRestart;
    }

    /** The last screens the user opened, oldest first. */
    public List<String> getAccessPath() {
        synchronized (mAccessPath) {
            return new ArrayList<>(mAccessPath);
        }
    }
}
