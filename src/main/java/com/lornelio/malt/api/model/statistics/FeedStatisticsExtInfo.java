/*
 * Counters for one feed statistic: a total times, a click count and a finish count, plus overall
 * text.
 */
package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;

public class FeedStatisticsExtInfo extends BaseReqModel {
    public long times;

    /*曝光*/
    public long click;//点击

    /*浏览*/
    public long finish;//看完

    public String overallInfo;
}
