/*
 * Holds one listen item's image, title, announcer, play count text, album id and jump URL.
 */
package com.lornelio.malt.api.model;

public class HomeRecommendListenMo extends BaseReqModel {
    public String image;
    public String title;
    public HomeRecommendAnnouncerMo announcer;
    public String playCountText;
    public String albumId;
    public String jumpUrl;
}
