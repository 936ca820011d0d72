/*
 * A jump target with its ID, button caption and destination URL.
 */
package com.lornelio.malt.api.model;

/**
 * @Description: 跳转链接
 */
public class FeedJumpUrlMo extends BaseReqModel {
    /**
     * 跳转ID
     */
    public String id;

    public String buttonTitle;

    public String jumpUrl;
}
