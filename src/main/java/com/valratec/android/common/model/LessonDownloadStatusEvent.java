/*
 * Event carrying one download-stage string. Each is-check compares that string against one stage
 * constant with TextUtils.equals. The constants are all distinct, so at most one check is true for
 * a given status, and a null status matches none.
 */
package com.valratec.android.common.model;

import android.text.TextUtils;

public class LessonDownloadStatusEvent {
    public static final String RES_DOWNLOADED = "RES_DOWNLOADED";
    public static final String RES_EXTRA = "RES_EXTRA";
    public static final String RES_UNZIP_FINISH = "RES_UNZIP_FINISH";
    public static final String RES_UNZIP_START = "RES_UNZIP_START";
    public static final String URL_LOADED = "URL_LOADED";
    public String status;

    /**
     * Stores the status unvalidated. Any string not among the constants makes every check return
     * false.
     */
    public LessonDownloadStatusEvent(String status) {
        this.status = status;
    }

    public boolean isUrlLoaded() {
        return TextUtils.equals(this.status, URL_LOADED);
    }

    public boolean isAllDownLoaded() {
        return TextUtils.equals(this.status, RES_DOWNLOADED);
    }

    public boolean isUnzip() {
        return TextUtils.equals(this.status, RES_UNZIP_FINISH);
    }

    public boolean isResExtra() {
        return TextUtils.equals(this.status, RES_EXTRA);
    }

    public boolean isUnzipStart() {
        return TextUtils.equals(this.status, RES_UNZIP_START);
    }
}
