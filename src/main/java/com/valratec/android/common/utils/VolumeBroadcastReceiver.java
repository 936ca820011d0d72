/*
 * Forwards the system's volume-change broadcast to the one listener given at construction.
 */
package com.valratec.android.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 音量广播: tells its listener when the system reports a volume change
 * ("android.media.VOLUME_CHANGED_ACTION").
 */
public class VolumeBroadcastReceiver extends BroadcastReceiver {

    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public interface VolumeChangeListener {
        void onVolumeChanged();
    }

    private final VolumeChangeListener listener;

    public VolumeBroadcastReceiver(VolumeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener, a null intent or any other action is ignored. A registration for more
        // actions therefore still calls back only on volume changes.
        if (listener != null && intent != null && VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
            listener.onVolumeChanged();
        }
    }
}
