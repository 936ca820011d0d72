package com.valratec.android.common.view.flowlayout;

import android.view.View;

import com.evrilin.android.common.ui.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the views of a DoobyFlowLayout, one per item of its list.
 */
public abstract class FlowLayoutAdapter<T> {

    private final List<T> mItems;
    private DoobyFlowLayout mFlowLayout;

    public FlowLayoutAdapter(List<T> items) {
        mItems = items != null ? items : new ArrayList<T>();
    }

    public int getCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the layout's views from the list. */
    public void notifyDataChanged() {
        if (mFlowLayout != null) {
            mFlowLayout.rebuild();
        }
    }

    void attach(DoobyFlowLayout flowLayout) {
        mFlowLayout = flowLayout;
    }
}
