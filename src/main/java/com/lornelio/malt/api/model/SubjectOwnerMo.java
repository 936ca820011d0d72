/*
 * A subject owner's profile. avatar, dooluuId, gender, id and nickName are read-only, and followed
 * is the only field with a setter, so it is the only one a caller can change in place.
 */
package com.lornelio.malt.api.model;

public class SubjectOwnerMo extends BaseReqModel {
    private String avatar;
    private String dooluuId;
    private boolean followed;
    private String gender;
    private String id;
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public String getDooluuId() {
        return dooluuId;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
