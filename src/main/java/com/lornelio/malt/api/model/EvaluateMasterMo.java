/*
 * Holds a Dooluu, a shop and a product as public fields, without the type tag that
 * EvaluateMO.MasterMO uses to choose among them.
 */
package com.lornelio.malt.api.model;

public class EvaluateMasterMo extends BaseReqModel {
    //    1、DOOLUU, 2、SHOP, 3、PRODUCT,4、ORDER
    public DoluNmMO dooluu;
    public DoluNmShopMO shop;
    /**
     * 商品数据对象
     */
    public ProductMO product;
}
