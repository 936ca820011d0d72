/*
 * Lays out one child view per adapter item and rebuilds all children whenever the adapter is set
 * or calls notifyDataChanged. setAdapter attaches the layout to the adapter, which lets that
 * adapter trigger rebuild later.
 */
package com.valratec.android.common.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.evrilin.android.common.ui.view.flowlayout.FlowLayout;

/**
 * A FlowLayout filled from a FlowLayoutAdapter: setting the adapter replaces the children with one
 * view per item.
 */
public class DoobyFlowLayout extends FlowLayout {

    private FlowLayoutAdapter<?> mAdapter;

    public DoobyFlowLayout(Context context) {
        super(context);
    }

    public DoobyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoobyFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlowLayoutAdapter<?> adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        rebuild();
    }

    public FlowLayoutAdapter<?> getAdapter() {
        return mAdapter;
    }

    void rebuild() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        // Each rebuild asks the adapter again for every item's view, in list order.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(viewAt(mAdapter, i));
        }
    }

    /**
     * The type parameter ties getItem's result to getView's argument, which a FlowLayoutAdapter<?>
     * alone cannot do.
     */
    private <T> android.view.View viewAt(FlowLayoutAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
