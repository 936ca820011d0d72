/*
 * Holds recommend data with enters as a flat list, and converts itself into the nested-list form
 * used by HomeRecommendMo.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendBMo extends BaseReqModel {
    public RecommendTopicListMo topics;
    public List<RecommendEnterMo> enters;
    public List<LiveRoomMO> lives;
    public int activityCount;
    
    /**
     * topics and lives are shared by reference. Each entry becomes its own one-item list, so
     * enters [a, b, c] gives [[a], [b], [c]]. A null enters gives an empty list, never null.
     */
    public HomeRecommendMo toHomeRecommend(){
        HomeRecommendMo mo = new HomeRecommendMo();
        mo.topics = topics;
        mo.lives = lives;
        mo.activityCount = activityCount;
        mo.enters = new ArrayList<>();
        if (enters != null){
            for (RecommendEnterMo item : enters) {
                // Inside the loop this local shadows the field enters, and a new list is made for
                // each item.
                List<RecommendEnterMo> enters = new ArrayList<>();
                enters.add(item);
                mo.enters.add(enters);
            }
        }

        return mo;
    }
}
