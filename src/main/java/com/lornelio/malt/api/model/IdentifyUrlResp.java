/*
 * Result of identifying a URL: the link with its picture, title, text and an identification status
 * string.
 */
package com.lornelio.malt.api.model;

public class IdentifyUrlResp extends BaseReqModel {

    public String url;
    public String imageUrl;
    public String title;
    public String text;
    public String identifyStatus;
}
