/*
 * Shows one Monday-to-Sunday week as seven tappable day cells, tracks which day is selected, and
 * marks the days that have recipes. The host must call setSelectDate first: it fills weekDays
 * through loadWeek, and refresh, resetViews, applySelection and the day-cell clicks all read
 * indexes 0 to 6 of that list. The week arrows move selectedDate to the Monday of the next or
 * previous week and rebuild the list with loadWeek(false), which prefers today when it falls in
 * that week. Day-cell clicks only move the selection, through applySelection. After every click or
 * setSelectDate call, the header text is set from selectedDate and the OnDateSelectedListener, if
 * one is set, receives the date and its index.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.recipes.WeekDaysMo;
import com.lornelio.malt.utils.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 周视图
 */
public class RecipesActHeader extends LinearLayout implements View.OnClickListener {

    /**
     * Seven entries, Monday first, rebuilt by loadWeek. Entry i drives the cell whose label field
     * is week(i+1)Text, so entry 0 is the Monday cell and entry 6 the Sunday cell.
     */
    private List<WeekDaysMo> weekDays = new ArrayList<>();
    /**
     * The date the week is built around and the date passed to the listener. It starts as the
     * current moment, and the Calendar arithmetic below keeps its time of day.
     */
    private Date selectedDate = new Date();

    private TextView dateText;
    private TextView week1Text;
    private TextView mondayDayText;
    private ImageView mondayStatusIcon;
    private TextView week2Text;
    private TextView tuesdayDayText;
    private ImageView tuesdayStatusIcon;
    private TextView week3Text;
    private TextView wednesdayDayText;
    private ImageView wednesdayStatusIcon;
    private TextView week4Text;
    private TextView thursdayDayText;
    private ImageView thursdayStatusIcon;
    private TextView week5Text;
    private TextView fridayDayText;
    private ImageView fridayStatusIcon;
    private TextView week6Text;
    private TextView saturdayDayText;
    private ImageView saturdayStatusIcon;
    private TextView week7Text;
    private TextView sundayDayText;
    private ImageView sundayStatusIcon;

    /**
     * May be null; onClick and setSelectDate check for null before calling it.
     */
    private OnDateSelectedListener dateSelectedListener;
    /**
     * Position 0 to 6 of the selected cell. applySelection highlights by this value, not by the
     * selected flags, so it must be set before applySelection runs.
     */
    private int selectedIndex;
    /**
     * While true, onClick returns at once, so no navigation, selection, listener call or header
     * update happens.
     */
    private boolean clickLocked = false;
    private View week1Row;
    private View week2Row;
    private View week3Row;
    private View week4Row;
    private View week5Row;
    private View weekRow6;
    private View weekRow7;

    /**
     * The list object last passed to setHasRecipes(List), kept by reference; loadWeek does not
     * read it back.
     */
    private List<String> recipeDates = new ArrayList<>();

    public RecipesActHeader(@NonNull Context context) {
        this(context, null);
    }

    public RecipesActHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only inflates and caches views; weekDays stays empty until setSelectDate runs loadWeek.
     */
    public RecipesActHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Marks each loaded day that matches a date in recipeDates, then redraws. It works only on the
     * week currently in weekDays, so it must be called again after the week changes.
     */
    public void setHasRecipes(List<String> recipeDates) {
        this.recipeDates = recipeDates;
        for (WeekDaysMo weekDaysMo : weekDays) {
            // A non-matching recipe date sets the flag false and the first match sets it true and
            // breaks, so a day ends true only if some date matches. An empty list skips the loop
            // and leaves every flag unchanged.
            for (int i = 0; i < recipeDates.size(); i++) {
                // Each string is parsed by the DateUtils2 of the common package, not the one
                // imported above; parsing rules and bad-input behaviour come from that class.
                Date parse = com.solnorio.android.common.DateUtils2.parse(recipeDates.get(i), "");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
                // Both dates are formatted with the same pattern and compared as text, so whether
                // they match depends only on the fields that pattern keeps.
                if (simpleDateFormat.format(parse).equals(simpleDateFormat.format(weekDaysMo.date))) {
                    weekDaysMo.hasRecipes = true;
                    break;
                } else {
                    weekDaysMo.hasRecipes = false;
                }
            }
        }
        // Redraws so the status icons follow the new hasRecipes flags.
        refresh();
    }

