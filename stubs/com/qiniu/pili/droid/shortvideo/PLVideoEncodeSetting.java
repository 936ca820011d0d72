// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// video encoder settings.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    private int width = 480;
    private int height = 848;
    private int bitrate = 1000 * 1000;
    private int fps = 30;
    private boolean hwCodecEnabled = true;
    private boolean constFrameRate;
    private int rotationInMetadata;

    public PLVideoEncodeSetting(Context context) {
    }

    public PLVideoEncodeSetting setPreferredEncodingSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public int getVideoEncodingWidth() {
        return width;
    }

    public int getVideoEncodingHeight() {
        return height;
    }

    public PLVideoEncodeSetting setEncodingBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public int getEncodingBitrate() {
        return bitrate;
    }

    public PLVideoEncodeSetting setEncodingFps(int fps) {
        this.fps = fps;
        return this;
    }

    public int getVideoEncodingFps() {
        return fps;
    }

    public PLVideoEncodeSetting setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
        return this;
    }

    public boolean isHWCodecEnabled() {
        return hwCodecEnabled;
    }

    public PLVideoEncodeSetting setConstFrameRateEnabled(boolean enabled) {
        constFrameRate = enabled;
        return this;
    }

    public boolean IsConstFrameRateEnabled() {
        return constFrameRate;
    }

    public PLVideoEncodeSetting setRotationInMetadata(int degrees) {
        rotationInMetadata = degrees;
        return this;
    }

    public int getRotationInMetadata() {
        return rotationInMetadata;
    }
}
