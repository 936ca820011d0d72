/*
 * Decodes a payment request JSON into an order number, a type and a callback name, copying each
 * from a temporary parsed instance.
 */
package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

/**
 * "{\"orderNo\":\"TB2018031481026608\",\"callbackName\":\"callback00003256\"}"
 */
public class PullPaymentModel extends BaseReqModel {
    private String orderNo;
    private String type;
    private String callbackName;

    public PullPaymentModel(String stringIns) {
        // There is no null check here, so if the parse yields null, the next line throws
        // NullPointerException.
        PullPaymentModel pullPaymentModel = GsonUtils.fromJson(stringIns, PullPaymentModel.class);
        orderNo = pullPaymentModel.orderNo;
        callbackName = pullPaymentModel.callbackName;
        type = pullPaymentModel.type;
    }

    public String getOrderNo() {
        return orderNo;
    }
    public String getType() {
        return type;
    }
    public String getCallbackName() {
        return callbackName;
    }


}
