// Stand-in for PickDateTime (com.aitangba.pickdatetime, aitangba, JitPack only, not served by the registry):
// the items of one wheel: a list of numbers and the text shown for each.
package com.aitangba.pickdatetime.adapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter {
    protected final List<Integer> data = new ArrayList<>();

    public int getItemsCount() {
        return data.size();
    }

    public int getValue(int index) {
        return data.get(index);
    }

    public int indexOf(int value) {
        return data.indexOf(value);
    }

    /** the text shown for the item at index */
    public abstract String getItem(int index);
}
