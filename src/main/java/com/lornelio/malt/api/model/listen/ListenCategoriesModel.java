/*
 * Holds one recommended audio category: its id, name, icon and display order. Getters exist for
 * id, name and orderNum, but icon has none.
 */
package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 上方推荐header分类音频model
 */

public class ListenCategoriesModel extends BaseReqModel {
    private static final long serialVersionUID = -7554395524334162218L;
    private long id;//分类id
    private String name;//分类名称
    private String icon;//分类icon
    private int orderNum;//分类排行

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrderNum() {
        return orderNum;
    }
}
