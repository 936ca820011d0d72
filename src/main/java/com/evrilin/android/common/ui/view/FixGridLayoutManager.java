/*
 * GridLayoutManager that catches any exception thrown while scrolling or laying out children and
 * logs it through Logger2, so the exception does not propagate to RecyclerView.
 */
package com.evrilin.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.android.common.utils.Logger2;

public class FixGridLayoutManager extends GridLayoutManager {
    public FixGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FixGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FixGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            Logger2.logError(FixGridLayoutManager.class, e);
        }
        // A failed scroll reports 0 pixels consumed, so RecyclerView treats it as no movement.
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int result = 0;
        try {
            result = super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            Logger2.logError(FixGridLayoutManager.class, e);
        }
        return result;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If layout throws, the error is logged and the pass ends with whatever state the
            // superclass had reached, since nothing is rolled back.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger2.logError(FixGridLayoutManager.class, e);
        }
    }
}
