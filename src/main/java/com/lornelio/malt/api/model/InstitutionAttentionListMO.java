/*
 * One person attached to an institution, with ids, avatar, names, role and relation, read through
 * getters only. relationKey has no getter.
 */
package com.lornelio.malt.api.model;

public class InstitutionAttentionListMO extends BaseReqModel {
    /**
     * The ids are boxed Long, so getId and getUserId can return null.
     */
    private Long id;
    private Long userId;
    private String avatar;
    private String name;
    private String nickName;
    private String role;
    private String relation;
    private String relationName;
    private String relationKey;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRole() {
        return role;
    }

    public String getRelation() {
        return relation;
    }

    public String getRelationName() {
        return relationName;
    }
}
