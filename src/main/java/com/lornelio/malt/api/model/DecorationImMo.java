package com.lornelio.malt.api.model;

public class DecorationImMo extends BaseReqModel {

    /**
     * inuse : true
     * desc : t***t
     * nickName : 测试
     * user : 6099
     */
    public boolean inuse;
    public String desc;
    public String nickName;
    /**
     * A primitive long, so a missing id reads as 0.
     */
    public long user;       //用户id
}
