/*
 * Groups local channel settings in public fields: category entries, selectable cities, a
 * recommended topic list and the default city name.
 */
package com.lornelio.malt.api.model.local;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.RecommendTopicListMo;

import java.util.List;

public class ChanelConfigMo extends BaseReqModel {

    public List<CityCategoryMo> categories;
    public List<LocalChanelCityMo> cityList;
    public RecommendTopicListMo localTopicDTO;
    public String defaultCityName;
}
