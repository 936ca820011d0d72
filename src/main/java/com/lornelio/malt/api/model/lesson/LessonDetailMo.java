package com.lornelio.malt.api.model.lesson;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

/**
 * 课程信息
 */
public class LessonDetailMo extends BaseReqModel {
    /**
     * 宝宝Id
     */
    public long babyId;
    /**
     * 头像
     */
    public String avatar;
    /**
     * 到期截至日期
     */
    public String expirePeriodDesc;
    /**
     * 课程序列ID
     */
    public String lessonSeriesId;
    /**
     * 课程单元列表
     */
    public List<LessonUnitMo> lessonUnits;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 路线图背景色
     */
    public String roadmapBgColor;
    /**
     * 中文系统名称
     */
    public String systemChName;
    /**
     * 系统Id
     */
    public String systemId;
    /**
     * 系统目标
     */
    public String systemTarget;
    /**
     * 系统类型
     */
    public String systemType;
    /**
     * 金币数量
     */
    public String totalCoin;
    /**
     * 鲜花数量
     */
    public String totalFlower;
}
