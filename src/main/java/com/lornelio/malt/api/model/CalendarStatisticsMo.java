/*
 * Holds one calendar day's statistic: a numeric date, a status and a percentage.
 */
package com.lornelio.malt.api.model;

public class CalendarStatisticsMo extends BaseReqModel {

    public long date;
    public String status;
    public double percentage;
}
