/*
 * A RecyclerView whose height can be capped at runtime. When a positive cap is set, the parent's
 * height spec is swapped for an AT_MOST spec of that size before the normal measure runs.
 */
package com.lornelio.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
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
        // Replaces whatever the parent asked for. With setMaxHeight(600), the view measures at
        // most 600px even if the parent allowed 1000px or gave an exact size. A cap of 0 or less
        // keeps the parent's spec.
        heightSpec = mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Only stores the value, which takes effect on the next measure pass; no relayout is requested
     * here.
     */
    public void setMaxHeight(int height) {
        this.mMaxHeight = height;
    }
}
