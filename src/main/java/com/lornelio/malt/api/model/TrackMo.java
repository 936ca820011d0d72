package com.lornelio.malt.api.model;

public class TrackMo extends BaseReqModel {
    public String trackTitle;
    /** The medium-size cover image of the track. */
    public String coverUrlMiddle;
    private String infoText;

    public String getInfoText() {
        return infoText;
    }
}
