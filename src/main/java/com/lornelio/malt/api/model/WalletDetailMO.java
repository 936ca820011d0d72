/*
 * Holds three wallet balances as separate public int fields.
 */
package com.lornelio.malt.api.model;

public class WalletDetailMO extends BaseReqModel {
    public int androidDooluuBalance;
    public int dooluuBalance;
    public int redPacketBalance;
}
