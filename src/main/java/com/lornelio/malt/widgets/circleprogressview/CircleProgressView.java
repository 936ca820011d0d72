/*
 * Draws a ring: a full grey circle as the track, then an arc over it whose length follows
 * progress, starting at the top and running clockwise. setProgress clamps the value and either
 * stores it at once or runs a ValueAnimator that rewrites the progress field on each frame. onDraw
 * reads that field and the current paints each time it runs. setHighlighted only swaps the
 * progress paint's colour.
 */
package com.lornelio.malt.widgets.circleprogressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a day's progress (0-100) in the small-target calendar: a grey track with the done
 * part drawn over it as an arc from the top, clockwise; a highlighted ring (today) is drawn in the
 * accent colour.
 */
public class CircleProgressView extends View {
    private static final int TRACK_COLOR = 0xFFEEEEEE;
    private static final int PROGRESS_COLOR = 0xFFFFBD29;
    private static final int HIGHLIGHT_COLOR = 0xFFFC5855;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private boolean highlighted;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3dp in pixels, so a density of 2 gives a 6px stroke. Both paints share this width, which
        // lets onDraw use one inset for both arcs.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Only the progress arc gets round ends; the track is a closed circle.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // The new colour is stored in the paint, so it applies to whatever progress is drawn next,
        // including frames of a running animation.
        progressPaint.setColor(highlighted ? HIGHLIGHT_COLOR : PROGRESS_COLOR);
        invalidate();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /** percent is clamped to 0..100; with animate the ring grows from the value shown now. */
    public void setProgress(int percent, boolean animate) {
        // Clamps the value, so 150 becomes 100 and -5 becomes 0.
        float target = Math.max(0, Math.min(100, percent));
        if (animator != null) {
            // Stops any running animation so two animators never write progress at once; progress
            // keeps the value the stopped one last set.
            animator.cancel();
        }
        if (!animate) {
            progress = target;
            invalidate();
            return;
        }
        // Starts from the value shown now. If an animation toward 40 is cut off at 25, a new call
        // for 80 animates from 25 to 80.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(500);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so the oval is inset by half the stroke to
        // keep it inside the padding. A 6px stroke gives a 3px inset.
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // At 0 no progress arc is drawn, only the track.
        if (progress > 0) {
            // -90 degrees is the top of the circle. The sweep is 360 * progress / 100, so a
            // progress of 25 gives 90 degrees, a quarter turn clockwise.
            canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
        }
    }
}
