/*
 * Holds a single page path string, null until set.
 */
package com.valratec.android.main.model;

public class H5FinishAndJumpPageModel {

    public String page_path;
}
