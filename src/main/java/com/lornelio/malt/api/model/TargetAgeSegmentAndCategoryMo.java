/*
 * Holds the selected baby together with lists of age segments and categories, each modelled by an
 * inner class. getTargetBaby and getBaby return the same baby field, and each pair of list getters
 * also returns the same field, so either name may be used. getBabyAge returns an empty string when
 * the baby or its age is missing.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.List;

public class TargetAgeSegmentAndCategoryMo extends BaseReqModel {

    private TargetBaby baby;
    private List<AgeSegment> ageSegmentList;
    private List<Category> categoryList;

    public TargetBaby getTargetBaby() {
        return baby;
    }

    public List<AgeSegment> getAgeSegments() {
        return ageSegmentList;
    }

    public List<Category> getCategories() {
        return categoryList;
    }

    public String getBabyAge() {
        if(baby!=null &&baby.getBabyAge() !=null){
            return baby.getBabyAge();
        }
        return "";
    }
    /**
     * Inner, non-static class, so each instance is tied to an enclosing
     * TargetAgeSegmentAndCategoryMo. Authority checks compare witnessAuthority exactly and
     * case-sensitively; a null value passes neither check.
     */
    public class TargetBaby extends BaseReqModel{

        private String babyNickName;
        private String babyId;
        private String witnessAuthority;
        private String babyAge;

        public boolean isAdmin(){
           return TextUtils.equals(witnessAuthority, "ADMIN");
        }

        /**
         * ADMIN implies release rights: true for ADMIN or RELEASE, false for anything else.
         */
        public  boolean hasReleaseAuthority(){
            return TextUtils.equals(witnessAuthority, "ADMIN")||TextUtils.equals(witnessAuthority, "RELEASE");
        }

        public String getBabyNickName() {
            return babyNickName;
        }

        public String getBabyAge() {
            return babyAge;
        }

        public String getBabyId() {
            return babyId;
        }
    }

    /**
     * ageSegmentId, startAge and endAge have no getters here; only name, desc and code are
     * readable.
     */
    public class AgeSegment extends BaseReqModel {

        private String ageSegmentId;
        private String name;
        private String desc;
        private String code;
        private String startAge;
        private String endAge;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getCode() {
            return code;
        }
    }

    public class Category extends BaseReqModel {
        /**
         * categoryId : iiPma4Xj9UwUssSANJiBKu
         * name : 体育运动
         */

        private String categoryId;
        private String name;

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }
    }

    public TargetBaby getBaby() {
        return baby;
    }

    public List<AgeSegment> getAgeSegmentList() {
        return ageSegmentList;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }
}
