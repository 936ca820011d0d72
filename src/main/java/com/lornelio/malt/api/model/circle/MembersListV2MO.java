/*
 * Models the member list of a grade circle: the viewer's roles, the circle name, a teacher list
 * and a list of babies, each with their family members. ShowDTO wraps either one teacher or one
 * baby so that a single list can show both. It also carries display-only flags for dividers,
 * section headers, baby titles and empty groups, which list-building code sets after construction.
 * getShowTeacherList turns the teacher list into such rows, and the nested detail types hold the
 * user and baby data that rows read their id, name and avatar from.
 */
package com.lornelio.malt.api.model.circle;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BaseReqModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MembersListV2MO extends BaseReqModel {
    private String role;

    private String schoolRole;

    private String relationRole;


    private String circleName;
    /**
     * 老师列表
     */
    private List<GradeMemberTeacherListV2DTO> gradeMemberTeacherList;

    /**
     * 宝宝及其家庭成员列表
     */
    private List<GradeMemberBabyFamilyListDTO> gradeMemberBabyFamilyList;

    public String getRole() {
        return role;
    }

    public String getSchoolRole() {
        return schoolRole;
    }

    public String getCircleName() {
        return circleName;
    }

    public List<GradeMemberTeacherListV2DTO> getGradeMemberTeacherList() {
        return gradeMemberTeacherList;
    }

    /**
     * Builds a new list on every call, one ShowDTO per teacher in server order, and stores it in
     * showTeacherList, so a list returned earlier is not the one held afterwards; a null or empty
     * teacher list yields an empty list, never null.
     */
    public List<ShowDTO> getShowTeacherList() {
        showTeacherList = new ArrayList<>();
        List<GradeMemberTeacherListV2DTO> teacherList = this.gradeMemberTeacherList;
        if (teacherList != null && teacherList.size() > 0) {
            for (GradeMemberTeacherListV2DTO teacher : this.gradeMemberTeacherList) {
                showTeacherList.add(new ShowDTO(teacher));
            }
        }
        return showTeacherList;
    }

    public List<GradeMemberBabyFamilyListDTO> getGradeMemberBabyFamilyList() {
        return gradeMemberBabyFamilyList;
    }


    /**
     * The viewer counts as admin when either the circle role or the school role equals the ADMIN
     * name; relationRole plays no part here.
     */
    public boolean isAdmin() {
        return TextUtils.equals(RoleEnum.ADMIN.name, getRole()) || TextUtils.equals(RoleEnum.ADMIN.name, getSchoolRole());
    }


    /**
     * Holds the rows last built by getShowTeacherList; each call rebuilds it rather than reusing
     * it.
     */
    private List<ShowDTO> showTeacherList;


    /**
     * One display row: each constructor fills only one side, so a row is a teacher row or a baby
     * row, and the getters below check the teacher first, then the baby, falling back to "" when
     * the needed detail is missing.
     */
    public static class ShowDTO extends BaseReqModel {

        private GradeMemberTeacherListV2DTO teacher;

        private GradeMemberBabyFamilyListDTO baby;


        public ShowDTO(GradeMemberTeacherListV2DTO teacher) {
            this.teacher = teacher;
        }

        public ShowDTO(GradeMemberBabyFamilyListDTO baby) {
            this.baby = baby;
        }

        /**
         * Teacher rows give the user id as text (user id 42 gives "42"); baby rows give the baby
         * id via getBabyIdString; rows without the detail object give "".
         */
        public String getId() {
            if (teacher != null && teacher.getUserDetail() != null) {
                return String.valueOf(teacher.getUserDetail().getUserId());
            }
            if (baby != null && baby.getBabyDetail() != null) {
                return baby.getBabyDetail().getBabyIdString();
            }
            return "";
        }

        /**
         * For teachers the name is the user's nick name, the same value getNickName returns; for
         * babies it is the baby's name, while getNickName returns the baby's nick name.
         */
        public String getName() {
            if (teacher != null && teacher.getUserDetail() != null) {
                return teacher.getUserDetail().getNickName();
            }
            if (baby != null && baby.getBabyDetail() != null) {
                return baby.getBabyDetail().getName();
            }
            return "";
        }

        /**
         * Marks a separator row; false unless setDivider sets it.
         */
        private boolean divider;

        public boolean isDivider() {
            return divider;
        }

        public void setDivider(boolean divider) {
            this.divider = divider;
        }

        /**
         * Marks the row shown as the baby section title; changed only through setBabyTitle.
         */
        private boolean babyTitle;

        private String headerName;

        private String headerMoreTitle;

        /**
         * Empty and null header names both count as absent.
         */
        public boolean hasHeaderName() {
            return !TextUtils.isEmpty(headerName);
        }

        public boolean hasHeaderMoreTitle() {
            return !TextUtils.isEmpty(headerMoreTitle);
        }

        public boolean isBabyTitle() {
            return babyTitle;
        }

        public void setBabyTitle(boolean babyTitle) {
            this.babyTitle = babyTitle;
        }

        public void setHeaderName(String headerName) {
            this.headerName = headerName;
        }

        public String getHeaderMoreTitle() {
            return headerMoreTitle;
        }

        public void setHeaderMoreTitle(String headerMoreTitle) {
            this.headerMoreTitle = headerMoreTitle;
        }

        public String getHeaderName() {
            return headerName;
        }

        public GradeMemberTeacherListV2DTO getTeacher() {
            return teacher;
        }

        public GradeMemberBabyFamilyListDTO getBaby() {
            return baby;
        }


        /**
         * Returns the baby's family list only when it has entries; otherwise, including for
         * teacher rows, it returns a new empty list, so callers can iterate without null checks
         * and adding to that empty list changes nothing in the model.
         */
        public List<GradeMemberFamilyListV2DTO> getFamilyList() {
            if (baby != null && baby.getGradeMemberFamilyList() != null && baby.getGradeMemberFamilyList().size() > 0) {
                return baby.getGradeMemberFamilyList();
            }
            return new ArrayList<>();
        }


        public boolean hasBaby() {
            return baby != null;
        }

        public boolean hasTeacher() {
            return teacher != null;
        }

        public String getAvatar() {
            if (teacher != null && teacher.getUserDetail() != null) {
                return teacher.getUserDetail().getAvatar();
            }
            if (baby != null && baby.getBabyDetail() != null) {
                return baby.getBabyDetail().getAvatar();
            }
            return "";
        }

        public String getNickName() {
            if (teacher != null && teacher.getUserDetail() != null) {
                return teacher.getUserDetail().getNickName();
            }
            if (baby != null && baby.getBabyDetail() != null) {
                return baby.getBabyDetail().getNickName();
            }
            return "";
        }

        /**
         * Uses the teacher's relation id, not the user id that getId uses; baby rows give "".
         */
        public String getTeacherId() {
            if (teacher != null) {
                return String.valueOf(teacher.getRelationId());
            }
            return "";
        }

        /**
         * Returns the teacher's relation name, but only when the teacher's user detail is present;
         * otherwise "".
         */
        public String getTeacherName() {
            if (teacher != null && teacher.getUserDetail() != null) {
                return teacher.getRelationName();
            }

            return "";
        }

        /**
         * 宝宝入园日期
         */
        public Date getEntranceDate() {
            // Only baby rows carry a date; teacher rows, and babies without an entrance date, give
            // null, so callers must check before formatting.
            if (baby != null) {
                return baby.getEntrance();
            }
            return null;
        }


        /**
         * Teacher rows are never the viewer's own baby.
         */
        public boolean isMyBaby() {
            if (baby != null) {
                return baby.isMyBaby();
            }
            return false;
        }

        /** A row that stands only for its group's heading (the group has no members). */
        private boolean empty;

        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }


    }


    /**
     * 老师数据结构
     */
    public static class GradeMemberTeacherListV2DTO extends BaseReqModel {
        /**
         * The teacher's user record; when it is null, isAdminUser and isAdminOrRelease are both
         * false.
         */
        private MsUserDetailDTO userDetail;
        private String relationId;
        private String relationName;

        public MsUserDetailDTO getUserDetail() {
            return userDetail;
        }

        public String getRelationName() {
            return relationName;
        }

        public String getRelationId() {
            return relationId;
        }

        /**
         * Looks at the role on the teacher's own user detail, not at the viewer's role fields on
         * the outer list.
         */
        public boolean isAdminUser() {
            return userDetail != null && TextUtils.equals(userDetail.getRole(), (RoleEnum.ADMIN.name));
        }

        /** Whether the teacher's own role lets them publish: ADMIN or RELEASE. */
        public boolean isAdminOrRelease() {
            return isAdminUser() || (userDetail != null && TextUtils.equals(userDetail.getRole(), RoleEnum.RELEASE.name));
        }
    }

    /**
     * 成员数据结构
     */
    public static class GradeMemberBabyFamilyListDTO extends BaseReqModel {
        /**
         * Read by ShowDTO.isMyBaby to mark the viewer's own baby.
         */
        private boolean myBaby;
        private MsBabyDetailDTO babyDetail;
        private List<GradeMemberFamilyListV2DTO> gradeMemberFamilyList;
        private Date entrance;
        private int graduationTag;
        private Date graduation;

        public Date getEntrance() {
            return entrance;
        }

        public MsBabyDetailDTO getBabyDetail() {
            return babyDetail;
        }

        public List<GradeMemberFamilyListV2DTO> getGradeMemberFamilyList() {
            return gradeMemberFamilyList;
        }

        public boolean isMyBaby() {
            return myBaby;
        }

        public int getGraduationTag() {
            return graduationTag;
        }

        public Date getGraduation() {
            return graduation;
        }
    }

    /**
     * One family member of a baby, held inside GradeMemberBabyFamilyListDTO.
     */
    public static class GradeMemberFamilyListV2DTO extends BaseReqModel {
        private MsUserDetailDTO userDetail;
        private Long relationId;
        private String relationName;

        private int totalVisitDay;
        /**
         * Boxed, so it can be null when the data omits it; unboxing getUserActive() into a boolean
         * would then throw NullPointerException.
         */
        private Boolean userActive;

        private String circleName;

        private String relationRole;

        private Date lastVisitDate;

        /**
         * The only field here with a setter, so client code can flag an entry after parsing.
         */
        private boolean needSetFamilyFocus;

        public boolean isNeedSetFamilyFocus() {
            return needSetFamilyFocus;
        }

        public MsUserDetailDTO getUserDetail() {
            return userDetail;
        }

        public int getTotalVisitDay() {
            return totalVisitDay;
        }

        public Date getLastVisitDate() {
            return lastVisitDate;
        }

        public Long getRelationId() {
            return relationId;
        }

        public String getRelationName() {
            return relationName;
        }

        public String getCircleName() {
            return circleName;
        }

        public Boolean getUserActive() {
            return userActive;
        }

        public String getRelationRole() {
            return relationRole;
        }

        public void setNeedSetFamilyFocus(boolean needSetFamilyFocus) {
            this.needSetFamilyFocus = needSetFamilyFocus;
        }

        /**
         * Builds a placeholder entry whose only set value is needSetFamilyFocus = true; user
         * detail, relation and dates stay null and counts stay zero, so list code must not read
         * member data from it.
         */
        public static GradeMemberFamilyListV2DTO createFocused() {
            GradeMemberFamilyListV2DTO focusedFamily = new GradeMemberFamilyListV2DTO();
            focusedFamily.setNeedSetFamilyFocus(true);
            return focusedFamily;
        }

    }




    public static class MsBabyDetailDTO extends BaseReqModel {
        private long babyId;
        private String name;
        private String nickName;
        private byte sex;//性别
        private String avatar;
        private int likeds;
        private int relatives;
        private String birthYearDay;

        /**
         * Converts the primitive id, so a missing id shows as "0", never null.
         */
        public String getBabyIdString() {
            return String.valueOf(babyId);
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

        /**
         * Copies every field into a new BabyMO on each call, carrying sex over as gender; later
         * changes to the returned object's fields do not reach this detail.
         */
        public BabyMO toBabyMo() {
            BabyMO babyMO = new BabyMO();
            babyMO.id = babyId;
            babyMO.name = name;
            babyMO.nickName = nickName;
            babyMO.gender = sex;
            babyMO.avatar = avatar;
            babyMO.likeds = likeds;
            babyMO.relatives = relatives;
            babyMO.birthYearDay = birthYearDay;
            return babyMO;
        }
    }

    public static class MsUserDetailDTO extends BaseReqModel {
        private long userId;
        private String name;
        private String nickName;
        private String mobile;
        private String avatar;
        /**
         * Compared against RoleEnum names by the teacher checks above.
         */
        private String role;
        private long relationId;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRole() {
            return role;
        }
    }

    /** Whether the grade still takes members by invitation (the invite header shows). */
    private boolean inviteOpen;

    /** The viewer's own nick name in this grade. */
    private String nickName;

    public boolean isInviteOpen() {
        return inviteOpen;
    }

    public String getNickName() {
        return nickName;
    }
}
