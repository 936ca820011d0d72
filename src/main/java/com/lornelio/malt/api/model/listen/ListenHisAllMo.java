/*
 * Holds one playback-history entry, pairing the album and track played with the time playback
 * started. historyId has no getter in this class.
 */
package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 所有历史播放记录model
 */

public class ListenHisAllMo extends BaseReqModel {
    private String historyId;//记录id
    private long startedAt;//播放时间
    private ListenAlbumModel album;
    private ListenTracksModel track;

    public ListenAlbumModel getAlbum() {
        return album;
    }

    public ListenTracksModel getTrack() {
        return track;
    }

    public long getStartedAt() {
        return startedAt;
    }
}
