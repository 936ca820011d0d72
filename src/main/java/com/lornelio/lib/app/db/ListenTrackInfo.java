package com.lornelio.lib.app.db;

/**
 * Playback position of one track, so play resumes where it stopped.
 * Entity of table "LISTEN_TRACK_INFO"; the column order is the one ListenTrackInfoDao reads and binds.
 */
public class ListenTrackInfo {

    private long trackId;
    private int curTime;
    private long albumId;

    public ListenTrackInfo() {
    }

    public ListenTrackInfo(long trackId, int curTime, long albumId) {
        this.trackId = trackId;
        this.curTime = curTime;
        this.albumId = albumId;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public int getCurTime() {
        return curTime;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }
}
