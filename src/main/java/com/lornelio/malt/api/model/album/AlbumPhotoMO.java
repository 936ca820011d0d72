/*
 * One album media entry, either an image or a video. Gson fills it from the JSON keys time, image,
 * video, type and imageTime, and the class adds local selection state. The two has checks decide
 * which nested media counts: a video needs a non-null object with a non-empty URL, and an image
 * needs a non-empty resolved URL. getCover and getVideoDuration build on hasVideo. The bucket-name
 * and object-key getters never return null: a missing nested object or an empty value becomes an
 * empty string, so callers need no null checks.
 */
package com.lornelio.malt.api.model.album;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.ImageMO;
import com.lornelio.malt.api.model.VideoMO;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AlbumPhotoMO extends BaseReqModel {

    private boolean isChoose;
    public String id;
    /**
     * 时间
     */
    @SerializedName("time")
    public String dateTime;
    /**
     * 照片
     */
    @SerializedName("image")
    public ImageMO image;
    /**
     * 视频
     */
    @SerializedName("video")
    public VideoMO video;


    @SerializedName("type")
    public int mediaType;

    @SerializedName("imageTime")
    public Date takenTime;
    /**
     * 右上角数字编号
     */
    public String albumId;

    public String feedId;

    public String uuid;

    public boolean inGrowthAlbum;
    public boolean pixelInsufficient;

    public boolean isPixelInsufficient() {
        return pixelInsufficient;
    }

    public void setPixelInsufficient(boolean pixelInsufficient) {
        this.pixelInsufficient = pixelInsufficient;
    }

    public String getId() {
        return id;
    }

    /**
     * 动态显示的的序号
     */
    private int selectNum;

    /**
     * The video object alone is not enough; an empty URL makes this false, which also sends
     * getCover to the image and makes getVideoDuration return 0.
     */
    public boolean hasVideo() {
        return video != null && !TextUtils.isEmpty(video.getUrl());
    }

    public boolean hasImage() {
        return image != null && !TextUtils.isEmpty(image.resolveUrl());
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * 视频有地址时返回视频封面图, 否则返回图片url
     */
    public String getCover() {
        // Example: a video whose URL is empty fails hasVideo, so an entry that also has an image
        // yields the image URL, and with no image it yields an empty string. When hasVideo holds,
        // video.cover is returned as stored.
        if (hasVideo()) {
            return video.cover;
        }
        if (image != null) {
            return image.resolveUrl();
        }
        return "";
    }

    /**
     * A null image and an empty bucket name both map to an empty string. The three getters below
     * follow the same pattern for their own field.
     */
    public String getImageBucketName() {
        if (image == null) {
            return "";
        }
        if (TextUtils.isEmpty(image.bucketName)) {
            return "";
        }
        return image.bucketName;
    }

    public String getVideoBucketName() {
        if (video == null) {
            return "";
        }
        if (TextUtils.isEmpty(video.bucketName)) {
            return "";
        }
        return video.bucketName;
    }

    public String getVideoObjectKey() {
        if (video == null) {
            return "";
        }
        if (TextUtils.isEmpty(video.objectKey)) {
            return "";
        }
        return video.objectKey;
    }

    public String getImageObjectKey() {
        if (image == null) {
            return "";
        }
        if (TextUtils.isEmpty(image.objectKey)) {
            return "";
        }
        return image.objectKey;
    }

    /**
     * Returns 0 when there is no video URL, even if a video object carrying a duration exists.
     */
    public long getVideoDuration() {
        if (hasVideo()) {
            return video.duration;
        }
        return 0;
    }
}
