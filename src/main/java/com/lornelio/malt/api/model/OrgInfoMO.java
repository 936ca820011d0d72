/*
 * Carries the user's current school, institution or baby in a form that can be written to JSON and
 * read back. It is built from a SchoolMO, from a JSON string such as one produced by toJson, or
 * field by field. orgType 2 marks a school and 3 an institution, which is what isSchool and
 * isInstitution test.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.util.GsonUtils;

public class OrgInfoMO extends BaseReqModel {
    public int orgType; // 2:学校,3:机构
    public long id;//机构/学校/宝宝 id
    public String avatar;
    public String name;//机构/学校/宝宝 名称
    public String relation;//宝宝关系
    public String relationName;
    public String role;//用户在机构或学校的权限

    public OrgInfoMO() {
    }

    /**
     * orgType is set to 2 before the null check, so a null school still yields a school entry with
     * id 0 and null strings; role is never copied here.
     */
    public OrgInfoMO(SchoolMO schoolMO) {
        orgType = 2;
        if (schoolMO == null)
            return;
        try {
            // SchoolMO holds its id as a string; if it does not parse as a long, id stays 0 and
            // the remaining fields are still copied.
            id = Long.parseLong(schoolMO.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        avatar = schoolMO.avatar;
        name = schoolMO.name;
        relation = schoolMO.relation;
        relationName = schoolMO.relationName;
    }

    public OrgInfoMO(String strOrgInfo) {
        // An empty string or the literal text "null" leaves every field at its default, with
        // orgType and id at 0.
        if (!TextUtils.isEmpty(strOrgInfo) && !"null".equals(strOrgInfo)) {
            OrgInfoMO orgInfoMO = GsonUtils.fromJson(strOrgInfo, OrgInfoMO.class);
            if (orgInfoMO != null) {
                this.orgType = orgInfoMO.orgType;
                this.id = orgInfoMO.id;
                this.avatar = orgInfoMO.avatar;
                this.name = orgInfoMO.name;
                this.relation = orgInfoMO.relation;
                this.relationName = orgInfoMO.relationName;
                this.role = orgInfoMO.role;
            }
        }
    }

    public boolean isSchool() {
        return orgType == 2;
    }

    public boolean isInstitution() {
        return orgType == 3;
    }

    /**
     * The output can be fed back to the String constructor, which copies all seven fields.
     */
    public String toJson() {
        return GsonUtils.toJson(this);
    }
}
