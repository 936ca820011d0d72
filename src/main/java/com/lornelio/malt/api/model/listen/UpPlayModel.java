/*
 * Builds a play-report payload in one constructor call, which copies album, track, timing, play
 * type and origin values and turns the WeChat flag into appType.
 */
package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

public class UpPlayModel extends BaseReqModel {
    private long albumId;//专辑ID
    private long trackId;//单集音频ID
    private int duration;//音频时长
    private int playType;//播放类型
    private int playedSecs;//音频已播放时长（秒）
    private long startedAt;//播放开始时间
    private int appType;//0:APP播放, 1:微信播放
    private int origin;//播放来源

    public UpPlayModel(long albumId, long trackId, int duration, int playedSecs, long startedAt, int playType,
                       boolean isWechatModel, int origin) {
        this.albumId = albumId;
        this.trackId = trackId;
        this.duration = duration;
        this.playedSecs = playedSecs;
        this.startedAt = startedAt;
        this.playType = playType;

        // Maps the boolean onto the codes documented on the field: true gives 1 and false gives 0.
        this.appType = isWechatModel ? 1 : 0;
        this.origin = origin;
    }
}
