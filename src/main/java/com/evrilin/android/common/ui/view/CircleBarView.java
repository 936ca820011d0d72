/*
 * Draws a ring progress bar: a background arc over the whole sweepAngle and, on top, a progress
 * arc whose length currentSweep grows during an animation. initAttrs reads colours, start angle,
 * sweep and stroke width from attributes, onMeasure forces a square and fits the arc rectangle
 * inside it, and startProgress runs ProgressAnimation, whose every frame recomputes currentSweep,
 * updates the TextView and ProgressListener when set, and requests a redraw. Those values are read
 * on every frame, so setting max, text view and listener before startProgress covers the whole
 * animation.
 */
package com.evrilin.android.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.evrilin.android.common.ui.R;
import com.evrilin.android.common.utils.DisplayUtils;

/**
 * 圆形进度条.
 */
public class CircleBarView extends View {

    /**
     * 进度条颜色.
     */
    private int progressColor;

    /**
     * 背景颜色.
     */
    private int bgColor;

    /**
     * 默认View宽高.
     */
    private int defaultSize;

    /**
     * 起始角度.
     */
    private float startAngle;

    /**
     * 圆弧角度.
     */
    private float sweepAngle;

    /**
     * 圆弧宽度.
     */
    private float barWidth;

    /**
     * 当前扫过的角度.
     */
    private float currentSweep;

    /**
     * 目标百分比数值.
     */
    private float targetValue;

    /**
     * 最大百分比数值.
     */
    private float maxValue;

    /**
     * 画笔.
     */
    private Paint progressPaint;

    /**
     * 画笔.
     */
    private Paint bgPaint;

    /**
     * 圆形的矩形范围.
     */
    private RectF bounds;

    /**
     * 要显示百分比的TextView
     */
    private TextView textView;

    /**
     * 使用动画的方式显示进度
     */
    private ProgressAnimation animation;

    /**
     * 动画监听器
     */
    private ProgressListener animationListener;

    /**
     * 构造函数1.
     */
    public CircleBarView(Context context, AttributeSet attrs) {
        // Only this attribute-based constructor exists, so the view is created from layout or with
        // an AttributeSet.
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * 初始化属性值.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);
        progressColor = array.getColor(R.styleable.CircleBarView_progress_color, Color.GREEN);
        bgColor = array.getColor(R.styleable.CircleBarView_bg_color, Color.GRAY);
        // -90 starts at the top, since canvas angle 0 points right and angles run clockwise; 360
        // is a full ring.
        startAngle = array.getFloat(R.styleable.CircleBarView_start_angle, -90);
        sweepAngle = array.getFloat(R.styleable.CircleBarView_sweep_angle, 360);
        barWidth = array.getDimension(R.styleable.CircleBarView_bar_width,
                DisplayUtils.dip2px(context, 10));
        array.recycle();

        targetValue = 0;
        maxValue = 100;
        defaultSize = DisplayUtils.dip2px(context, 100);

        bounds = new RectF();

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(barWidth);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(barWidth);

        animation = new ProgressAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = measureSize(defaultSize, heightMeasureSpec);
        int widthSize = measureSize(defaultSize, widthMeasureSpec);
        int minSize = Math.min(widthSize, heightSize);
        setMeasuredDimension(minSize, minSize);

        // The rectangle is inset by half the stroke so the stroke stays inside the view; size 300
        // with barWidth 30 gives 15,15 to 285,285. Below twice the bar width it is left as it was.
        if (minSize >= barWidth * 2) {
            bounds.set(0 + barWidth / 2, 0 + barWidth / 2, minSize - barWidth / 2,
                    minSize - barWidth / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Background first so the progress arc paints over it; useCenter false draws only the arc
        // outline.
        canvas.drawArc(bounds, startAngle, sweepAngle, false, bgPaint);
        canvas.drawArc(bounds, startAngle, currentSweep, false, progressPaint);
    }

    /**
     * 计算View大小.
     * @param defaultSize 默认大小
     * @param measureSpec 测量规格
     * @return 计算后的大小
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int resultSize = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY takes the spec size, AT_MOST caps the default at it, other modes keep the
        // default; a default of 300 under AT_MOST 1080 gives 300.
        if (specMode == MeasureSpec.EXACTLY) {
            resultSize = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            resultSize = Math.min(resultSize, specSize);
        }
        return resultSize;
    }

    /**
     * 设置最大值.
     * @param max 最大值
     */
    public void setMaxNum(float max) {
        // Zero makes the float sweep division yield infinity or NaN instead of throwing.
        maxValue = max;
    }

    /**
     * 设置进度值.
     * @param progress 目标值
     * @param animationDuration 动画时长
     */
    public void startProgress(float progress, int animationDuration) {
        // Each call animates from zero sweep rather than from the previous progress, and replaces
        // the listener on the shared ProgressAnimation.
        targetValue = progress;
        animation.setDuration(animationDuration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animation);
    }

    /**
     * 设置进度文本控件
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnAnimationListener(ProgressListener listener) {
        this.animationListener = listener;
    }

    /**
     * 进度条更新监听器
     */
    public interface ProgressListener {

        /**
         * 更新进度
         * @param percent 百分比
         * @param targetValue 目标值
         * @param maxValue 最大值
         * @return 格式化后的中心文本内容
         */
        String formatText(float percent, float targetValue, float maxValue);

        /**
         * 进度条更新
         * @param paint 画笔
         * @param percent 百分比
         * @param targetValue 目标值
         * @param maxValue 最大值
         */
        void onProgressUpdate(Paint paint, float percent, float targetValue, float maxValue);

        void onAnimationEnd();
    }

    public class ProgressAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // 计算当前进度的弧度（角度）
            currentSweep = sweepAngle * interpolatedTime * targetValue / maxValue;
            if (animationListener != null) {
                // Text is set only when both a TextView and a listener exist, and percent is the
                // animation fraction, not targetValue/maxValue.
                if (textView != null) {
                    textView.setText(animationListener
                            .formatText(interpolatedTime, targetValue, maxValue));
                }
                // The listener gets the live progress paint, so changing its colour here affects
                // the next draw.
                animationListener.onProgressUpdate(progressPaint, interpolatedTime, targetValue,
                        maxValue);
            }
            // onDraw reads currentSweep, so the redraw shows the new arc.
            postInvalidate();
        }
    }
}
