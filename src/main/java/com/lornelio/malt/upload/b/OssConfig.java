/*
 * Names the OSS endpoint and bucket for an upload; the endpoint is always oss-cn-hangzhou, and the
 * bucket defaults to AliyunOssUtils.mediaBucket unless one is passed in.
 */
package com.lornelio.malt.upload.b;

import com.lornelio.malt.api.oss.AliyunOssUtils;

public class OssConfig {

    private String endpoint = "oss-cn-hangzhou";
    private String bucket = AliyunOssUtils.mediaBucket;

    public OssConfig() {
    }

    public OssConfig(String bucket) {
        this.bucket = bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }
}
