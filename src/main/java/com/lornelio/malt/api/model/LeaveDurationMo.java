package com.lornelio.malt.api.model;

public class LeaveDurationMo extends BaseReqModel {

    /**
     * 数量 天数或小时数
     */
    public String duration;

    /**
     * 时长单位 按天、小时
     */
    public String durationUnit;
}
