package com.lornelio.malt.api.model;

/**
 * @Description: 关联机构Bar
 */
public class FeedOrganizationBarMo extends BaseReqModel {

    /**
     * 机构ID
     */
    public String organizationId;
    /**
     * 类型
     */
    public String organizationType;
    /**
     * 机构头像
     */
    public String avatar;
    /**
     * 机构标题
     */
    public String title;
    /**
     * 机构描述
     */
    public String description;
    /**
     * 机构距离
     */
    public String distance;
    /***
     * 关注或营业按钮
     */
    public OrganizationBarButton button;

}
