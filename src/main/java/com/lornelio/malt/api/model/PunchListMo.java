package com.lornelio.malt.api.model;

import java.util.List;

public class PunchListMo extends BaseReqModel {
    public List<PunchItemMo> finishedPunchTopicList;
    public List<PunchItemMo> unStartPunchTopicList;
    public List<PunchItemMo> underWayPunchTopicList;
    /** Whether the user may create a punch activity here. */
    public boolean publishable;
}
