package com.lornelio.malt.api.model;

import java.util.List;

public class TargetInfoFeedMo extends BaseReqModel {
    //baby 宝贝
    public BabyMO baby;
    //punch 任务信息
    public List<TargetPunchMo> punch;
}
