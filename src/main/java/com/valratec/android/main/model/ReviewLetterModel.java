/*
 * One letter item whose type field starts with the same literal as TYPE_DEFAULT, so comparing it
 * with the constants using equals matches until it is reassigned.
 */
package com.valratec.android.main.model;

public class ReviewLetterModel {

    public static final String TYPE_DEFAULT = "DEFAULT";
    public static final String TYPE_WRITE = "WRITE";

    public String letter;
    public String type = "DEFAULT"; //type: 类型(DEFAULT-未点亮; WRITE-书写)
}
