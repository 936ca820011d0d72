/*
 * Holds one box entry's icon, title, subtitle and jump URL.
 */
package com.lornelio.malt.api.model;

public class HomeRecommendBoxItemMo extends BaseReqModel {

    public String icon;
    public String title;
    public String subtitle;
    public String jumpUrl;
}
