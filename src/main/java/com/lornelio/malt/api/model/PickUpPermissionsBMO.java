package com.lornelio.malt.api.model;

import java.util.List;

/**
 * Two lists: flat StTransferPermissionListDTO entries, and DrGtTransferPermissionListDTO entries
 * that each pair one grade with its own GtTransferPermissionListDTO entries. Values come only from
 * deserialization.
 */
public class PickUpPermissionsBMO extends BaseReqModel {

    private List<StTransferPermissionListDTO> stTransferPermissionList;
    private List<DrGtTransferPermissionListDTO> drGtTransferPermissionList;


    public static class StTransferPermissionListDTO   extends BaseReqModel {
        /**
         * type : TEACHER
         * avatar : string
         * relationName : string
         * teacherId : 1
         * nickName : string
         * role : ADMIN
         * sw : true
         */

        private String type;
        private String avatar;
        private String relationName;
        private Long teacherId;
        private String nickName;
        private String role;
        /**
         * sw is a Boolean here and may be null. GtTransferPermissionListDTO uses a primitive that
         * defaults to false.
         */
        private Boolean sw;


        public String getType() {
            return type;
        }
    }

    public static class DrGtTransferPermissionListDTO   extends BaseReqModel{

        private ETransferGradeDTO transferGrade;

        private List<GtTransferPermissionListDTO> gtTransferPermissionList;



    }


    public static class ETransferGradeDTO  extends BaseReqModel{
        /**
         * avatar : string
         * gradeId : 1
         * name : string
         */

        private String avatar;
        private Long gradeId;
        private String name;
    }



    /**
     * One flat list can hold both heading rows and person rows. isSchool, isGrade and isFirst tell
     * them apart.
     */
    public static class GtTransferPermissionListDTO  extends BaseReqModel {
        /**
         * type : GRANDPA
         * isFirst : true
         * isBottom : true
         * isSchool : true
         * isGrade : true
         * avatar : string
         * gradeId : 1
         * relationName : string
         * teacherId : 1
         * nickName : string
         * role : ADMIN
         * sw : true
         * schoolId : 1
         */

        private String type;
        private boolean isFirst;
        private boolean isBottom;//是否在最下面 是显示行转移距离 木有显示

        private boolean isSchool;//是否  学校订阅标题
        private boolean isGrade;//是否  班级订阅标题
        private String avatar;
        /**
         * The Long ids may be null when absent.
         */
        private Long gradeId;
        private String relationName;
        private Long teacherId;
        private String nickName;
        private String role;
        private boolean sw;
        private Long schoolId;

        public String getType() {
            return type;
        }
    }
}
