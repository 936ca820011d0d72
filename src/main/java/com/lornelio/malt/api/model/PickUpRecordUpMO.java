/*
 * Response model for a child's pick-up and drop-off record, filled reflectively from JSON by Gson,
 * since it has no setters or constructors. It carries one leave record, a "take" log and a "send"
 * log, and the school involved. The take and send logs share one nested type and differ only in
 * which field holds them and in their transferType string. Callers read the nested parts through
 * getters only.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class PickUpRecordUpMO extends BaseReqModel {
    /**
     * 接孩子信息
     */
    private TransferBabyLeaveRecordDTO transferBabyLeaveRecord;
    /**
     * 接离校记录信息
     */
    private BabyDailyTransferLogListDTO takeBabyDailyTransferLog;
    /**
     * 送离校记录信息
     */
    private BabyDailyTransferLogListDTO sendBabyDailyTransferLog;

    /**
     * School attached to the record; it is a separate nested type from the school name and avatar
     * strings inside each log entry.
     */
    private EtransferSchool etransferSchool;

    public TransferBabyLeaveRecordDTO getTransferBabyLeaveRecord() {
        return transferBabyLeaveRecord;
    }

    public BabyDailyTransferLogListDTO getTakeBabyDailyTransferLog() {
        return takeBabyDailyTransferLog;
    }

    public BabyDailyTransferLogListDTO getSendBabyDailyTransferLog() {
        return sendBabyDailyTransferLog;
    }

    public EtransferSchool getEtransferSchool() {
        return etransferSchool;
    }

    /**
     * One pick-up or drop-off log entry, used for both the take and the send side. transferType
     * tells which side it is, and agentType marks a delegated transfer. Only some fields have
     * getters; the rest are carried for the JSON mapping.
     */
    public static class BabyDailyTransferLogListDTO extends BaseReqModel {
        private Long logId;
        private boolean isSchool;
        private String recorderNickName;
        /**
         * 接送类型 TAKE("TAKE", "接"), DELIVERY("DELIVERY", "送");
         */
        private String transferType;
        /**
         * Time the child was actually handed over, separate from recordTime, which is when the
         * entry was recorded.
         */
        private Date transferTime;
        /**
         * 带拍照图片、小视频 ,需要选择学校的必选
         */
        @SerializedName("pictures")
        private List<MaltMediaMO> media;
        /**
         * 定位
         */
        private String address;
        /**
         * lat
         */
        private Double latitude;
        /**
         * lng
         */
        private Double longitude;
        /**
         * 补充说明
         */
        private String remark;

        /**
         * 选择学校
         */
        private String schoolName;
        private String schoolAvatar;
        /**
         * 付出给
         */
        private String transferNickName;
        private String transferRelationName;

        /**
         *TRANSFER("TRANSFER", "拜托谁接送");
         */
        private String agentType;

        /**
         * 拜托谁接送
         */
        private String transferInfo;

        public String getTransferInfo() {
            return transferInfo;
        }

        /**
         * Gson fills this list from the JSON key "pictures", not "media", because of the
         * annotation on the field.
         */
        public List<MaltMediaMO> getMedia() {
            return media;
        }

        /**
         * Returns recordTime, which is declared below this getter; field order within the class
         * does not affect the mapping.
         */
        public Date getRecordTime() {
            return recordTime;
        }

        /**
         * 记录 说明
         */
        private Date recordTime;


        public String getRecorderNickName() {
            return recorderNickName;
        }

        public Date getTransferTime() {
            return transferTime;
        }

        public String getRemark() {
            return remark;
        }

    }

    /**
     * Minimal school reference holding an id, avatar and name; schoolId has no getter.
     */
    public static class EtransferSchool extends BaseReqModel {
        private Long schoolId;
        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }


        public String getName() {
            return name;
        }
    }
}
