/*
 * Holds one ranking of babies for a punch period: its type, progress counts in days, topic, the
 * user's own baby and the ranked list. It answers two questions. The first is whether the period
 * is a weekly one. The second is whether its end date lies more than a whole day in the past.
 */
package com.lornelio.malt.api.model.punch;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BaseReqModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PunchRankListMo extends BaseReqModel {
    private String type;
    private int currentDays;
    private int totalDays;
    private String topic;
    private BabyMO myBaby;
    private List<BabyMO> rankList;
    private Date start;
    private Date end;

    public String getType() {
        return type;
    }

    public int getCurrentDays() {
        return currentDays;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public String getTopic() {
        return topic;
    }

    public BabyMO getMyBaby() {
        return myBaby;
    }

    public List<BabyMO> getRankList() {
        return rankList;
    }

    public boolean isWeekType() {
        // TextUtils.equals accepts null, so a missing type gives false rather than throwing.
        return TextUtils.equals(type, "WEEK");
    }

    /**
     * The end date must be non-null, because Calendar.setTime dereferences it. Integer division
     * truncates: 36 hours after the end gives 1 and true, 23 hours gives 0 and false, and a future
     * end is never ended.
     */
    public boolean isEnded() {
        Calendar end = Calendar.getInstance();
        end.setTime(this.end);

        long endTime = end.getTimeInMillis();
        long today = System.currentTimeMillis();

        // at least one full day has passed since the end date
        return (today - endTime) / 86400000L > 0;
    }

}
