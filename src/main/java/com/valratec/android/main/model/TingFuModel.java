/*
 * Holds a status string plus content and title strings, all null until set.
 */
package com.valratec.android.main.model;

public class TingFuModel {

    public String status; //0:未完成 1:完成
    public String content;
    public String title;

}
