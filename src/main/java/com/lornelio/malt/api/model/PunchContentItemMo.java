/*
 * Describes one piece of punch content, such as text, image, video, album or voice. It has shared
 * fields plus groups used only for homework files (object key, bucket, endpoint) or for albums.
 * Its URL is the stored url, or one built from the bucket and key when url is empty. toMaltMedia
 * copies an image or video item into a MaltMediaMO with that resolved URL.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.constants.PunchContentTypeEnum;

import java.util.List;

public class PunchContentItemMo extends BaseReqModel {

    // 图片、文字、专辑、音频、视频
    /**
     * @see PunchContentTypeEnum
     */
    public String type;
    public String content;
    public MaltMediaMO media;
    public int width;
    public int height;
    public String localPath;
    //作业专用
    public String objectKey;
    public String bucketName;
    public String endPoint;
    public String url;
    public String cover;
    //专辑专用
    public String title;
    public String desc;
    public long albumId;
    public List<ListVoiceMO.VoiceListBean> mediaList;
    public long duration;
    public String description;
    public int voiceCount;
    public String playCountStr;

    public String showImage;

    public String getResolvedUrl() {
        if (TextUtils.isEmpty(this.url)
                && !TextUtils.isEmpty(this.bucketName)
                && !TextUtils.isEmpty(this.objectKey)) {
            // 作业内容
            return resolveOssUrl();
        }
        return this.url;
    }

    /**
     * 获取OSS访问地址
     */
    private String resolveOssUrl() {
        // Repeats the bucket and key check, so a direct call without them falls back to url
        // instead of building an address from missing parts.
        if (TextUtils.isEmpty(this.bucketName)
                || TextUtils.isEmpty(this.objectKey)) {
            return url;
        }

        return buildOssUrl(this.endPoint, this.bucketName, this.objectKey);
    }

    /**
     * A non-empty endPoint replaces the default host, so "oss-cn-beijing" gives
     * oss-cn-beijing.aliyuncs.com. An empty bucket drops the bucket prefix, and the objectKey is
     * appended unchanged after "/".
     */
    public static String buildOssUrl(String endPoint, String bucketName, String objectKey) {
        String ossHostDomain = "oss-cn-hangzhou.aliyuncs.com";
        if (!TextUtils.isEmpty(endPoint)) {
            ossHostDomain = endPoint + ".aliyuncs.com";
        }

        String ossHost = ossHostDomain;
        if (!TextUtils.isEmpty(bucketName)) {
            ossHost = bucketName + "." + ossHostDomain;
        }

        return "http://" + ossHost + "/" + objectKey;
    }

    /**
     * Sets type only for image or video items, leaving it unset for other kinds. It then copies
     * the key, bucket, resolved URL, cover and size into a new MaltMediaMO.
     */
    public MaltMediaMO toMaltMedia() {
        MaltMediaMO media = new MaltMediaMO();
        if (isImage()) {
            media.type = MediumTypeEnum.HOMEWORK_IMAGE.code;
        } else if (isVideo()) {
            media.type = MediumTypeEnum.HOMEWORK_VIDEO.code;
        }
        media.objectKey = objectKey;
        media.bucketName = bucketName;
        media.setUrl(getResolvedUrl());
        media.cover = cover;
        media.width = width;
        media.height = height;
        return media;
    }

    public boolean isText() {
        return TextUtils.equals(type, PunchContentTypeEnum.TEXT.code);
    }

    public boolean isImage() {
        return TextUtils.equals(type, PunchContentTypeEnum.IMAGE.code);
    }

    public boolean isVideo() {
        return TextUtils.equals(type, PunchContentTypeEnum.VIDEO.code);
    }

    public boolean isTingAlbum() {
        return TextUtils.equals(type, PunchContentTypeEnum.TING_ALBUM.code);
    }

    public boolean isTingVoice() {
        return TextUtils.equals(type, PunchContentTypeEnum.TING_VOICE.code);
    }
}
