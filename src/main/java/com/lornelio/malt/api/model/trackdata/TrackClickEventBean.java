/*
 * Click event record that adds an event id, a referrer event id and an index to the base fields;
 * here the index is a String, unlike the int _index of TrackBusinessBean.
 */
package com.lornelio.malt.api.model.trackdata;

public class TrackClickEventBean extends TrackBaseBean {

    private String eventId;
    private String referrerEventId;
    private String index;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getReferrerEventId() {
        return referrerEventId;
    }

    public void setReferrerEventId(String referrerEventId) {
        this.referrerEventId = referrerEventId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
