/*
 * Plain holder for one album's listening-history row, with thirteen fields, a no-argument
 * constructor, a full constructor, and a getter and setter for each field. Nothing here reads the
 * database or checks a value, so whatever a caller sets is kept exactly as given.
 */
package com.lornelio.lib.app.db;

/**
 * Listening history of an album: the last track played and how far.
 * Entity of table "LISTEN_HISTRORY_INFO"; the column order is the one ListenHistroryInfoDao reads and binds.
 */
public class ListenHistroryInfo {

    /**
     * Album and track ids are longs, while the time-like fields below are ints. Nothing ties
     * trackId to albumId or rejects 0 for either.
     */
    private long albumId;
    private long trackId;
    private String cover;
    private String albumTitle;
    private String trackTitle;
    /**
     * duration, allAuration and playedSecs carry no unit or range check, and nothing keeps
     * playedSecs within either length.
     */
    private int duration;
    private int allAuration;
    private int playedSecs;
    /**
     * startedAt is the one long time field, so values above Integer.MAX_VALUE fit here but would
     * not fit the int fields above it.
     */
    private long startedAt;
    private int count;
    private int playType;
    private boolean isPaid;
    private boolean isFinish;

    /**
     * Leaves both ids and every number at 0, the three strings null and both flags false.
     */
    public ListenHistroryInfo() {
    }

    /**
     * Parameters follow the field order one to one and are assigned unchanged. Neighbours that
     * share a type, such as the three ints duration, allAuration and playedSecs, or the two
     * trailing booleans, compile when swapped and then store the wrong values.
     */
    public ListenHistroryInfo(long albumId, long trackId, String cover, String albumTitle, String trackTitle, int duration, int allAuration, int playedSecs, long startedAt, int count, int playType, boolean isPaid, boolean isFinish) {
        this.albumId = albumId;
        this.trackId = trackId;
        this.cover = cover;
        this.albumTitle = albumTitle;
        this.trackTitle = trackTitle;
        this.duration = duration;
        this.allAuration = allAuration;
        this.playedSecs = playedSecs;
        this.startedAt = startedAt;
        this.count = count;
        this.playType = playType;
        this.isPaid = isPaid;
        this.isFinish = isFinish;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAllAuration() {
        return allAuration;
    }

    public void setAllAuration(int allAuration) {
        this.allAuration = allAuration;
    }

    public int getPlayedSecs() {
        return playedSecs;
    }

    public void setPlayedSecs(int playedSecs) {
        this.playedSecs = playedSecs;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    /**
     * Named getIsPaid rather than isPaid, matching setIsPaid and the getIsFinish pair below. A
     * rename has to change the getter, the setter and every call together.
     */
    public boolean getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public boolean getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
