/*
 * Keeps a RelativeLayout at a fixed width-to-height ratio, 16:9 unless changed. onMeasure first
 * measures normally and leaves the result alone if it is within 1% of the ratio. Otherwise it
 * derives one side from the other according to the parent's measure modes and measures again with
 * both sides exact.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AspectRatioRelativeLayout extends RelativeLayout {
    private float aspectRatio = 16f/9f;

    public AspectRatioRelativeLayout(Context context) {
        super(context);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests layout only when the ratio actually changes.
     */
    public void setAspectRatio(float aspectRatio){
        if (this.aspectRatio != aspectRatio){
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of zero turns the adjustment off.
        if (aspectRatio == 0){
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        float viewRatio = (float)width / (float)height;
        // Example: 1080 by 720 gives a view ratio of 1.5, and 1.778 / 1.5 - 1 is about 0.185, well
        // past the 1% tolerance.
        float sizeChangeRatio = aspectRatio / viewRatio -1;
        if (Math.abs(sizeChangeRatio) <= 0.01f){
            return;
        }

        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);

        // When both modes match, the side that is too long is shortened: 1080 by 720 becomes 1080
        // by 607, while a box that is too wide keeps its height and narrows.
        if (widthMeasureMode == MeasureSpec.AT_MOST && heightMeasureMode == MeasureSpec.AT_MOST
                || widthMeasureMode == MeasureSpec.EXACTLY && heightMeasureMode == MeasureSpec.EXACTLY){
            //如果宽高都是计算出来的，根据比例大的那一个优先
            if (sizeChangeRatio > 0){
                height = (int)((float)width / aspectRatio);
            } else {
                width = (int)((float)height * aspectRatio);
            }
        } else if (widthMeasureMode == MeasureSpec.EXACTLY
                || heightMeasureMode == MeasureSpec.UNSPECIFIED && widthMeasureMode == MeasureSpec.AT_MOST) {
            //如果宽度是固定了，或者明确是直接根据宽度计算高度
            height = (int)((float)width / aspectRatio);
        } else if (heightMeasureMode == MeasureSpec.EXACTLY
                || widthMeasureMode == MeasureSpec.UNSPECIFIED && heightMeasureMode == MeasureSpec.AT_MOST) {
            //如果高度是固定了，或者明确是直接根据高度计算宽度
            width = (int)((float)height * aspectRatio);

        } else {
            //其他情况不处理
            return;
        }

        // The second pass uses EXACTLY specs so the children are measured at the adjusted size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
