package com.evrilin.android.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 变色文字：从左到右按进度把文字由原色染成变色，用于跟读时逐字高亮。
 * 进度 0..1，startTrack 在给定时长内从 0 走到 1。
 */
public class ColorTrackView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int originColor = 0xFF999999;
    private int changeColor = 0xFF000000;
    private float progress;
    private ValueAnimator animator;

    public ColorTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(40);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /** 字号（像素） */
    public void setTextSize(int px) {
        paint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTextOriginColor(int color) {
        originColor = color;
        invalidate();
    }

    public void setTextChangeColor(int color) {
        changeColor = color;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** 在 duration 毫秒内把进度从 0 走到 1 */
    public void startTrack(long duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int w = (int) Math.ceil(paint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getPaddingLeft();
        float y = getPaddingTop() - fm.ascent;
        float split = x + paint.measureText(text) * progress;
        canvas.save();
        canvas.clipRect(split, 0, getWidth(), getHeight());
        paint.setColor(originColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
        canvas.save();
        canvas.clipRect(0, 0, split, getHeight());
        paint.setColor(changeColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
