/*
 * Carries one activity's order details as plain strings: activity code, order number, shop,
 * product, buyer and order status. The class has only getters and no setter or constructor, so the
 * fields are never assigned in its own code.
 */
package com.lornelio.malt.api.model;

public class ActionDetailMo extends BaseReqModel {

    private  String actioncode;//活动code
    private  String orderNo;//订单号
    private  String shopName;//店铺名称
    private  String productInfo;//商品信息
    private  String buyerInfo;//买家信息
    private  String orderStatus;//订单状态
    public String getShopName() {
        return shopName;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getBuyerInfo() {
        return buyerInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getActioncode() {
        return actioncode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
