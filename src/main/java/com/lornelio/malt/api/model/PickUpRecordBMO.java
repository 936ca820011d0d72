/*
 * Pickup record of one grade: a grade header and a list of baby rows with transfer details.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class PickUpRecordBMO extends BaseReqModel {

    /**
     * Typed as PickUpRecordBTestMO.EtransferGradeBean rather than the EtransferGradeBean nested
     * here; both declare gradeId, name and avatar.
     */
    private PickUpRecordBTestMO.EtransferGradeBean etransferGrade;
    private List<EtransferGradeBabyListBean> etransferGradeBabyList;


    public static class EtransferGradeBean  extends BaseReqModel {
        /**
         * gradeId : 1
         * name : string
         * avatar : string
         */

        private long gradeId;

        private String name;
        private String avatar;
    }

    /**
     * A baby or grade row. isGrade separates the two kinds, and isBottom marks the last row.
     * transferId is a boxed Long and may be null, unlike babyId and gradeId.
     */
    public static class EtransferGradeBabyListBean   extends BaseReqModel{

        private String avatar;
        private String name;
        private String transferType;
        private String transferRelationName;
        private String transferNickName;
        private Date transferTime;
        private String leaveInfo;
        private long babyId;
        private String nickName;
        private Long transferId;
        private boolean isBottom;//是否在最下面
        private boolean isGrade;//是班级是true  宝宝是false

        private long gradeId;



    }
}
