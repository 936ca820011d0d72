package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

/** A batch of statistics events the app uploads. */
public class StatisticsData extends BaseReqModel {
    public List<StatisticsInfo> list;

    public StatisticsData(List<StatisticsInfo> list) {
        this.list = list;
    }
}
