/*
 * Result record for one uploaded file, filled by UploadTask: the constructor copies endpoint and
 * bucket from an OssConfig, then the object key, elapsed time in milliseconds and public URL are
 * set one by one.
 */
package com.lornelio.malt.upload.b;

public class UploadInfo {

    private String endpoint;

    private String bucket;

    private String objectKey;

    private long costTime;

    private String url;

    public UploadInfo() {
    }

    /**
     * A null config leaves endpoint and bucket null.
     */
    public UploadInfo(OssConfig config) {
        if (config != null) {
            endpoint = config.getEndpoint();
            bucket = config.getBucket();
        }
    }

    public String getBucket() {
        return bucket;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String key) {
        objectKey = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }
}
