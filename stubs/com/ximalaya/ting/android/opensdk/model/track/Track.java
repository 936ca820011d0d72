// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// one sound of the catalogue: its texts, covers, announcer, album, play and download urls, and its download progress.
package com.ximalaya.ting.android.opensdk.model.track;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

/**
 * Holds one catalogue sound, read by Gson from the JSON keys named on its fields. Its JSON id goes
 * into PlayableModel's data id, which equals, hashCode and getTrackId all use. Gson runs the
 * no-argument constructor, so the kind is "track" unless the JSON gives a kind. getValidCover
 * takes the first non-empty cover of large, middle and small, and otherwise the album's large
 * cover, which may be null. getPlayUrl prefers a saved file that still exists on disk, then the
 * non-empty stream urls in the order 64 m4a, 64, 24 m4a, 32, and otherwise the download url. For
 * example, a track whose saved file was deleted and that has only a 32 url gives that 32 url.
 */
public class Track extends PlayableModel {
    @SerializedName("track_title")
    private String trackTitle;
    @SerializedName("track_tags")
    private String trackTags;
    @SerializedName("track_intro")
    private String trackIntro;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;
    @SerializedName("cover_url_middle")
    private String coverUrlMiddle;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
    @SerializedName("announcer")
    private Announcer announcer;
    @SerializedName("duration")
    private int duration;
    @SerializedName("play_count")
    private int playCount;
    @SerializedName("download_count")
    private int downloadCount;
    @SerializedName("play_url_32")
    private String playUrl32;
    @SerializedName("play_url_64")
    private String playUrl64;
    @SerializedName("play_url_24_m4a")
    private String playUrl24M4a;
    @SerializedName("play_url_64_m4a")
    private String playUrl64M4a;
    @SerializedName("can_download")
    private boolean canDownload;
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("download_size")
    private long downloadSize;
    @SerializedName("subordinated_album")
    private SubordinatedAlbum album;
    @SerializedName("source")
    private int source;
    @SerializedName("updated_at")
    private long updatedAt;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("order_num")
    private int orderNum;
    @SerializedName("order_position_in_album")
    private int orderPositionInAlbum;
    @SerializedName("downloaded_size")
    private long downloadedSize;
    @SerializedName("downloaded_save_file_path")
    private String downloadedSaveFilePath;
    @SerializedName("download_status")
    private int downloadStatus;

    public Track() {
        setKind("track");
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getTrackTags() {
        return trackTags;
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

    public Announcer getAnnouncer() {
        return announcer;
    }

    public void setAnnouncer(Announcer announcer) {
        this.announcer = announcer;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getPlayUrl32() {
        return playUrl32;
    }

    public void setPlayUrl32(String playUrl32) {
        this.playUrl32 = playUrl32;
    }

    public String getPlayUrl64() {
        return playUrl64;
    }

    public void setPlayUrl64(String playUrl64) {
        this.playUrl64 = playUrl64;
    }

    public String getPlayUrl24M4a() {
        return playUrl24M4a;
    }

    public void setPlayUrl24M4a(String playUrl24M4a) {
        this.playUrl24M4a = playUrl24M4a;
    }

    public String getPlayUrl64M4a() {
        return playUrl64M4a;
    }

    public void setPlayUrl64M4a(String playUrl64M4a) {
        this.playUrl64M4a = playUrl64M4a;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    public void setAlbum(SubordinatedAlbum album) {
        this.album = album;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderPositionInAlbum() {
        return orderPositionInAlbum;
    }

    public void setOrderPositionInAlbum(int orderPositionInAlbum) {
        this.orderPositionInAlbum = orderPositionInAlbum;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public String getDownloadedSaveFilePath() {
        return downloadedSaveFilePath;
    }

    public void setDownloadedSaveFilePath(String downloadedSaveFilePath) {
        this.downloadedSaveFilePath = downloadedSaveFilePath;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /** the track id; the same as the data id */
    public long getTrackId() {
        return getDataId();
    }

    /** the largest cover the track has, else its album's */
    public String getValidCover() {
        if (coverUrlLarge != null && !coverUrlLarge.isEmpty()) return coverUrlLarge;
        if (coverUrlMiddle != null && !coverUrlMiddle.isEmpty()) return coverUrlMiddle;
        if (coverUrlSmall != null && !coverUrlSmall.isEmpty()) return coverUrlSmall;
        return album != null ? album.getCoverUrlLarge() : null;
    }

    /** the url to play: a downloaded file first, else the best stream url */
    public String getPlayUrl() {
        if (downloadedSaveFilePath != null && new java.io.File(downloadedSaveFilePath).exists()) return downloadedSaveFilePath;
        if (playUrl64M4a != null && !playUrl64M4a.isEmpty()) return playUrl64M4a;
        if (playUrl64 != null && !playUrl64.isEmpty()) return playUrl64;
        if (playUrl24M4a != null && !playUrl24M4a.isEmpty()) return playUrl24M4a;
        if (playUrl32 != null && !playUrl32.isEmpty()) return playUrl32;
        return downloadUrl;
    }
}
