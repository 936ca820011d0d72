package com.lornelio.malt.api.model.lesson;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 积分信息的展示页面
 */
public class LessonRankBarMo extends BaseReqModel {

    /**
     * 总金币数
     */
    public String totalCoin;
    /**
     * 鲜花数量
     */
    public String totalFlower;
    /**
     * 读书星星数量
     */
    public String totalStar;
    /**
     * 点击跳转地址
     */
    public String jumpUrl;
}
