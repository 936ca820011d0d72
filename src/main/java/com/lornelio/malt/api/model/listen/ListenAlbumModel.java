/*
 * Holds one audio album: ids, titles, cover URLs in several sizes, counts, pricing and sale text,
 * the most recent track and an optional AnnouncerModel. Most members are plain accessors, and the
 * rest turn raw fields into display values. getAlbumTitle and getIntro never return null, and the
 * announcer accessors fall back to an empty string. getDisplayTitle chooses between the recommend
 * reason and the announcer's name, while isSubscribed and isFinished test integer status codes.
 */
package com.lornelio.malt.api.model.listen;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * album model
 */

public class ListenAlbumModel extends BaseReqModel {
    private static final long serialVersionUID = 1504526396860567034L;
    private long albumId;//专辑id
    private String albumCover;//专辑封面
    private String albumTitle;//专辑名称
    private String intro;//专辑简介
    private int subscribe;//0 未订阅  1：已订阅
    private String actPageType;//活动页类型
    private AnnouncerModel announcer;//AnnouncerModel 主播对象
    private String coverUrl;
    private long includeTrackCount;
    private long gmtCreate;
    private int isFinished;
    private String tags;
    private long playCount;
    private String coverUrlSmall;
    private String coverUrlMiddle;

    public void setDisShowRecently(boolean disShowRecently) {
        this.disShowRecently = disShowRecently;
    }

    private boolean disShowRecently;
    private String recommendReason;
    private String sellingPoint;
    private String buyNotes;
    private boolean isPaid;
    private int count;
    private long gmtUpdate;
    private String saleIntro;
    private long recentTrackId;
    private int duration;
    private String recentTrack;
    private int recentDuration;
    /**
     * Play count as text, returned as stored. The numeric playCount has no getter.
     */
    private String playCountString;
    private int freeTrackCount;
    private boolean hasSample;
    private int estimatedTrackCount;
    private int subscribeCount;
    private boolean canDownload;
    private int composedPriceType;
    private boolean tracksNaturalOrdered;
    private String freeTrackIds;
    private String mType;
    private String detailBannerUrl;
    private String expectedRevenue;
    private String coverUrlLarge;
    private String albumRichIntro;
    private String speakerIntro;
    private String speakerTitle;
    private String speakerContent;
    private String jumpUrl;

    public boolean isTracksNaturalOrdered() {
        return tracksNaturalOrdered;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public long getRecentTrackId() {
        return recentTrackId;
    }

    public void setRecentTrackId(long recentTrackId) {
        this.recentTrackId = recentTrackId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRecentTrack() {
        return recentTrack;
    }

    public void setRecentTrack(String recentTrack) {
        this.recentTrack = recentTrack;
    }

    public void setRecentDuration(int recentDuration) {
        this.recentDuration = recentDuration;
    }

    public String getPlayCountString() {
        return playCountString;
    }

    public int getSubscribe() {
        return subscribe;
    }

    /**
     * Only the value 1 counts, so any other value, such as 0 or 2, reads as not subscribed.
     */
    public boolean isSubscribed() {
        return subscribe == 1;
    }

    public String getDisplayTitle() {
        // The announcer name is used only when the recommend reason is null or empty and an
        // announcer with a non-null nickname exists. For example, a null reason with the nickname
        // "Ann" returns "主播：Ann", while the reason "Top pick" returns "Top pick" whatever the
        // announcer.
        if (TextUtils.isEmpty(getRecommendReason()) && getAnnouncer() != null && getAnnouncer().getNickname() != null) {
            return String.format("主播：%s", getAnnouncer().getNickname());
        } else {
            // Also reached when the reason is empty and no announcer name exists, so this can
            // return null or "" as stored.
            return getRecommendReason();
        }
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public String getActPageType() {
        return actPageType;
    }

    public void setActPageType(String actPageType) {
        this.actPageType = actPageType;
    }

    public AnnouncerModel getAnnouncer() {
        return announcer;
    }

    public String getAnnouncerAvatarUrl() {
        // Falls back to "" only when no announcer object exists. An announcer whose avatar URL is
        // null still yields null.
        if (null != announcer) {
            return announcer.getAvatarUrl();
        }
        return "";
    }

    public String getAnnouncerNickname() {
        // Uses the same fallback as the avatar accessor: "" without an announcer, and null when
        // the announcer's nickname is null.
        if (null != announcer) {
            return announcer.getNickname();
        }
        return "";
    }

    /**
     * Creates the announcer when there is none yet, so getAnnouncerNickname reads the name back.
     */
    public void setAnnouncerNickname(String nickname) {
        if (announcer == null) {
            announcer = new AnnouncerModel();
        }
        announcer.setNickname(nickname);
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        // Maps both null and "" to "", so callers never receive null. getIntro applies the same
        // rule to intro.
        if (TextUtils.isEmpty(albumTitle)) {
            return "";
        }
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getTags() {
        return tags;
    }

    public String getIntro() {
        if (TextUtils.isEmpty(intro)) {
            return "";
        }
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCoverUrl() {
        return coverUrl;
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

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }

    public int getIsFinished() {
        return isFinished;
    }

    /**
     * Unlike getIsFinished, which returns the raw code, this is true only for the value 2, so 0
     * and 1 both give false.
     */
    public boolean isFinished() {
        return isFinished == 2;
    }

    public long getGmtUpdate() {
        return gmtUpdate;
    }

    public boolean isPaid() {
        return isPaid;
    }

    /**
     * Returns the raw value, which may be null. getDisplayTitle uses it as its first choice for
     * the display line.
     */
    public String getRecommendReason() {
        return recommendReason;
    }
}
