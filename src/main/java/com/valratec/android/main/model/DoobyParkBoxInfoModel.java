/*
 * Holds need_num and complete_num as strings, so callers must parse them to compare, plus a
 * box_status flag.
 */
package com.valratec.android.main.model;

public class DoobyParkBoxInfoModel {

    public String need_num;
    public String complete_num;
    public boolean box_status;
}
