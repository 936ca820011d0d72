/*
 * Counts down a days, hours, minutes and seconds display once per second. startCountDown splits
 * the given milliseconds into the four fields with computeRemaining, shows them and schedules
 * tickRunnable. tickRunnable lowers the fields by one second with tick, redraws them through
 * refreshViews and reschedules itself until all four are zero. refreshViews reports each redraw to
 * the callback and calls onFinish when the display reaches zero.
 */
package com.lornelio.malt.live_biz.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.live_biz.R;

import java.util.Date;

public class LiveCountDownView extends LinearLayout {
    private Date targetDate = null;
    //创建当前任务的handler
    private Handler handler = new Handler();
    private TextView tvDays;
    private TextView tvHours;
    private TextView tvMinutes;
    private TextView tvSeconds;
    private TextView tvDaysTitle;
    private TextView tvHoursTitle;
    private TextView tvMinutesTitle;
    private TextView tvSecondsTitle;
    /**
     * Optional; it must be set before startCountDown to receive the first onTick.
     */
    private CountDownCallback callback;

    /**
     * Display values shared by computeRemaining, which fills them, and tick, which lowers them in
     * place.
     */
    private long seconds;
    private long minutes;
    private long hours;
    private long days;
    /**
     * Only read by computeRemaining; it is not decremented as time passes.
     */
    private long remainingMillis;

    //创建一个任务（任务内再次判断时间剩余时间）
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Ticking before the redraw means the value shown one second after start is already
            // one second lower.
            tick();
            refreshViews();
            //一秒后再次执行当前任务
            if (seconds != 0 || minutes != 0 || hours != 0 || days != 0) {
                handler.postDelayed(tickRunnable, 1000);
            }
        }
    };


    public LiveCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.inlude_live_count_down, this);
        tvDays = findViewById(R.id.tv_days);
        tvDaysTitle = findViewById(R.id.tv_days_title);
        tvHours = findViewById(R.id.tv_hours);
        tvHoursTitle = findViewById(R.id.tv_hours_title);
        tvMinutes = findViewById(R.id.tv_minutes);
        tvMinutesTitle = findViewById(R.id.tv_minutes_title);
        tvSeconds = findViewById(R.id.tv_seconds);
        tvSecondsTitle = findViewById(R.id.tv_seconds_title);
    }

    public void setCountDownCallBack(CountDownCallback callback) {
        this.callback = callback;
    }


    /**
     * Units are sp, the default of TextView.setTextSize(float); the digits and the unit titles all
     * get the same size.
     */
    public void setTextSize(int textSize) {
        tvDays.setTextSize(textSize);
        tvDaysTitle.setTextSize(textSize);
        tvHours.setTextSize(textSize);
        tvHoursTitle.setTextSize(textSize);
        tvMinutes.setTextSize(textSize);
        tvMinutesTitle.setTextSize(textSize);
        tvSeconds.setTextSize(textSize);
        tvSecondsTitle.setTextSize(textSize);
    }
    public void setTextColor(int textColor) {
        tvDays.setTextColor(textColor);
        tvDaysTitle.setTextColor(textColor);
        tvHours.setTextColor(textColor);
        tvHoursTitle.setTextColor(textColor);
        tvMinutes.setTextColor(textColor);
        tvMinutesTitle.setTextColor(textColor);
        tvSeconds.setTextColor(textColor);
        tvSecondsTitle.setTextColor(textColor);
    }

    private String addzero(long time) {
        if (time >= 10) {
            // Pads single digits, so 7 becomes "07" and 12 stays "12".
            return time + "";
        } else {
            return "0" + time;
        }
    }
    private void tick() {
        // Borrowing example: 1 day 00:00:00 becomes 0 days 23:59:59, since each field that drops
        // below zero wraps and takes one from the next larger field.
        seconds--;
        if (seconds < 0) {
            minutes--;
            seconds = 59;

            if (minutes < 0) {
                minutes = 59;
                hours--;

                if (hours < 0) {
                    hours = 23;
                    days--;

                    if (days < 0) {
                        // Once days would go below zero, the whole display is pinned at zero, so
                        // tick never produces negative values.
                        days = 0;
                        hours = 0;
                        minutes = 0;
                        seconds = 0;
                    }
                }
            }
        }
    }

    public void startCountDown(long remainingMillis) {
        this.remainingMillis = remainingMillis;
        computeRemaining();
        refreshViews();
        if (handler != null) {
            // Removing any queued tick first means a second call restarts the count rather than
            // running two ticks per second.
            handler.removeCallbacks(tickRunnable);
            // A zero or sub-second input posts nothing; refreshViews has already called onFinish.
            if (seconds != 0 || minutes != 0 || hours != 0 || days != 0) {
                handler.postDelayed(tickRunnable, 1000);
            }
        }
    }
    public void stopCountDown() {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    private void refreshViews() {
        tvDays.setText(addzero(days));
        tvHours.setText(addzero(hours));
        tvMinutes.setText(addzero(minutes));
        tvSeconds.setText(addzero(seconds));
        // onTick fires on every redraw, including the first one from startCountDown and the final
        // zero.
        if (callback != null) {
            callback.onTick();
        }

        if (seconds == 0 && days == 0 && hours == 0 && minutes == 0) {
            handler.removeCallbacks(tickRunnable);
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    public void computeRemaining() {
        // Example: 90061000 ms gives 90061 s and 25 whole hours, so 1 day, 1 hour, 1 minute (1501
        // % 60) and 1 second; leftover milliseconds are dropped.
        long remain = remainingMillis / 1000; //计算相差的秒数
        long hour = remain / 3600;
        days = hour / 24;
        hours = hour % 24;
        minutes = remain / 60 % 60;
        seconds = remain % 60;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the pending tick, and nothing restarts it until startCountDown is called
        // again.
        handler.removeCallbacksAndMessages(null);
    }

    public interface CountDownCallback {
        void onTick();
        void onFinish();
    }
}
