/*
 * Custom event record extending the base fields with a private eventId string.
 */
package com.lornelio.malt.api.model.trackdata;

public class TrackCustomEventBean extends TrackBaseBean {

    private String eventId;
}
