package com.lornelio.malt.api.model;

/** A red packet the user holds: its type and whether it is opened (status). */
public class RedPacketListMo extends BaseReqModel {
    private String type;
    private int status;

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
