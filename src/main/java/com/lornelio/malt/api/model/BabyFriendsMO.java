/*
 * Single relative record with identity, relation and contact fields; only name, nickname, avatar
 * and relation name are exposed.
 */
package com.lornelio.malt.api.model;

/**
 * 亲友信息
 */
public class BabyFriendsMO extends BaseReqModel {
    private long id;
    private String nickName;
    private String relation;
    private String relationKey;
    private String name;
    private String relationName;
    private String avatar;
    /**
     * Held as a String here, while the relative DTOs in BabyFirendsMO use long.
     */
    private String userId;
    private String mobile;
    private String role;
    private int sex;

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRelationName() {
        return relationName;
    }
}
