/*
 * Draws one dashed line through the middle of the view, horizontally or vertically. The gap, dash
 * length, thickness, color and orientation come from XML attributes.
 */
package com.valratec.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.valratec.android.common.R;

/**
 * 一条虚线
 */
public class DividerView extends View {


    /**
     * Values of the divider_orientation attribute. Any value other than HORIZONTAL draws a
     * vertical line.
     */
    public static int HORIZONTAL = 0;
    public static int VERTICAL = 1;

    private Paint paint;
    private int orientation;

    public DividerView(Context context) {
        this(context, null);
    }


    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dashGap, dashLength, dashColor, dashWidth;
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        try {
            // The defaults are raw pixel counts: a 5 px gap, 5 px dashes, 3 px thickness, black
            // and horizontal.
            dashGap = ta.getDimensionPixelSize(R.styleable.DividerView_dashGap, 5);
            dashLength = ta.getDimensionPixelSize(R.styleable.DividerView_dashLength, 5);
            dashWidth = ta.getDimensionPixelSize(R.styleable.DividerView_dashThickness, 3);
            dashColor = ta.getColor(R.styleable.DividerView_divider_line_color, Color.BLACK);

            orientation = ta.getInt(R.styleable.DividerView_divider_orientation, HORIZONTAL);
        } finally {
            ta.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(dashColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dashWidth);
        // Intervals are the dash and then the gap, with phase 0. On a 100 px wide view with the
        // defaults, this draws 10 dashes at 0–5, 10–15 and so on up to 90–95.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    /**
     * Changes the dash color and redraws. The view background is not touched.
     */
    public void setBgColor(@NonNull int dashColor) {
        paint.setColor(dashColor);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        if (orientation == HORIZONTAL) {
            float midlleY = getHeight() * 0.5f;
            canvas.drawLine(0, midlleY, getWidth(), midlleY, paint);
        } else {
            float midlleX = getWidth() * 0.5f;
            canvas.drawLine(midlleX, 0, midlleX, getHeight(), paint);
        }


    }


}
