/*
 * A feed media entry, image or video, that Gson fills from JSON and that the static converters
 * build from, or turn into, other media models. fromImageBeans turns list beans into image-only
 * entries. toMedia and fromMediaWithSelect convert to and from MaltMediaMO, copying path, URL and
 * selection, with video duration carried only on the way in. The inbound direction branches on the
 * media's own isVideo and isImage checks. The outbound direction branches on which nested object
 * is present, video first. The getters fall back to an empty string or zero instead of null when
 * the nested media or its URL is missing.
 */
package com.lornelio.malt.api.model.album;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.ImageMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.VideoMO;
import com.lornelio.malt.api.model.growth.BabyListMO;
import com.lornelio.malt.api.util.FormatUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedPhotoMO extends BaseReqModel {

    public String id;

    //feedId
    public String feedId;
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
    public boolean inGrowthAlbum;

    public boolean isSelect;

    /**
     * 视频
     */
    @SerializedName("video")
    public VideoMO video;

    public String mediaId;

    /**
     * 媒体类型  0：图片  1：视频
     */
    @SerializedName("type")
    public int mediaType;

    @SerializedName("imageTime")
    public Date takenTime;

    private boolean isChoose;

    /** mediaType 1: a video. */
    public boolean isVideo() {
        return mediaType == 1;
    }

    /** mediaType 0: an image. */
    public boolean isImage() {
        return mediaType == 0;
    }

    public boolean hasVideoUrl() {
        return video != null && !TextUtils.isEmpty(video.getUrl());
    }

    public boolean hasImageUrl() {
        return image != null && !TextUtils.isEmpty(image.resolveUrl());
    }

    /**
     * Returns the raw path whenever a video object exists, without the URL check that getVideoUrl
     * makes, so the result can be null.
     */
    public String getVideoPath() {
        if (video != null) {
            return video.path;
        }
        return "";
    }

    /**
     * 视频有地址时返回视频封面图，否则返回图片地址
     */
    public String getCover() {
        // A video without a URL falls through to the image. Example: an entry from fromImageBeans
        // has only an image, so its resolved image URL is returned.
        if (hasVideoUrl()) {
            return video.cover;
        }
        if (image != null) {
            return image.resolveUrl();
        }
        return "";
    }

    public String getImagePath() {
        if (image != null) {
            return image.path;
        }
        return "";
    }

    /**
     * Gives an empty string rather than null when there is no usable video URL; toMedia relies on
     * this for the value it passes to setUrl.
     */
    public String getVideoUrl() {
        if (hasVideoUrl()) {
            return video.getUrl();
        }
        return "";
    }

    public long getVideoDuration() {
        if (hasVideoUrl()) {
            return video.duration;
        }
        return 0;
    }

    /**
     * Builds image-only entries from list beans, skipping beans with an empty image URL. A null
     * list yields a new empty list. Example: for three beans where the second has no URL, the
     * result has two entries, built from the first and third beans in that order.
     */
    public static List<FeedPhotoMO> fromImageBeans(List<BabyListMO.ImageListBean> list) {
        List<FeedPhotoMO> feedPhotoList = new ArrayList<>();
        if (list == null) {
            return feedPhotoList;
        }
        for (BabyListMO.ImageListBean imageBean : list) {
            if (TextUtils.isEmpty(imageBean.getImageUrl())) {
                continue;
            }
            FeedPhotoMO mo = new FeedPhotoMO();
            mo.inGrowthAlbum = imageBean.isInGrowthAlbum();
            mo.image = new ImageMO(imageBean.getImageUrl());
            // Every built entry gets the same id "1" and an empty time and feed id, so id cannot
            // tell these entries apart.
            mo.id = "1";
            mo.dateTime = "";
            mo.feedId = "";
            mo.mediaType = 0;
            feedPhotoList.add(mo);
        }
        return feedPhotoList;
    }

    /**
     * Maps each entry through toMedia in order. A null element becomes a blank MaltMediaMO instead
     * of being dropped, so the output size equals the input size.
     */
    public static List<MaltMediaMO> toMediaList(List<FeedPhotoMO> list) {
        List<MaltMediaMO> medias = new ArrayList<>();
        if (FormatUtils.isListEmpty(list)) {
            return medias;
        }
        for (FeedPhotoMO mo : list) {
            medias.add(toMedia(mo));
        }
        return medias;
    }

    /**
     * When both nested objects exist, the video wins regardless of mediaType. An entry with
     * neither keeps MaltMediaMO's default type and carries only the selection flag. A null
     * argument returns a blank media object.
     */
    public static MaltMediaMO toMedia(FeedPhotoMO mo) {
        MaltMediaMO media = new MaltMediaMO();
        if (mo == null) {
            return media;
        }
        media.isSelected = mo.isSelect;
        if (mo.video != null) {
            media.type = MediumTypeEnum.HOMEWORK_VIDEO.code;
            media.setUrl(mo.getVideoUrl());
            media.path = mo.video.path;
        } else if (mo.image != null) {
            media.type = MediumTypeEnum.HOMEWORK_IMAGE.code;
            // This branch is reached only with a null video, so getCover skips the video and
            // resolves the image URL.
            media.setUrl(mo.getCover());
            media.path = mo.image.path;
        }
        return media;
    }

    /**
     * Same as fromMediaWithSelect with the selection flag off.
     */
    public static FeedPhotoMO fromMedia(MaltMediaMO maltMediaMO) {
        return fromMediaWithSelect(maltMediaMO, false);
    }

    /**
     * If the media is neither a video nor an image, the entry keeps the default mediaType 0 with
     * no nested media, but takenTime is still copied. A null argument returns a blank entry with
     * nothing copied.
     */
    public static FeedPhotoMO fromMediaWithSelect(MaltMediaMO maltMediaMO, boolean select) {
        FeedPhotoMO mo = new FeedPhotoMO();
        if (maltMediaMO == null) {
            return mo;
        }
        mo.isSelect = select;
        if (maltMediaMO.isVideo()) {
            mo.mediaType = 1;
            mo.mediaId = maltMediaMO.mediaId;
            mo.video = new VideoMO();
            mo.video.cover = maltMediaMO.getCoverImage();
            mo.video.path = maltMediaMO.path;
            mo.video.setUrl(maltMediaMO.getUrl());
            mo.video.width = maltMediaMO.width;
            mo.video.height = maltMediaMO.height;
            mo.video.bucketName = maltMediaMO.bucketName;
            mo.video.objectKey = maltMediaMO.objectKey;
            // Only the video branch copies a duration; the image branch has no counterpart.
            mo.video.duration = maltMediaMO.duration;
        } else if (maltMediaMO.isImage()) {
            mo.mediaType = 0;
            mo.image = new ImageMO();
            mo.mediaId = maltMediaMO.mediaId;
            mo.image.path = maltMediaMO.path;
            mo.image.setUrl(maltMediaMO.getUrl());
            mo.image.width = maltMediaMO.width;
            mo.image.height = maltMediaMO.height;
            mo.image.bucketName = maltMediaMO.bucketName;
            mo.image.objectKey = maltMediaMO.objectKey;
        }
        mo.takenTime = maltMediaMO.imageTime;
        return mo;
    }
}
