/*
 * Holds topics, lives, an activity count and enters as a list of lists; toHomeRecommend fills each
 * inner list with one entry.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class HomeRecommendMo extends BaseReqModel {
    public RecommendTopicListMo topics;
    public List<List<RecommendEnterMo>> enters;
    public List<LiveRoomMO> lives;
    public int activityCount;

}