    /**
     * Single-date variant: it only ever sets a flag to true and never clears one. The break leaves
     * the outer loop at the first matching day, and a date outside the loaded week changes nothing
     * but still triggers a redraw.
     */
    public void setHasRecipes(String dateStr) {
        for (WeekDaysMo weekDaysMo : weekDays) {
            Date parse = com.solnorio.android.common.DateUtils2.parse(dateStr, "");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
            if (simpleDateFormat.format(parse).equals(simpleDateFormat.format(weekDaysMo.date))) {
                weekDaysMo.hasRecipes = true;
                break;
            }
        }
        refresh();
    }


    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    /**
     * Inflates the layout and caches every cell view. The four week-arrow views and the seven rows
     * all route clicks to onClick.
     */
    private void initViews() {
        // Passing this as parent attaches the inflated children directly under this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.recipes_act_header_layout, this);
        setOrientation(VERTICAL);
        findViewById(R.id.iv_next_week).setOnClickListener(this);
        findViewById(R.id.iv_pre_week).setOnClickListener(this);
        findViewById(R.id.tv_next_week).setOnClickListener(this);
        findViewById(R.id.tv_pre_week).setOnClickListener(this);

        dateText = findViewById(R.id.tv_date);
        week1Text = findViewById(R.id.tv_week_1);
        week2Text = findViewById(R.id.tv_week_2);
        week3Text = findViewById(R.id.tv_week_3);
        week4Text = findViewById(R.id.tv_week_4);
        week5Text = findViewById(R.id.tv_week_5);
        week6Text = findViewById(R.id.tv_week_6);
        week7Text = findViewById(R.id.tv_week_7);

        mondayDayText = findViewById(R.id.tv_monday_day);
        tuesdayDayText = findViewById(R.id.tv_tuesday_day);
        wednesdayDayText = findViewById(R.id.tv_wensday_day);
        thursdayDayText = findViewById(R.id.tv_thursday_day);
        fridayDayText = findViewById(R.id.tv_friday_day);
        saturdayDayText = findViewById(R.id.tv_saturday_day);
        sundayDayText = findViewById(R.id.tv_sunday_day);

        mondayStatusIcon = findViewById(R.id.tv_monday_status);
        tuesdayStatusIcon = findViewById(R.id.tv_tuesday_status);
        wednesdayStatusIcon = findViewById(R.id.tv_wensday_status);
        thursdayStatusIcon = findViewById(R.id.tv_thursday_status);
        fridayStatusIcon = findViewById(R.id.tv_friday_status);
        saturdayStatusIcon = findViewById(R.id.tv_saturday_status);
        sundayStatusIcon = findViewById(R.id.tv_sunday_status);

        // The row ids ll_1 to ll_7 are the ones onClick maps to weekDays indexes 0 to 6.
        week1Row = findViewById(R.id.ll_1);
        week1Row.setOnClickListener(this);
        week2Row = findViewById(R.id.ll_2);
        week2Row.setOnClickListener(this);
        week3Row = findViewById(R.id.ll_3);
        week3Row.setOnClickListener(this);
        week4Row = findViewById(R.id.ll_4);
        week4Row.setOnClickListener(this);
        week5Row = findViewById(R.id.ll_5);
        week5Row.setOnClickListener(this);
        weekRow6 = findViewById(R.id.ll_6);
        weekRow6.setOnClickListener(this);
        weekRow7 = findViewById(R.id.ll_7);
        weekRow7.setOnClickListener(this);
    }

