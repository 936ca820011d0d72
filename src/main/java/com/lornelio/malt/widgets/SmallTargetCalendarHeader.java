/*
 * Renders a one-week strip of seven day cells, Monday to Sunday, with per-day progress rings,
 * completion marks and a selection indicator. Navigation methods (selectToday, toNextWeek,
 * toPreviousWeek, setSelectDate) move curDate, and buildWeekDays rebuilds the weekDays list from
 * the week containing it. Data setters (setHasRecipes, setPunchStatisticInfo) merge server data
 * into the matching entries of weekDays, then redraw through refreshViews. Clicks on a day cell
 * update curDate and selectedIndex, redraw the selection and notify the DateSelectListener. Any
 * call that redraws needs weekDays built first, so a navigation method must run before the data
 * setters or the first click.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CalendarStatisticsMo;
import com.lornelio.malt.api.model.recipes.SmallTargetWeekDaysMo;
import com.lornelio.malt.utils.DateUtils2;
import com.lornelio.malt.widgets.circleprogressview.CircleProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Each of the seven cell groups (day text, status icon, completion icons, progress ring,
 * container) is wired by hand to one fixed index of weekDays, so the class assumes exactly seven
 * days.
 */
public class SmallTargetCalendarHeader extends LinearLayout implements View.OnClickListener {
    /**
     * Empty until the first buildWeekDays call; after that it holds seven entries in
     * Monday-to-Sunday order, and entry i drives the views of container ll_(i+1).
     */
    private List<SmallTargetWeekDaysMo> weekDays = new ArrayList<>();
    /**
     * Starts at construction time; buildWeekDays may replace it with today's entry from the
     * rebuilt week, and it keeps the time of day of whatever date last set it.
     */
    private Date curDate = new Date(); //当前选中date对象

    private boolean clickLocked = false;

    /* 打点情况概要*/
    private List<String> recipeDates = new ArrayList<>();
    /**
     * Keeps the list reference last passed in; the per-day fields it fills live on the weekDays
     * entries, not here.
     */
    private List<CalendarStatisticsMo> punchStatistics = new ArrayList<>();

    /**
     * Called with the selected date and its 0-6 position in the week, both after rebuilds and
     * after clicks.
     */
    public interface DateSelectListener {
        void onDateSelected(Date date, int dateIndex);
    }

    /**
     * Indexes weekDays; refreshSelectedIndicator trusts it over the selected flags.
     */
    private int selectedIndex; //当前选中item index
    /**
     * Year followed by the 1-based month; it is only refreshed by navigation, clicks and
     * setSelectDate, so it is null before any of those.
     */
    private String curDateStr; //当前选中日期字符串
    private DateSelectListener dateSelectListener;


    private TextView mondayDay;
    private TextView tuesdayDay;
    private TextView wednesdayDay;
    private TextView thursdayDay;
    private TextView fridayDay;
    private TextView saturdayDay;
    private TextView sundayDay;

    private ImageView mondayStatus;
    private ImageView tuesdayStatus;
    private ImageView wednesdayStatus;
    private ImageView thursdayStatus;
    private ImageView fridayStatus;
    private ImageView saturdayStatus;
    private ImageView sundayStatus;

    /**
     * Index n of each of these groups belongs to weekDays entry n-1.
     */
    private CircleProgressView progressBar1, progressBar2, progressBar3, progressBar4, progressBar5, progressBar6, progressBar7;
    private ImageView day1StatusComplete, day2StatusComplete, day3StatusComplete, day4StatusComplete, day5StatusComplete, day6StatusComplete, day7StatusComplete;
    private ImageView day1StatusCompleteToday, day2StatusCompleteToday, day3StatusCompleteToday, day4StatusCompleteToday, day5StatusCompleteToday, day6StatusCompleteToday, day7StatusCompleteToday;

    private View day1Container;
    private View day2Container;
    private View day3Container;
    private View day4Container;
    private View day5Container;
    private View day6Container;
    private View day7Container;

