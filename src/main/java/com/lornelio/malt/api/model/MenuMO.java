/*
 * Pairs a menu label with a drawable resource id; both are set only by the constructor and read
 * through getters.
 */
package com.lornelio.malt.api.model;

/**
 * 单个菜单选项数据模型。
 */

public class MenuMO extends BaseReqModel {
    private String name;
    private int drawableId;

    public MenuMO(String name, int drawableId) {
        this.name = name;
        this.drawableId = drawableId;
    }

    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
