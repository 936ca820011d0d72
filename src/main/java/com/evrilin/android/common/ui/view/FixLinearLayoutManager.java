/*
 * Wraps LinearLayoutManager so that exceptions from scrolling and layout are logged through
 * Logger2 rather than thrown. It also adds a switch that turns off scrolling in both directions at
 * once.
 */
package com.evrilin.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.android.common.utils.Logger2;

public class FixLinearLayoutManager extends LinearLayoutManager {
    public FixLinearLayoutManager(Context context) {
        super(context);
    }

    public FixLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FixLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            Logger2.logError(FixLinearLayoutManager.class, e);
        }
        // A caught exception yields 0, meaning no distance was consumed by this scroll step.
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int result = 0;
        try {
            result = super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            Logger2.logError(FixLinearLayoutManager.class, e);
        }
        return result;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger2.logError(FixLinearLayoutManager.class, e);
        }
    }


    /**
     * Starts true. When false, both canScroll methods return false whatever the orientation, so
     * RecyclerView treats the list as not scrollable.
     */
    private boolean mCanScrolled = true;

    @Override
    public boolean canScrollHorizontally() {
        // Both conditions must hold: the orientation allows this direction, and the switch is on.
        return super.canScrollHorizontally() && mCanScrolled;
    }

    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically() && mCanScrolled;
    }

    public void setmCanScrolled(boolean mCanScrolled) {
        this.mCanScrolled = mCanScrolled;
    }
}