    /**
     * Rebuilds weekDays for the week that contains selectedDate. With isSelected true, the day
     * matching selectedDate is selected. With false, today is selected if it lies in this week;
     * otherwise Monday is.
     */
    private void loadWeek(boolean isSelected) {
        weekDays.clear();
        // getWeekStart yields that week's Monday, and getWeekDates expands it into seven dates
        // from Monday to Sunday.
        List<Date> weekDates = getWeekDates(getWeekStart(selectedDate));
        boolean isCurrentWeek = false;
        for (int i = 0; i < weekDates.size(); i++) {
            Date date = weekDates.get(i);
            WeekDaysMo weekDaysMo = new WeekDaysMo();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The timestamp keeps the time of day carried by selectedDate, not midnight.
            weekDaysMo.timestamp = calendar.getTimeInMillis();
            weekDaysMo.day = calendar.get(Calendar.DATE);
            // On navigation, if today is in the rebuilt week, selectedDate moves to today so the
            // listener reports today rather than the Monday.
            if (DateUtils2.isToday(date)) {
                isCurrentWeek = true;
                if (!isSelected) {
                    selectedDate = date;
                }
            }

            // Only entries flagged here update selectedIndex below.
            if (isSelected) {
                weekDaysMo.selected = isSelectedDay(date);
            } else {
                weekDaysMo.selected = DateUtils2.isToday(date);
            }
            // No hasRecipes flag is copied onto the new entries here; recipe marks come only from
            // later setHasRecipes calls.
            weekDaysMo.date = date;
            if (weekDaysMo.selected) {
                selectedIndex = i;
            }
            weekDays.add(weekDaysMo);
        }
        // Navigation to a week without today selects Monday. selectedDate already holds that
        // Monday, because getNextWeek and getPreviousWeek return one.
        if (!isCurrentWeek && !isSelected) {
            weekDays.get(0).selected = true;
        }
        refresh();
    }

