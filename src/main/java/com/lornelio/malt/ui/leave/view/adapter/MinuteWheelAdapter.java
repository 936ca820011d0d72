package com.lornelio.malt.ui.leave.view.adapter;

import com.aitangba.pickdatetime.adapter.BaseWheelAdapter;

public class MinuteWheelAdapter extends BaseWheelAdapter {

    /**
     * Static, so it holds the step of the most recently constructed wheel with a custom step;
     * each wheel labels its minutes with its own step.
     */
    public static int step = 5;

    private int minuteStep = 5;

    public MinuteWheelAdapter() {
        initMinutes();
    }

    public MinuteWheelAdapter(int step, int size) {
        setRange(step, size);
    }

    @Override
    public String getItem(int index) {
        // Stored values are step counts, e.g. index 3 with step 5 gives "15分".
        return String.valueOf(data.get(index) * minuteStep) + "分";
    }

    public int getMinute(int index) {
        return data.get(index) * minuteStep;
    }

    /**
     * Twelve entries with the default step 5 cover 0 to 55 minutes.
     */
    private void initMinutes() {
        data.clear();
        for(int i = 0; i < 12; i+=1) {
            data.add(i);
        }
    }

    private void setRange(int step, int size) {
        MinuteWheelAdapter.step = step;
        this.minuteStep = step;
        data.clear();
        for(int i = 0; i < size; i+=1) {
            data.add(i);
        }
    }
}
