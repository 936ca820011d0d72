/*
 * Public static, mutable values: string keys plus an integer result code, shared between classes
 * by field name.
 */
package com.solnorio.android.constants;

public class DataKeys {
    public static String intentDataKey = "INTENT_DATA_KEY";
    public static String editDataKey = "EDIT_DATA_KEY";
    public static int commentResultCode=10001;
    public static String commentTemplateKey="growth_album__comment_template";
}
