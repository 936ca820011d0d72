/*
 * A teacher's profile, role and relation, activity state and visit statistics.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.util.NameFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TeacherMO extends BaseReqModel {
    public long id; // teacherInfoId 保存统一后为userId
    public String teacherFlag; // part_time or permanent
    /**
     * Several fields take other JSON names through Gson: name fills realName, lastVisitDate fills
     * recentTime, and totalVisitDay fills visit.
     */
    @SerializedName("name")
    public String realName;
    public String relationName; // 宝贝称呼，职位
    public String userId; // 用户ID
    public String role; // 角色
    public String relation;
    public String nickName;
    public String avatar;
    public String birthYearDay; // 拼接使用格式2017-10-10
    public boolean userActive; // 状态 true 激活 false 未激活
    @SerializedName("lastVisitDate")
    public Date recentTime; // 最近一次访问时间
    @SerializedName("totalVisitDay")
    public int visit;// 访问日

    /**
     * Passes nickName before realName to NameFormatter.firstNonEmpty.
     */
    public String getDisplayName() {
        return NameFormatter.firstNonEmpty(nickName, realName);
    }
}
