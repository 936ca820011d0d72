/*
 * One activity entry with id, picture URL and activity URL strings, as held in
 * IndexInfoModel.activity_list.
 */
package com.valratec.android.main.model;

public class SalesPromotionModel {

    public String id;
    public String pic_url;
    public String act_url;

}
