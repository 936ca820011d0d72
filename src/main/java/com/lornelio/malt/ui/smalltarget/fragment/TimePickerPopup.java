/*
 * Lets the user pick a date, an hour and a minute on three wheels, then passes the combined time
 * to a TimeSelectedListener. The constructor builds the wheels and preselects the current date,
 * hour and minute, then plays the entry animation. Confirming builds one Date from the three
 * wheels and checks it against the stored start or end bound; setStartMode decides which bound. A
 * valid value updates that bound, goes to the listener and closes the popup with an exit
 * animation. An invalid value shows a toast and leaves the popup open.
 */
package com.lornelio.malt.ui.smalltarget.fragment;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aitangba.pickdatetime.view.WheelView;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.leave.view.DateWheelAdapter;
import com.lornelio.malt.ui.leave.view.adapter.HourWheelAdapter;
import com.lornelio.malt.ui.leave.view.bean.DateItem;
import com.lornelio.malt.ui.smalltarget.adapter.MinutePickerAdapter;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.views.BasePopupWindow;

import java.util.Calendar;
import java.util.Date;

public class TimePickerPopup extends BasePopupWindow {

    private FrameLayout rootLayout;
    private LinearLayout windowLayout;
    private WheelView meridiemWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    private DateWheelAdapter meridiemAdapter;
    private HourWheelAdapter hourAdapter;
    private MinutePickerAdapter minuteAdapter;
    TimeSelectedListener listener;
    /**
     * Only the confirm handler writes these, and only after the order check passes. Both start
     * null, so the first pick in either mode is always accepted.
     */
    private Date startTime, endTime;
    /**
     * Chooses which bound a confirmed time updates. It defaults to false, so selections update
     * endTime unless setStartMode(true) is called first.
     */
    private boolean startMode;
    private boolean isNow;

    public void setStartMode(boolean startMode) {
        this.startMode = startMode;
    }

    /**
     * initViews must run before animateIn, because the animation targets windowLayout, which
     * initViews looks up.
     */
    public TimePickerPopup(Context context, View parent, boolean isNow) {
        super(context, parent);
        this.isNow = isNow;
        initViews();
        animateIn();
    }

    /**
     * Replays the same entry animation the constructor already started.
     */
    public void show() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_up);
        windowLayout.startAnimation(animation);
    }

    private void initViews() {

        rootLayout = contentView.findViewById(R.id.root);
        windowLayout = contentView.findViewById(R.id.window);

        // A tap on the root layout goes through the animated dismiss below, the same as cancel.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        meridiemWheel = contentView.findViewById(R.id.wv_wm);
        hourWheel = contentView.findViewById(R.id.wheel_hour);
        minuteWheel = contentView.findViewById(R.id.wheel_minute);

        meridiemAdapter = new DateWheelAdapter();
        // The date wheel starts at the position the adapter reports for the current moment.
        int index = meridiemAdapter.indexOf(new Date());
        meridiemWheel.setAdapter(meridiemAdapter);
        meridiemWheel.setCurrentItem(index);

        hourAdapter = new HourWheelAdapter();
        hourWheel.setAdapter(hourAdapter);


        Calendar now = Calendar.getInstance();


        minuteAdapter = new MinutePickerAdapter();
        minuteWheel.setAdapter(minuteAdapter);

        int hourNow = now.get(Calendar.HOUR_OF_DAY);
        int minuteNow = now.get(Calendar.MINUTE);
        Logger2.log("hourAndMinuteNow", "hour=" + hourNow + "/minute=" + minuteNow);

        // The current hour and minute are used directly as wheel positions. On confirm, the values
        // are read back through getHour and getMinute for the selected position.
        if (hourNow < 24) {
            hourWheel.setCurrentItem(hourNow);
        }
        if (minuteNow < 60) {
            minuteWheel.setCurrentItem(minuteNow);
        }

        Logger2.log("hourAndMinuteNow", "now=" + isNow + "/index=" + index);
        // Runs after the current-time preselection so that, when isNow is set, both wheels show
        // the current hour and minute.
        if (isNow) {
            hourWheel.setCurrentItem(hourNow);
            minuteWheel.setCurrentItem(minuteNow);
        }

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    // The day comes from the time of the selected DateItem, and the hour and
                    // minute from their adapters. Seconds and milliseconds are zeroed so the
                    // result is exact to the minute and compares evenly with the stored bound.
                    DateItem item = meridiemAdapter.getDateItem(meridiemWheel.getCurrentItem());
                    Calendar appCalendar = Calendar.getInstance();
                    appCalendar.setTime(item.time);
                    appCalendar.set(Calendar.HOUR_OF_DAY, hourAdapter.getHour(hourWheel.getCurrentItem()));
                    appCalendar.set(Calendar.MINUTE, minuteAdapter.getMinute(minuteWheel.getCurrentItem()));
                    appCalendar.set(Calendar.SECOND, 0);
                    appCalendar.set(Calendar.MILLISECOND, 0);
                    item.time = appCalendar.getTime();

                    // The start time must not be later than the end time
                    if (startMode) {
                        // Example: with endTime at 10:30, a start of 10:30 passes because equality
                        // is allowed. A start of 10:31 shows the toast and returns before dismiss.
                        // A null on either side skips the check.
                        if (item.time == null || endTime == null || endTime.getTime()>=item.time.getTime()) {
                            startTime = item.time;
                        } else {
                            ToastUtils.showDeduped(context, "开始时间不能大于结束时间");
                            return;
                        }
                    } else {
                        if (startTime == null || item.time == null || item.time.getTime() >= startTime.getTime()) {
                            endTime = item.time;
                        } else {
                            ToastUtils.showDeduped(context, "开始时间不能大于结束时间");
                            return;
                        }
                    }
                    String str = DateUtils2.formatWithPattern(item.time, "yyyy-MM-dd") + meridiemAdapter.getWeekdayText(item.time) + " " +
                            DateUtils2.formatWithPattern(item.time, "HH:mm");
                    // The listener receives the full Date but only its HH:mm text.
                    String timeText = DateUtils2.formatWithPattern(item.time, "HH:mm");
                    listener.onTimeSelected(item.time, timeText);

                }
                // Also reached when no listener is set, so confirm then just closes without any
                // order check.
                dismiss();
            }
        });
    }

    private void animateIn() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_up);
        windowLayout.startAnimation(animation);

    }

    @Override
    public void dismiss() {
        // The base window closes only in onAnimationEnd, so the popup stays visible until the exit
        // animation finishes.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_selector_out);
        windowLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TimePickerPopup.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setListener(TimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface TimeSelectedListener {
        /**
         * in is the composed date and display is its HH:mm text.
         */
        void onTimeSelected(Date in, String display);
    }
}
