/*
 * Aggregates message-area data: red dots, message counts, notice, interactive and task counts, and
 * a config list. The JSON keys reddotList and addItem are renamed to redDotList and homeItems.
 * isAutoMusicEnabled reads one switch from the config list.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllMessageData extends BaseReqModel {
    @SerializedName("reddotList")
    public List<RedDotMO> redDotList;
    public boolean hasObtainEnergy;
    public int allLatestMessageCount;
    public MessageCountMO message;
    public AnnouncementsCountMO noticeCountResp;
    public InteractiveCountMO interactive;
    public TaskCountMO task;
    public List<MineConfigMO> allConfig;

    @SerializedName("addItem")
    public HomeItemMO homeItems;

    /**
     * Scans in order and returns the open flag of the first non-null entry typed "AUTO_MUSIC", so
     * later duplicates are ignored; a null list or no match gives false.
     */
    public boolean isAutoMusicEnabled() {
        if(allConfig != null) {
            for(MineConfigMO mineConfigMO : allConfig) {
                if(mineConfigMO != null && "AUTO_MUSIC".equals(mineConfigMO.type)) {
                    return mineConfigMO.open;
                }
            }
        }
        return false;
    }
}
