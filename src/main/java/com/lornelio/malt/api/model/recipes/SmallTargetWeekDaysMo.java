/*
 * One day cell of a week strip for small targets. It carries the same date fields as WeekDaysMo,
 * plus a completed flag and a percent.
 */
package com.lornelio.malt.api.model.recipes;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.Date;

/**
 * 小目标星期
 */
public class SmallTargetWeekDaysMo extends BaseReqModel {

     public long timestamp;
     public Date date;
     public String dayOfWeek;
     public int day;
     public boolean selected;
     public boolean hasRecipes;

     //===完成度相关===
     public boolean completed;
     public int percent;

}
