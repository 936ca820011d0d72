/*
 * Supplies a picker wheel with the 24 hours 0 to 23, labelled with the 时 suffix; because item i
 * stores i, getHour returns the index itself.
 */
package com.lornelio.malt.ui.leave.view.adapter;

import com.aitangba.pickdatetime.adapter.BaseWheelAdapter;

public class HourWheelAdapter extends BaseWheelAdapter {

    public HourWheelAdapter() {
        initHours();
    }

    @Override
    public String getItem(int index) {
        return String.valueOf(data.get(index)) + "时";
    }

    public int getHour(int index) {
        return data.get(index);
    }

    private void initHours() {
        data.clear();
        for(int i = 0; i < 24; i+=1) {
            data.add(i);
        }
    }
}
