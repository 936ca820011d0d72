/*
 * A relative or friend linked to a baby, with relation, role, names and visit statistics; only the
 * user ID, avatar, nickname and relation name have getters.
 */
package com.lornelio.malt.api.model;

public class FriendsBabyMO extends BaseReqModel {

    private boolean isChoose;

    private String relation;
    private String relationKey;

    private long userId;
    private long id;
    private String name;
    private String role;
    private String avatar;
    private String relationName;
    private String nickName;

    private int totalVisitDay;
    private String lastVisitDate;

    public long getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRelationName() {
        return relationName;
    }
}
