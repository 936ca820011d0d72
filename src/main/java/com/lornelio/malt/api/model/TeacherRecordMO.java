/*
 * A teacher's attendance or leave record: the user, on-duty and off-duty times and statuses, a
 * leave time range, a type and a duration. The text getters turn optional dates into display
 * strings through DateUtils2.formatWithPattern and return an empty string when the dates they need
 * are missing.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.solnorio.android.common.DateUtils2;

import java.util.Date;

public class TeacherRecordMO extends BaseReqModel {
    private Long userId;
    private String avatar;
    private String nickName;
    private String name;
    private String type;
    private Date onAttendTime;
    private Date offAttendTime;
    private Date startTime;
    private Date endTime;
    private String status;
    private String onStatus;
    private String offStatus;
    private String typeName;
    private Double duration;
    private String durationUnit;

    public Long getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Empty when onAttendTime is null, otherwise the formatted time.
     */
    public String getOnAttendTimeText() {
        String result = "";
        if (onAttendTime != null) {
            result += DateUtils2.formatWithPattern(onAttendTime, "");
        }
        return result;
    }

    /**
     * Empty when offAttendTime is null, otherwise the formatted time.
     */
    public String getOffAttendTimeText() {
        String result = "";
        if (offAttendTime != null) {
            String split = TextUtils.isEmpty(getOnAttendTimeText()) ? "" : "";
            result += DateUtils2.formatWithPattern(offAttendTime, split);
        }

        return result;

    }

    public String getOnStatus() {
        return onStatus;
    }

    public String getOffStatus() {
        return offStatus;
    }

    /**
     * Needs both startTime and endTime; when either is null the result is empty, otherwise it is
     * typeName followed by both formatted times.
     */
    public String getTimeRangeText() {
        String result = "";
        if (startTime != null && endTime != null) {
            result += typeName;
            result += DateUtils2.formatWithPattern(startTime, "");
            result += "";
            result += DateUtils2.formatWithPattern(endTime, "");
        }

        return result;
    }

    public Double getDuration() {
        return duration;
    }

    public String getType() {
        return type;
    }

    public String getDurationUnit() {
        return durationUnit;
    }
}
