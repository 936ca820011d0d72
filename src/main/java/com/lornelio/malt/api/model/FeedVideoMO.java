/*
 * Video metadata for a feed: storage location, crop window, review and original-image status, and
 * local upload state. parse turns a JSON string into an instance and never returns null.
 * getPlayUrl prefers the stored URL but can build one from the bucket and object key.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.util.GsonUtils;

import java.util.Date;

/**
 * @Description: (视频信息)
 */
public class FeedVideoMO extends BaseReqModel {

    public long duration;//ms
    public String address;//
    public String exModel;//
    public String exDevice;//
    public String cover;
    public double latitude;
    public double longitude;
    public long takeTime;//ms
    public String mediaId;//文件id
    public String bucketName;
    public String objectKey;
    public Date imageTime; //视频封面时间
    public int status;//审核状态
    public int orgSts;//识别的原图状态
    public int width;
    public int height;

    public long cropBeginTime;//ms
    public long cropEndTime;//ms


    //本地参数
    public String localPath;//
    public String cutPath;//本地裁剪的切割 path
    public int processStatus;//进度
    private String url;

    /**
     * Blank input or the literal string "null" skips parsing; a null parse result also yields a
     * new empty instance, so callers get no null.
     */
    public static FeedVideoMO parse(String extStr) {
        FeedVideoMO extObject = null;
        if (!TextUtils.isEmpty(extStr) && !"null".equals(extStr)) {
            extObject = GsonUtils.fromJson(extStr, FeedVideoMO.class);
        }
        if (extObject == null) {
            return new FeedVideoMO();
        }
        return extObject;
    }

    public boolean isOriginal() {
        return orgSts == 1;
    }

    public String getPlayUrl() {
        // Builds an OSS URL only when url is empty and both bucketName and objectKey are set;
        // otherwise it returns url, or an empty string instead of null.
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            return MaltMediaMO.buildOssUrl(bucketName, objectKey);
        }
        return TextUtils.isEmpty(url) ? "" : url;
    }
}
