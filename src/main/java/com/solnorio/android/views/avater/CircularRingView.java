/*
 * Draws a single anti-aliased circular stroke whose colour runs as a linear gradient between two
 * configurable colours. The constructor reads stroke width and colours from XML attributes and
 * builds the paint. onMeasure picks the view size, onSizeChanged derives the radius, centre and
 * gradient shader from that size, and onDraw strokes the circle with them, so drawing relies on
 * onSizeChanged having run first.
 */
package com.solnorio.android.views.avater;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.solnorio.android.user.library.R;

public class CircularRingView extends View {
    private Context context;

    private int defaultSize;
    private float arcWidth;
    private int foreStartColor, foreEndColor;


    private Paint paint;
    private RectF arcRect;
    private Point center;

    private float radius;


    public CircularRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRing(context, attrs);
    }

    private void initRing(Context context, AttributeSet attrs) {
        this.context = context;
        // Preferred side length when the parent does not fix the size: 150dp, which is 300px at
        // density 2.
        defaultSize = dpToPx(this.context, 150);
        arcRect = new RectF();
        center = new Point();
        readAttributes(attrs);
        initPaint();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.CircularRingView);
        // getDimension returns its default as raw pixels, so an unset stroke is 4px at any
        // density; the colours fall back to fixed hex values.
        arcWidth = attrArray.getDimension(R.styleable.CircularRingView_arcWidth, 4);
        foreStartColor = attrArray.getColor(R.styleable.CircularRingView_foreStartColor, Color.parseColor("#FFBD29"));
        foreEndColor = attrArray.getColor(R.styleable.CircularRingView_foreEndColcor, Color.parseColor("#FC5855"));

        attrArray.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The super result is overwritten, and each axis is resolved on its own by measureSize, so
        // the view can be non-square; onSizeChanged then uses the smaller side.
        setMeasuredDimension(measureSize(widthSpec, defaultSize), measureSize(heightSpec, defaultSize));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // sizes are computed in whole pixels
        int widthWithoutPadding = w - getPaddingLeft() - getPaddingRight() - 2 * (int) arcWidth;
        int heightWithoutPadding = h - getPaddingTop() - getPaddingBottom() - 2 * (int) arcWidth;

        // Twice the stroke width is taken off so the stroke stays inside the view: with w = h =
        // 150, no padding and a 4px stroke, size is 142, radius 71 and centre 75, so the stroke
        // spans radius 69 to 73 and leaves 2px at each edge. Integer division truncates, so a size
        // of 143 also gives radius 71.
        int size = Math.min(widthWithoutPadding, heightWithoutPadding);

        radius = size / 2;

        center.x = w / 2;
        center.y = h / 2;

        arcRect.left = center.x - radius - arcWidth / 2;
        arcRect.top = center.y - radius - arcWidth / 2;

        arcRect.right = center.x + radius + arcWidth / 2;
        arcRect.bottom = center.y + radius + arcWidth / 2;

        // The gradient runs from the top-right corner in the end colour to the bottom centre in
        // the start colour; CLAMP extends the edge colours past that line.
        Shader shader = new LinearGradient(w, 0, center.x, h, foreEndColor, foreStartColor, Shader.TileMode.CLAMP);

        paint.setShader(shader);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRing(canvas);
    }



    private void drawRing(Canvas canvas) {
        float startAngle = 0;
        canvas.save();
        canvas.rotate(startAngle, center.x, center.y);
        canvas.drawCircle(center.x, center.y, radius, paint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * EXACTLY returns the parent's size, AT_MOST caps the preferred size by it (preferred 300 with
     * a limit of 200 gives 200), and UNSPECIFIED returns the preferred size unchanged.
     */
    private static int measureSize(int pixelSpec, int preferredSize) {
        int result;
        int specMode = MeasureSpec.getMode(pixelSpec);
        int specSize = MeasureSpec.getSize(pixelSpec);

        if (specMode != MeasureSpec.EXACTLY) {
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(preferredSize, specSize);
            } else {
                result = preferredSize;
            }
        } else {
            result = specSize;
        }

        return result;
    }

    public static int dpToPx(final Context context, final float dp) {
        // Adding or subtracting 0.5 before truncation rounds half away from zero, e.g. 3dp at
        // density 1.5 gives 4.5, then 5.0, then 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + (dp >= 0 ? 0.5f : -0.5f));
    }
}
