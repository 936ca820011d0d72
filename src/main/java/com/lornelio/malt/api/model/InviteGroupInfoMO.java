package com.lornelio.malt.api.model;

/**
 * A person who may be invited into a group, with the relation to the baby.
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

    public String getRelation() {
        return relation;
    }

    public String getAvatar() {
        return avatar;
    }
}
