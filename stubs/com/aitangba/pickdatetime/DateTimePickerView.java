// Stand-in for PickDateTime (com.aitangba.pickdatetime, aitangba, JitPack only, not served by the registry):
// wheels for the chosen date fields (year, month, day, hour, minute) kept within a date range (given in
// either order); tells its OnChangeListener the date whenever a wheel moves.
package com.aitangba.pickdatetime;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aitangba.pickdatetime.adapter.BaseWheelAdapter;
import com.aitangba.pickdatetime.bean.DatePickParams;
import com.aitangba.pickdatetime.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateTimePickerView extends LinearLayout {
    private static final int[] TYPES = {DatePickParams.TYPE_YEAR, DatePickParams.TYPE_MONTH, DatePickParams.TYPE_DAY,
            DatePickParams.TYPE_HOUR, DatePickParams.TYPE_MINUTE};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] SUFFIX = {"年", "月", "日", "时", "分"};

    private DatePickParams params = new DatePickParams();
    private final Calendar selected = Calendar.getInstance();
    private final List<WheelView> wheels = new ArrayList<>();
    private final List<Integer> wheelFields = new ArrayList<>();
    private OnChangeListener onChangeListener;
    private boolean updating;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    /** sets up the wheels from the params and shows their current (or start) date */
    public void setupData(DatePickParams params) {
        this.params = params != null ? params : new DatePickParams();
        if (this.params.startDate != null && this.params.endDate != null && this.params.startDate.after(this.params.endDate)) {
            // the app's pickers give some ranges newest first (a handover time: now back to two years ago)
            Date newest = this.params.startDate;
            this.params.startDate = this.params.endDate;
            this.params.endDate = newest;
        }
        removeAllViews();
        wheels.clear();
        wheelFields.clear();
        Date start = this.params.currentDate != null ? this.params.currentDate
                : this.params.startDate != null ? this.params.startDate : new Date();
        selected.setTime(clamp(start));
        for (int i = 0; i < TYPES.length; i++) {
            if (!DatePickParams.has(this.params.types, TYPES[i])) continue;
            WheelView wheel = new WheelView(getContext());
            wheel.setVisibleItems(this.params.pickerCount);
            final int field = FIELDS[i];
            wheel.addChangingListener((w, o, n) -> onWheelChanged(field, w));
            wheels.add(wheel);
            wheelFields.add(i);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refreshWheels();
    }

    public Date getSelectDate() {
        Calendar c = (Calendar) selected.clone();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private Date clamp(Date date) {
        if (params.startDate != null && date.before(params.startDate)) return params.startDate;
        if (params.endDate != null && date.after(params.endDate)) return params.endDate;
        return date;
    }

    private void onWheelChanged(int field, WheelView wheel) {
        if (updating) return;
        int value = wheel.getAdapter().getValue(wheel.getCurrentItem());
        if (field == Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, value);
        } else {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        selected.setTime(clamp(selected.getTime()));
        refreshWheels();
        if (onChangeListener != null) onChangeListener.onChanged(getSelectDate());
    }

    /** rebuilds every wheel's range for the fields above it and selects the current values */
    private void refreshWheels() {
        updating = true;
        for (int w = 0; w < wheels.size(); w++) {
            int i = wheelFields.get(w);
            int field = FIELDS[i];
            int min = selected.getActualMinimum(field);
            int max = selected.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = params.startDate != null ? year(params.startDate) : selected.get(Calendar.YEAR) - 100;
                max = params.endDate != null ? year(params.endDate) : selected.get(Calendar.YEAR) + 100;
            }
            if (params.startDate != null && sameAbove(field, params.startDate)) min = Math.max(min, get(params.startDate, field));
            if (params.endDate != null && sameAbove(field, params.endDate)) max = Math.min(max, get(params.endDate, field));
            RangeAdapter adapter = new RangeAdapter(min, max, field == Calendar.MONTH ? 1 : 0, SUFFIX[i]);
            wheels.get(w).setAdapter(adapter);
            wheels.get(w).setCurrentItem(adapter.indexOf(selected.get(field)));
        }
        updating = false;
    }

    /** whether the selection equals the date in every field larger than the given one */
    private boolean sameAbove(int field, Date date) {
        for (int f : FIELDS) {
            if (f == field) return true;
            if (selected.get(f) != get(date, f)) return false;
        }
        return true;
    }

    private static int get(Date date, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(field);
    }

    private static int year(Date date) {
        return get(date, Calendar.YEAR);
    }

    private static class RangeAdapter extends BaseWheelAdapter {
        private final int shown;
        private final String suffix;

        RangeAdapter(int min, int max, int shown, String suffix) {
            for (int v = min; v <= max; v++) data.add(v);
            this.shown = shown;
            this.suffix = suffix;
        }

        @Override
        public String getItem(int index) {
            int v = data.get(index) + shown;
            return (v < 10 ? "0" + v : String.valueOf(v)) + suffix;
        }
    }
}
