/*
 * Maps screen broadcasts onto the default EventBus: screen-on posts ScreenStatusEvent(1) and
 * screen-off posts ScreenStatusEvent(2), each followed by an info log, and any other action is
 * ignored.
 */
package com.lornelio.malt.ui.im.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornelio.malt.events.ScreenStatusEvent;
import com.solnorio.android.common.Logger2;

import org.greenrobot.eventbus.EventBus;

public class ScreenStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            EventBus.getDefault().post(new ScreenStatusEvent(1));
            Logger2.info("ScreenStatusReceiver", "status1");
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            EventBus.getDefault().post(new ScreenStatusEvent(2));
            Logger2.info("ScreenStatusReceiver", "status2");
        }
    }
}
