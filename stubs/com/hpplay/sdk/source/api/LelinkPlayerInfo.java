// Stand-in for the Lebo/hpplay screen-cast SDK (com.hpplay, vendor download, not served by the registry):
// what to cast: a url (or screen mirroring) to which receiver.
package com.hpplay.sdk.source.api;

import android.app.Activity;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {
    public static final int TYPE_AUDIO = 101;
    public static final int TYPE_VIDEO = 102;
    public static final int TYPE_IMAGE = 103;
    public static final int TYPE_MIRROR = 2;

    private int type;
    private String url;
    private Activity activity;
    private LelinkServiceInfo lelinkServiceInfo;
    private int bitRateLevel;
    private int resolutionLevel;
    private boolean mirrorAudioEnable;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo info) {
        lelinkServiceInfo = info;
    }

    public void setBitRateLevel(int level) {
        bitRateLevel = level;
    }

    public void setResolutionLevel(int level) {
        resolutionLevel = level;
    }

    public void setMirrorAudioEnable(boolean enable) {
        mirrorAudioEnable = enable;
    }
}
