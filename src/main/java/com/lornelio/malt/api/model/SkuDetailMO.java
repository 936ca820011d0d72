/*
 * One SKU of a product, with its prices, stock and sales counts, status flags and the list of spec
 * values that define it.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class SkuDetailMO extends BaseReqModel {

    private long id;
    private long productId;
    /**
     * Both price fields are kept as strings, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String originalPrice;
    private int inventory;
    private int totalAmount;
    private int totalSales;
    private String gmtCreate;
    private String sellStatus; //在售状态
    private int deleteFlag;//删除状态

    public long getId() {
        return id;
    }

    public List<SkuSpecsListMO> getSkuSpecsList() {
        return skuSpecsList;
    }

    private List<SkuSpecsListMO> skuSpecsList;


    /**
     * Static nested type, so it can be built without a SkuDetailMO. Each instance ties one spec
     * name and value to its sku and product ids.
     */
    public static class SkuSpecsListMO extends BaseReqModel {

        private long id;
        private long skuId;
        private long productId;
        private long specsId;//属性id
        private String specsValue;//属性值
        private String specsName;
        private Object icon;
        private long specsValueId;//属性值id
    }

}
