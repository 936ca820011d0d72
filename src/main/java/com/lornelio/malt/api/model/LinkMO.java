/*
 * Describes an external link card: title, subtitle, target URL and an attached media item.
 */
package com.lornelio.malt.api.model;

public class LinkMO extends BaseReqModel {

    /**
     * title
     */
    public String title;

    /**
     * 外部url
     */
    public String url;

    /**
     * subTitle
     */
    public String subTitle;

    /**
     * media媒体文件信息
     */
    public MaltMediaMO media;

}
