/*
 * Pull-to-refresh material header that shifts the drag offset passed to its superclass by a
 * configurable top padding in pixels, so the spinner tracks a position lower by that amount. When
 * the shifted offset equals the padding, meaning the raw offset is zero, the inherited circle view
 * is animated to scale zero to hide it.
 */
package com.lornelio.malt.tabs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.scwang.smartrefresh.header.MaterialHeader;

public class PaddingTopMaterialHeader extends MaterialHeader {
    /**
     * Defaults to 0 until setPaddingTop is called, in which case onMoving behaves like the
     * superclass except for the hide step.
     */
    protected int paddingTop;

    public PaddingTopMaterialHeader(Context context) {
        super(context);
    }

    public PaddingTopMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaddingTopMaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        int newOffset = paddingTop+offset;
        super.onMoving(isDragging, percent, newOffset, height, maxDragHeight);
        Log.d("PaddingTopMaterialHeader", "isDragging=" + isDragging + ", percent=" + percent + ", height=" + height + ", maxDragHeight=" + maxDragHeight + ", offset=" + newOffset + ", mPaddingTop=" +paddingTop);
        // True only when offset is 0. For example, with paddingTop 100 and offset 0, newOffset is
        // 100 and the circle is scaled down to hide.
        if (newOffset == paddingTop) {
            if (mCircleView != null) {
                Log.d("PaddingTopMaterialHeader", "mCircleView.hide");
                mCircleView.animate().scaleX(0).scaleY(0);
            }
        }
    }
}
