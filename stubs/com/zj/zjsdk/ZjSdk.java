// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk;

import android.content.Context;

public final class ZjSdk {
    private static boolean debug;
    private static String appId;

    private ZjSdk() {
    }

    public static void setIsDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void init(Context context, String zjAppId) {
        appId = zjAppId;
    }

    public static boolean isInitialized() {
        return appId != null && !appId.isEmpty();
    }
}
