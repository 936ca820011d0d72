/*
 * Broadcast receiver that, for any intent it receives, writes one error-level log line under the
 * "wfc" tag and does nothing else.
 */
package com.ixderia.module_im.client.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RecoverReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("wfc", "main process crashed, to restart");
    }
}
