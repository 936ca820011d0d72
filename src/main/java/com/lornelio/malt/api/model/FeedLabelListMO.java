/*
 * Label list result with two separate lists, hot labels and custom labels; either may be null.
 */
package com.lornelio.malt.api.model;

import java.util.List;

/**
 * @Description: FeedLabel列表结果
 */
public class FeedLabelListMO extends BaseReqModel {
    private List<FeedLabelMo> hotLabels;
    private List<FeedLabelMo> customLabels;

    public List<FeedLabelMo> getCustomLabels() {
        return customLabels;
    }

    public List<FeedLabelMo> getHotLabels() {
        return hotLabels;
    }
}