    /**
     * Builds only the view tree; weekDays stays empty until a navigation method runs.
     */
    public SmallTargetCalendarHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SmallTargetCalendarHeader(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Marks only the first week day whose formatted date equals the formatted recipeDate and never
     * clears other days, so repeated calls accumulate marks.
     */
    public void setHasRecipes(String recipeDate){
        for (SmallTargetWeekDaysMo mo : weekDays){
            // Parsed once per week day; the loop stops at the first match.
            Date date =com.solnorio.android.common.DateUtils2.parse(recipeDate, "");
            SimpleDateFormat sdf = new SimpleDateFormat("");
            if (sdf.format(date).equals(sdf.format(mo.date))){
                mo.hasRecipes = true;
                break;
            }
        }

        refreshViews();
    }


    //单独打点数据下发
    public void setHasRecipes(List<String> recipeDates){
        // The list reference is stored as given; an empty list leaves every day's hasRecipes as it
        // was, because the inner loop never runs.
        this.recipeDates = recipeDates;

        for (SmallTargetWeekDaysMo mo : weekDays){
            // For each day the flag ends true if any date matches (break stops at the match) and
            // false otherwise, since every non-matching entry writes false before the next one is
            // tried.
            for (int i = 0; i < recipeDates.size(); i++){
                Date date =com.solnorio.android.common.DateUtils2.parse(recipeDates.get(i), "");
                SimpleDateFormat sdf = new SimpleDateFormat("");
                if (sdf.format(date).equals(sdf.format(mo.date))){
                    mo.hasRecipes = true;
                    break;
                }else {
                    mo.hasRecipes = false;
                }
            }
        }

        refreshViews();
    }

    /**
     * Days with no matching statistic keep their previous completed and percent values; if several
     * statistics map to the same day, the last one in the list wins because there is no break.
     */
    public void setPunchStatisticInfo(List<CalendarStatisticsMo> punchStatistics){
        this.punchStatistics = punchStatistics;

        for (SmallTargetWeekDaysMo mo : weekDays){
            for (CalendarStatisticsMo po : punchStatistics){
                // The date field is taken as epoch milliseconds.
                Date punchDate = new Date(po.date);
                SimpleDateFormat sdf = new SimpleDateFormat("");
                if (sdf.format(punchDate).equals(sdf.format(mo.date))){
                    // completed is true only when the status equals the compared constant;
                    // refreshViews then hides the day number and progress ring for that day.
                    mo.completed = TextUtils.equals(po.status, "");
                    // The cast to int drops any fractional part, so a value of 66.9 would be
                    // stored as 66.
                    mo.percent = (int) po.percentage;
                }
            }
        }

        refreshViews();
    }


    public SmallTargetCalendarHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Must run before anything that touches the cached views; the layout is inflated directly into
     * this LinearLayout.
     */
    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.small_target_calendar_header_layout, this);
        setOrientation(LinearLayout.VERTICAL);


        mondayDay = findViewById(R.id.tv_monday_day);
        tuesdayDay = findViewById(R.id.tv_tuesday_day);
        wednesdayDay = findViewById(R.id.tv_wensday_day);
        thursdayDay = findViewById(R.id.tv_thursday_day);
        fridayDay = findViewById(R.id.tv_friday_day);
        saturdayDay = findViewById(R.id.tv_saturday_day);
        sundayDay = findViewById(R.id.tv_sunday_day);

        mondayStatus = findViewById(R.id.tv_monday_status);
        tuesdayStatus = findViewById(R.id.tv_tuesday_status);
        wednesdayStatus = findViewById(R.id.tv_wensday_status);
        thursdayStatus = findViewById(R.id.tv_thursday_status);
        fridayStatus = findViewById(R.id.tv_friday_status);
        saturdayStatus = findViewById(R.id.tv_saturday_status);
        sundayStatus = findViewById(R.id.tv_sunday_status);

        day1StatusComplete = findViewById(R.id.day_1_status_complete);
        day2StatusComplete = findViewById(R.id.day_2_status_complete);
        day3StatusComplete = findViewById(R.id.day_3_status_complete);
        day4StatusComplete = findViewById(R.id.day_4_status_complete);
        day5StatusComplete = findViewById(R.id.day_5_status_complete);
        day6StatusComplete = findViewById(R.id.day_6_status_complete);
        day7StatusComplete = findViewById(R.id.day_7_status_complete);

