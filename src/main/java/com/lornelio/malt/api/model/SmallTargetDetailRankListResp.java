/*
 * The small-goal ranking response: the current baby's summary and the ranking list entries.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class SmallTargetDetailRankListResp extends BaseReqModel{
    public BabyInfo babyInfo;

    public List<RankListItem> rankingList;

    /**
     * This class and RankListItem are non-static inner classes, so each instance belongs to an
     * enclosing response object.
     */
    public class BabyInfo extends BaseReqModel{
        public long babyId;
        public String name;
        public String nickName; //花园宝宝昵称
        public String avatar;
        public int completeTotal;
        public int ranking;
        public int medalCount;
        public String title; // 花园宝宝头衔
    }

    public class RankListItem extends BaseReqModel{
        public long babyId;
        public String name;
        public String nickName; //花园宝宝昵称
        public String avatar;
        public String relationText;
        public int completeTotal;
    }
}
