/*
 * Holds one week range: current and selected flags, start and end day and month text, and an int
 * punch type.
 */
package com.lornelio.malt.ui.model2;

import com.lornelio.malt.api.model.BaseReqModel;

public class ParentingTimeWeekMo extends BaseReqModel {

    public boolean isCurrent;
    public boolean isSelect;

    public String startDayTime;
    public String endDayTime;
    public String startMonthTime;
    public String endMonthTime;

    public int punchType;
}
