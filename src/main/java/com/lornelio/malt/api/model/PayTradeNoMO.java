/*
 * Holds a payment channel and order number read from a JSON string.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.util.GsonUtils;

public class PayTradeNoMO extends BaseReqModel {
    private String channel;
    private String orderNo;

    public String getChannel() {
        return channel;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Parses result with GsonUtils into a temporary instance and copies both fields. If parsing
     * returns null, channel and orderNo stay null.
     */
    public PayTradeNoMO(String result) {
        PayTradeNoMO nmo = GsonUtils.fromJson(result, PayTradeNoMO.class);
        if (nmo != null) {
            this.orderNo = nmo.getOrderNo();
            this.channel = nmo.getChannel();
        }
    }
}
