package com.solnorio.android.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * The app's loading indicator: two balls that swap places over and over. The ball moving left to
 * right grows (ltrScale) and the one moving right to left shrinks (rtlScale) between
 * scaleStartFraction and scaleEndFraction of each pass; where they overlap they are drawn in
 * mixColor. After each pass (duration ms) the balls rest for pauseDuration ms, then go back.
 * Attributes come from declare-styleable DYLoadingView.
 */
public class DLLoadingView extends View {

    private int color1 = 0xFFFF4040;
    private int color2 = 0xFF00EEEE;
    private int mixColor = Color.BLACK;
    private float radius1;
    private float radius2;
    private float gap;
    private float ltrScale = 1.3f;
    private float rtlScale = 0.7f;
    private float scaleStartFraction = 0.2f;
    private float scaleEndFraction = 0.8f;
    private int duration = 350;
    private int pauseDuration = 80;

    private final Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path1 = new Path();
    private final Path path2 = new Path();
    private final Path mixPath = new Path();

    private ValueAnimator animator;
    /** Progress of the current pass, 0 to 1. */
    private float fraction;
    /** Passes alternate direction: false = ball 1 on the left at the start of the pass. */
    private boolean reversed;
    private boolean running;

    private final Runnable nextPass = new Runnable() {
        @Override
        public void run() {
            if (running) {
                reversed = !reversed;
                fraction = 0f;
                animator.start();
            }
        }
    };

    public DLLoadingView(Context context) {
        this(context, null);
    }

    public DLLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DLLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius1 = 6 * density;
        radius2 = 6 * density;
        gap = 0.8f * density;
        if (attrs != null) {
            // The app's R: the attr ids in this package's given R are those of the original apk.
            TypedArray ta = context.obtainStyledAttributes(attrs, com.lornelio.malt.R.styleable.DYLoadingView);
            color1 = ta.getColor(com.lornelio.malt.R.styleable.DYLoadingView_color1, color1);
            color2 = ta.getColor(com.lornelio.malt.R.styleable.DYLoadingView_color2, color2);
            mixColor = ta.getColor(com.lornelio.malt.R.styleable.DYLoadingView_mixColor, mixColor);
            radius1 = ta.getDimension(com.lornelio.malt.R.styleable.DYLoadingView_radius1, radius1);
            radius2 = ta.getDimension(com.lornelio.malt.R.styleable.DYLoadingView_radius2, radius2);
            gap = ta.getDimension(com.lornelio.malt.R.styleable.DYLoadingView_gap, gap);
            ltrScale = ta.getFloat(com.lornelio.malt.R.styleable.DYLoadingView_ltrScale, ltrScale);
            rtlScale = ta.getFloat(com.lornelio.malt.R.styleable.DYLoadingView_rtlScale, rtlScale);
            scaleStartFraction = ta.getFloat(com.lornelio.malt.R.styleable.DYLoadingView_scaleStartFraction, scaleStartFraction);
            scaleEndFraction = ta.getFloat(com.lornelio.malt.R.styleable.DYLoadingView_scaleEndFraction, scaleEndFraction);
            duration = ta.getInt(com.lornelio.malt.R.styleable.DYLoadingView_duration, duration);
            pauseDuration = ta.getInt(com.lornelio.malt.R.styleable.DYLoadingView_pauseDuration, pauseDuration);
            ta.recycle();
        }
        applyColors();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (running) {
                    postDelayed(nextPass, pauseDuration);
                }
            }
        });
    }

    /** Colours of the first ball, the second ball and their overlap. */
    public void setColors(int color1, int color2, int mixColor) {
        this.color1 = color1;
        this.color2 = color2;
        this.mixColor = mixColor;
        applyColors();
        invalidate();
    }

    private void applyColors() {
        paint1.setColor(color1);
        paint2.setColor(color2);
        mixPaint.setColor(mixColor);
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts the loop; a running view keeps its current pass. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        reversed = false;
        fraction = 0f;
        animator.start();
    }

    /** Stops the loop and puts the balls back at their start positions. */
    public void stop() {
        running = false;
        removeCallbacks(nextPass);
        animator.cancel();
        reversed = false;
        fraction = 0f;
        invalidate();
    }

    public void startLoading() {
        start();
    }

    public void stopLoading() {
        stop();
    }

    public void startAnim() {
        start();
    }

    public void stopAnim() {
        stop();
    }

    /** Makes the view visible and starts it. */
    public void show() {
        setVisibility(VISIBLE);
        start();
    }

    /** Stops the view and removes it from the layout (GONE). */
    public void hide() {
        stop();
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private float maxScale() {
        return Math.max(1f, Math.max(ltrScale, rtlScale));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxR = Math.max(radius1, radius2) * maxScale();
        int w = (int) Math.ceil(2 * (radius1 + radius2) + gap + 2 * maxR) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * maxR) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /** Scale of a ball at the current fraction: 1 outside the scale window, peaking in its middle. */
    private float scaleAt(float target) {
        if (fraction <= scaleStartFraction || fraction >= scaleEndFraction || scaleEndFraction <= scaleStartFraction) {
            return 1f;
        }
        float mid = (scaleStartFraction + scaleEndFraction) / 2f;
        float half = (scaleEndFraction - scaleStartFraction) / 2f;
        float t = 1f - Math.abs(fraction - mid) / half;
        return 1f + (target - 1f) * t;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        // Start centres: ball 1 left, ball 2 right, touching across the gap.
        float left = cx - (gap / 2f) - radius1;
        float right = cx + (gap / 2f) + radius2;
        float distance = right - left;

        // The ball moving left to right this pass, and the one moving right to left.
        boolean ball1MovesRight = !reversed;
        float x1 = ball1MovesRight ? left + distance * fraction : right - distance * fraction;
        float x2 = ball1MovesRight ? right - distance * fraction : left + distance * fraction;
        float r1 = radius1 * scaleAt(ball1MovesRight ? ltrScale : rtlScale);
        float r2 = radius2 * scaleAt(ball1MovesRight ? rtlScale : ltrScale);

        path1.reset();
        path1.addCircle(x1, cy, r1, Path.Direction.CW);
        path2.reset();
        path2.addCircle(x2, cy, r2, Path.Direction.CW);
        canvas.drawPath(path1, paint1);
        canvas.drawPath(path2, paint2);
        mixPath.reset();
        if (mixPath.op(path1, path2, Path.Op.INTERSECT) && !mixPath.isEmpty()) {
            canvas.drawPath(mixPath, mixPaint);
        }
    }
}
