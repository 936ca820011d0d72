/*
 * Holds a school's profile, location, counters and the current user's roles in it as public
 * fields. It adds role tests against RoleEnum names and helpers that build region and address text
 * from the province, city and area parts.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;

public class SchoolVO extends BaseReqModel {
    public long id;
    public String name;
    public String avatar;
    public double longitude;
    public double latitude;
    public String telephone;
    public String type;
    public String subType;
    public String typeName;
    public String subTypeName;
    public String address;
    public String province;
    public String city;
    public String area;
    public String bgImage;
    public String bgImageDraft;//校园封面草稿
    public String modifyStatus;
    public boolean joinGroup;
    public boolean canCreateGroup;
    public int teachers;
    public int grades;
    public String groupChatId;
    public String appQrCode;

    public String userId;
    public String userRole;
    public String role; // 非班级角色
    public String relation; // 老师身份
    public String relationName; // 老师或家长名称
    public String gradeRole; // 班级角色
    public String institutionRole;//机构角色
    public int dynamics;
    public int likeds;
    public int photoes;
    public int videoes;
    public boolean chat;
    public long schoolId;//学校id
    public long institutionId;


    public SchoolVO() {

    }

    public SchoolVO(long id) {
        this.id = id;
    }
    public boolean hasAppQrCode() {
        return !TextUtils.isEmpty(appQrCode);
    }

    /**
     * The constant is on the left of equals, so a null role yields false instead of throwing.
     */
    public boolean isAdmin() {
        return RoleEnum.ADMIN.name.equals(role);
    }

    public boolean isInstitutionAdmin(){
        return RoleEnum.ADMIN.name.equals(institutionRole);
    }

    public boolean isViewer() {
        return RoleEnum.VIEW.name.equals(role);
    }

    /**
     * True for an admin, or for anyone whose relationName is non-empty, even if their role is not
     * ADMIN.
     */
    public boolean isManageable() {
        return isAdmin() || !TextUtils.isEmpty(relationName);
    }

    /**
     * Appends each non-empty level, but skips a level equal to the one directly above it. For
     * example, province "X", city "X" and area "Y" give "XY". Each level is compared only with its
     * direct parent, so an area equal to the province is kept when the city differs.
     */
    public String getRegion() {
        String region = "";
        region = TextUtils.isEmpty(province) ? region : region + province;
        region = TextUtils.isEmpty(city) ? region : city.equals(province) ? region : region + city;
        region = TextUtils.isEmpty(area) ? region : area.equals(city) ? region : region + area;
        return region;
    }
    /**
     * Builds the same region prefix as getRegion, then appends the street address when it is
     * non-empty. With every part empty it returns "".
     */
    public String getFullAddress() {
        String address = "";
        address = TextUtils.isEmpty(province) ? address : address + province;
        address = TextUtils.isEmpty(city) ? address : city.equals(province) ? address : address + city;
        address = TextUtils.isEmpty(area) ? address : area.equals(city) ? address : address + area;
        address = TextUtils.isEmpty(this.address) ? address : address + this.address;
        return address;
    }
}
