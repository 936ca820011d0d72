/*
 * One album tile with a cover, a title, date parts and image and video counts. Gson maps it from
 * the JSON keys image, time, imageCount and videoCount. The only constructor takes a title and a
 * cover. The cover checks treat a cover mediaType of 1 as video, and in that case getCoverUrl
 * returns the raw cover URL instead of the resolved one.
 */
package com.lornelio.malt.api.model.album;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.ImageMO;
import com.google.gson.annotations.SerializedName;

public class UserAlbumMO extends BaseReqModel {

    //图片显示相册
    @SerializedName("image")
    public ImageMO cover;
    public String title;

    //选择相册
    public boolean isChoose;
    /**
     * 实例有多个宝宝专用
     */
    private boolean isShow;

    /**
     * 宝宝出生日期
     */
    public String babyTime;

    /**
     * 年
     */
    public String year;

    /**
     * 更新日期
     */
    @SerializedName("time")
    public String dateTime;

    //月份
    public String month;
    //图片数量

    @SerializedName("imageCount")
    public int imgCnt;

    //视频数量

    @SerializedName("videoCount")
    public int videoCnt;

    public UserAlbumMO(String title, ImageMO cover) {
        this.title = title;
        this.cover = cover;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * Appends the month character to a non-empty month, so "3" gives "3月". An empty or null month
     * gives an empty string.
     */
    public String getMonthLabel() {
        if (TextUtils.isEmpty(month)){
            return "";
        }
        return  month + "月";
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Same test as isCoverVideo; a null cover gives false.
     */
    public boolean isVideoCover() {
        return cover != null && cover.mediaType == 1;
    }

    /**
     * Example: a cover with mediaType 1 returns its url field as stored, and any other cover
     * returns resolveUrl(). With no cover the result is an empty string.
     */
    public String getCoverUrl() {
        if (isCoverVideo()) {
            return cover.url;
        }
        if (cover != null) {
            return cover.resolveUrl();
        }
        return "";
    }

    public boolean isCoverVideo() {
        if (cover != null) {
            return cover.mediaType == 1;
        }
        return false;
    }

}
