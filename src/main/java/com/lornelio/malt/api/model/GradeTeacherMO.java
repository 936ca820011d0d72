/*
 * Holds two teacher lists for a grade, one of school-level teachers and one of grade-level
 * teachers, plus the viewer's role and school role. The grade-level rows add isSchool and isFirst
 * flags with setters, so list-building code can mark the principal and the first entry after
 * parsing. User ids are boxed Long values that may be null, unlike the primitive id fields.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class GradeTeacherMO extends BaseReqModel {

    private List<SchoolMemberTeacherListDTO> schoolMemberTeacherList;
    private List<GradeMemberTeacherListDTO> gradeMemberTeacherList;

    private String role;
    private String schoolRole;

    public String getSchoolRole() {
        return schoolRole;
    }

    /**
     * Returns the held list itself, or null when none was set.
     */
    public List<GradeMemberTeacherListDTO> getGradeMemberTeacherList() {
        return gradeMemberTeacherList;
    }

    public List<SchoolMemberTeacherListDTO> getSchoolMemberTeacherList() {
        return schoolMemberTeacherList;
    }

    /**
     * School-level teacher row with getters for user id, avatar, nickname and relation name. Its
     * id field has no getter.
     */
    public static class SchoolMemberTeacherListDTO extends BaseReqModel {

        private Long userId;
        private String avatar;
        private String nickName;
        private String relationName;
        private long id;

        /**
         * May return null, and unboxing that into a long throws NullPointerException.
         */
        public Long getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRelationName() {
            return relationName;
        }
    }

    /**
     * Grade-level teacher row. When absent, the visit data default to 0 for the day count and null
     * for the date.
     */
    public static class GradeMemberTeacherListDTO extends BaseReqModel {

        private long id;
        private Long userId;
        private String avatar;
        private String nickName;
        private String name;
        private String role;        // 角色 ADMIN 班主任；TEACHER 老师
        private boolean isSchool;   // 是园长吗，园主显示在第一个

        public boolean isSchool() {
            return isSchool;
        }

        public void setSchool(boolean school) {
            isSchool = school;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        private boolean isFirst;     // 是不是第一个
        private String relationName;
        private Date lastVisitDate;
        private int totalVisitDay;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Null unless it was set or parsed, so callers must check before unboxing.
         */
        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRole() {
            return role;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public Date getLastVisitDate() {
            return lastVisitDate;
        }

        public int getTotalVisitDay() {
            return totalVisitDay;
        }
    }

}
