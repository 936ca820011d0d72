/*
 * Describes one audio album for download: its id, title, three cover sizes, track counts, intro,
 * recommendation text and announcer name. It is Serializable, and every field it declares is a
 * primitive or a String, so Java serialization can write its own fields without extra handling.
 * Every field except intro has a getter and a setter.
 */
package com.lornelio.malt.api.model.download;

import com.lornelio.malt.api.model.BaseReqModel;

import java.io.Serializable;

/**
 * 专辑
 */

public class ListenDownAlbumMo extends BaseReqModel implements Serializable{

    /**
     * Album key kept as a long; instances built by hand need setAlbumId, because nothing here
     * assigns it otherwise.
     */
    private long albumId;

    // 专辑标题
    private String albumTitle;
    // 封面小图url
    private String coverUrlSmall;
    // 封面中图url
    private String coverUrlMiddle;
    // 封面大图url
    private String coverUrlLarge;
    // 声音总数
    private int trackCount;
    //已下载的声音数量
    private long downloadTrackSize;
    //专辑包含的声音总数
    private long includeTrackCount;

    //专辑介绍
    private String intro;
    //推荐理由
    private String recommendReason;

    private String announceNickName;

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public void setCoverUrlSmall(String coverUrlSmall) {
        this.coverUrlSmall = coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    /**
     * Held as a long while trackCount is an int; mixed arithmetic between them widens trackCount
     * to long, so the result cannot overflow int.
     */
    public long getDownloadTrackSize() {
        return downloadTrackSize;
    }

    public void setDownloadTrackSize(long downloadTrackSize) {
        this.downloadTrackSize = downloadTrackSize;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }

    public void setIncludeTrackCount(long includeTrackCount) {
        this.includeTrackCount = includeTrackCount;
    }

    /**
     * The only getter with no matching setter, so intro can only come from the data the object was
     * filled or deserialized from.
     */
    public String getIntro() {
        return intro;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getAnnounceNickName() {
        return announceNickName;
    }

    public void setAnnounceNickName(String announceNickName) {
        this.announceNickName = announceNickName;
    }
}
