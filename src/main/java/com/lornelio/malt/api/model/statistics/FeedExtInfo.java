/*
 * Extra data attached to a feed statistic: position, organization type and id, box position and
 * type, and report parameters.
 */
package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * ext 字段
 */
public class FeedExtInfo extends BaseReqModel {
    public int index;
    public String organizationType;
    public String organizationId;

    public int box_index;
    public String box_type;
    public String reportParams;

    public FeedExtInfo(int index, String organizationType, String organizationId) {
        this.index = index;
        this.organizationType = organizationType;
        this.organizationId = organizationId;
    }

    /**
     * Leaves organizationId null and both box fields at zero or null.
     */
    public FeedExtInfo(int index, String organizationType) {
        this.index = index;
        this.organizationType = organizationType;
    }

    /**
     * The only constructor that sets box_index and box_type; no constructor sets reportParams.
     */
    public FeedExtInfo(int index, String organizationType, String organizationId, int boxIndex, String boxType) {
        this.index = index;
        this.organizationType = organizationType;
        this.organizationId = organizationId;
        this.box_index = boxIndex;
        this.box_type = boxType;
    }
}
