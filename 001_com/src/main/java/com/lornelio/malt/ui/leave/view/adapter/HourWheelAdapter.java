package com.lornelio.malt.ui.leave.view.adapter;

import com.aitangba.pickdatetime.a.b;

/**
 * Index i always holds hour i, so index and hour are interchangeable.
 */
public class HourWheelAdapter extends b {

    public HourWheelAdapter() {
        initHours();
    }

    @Override
    public String a(int index) {
        return String.valueOf(a.get(index)) + "时";
    }

    public int getHour(int index) {
        return a.get(index);
    }

    private void initHours() {
        a.clear();
        for(int i = 0; i < 24; i+=1) {
            a.add(i);
        }
    }
}
