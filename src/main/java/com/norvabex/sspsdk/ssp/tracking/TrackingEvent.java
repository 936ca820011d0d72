package com.norvabex.sspsdk.ssp.tracking;

/**
 * Events that are reported to the tracking URLs of an ad; each is reported once per ad (its mask
 * bit marks it as sent).
 */
public enum TrackingEvent {
    TRACKING_IMPRESSION("impression", 1),
    TRACKING_CLICK("click", 2),
    TRACKING_DOWNLOAD("download", 3),
    TRACKING_DOWNLOADED("downloaded", 4),
    TRACKING_INSTALLES("installed", 5);

    private final String key;
    private final int eventId;

    TrackingEvent(String key, int eventId) {
        this.key = key;
        this.eventId = eventId;
    }

    public String getKey() {
        return key;
    }

    public int getEventId() {
        return eventId;
    }

    public long getMask() {
        return 1L << ordinal();
    }
}
