/*
 * Turns each scroll of the list into absolute offsets. After RecyclerView has handled the scroll,
 * the current horizontal and vertical offsets are read and passed on together with the ones from
 * the previous scroll.
 */
package com.lornelio.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports its scroll offset in pixels (like a ScrollView does), so the frame
 * strips can turn the scrolled distance into a time.
 */
public class ObservableRecycleView extends RecyclerView {

    public interface OnScrollChangeListener {
        void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollChangeListener mListener;
    /**
     * Offsets of the last scroll, 0 before the first one. They are updated even when no listener
     * is set, so a listener added later still gets correct old values.
     */
    private int mLastX;
    private int mLastY;

    public ObservableRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public ObservableRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollChangeListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        int x = computeHorizontalScrollOffset();
        int y = computeVerticalScrollOffset();
        if (mListener != null) {
            // Example: from offset 0, a scroll of 30 pixels to the right reports scrollX 30,
            // scrollY 0, oldScrollX 0 and oldScrollY 0.
            mListener.onScrollChanged(this, x, y, mLastX, mLastY);
        }
        mLastX = x;
        mLastY = y;
    }
}
