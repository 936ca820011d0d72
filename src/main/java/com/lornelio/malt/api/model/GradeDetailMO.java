/*
 * Details of one grade for the current user. JSON keys are mapped to shorter field names: gradeId
 * to id, teacheres to teachers, babys to students. isAdmin and isParent read role and relation to
 * decide the user's standing.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class GradeDetailMO extends BaseReqModel {
    public String groupChatId;
    public String role;
    public String relation;
    public int localId;

    @SerializedName("gradeId")
    public long id;
    @SerializedName("gradeAvatar")
    public String avatar;
    @SerializedName("gradeName")
    public String name;

    @SerializedName("teacheres")
    public int teachers;
    @SerializedName("babys")
    public int students;

    private Date lastVisitDate;

    private int totalVisitDay;

    public long schoolId;
    public String school;
    public String relationName;
    public boolean finish;

    public boolean isAdmin() {
        return RoleEnum.ADMIN.name.equals(role);
    }

    /**
     * An admin always counts as a parent. Otherwise only the six listed relation codes return
     * true, e.g. "DAD" gives true. Any other code, or a null or empty relation, gives false.
     */
    public boolean isParent() {
        if (isAdmin()) return true;
        if (!TextUtils.isEmpty(relation)) {
            switch (relation) {
                case "MOM":
                case "DAD":
                case "GRANDPA":
                case "GRANDMA":
                case "WAIGONG":
                case "WAIPO":
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }
}
