/*
 * Read-only model of one attendance group's detail: duty times, attend dates, location, checker
 * and punch range, exposed through getters, since the class declares no setters.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;
import java.util.List;

public class AttendGroupDetailDMO extends BaseReqModel {

    private Long groupId;
    private String name;
    private String onDuty;
    private String offDuty;
    private String attendDate;
    private ArrayList<Long> attendDates;
    private Boolean holidayAuto;
    private int memeber;
    private String province;
    private String city;
    private String area;
    private String address;
    private String checker;
    private Double longitude;
    private Double latitude;
    private Long schoolId;
    private String attendType;
    private String latestOffDuty;
    /** "HH:mm" from which clocking off counts as leaving early (until offDuty). */
    private String earlyLeaveStartTime;
    /**
     * Boxed fields such as punchRange, groupId and latitude stay null when their key is absent.
     * Their getters pass that null through, except isHolidayAuto, which reports false.
     */
    private Short punchRange;
    private List<Long> checkerIds;
    private List<Long> attendIds;


    public String getEarlyLeaveStartTime() {
        return earlyLeaveStartTime;
    }

    public String getLatestOffDuty() {
        return latestOffDuty;
    }

    public Short getPunchRange() {
        return punchRange;
    }

    public List<Long> getAttendIds() {
        return attendIds;
    }

    public List<Long> getCheckerIds() {
        return checkerIds;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in this model; it may
     * be null, as may getCheckerIds and getAttendIds.
     */
    public ArrayList<Long> getAttendDates() {
        return attendDates;
    }

    /**
     * Unboxing a null result into a long would throw NullPointerException, so callers need a null
     * check first.
     */
    public  Long getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public  String getChecker() {
        return checker;
    }

    public boolean isHolidayAuto() {
        return holidayAuto != null && holidayAuto;
    }

    public String getOnDuty() {
        return onDuty;
    }



    public String getOffDuty(){
        return offDuty;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public  String getAddress(){
        return address;
    }
}
