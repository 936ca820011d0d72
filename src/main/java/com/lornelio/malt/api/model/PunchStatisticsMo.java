package com.lornelio.malt.api.model;

public class PunchStatisticsMo extends BaseReqModel {
    private boolean currentWeek;
    private String endDate;
    private boolean notStarted;
    private boolean punched;
    private boolean sameDay;
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isCurrentWeek() {
        return currentWeek;
    }

    public boolean isNotStarted() {
        return notStarted;
    }

    public boolean isPunched() {
        return punched;
    }

    public boolean isSameDay() {
        return sameDay;
    }
}
