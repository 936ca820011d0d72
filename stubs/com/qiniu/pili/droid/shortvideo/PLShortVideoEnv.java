// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// the SDK environment. The licence check stays in force: this stand-in holds no licence, so it answers
// UnAuthorized.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PLShortVideoEnv {
    public static void init(Context context) {
    }

    public static void checkAuthentication(Context context, PLAuthenticationResultCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onAuthorizationResult(PLAuthenticationResultCallback.UnAuthorized));
    }
}
