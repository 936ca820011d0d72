/*
 * Bottom popup for picking a future publish date and time from three wheels: a date list, an hour
 * list and a minute list. The constructor builds the wheels, preselects today with the current
 * hour and the minute one minute ahead, and plays the slide-up animation. Confirming merges the
 * three selections into one Date. A time already past is refused and the wheels are reset;
 * otherwise the Date and a display string go to the listener. Every close path goes through
 * dismiss, which waits for the exit animation before really closing.
 */
package com.ixderia.notice.publish.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aitangba.pickdatetime.view.WheelView;
import com.lornelio.malt.ui.leave.view.DateWheelAdapter;
import com.lornelio.malt.ui.leave.view.adapter.HourWheelAdapter;
import com.lornelio.malt.ui.leave.view.adapter.MinuteWheelAdapter;
import com.lornelio.malt.ui.leave.view.bean.DateItem;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.views.BasePopupWindow;
import com.ixderia.notice.R;

import java.util.Calendar;
import java.util.Date;

public class TimePickerPopup extends BasePopupWindow {
    private FrameLayout rootView;
    private LinearLayout windowView;
    private WheelView dateWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private DateWheelAdapter dateAdapter;
    private HourWheelAdapter hourAdapter;
    private MinuteWheelAdapter minuteAdapter;
    /**
     * Receiver of the confirmed time; while it is null, confirm only closes the popup.
     */
    OnTimeSelectListener listener;
    /**
     * One minute in milliseconds, added to now when preselecting the minute so the default pick
     * lies ahead of the current time, e.g. at 14:25 the minute wheel starts on index 26.
     */
    private long offsetMillis = 1000 * 60;

    /**
     * Interface for selection callback.
     */
    public interface OnTimeSelectListener {
         void onTimeSelected(Date selectTime, String value);
    }

    public TimePickerPopup(Context context, View target) {
        super(context, target);
        initViews();
        playEnterAnimation();

    }

    public void show() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_up);
        windowView.startAnimation(animation);
    }

    private void initViews() {
        rootView = contentView.findViewById(R.id.root);
        windowView = contentView.findViewById(R.id.window);
        rootView.setOnClickListener(this::onRootClick);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        dateWheel = contentView.findViewById(R.id.wv_wm);
        hourWheel = contentView.findViewById(R.id.wheel_hour);
        minuteWheel = contentView.findViewById(R.id.wheel_minute);
        dateAdapter = new DateWheelAdapter();
        // Wheel positions are worked out before the adapters are attached; the hour and minute
        // values are used directly as wheel indexes, so at 14:25 the hour wheel starts on index
        // 14.
        int datePosition = dateAdapter.indexOf(new Date());
        int hour = getHour(new Date());
        int minute = getMinute(new Date(System.currentTimeMillis() + offsetMillis));
        dateWheel.setAdapter(dateAdapter);
        dateWheel.setCurrentItem(datePosition);
        hourAdapter = new HourWheelAdapter();
        hourWheel.setAdapter(hourAdapter);
        minuteAdapter = new MinuteWheelAdapter(1, 60);
        minuteWheel.setAdapter(minuteAdapter);
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
    }


    private void onRootClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            // The adapter item's time supplies the day, its hour and minute fields are overwritten
            // from the wheels, and the result is written back into that same item.
            DateItem dateItem = dateAdapter.getDateItem(dateWheel.getCurrentItem());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateItem.time);
            calendar.set(Calendar.HOUR_OF_DAY, hourAdapter.getHour(hourWheel.getCurrentItem()));
            calendar.set(Calendar.MINUTE, minuteAdapter.getMinute(minuteWheel.getCurrentItem()));
            dateItem.time = calendar.getTime();
            // A past time is refused: a toast is shown, the wheels jump back to the first date
            // with the current hour and the next minute, and the popup stays open.
            if (dateItem.time.getTime() < System.currentTimeMillis()) {
                ToastUtils.showDeduped(context, "发布时间不能小于当前时间");
                dateWheel.setCurrentItem(0);
                hourWheel.setCurrentItem(getHour(new Date()));
                minuteWheel.setCurrentItem(getMinute(new Date(System.currentTimeMillis() + offsetMillis)));
                return;
            }
            // Display text is the date, the weekday text from the adapter, a space and the 24-hour
            // time.
            String select = DateUtils2.formatWithPattern(dateItem.time, "yyyy-MM-dd") + dateAdapter.getWeekdayText(dateItem.time) + " " +
                    DateUtils2.formatWithPattern(dateItem.time, "HH:mm");
            listener.onTimeSelected(dateItem.time, select);
        }

        dismiss();
    }

    private int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    private int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    private void playEnterAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_up);
        windowView.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        // The exit animation runs first and the real close happens in onAnimationEnd, so the popup
        // stays visible until the animation finishes.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_selector_out);
        windowView.startAnimation(animation);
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

    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }
}
