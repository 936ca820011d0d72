/*
 * Holds the display state of a guide: a show flag, separate last-shown times for the normal and
 * full forms, and a show count. shouldShow uses fullTime when isFull is true and time otherwise.
 * It returns true only when show is set and the chosen time does not count as recent. setShowCount
 * turns show off once the count reaches three.
 */
package com.lornelio.malt.ui.feed;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.Calendar;

public class ShowFeedGuideBean extends BaseReqModel {

    private boolean show;
    private long time;
    private long fullTime;
    private int showCount = 0;

    private boolean twoPositionshow = false;
    private boolean firstFullPositionshow = false;

    public void setTime(long time) {
        this.time = time;
    }

    public void setFullTime(long fullTime) {
        this.fullTime = fullTime;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * For example, with show true and fullTime from three days ago, shouldShow(true) returns true.
     * If fullTime is from earlier today, it returns false.
     */
    public boolean shouldShow(boolean isFull) {
        if (isFull) {
            //如果可以显示 并且距离上次显示 超过了指定时间;
            if (isShow() && !isRecentSameDay(fullTime)) {
                return true;
            }
            return false;
        } else {
            if (isShow() && !isRecentSameDay(time)) return true;
            return false;
        }

    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getShowCount() {
        return showCount;
    }

    /**
     * From 3 upward, show is forced to false. Setting a lower count afterwards does not turn it
     * back on; only setShow does.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
        if (showCount>=3){
            this.show = false;
        }
    }

    /**
     * A time counts as recent only if it falls on the same DAY_OF_YEAR as now and no more than
     * 172,800,000 ms (48 hours) before now. The 48-hour bound rules out the same calendar day in
     * an earlier year. A time of 0 that was never set is therefore never recent.
     */
    private boolean isRecentSameDay(long time) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        Calendar mNewCalendar = Calendar.getInstance();
        mNewCalendar.setTimeInMillis(System.currentTimeMillis());


        boolean isSameDay =
                mNewCalendar.get(Calendar.DAY_OF_YEAR) == mCalendar.get(Calendar.DAY_OF_YEAR) &&
                        (System.currentTimeMillis() - time <= 2l * 24 * 3600 * 1000);

        return isSameDay;
    }

    public void setTwoPositionshow(boolean twoPositionshow) {
        this.twoPositionshow = twoPositionshow;
    }

    public void setFirstFullPositionshow(boolean firstFullPositionshow) {
        this.firstFullPositionshow = firstFullPositionshow;
    }
}
