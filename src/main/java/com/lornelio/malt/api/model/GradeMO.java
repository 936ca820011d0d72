/*
 * Describes one grade (class) as the current user sees it, filled from JSON through Gson field
 * names and annotations. From its role, gradeRole, schoolRole, relation and modifyStatus fields it
 * works out what the user may do. The role checks build on isAdmin, which getOperateState,
 * getDisplayBgImage, canPublish, isAdminOrRelated and isFamilyMember all call, so a change to it
 * moves all of them. Objects come from Gson, from the id or organization constructors, or from a
 * JSON string written earlier by toJsonString. They leave again through toJsonString or
 * toGrowthSelectMo.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.constants.StateEnum;
import com.lornelio.malt.api.model.growth.SelectGradeGrowthMo;
import com.lornelio.malt.api.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class GradeMO extends BaseReqModel {

    /**
     * Version tag used by Java serialization for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 年级ID
     */
    @SerializedName("gradeId")
    public long id;

    /**
     * The JSON key "id" fills this field and not id, which reads the key "gradeId", so a payload
     * carrying only "id" leaves id at 0.
     */
    @SerializedName("id")
    @Deprecated
    public long gradeIdForDetail;

    /**
     * 学校Id
     */
    public long schoolId;

    public String name;

    //学校名称
    public String school;
    /**
     * 学校年份
     */
    public int startYear;

    public String schoolName;

    public String role;

    public String schoolRole;

    public String avatar;

    /**
     * 班级亲情关系
     */
    public String relation;

    public String relationName;

    /**
     * 班级操作状态
     */
    public String modifyStatus;

    public long relationId;

    public boolean checked;

    public int likeds;

    public int localId;

    /**
     * Only admins get a state other than VIEW. An empty modifyStatus, "SUCCESS" or "FAIL" gives
     * REPLACE, and "RUNNING" gives REVIEW. Any other status falls through to VIEW, as does every
     * non-admin.
     */
    public String getOperateState() {
        if (isAdmin()) {
            if (TextUtils.isEmpty(modifyStatus)) {
                return StateEnum.REPLACE.name;
            } else {
                if (TextUtils.equals(modifyStatus, "SUCCESS")//审批完成
                        || TextUtils.equals(modifyStatus, "FAIL"))//审批被拒绝
                {
                    return StateEnum.REPLACE.name;
                } else if (TextUtils.equals(modifyStatus, "RUNNING"))//审批中
                {
                    return StateEnum.REVIEW.name;
                }
            }
        }
        return StateEnum.VIEW.name;
    }

    /**
     * Returns null when the list is absent or index is not below its size, for example index 2 on
     * a two-item list.
     */
    public GradeInfo getJoinBabyGrade(int index) {
        if (joinBabyGradeList != null && joinBabyGradeList.size() > index) {
            return joinBabyGradeList.get(index);
        }
        return null;
    }

    /**
     * Non-admins, and admins whose modifyStatus is "FAIL", see the published bgImage. Every other
     * admin, including one with no status at all, sees bgImageDraft.
     */
    public String getDisplayBgImage() {
        if (!isAdmin())
            return bgImage;
        else {
            if (TextUtils.equals(modifyStatus, "FAIL"))
                return bgImage;
            else
                return bgImageDraft;
        }
    }

    /**
     * 是否是管理员(园长)
     */
    public boolean isAdmin() {
        // Either role or gradeRole equal to the ADMIN name is enough. The constant is on the left,
        // so null fields give false instead of throwing.
        return RoleEnum.ADMIN.name.equals(role) || RoleEnum.ADMIN.name.equals(gradeRole);
    }

    /**
     * 是否是学校管理员
     */
    public boolean isSchoolAdmin() {
        return RoleEnum.ADMIN.name.equals(schoolRole);
    }

    /**
     * 是否可发布动态
     */
    public boolean canPublish() {
        // Admins can always publish, even when role itself is not the RELEASE name.
        return RoleEnum.RELEASE.name.equals(role) || isAdmin();
    }

    public boolean hasRelation() {
        return !TextUtils.isEmpty(relation);
    }

    /**
     * 是否为未绑定的年级
     */
    public boolean hasNoRole() {
        return TextUtils.isEmpty(role);
    }

    public boolean isAdminOrRelated() {
        return isAdmin() || !TextUtils.isEmpty(relation);
    }

    public boolean hasSchoolRole() {
        return !TextUtils.isEmpty(schoolRole);
    }

    /**
     * Admins and school admins count as family without any relation. Otherwise only the six
     * relation codes in the switch return true, and any other or empty relation gives false.
     */
    public boolean isFamilyMember() {
        if (isAdmin() || isSchoolAdmin())
            return true;
        if (!TextUtils.isEmpty(relation)) {
            switch (relation) {
                case "DAD":
                case "MOM":
                case "GRANDPA":
                case "GRANDMA":
                case "WAIGONG":
                case "WAIPO":
                    return true;
            }
        }
        return false;
    }

    /**
     * 动态的封面
     */
    public String bgImage;

    public String bgImageDraft;

    public String source;

    public String sourceId;

    public String gradeName;

    public boolean valid;

    /**
     * 应用范围
     */
    public String albumSchema;

    public String albumStatus;

    public Date albumTermGmtStart;

    public int album;
    /**
     * Gson maps the JSON key "babys" here, and likewise "teacheres" into teachers below.
     */
    @SerializedName("babys")
    public int students;
    @SerializedName("teacheres")
    public int teachers;
    public int family;
    public int parent;

    public int photoes;

    public int members;

    public boolean finish;

    public int videoes;

    public String level;

    public int classNumber;
    public String gradeRole;

    /**
     * Filled from the JSON key "homeBannerItemResp".
     */
    @SerializedName("homeBannerItemResp")
    public HomeBannerMO banner;

    /**
     * 是否加入群聊
     */
    public boolean chat;

    /**
     * 群聊ID
     */
    public String groupChatId;

    public int relatives;

    /**
     * 是否加入微信小程序群
     */
    public boolean joinGroup;

    /**
     * 加入年级
     */
    private List<GradeInfo> joinGradeList;

    /**
     * 加入的有宝贝的年级列表
     */
    private List<GradeInfo> joinBabyGradeList;

    /**
     * 是否显示园所页面
     */
    public boolean schoolPage;

    /**
     * 可以创建群聊
     */
    public boolean canCreateGroup;

    /**
     * 可以审核评论
     */
    public boolean commentView;

    //dynamics 为原字段
    public int dynamics;

    /**
     * Filled from the JSON key "ytIncreaseFeedNum", while dynamics keeps its own key.
     */
    @SerializedName("ytIncreaseFeedNum")
    public int newDynamics;

    /**
     * 新版身份美化
     */
    public IdentityBeautificationMO identityBeautification;

    public GradeMO() {
    }

    //OrganizationMO.ReleaseGradeListDTO（功能方块动态内容）
    public GradeMO(OrganizationMO.ReleaseGradeListDTO gradeListDTO) {
        schoolName = gradeListDTO.schoolName;
        school = gradeListDTO.schoolName;
        schoolId = gradeListDTO.schoolId;
        avatar = gradeListDTO.avatar;
        id = gradeListDTO.gradeId;
        name = gradeListDTO.name;
    }

    public GradeMO(long id) {
        this.id = id;
    }

    /**
     * Restores a grade from JSON such as toJsonString output. An empty string, the text "null", or
     * a null parse result leaves every field at its default. Only the ten fields copied below
     * survive, so gradeRole, schoolRole, modifyStatus and bgImage stay unset, and isAdmin then
     * depends on role alone.
     */
    public GradeMO(String gradeString) {
        if (TextUtils.isEmpty(gradeString) || "null".equals(gradeString))
            return;
        GradeMO tmp = GsonUtils.fromJson(gradeString, GradeMO.class);
        if (tmp != null) {
            this.id = tmp.id;
            this.avatar = tmp.avatar;
            this.schoolName = tmp.schoolName;
            this.name = tmp.name;
            this.school = tmp.school;
            this.role = tmp.role;
            this.schoolId = tmp.schoolId;
            this.groupChatId = tmp.groupChatId;
            this.relation = tmp.relation;
            this.relationName = tmp.relationName;
        }
    }

    /**
     * Joins school and name with "|" when both are non-empty, so "Sunny" and "Class 1" give
     * "Sunny|Class 1". With one of them empty it returns the other, and with both empty it returns
     * an empty string.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(school) && !TextUtils.isEmpty(name)) {
            return school + "|"
                    + name;
        } else if (!TextUtils.isEmpty(school)) {
            return school;
        } else if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return "";
    }

    public String toJsonString() {
        // Writes id under the key "gradeId", which the String constructor reads back into id.
        return GsonUtils.toJson(this);
    }

    /**
     * The id becomes its decimal text, so 42 gives "42", and the school name comes from school
     * rather than schoolName.
     */
    public SelectGradeGrowthMo toGrowthSelectMo() {
        SelectGradeGrowthMo gradeGrowthMo = new SelectGradeGrowthMo();
        gradeGrowthMo.setGradeId("" + id);
        gradeGrowthMo.setGradeAvatar(avatar);
        gradeGrowthMo.setSchoolName(school);
        gradeGrowthMo.setGradeName(name);
        return gradeGrowthMo;
    }

}