    /**
     * Redraws all seven cells from weekDays. It reads indexes 0 to 6, so it must not run before
     * loadWeek has filled the list.
     */
    public void refresh() {
        mondayDayText.setText("" + weekDays.get(0).day);
        if (weekDays.get(0).selected) {
            mondayDayText.setTextColor(getResources().getColor(R.color.white));
        } else {
            // An unselected day number gets one colour if it is today and another otherwise.
            mondayDayText.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(0).date)? "" : ""));
        }
        // A weekday label is white on the selected cell and color_999999 on the others.
        week1Text.setTextColor(weekDays.get(0).selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_999999));
        // INVISIBLE rather than GONE keeps the icon's space, so cells keep the same height with or
        // without recipes.
        mondayStatusIcon.setVisibility(weekDays.get(0).hasRecipes ? VISIBLE : INVISIBLE);

        tuesdayDayText.setText("" + weekDays.get(1).day);
        if (weekDays.get(1).selected) {
            tuesdayDayText.setTextColor(getResources().getColor(R.color.white));
        } else {
            tuesdayDayText.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(1).date)? "" : ""));
        }
        week2Text.setTextColor(weekDays.get(1).selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_999999));
        tuesdayStatusIcon.setVisibility(weekDays.get(1).hasRecipes ? VISIBLE : INVISIBLE);

        wednesdayDayText.setText("" + weekDays.get(2).day);
        if (weekDays.get(2).selected) {
            wednesdayDayText.setTextColor(getResources().getColor(R.color.white));
        } else {
            wednesdayDayText.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(2).date)? "" : ""));
        }
        week3Text.setTextColor(weekDays.get(2).selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_999999));
        wednesdayStatusIcon.setVisibility(weekDays.get(2).hasRecipes ? VISIBLE : INVISIBLE);

        thursdayDayText.setText("" + weekDays.get(3).day);
        if (weekDays.get(3).selected) {
            thursdayDayText.setTextColor(getResources().getColor(R.color.white));
        } else {
            thursdayDayText.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(3).date)? "" : ""));
        }
        week4Text.setTextColor(weekDays.get(3).selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_999999));
        thursdayStatusIcon.setVisibility(weekDays.get(3).hasRecipes ? VISIBLE : INVISIBLE);

        fridayDayText.setText("" + weekDays.get(4).day);
        if (weekDays.get(4).selected) {
            fridayDayText.setTextColor(getResources().getColor(R.color.white));
        } else {
            fridayDayText.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(4).date)? "" : ""));
        }
        week5Text.setTextColor(weekDays.get(4).selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_999999));
        fridayStatusIcon.setVisibility(weekDays.get(4).hasRecipes ? VISIBLE : INVISIBLE);

        saturdayDayText.setText("" + weekDays.get(5).day);
        if (weekDays.get(5).selected) {
            saturdayDayText.setTextColor(getResources().getColor(R.color.white));
        } else {
            saturdayDayText.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(5).date)? "" : ""));
        }
        week6Text.setTextColor(weekDays.get(5).selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_999999));
        saturdayStatusIcon.setVisibility(weekDays.get(5).hasRecipes ? VISIBLE : INVISIBLE);

        sundayDayText.setText("" + weekDays.get(6).day);
        if (weekDays.get(6).selected) {
            sundayDayText.setTextColor(getResources().getColor(R.color.white));
        } else {
            sundayDayText.setTextColor(Color.parseColor(DateUtils2.isToday(weekDays.get(6).date)? "" : ""));
        }
        week7Text.setTextColor(weekDays.get(6).selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_999999));
        sundayStatusIcon.setVisibility(weekDays.get(6).hasRecipes ? VISIBLE : INVISIBLE);

        // Resource 0 clears the background, so only the selected row shows the rounded highlight.
        week1Row.setBackgroundResource(weekDays.get(0).selected ? R.drawable.bg_round_top_ffbd29 : 0);
        week2Row.setBackgroundResource(weekDays.get(1).selected ? R.drawable.bg_round_top_ffbd29 : 0);
        week3Row.setBackgroundResource(weekDays.get(2).selected ? R.drawable.bg_round_top_ffbd29 : 0);
        week4Row.setBackgroundResource(weekDays.get(3).selected ? R.drawable.bg_round_top_ffbd29 : 0);
        week5Row.setBackgroundResource(weekDays.get(4).selected ? R.drawable.bg_round_top_ffbd29 : 0);
        weekRow6.setBackgroundResource(weekDays.get(5).selected ? R.drawable.bg_round_top_ffbd29 : 0);
        weekRow7.setBackgroundResource(weekDays.get(6).selected ? R.drawable.bg_round_top_ffbd29 : 0);

        // Runs last so the icon drawable matches each cell's final selected state.
        refreshStatusIcons();
    }

    /**
     * Gives the selected cell the white meal icon and every other cell the plain one; visibility
     * is left to refresh.
     */
    private void refreshStatusIcons() {
        mondayStatusIcon.setBackgroundResource(weekDays.get(0).selected ? R.mipmap.ic_has_meal_white : R.mipmap.ic_has_meal);
        tuesdayStatusIcon.setBackgroundResource(weekDays.get(1).selected ? R.mipmap.ic_has_meal_white : R.mipmap.ic_has_meal);
        wednesdayStatusIcon.setBackgroundResource(weekDays.get(2).selected ? R.mipmap.ic_has_meal_white : R.mipmap.ic_has_meal);
        thursdayStatusIcon.setBackgroundResource(weekDays.get(3).selected ? R.mipmap.ic_has_meal_white : R.mipmap.ic_has_meal);
        fridayStatusIcon.setBackgroundResource(weekDays.get(4).selected ? R.mipmap.ic_has_meal_white : R.mipmap.ic_has_meal);
        saturdayStatusIcon.setBackgroundResource(weekDays.get(5).selected ? R.mipmap.ic_has_meal_white : R.mipmap.ic_has_meal);
        sundayStatusIcon.setBackgroundResource(weekDays.get(6).selected ? R.mipmap.ic_has_meal_white : R.mipmap.ic_has_meal);
    }

    /**
     * Moves the selection inside the loaded week without rebuilding it. It first sets each
     * selected flag by comparing the entry with selectedDate, then restyles only the cell at
     * selectedIndex.
     */
    private void applySelection() {
        for (WeekDaysMo weekDaysMo : weekDays) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
            if (simpleDateFormat.format(selectedDate).equals(simpleDateFormat.format(weekDaysMo.date))) {
                weekDaysMo.selected = true;
            } else {
                weekDaysMo.selected = false;
            }
        }
        // resetViews clears every highlight first, and the switch then highlights one cell. Day
        // numbers and icon visibility are not redrawn, and an index outside 0 to 6 leaves no cell
        // highlighted.
        resetViews();
        switch (selectedIndex) {
            case 0:
                week1Text.setTextColor(Color.parseColor(""));
                mondayDayText.setTextColor(Color.parseColor(""));
                week1Row.setBackgroundResource(R.drawable.bg_round_top_ffbd29);
                mondayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal_white);
                break;
            case 1:
                week2Text.setTextColor(Color.parseColor(""));
                tuesdayDayText.setTextColor(Color.parseColor(""));
                week2Row.setBackgroundResource(R.drawable.bg_round_top_ffbd29);
                tuesdayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal_white);
                break;
            case 2:
                week3Text.setTextColor(Color.parseColor(""));
                wednesdayDayText.setTextColor(Color.parseColor(""));
                week3Row.setBackgroundResource(R.drawable.bg_round_top_ffbd29);
                wednesdayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal_white);
                break;
            case 3:
                week4Text.setTextColor(Color.parseColor(""));
                thursdayDayText.setTextColor(Color.parseColor(""));
                week4Row.setBackgroundResource(R.drawable.bg_round_top_ffbd29);
                thursdayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal_white);
                break;
            case 4:
                week5Text.setTextColor(Color.parseColor(""));
                fridayDayText.setTextColor(Color.parseColor(""));
                week5Row.setBackgroundResource(R.drawable.bg_round_top_ffbd29);
                fridayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal_white);
                break;
            case 5:
                week6Text.setTextColor(Color.parseColor(""));
                saturdayDayText.setTextColor(Color.parseColor(""));
                weekRow6.setBackgroundResource(R.drawable.bg_round_top_ffbd29);
                saturdayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal_white);
                break;
            case 6:
                week7Text.setTextColor(Color.parseColor(""));
                sundayDayText.setTextColor(Color.parseColor(""));
                weekRow7.setBackgroundResource(R.drawable.bg_round_top_ffbd29);
                sundayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal_white);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A locked header ignores the click entirely, including the listener call below.
        if (clickLocked) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_next:
            case R.id.iv_next_week:
                // resetViews runs on the old week's entries before loadWeek replaces them, so the
                // view is cleared before the rebuilt week is drawn.
                selectedDate = getNextWeek(selectedDate);
                resetViews();
                loadWeek(false);
                break;
            case R.id.tv_next_week:
                selectedDate = getNextWeek(selectedDate);
                resetViews();
                loadWeek(false);
                break;
            case R.id.tv_pre_week:
            case R.id.iv_pre_week:
                // Moves to the previous week's Monday, then rebuilds with loadWeek(false) like the
                // forward arrows.
                selectedDate = getPreviousWeek(selectedDate);
                resetViews();
                loadWeek(false);
                break;
            case R.id.ll_1:
                // A day-cell click keeps the current week. It sets selectedDate and selectedIndex
                // before applySelection, because applySelection reads both.
                selectedDate = weekDays.get(0).date;
                selectedIndex = 0;
                applySelection();
                break;
            case R.id.ll_2:
                selectedDate = weekDays.get(1).date;
                selectedIndex = 1;
                applySelection();
                break;
            case R.id.ll_3:
                selectedDate = weekDays.get(2).date;
                selectedIndex = 2;
                applySelection();
                break;
            case R.id.ll_4:
                selectedDate = weekDays.get(3).date;
                selectedIndex = 3;
                applySelection();
                break;
            case R.id.ll_5:
                selectedDate = weekDays.get(4).date;
                selectedIndex = 4;
                applySelection();
                break;
            case R.id.ll_6:
                selectedDate = weekDays.get(5).date;
                selectedIndex = 5;
                applySelection();
                break;
            case R.id.ll_7:
                selectedDate = weekDays.get(6).date;
                selectedIndex = 6;
                applySelection();
                break;
        }
        // Reached by every click that passes the lock, including one whose id matches no case; the
        // listener then gets the unchanged date and index.
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(selectedDate, selectedIndex);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        // Calendar.MONTH counts from 0, hence the + 1. Year and month are joined with nothing
        // between them, so month index 10 shows the year followed directly by 11.
        dateText.setText(calendar.get(Calendar.YEAR) + "" + (calendar.get(Calendar.MONTH) + 1));
    }

    /**
     * Public entry point that selects a date and loads its week. loadWeek(true) must come first,
     * because it builds weekDays and sets selectedIndex, and applySelection then restyles from
     * both.
     */
    public void setSelectDate(Date date) {
        selectedDate = date;
        loadWeek(true);
        applySelection();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        dateText.setText(calendar.get(Calendar.YEAR) + "" + (calendar.get(Calendar.MONTH) + 1));
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(selectedDate, selectedIndex);
        }
    }

    /**
     * Returns the same mutable Date object held in selectedDate, not a copy.
     */
    public Date getCurDate() {
        return selectedDate;
    }

    /**
     * Puts every cell back to its unselected look: no row background, fixed label and day-number
     * colours, and the plain meal icon. It reads the dates in weekDays to pick today's day-number
     * colour, so weekDays must hold seven entries.
     */
    private void resetViews() {
        week1Row.setBackgroundResource(0);
        week1Text.setTextColor(Color.parseColor(""));
        if(DateUtils2.isToday(weekDays.get(0).date)){
            mondayDayText.setTextColor(Color.parseColor(""));
        }else{
            mondayDayText.setTextColor(Color.parseColor(""));
        }
        // Only the drawable is reset; whether the icon is visible stays as refresh left it.
        mondayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal);

        week2Row.setBackgroundResource(0);
        week2Text.setTextColor(Color.parseColor(""));
        if(DateUtils2.isToday(weekDays.get(1).date)){
            tuesdayDayText.setTextColor(Color.parseColor(""));
        }else{
            tuesdayDayText.setTextColor(Color.parseColor(""));
        }
        tuesdayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal);

        week3Row.setBackgroundResource(0);
        week3Text.setTextColor(Color.parseColor(""));
        if(DateUtils2.isToday(weekDays.get(2).date)){
            wednesdayDayText.setTextColor(Color.parseColor(""));
        }else{
            wednesdayDayText.setTextColor(Color.parseColor(""));
        }
        wednesdayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal);

        week4Row.setBackgroundResource(0);
        week4Text.setTextColor(Color.parseColor(""));
        if(DateUtils2.isToday(weekDays.get(3).date)){
            thursdayDayText.setTextColor(Color.parseColor(""));
        }else{
            thursdayDayText.setTextColor(Color.parseColor(""));
        }
        thursdayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal);

        week5Row.setBackgroundResource(0);
        week5Text.setTextColor(Color.parseColor(""));
        if(DateUtils2.isToday(weekDays.get(4).date)){
            fridayDayText.setTextColor(Color.parseColor(""));
        }else{
            fridayDayText.setTextColor(Color.parseColor(""));
        }
        fridayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal);

        weekRow6.setBackgroundResource(0);
        week6Text.setTextColor(Color.parseColor(""));
        if(DateUtils2.isToday(weekDays.get(5).date)){
            saturdayDayText.setTextColor(Color.parseColor(""));
        }else{
            saturdayDayText.setTextColor(Color.parseColor(""));
        }
        saturdayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal);

        weekRow7.setBackgroundResource(0);
        week7Text.setTextColor(Color.parseColor(""));
        if(DateUtils2.isToday(weekDays.get(6).date)){
            sundayDayText.setTextColor(Color.parseColor(""));
        }else{
            sundayDayText.setTextColor(Color.parseColor(""));
        }
        sundayStatusIcon.setBackgroundResource(R.mipmap.ic_has_meal);
    }

    /**
     * 根据任意日期，获得所在周的日期
     *
     * @return 获得所在周的日期
     */
    public static List<Date> getWeekDates(Date mdate) {
        // Date.getDay counts 0 for Sunday through 6 for Saturday, so subtracting that many days
        // reaches the Sunday on or before mdate.
        int day = mdate.getDay();
        Date fdate;
        List<Date> list = new ArrayList<Date>();
        // At most 6 × 86,400,000 = 518,400,000, which fits in an int, so the product does not
        // overflow before it is widened.
        Long fTime = mdate.getTime()  - day * 24 * 3600000;
        for (int i = 1; i <= 7; i++) {
            fdate = new Date();
            // i starts at 1, so the list begins the day after that Sunday. A Monday input has day
            // 1, fTime lands on the previous Sunday, and the entries run Monday to Sunday. Each
            // step is a fixed 24 hours, and the time of day of mdate carries through.
            fdate.setTime(fTime + i * 24 * 3600000);
            list.add(i - 1, fdate);
        }
        return list;
    }

    /**
     * 获取某个日期的前一周星期一
     */
    private Date getPreviousWeek(Date currentDate) {
        // Steps back seven days from the Monday of currentDate's week, giving the previous week's
        // Monday with the same time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart(currentDate));
        calendar.add(Calendar.DATE, -7);
        return calendar.getTime();
    }

    /**
     * 获取某个日期一周的星期一
     */
    private Date getWeekStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // 星期天要找前一周，所以减1天
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DATE, -1);
        }

        // 减去那些天到星期一
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // DAY_OF_WEEK stays Sunday 1 to Saturday 7 whatever the first day of the week is set to,
        // so the sum below is simply 2 minus this value.
        int dayOfWeekIndex = calendar.get(Calendar.DAY_OF_WEEK);
        // For example, Thursday is 5, so 2 − 5 = −3 days reaches Monday. A Sunday was moved to
        // Saturday (7) above, and −5 reaches the same Monday.
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - dayOfWeekIndex);

        return calendar.getTime();
    }

    /**
     * 获取某个日期的下一周星期一
     */
    private Date getNextWeek(Date currentDate) {
        // Adds seven days to the Monday of currentDate's week, giving the next week's Monday with
        // the same time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart(currentDate));
        calendar.add(Calendar.DATE, 7);
        return calendar.getTime();
    }

    /**
     * True when date and selectedDate give the same text under one shared pattern; loadWeek(true)
     * uses it to choose the selected entry.
     */
    private boolean isSelectedDay(Date date) {
        Date today = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
        return simpleDateFormat.format(date).equals(simpleDateFormat.format(selectedDate));
    }

    /**
     * The index matches weekDays: 0 is Monday and 6 is Sunday. It is called from onClick and
     * setSelectDate.
     */
    public interface OnDateSelectedListener {

        void onDateSelected(Date date, int index);
    }
}
