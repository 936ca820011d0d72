package com.lornelio.malt.api.model;

/**
 * 请假通知人信息
 */
public class LeaveNoticeMo extends BaseReqModel {

    /**
     * 用户id
     */
    public String userId;

    /**
     * 用户姓名
     */
    public String name;

    /**
     * 用户头像
     */
    public String avatar;

    /**
     * 是否已读
     */
    public boolean read;
}
