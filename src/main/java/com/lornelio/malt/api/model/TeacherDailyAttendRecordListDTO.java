/*
 * One attendance entry with place, coordinates, duty times, status, type and time; only type,
 * time, status and address have getters.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class TeacherDailyAttendRecordListDTO extends BaseReqModel {

    private String address;
    private Long groupId;
    private String remark;
    private String offDuty;
    private Double longitude;
    private String onDuty;
    private Double latitude;
    private Long schoolId;
    private String status;
    private String attendType;
    private Date attendTime; //微信通知的时候  时间如果是 年月日 其他都是  年月日时分秒

    public String getAttendType() {
        return attendType;
    }

    public Date getAttendTime() {
        return attendTime;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }
}
