/*
 * Makes RecyclerView smooth scrolls finish with the target item 200 px past the start of the
 * visible area, instead of LinearSmoothScroller's usual alignment. smoothScrollToPosition builds a
 * FitScroller for the requested position and hands it to startSmoothScroll.
 */
package com.valratec.android.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.android.common.ui.view.FixLinearLayoutManager;

public class DoobyVideoInfoLayoutManager extends FixLinearLayoutManager {
    public DoobyVideoInfoLayoutManager(Context context) {
        super(context);
    }

    public DoobyVideoInfoLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public DoobyVideoInfoLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        FitScroller mFitScroller = new FitScroller(recyclerView.getContext());
        mFitScroller.setTargetPosition(position);
        startSmoothScroll(mFitScroller);
    }

    private static class FitScroller extends LinearSmoothScroller {
        FitScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores snapPreference and boxEnd: the delta moves the view so its start lands at
            // boxStart + 200. For viewStart 500 and boxStart 0 this returns -300, leaving the
            // start at 200.
            return boxStart - viewStart + 200;
        }
    }
}
