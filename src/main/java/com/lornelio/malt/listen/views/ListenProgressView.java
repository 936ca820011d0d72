/*
 * Draws playback progress as a filled pie wedge that starts at twelve o'clock and sweeps clockwise
 * in proportion to a 0-to-1 progress value, filling the view's measured bounds.
 */
package com.lornelio.malt.listen.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lornelio.malt.listen.R;

public class ListenProgressView extends View {

    private Paint paint;

    private int viewWidth;
    private int viewHeight;

    private float centerX;

    private float sweepAngle;

    public ListenProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void setProgress(float progress) {
        // Maps the fraction to degrees, so 0.5 gives 180; invalidate then triggers a redraw with
        // the new angle.
        sweepAngle = (progress) * 360f;
        invalidate();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.color_ffbd29));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the measured sizes for onDraw, which uses them as the arc's bounds.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        centerX = viewWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF circleRect = new RectF(0, 0, viewWidth, viewHeight);
        // A start of -90 degrees places the beginning at the top, and useCenter true joins the arc
        // to the centre to form a filled wedge.
        canvas.drawArc(circleRect, -90, sweepAngle, true, paint);
    }
}
