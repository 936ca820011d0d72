/*
 * Keeps app-wide state in one enum instance that static methods read and write. init stores the
 * Application, the TV flag and whether the package name matches PACKAGE_NAME_C. The video compress
 * type is set on its own through setVideoCompressSdkType and can be changed at any time.
 */
package com.lornelio.malt.api.common;

import android.app.Application;
import android.content.Context;

/**
 * 调用方应先调用 init 初始化<br>
 * 调用 getApp()获取
 * 用于记录全局属性
 *
 */
public enum AppUtils {

    INSTANCE;

    private boolean mIsTv;
    private Application mApp;
    private boolean mIsMalt4C;
    private int videoCompressSdkType;
    private static final String AppUtils = "AppSdk";

    /**
     * 是否加密
     */
    public boolean encrypt;

    public static void init(Application app, String packageName, boolean isTv) {
        INSTANCE.mIsTv = isTv;
        INSTANCE.mApp = app;
        // This is an exact, case-sensitive comparison, so a null packageName gives false rather
        // than throwing.
        INSTANCE.mIsMalt4C = PACKAGE_NAME_C.equals(packageName);
    }

    public static Context getApp() {
        return INSTANCE.mApp;
    }

    public static boolean isTv() {
        return INSTANCE.mIsTv;
    }

    /**
     * The result depends only on the TV flag given to init, so it returns PHONE before init runs.
     */
    public static String getClientType() {
        if (isTv()) {
            return "TV";
        } else {
            return "PHONE";
        }
    }

    public static int getVideoCompressSdkType() {
        return INSTANCE.videoCompressSdkType;
    }

    public static void setVideoCompressSdkType(int type) {
        INSTANCE.videoCompressSdkType = type;
    }

    /**
     * Only the value 1 counts as hardware, so the default 0 and every other value return false.
     */
    public static boolean isHardwareCompress() {
        return INSTANCE.videoCompressSdkType == 1;
    }

    public static boolean isMalt4C() {
        return INSTANCE.mIsMalt4C;
    }

    public static final String PACKAGE_NAME_C = "com.lornelio.malt";

}
