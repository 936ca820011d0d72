/*
 * Holds interaction statistic items and the locations that show them. isShowInRecommend is false
 * when the location list is null and needs an exact "RECOMMEND" entry.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class InteractionStatisticsResp extends BaseReqModel {

    public List<InteractionStatisticsMo> item;

    public List<String> showLocations;

    public boolean isShowInRecommend(){
        return showLocations!=null && showLocations.contains("RECOMMEND");
    }
}
