/*
 * Holds an uploaded audio file's location as a URL, a bucket name and an object key, plus a
 * duration and a separate duration in milliseconds, filled through setters.
 */
package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;

public class UpdataMusicModel extends BaseReqModel {
    //oss url;
    private String url;
    /**
     * Bucket name and object key are stored separately from url, each with its own accessors.
     */
    private String buckName;
    private String objectKey;

    //音频时长
    private int duration;

    //音频真实时长 单位ms
    private long durationMillis;

    /**
     * Returned as a long, in milliseconds.
     */
    public long getDurationMillis() {
        return durationMillis;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBuckName() {
        return buckName;
    }

    public void setBuckName(String buckName) {
        this.buckName = buckName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }
}
