/*
 * Splits a global search response into typed lists: feedback, feeds, stores, users, topics,
 * products and courses, each with its own getter. Nothing initializes the lists, so any list not
 * filled in stays null, and callers must check before iterating.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.GlobalSearchDuoXueMo;

import java.util.List;

public class GlobalSearchResultMo extends BaseReqModel {
    private List<EvaluateMO> feedbackList;//评价
    private List<FeedInfo> feedList;//动态
    private List<DoluNmShopMO> storeList;//门店列表
    private List<DoluNmMO> userList;//用户列表
    private List<SubjectMo> topicList;//话题
    private List<GlobalSearchProductMo> productList;//商品
    private List<GlobalSearchDuoXueMo> courseList;//课程

    public List<EvaluateMO> getFeedbackList() {
        return feedbackList;
    }

    public List<FeedInfo> getFeedList() {
        return feedList;
    }

    public List<DoluNmShopMO> getStoreList() {
        return storeList;
    }

    public List<DoluNmMO> getUserList() {
        return userList;
    }

    public List<SubjectMo> getTopicList() {
        return topicList;
    }

    public List<GlobalSearchProductMo> getProductList() {
        return productList;
    }

    public List<GlobalSearchDuoXueMo> getCourseList() {
        return courseList;
    }
}
