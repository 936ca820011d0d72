package com.lornelio.malt.api.model;

import java.util.Date;

/**
 * One reminder time of a small target: the picked date, the time shown (HH:mm, or "add" for the
 * add button's row) and the reminder as sent to the server, a millisecond string.
 */
public class PunchRemindInfo extends BaseReqModel {

    private Date date;
    private String time;
    private String timeMillis;

    public void setDate(Date date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTimeMillis(String timeMillis) {
        this.timeMillis = timeMillis;
    }

    /** The reminder as the server takes it: the millisecond string (or "add"). */
    public String getRemindTime() {
        return timeMillis;
    }
}
