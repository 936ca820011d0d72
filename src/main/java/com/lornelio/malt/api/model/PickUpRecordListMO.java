/*
 * One pickup transfer record: transfer info and type, pictures, times, remark, address, recorder,
 * relation, location and agent type.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.sql.Date;
import java.util.List;

public class PickUpRecordListMO extends BaseReqModel {

    private String transferInfo;
    private String transferType;
    /**
     * Gson fills this field from the JSON key "pictures".
     */
    @SerializedName("pictures")
    private List<MaltMediaMO> media;

    /**
     * java.sql.Date, unlike the java.util.Date used by the other pickup models; it is a subclass
     * of java.util.Date.
     */
    private Date transferTime;
    /**
     * A plain int, where other pickup models use Long for logId.
     */
    private int logId;
    private String remark;

    private String address;
    private String recorderNickName;
    private Date recordTime;
    private long schoolId;

    private String transferRelationName;
    private String transferNickName;
    /**
     * Latitude and longitude are kept as strings here, while PickUpRecordMO uses Double.
     */
    private String latitude;
    private String longitude;
    private String agentType;//	string	请假，正常流程，承接他人转接,他人转接别人 LEAVE/NGMAL/INHERIT/TRANSIT

    public String getTransferNickName() {
        return transferNickName;
    }

    public String getTransferRelationName() {
        return transferRelationName;
    }

    public String getTransferInfo() {
        return transferInfo;
    }

    public List<MaltMediaMO> getMedia() {
        return media;
    }

    public String getTransferType() {
        return transferType;
    }

    public Date getTransferTime() {
        return transferTime;
    }

    public String getAddress() {
        return address;
    }

    public String getRecorderNickName() {
        return recorderNickName;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public String getRemark() {
        return remark;
    }
}
