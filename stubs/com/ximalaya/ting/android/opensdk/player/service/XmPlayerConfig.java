// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// player settings (audio focus handling).
package com.ximalaya.ting.android.opensdk.player.service;

import android.content.Context;

public class XmPlayerConfig {
    /** whether the player tries to play again when the network comes back */
    public static boolean monitorNetWorkChangeAndTryPlay = true;
    private static XmPlayerConfig sInstance;

    private boolean sdkHandleAudioFocus = true;
    private boolean sdkHandlePhoneComeAudioFocus = true;
    private boolean sdkHandleHeadsetPlugAudioFocus = true;

    public static synchronized XmPlayerConfig getInstance(Context context) {
        if (sInstance == null) sInstance = new XmPlayerConfig();
        return sInstance;
    }

    public void setSDKHandleAudioFocus(boolean handle) {
        sdkHandleAudioFocus = handle;
    }

    public boolean isSDKHandleAudioFocus() {
        return sdkHandleAudioFocus;
    }

    public void setSDKHandlePhoneComeAudioFocus(boolean handle) {
        sdkHandlePhoneComeAudioFocus = handle;
    }

    public boolean isSDKHandlePhoneComeAudioFocus() {
        return sdkHandlePhoneComeAudioFocus;
    }

    public void setSDKHandleHeadsetPlugAudioFocus(boolean handle) {
        sdkHandleHeadsetPlugAudioFocus = handle;
    }

    public boolean isSDKHandleHeadsetPlugAudioFocus() {
        return sdkHandleHeadsetPlugAudioFocus;
    }
}
