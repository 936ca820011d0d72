/*
 * Holds a grade's member list from the server in two parts, teachers and family members, each a
 * list of nested row objects exposed through getters. The family rows also carry isTeacher and
 * isFirst flags with setters, so list-building code can mark rows after parsing. Setters for
 * nickname, avatar, relation name and user id let that code rewrite the values a row shows. Both
 * list getters return the held list itself, or null when none was set.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class GradeMembersMO extends BaseReqModel {

    private List<GradeMemberTeacherListDTO> gradeMemberTeacherList;

    /**
     * Returns the stored list without copying, so changes made by the caller show up in this
     * model.
     */
    public List<GradeMemberTeacherListDTO> getGradeMemberTeacherList() {
        return gradeMemberTeacherList;
    }

    public List<GradeMemberFamilyListDTO> getGradeMemberFamilyList() {
        return gradeMemberFamilyList;
    }

    private List<GradeMemberFamilyListDTO> gradeMemberFamilyList;

    /**
     * Teacher row with read-only user id, nickname, avatar and relation name.
     */
    public static class GradeMemberTeacherListDTO extends BaseReqModel {

        private long userId;
        private String nickName;
        private String avatar;
        private String relationName;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRelationName() {
            return relationName;
        }
    }

    /**
     * Family row for one user tied to a baby, holding display fields and visit statistics.
     */
    public static class GradeMemberFamilyListDTO extends BaseReqModel {

        private long userId;
        private String babyName;
        private String userNickName;
        private String userAvatar;
        private String nickName;
        private boolean isTeacher;   // 是不是老师

        public boolean isTeacher() {
            return isTeacher;
        }

        public void setTeacher(boolean teacher) {
            isTeacher = teacher;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        private boolean isFirst;     // 是不是第一个
        private boolean userActive;
        private String relationName;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        /**
         * Zero when no visit count was set, since the field is a primitive int.
         */
        public int getTotalVisitDay() {
            return totalVisitDay;
        }

        /**
         * Null when no last visit date was set.
         */
        public Date getLastVisitDate() {
            return lastVisitDate;
        }

        private int totalVisitDay;
        private Date lastVisitDate;

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public boolean isUserActive() {
            return userActive;
        }

        public String getBabyName() {
            return babyName;
        }
    }
}
