package com.lornelio.malt.api.model;

/** A red dot (an unseen item marker): its type, sub type and the item it marks. */
public class RedDotMO extends BaseReqModel {
    public String type;
    public String subType;
    public String bizId;
}
