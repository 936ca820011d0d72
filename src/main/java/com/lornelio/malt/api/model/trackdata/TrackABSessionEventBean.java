/*
 * Adds a write-only ab string to the base tracking fields.
 */
package com.lornelio.malt.api.model.trackdata;

public class TrackABSessionEventBean extends TrackBaseBean {

    private String ab;

    public void setAb(String ab) {
        this.ab = ab;
    }
}
