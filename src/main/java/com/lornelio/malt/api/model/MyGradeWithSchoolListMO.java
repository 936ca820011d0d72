/*
 * Groups a current school, its grade list and a list of schools. The two school beans carry the
 * same fields but are separate types. Each exposes only schoolId, avatar, name and type, and
 * MySchoolListBean adds a select flag.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class MyGradeWithSchoolListMO extends BaseReqModel {

    private CurrentSchoolBean currentSchool;
    private List<CurrentGradeListBean> currentGradeList;
    private List<MySchoolListBean> mySchoolList;

    public CurrentSchoolBean getCurrentSchool() {
        return currentSchool;
    }

    public List<CurrentGradeListBean> getCurrentGradeList() {
        return currentGradeList;
    }

    public List<MySchoolListBean> getMySchoolList() {
        return mySchoolList;
    }

    /**
     * Only schoolId, avatar, name and type are readable; address, codes, coordinates and phone are
     * stored without getters.
     */
    public static class CurrentSchoolBean extends BaseReqModel {

        private String address;
        private String area;
        private String areaCode;
        private String avatar;
        private String city;
        private String cityCode;
        /**
         * schoolId is a long, while institutionId is an int.
         */
        private long schoolId;
        private int institutionId;
        /**
         * Coordinates are kept as Strings, not numbers.
         */
        private String latitude;
        private String longitude;
        private String name;
        private String province;
        private String provinceCode;
        private String subType;
        private String subTypeName;
        private String telephone;
        private String type;
        private String typeName;


        public long getSchoolId() {
            return schoolId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Grade entry; schoolName is stored but has no getter.
     */
    public static class CurrentGradeListBean extends BaseReqModel {

        public long getGradeId() {
            return gradeId;
        }

        private long gradeId;
        private String gradeAvatar;
        private String gradeName;
        private String schoolName;

        public String getGradeAvatar() {
            return gradeAvatar;
        }

        public String getGradeName() {
            return gradeName;
        }
    }

    /**
     * Same school fields as CurrentSchoolBean plus a select flag, in a separate type, so one
     * cannot stand in for the other.
     */
    public static class MySchoolListBean  extends BaseReqModel{
        public boolean isSelect() {
            return select;
        }

        private String address;
        private String area;
        private String areaCode;
        private String avatar;
        private String city;
        private String cityCode;
        private long schoolId;
        private int institutionId;
        private String latitude;
        private String longitude;
        private String name;
        private String province;
        private String provinceCode;
        private String subType;
        private String subTypeName;
        private String telephone;
        private String type;
        private String typeName;
        /**
         * Readable through isSelect, but no setter exists here.
         */
        private boolean select;

        public long getSchoolId() {
            return schoolId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
