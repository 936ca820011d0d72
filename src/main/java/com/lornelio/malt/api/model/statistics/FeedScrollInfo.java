/*
 * Records a scroll over feeds: start and end positions and the ids passed over.
 */
package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class FeedScrollInfo extends BaseReqModel {
    public int formIndex;
    public int toIndex;
    public List<String> feedIds;

    /**
     * The fromIndex argument is stored in the field named formIndex, so readers must use that
     * name.
     */
    public FeedScrollInfo(int fromIndex, int toIndex, List<String> feedIds) {
        this.formIndex = fromIndex;
        this.toIndex = toIndex;
        this.feedIds = feedIds;
    }
}
