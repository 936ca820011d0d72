/*
 * A grade header and baby rows for a pickup record. Several transfer fields are typed as Object.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class PickUpRecordBTestMO extends BaseReqModel {



    /**
     * PickUpRecordBMO also uses this class's EtransferGradeBean for its own grade header.
     */
    private EtransferGradeBean etransferGrade;
    private List<EtransferGradeBabyListBean> etransferGradeBabyList;


    public static class EtransferGradeBean  extends BaseReqModel {
        /**
         * gradeId : 111
         * name : 中班eeeeeeeeeee
         */

        private long gradeId;
        private String name;
        private String avatar;

    }

    public static class EtransferGradeBabyListBean  extends BaseReqModel{
        /**
         * avatar :
         * name : 班级
         * transferType : null
         * transferRelationName : null
         * transferNickName : null
         * transferTime : null
         * babyId : 22
         * nickName : 宝宝
         * transferId : null
         * gradeId : 111
         */

        private Object transferId;
        private String avatar;
        private String name;
        /**
         * Declared as Object, like the other transfer fields here, so any value type is accepted
         * and readers must check the type before use.
         */
        private Object transferType;
        private Object transferRelationName;
        private Object transferNickName;
        private Object transferTime;
        private long babyId;
        private String nickName;
        private long gradeId;



    }
}
