/*
 * Read-only parent record bundled with a child's summary: ids, names, counts, relation, role and
 * sex, plus a single derived check for whether a relation is set.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

/**
 * 带孩子资料的家长信息
 */
public class BabyAdminInfoMO extends BaseReqModel {
    private String nickName;
    private String avatar;
    private String name;
    private Long babyId;
    private int likeds;//撕逼的总次数
    private int relatives;//亲友数量
    private String birthYearDay;
    private String relation;
    private int dynamics;
    private int album;
    private String role;
    private byte sex;
    /**
     * Like name, this field has no getter in this class.
     */
    private double gold;//家长金币

    public String getRelation() {
        return relation;
    }

    public Long getBabyId() {
        return babyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public byte getSex() {
        return sex;
    }

    public int getLikeds() {
        return likeds;
    }

    public int getRelatives() {
        return relatives;
    }

    public String getBirthYearDay() {
        return birthYearDay;
    }

    public int getDynamics() {
        return dynamics;
    }

    public int getAlbum() {
        return album;
    }

    public String getRole() {
        return role;
    }

    /**
     * Looks only at relation; unlike BabyAdminDetailMO.hasRelation, an admin role does not make
     * this true.
     */
    public boolean hasRelation() {
        return !TextUtils.isEmpty(relation);
    }
}
