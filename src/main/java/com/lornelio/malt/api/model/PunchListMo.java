package com.lornelio.malt.api.model;

import java.util.List;

public class PunchListMo extends BaseReqModel {
    public List<Object> finishedPunchTopicList;
    public List<Object> unStartPunchTopicList;
    public List<Object> underWayPunchTopicList;
}
