/*
 * Holds a group's details, including its name, school, location, punch range, duty times and
 * checkers, but exposes only getName. The fields typed Object accept whatever JSON value Gson
 * finds there, such as a string, number, list or map.
 */
package com.lornelio.malt.api.model;

public class GroupDetailMo extends BaseReqModel {

    private long groupId;

    private String name;

    private long schoolId;

    private double latitude;

    private double longitude;

    private Object address;

    private Object province;

    private Object city;

    private Object area;

    private int punchRange;

    private String attendDate;

    private Object attendDates;

    private String onDuty;

    private String offDuty;

    private boolean holidayAuto;

    private String checker;

    private Object checkerIds;

    private Object attendIds;

    public String getName() {
        return name;
    }
}
