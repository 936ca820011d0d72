/*
 * A visibility event for an organization card, with all five fields set by the constructor.
 */
package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;

public class OrganizationStatInfo extends BaseReqModel{
    public int index;
    public String type;
    public long visibleTime;
    public String organizationType;
    public int feedIndex;

    public OrganizationStatInfo(int index, String type, long visibleTime, String organizationType, int feedIndex) {
        this.index = index;
        this.type = type;
        this.visibleTime = visibleTime;
        this.organizationType = organizationType;
        this.feedIndex = feedIndex;
    }
}
