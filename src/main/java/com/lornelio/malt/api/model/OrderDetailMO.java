/*
 * Holds the detail of one order: order and trade numbers, status and type, amounts, a timestamp
 * for each stage, items, remarks, address and buyer. Of all these fields, only type has a getter.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class OrderDetailMO extends BaseReqModel {

    private String remark;

    private String orderNo;

    private String description;

    private String tradeNo;

    private String status;

    public String getType() {
        return type;
    }

    private String type;

    /**
     * Amounts and stage times are all long values; the item count in productQuantity is a string.
     */
    private long payAmount;

    private long gmtFinished;

    private long gmtShipped;

    private long gmtPaid;

    private long gmtCanceled;

    private long gmtCreate;

    /**
     * Items are untyped objects here, unlike the typed item list in OrderMO.
     */
    private List<Object> orderItemList;

    private String productQuantity;

    private long deductionAmount;

    private long gmtClosed;

    private RemarkList remarkList;

    private long logisticsAmount;

    private long realAmount;

    private long originalAmount;

    private AddressInfo addressInfo;

    private BuyerInfo buyerInfo;

    public static class RemarkList {
    }

    public static class AddressInfo {
    }

    public static class BuyerInfo {
    }

}
