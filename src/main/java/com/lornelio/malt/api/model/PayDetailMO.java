/*
 * Read-only holder for payment launch data: an order info string plus app id, partner id, prepay
 * id, package, nonce, timestamp and signature. The class declares no setters or constructors, so
 * the fields stay null unless filled from outside the shown methods.
 */
package com.lornelio.malt.api.model;

public class PayDetailMO extends BaseReqModel {
    /*
        支付返回的数据
     */
    private String orderInfo;

    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageInfo;
    private String nonceStr;
    /**
     * Like timestamp, the signature is kept as a string.
     */
    private String timestamp;
    private String sign;


    public String getOrderInfo() {
        return orderInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
