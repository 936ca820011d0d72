package com.lornelio.malt.api.model;

public class RedPacketTradeDetailMo extends BaseReqModel {
    public String detail;
    public String id;
    public boolean isTopDayOfMonth;
    private String amountText;
    private String balanceText;
    private String month;
    private String monthText;
    private String timeText;

    public String getAmountText() {
        return amountText;
    }

    public String getBalanceText() {
        return balanceText;
    }

    public String getMonth() {
        return month;
    }

    public String getMonthText() {
        return monthText;
    }

    public String getTimeText() {
        return timeText;
    }
}
