/*
 * Lists the places a statistics event can come from, such as the recommend box, search hints and
 * results, more-shops lists, feed, chat, follow and fan lists, group members, topic pages and live
 * replay.
 */
package com.lornelio.malt.api.constants;

/**
 * 统计数据来源枚举
 */
public enum StatisticsSourceEnum {
    RECOMMEND_BOX("recommend_box","推荐盒子"),
    SEARCH_REC("search_rec","搜索提示"),
    SEARCH_RESULT("search_result","搜索结果"),
    SHOP_OTHER("shop_other","更多门店"),
    SEARCH_MORE("search_more","搜索下面的更多门店"),
    DOOLUU_SHOP("dooluu_shop","多鹿号门店"),
    PRODUCT_SHOP("product_shop","商品适用门店"),
    DOOLUU_PRODUCT("dooluu_product","多鹿号优惠列表"),
    FEED("feed","feed列表"),
    IM("im","聊天"),
    SEARCH_HISTORY("search_history","来源历史记录"),
    FOLLOW("follow","来源于我的关注列表"),
    FANS("fans","来源于我的粉丝列表"),
    FRIENDS_INFO("friends_info","来源亲友信息"),
    GROUP_MEMBERS("group_members","来源群成员"),
    IM_MESSAGE_SETTING("im_message_setting","来源聊天设置"),
    IM_MESSAGE_SETTING_TEAM("im_message_setting_team","来源群聊设置"),
    TOPIC_DETAIL("topic_detail","来源话题详情页"),
    TOPIC_PUNCH("topic_punch","来源话题打卡详情页"),
    LIVE_REPLAY("live_replay","来源直播回放页"),
    SEARCH_EVALUATE("search_evaluate","搜索评价页"),
    RECOMMEND_HOME("recommend_home","首页推荐");

    StatisticsSourceEnum(String code, String name){
        this.code = code;
        this.name = name;
    }

    /**
     * Lowercase form of the constant name, e.g. SHOP_OTHER has code "shop_other", unlike the
     * uppercase codes of StatisticsTypeEnum.
     */
    public String code;

    /**
     * Chinese label, separate from the built-in name(), which returns the uppercase identifier.
     */
    public String name;
}
