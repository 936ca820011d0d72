package com.norvabex.sspsdk.ssp.adinfo;

import com.norvabex.sspsdk.constant.PlacementType;

/**
 * What the ad server said about a request as a whole: its id and the kind of slot.
 */
public class AdPolicy {

    private final String requestId;
    private final PlacementType placementType;
    private final boolean appendEti;

    public AdPolicy(String requestId, PlacementType placementType, boolean appendEti) {
        this.requestId = requestId == null ? "" : requestId;
        this.placementType = placementType == null ? PlacementType.UNKNOW : placementType;
        this.appendEti = appendEti;
    }

    public String getRequestId() {
        return requestId;
    }

    public PlacementType getPlacementType() {
        return placementType;
    }

    /** whether a third-party tracking URL gets the event tracking id appended */
    public boolean shouldAppendEti(String url) {
        return appendEti && url != null && !url.contains("eti=");
    }
}