        day1StatusCompleteToday = findViewById(R.id.day_1_status_complete_today);
        day2StatusCompleteToday = findViewById(R.id.day_2_status_complete_today);
        day3StatusCompleteToday = findViewById(R.id.day_3_status_complete_today);
        day4StatusCompleteToday = findViewById(R.id.day_4_status_complete_today);
        day5StatusCompleteToday = findViewById(R.id.day_5_status_complete_today);
        day6StatusCompleteToday = findViewById(R.id.day_6_status_complete_today);
        day7StatusCompleteToday = findViewById(R.id.day_7_status_complete_today);

        progressBar1 = findViewById(R.id.progressBar_1);
        progressBar2 = findViewById(R.id.progressBar_2);
        progressBar3 = findViewById(R.id.progressBar_3);
        progressBar4 = findViewById(R.id.progressBar_4);
        progressBar5 = findViewById(R.id.progressBar_5);
        progressBar6 = findViewById(R.id.progressBar_6);
        progressBar7 = findViewById(R.id.progressBar_7);

        // All seven containers share this class as listener; onClick tells them apart by view id.
        day1Container = findViewById(R.id.ll_1);
        day1Container.setOnClickListener(this);
        day2Container = findViewById(R.id.ll_2);
        day2Container.setOnClickListener(this);
        day3Container = findViewById(R.id.ll_3);
        day3Container.setOnClickListener(this);
        day4Container = findViewById(R.id.ll_4);
        day4Container.setOnClickListener(this);
        day5Container = findViewById(R.id.ll_5);
        day5Container.setOnClickListener(this);
        day6Container = findViewById(R.id.ll_6);
        day6Container.setOnClickListener(this);
        day7Container = findViewById(R.id.ll_7);
        day7Container.setOnClickListener(this);
    }

    /**
     * With isDaySelect false the week's today entry becomes the selection, or Monday when today is
     * outside the week; with isDaySelect true the entry matching curDate is selected. Either way
     * the listener is notified and the views are redrawn.
     */
    private void buildWeekDays(boolean isDaySelect){
        weekDays.clear();

        // getWeekStart first moves curDate to its Monday, and getWeekDates then expands that
        // Monday to seven dates, each keeping curDate's time of day.
        List<Date> dates = getWeekDates(getWeekStart(curDate));
        boolean isTodayFound = false;
        for (int i = 0; i < dates.size(); i++){
            Date date = dates.get(i);

            SmallTargetWeekDaysMo smallTargetWeekDaysMo = new SmallTargetWeekDaysMo();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            smallTargetWeekDaysMo.timestamp = calendar.getTimeInMillis();
            smallTargetWeekDaysMo.day = calendar.get(Calendar.DAY_OF_MONTH);

            // Replacing curDate with the week's own date object keeps later comparisons and the
            // listener on the same instance that is in weekDays.
            if (DateUtils2.isToday(date)){
                if (!isDaySelect){ //非某天突出显示
                    curDate = date;
                }

                isTodayFound = true;
            }

            // With isDaySelect true and no entry matching curDate, no entry is selected and
            // selectedIndex keeps its old value.
            if (isDaySelect){
                smallTargetWeekDaysMo.selected = isSameDayAsSelected(date);
            }else {
                smallTargetWeekDaysMo.selected = DateUtils2.isToday(date) ? true : false;
            }

            smallTargetWeekDaysMo.date = date;

            // If more than one entry matches, the last one decides selectedIndex.
            if (smallTargetWeekDaysMo.selected){
                selectedIndex = i;
            }

            weekDays.add(smallTargetWeekDaysMo);
        }

        // Fallback for weeks without today, e.g. after toNextWeek: curDate is already that week's
        // Monday, so marking entry 0 keeps index and date in step.
        if (!isTodayFound && !isDaySelect){
            weekDays.get(0).selected = true;
            selectedIndex = 0;
        }

        //回调选中date
        if (null != dateSelectListener){
            // Fires on every rebuild, including the initial selectToday.
            dateSelectListener.onDateSelected(curDate, selectedIndex);
        }

        // Throws IndexOutOfBoundsException if called before buildWeekDays has filled weekDays,
        // because it reads indices 0 to 6 directly.
        refreshViews();
    }



    /**
     * Each of the seven blocks applies the same rules: today gets the oval background, a distinct
     * text colour and a highlighted ring; a completed day hides its number and ring and shows one
     * of two check icons depending on whether it is today.
     */
    public void refreshViews(){
        mondayDay.setText(weekDays.get(0).day + "");
        mondayDay.setBackgroundResource(DateUtils2.isToday(weekDays.get(0).date) ? R.drawable.bg_oval_light_orang_radius : 0);
        mondayDay.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(0).date) ? "" : ""));

        // INVISIBLE rather than GONE keeps the status slot's space, so cells do not shift when the
        // selection moves.
        mondayStatus.setVisibility(weekDays.get(0).selected ? View.VISIBLE : View.INVISIBLE);

        // Exactly one of the two complete icons is visible for a completed day, and neither for an
        // incomplete one.
        day1StatusComplete.setVisibility(weekDays.get(0).completed && !DateUtils2.isToday(weekDays.get(0).date) ? View.VISIBLE : View.GONE);  //非今天打点完成
        day1StatusCompleteToday.setVisibility(weekDays.get(0).completed && DateUtils2.isToday(weekDays.get(0).date) ? View.VISIBLE : View.GONE);  //今天打点完成

        mondayDay.setVisibility(weekDays.get(0).completed ? View.GONE : View.VISIBLE);
        progressBar1.setHighlighted(DateUtils2.isToday(weekDays.get(0).date));
        // The second argument requests an animated change, so every redraw animates the ring
        // towards the stored percent.
        progressBar1.setProgress(weekDays.get(0).percent, true);
        progressBar1.setVisibility(weekDays.get(0).completed ? View.GONE : View.VISIBLE);

        tuesdayDay.setText(weekDays.get(1).day + "");
        tuesdayDay.setBackgroundResource(DateUtils2.isToday(weekDays.get(1).date) ? R.drawable.bg_oval_light_orang_radius : 0);
        tuesdayDay.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(1).date) ? "" : ""));

        tuesdayStatus.setVisibility(weekDays.get(1).selected ? View.VISIBLE : View.INVISIBLE);

        day2StatusComplete.setVisibility(weekDays.get(1).completed && !DateUtils2.isToday(weekDays.get(1).date) ? View.VISIBLE : View.GONE);  //非今天打点完成
        day2StatusCompleteToday.setVisibility(weekDays.get(1).completed && DateUtils2.isToday(weekDays.get(1).date) ? View.VISIBLE : View.GONE);  //今天打点完成
        tuesdayDay.setVisibility(weekDays.get(1).completed ? View.GONE : View.VISIBLE);
        progressBar2.setHighlighted(DateUtils2.isToday(weekDays.get(1).date));
        progressBar2.setProgress(weekDays.get(1).percent, true);
        progressBar2.setVisibility(weekDays.get(1).completed ? View.GONE : View.VISIBLE);

        wednesdayDay.setText(weekDays.get(2).day + "");
        wednesdayDay.setText(weekDays.get(2).day + "");
        wednesdayDay.setBackgroundResource(DateUtils2.isToday(weekDays.get(2).date) ? R.drawable.bg_oval_light_orang_radius : 0);
        wednesdayDay.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(2).date) ? "" : ""));

        wednesdayStatus.setVisibility(weekDays.get(2).selected ? View.VISIBLE : View.INVISIBLE);

        day3StatusComplete.setVisibility(weekDays.get(2).completed && !DateUtils2.isToday(weekDays.get(2).date) ? View.VISIBLE : View.GONE);  //非今天打点完成
        day3StatusCompleteToday.setVisibility(weekDays.get(2).completed && DateUtils2.isToday(weekDays.get(2).date) ? View.VISIBLE : View.GONE);  //今天打点完成

        wednesdayDay.setVisibility(weekDays.get(2).completed ? View.GONE : View.VISIBLE);
        progressBar3.setHighlighted(DateUtils2.isToday(weekDays.get(2).date));
        progressBar3.setProgress(weekDays.get(2).percent, true);
        progressBar3.setVisibility(weekDays.get(2).completed ? View.GONE : View.VISIBLE);

        thursdayDay.setText(weekDays.get(3).day + "");
        thursdayDay.setText(weekDays.get(3).day + "");
        thursdayDay.setBackgroundResource(DateUtils2.isToday(weekDays.get(3).date) ? R.drawable.bg_oval_light_orang_radius : 0);
        thursdayDay.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(3).date) ? "" : ""));

        thursdayStatus.setVisibility(weekDays.get(3).selected ? View.VISIBLE : View.INVISIBLE);
        day4StatusComplete.setVisibility(weekDays.get(3).completed && !DateUtils2.isToday(weekDays.get(3).date) ? View.VISIBLE : View.GONE);  //非今天打点完成
        day4StatusCompleteToday.setVisibility(weekDays.get(3).completed && DateUtils2.isToday(weekDays.get(3).date) ? View.VISIBLE : View.GONE);  //今天打点完成
        thursdayDay.setVisibility(weekDays.get(3).completed ? View.GONE : View.VISIBLE);
        progressBar4.setHighlighted(DateUtils2.isToday(weekDays.get(3).date));
        progressBar4.setProgress(weekDays.get(3).percent, true);
        progressBar4.setVisibility(weekDays.get(3).completed ? View.GONE : View.VISIBLE);

        fridayDay.setText(weekDays.get(4).day + "");
        fridayDay.setText(weekDays.get(4).day + "");
        fridayDay.setBackgroundResource(DateUtils2.isToday(weekDays.get(4).date) ? R.drawable.bg_oval_light_orang_radius : 0);
        fridayDay.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(4).date) ? "" : ""));

        fridayStatus.setVisibility(weekDays.get(4).selected ? View.VISIBLE : View.INVISIBLE);
        day5StatusComplete.setVisibility(weekDays.get(4).completed && !DateUtils2.isToday(weekDays.get(4).date) ? View.VISIBLE : View.GONE);  //非今天打点完成
        day5StatusCompleteToday.setVisibility(weekDays.get(4).completed && DateUtils2.isToday(weekDays.get(4).date) ? View.VISIBLE : View.GONE);  //今天打点完成
        fridayDay.setVisibility(weekDays.get(4).completed ? View.GONE : View.VISIBLE);
        progressBar5.setHighlighted(DateUtils2.isToday(weekDays.get(4).date));
        progressBar5.setProgress(weekDays.get(4).percent, true);
        progressBar5.setVisibility(weekDays.get(4).completed ? View.GONE : View.VISIBLE);

        saturdayDay.setText(weekDays.get(5).day + "");
        saturdayDay.setText(weekDays.get(5).day + "");
        saturdayDay.setBackgroundResource(DateUtils2.isToday(weekDays.get(5).date) ? R.drawable.bg_oval_light_orang_radius : 0);
        saturdayDay.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(5).date) ? "" : ""));

        saturdayStatus.setVisibility(weekDays.get(5).selected ? View.VISIBLE : View.INVISIBLE);
        day6StatusComplete.setVisibility(weekDays.get(5).completed && !DateUtils2.isToday(weekDays.get(5).date) ? View.VISIBLE : View.GONE);  //非今天打点完成
        day6StatusCompleteToday.setVisibility(weekDays.get(5).completed && DateUtils2.isToday(weekDays.get(5).date) ? View.VISIBLE : View.GONE);  //今天打点完成
        saturdayDay.setVisibility(weekDays.get(5).completed ? View.GONE : View.VISIBLE);
        progressBar6.setHighlighted(DateUtils2.isToday(weekDays.get(5).date));
        progressBar6.setProgress(weekDays.get(5).percent, true);
        progressBar6.setVisibility(weekDays.get(5).completed ? View.GONE : View.VISIBLE);

        sundayDay.setText(weekDays.get(6).day + "");
        sundayDay.setText(weekDays.get(6).day + "");
        sundayDay.setBackgroundResource(DateUtils2.isToday(weekDays.get(6).date) ? R.drawable.bg_oval_light_orang_radius : 0);
        sundayDay.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(6).date) ? "" : ""));

        sundayStatus.setVisibility(weekDays.get(6).selected ? View.VISIBLE : View.INVISIBLE);
        day7StatusComplete.setVisibility(weekDays.get(6).completed && !DateUtils2.isToday(weekDays.get(6).date) ? View.VISIBLE : View.GONE);  //非今天打点完成
        day7StatusCompleteToday.setVisibility(weekDays.get(6).completed && DateUtils2.isToday(weekDays.get(6).date) ? View.VISIBLE : View.GONE);  //今天打点完成
        sundayDay.setVisibility(weekDays.get(6).completed ? View.GONE : View.VISIBLE);
        progressBar7.setHighlighted(DateUtils2.isToday(weekDays.get(6).date));
        progressBar7.setProgress(weekDays.get(6).percent, true);
        progressBar7.setVisibility(weekDays.get(6).completed ? View.GONE : View.VISIBLE);


    }

    /**
     * Rebuilds each entry's selected flag by comparing its formatted date with the formatted
     * curDate, then redraws.
     */
    private void refreshSelection(){
        for (SmallTargetWeekDaysMo mo : weekDays){
            SimpleDateFormat sdf = new SimpleDateFormat("");
            // A fresh formatter per entry; equal formatted strings count as the same day.
            if (sdf.format(curDate).equals(sdf.format(mo.date))){
                mo.selected = true;
            }else {
                mo.selected = false;
            }
        }

        // refreshViews shows the status icon from the selected flags.
        refreshViews();
        // Runs after refreshViews so the indicator finally follows selectedIndex, overriding any
        // disagreeing selected flag.
        refreshSelectedIndicator();
    }

    private void refreshSelectedIndicator() {
        mondayStatus.setVisibility(selectedIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        tuesdayStatus.setVisibility(selectedIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        wednesdayStatus.setVisibility(selectedIndex == 2 ? View.VISIBLE : View.INVISIBLE);
        thursdayStatus.setVisibility(selectedIndex == 3 ? View.VISIBLE : View.INVISIBLE);
        fridayStatus.setVisibility(selectedIndex == 4 ? View.VISIBLE : View.INVISIBLE);
        saturdayStatus.setVisibility(selectedIndex == 5 ? View.VISIBLE : View.INVISIBLE);
        sundayStatus.setVisibility(selectedIndex == 6 ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Maps container ids ll_1 to ll_7 to indices 0 to 6, moves curDate and selectedIndex there and
     * redraws. Ignored while clickLocked is true; weekDays must already be built.
     */
    @Override
    public void onClick(View view) {
        if (clickLocked){
            return;
        }
        // Each case sets selectedIndex before refreshSelection, because refreshSelectedIndicator
        // inside it reads that field.
        switch (view.getId()){
            case R.id.ll_1:{
                curDate = weekDays.get(0).date;
                selectedIndex = 0;
                refreshSelection();
                break;
            }
            case R.id.ll_2:{
                curDate = weekDays.get(1).date;
                selectedIndex = 1;
                refreshSelection();
                break;

            }
            case R.id.ll_3:{
                curDate = weekDays.get(2).date;
                selectedIndex = 2;
                refreshSelection();
                break;

            }
            case R.id.ll_4:{
                curDate = weekDays.get(3).date;
                selectedIndex = 3;
                refreshSelection();
                break;

            }
            case R.id.ll_5:{
                curDate = weekDays.get(4).date;
                selectedIndex = 4;
                refreshSelection();
                break;

            }
            case R.id.ll_6:{
                curDate = weekDays.get(5).date;
                selectedIndex = 5;
                refreshSelection();
                break;

            }
            case R.id.ll_7:{
                curDate = weekDays.get(6).date;
                selectedIndex = 6;
                refreshSelection();
                break;

            }

        }

        // Derives curDateStr from the clicked date, so year and month follow the click even when
        // the week spans two months.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        curDateStr = calendar.get(Calendar.YEAR) + "" + (calendar.get(Calendar.MONTH) + 1) + "";

        // The listener always gets the new date and index after the views are redrawn.
        if (null != dateSelectListener){
            dateSelectListener.onDateSelected(curDate, selectedIndex);
        }

    }

    //下一周date获取
   public void toNextWeek(){
        // Jumps to the Monday seven days after the current week's Monday, not seven days after
        // curDate, then rebuilds with today or Monday selected.
        curDate = getNextWeek(curDate);
       Calendar calendar = Calendar.getInstance();
       calendar.setTime(curDate);
       curDateStr = calendar.get(Calendar.YEAR) + "" + (calendar.get(Calendar.MONTH) + 1) + "";

       buildWeekDays(false);
    }

    //上一周date获取
    public void toPreviousWeek(){
        // Mirrors toNextWeek: the Monday seven days before the current week's Monday.
        curDate = getPreviousWeek(curDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        curDateStr = calendar.get(Calendar.YEAR) + "" + (calendar.get(Calendar.MONTH) + 1) + "";

        buildWeekDays(false);
    }

    /**
     * Resets curDate to now; buildWeekDays then finds today in the rebuilt week and selects it.
     */
    public void selectToday(){
        curDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        curDateStr = calendar.get(Calendar.YEAR) + "" + (calendar.get(Calendar.MONTH) + 1) + "";

        buildWeekDays(false);
    }

    /**
     * Selects an arbitrary date, rebuilding the week around it with isDaySelect true so today does
     * not take over the selection.
     */
    public void setSelectDate(Date date){
        curDate = date;
        // This rebuild already notifies the listener, before curDateStr is updated below.
        buildWeekDays(true);
        // Recomputes selected flags against curDate and redraws the indicator from selectedIndex.
        refreshSelection();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.curDate);
        curDateStr = calendar.get(Calendar.YEAR) + "" + (calendar.get(Calendar.MONTH) + 1) + "";

        // Second notification, sent after curDateStr reflects the new date.
        if (null != dateSelectListener){
            dateSelectListener.onDateSelected(curDate, selectedIndex);
        }
    }

    /**
     * Index must be 0 to 6 with weekDays built; the indicator moves but the entries' selected
     * flags are not changed.
     */
    public void setSelectIndex(int index){
        selectedIndex = index;
        // Runs before the lookup below, so an out-of-range index moves the indicator and then
        // throws on get.
        refreshSelectedIndicator();

        // No listener callback and no curDateStr update happen here.
        curDate = weekDays.get(index).date;
    }

    /**
     * Null until a navigation method, a click or setSelectDate has run.
     */
    public String getCurDateStr() {
        return curDateStr;
    }

    public void setOnDateSelectedListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    /**
     * Returns the stored instance, so callers share it with weekDays.
     */
    public Date getCurDate() {
        return curDate;
    }

    // 取得本周七天
    public static List<Date> getWeekDates(Date curTimestamp){

        // Date.getDay() counts Sunday as 0 and Saturday as 6, so subtracting that many days
        // reaches the Sunday on or before the input.
        int curDateStamp = curTimestamp.getDay();
        List<Date> week = new ArrayList<>();
        // Stays within int range: at most 6 * 86,400,000 = 518,400,000 ms, well below
        // 2,147,483,647.
        Long monday =  curTimestamp.getTime() - curDateStamp * 24 * 3600 * 1000;
        // Adds 1 to 7 days to that Sunday, giving Monday to Sunday; for a Wednesday input getDay
        // is 3, so the list runs from two days before to four days after it. A Sunday input
        // returns the following Monday to Sunday.
        for (int i = 1; i <= 7; i++) {
            Date day = new Date();
            day.setTime(monday + i * 24 * 3600 * 1000);
            week.add(i-1, day);
        }
        return week;
    }

    // 取得指定日期参数前一周
    private Date getPreviousWeek(Date date) {
        // Starting from the week's Monday keeps the result aligned to a week start whatever day
        // curDate is.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart(date));
        calendar.add(Calendar.DATE, -7);
        return calendar.getTime();
    }

    /**
     * Returns the Monday of the Monday-to-Sunday week containing the date, keeping its time of
     * day.
     */
    private Date getWeekStart(Date day){
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);

            /*
             * 周日归入上一周
             */
        int a = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK counts Sunday as 1; stepping back to Saturday puts Sunday into the week that
        // started six days earlier.
        if (1 == a){
            cal.add(Calendar.DATE, -1);
        }
        // Monday has DAY_OF_WEEK value 2, so the difference below is 2 minus the day's value: a
        // Wednesday (4) gives -2, a Saturday (7) gives -5.
        cal.setFirstDayOfWeek(Calendar.MONDAY);

                /*
                 * 取得指定日期是周几
                 */
        a = cal.get(Calendar.DAY_OF_WEEK);

        //计算时间差；
        a = cal.getFirstDayOfWeek() - a;

                /*
                 * 计算日期差
                 */
        cal.add(Calendar.DATE, a);

        // Always on or before the input date, never later.
        return cal.getTime();
    }


    /**
     * Counterpart of getPreviousWeek, seven days forward from the week's Monday.
     */
    private Date getNextWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart(date));
        calendar.add(Calendar.DATE, 7);
        return calendar.getTime();
    }

    /**
     * Compares the formatted strings of the date and curDate with a single formatter; the local
     * today value plays no part in the result.
     */
    private boolean isSameDayAsSelected(Date date){
        Date today = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("");
        return sdf.format(date).equals(sdf.format(curDate));
    }
}
