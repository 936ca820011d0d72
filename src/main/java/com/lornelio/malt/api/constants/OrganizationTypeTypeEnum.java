/*
 * Page or list sources, each with a lower-case or camel-case code and a Chinese label naming the
 * screen. Codes differ from constant names: MYTAB uses my_tab and ALL_EVALUATION uses
 * mine_allEvaluationType, so lookups must go through code.
 */
package com.lornelio.malt.api.constants;

public  enum OrganizationTypeTypeEnum {
    LOCAL("local","本地频道"),
    DOOLUU("dooluu","多鹿号"),
    MYTAB("my_tab","我的页面动态"),
    NEARMORE("near_more","附近新鲜事瀑布流"),
    TEACHER_CIRLCE("teacher_circle","幼师圈首页"),
    TEACHER_TAG("teacher_tag","幼师圈标签"),
    TEACHER_SEARCH("teacher_search","幼师圈搜索"),
    TOPIC_DETAIL_NEW("topic_detail_new","话题详情页最新"),
    TOPIC_DETAIL_HOT("topic_detail_hot","话题详情页热门"),
    TOPIC_PUNCH_NEW("topic_punch_new","打卡详情页最新"),
    ATTENTION("attention","关注"),
    TOPIC_PUNCH_HOT("topic_punch_hot","打卡详情页热门"),
    DUOLUU_PUBLIC_CLASS("duoluu_publicClass","多鹿号公开课"),
    GLOBAL_SEARCH("global_search","全局搜索"),
    ALL_EVALUATION("mine_allEvaluationType","全部评价"),
    EVALUATION_DETAIL("mine_evaluationDetailType","评价详情"),
    TOPIC_SQUARE("topic_Square","话题广场"),
    DOOLUU_EVALUATIONTYPE("dooluu_evaluationType","多鹿号主页评价"),
    SEARCH_EVALUATIONTYPE("search_evaluationtype","搜索页评价"),
    RECOMMEND_HOME("recommend_home","首页推荐"),
    TARGET_DETAIL_HOT("target_detail_hot","小目标系统详情热门"),
    ;
    public String name;
    public String code;

    /**
     * The fields are declared with name before code, but the constructor takes code first, so in
     * LOCAL("local", ...) the first argument becomes code.
     */
    OrganizationTypeTypeEnum(String code, String name) {
        this.name = name;
        this.code = code;
    }

}
