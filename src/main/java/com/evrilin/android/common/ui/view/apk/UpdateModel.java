/*
 * Update details from the server; type is one of NORMAL, FORCE or TIPS, and checksum is the APK's
 * expected MD5.
 */
package com.evrilin.android.common.ui.view.apk;

public class UpdateModel {
    public static final String NORMAL = "NORMAL";
    public static final String FORCE = "FORCE";
    public static final String TIPS = "TIPS";

    public String title;
    public String content;
    public String url;
    public String type;
    public String checksum;
    public String buttonTitle;
}
