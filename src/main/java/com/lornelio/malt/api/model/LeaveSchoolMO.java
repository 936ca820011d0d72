/*
 * Carries school, role, class and location data for the leave form. Its three name getters read
 * from the nested attendGroupDetailDTO and atGroup objects and guard against those being null.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.util.NameFormatter;

import java.util.Date;

/**
 * 请假表单所需信息
 */
public class LeaveSchoolMO extends BaseReqModel {

    /**
     * 园所信息
     */
    public String schoolId;
    public String name;

    public String groupId;
    public String avatar;
    public String userId;

    /**
     * 角色信息
     */
    public String schoolRole;
    public String gradeRole;

    /**
     * 当前人员最关联的班级信息
     */
    public AttendGroupDetailDMO attendGroupDetailDTO;

    /**
     * 对应园所的年级组信息
     */
    public AttendanceGroup atGroup;

    public Date date;

    public String city;
    public String are;
    public String province;
    public String address;

    /**
     * 取的是当前人员最关联的班级名称
     *
     * @return 班级名称
     * @see LeaveSchoolMO#attendGroupDetailDTO
     */
    public String getGroupDetailText() {
        // A missing class detail gives an empty string instead of a null dereference.
        if (null != attendGroupDetailDTO) {
            return attendGroupDetailDTO.getName();
        }
        return "";
    }

    /**
     * 取的是年级组名称
     *
     * @return 年级组名称
     * @see LeaveSchoolMO#atGroup
     */
    public String getGroupName() {
        // Returns an empty string both when atGroup is absent and when its groupName is null or
        // empty.
        if (null != atGroup && !TextUtils.isEmpty(atGroup.groupName)) {
            return atGroup.groupName;
        }
        return "";
    }
    /**
     * 提供年级组名称或园所名称格式化输出的接口
     *
     * @return 格式化后的年级组名称，无年级组时为名称
     */
    public String getDisplayGroupName() {
        // Without atGroup the school-level name is returned unchanged, so the result can be null;
        // otherwise groupName and then name are passed to NameFormatter.firstNonEmpty in that
        // order.
        if (null == atGroup) {
            return name;
        }
        return NameFormatter.firstNonEmpty(atGroup.groupName,name);
    }
}
