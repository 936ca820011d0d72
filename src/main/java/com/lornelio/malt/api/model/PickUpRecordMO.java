/*
 * Daily pickup log of a school: a school header and a list of per-baby transfer entries.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class PickUpRecordMO extends BaseReqModel {

    private EtransferSchool etransferSchool;
    private List<BabyDailyTransferLogListDTO> babyDailyTransferLogList;


    /**
     * Header holding the school's name, id and avatar. schoolId is a boxed Long and may be null.
     */
    public static class EtransferSchool    extends BaseReqModel{
        /**
         * name : 外语小学
         * schoolId : 1
         * avatar : string
         */

        private String name;
        private Long schoolId;
        private String avatar;
    }

    public static class BabyDailyTransferLogListDTO    extends BaseReqModel{

        private String transferType;
        private String transferRelationName;
        private Date transferTime;
        private boolean isSchool;

        /**
         * Gson fills this list from the JSON key "pictures".
         */
        @SerializedName("pictures")
        private List<MaltMediaMO> media;

        private String agentType;



        private Date recordTime;
        private String recorderNickName;
        private Long logId;
        private String schoolName;
        private String schoolAvatar;
        /**
         * Boxed Doubles, so missing coordinates stay null rather than 0.
         */
        private Double longitude;
        private Double latitude;
        private String transferNickName;
        private String address;
        private String remark;

    }

    /**
     * Declares no fields of its own.
     */
    public static class MediaItem extends  BaseReqModel{

    }
}
