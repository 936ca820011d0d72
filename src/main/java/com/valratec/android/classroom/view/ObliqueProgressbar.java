/*
 * Draws a progress bar as a row of slanted strokes whose extent grows with the progress fraction.
 * The constructor converts fixed dp sizes to pixels once. setProgress stores the fraction and
 * invalidates the view, and onDraw then lays strokes stepSpacing apart up to totalWidth times
 * progress.
 */
package com.valratec.android.classroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrilin.android.common.utils.DisplayUtils;

public class ObliqueProgressbar extends View {

    private Paint paint = new Paint();

    private float totalWidth = 0;//总的宽度
    /**
     * Fraction of totalWidth to fill, used as a plain multiplier without clamping; zero makes
     * onDraw draw nothing.
     */
    private float progress;//当前进度
    private float bottomOffset = 0;//底部向下延伸量
    private float topOffset = 0;//顶部向上延伸量
    private float stepSpacing = 0;//斜线之间的间距

    public ObliqueProgressbar(Context context) {
        this(context, null);
    }

    public ObliqueProgressbar(Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObliqueProgressbar(Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FFDA71"));
        paint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 2.0F));
        bottomOffset = DisplayUtils.dpToPx(getContext(), 6.0F);
        topOffset = DisplayUtils.dpToPx(getContext(), 2.0F);
        stepSpacing = DisplayUtils.dpToPx(getContext(), 10.0F);
        totalWidth = DisplayUtils.dpToPx(getContext(), 176.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress == 0){
            return;
        }
        // Pixel extent of the strokes; for example, width 0.5 of 300 px gives 150.
        int width = (int) (totalWidth * progress);
        for (int i = 0; i < width; i += stepSpacing) {
            // Each stroke's upper end sits one step to the left, so the step at x = 0 is skipped;
            // with 30 px spacing and width 100, i runs 0, 30, 60, 90, and only 30, 60 and 90 are
            // drawn.
            if (i - stepSpacing < 0){
                continue;
            }
            // The ends reach bottomOffset below the view and topOffset above it, so each stroke
            // crosses the full height.
            canvas.drawLine(i, getHeight() + bottomOffset, i - stepSpacing, -topOffset, paint);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
