package com.lornelio.malt.api.model;

/**
 * 请假申请页面所需年级信息
 */
public class LeaveGradeMo extends BaseReqModel {
    /**
     * 年级id
     */
    public String gradeId;

    /**
     * 园所id
     */
    public String schoolId;

    /**
     * 园所名称
     */
    public String schoolName;

    /**
     * 年级名称
     */
    public String gradeName;

    /**
     * 年级头像信息
     */
    public String gradeAvatar;

    /**
     * 是否已完成
     */
    public boolean finish;
}
