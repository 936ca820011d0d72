package com.lornelio.malt.api.model;

public class RandListMo extends BaseReqModel {
    public String avatar;
    public int punchCount;
    public String userName;
}
