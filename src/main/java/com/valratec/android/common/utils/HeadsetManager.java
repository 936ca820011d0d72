/*
 * Decides whether sound should go to a headset or to the loudspeaker, and sets the speakerphone
 * switch to match. Both actions fetch the AudioManager from the application held by AppConfig.
 * isHeadsetConnected scans the output devices, and switchAudioRoute turns the speakerphone on only
 * when that scan finds none.
 */
package com.valratec.android.common.utils;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.valratec.android.common.config.AppConfig;

/**
 * 耳机状态与声音输出路由：插着有线/蓝牙耳机时走耳机，否则走扬声器。
 */
public final class HeadsetManager {

    private HeadsetManager() {
    }

    /**
     * Null while AppConfig holds no application; both callers then skip their work, and
     * isHeadsetConnected reports no headset.
     */
    private static AudioManager audioManager() {
        Context context = AppConfig.INSTANCE.getApplication();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** 是否连着有线或蓝牙耳机 */
    public static boolean isHeadsetConnected() {
        AudioManager am = audioManager();
        if (am == null) {
            return false;
        }
        // Only output devices are scanned. The first wired, USB or Bluetooth A2DP/SCO device ends
        // the search with true.
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /** 按当前耳机状态切换输出：有耳机关扬声器，无耳机开扬声器 */
    public static void switchAudioRoute() {
        AudioManager am = audioManager();
        if (am != null) {
            am.setSpeakerphoneOn(!isHeadsetConnected());
        }
    }

    /** 耳机插拔后更新输出 */
    public static void updateAudioRoute() {
        switchAudioRoute();
    }
}
