package com.lornelio.malt.api.model;

public class TradeDetailMo extends BaseReqModel {
    public boolean isTopDayOfMonth;
    private String month;

    public String getMonth() {
        return month;
    }
}
