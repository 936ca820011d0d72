/*
 * refreshType comes from the constructor, for example REFRESH_FARM_ENERGY_DATA or
 * REFRESH_NEW_FEED_DATA. energy, energyDesc and organization start empty and are assigned
 * directly.
 */
package com.lornelio.malt.events;

/**
 * 返回农场红点更新
 */
public class FeedRedDotEvent {

    public static final int REFRESH_FARM_ENERGY_DATA = 1002;
    public static final int REFRESH_NEW_FEED_DATA = 1003;

    /**
     * 主要是能量站
     */
    public long energy;
    public String energyDesc;


    public String organization;

    public int refreshType ;

    public FeedRedDotEvent(int type){
        refreshType = type;
    }

}
