/*
 * Progress event with a float value and a finish flag. The one-argument constructor leaves finish
 * false.
 */
package com.valratec.android.common.model;

public class PreloadProgressEvent {
    public boolean finish;
    public float process;

    public PreloadProgressEvent(float process) {
        this.process = process;
    }

    public PreloadProgressEvent(float process, boolean finish) {
        this.process = process;
        this.finish = finish;
    }
}
