/*
 * List of products that may be pushed, together with a permission flag for this list.
 */
package com.lornelio.malt.api.model;

import java.util.List;

/**
 * 可售卖/展示的商品，组成信息列表
 */
public class ProductInfo extends BaseReqModel {

    /**
     * Defaults to false when the JSON omits it.
     */
    private boolean permission;

    /**
     * 可推送的商品列表
     */
    private List<ProductMO> list;

    public boolean isPermission() {
        return permission;
    }

    public List<ProductMO> getList() {
        return list;
    }
}
