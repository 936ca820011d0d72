/*
 * Lists waterfall feed types, such as my tab, merchant and local posts, nearby posts, teacher
 * circle home, tags and search, topic hot and new, global search and target detail.
 */
package com.lornelio.malt.api.constants;

/**
 * description: 瀑布流类型
 */
public enum  WaterFallsTypeEnum {
    TYPE_MY_TRENDS(1,"我的tab页动态"),
    TYPE_DUOLUU_BUSINESS(2,"商家多鹿号动态"),
    TYPE_LOCAL_TRENDS(3,"首页tab本地商家动态"),
    TYPE_FEED_NEARBY_TRENDS(4,"feed流附近新鲜事动态"),
    TYPE_TEACHER_CIRCLE(5,"幼师圈首页"),
    TYPE_TAG_LIST(6,"幼师圈标签列表"),
    TYPE_TEACHER_SEARCH(7,"幼师圈搜索结果"),
    TYPE_DUOLUU_PERSON(8,"多鹿号个人动态"),
    TYPE_C_TOPIC_HOT(9,"域话题热门"),
    TYPE_C_TOPIC_NEW(10,"公域话题最新"),
    TYPE_C_GLOBAL_SEARCH(11,"全局搜索动态"),
    /**
     * Codes run as ordinal()+1 from 1 to 11 and then jump: this constant has ordinal 11 but code
     * 90.
     */
    TYPE_TARGET_DETAIL_HOT(90,"小目标详情热门")

    ;

    WaterFallsTypeEnum(int code, String name){
        this.code = code;
        this.name = name;
    }

    public int code;

    public String name;
}
