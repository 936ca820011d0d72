package com.lornelio.malt.api.model;

/**
 * @Description: (Feed动态列表关联数统计MO)
 */
public class FeedRelatedCountMo extends BaseReqModel {

    /**
     * feed（圈）数量
     */
    public int circleFeedCount;

    /**
     * 圈评论数量
     */
    public int commentCount;

    /**
     * 圈点赞数量
     */
    public int praiseCount;

    /**
     * 关联机构
     */
    public String organization;

    /**
     * 成长册数量
     */
    public int albumCount;

    /**
     * 成长树动态数量
     */
    public int feedCount;

    /**
     * 圈红点标记
     */
    public boolean circleRedDot;

    /**
     * 机构红点标记
     */
    public boolean organizationRedDot;
}
