/*
 * ImageView with the same square measuring as SquareImageView that also clears its drawable when
 * it is detached from the window.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareRecyclableImageView extends AppCompatImageView {

    public SquareRecyclableImageView(Context context) {
        super(context);
    }

    public SquareRecyclableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRecyclableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // 宽度已经指定，但是高度没有指定/没有固定的值，则以宽度为准
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width;

            // 宽度固定的情况，再次判断高度特殊的测量模式--如果设置了最大高度，则高度不超过最大高度
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
                height = Math.min(height, heightSpecSize);
            }
            setMeasuredDimension(width, height);
        } else {
            // 在其他模式下，保留原有计算方式
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Dropping the drawable releases this view's reference to the image; a view attached again
     * stays empty until an image is set anew.
     */
    @Override protected void onDetachedFromWindow() {
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }
}
