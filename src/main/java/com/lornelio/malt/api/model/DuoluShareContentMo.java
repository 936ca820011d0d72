/*
 * Carries share content as public fields with no logic: title, text, image, jump URL, content and
 * business type, and a footer title and icon.
 */
package com.lornelio.malt.api.model;

public class DuoluShareContentMo extends BaseReqModel {
    /**
     * 分享标题
     */
    public String title;
    /**
     * 分享内容
     */
    public String content;
    /**
     * 分享图
     */
    public String shareImage;

    /**
     * jumpurl
     */
    public String jumpUrl;
    /**
     * 类型
     */
    public String contentType;
    /**
     * 业务类型
     */
    public String bizType;


    public String footerTitle;
    public String footerIcon;
}
