/*
 * Describes a file attached to a message, either by a direct url or by a storage bucket name and
 * object key. getFullUrl returns url when set and otherwise builds an address from bucket and key
 * through resolveUrl, which uses a dedicated host for the im-content bucket and buildOssUrl for
 * the rest. getThumbnailUrl uses the cover image for videos and the full address for everything
 * else.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.biz.config.EnvConfigs;

public class MsgFileModel extends BaseReqModel {

    public String fileType;
    public String bucketName;
    public String objectKey;
    public int width;
    public int height;
    public String url;
    //视频文件播放封面图
    public String cover;
    //时长
    public long duration;
    //文件大小
    public long size;
    //文件的名称，比如文档文件名称
    public String name;
    public String localPath;

    public String endPoint;
    public boolean isUploaded;

    public String getThumbnailUrl() {
        return isVideo() ? cover : getFullUrl();
    }

    public String getFullUrl() {
        // A non-empty url always wins; with url empty and either bucketName or objectKey empty,
        // the empty or null url is returned unchanged.
        return TextUtils.isEmpty(url) && !TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)
                ? resolveUrl()
                : url;
    }

    /**
     * 根据bucketName, objectKey构建fullName
     */
    private String resolveUrl() {
        String fileUrl = "";
        if (!TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            // The im-content bucket is served from its own host (or the host setting's); every other
            // bucket goes through buildOssUrl with endPoint.
            if (TextUtils.equals(bucketName, "im-content")) {
                fileUrl = EnvConfigs.url("https://prod-im-content.cdn.example/" + objectKey);
            } else {
                fileUrl = buildOssUrl(endPoint, bucketName, objectKey);
            }
        } else {
            fileUrl = url;
        }
        return fileUrl;
    }

    /**
     * Host is endPoint plus the fixed domain suffix, or a default regional host when endPoint is
     * empty, with the bucket prepended as a subdomain when present; e.g. endPoint "e", bucket "b",
     * key "k" gives host "b.e" plus the suffix and path "/k" over plain http, before
     * EnvConfigs.url is applied.
     */
    public static String buildOssUrl(String endPoint, String bucketName, String objectKey) {
        String fileUrl = "";
        String url_ = "oss-cn-hangzhou.aliyuncs.com";
        if (!TextUtils.isEmpty(endPoint)) {
            url_ = endPoint + ".aliyuncs.com";
        }
        if (!TextUtils.isEmpty(bucketName)) {
            url_ = bucketName + "." + url_;
        }
        fileUrl = EnvConfigs.url("http://" + url_ + "/" + objectKey);
        return fileUrl;
    }

    public boolean isVideo() {
        // File type shares its code with the video message type constant.
        return ImMessageTypeConstants.VIDEO_CODE.equals(fileType);
    }

    @Override
    public String toString() {
        return "MsgFileModel{" +
                "fileType='" + fileType + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", objectKey='" + objectKey + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", url='" + url + '\'' +
                ", cover='" + cover + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                ", name='" + name + '\'' +
                ", localPath='" + localPath + '\'' +
                ", endPoint='" + endPoint + '\'' +
                ", isUploaded=" + isUploaded +
                '}';
    }
}
