package com.lornelio.malt.api.model;

/** One choice of who may see a post: its code, the name shown, and the hint under it. */
public class VisibleInfo extends BaseReqModel {
    public int code;
    public String name;
    public String description;
}
