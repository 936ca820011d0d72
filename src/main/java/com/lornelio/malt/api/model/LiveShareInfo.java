/*
 * Holds a snapshot of a live room's cover, description, title, bizId and living state, used for
 * sharing. Apart from bizId and isLive, these fields can also be set one by one.
 */
package com.lornelio.malt.api.model;

public class LiveShareInfo extends BaseReqModel {

    private String liveCoverUrl;
    private String liveIntroduction;
    private String liveTitle;
    private String bizId;
    private boolean isLive;

    public LiveShareInfo() {
    }

    /**
     * liveRoom must not be null. Cover, description and title come from getters that return "" for
     * null, so these three fields are never null right after this constructor. isLive reflects the
     * status at copy time only, and later room changes are not picked up.
     */
    public LiveShareInfo(LiveRoomMO liveRoom) {
        liveCoverUrl = liveRoom.getCover();
        liveIntroduction = liveRoom.getDescription();
        liveTitle = liveRoom.getTitle();
        bizId = liveRoom.getBizId();
        isLive = liveRoom.isLiving();
    }

    public String getLiveCoverUrl() {
        return liveCoverUrl;
    }

    public void setLiveCoverUrl(String liveCoverUrl) {
        this.liveCoverUrl = liveCoverUrl;
    }

    public String getLiveIntroduction() {
        return liveIntroduction;
    }

    public void setLiveIntroduction(String liveIntroduction) {
        this.liveIntroduction = liveIntroduction;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getBizId() {
        return bizId;
    }

    public boolean isLive() {
        return isLive;
    }
}
