package com.lornelio.malt.widgets.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

/**
 * Months listed one under the other (SimpleMonthAdapter); DayPickerVp pages through the same
 * months instead. DataModel is what both are set up with.
 */
public class DayPickerView extends RecyclerView {

    public DayPickerView(@NonNull Context context) {
        super(context);
    }

    public DayPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParameter(DataModel dataModel, CalendarController controller) {
        if (dataModel == null) {
            return;
        }
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(new SimpleMonthAdapter(getContext(), controller, dataModel));
    }

    /** The months shown, the days marked and picked, and how picking works. */
    public static class DataModel implements Serializable {
        /** First month shown (month 0-based, as in Calendar) and its first day. */
        public int startYear;
        public int startMonth;
        public ViewPagerAdapter.CalendarDay startDay;
        /** How many months are shown, from the first one. */
        public int monthCount;
        /** The day shown as picked. */
        public ViewPagerAdapter.CalendarDay selectedDay;
        /** Days that carry a mark (for example days that already have content). */
        public List<ViewPagerAdapter.CalendarDay> markedDays;
        public boolean multiSelect;
        /** Picking a range rather than single days. */
        public boolean rangeSelect;
        public ViewPagerAdapter.SelectedDays<ViewPagerAdapter.CalendarDay> selectedDays;
        /** Days after the first day that may be picked; 0 means a year. */
        public int maxDays;
        public ViewPagerAdapter.CalendarDay maxSelectableDay;
        public List<Object> dataList;
        /** Text under a marked day. */
        public String label;
    }
}
