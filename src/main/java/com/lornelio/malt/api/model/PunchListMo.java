package com.lornelio.malt.api.model;

import java.util.List;

public class PunchListMo extends BaseReqModel {
    public List<PunchItemMo> finishedPunchTopicList;
    public List<PunchItemMo> unStartPunchTopicList;
    public List<PunchItemMo> underWayPunchTopicList;
}
