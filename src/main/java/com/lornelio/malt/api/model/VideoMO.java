package com.lornelio.malt.api.model;

/** A video of an album or feed photo: where it is stored, its cover, size and length. */
public class VideoMO extends BaseReqModel {
    public String path;
    public String cover;
    public String bucketName;
    public String objectKey;
    public int width;
    public int height;
    public long duration;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
