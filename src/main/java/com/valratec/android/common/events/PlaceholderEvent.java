/*
 * Event holding one visibility flag, false unless the sender sets it.
 */
package com.valratec.android.common.events;

public class PlaceholderEvent {

    public boolean visible = false;
}
