/*
 * One period tab of a check-in schedule: its dates, whether it is current or selected, and
 * check-ins done out of the total.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class ParentingPeriodProcessMo  extends BaseReqModel {

    public boolean current;// boolean，true表示当前选项卡，false表示非当前选项卡
    public Date startDate;// Date ,周期开始时间
    public Date endDate;// ，Date，周期结束时间
    public Boolean punched;// ，false表示未打卡，true表示已打卡
    public boolean isSelect;
    public int totalCount;//总打卡次数
    public int punchCount;//已打打卡数

}
