/*
 * Paged product list; count is parsed but has no getter, so only the list is read.
 */
package com.lornelio.malt.api.model;

import java.util.List;

/**
 * 商品列表
 */
public class ProductListMO extends BaseReqModel {
    private int count;

    private List<ProductMO> list;

    public List<ProductMO> getList() {
        return list;
    }
}
