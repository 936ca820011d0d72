/*
 * Event carrying one integer code, which the constructor always overwrites.
 */
package com.valratec.android.common.events;

public class EventMessage {

    public int code = -1;

    public EventMessage(int code) {
        this.code = code;
    }
}
