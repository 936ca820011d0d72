package com.norvabex.sspsdk.ssp.tracking;

/**
 * Statistics points of an ad; {@link #index} is its bit in the ad's sent-flags.
 */
public enum StatType {
    ST_IMPRESSION(0),
    ST_CLICK(1),
    ST_CLOSE(2),
    ST_VIDEO_PLAY_DURATION(3);

    public final int index;

    StatType(int index) {
        this.index = index;
    }
}
