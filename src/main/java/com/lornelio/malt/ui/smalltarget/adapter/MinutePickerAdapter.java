/*
 * Supplies a wheel picker with the sixty minute values 0 to 59; getItem shows the value at an
 * index with a fixed text suffix, while getMinute returns the bare number for the same index.
 */
package com.lornelio.malt.ui.smalltarget.adapter;

import com.aitangba.pickdatetime.adapter.BaseWheelAdapter;

public class MinutePickerAdapter extends BaseWheelAdapter {

    public MinutePickerAdapter() {
        super();
        fillMinutes();
    }

    private void fillMinutes() {
        data.clear();
        for (int i = 0; i < 60; i++) {
            data.add(i);
        }
    }

    @Override
    public String getItem(int index) {
        return data.get(index) * 1 + "\u5206";
    }

    public int getMinute(int index) {
        return data.get(index) * 1;
    }
}
