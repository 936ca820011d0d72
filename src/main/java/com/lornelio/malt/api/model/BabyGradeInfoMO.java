/*
 * Combines a child's detail with its school grade state, the operating role, a family count, a
 * school id and a finish flag; no accessors are declared.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class BabyGradeInfoMO extends BaseReqModel {
    private BabyDetailBean babyDetail;
    private BabyGradeDetailBean babyGradeDetail;
    private String operateRole;
    private String familyNum;
    private long schoolId;
    private boolean gradeFinish;

    public static class BabyDetailBean extends BaseReqModel {
        private String nickName;
        private String name;
        private String birthday;
        private String avatar;
        private String babyId;
        private String birthYearDay;
    }

    /**
     * Nested grade state with entrance and graduation dates and an int graduation tag.
     */
    public static class BabyGradeDetailBean extends BaseReqModel {
        private boolean finish;
        private Date entrance;
        private Date graduation;
        private int graduationTag;
    }
}
