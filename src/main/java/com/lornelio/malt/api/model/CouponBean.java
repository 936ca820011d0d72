/*
 * One coupon as shown in a list: name, type, amount text, status, validity window, rule, summary,
 * a route scheme and an icon. Every value is a string, including amounts and times, so callers
 * show them as given. Only some fields have getters; button, icon, status and withAmount have
 * none.
 */
package com.lornelio.malt.api.model;

public class CouponBean extends BaseReqModel {

    private String button;        /***领取状态显示***/
    private String icon;  /***列表图标***/
    private String rule;    /***使用规则***/
    private String scheme;        /***页面路由***/
    private String status;        /***券状态***/
    private String statusStr;    /***券状态文案描述***/
    private String summary;  /***说明***/
    private String title;     /***优惠券名称***/
    private String type;        /***优惠券类型***/
    private String usedAmount;    /***优惠券金额描述***/
    private String usedUserInfo;      /***优惠券使用人描述***/
    /**
     * Kept as a string, so any date comparison needs parsing by the caller.
     */
    private String validEndTime;  /***有效期结束时间***/
    private String validStartTime;/***有效期开始时间***/
    private String withAmount;    /***优惠券可用下限***/

    public String getScheme() {
        return scheme;
    }

    public String getRule() {
        return rule;
    }

    public String getUsedUserInfo() {
        return usedUserInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getType() {
        return type;
    }

    public String getUsedAmount() {
        return usedAmount;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public String getStatusStr() {
        return statusStr;
    }
}
