package com.valratec.android.common.utils;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 耳机插拔广播: a wired headset plugged in or out, or a Bluetooth headset connecting or
 * disconnecting, moves the sound output to match (HeadsetManager).
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)
                || BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            HeadsetManager.updateAudioRoute();
        }
    }
}
