/*
 * Holds a video's size, bitrate, duration, rotation, frame rate and codec name through getters and
 * setters. isRotated, swapWidthHeight and isH264 derive answers from those stored values.
 */
package com.lornelio.malt.ui.video.model;

import android.text.TextUtils;

/**
 * 视频信息
 */
public class VideoDetail {

    private int width; //宽度
    private int height;//高度
    /**
     * Measured in kilobits per second, as the name says.
     */
    private int bitrateKbps; //比特率，单位kbps
    /**
     * Length of the video in milliseconds.
     */
    private long durationMs;//视频时长
    private int rotation;//旋转角度
    private int frameRate;//帧率
    private String codec;//编解码器


    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBitrateKbps() {
        return bitrateKbps;
    }

    public void setBitrateKbps(int bitrateKbps) {
        this.bitrateKbps = bitrateKbps;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isRotated() {
        // Only exactly 90 or 270 count, so values like -90 or 450 are treated as not rotated.
        return rotation == 90 || rotation == 270;
    }

    /**
     * Swaps the stored size only when rotated. For example, 1920x1080 at 90 becomes width 1080 and
     * height 1920. A second call swaps it back, so call it only once per object.
     */
    public void swapWidthHeight() {
        if (isRotated()) {
            int newHeight = getWidth();
            width = getHeight();
            height = newHeight;
        }
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public String getCodec() {
        return codec;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public boolean isH264() {
        // The comparison is case-sensitive, so "H264" returns false. A null codec also returns
        // false.
        return TextUtils.equals(codec, "h264");
    }


    @Override
    public String toString() {
        // The labels in this string differ from the field names, for example videoWidth for width.
        return "VideoDetail{" +
                "videoWidth=" + width +
                ", videoHeight=" + height +
                ", bitrateInKbps=" + bitrateKbps +
                ", mDurationMs=" + durationMs +
                ", videoRotation=" + rotation +
                ", videoFrameRate=" + frameRate +
                ", codeValue='" + codec + '\'' +
                '}';
    }
}
