/*
 * Plain data holder for a labelled entry: an int code, a title, an optional subtitle and a
 * summary.
 */
package com.lornelio.malt.ui.model;

public class LabelInfo {
    public int code;
    public String title;

    public String subtitle;
    public String summary;

    /**
     * Leaves subtitle null.
     */
    public LabelInfo(int code, String title, String summary) {
        this.code = code;
        this.title = title;
        this.summary = summary;
    }

    public LabelInfo(int code, String title, String subtitle, String summary) {
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
    }
}
