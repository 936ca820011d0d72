package com.lornelio.malt.api.model;

/** One account trade record; the wallet copies it into a RedPacketTradeDetailMo row. */
public class TradeDetailMo extends BaseReqModel {
    public boolean isTopDayOfMonth;
    public String detail;
    public String id;
    String amountText;
    String balanceText;
    private String month;
    String monthText;
    String timeText;

    public String getMonth() {
        return month;
    }
}
