package com.ixderia.publish_api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.oss.AliyunOssUtils;

/**
 * An enclosure (file, link or voice) attached to a notice or a post. Uploaded ones sit in an OSS
 * bucket under an object key; url is the plain address the server or the uploader gave.
 */
public abstract class BaseEnclosureModel extends BaseReqModel {

    protected String url;
    protected String bucketName;
    protected String objectKey;

    public boolean isFile() {
        return false;
    }

    public boolean isLink() {
        return false;
    }

    public boolean isVoice() {
        return false;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    /**
     * The address to open: a signed address of the OSS object when bucket and key are known,
     * otherwise the plain url.
     */
    public String resolveUrl() {
        if (!TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            return AliyunOssUtils.presignObjectUrl(url, bucketName, objectKey);
        }
        return url;
    }

    protected static boolean same(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
