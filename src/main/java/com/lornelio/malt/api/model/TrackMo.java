package com.lornelio.malt.api.model;

public class TrackMo extends BaseReqModel {
    public long trackId;
    public String trackTitle;
    /** The track's length in seconds. */
    public double duration;
    /** The medium-size cover image of the track. */
    public String coverUrlMiddle;
    private String infoText;

    public String getInfoText() {
        return infoText;
    }

    /** The large and small cover images of the track. */
    public String coverUrlLarge;
    public String coverUrlSmall;
}
