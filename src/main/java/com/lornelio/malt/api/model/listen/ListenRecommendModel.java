/*
 * Holds one album in the recommendation list: its id, cover, title, intro, paid flag, track count,
 * subscribe status, recommend reason, creation time and play counts. subscribe is the only field
 * with a setter, so it is the one value callers can change after construction.
 */
package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 下方推荐列表model
 */

public class ListenRecommendModel extends BaseReqModel {
    private long albumId;//专辑id
    private String cover;//专辑封面
    private String title;//专辑标题
    private String intro;//专辑简介
    private boolean isPaid;//是否是付费资源
    private long includeTrackCount;//包涵声音个数
    /**
     * This class offers only the raw int, with no isSubscribed helper like the one in
     * ListenAlbumModel.
     */
    private int subscribe;//0 未订阅  1：已订阅
    private String recommendReason;//推荐理由
    private long gmtCreate;//创建时间
    /**
     * Has no getter. playCountString is the count that a getter exposes.
     */
    private long playCount;
    private String playCountString;//专辑下所有声音播放次数string

    public boolean isPaid() {
        return isPaid;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public String getPlayCountString() {
        return playCountString;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public long getAlbumId() {
        return albumId;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }
}
