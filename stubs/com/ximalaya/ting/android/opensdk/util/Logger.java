// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// the SDK's log.
package com.ximalaya.ting.android.opensdk.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "XmSdk";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
