/*
 * Recommendation box kinds, each pairing a code identical to its constant name with a Chinese
 * display label. All six codes start with RECOMMEND_.
 */
package com.lornelio.malt.api.constants;

public enum FeedBoxTypeEnum {

    RECOMMEND_ATTENTION("RECOMMEND_ATTENTION","推荐关注"),
    RECOMMEND_TEACHER_FEED("RECOMMEND_TEACHER_FEED","幼师圈精准推荐"),
    RECOMMEND_FEED("RECOMMEND_FEED","附近的新鲜事"),
    RECOMMEND_PUBLIC_CLASS("RECOMMEND_PUBLIC_CLASS","公开课推荐"),
    RECOMMEND_LOCAL_FEED("RECOMMEND_LOCAL_FEED","本地动态推荐"),
    RECOMMEND_SHOP("RECOMMEND_SHOP","附近新店入驻");

    public String code;
    public String name;

    FeedBoxTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
