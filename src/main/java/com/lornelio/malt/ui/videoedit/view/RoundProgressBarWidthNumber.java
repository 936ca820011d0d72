/*
 * The constructor fixes the ring size and the three paints once, sets a determinate range of 0 to
 * 100 and removes the progress drawable, so only onDraw paints the widget. onMeasure asks for a 56
 * dp square plus padding, and onDraw works out ring, arc and text from getProgress() and getMax()
 * on every draw.
 */
package com.lornelio.malt.ui.videoedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Round progress of the video processing dialogs: a grey ring, a white arc for the progress so
 * far and the percentage in the middle. Progress runs from 0 to getMax() (100 by default).
 */
public class RoundProgressBarWidthNumber extends ProgressBar {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int ringWidth;
    private final int diameter;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are converted from dp once, at the density of the current display.
        ringWidth = dp(3);
        diameter = dp(56);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.parseColor("#66FFFFFF"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(ringWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        setMax(100);
        setIndeterminate(false);
        setProgressDrawable(null);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = diameter + getPaddingLeft() + getPaddingRight();
        // resolveSize grants the wanted size unless the parent's spec is smaller or exact.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is reduced by the whole stroke width, so the half of the stroke that lies
        // outside the circle stays inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // Prevents a division by zero when max is 0 or below.
        int max = Math.max(getMax(), 1);
        // Starts at the top (-90 degrees) and sweeps clockwise: progress 25 of 100 draws 90
        // degrees.
        canvas.drawArc(oval, -90, 360f * getProgress() / max, false, arcPaint);
        // Integer percentage, truncated: progress 37 of max 120 shows 30%.
        String text = (getProgress() * 100 / max) + "%";
        // Moving the baseline by half of ascent plus descent centres the text vertically on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
