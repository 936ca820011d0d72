/*
 * Draws an open stroked arc that spins to show loading. start builds an endless linear animator
 * whose updates store an angle in rotation and invalidate the drawable, and draw rotates the
 * canvas by that angle about the bounds' center before drawing the arc. Color and stroke width go
 * straight to the shared Paint, so they take effect on the next frame, and stop ends the spin.
 */
package com.solnorio.android.views;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 绘制圆弧的Drawable, 用于显示加载状态
 *
 */
public class ArcLoadingDrawable extends Drawable {
    private Paint paint;
    private ValueAnimator animator;
    /**
     * Current angle in degrees, 0 to 359. The animator writes it and draw reads it.
     */
    private int rotation;

    public ArcLoadingDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int raw = this.rotation;
        int saveCount = canvas.save();
        canvas.rotate(raw, getBounds().left + getBounds().width() / 2, getBounds().top + getBounds().height() / 2);
        // The arc covers 330 of 360 degrees, and the gap makes the spin visible. The 5-pixel inset
        // keeps the stroke, which straddles the oval's edge, inside the bounds for widths up to
        // 10. For bounds 0,0 to 100,100 the oval runs from 5,5 to 95,95 around the center 50,50.
        canvas.drawArc(new RectF(getBounds().left + 5, getBounds().top + 5, getBounds().right - 5, getBounds().bottom - 5), 0, 330, false, paint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Only the arc's pixels are painted and the rest stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    public void start() {
        // Cancelling the previous animator keeps a second call from leaving two animators writing
        // rotation.
        if (animator != null) {
            animator.cancel();
        }
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofInt("ROTATE", 0, 359);
        animator = new ValueAnimator();
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animator.setInterpolator(linearInterpolator);
        animator.setValues(propertyValuesHolder);
        // One full turn per second, starting again at 0 after 359.
        animator.setDuration(1000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int rotate = (int) animation.getAnimatedValue("ROTATE");
                ArcLoadingDrawable.this.rotation = rotate;
                invalidateSelf();
            }
        });
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
    }
}
