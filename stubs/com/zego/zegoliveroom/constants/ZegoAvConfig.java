// Stand-in for the Zego LiveRoom SDK (vendor download, not served): only the members the project calls.
package com.zego.zegoliveroom.constants;

/** Capture/encode settings; the preset level picks a resolution, bitrate and frame rate. */
public class ZegoAvConfig {
    private static final int[][] PRESETS = {
            {320, 240, 300000}, {352, 288, 400000}, {640, 360, 600000},
            {960, 540, 1200000}, {1280, 720, 1500000}, {1920, 1080, 3000000}};

    private int captureWidth;
    private int captureHeight;
    private int encodeWidth;
    private int encodeHeight;
    private int bitrate;
    private int fps = 15;

    public ZegoAvConfig(int level) {
        int[] preset = PRESETS[Math.max(0, Math.min(level, PRESETS.length - 1))];
        setVideoCaptureResolution(preset[1], preset[0]);
        setVideoEncodeResolution(preset[1], preset[0]);
        bitrate = preset[2];
    }

    public void setVideoCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void setVideoEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setVideoFPS(int fps) {
        this.fps = fps;
    }

    public int getVideoCaptureResolutionWidth() {
        return captureWidth;
    }

    public int getVideoCaptureResolutionHeight() {
        return captureHeight;
    }

    public int getVideoEncodeResolutionWidth() {
        return encodeWidth;
    }

    public int getVideoEncodeResolutionHeight() {
        return encodeHeight;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public int getVideoFPS() {
        return fps;
    }
}
