/*
 * When the screen turns off while ListenPlayerManager reports playback and
 * LockScreenStore.activeCount is zero, this receiver finishes every activity held in
 * LockScreenStore.activities. It then opens YALockScreenActivity in their place. All other
 * actions, and screen-off while nothing is playing, are ignored.
 */
package com.lornelio.malt.listen.ui.player.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.ui.player.YALockScreenActivity;
import com.lornelio.malt.listen.utils.LockScreenStore;

public class LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ListenPlayerManager.getInstance().isPlaying()) {
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (LockScreenStore.activeCount == 0) {
                    if (!LockScreenStore.activities.isEmpty()) {
                        for (Activity activity : LockScreenStore.activities) {
                            activity.finish();
                        }
                    }
                    Intent activityIntent = new Intent(context, YALockScreenActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the receiver's
                    // non-activity context; EXCLUDE_FROM_RECENTS keeps the lock screen out of the
                    // recents list.
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(activityIntent);
                }
            }
        }
    }
}
