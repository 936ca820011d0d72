/*
 * One day cell of a week strip: timestamp, Date, weekday label, day number, selection and whether
 * recipes exist.
 */
package com.lornelio.malt.api.model.recipes;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.Date;

public class WeekDaysMo extends BaseReqModel {

     public long timestamp;
     public Date date;
     public String dayOfWeek;
     public int day;
     public boolean selected;
     public boolean hasRecipes;


}
