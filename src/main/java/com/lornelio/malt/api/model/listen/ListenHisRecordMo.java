/*
 * Records how long one track of one album was played, identified by album and track ids. Only the
 * two ids and playedSecs have getters, and recordId and startedAt have none.
 */
package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 听过记录（记录具体播放了多久）model
 */

public class ListenHisRecordMo extends BaseReqModel {
    private String recordId;//记录id
    private long startedAt;//播放时间
    private long albumId;//专辑id
    private long trackId;//声音id
    private int playedSecs;//播放时长

    public long getAlbumId() {
        return albumId;
    }

    public long getTrackId() {
        return trackId;
    }

    public int getPlayedSecs() {
        return playedSecs;
    }
}
