/*
 * Holds one day cell: current and selected flags, day and month text, and an int punch type.
 */
package com.lornelio.malt.ui.model2;

import com.lornelio.malt.api.model.BaseReqModel;

public class ParentingTimeDayMo extends BaseReqModel {

    public boolean isCurrent;
    public boolean isSelect;

    public String dayTime;
    public String monthTime;

    public int punchType;
}
