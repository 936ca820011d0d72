package com.lornelio.malt.api.model;

/**
 * relation is held but has no getter.
 */
public class InviteGroupInfoMO extends BaseReqModel {

    private long id;
    private String nickName;
    private String phoneNumber;
    private String realName;
    private String avatar;
    private String relation;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }
}
