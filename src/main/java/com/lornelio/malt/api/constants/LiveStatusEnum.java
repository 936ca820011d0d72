/*
 * Live states whose upper-case text, equal to each constant name, is held in status rather than in
 * code, next to a Chinese label.
 */
package com.lornelio.malt.api.constants;

public enum LiveStatusEnum {

    CREATE("CREATE","创建直播"),
    LIVING("LIVING","直播中"),
    PAUSE("PAUSE","直播暂停"),
    REPLAY("REPLAY","生成回放中"),
    FAIL("FAIL","失败，无回放"),
    FINISH("FINISH","结束"),
    DELETE("DELETE","删除"),
    OFF_SHELF("OFF_SHELF","下架"),
    SUCCESS("SUCCESS","成功");



    public String status;
    public String name;

    LiveStatusEnum(String status, String name) {
        this.status = status;
        this.name = name;
    }
}
