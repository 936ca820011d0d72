/*
 * Card codes whose single name field holds the same text as the constant name, so either one can
 * be matched.
 */
package com.lornelio.malt.api.constants;

public enum CardCodeEnum {
    /** 切换年级卡片 **/
    GRADE_LIST("GRADE_LIST"),
    /**切换园所**/
    SCHOOL_LIST("SCHOOL_LIST"),
    /**昨日小宝宝来访卡片**/
    YESTERDAY_VISIT("YESTERDAY_VISIT"),
    /**金币账户卡片**/
    GOLD_ACCOUNT("GOLD_ACCOUNT");



    public String name;

    CardCodeEnum(String name) {
        this.name = name;
    }
}
