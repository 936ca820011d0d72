/*
 * Groups a list of FollowBaby, a list of DoluNmMO and one MyFollowTeacherMO. FollowBaby and
 * FollowBabyGrade are inner, non-static classes. Each of their instances keeps a reference to an
 * enclosing MyFollowMO and can only be created through one.
 */
package com.lornelio.malt.api.model;

import java.io.Serializable;
import java.util.List;

public class MyFollowMO extends BaseReqModel implements Serializable {

    public List<FollowBaby> getBabyList() {
        return babyList;
    }

    private List<FollowBaby> babyList;

    public List<DoluNmMO> getDooluuList() {
        return dooluuList;
    }

    private List<DoluNmMO> dooluuList;

    public MyFollowTeacherMO getInstitutionSchoolGradeList() {
        return institutionSchoolGradeList;
    }

    /**
     * Holds one MyFollowTeacherMO object, not a list.
     */
    private MyFollowTeacherMO institutionSchoolGradeList;

    /**
     * Each baby carries a babyGradeList of FollowBabyGrade; setters exist only for id, nickName,
     * avatar, relatives, the grade list and type.
     */
    public class FollowBaby extends BaseReqModel {

        private String nickName;
        private String avatar;
        private String birthday;
        private String babyId;
        private String birthYearDay;
        /**
         * gold is a double, so it can hold fractions.
         */
        private double gold;
        private String likeds;
        private String role;
        private String relatives;
        /**
         * type is an int with a getter and setter, separate from the String babyType, which has
         * neither.
         */
        private int type;

        private String babyType;

        public String getBabyId() {
            return babyId;
        }

        public void setBabyId(String babyId) {
            this.babyId = babyId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBirthYearDay() {
            return birthYearDay;
        }

        public String getLikeds() {
            return likeds;
        }

        public String getRelatives() {
            return relatives;
        }

        public void setRelatives(String relatives) {
            this.relatives = relatives;
        }

        public double getGold() {
            return gold;
        }

        public String getRole() {
            return role;
        }

        public List<FollowBabyGrade> getBabyGradeList() {
            return babyGradeList;
        }

        public void setBabyGradeList(List<FollowBabyGrade> babyGradeList) {
            this.babyGradeList = babyGradeList;
        }

        /**
         * Declared after its accessors; it is null when never set.
         */
        private List<FollowBabyGrade> babyGradeList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Implements Serializable; as an inner class, serializing it also writes its enclosing
     * MyFollowMO through the hidden outer reference.
     */
    public class FollowBabyGrade extends BaseReqModel implements Serializable {
        /**
         * Write-only here: there is a setter but no getter.
         */
        private String gradeAvatar;

        public void setGradeAvatar(String gradeAvatar) {
            this.gradeAvatar = gradeAvatar;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        private String gradeId;
        private String gradeName;
        private String schoolName;


        /**
         * schoolName above is read-only, while dynamics has both accessors.
         */
        private String dynamics;

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getDynamics() {
            return dynamics;
        }

        public void setDynamics(String dynamics) {
            this.dynamics = dynamics;
        }
    }
}
