/*
 * Event carrying a single integer position, given at construction time.
 */
package com.valratec.android.common.events;

public class PositionEvent {

    public int position;

    public PositionEvent(int position) {
        this.position = position;
    }
}
