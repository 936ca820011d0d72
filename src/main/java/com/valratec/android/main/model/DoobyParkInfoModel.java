/*
 * Collects display settings as URL and colour strings, plus a list of boxes, each a
 * DoobyParkBoxInfoModel.
 */
package com.valratec.android.main.model;

import java.util.ArrayList;

public class DoobyParkInfoModel {

    public String activity_url;
    public String back_color;
    public String back_url;
    /**闭合状态的宝箱url**/
    public String box_close_url;
    public String box_open_url;
    public String button_url;
    //背景dooby的图片
    public String dooby_url;
    /**
     * Null until set; each element carries its own counts and status.
     */
    public ArrayList<DoobyParkBoxInfoModel> box_list;
}
