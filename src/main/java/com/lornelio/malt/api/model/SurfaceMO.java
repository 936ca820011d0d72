/*
 * Describes one media surface, an image or a video, with its timing, display size and where its
 * file lives, either in a storage bucket or on the device. copyFrom carries over type, timing,
 * size and local path, while applyMedia separately supplies the remote key, bucket and address, so
 * both are needed for a full copy. getPath prefers a remote address and falls back to the local
 * file.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.MediumTypeEnum;

public class SurfaceMO extends BaseReqModel {
    public String surfaceType = MediumTypeEnum.HOMEWORK_IMAGE.code;
    public double start;//对于视频类型surface，start表示开始播放的时间 （秒） 对于图片类型的，如果是animatedgif，表示的是开始播放的位置（秒）
    public int width;
    public int height;
    public float timeSpan;//对于视频类型的，timeSpan是播放的时长 （秒）
    public int frameCount;//对于animatedgif，则表示截取的帧数
    public String objectKey;
    public String bucketName;
    public String url;
    public String localPath;

    public SurfaceMO() {
    }

    public SurfaceMO(String surfaceType) {
        this.surfaceType = surfaceType;
    }

    public void copyFrom(SurfaceMO surfaceMO) {
        this.surfaceType = surfaceMO.surfaceType;
        this.start = surfaceMO.start;
        this.width = surfaceMO.width;
        this.height = surfaceMO.height;
        this.timeSpan = surfaceMO.timeSpan;
        this.frameCount = surfaceMO.frameCount;
        this.localPath = surfaceMO.localPath;
    }

    public void applyMedia(MaltMediaMO malt) {
        this.objectKey = malt.objectKey;
        this.bucketName = malt.bucketName;
        this.url = malt.getUrl();
    }

    /**
     * Returns the address from getUrl when it is non-empty, else localPath, which may itself be
     * null.
     */
    public String getPath() {
        String path = getUrl();
        if (!TextUtils.isEmpty(path)) {
            return path;
        } else {
            return localPath;
        }
    }

    /**
     * An explicit url always wins; only when it is empty and both bucketName and objectKey are set
     * is an address built from them.
     */
    public String getUrl() {
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            return buildUrl();
        } else {
            return url;
        }
    }

    private String buildUrl() {
        if (!TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            String url = MaltMediaMO.buildOssUrlWithBucket("", bucketName, objectKey);
            return url;
        }
        return url;
    }

    /**
     * Swaps width and height for a 90 or 270 degree rotation, uses 720x1280 when either side is
     * zero, then caps the shorter side at limitWidth while keeping the aspect ratio. For example,
     * 1920x1080 with a limit of 540 gives 960x540, and 1080x1920 gives 540x960. A square always
     * becomes limitWidth on both sides, even when it started smaller.
     */
    public void fitSize(int rawWidth, int rawHeight, int orietation, int limitWidth) {
        int realWith = rawWidth;
        int realHeight = rawHeight;
        if ((orietation == 90 || orietation == 270)) {
            realWith = rawHeight;
            realHeight = rawWidth;
        }
        if (realWith == 0 || realHeight == 0) {
            realWith = 720;
            realHeight = 1280;
        }
        int newWidth = realWith;
        int newHeight = realHeight;
        if (realWith < realHeight) {
            if (realWith > limitWidth) {
                newWidth = limitWidth;
                newHeight = (int) (realHeight * (newWidth * 1.0f / realWith));
            } else {
                newHeight = realHeight;
            }
        } else if (realWith > realHeight) {
            if (realHeight > limitWidth) {
                newWidth = (int) (realWith * (limitWidth * 1.0f / realHeight));
                newHeight = limitWidth;
            } else {
                newHeight = realHeight;
            }
        } else {
            newWidth = limitWidth;
            newHeight = limitWidth;
        }
        this.width = newWidth;
        this.height = newHeight;
    }
}
