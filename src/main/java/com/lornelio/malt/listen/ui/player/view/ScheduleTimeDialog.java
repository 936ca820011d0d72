package com.lornelio.malt.listen.ui.player.view;

import android.content.Context;

/**
 * The sleep timer as the "gratified listen" screen opens it: the same choices as
 * {@link SleepTimerDialog}, which sets the timer; the screen hears which one was chosen.
 */
public class ScheduleTimeDialog {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int type, long time);
    }

    private final SleepTimerDialog dialog;
    private OnTimeSelectedListener listener;

    public ScheduleTimeDialog(Context context) {
        dialog = new SleepTimerDialog(context);
        dialog.setTimeSelectedListener((selectPosition, time) -> {
            if (listener != null) {
                listener.onTimeSelected(selectPosition, time);
            }
        });
    }

    public void showDialog() {
        dialog.show();
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }
}
