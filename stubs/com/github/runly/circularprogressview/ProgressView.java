// Stand-in for CircularProgressView (com.github.runly.circularprogressview, runly, JitPack only, not served by the
// registry): an endless loading ring, an arc that turns and grows/shrinks, stepping through its stroke colours.
package com.github.runly.circularprogressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int[] strokeColors = {0xff2196f3};
    private float phase;
    private ValueAnimator animator;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setStrokeWidth(context, 3f);
    }

    /** the ring's thickness in dp */
    public void setStrokeWidth(Context context, float dp) {
        paint.setStrokeWidth(dp * context.getResources().getDisplayMetrics().density);
        invalidate();
    }

    /** the colours the arc steps through, one per turn */
    public void setStrokeColors(int[] colors) {
        if (colors != null && colors.length > 0) strokeColors = colors.clone();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) start();
        else stop();
    }

    private void start() {
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0f, strokeColors.length);
        animator.setDuration(1500L * strokeColors.length);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2f;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        int turn = (int) phase;
        float t = phase - turn;
        paint.setColor(strokeColors[turn % strokeColors.length]);
        float start = 360f * phase * 1.5f;
        float sweep = 30f + 250f * (float) Math.sin(Math.PI * t);
        canvas.drawArc(oval, start, sweep, false, paint);
    }
}
