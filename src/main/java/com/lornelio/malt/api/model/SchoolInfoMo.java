/*
 * A school profile with the user's role and the review status. The role checks compare role
 * against RoleEnum names. getEditState combines the admin check with modifyStatus to choose view,
 * replace or review. getFullAddress joins the region parts without repeats, and toSchoolVO copies
 * a subset of fields into a SchoolVO.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.constants.StateEnum;

import java.util.List;

public class SchoolInfoMo extends BaseReqModel {
    public long schoolId;
    public String role;
    public String name;
    public String avatar;
    public String type;
    public String subType;
    public int teacherNum;
    public int praiseCount;
    public int gradeNum;
    public String province;
    public String city;
    public String area;
    public String address;
    public double longitude;
    public double latitude;

    public String bgImage;
    public String bgImageDraft;
    public boolean schoolChat; // 校园聊天功能
    public String typeName;
    public String subTypeName;

    public List<SchoolItemMO> mySchoolList; // 我的学校列表

    public String groupChatId; // 群聊id
    public boolean joinedGrade;
    public boolean canCreateGroup; // 是否可以创建群聊
    public String modifyStatus; // 学校信息审核状态（SUCCESS:审核通过、RUNNING:审核中、FAIL:审核失败）


    public boolean isAdmin() {
        // equals is called on the enum name, so a null role gives false instead of throwing.
        return RoleEnum.ADMIN.name.equals(role);
    }

    public boolean isViewer() {
        return RoleEnum.VIEW.name.equals(role);
    }

    /**
     * 发布权限（发布者或管理员）
     */
    public boolean isReleaser() {
        return RoleEnum.RELEASE.name.equals(role) || isAdmin();
    }

    public SchoolInfoMo() {

    }

    public SchoolInfoMo(long schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Non-admins always get VIEW. For admins, an empty, SUCCESS or FAIL status gives REPLACE,
     * RUNNING gives REVIEW, and any other status falls back to VIEW. For example, an admin with
     * modifyStatus "RUNNING" gets REVIEW.
     */
    public String getEditState() {
        if (!isAdmin()) return StateEnum.VIEW.name;
         if(TextUtils.isEmpty(modifyStatus)||TextUtils.equals(modifyStatus, "SUCCESS") || TextUtils.equals(modifyStatus, "FAIL")) {
            return StateEnum.REPLACE.name;
        } else if(TextUtils.equals(modifyStatus, "RUNNING")) {
            return StateEnum.REVIEW.name;
        }
        return StateEnum.VIEW.name;
    }

    /**
     * Appends the province, then the city unless it is empty or equal to the province, then the
     * area unless it is empty or equal to the city, then the address if present. For example,
     * province A, city A, area B and address C give "ABC", because the repeated city is skipped.
     */
    public String getFullAddress() {
        String fullAddress = "";
        if (!TextUtils.isEmpty(province)) fullAddress += province;
        if (!(TextUtils.isEmpty(city) || city.equals(province))) fullAddress += city;
        if (!(TextUtils.isEmpty(area) || area.equals(city))) fullAddress += area;
        return !TextUtils.isEmpty(address) ? (fullAddress + address) : fullAddress;
    }

    /**
     * Copies only the listed display fields; counts, cover images, chat and review fields are not
     * carried over.
     */
    public SchoolVO toSchoolVO() {
        SchoolVO schoolMO = new SchoolVO();
        schoolMO.address = address;
        schoolMO.area = area;
        schoolMO.avatar = avatar;
        schoolMO.schoolId = schoolId;
        schoolMO.latitude = latitude;
        schoolMO.longitude = longitude;
        schoolMO.role = role;
        schoolMO.subType = subType;
        schoolMO.subTypeName = subTypeName;
        schoolMO.type = type;
        schoolMO.typeName = typeName;
        schoolMO.name = name;
        return schoolMO;
    }

}
