/*
 * Carries the data of one audio track on top of BaseReqModel. It holds the id, title, intro and
 * duration, cover URLs in three sizes, the announcer and parent album, and play and download
 * counts. It also holds play URLs with byte sizes for each stream variant. The object is a mutable
 * bean filled and read through setters and getters, with no checks and no derived state. The only
 * logic is hasPlayCountString, which tells a caller whether a preformatted play-count text was
 * supplied before it is shown.
 */
package com.lornelio.malt.api.model.listen;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

public class ListenTracksModel extends BaseReqModel {

    /**
     * A long id, so values beyond the int range are kept intact.
     */
    private long trackId;
    private String trackTitle;
    private String trackTags;
    private int duration;
    private String trackIntro;
    private String coverUrlSmall;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    /**
     * The getters return this same nested reference, so changes made through it show up in this
     * track object.
     */
    private AnnouncerModel announcer;
    private long playCount;
    private long downloadCount;
    private boolean canDownload;
    private int orderNum;
    private String downloadUrl;
    private int downloadSize;
    /**
     * Stream URLs and sizes pair up by suffix: playUrl32 with playSize32, playUrl64 with
     * playSize64, playUrl64M4a with playSize64M4a, and further down playUrl24M4a with
     * playSize24M4a.
     */
    private String playUrl32;
    private String playUrl64;
    private String playUrl64M4a;

    private int playSize32;
    private int playSize64;
    private int playSize64M4a;
    private int source;

    /**
     * Timestamps are stored as raw long values with no conversion in this class.
     */
    private long gmtCreate;
    private long gmtUpdate;
    private ListenAlbumModel subordinatedAlbum;
    private String playUrl24M4a;
    private int playSize24M4a;
    private int subscribe;

    private int curDuration;

    /**
     * Returns the stored text as is; it stays null until setPlayCountString is called.
     */
    public String getPlayCountString() {
        return playCountString;
    }

    /**
     * TextUtils.isEmpty treats null and zero length alike, so this is true only for text with at
     * least one character: null gives false and "12k" gives true.
     */
    public boolean hasPlayCountString(){
        return !TextUtils.isEmpty(playCountString);
    }

    public void setPlayCountString(String playCountString) {
        this.playCountString = playCountString;
    }

    private String playCountString;

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public void setTrackTags(String trackTags) {
        this.trackTags = trackTags;
    }

    public String getTrackIntro() {
        return trackIntro;
    }

    public void setTrackIntro(String trackIntro) {
        this.trackIntro = trackIntro;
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

    public AnnouncerModel getAnnouncer() {
        return announcer;
    }

    public void setAnnouncer(AnnouncerModel announcer) {
        this.announcer = announcer;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtUpdate() {
        return gmtUpdate;
    }

    public void setGmtUpdate(long gmtUpdate) {
        this.gmtUpdate = gmtUpdate;
    }

    public ListenAlbumModel getSubordinatedAlbum() {
        return subordinatedAlbum;
    }

    public void setSubordinatedAlbum(ListenAlbumModel subordinatedAlbum) {
        this.subordinatedAlbum = subordinatedAlbum;
    }
}
