/*
 * Reduced product payload filled from a ProductMO through updateFrom.
 */
package com.lornelio.malt.api.model;

/**
 * 商品
 */
public class PublishProductMO extends BaseReqModel {

    public long id;

    /**
     * 商品默认名称
     */
    public String name;

    public String summary;

    /**
     * 商品描述
     */
    public String title;

    public String realOriginalPriceMax;
    public String realPriceMax;

    public String imageUrl;

    public String scheme;

    public String type;


    /**
     * A null source changes nothing. id comes from productId, not from ProductMO's id. title and
     * name both take the product's name, and summary is never set here.
     */
    public void updateFrom(ProductMO productMO) {
        if (productMO == null) {
            return;
        }
        this.id = productMO.getProductId();
        this.title = productMO.getName();
        this.realOriginalPriceMax = productMO.getRealOriginalPriceMax();
        this.realPriceMax = productMO.getRealPriceMax();
        this.imageUrl = productMO.getImageUrl();
        this.type = productMO.getType();
        this.scheme = productMO.getScheme();
        this.name = productMO.getName();
    }
}
