/*
 * Groups replayable live rooms under a title, read-only through two getters.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class LivePlayBackListMO extends BaseReqModel {

        private String title;
        private List<LiveRoomMO> liveList;

        public String getTitle() {
            return title;
        }

        public List<LiveRoomMO> getLiveList() {
            return liveList;
        }
    }
