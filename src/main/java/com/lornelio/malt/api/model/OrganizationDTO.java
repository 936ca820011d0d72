/*
 * Represents one publishing target, identified by organizationType and id: an institution, school,
 * grade, baby or DOOLUU account. Each constructor maps one source model onto the shared id, name,
 * avatar and desc fields, and keeps the source object in its own field where there is one. The
 * is... checks compare organizationType with the type strings. toOrgInfo and getOrgInfo turn
 * schools and institutions into the OrgInfoMO form with orgType 2 or 3.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.MaltClientEnum;

public class OrganizationDTO extends BaseReqModel {
    public long id;
    public String organizationType;// SCHOOL:学校 GRADE:班级 INSTITUTION

    public String avatar;

    public String name;// 名称

    public String desc; // 描述

    public GradeMO grade;

    public SchoolMO school;

    public OrganizationDTO orgBelongTo;//所在机构或者学校组织

    public DoluNmMO doluNm;


    /**
     * These defaults hold for every constructor that does not set them; only the seven-argument
     * constructor overrides canPublish and canSwitch.
     */
    public boolean canPublish = true;


    public boolean canSwitch = false;


    public boolean isShowPrivacy = true;


    public BabyMO baby;

    public boolean currentUse; //发布指定是否是默认选中的组织

    public String headTitle;//组织信息标题

    public String headDesc;//组织信息描述


    /**
     * The type strings stored in organizationType; DOOLUU accounts use MaltClientEnum.DOOLUU.name
     * instead, which is not listed here.
     */
    public enum ORG_TYPE {

        INSTITUTION("INSTITUTION"),    // 多机构
        SCHOOL("SCHOOL"),      //  学校
        GRADE("GRADE"),          //班级
        BABY("BABY");      //学生

        ORG_TYPE(String type) {
            this.type = type;
        }

        public String type;

    }

    /**
     * Builds an entry whose orgBelongTo is a second, bare entry with the same type and id, so an
     * institution or school counts as belonging to itself.
     */
    public OrganizationDTO(String organizationType, long id, String namne, String avatar, String desc, boolean canPublish, boolean canSwitch) {

        //机构组织。本机构下
        this.organizationType = organizationType;
        this.id = id;
        this.desc = desc;
        this.name = namne;
        this.avatar = avatar;
        this.canPublish = canPublish;
        this.canSwitch = canSwitch;
        this.orgBelongTo = new OrganizationDTO(organizationType, id);
    }

    /**
     * babyMO must not be null; desc comes from the baby's age or birth date text, and the baby
     * object is kept in baby.
     */
    public OrganizationDTO(BabyMO babyMO) {
        this.baby = babyMO;
        this.organizationType = ORG_TYPE.BABY.type;
        this.id = babyMO.id;
        this.desc = babyMO.getAgeOrBirthYearDay();
        this.name = babyMO.nickName;
        this.avatar = babyMO.avatar;
    }


    /**
     * doluNmMO must not be null; its desc may be empty, in which case getDescription falls back to
     * the shop summary.
     */
    public OrganizationDTO(DoluNmMO doluNmMO) {
        this.doluNm = doluNmMO;
        this.organizationType = MaltClientEnum.DOOLUU.name;
        this.id = doluNmMO.getId();
        this.desc = doluNmMO.getDesc();
        this.name = doluNmMO.getSafeName();
        this.avatar = doluNmMO.getIcon();
    }

    public OrganizationDTO(GradeMO gradeMO) {

        this.grade = gradeMO;
        this.organizationType = ORG_TYPE.GRADE.type;

        // A grade with no positive id uses gradeIdForDetail instead, so id 0 with gradeIdForDetail
        // 57 gives 57.
        if (gradeMO.id > 0) {
            this.id = gradeMO.id;
        } else {
            this.id = gradeMO.gradeIdForDetail;
        }

        // The school name becomes the description.
        this.desc = gradeMO.schoolName;
        this.name = gradeMO.name;
        this.avatar = gradeMO.avatar;
    }

    /**
     * Same id rule as the one-argument grade constructor, but the caller's desc replaces the
     * school name.
     */
    public OrganizationDTO(GradeMO gradeMO, String desc) {

        this.grade = gradeMO;
        this.organizationType = ORG_TYPE.GRADE.type;

        if (gradeMO.id > 0) {
            this.id = gradeMO.id;
        } else {
            this.id = gradeMO.gradeIdForDetail;
        }

        this.desc = desc;
        this.name = gradeMO.name;
        this.avatar = gradeMO.avatar;
    }

    public OrganizationDTO(SchoolInfoMo schoolInfoMo) {
        this.organizationType = ORG_TYPE.SCHOOL.type;

        try {
            this.id = schoolInfoMo.schoolId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.name = schoolInfoMo.name;
        this.avatar = schoolInfoMo.avatar;
    }

    public OrganizationDTO(SchoolMO schoolMO) {

        this.school = schoolMO;

        this.organizationType = ORG_TYPE.SCHOOL.type;

        try {
            // A school id that is not a number leaves id at 0; name and avatar are still copied.
            this.id = Long.parseLong(schoolMO.id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.name = schoolMO.name;
        this.avatar = schoolMO.avatar;
    }

    /**
     * A bare entry holding only type and id, used as orgBelongTo by the seven-argument constructor
     * and by grade entries in OrganizationGroupDTO.
     */
    public OrganizationDTO(String organizationType, long id) {

        this.organizationType = organizationType;
        this.id = id;
    }

    public OrganizationDTO(String organizationType, long id, String name, String avatar, String desc) {

        this.organizationType = organizationType;
        this.id = id;
        this.desc = desc;
        this.name = name;
        this.avatar = avatar;
    }


    /**
     * For a DOOLUU entry with an empty desc and an attached DoluNmMO, the shop summary is returned
     * instead; otherwise desc is returned as is, possibly null.
     */
    public String getDescription() {
        if (isDooluu() && doluNm != null && TextUtils.isEmpty(desc)) {
            return doluNm.getShopSummary();
        }
        return desc;
    }

    /**
     * Always returns an object. For a grade, baby or DOOLUU entry orgType stays 0, so the result
     * is neither a school nor an institution.
     */
    public OrgInfoMO toOrgInfo() {
        OrgInfoMO orgInfoMO = new OrgInfoMO();
        orgInfoMO.avatar = avatar;
        orgInfoMO.name = name;
        orgInfoMO.id = id;
        if ("SCHOOL".equals(this.organizationType)) {
            orgInfoMO.orgType = 2;
        } else if ("INSTITUTION".equals(this.organizationType)) {
            orgInfoMO.orgType = 3;
        }
        return orgInfoMO;
    }

    public boolean isInstitution() {
        return "INSTITUTION".equals(this.organizationType);
    }

    public boolean isSchool() {
        return "SCHOOL".equals(this.organizationType);
    }

    public boolean isGrade() {
        return "GRADE".equals(this.organizationType);
    }

    public boolean isBaby() {
        return "BABY".equals(this.organizationType);
    }

    public boolean isCurrentUse() {
        return currentUse;
    }

    public boolean isDooluu() {
        return MaltClientEnum.DOOLUU.name.equals(this.organizationType);
    }

    /** A school's or institution's entry as the org a feed or its media belong to; null for other kinds. */
    public OrgInfoMO getOrgInfo() {
        if (!isSchoolOrInstitution()) {
            return null;
        }
        OrgInfoMO org = new OrgInfoMO();
        org.orgType = isSchool() ? 2 : 3;
        org.id = id;
        org.name = name;
        org.avatar = avatar;
        return org;
    }

    //是否为学校或者机构
    public boolean isSchoolOrInstitution() {
        return isSchool() || isInstitution();
    }

    public String getPrivacyText() {
        // DOOLUU entries are labelled public (公开) and all other entries private (私密).
        return isDooluu() ? "公开" : "私密";
    }

    public String getOrgTypeText() {
        // Gives the Chinese label for an institution, school or grade; babies and DOOLUU entries
        // get an empty string.
        if (isInstitution())
            return "机构";

        if (isSchool())
            return "学校";

        if (isGrade())
            return "班级";
        return "";
    }

    public void setCurrentUse(boolean currentUse) {
        this.currentUse = currentUse;
    }

    //是否为个人逗露号
    public boolean isDooluuNmEnabled() {
        // Requires an attached DoluNmMO as well as the DOOLUU type; the null check runs first, so
        // isPersonal is never called on null.
        return this.doluNm != null && isDooluu() && this.doluNm.isPersonal();
    }

    public String getHeadTitle() {
        // Never returns null: a null or empty headTitle becomes an empty string, and getHeadDesc
        // below does the same for headDesc.
        if (!TextUtils.isEmpty(headTitle)) {
            return headTitle;
        }
        return "";
    }

    public String getHeadDesc() {
        if (!TextUtils.isEmpty(headDesc)) {
            return headDesc;
        }
        return "";
    }
}
