package com.lornelio.malt.api.model;

public class TrackMo extends BaseReqModel {
    public String trackTitle;
    private String infoText;

    public String getInfoText() {
        return infoText;
    }
}
