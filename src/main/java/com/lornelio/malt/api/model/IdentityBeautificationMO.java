/*
 * Read-only holder for the medal shown on an account: its icon, the schema to open, the label
 * text, and the two text pieces shown before and after the earnings figure in the personal center.
 */
package com.lornelio.malt.api.model;

/**
 * 黑金账户详细信息
 */
public class IdentityBeautificationMO extends BaseReqModel {

    private static final long serialVersionUID = 1L;

    /**
     * 大咖勋章图标
     * **/
    private String medalLevelIcon;
    /**
     * 跳转schema
     * **/
    private String medalSchema;
    /**
     * 显示文案
     * **/
    private String medalText;
    /**
     * 个人中心文案 ：您已累计获得
     * **/
    private String medalTextCvStart;

    /**
     * 个人中心文案 ：元分成收益
     * **/
    private String medalTextCvEnd;


    public String getMedalLevelIcon() {
        return medalLevelIcon;
    }

    public String getMedalSchema() {
        return medalSchema;
    }

    public String getMedalText() {
        return medalText;
    }

    public String getMedalTextCvStart() {
        return medalTextCvStart;
    }

    public String getMedalTextCvEnd() {
        return medalTextCvEnd;
    }
}
