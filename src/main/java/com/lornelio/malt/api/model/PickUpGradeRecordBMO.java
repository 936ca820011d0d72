/*
 * Pickup record of one grade: name, avatar, a default date string and a list of BabyListBean rows,
 * all held in private fields.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class PickUpGradeRecordBMO  extends BaseReqModel {

    private String gradeName;
    private String defaultDate;
    private String gradeAvatar;
    private List<BabyListBean> babyList;



    /**
     * One row of the list. isGrade marks a grade header row versus a baby row, and isBottom marks
     * the last row. transferId is a boxed Long and may be null, while babyId and gradeId default
     * to 0.
     */
    public static class BabyListBean   extends BaseReqModel {

        private String avatar;
        private String name;
        private String transferType;
        private String transferRelationName;
        private String leaveInfo;
        private String transferNickName;
        private long babyId;
        private String nickName;
        private Long transferId;
        private Date transferTime;
        private long gradeId;
        private boolean isBottom;//是否在最下面

        private boolean isGrade;//是班级是true  宝宝是false
    }
}
