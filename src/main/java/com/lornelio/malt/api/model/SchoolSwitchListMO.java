/*
 * One school switch row, with a type, title, subtitle and on/off state; only the state can be
 * changed.
 */
package com.lornelio.malt.api.model;

/**
 *   学校开关列表模型实体
 */
public class SchoolSwitchListMO extends BaseReqModel {
    /**
     * 类型
     */
    private String type;
    /**
     * 标题
     */
    private String title;

    /**
     * 副标题
     */
    private String subTitle;

    /**
     * 是否开启
     */
    private Boolean open;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }
}
