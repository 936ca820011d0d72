/*
 * Carries a refresh flag and a refreshType code, plus feed, energy, organization and notify fields
 * that no constructor sets, so they stay null or 0 until assigned.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.web.NotifyActionModel;

/**
 * <b>Package:</b> com.lornelio.malt.events <br>
 */
public class RefreshFeedEvent {

     public boolean refresh;
     public String feedId;
     public long energy;
     public String organization;
     public String energyDesc;
     /**
      * Stays 0 under the one-argument constructor, a value that matches none of the REFRESH_ codes
      * below.
      */
     public int refreshType = 0;
     public NotifyActionModel notifyActionModel;

     public static final int REFRESH_MEM_DATA = 1000;
     public static final int REFRESH_FARM_DATA = 1001;
     public static final int REFRESH_FEED_ITEM = 1002;

     public RefreshFeedEvent(boolean refresh) {
          this.refresh = refresh;
     }

     public RefreshFeedEvent(boolean refresh, int refreshType) {
          this.refresh = refresh;
          this.refreshType = refreshType;
     }
}
