package com.lornelio.malt.api.model;

public class RandListMo extends BaseReqModel {
    public String avatar;
    public int punchCount;
    public String userName;
    /** Whose row it is: the dooluu account and the user, to open their page. */
    public String dooluuId;
    public String userId;
}
