/*
 * Caps the list's height. When a positive maximum is set, measuring passes an at-most spec of that
 * size in place of the parent's height spec, so the list can grow with its content only up to that
 * cap.
 */
package com.lornelio.malt.biz.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Height cap in pixels. A value of 0 or less leaves measuring unchanged.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With a cap of 600, the height spec becomes AT_MOST 600 whatever the parent passed.
        // setMaxHeight only stores the value, so it applies on the next measure pass.
        super.onMeasure(widthSpec, mMaxHeight > 0?MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST):heightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }
}
