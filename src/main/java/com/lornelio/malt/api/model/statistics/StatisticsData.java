package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;

public class StatisticsData extends BaseReqModel {
}
