/*
 * Event type with no fields and an empty constructor; only the type matters.
 */
package com.valratec.android.common.events;

public class CommonEvent {


    public CommonEvent() {
    }


}
