/*
 * One line of a red-packet trade history: detail text, id, amount, balance, time and month labels,
 * and the isTopDayOfMonth flag. copyFrom fills it from a TradeDetailMo row field by field and
 * returns this, so the conversion can be chained.
 */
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

    /** Takes over the row of an account trade record. */
    public RedPacketTradeDetailMo copyFrom(TradeDetailMo other) {
        // A null other throws NullPointerException here, before any field is changed.
        detail = other.detail;
        id = other.id;
        isTopDayOfMonth = other.isTopDayOfMonth;
        // month comes through the getter; the other fields are read directly.
        month = other.getMonth();
        amountText = other.amountText;
        balanceText = other.balanceText;
        monthText = other.monthText;
        timeText = other.timeText;
        return this;
    }
}
