package com.lornelio.malt.ui.smalltarget.adapter;

import com.aitangba.pickdatetime.a.b;

public class MinutePickerAdapter extends b {

    public MinutePickerAdapter() {
        super();
        fillMinutes();
    }

    /**
     * Clears the list and fills it with minutes 0 through 59, so each index equals its minute.
     */
    private void fillMinutes() {
        this.a.clear();
        for (int i = 0; i < 60; i++) {
            this.a.add(i);
        }
    }

    /**
     * Label is the minute value followed by a fixed suffix character.
     */
    @Override
    public String a(int index) {
        return this.a.get(index) * 1 + "\u5206";
    }

    public int getMinute(int index) {
        return this.a.get(index) * 1;
    }
}
