/*
 * A day and half-day picker built entirely in code. The constructor fills days and labels, builds
 * a bar (cancel, title, confirm) and two NumberPickers, puts that panel at the top of the caller's
 * content view, then calls reset. Confirm reads the picker values as indexes into days, labels and
 * HALVES, so those arrays and the picker ranges must keep the same lengths. The listener and title
 * are set after construction, and reset can be called before showing the popup again.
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
 * Bottom popup for one end of a leave: a day (today and the DAYS-1 days after it) and a half day
 * (0 morning, 1 afternoon). Confirm hands the day at 00:00, the half and a label such as
 * "2026-12-15 上午" to the listener and closes; cancel only closes. The wheels are added to the
 * content view the caller inflates.
 */
public class LeaveTimePopupWindow extends PopupWindow {

    /**
     * Sets the length of days and labels and the day wheel's maximum (DAYS - 1); 90 covers today
     * through 89 days later.
     */
    public static final int DAYS = 90;
    /**
     * The index into this array is the half value handed to the listener.
     */
    private static final String[] HALVES = {"上午", "下午"};

    public interface OnTimeSelectedListener {
        void onTimeSelected(Date date, int ampm, String strDate);
    }

    /**
     * Kept so reset can return the half wheel to the constructor's choice.
     */
    private final boolean initialAm;
    private final NumberPicker dayPicker;
    private final NumberPicker halfPicker;
    private final TextView titleView;
    /**
     * days[i] is midnight of the day i days from today, parallel to the labels array.
     */
    private final Date[] days = new Date[DAYS];
    private OnTimeSelectedListener listener;

    public LeaveTimePopupWindow(Context context, View contentView, boolean isAm) {
        // The last argument makes the popup focusable, so it takes input focus while shown.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.initialAm = isAm;
        // A background is set along with outside touch; PopupWindow needs a background on older
        // platform versions to close on an outside tap.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String[] labels = new String[DAYS];
        // Starting at today's midnight means every Date handed to the listener is at 00:00.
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
        // Zero width with weight 1 lets the title take all space between the two buttons.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        dayPicker = new NumberPicker(context);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(DAYS - 1);
        // The displayed labels must number max - min + 1, which is DAYS here.
        dayPicker.setDisplayedValues(labels);
        // Without wrapping, scrolling past the last day does not jump back to today.
        dayPicker.setWrapSelectorWheel(false);
        halfPicker = new NumberPicker(context);
        halfPicker.setMinValue(0);
        halfPicker.setMaxValue(HALVES.length - 1);
        halfPicker.setDisplayedValues(HALVES);
        halfPicker.setWrapSelectorWheel(false);
        // Weights 2 and 1 give the day wheel two thirds of the width.
        wheels.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        wheels.addView(halfPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(wheels);
        // If the content view is not a ViewGroup the panel is not added and the popup shows only
        // the caller's view.
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).addView(panel, 0);
        }

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            int index = dayPicker.getValue();
            int half = halfPicker.getValue();
            if (listener != null) {
                // The Date carries only the day; the half travels separately as 0 or 1.
                listener.onTimeSelected(days[index], half, labels[index] + " " + HALVES[half]);
            }
            // Closes after the listener runs, and also when no listener is set.
            dismiss();
        });
        // Called last because both pickers must exist before their values are set.
        reset();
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
    public void setPickingStart(boolean start) {
        // The title stays empty until this is called.
        titleView.setText(start ? "开始时间" : "结束时间");
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /** Back to today and the half the popup was built with. */
    public void reset() {
        dayPicker.setValue(0);
        // isAm true selects index 0 (morning), false selects 1 (afternoon).
        halfPicker.setValue(initialAm ? 0 : 1);
    }
}
