/*
 * A day, hour and minute picker built entirely in code. The constructor fills days and labels,
 * builds a bar (cancel, title, confirm) and three NumberPickers, puts that panel at the top of the
 * caller's content view, then calls reset. On confirm the chosen day's midnight is copied and the
 * hour and minute are set on it, and the label is built from labels plus the zero-padded time. The
 * listener and title are set after construction; reset moves the wheels back to the present before
 * the popup is shown again.
 */
package com.lornelio.malt.ui.leave.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom popup for one end of a teacher's leave: a day (today and the DAYS-1 days after it), an
 * hour and a minute. Confirm hands the moment and a label such as "2026-12-15 08:30" to the
 * listener and closes; cancel only closes. The wheels are added to the content view the caller
 * inflates.
 */
public class TimePopup extends PopupWindow {

    /**
     * Sets the length of days and labels and the day wheel's maximum; 90 covers today through 89
     * days later.
     */
    public static final int DAYS = 90;

    public interface OnTimeSelectedListener {
        void onTimeSelected(Date date, String time);
    }

    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final TextView titleView;
    private final Date[] days = new Date[DAYS];
    /**
     * Kept as a field because confirm builds the string from it.
     */
    private final String[] labels = new String[DAYS];
    private OnTimeSelectedListener listener;

    public TimePopup(Context context, View contentView) {
        // Focusable, so the popup takes input focus while shown.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set along with outside touch; PopupWindow needs a background on older
        // platform versions to close on an outside tap.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Starts at today's midnight, so seconds and milliseconds of every picked moment are zero.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < DAYS; i++) {
            days[i] = day.getTime();
            labels[i] = format.format(days[i]);
            // Adding to DAY_OF_MONTH rolls over months and years, so the list stays continuous
            // across month ends.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "取消");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = button(context, "确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        // Labels replace the numbers 0..DAYS-1 on the day wheel, so its value is an index into
        // days and labels.
        dayPicker = picker(context, DAYS - 1);
        dayPicker.setDisplayedValues(labels);
        // The hour and minute wheels have no labels, so their values are the hour (0-23) and
        // minute (0-59) themselves.
        hourPicker = picker(context, 23);
        minutePicker = picker(context, 59);
        // Weights 2, 1 and 1 give the day wheel half of the width.
        wheels.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        wheels.addView(hourPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(minutePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(wheels);
        // If the content view is not a ViewGroup the panel is not added and the popup shows only
        // the caller's view.
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).addView(panel, 0);
        }

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            // A copy of the day's midnight is used so days itself is not changed, e.g. day 2, hour
            // 8, minute 30 gives 08:30:00.000 two days from today.
            picked.setTime(days[dayPicker.getValue()]);
            picked.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            picked.set(Calendar.MINUTE, minutePicker.getValue());
            if (listener != null) {
                // %02d pads the hour and minute to two digits, e.g. 8 and 5 give " 08:05".
                listener.onTimeSelected(picked.getTime(), labels[dayPicker.getValue()]
                        + String.format(Locale.CHINA, " %02d:%02d", hourPicker.getValue(), minutePicker.getValue()));
            }
            // Closes after the listener runs, and also when no listener is set.
            dismiss();
        });
        // Called last because all three pickers must exist before their values are set.
        reset();
    }

    /**
     * Range 0..max without wrapping, so scrolling stops at either end.
     */
    private static NumberPicker picker(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        // 12 dp in pixels, e.g. density 3 gives 36 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Which end is being picked: the title says so. */
    public void setStartMode(boolean start) {
        // The title stays empty until this is called.
        titleView.setText(start ? "开始时间" : "结束时间");
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /** Back to today at the current hour and minute. */
    public void reset() {
        // The current hour and minute are read once, when reset runs, not when the popup is shown.
        Calendar now = Calendar.getInstance();
        dayPicker.setValue(0);
        hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(now.get(Calendar.MINUTE));
    }
}
