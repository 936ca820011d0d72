/*
 * A track card: link URL, main title, subtitle and one image.
 */
package com.lornelio.malt.api.model;

public class FeedTrackInfoMo extends BaseReqModel {
    // 链接
    public String url;
    // 主标题
    public String title;
    // 副标题
    public String subTitle;
    // 图，一个
    public MaltMediaMO media;
}
