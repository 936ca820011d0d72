package com.lornelio.malt.ui.leave.view.adapter;

import com.aitangba.pickdatetime.adapter.BaseWheelAdapter;

public class MinuteWheelAdapter extends BaseWheelAdapter {

    /**
     * Static, so every instance shares it: constructing with a different step relabels all
     * existing minute wheels.
     */
    public static int step = 5;

    public MinuteWheelAdapter() {
        initMinutes();
    }

    public MinuteWheelAdapter(int step, int size) {
        setRange(step, size);
    }

    @Override
    public String getItem(int index) {
        // Stored values are step counts, e.g. index 3 with step 5 gives "15分".
        return String.valueOf(data.get(index) * step) + "分";
    }

    public int getMinute(int index) {
        return data.get(index) * step;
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
        data.clear();
        for(int i = 0; i < size; i+=1) {
            data.add(i);
        }
    }
}
