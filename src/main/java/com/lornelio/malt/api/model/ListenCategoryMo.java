/*
 * Describes one listening category: display name, icon, numeric id and an ordering number.
 */
package com.lornelio.malt.api.model;

public class ListenCategoryMo extends BaseReqModel {

    /**
     * 顺序编号
     */
    public int orderNum;

    /**
     * 名字
     */
    public String name;

    /**
     * 图标
     */
    public String icon;

    /**
     * 类别id
     */
    public long categoryId;

}
