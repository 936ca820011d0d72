package com.lornelio.malt.api.model;

/** What the user may manage; transfer: whether the user may move babies between grades. */
public class ManagerStatusMO extends BaseReqModel {
    public boolean transfer;
}
