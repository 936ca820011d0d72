/*
 * Draws a circular record button whose outer ring fills clockwise from the top as recording time
 * passes, with short white marks at each saved break point. A tap toggles recording and fires
 * start or pause callbacks, while a 50 ms handler loop redraws the view and reports progress until
 * the ring is full. Each onDraw advances the shared sweepAngle by the wall-clock time since the
 * previous frame, scaled by maxTime and proceedingSpeed. Break points store positions in
 * milliseconds derived from sweepAngle, and removing one rolls the ring back by the gap to the
 * mark before it.
 */
package com.lornelio.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lornelio.record.R;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.LinkedList;

public class RecordButtonView extends View {

    private Paint circlePaint , progressPaint, breakPointPaint;
    private Paint highlightPaint, strokePaint;
    private int strokeColor = 0, circleColor = 0, progressColor = 0, highlightColor = 0;
    private int viewWidth, viewHeight;
    private boolean recording = false;
    /**
     * sweepAngle is the filled arc in degrees, from 0 to 360; progress, break point times and
     * rollback are all converted from or to it.
     */
    private float radius, innerRadius, sweepAngle;
    private double proceedingSpeed = 1.0d;
    private float firstPointTime = 2000f;//开始录制圆弧的时间点

    private final LinkedList<BreakPoint> breakPoints = new LinkedList<>();

    /**
     * Time of the last frame, or of the last release; 0 means no frame yet, so the first frame
     * adds nothing.
     */
    private long lastTickTime;
    private int maxTime = 120;//最大录制时长，单位为秒，可以自定义
    private float strokeWidth = 10f;

    public OnStatusChangeListener listener;

    private int status = 0;//0:normal; 1:pressed; 2:released
    
    public RecordButtonView(Context context) {
        super(context);

        initPaints(context, null);
    }

    public RecordButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(context, attrs);
    }

    public RecordButtonView(Context context, AttributeSet attrs,
                 int defStyle) {
        super(context, attrs, defStyle);

        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attributeSet) {
        //初始化strokeWidth，单位为DP
        strokeWidth = ScreenUtils2.dp2px(context, 5);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (strokeColor != 0) {
            strokePaint.setColor(getResources().getColor(strokeColor));
        } else {
            strokePaint.setColor(getResources().getColor(R.color.color_record_stroke));
        }

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (circleColor != 0) {
            circlePaint.setColor(getResources().getColor(circleColor));
        } else {
            circlePaint.setColor(getResources().getColor(R.color.color_record_button));
        }

        //外圆弧画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (progressColor != 0) {
            progressPaint.setColor(getResources().getColor(progressColor));
        } else {
            progressPaint.setColor(getResources().getColor(R.color.color_record_button));
        }

        //断点画笔
        breakPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        breakPointPaint.setColor(getResources().getColor(android.R.color.white));

        //高亮画笔，默认白色
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (highlightColor != 0) {
            highlightPaint.setColor(getResources().getColor(highlightColor));
        } else {
            highlightPaint.setColor(getResources().getColor(android.R.color.white));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // radius is half the measured width and the height is not used, so the view is expected to
        // be square. Example: width 200 px, stroke 15 px and a 2 dp gap of 6 px give an inner
        // radius of 100 - 15 - 6 = 79.
        radius = viewWidth / 2;
        innerRadius = radius - strokeWidth - ScreenUtils2.dp2px(getContext(), 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawStroke(canvas);

        // The centre circle takes the record colour only while pressed and is white otherwise.
        if (status == 1) {
            //按下时使用录制按钮的颜色
            circlePaint.setColor(getResources().getColor(R.color.color_record_button));
        } else {
            circlePaint.setColor(getResources().getColor(android.R.color.white));
        }
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, innerRadius, circlePaint);

        drawProgress(canvas);
    }

    public void setFirstPointTime(long time) {
        this.firstPointTime = time;
    }

    private void drawProgress(Canvas canvas) {
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        breakPointPaint.setStrokeWidth(strokeWidth);
        breakPointPaint.setStyle(Paint.Style.STROKE);

        long tickTime = System.currentTimeMillis();

        //画外圆弧，总大小始终是360度的比例
        RectF rectF = new RectF(viewWidth / 2 - (radius - strokeWidth / 2),
                viewHeight / 2 - (radius - strokeWidth / 2),
                viewWidth / 2 + (radius - strokeWidth / 2),
                viewHeight / 2 + (radius - strokeWidth / 2));

        //计算距上次绘制经过了多少时间，未录制时不动
        long duration = lastTickTime == 0 ? 0 : tickTime - lastTickTime;

        // While paused the handler keeps redrawing, but elapsed time is dropped so the arc stays
        // where it is.
        duration = recording ? duration : 0;

        //为什么要乘以 proceedingSpeed 呢？因为经过加速或者减速后，走完一圈要计算的时间也随之变化
        final double totalTime = proceedingSpeed * maxTime * 1000.0;

        //每次经过 duration 时间，转过了多少度呢？
        //默认情况下 120秒走完 360度，所以每秒会转 3度，每0.1秒转 0.3度。
        sweepAngle += (float) (duration * 360f / totalTime);
        // A start angle of -90 puts the arc at the top of the circle, and positive sweeps run
        // clockwise.
        canvas.drawArc(rectF, -90, sweepAngle, false, progressPaint);

        // This locks the same monitor as addBreakPoint and removeLastBreakPoint, so the list
        // cannot change through them while it is being drawn.
        synchronized (this) {
            if (!breakPoints.isEmpty()) {
                for(BreakPoint breakPoint : breakPoints) {
                    // Each mark is a 2 degree white arc placed at time / (maxTime * 1000) of the
                    // circle, plus 1 degree. Example: 30000 ms of 120000 ms gives 90 degrees, so
                    // the mark spans 1 to 3 degrees past the right-hand side.
                    canvas.drawArc(rectF, (-90) + (360 * breakPoint.getTime() * 1.0f / (maxTime * 1000)) + 1, 2, false, breakPointPaint);
                }
            }
        }
        // Stamping the time after drawing makes the next frame measure only the gap between
        // frames.
        lastTickTime = System.currentTimeMillis();
    }

    private void drawStroke(Canvas canvas) {
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        //画外圆的前景色
        RectF rectF = new RectF(viewWidth / 2 - (radius - strokeWidth / 2),
                viewHeight / 2 - (radius - strokeWidth / 2),
                viewWidth / 2 + (radius - strokeWidth / 2),
                viewHeight / 2 + (radius - strokeWidth / 2));
        canvas.drawArc(rectF, 0, 360, false, strokePaint);
    }

    /**
     * This only starts the redraw loop, and the arc moves only while recording is true, which a
     * tap sets.
     */
    public void startRecording() {
        lastTickTime = System.currentTimeMillis();
        timerHandler.sendEmptyMessageDelayed(0, 50);
        invalidate();
    }

    public void stopTimer() {
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press flips recording, so taps alternate between start and pause callbacks.
                recording = !recording;
                status = 1;//pressed
                if (recording) {
                    if (this.listener != null) {
                        this.listener.onRecordStart();
                    }
                } else {
                    if (this.listener != null) {
                        this.listener.onRecordPause();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                status = 2;//Released
                // Resetting the stamp on release means the next frame counts only time since the
                // finger lifted.
                lastTickTime = System.currentTimeMillis();
                invalidate();
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture so the later ACTION_UP reaches this view.
        return true;
    }

    /**
     * The no-argument Handler runs on the looper of the thread that builds the view, normally the
     * UI thread.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // When the ring is full the angle is clamped, finish is reported once and no further
            // tick is posted, which ends the loop.
            if (sweepAngle >= 360) {
                sweepAngle = 360;
                if (listener != null) {
                    listener.onRecordFinished();
                }
                recording = false;
                invalidate();
            } else {
                sendEmptyMessageDelayed(0, 50);
                invalidate();

                if (listener != null) {
                    // Progress is reported in seconds: 90 degrees with maxTime 120 gives 30.
                    listener.onProgressChanged(sweepAngle * maxTime / 360);
                }
            }
        }
    };

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.listener = listener;
    }

    public void stopRecording() {
        recording = false;
        timerHandler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void setProceedingSpeed(double proceedingSpeed) {
        this.proceedingSpeed = proceedingSpeed;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public synchronized void addBreakPoint(long time, double speed) {
        //转回总时长
        long currentTime = (long) (sweepAngle * maxTime * 1000 / 360f);
        BreakPoint breakPoint = new BreakPoint(currentTime, speed, strokePaint.getColor());
        breakPoints.add(breakPoint);
    }

    public synchronized void removeLastBreakPoint() {
        if (!breakPoints.isEmpty()) {
            if (breakPoints.size() > 1) {
                //转为实际时间
                float duration = breakPoints.getLast().time - breakPoints.get(breakPoints.size() - 2).time;
                float seconds = duration * 1.0f / 1000;
                float angel = seconds * 360 / maxTime;
                sweepAngle -= angel;
            } else {
                sweepAngle = 0;
            }

            //移除最后一个断点时间
            breakPoints.removeLast();

            // Removing the only mark, or overshooting below zero, resets the ring to empty.
            if (sweepAngle < 0 || breakPoints.isEmpty()) {
                sweepAngle = 0;
            }

            invalidate();

            if (listener != null) {
                if (!breakPoints.isEmpty()) {
                    // Listeners receive the new last mark time in milliseconds, or 0 when none
                    // remain.
                    listener.onBreakPointTimeChanged(breakPoints.getLast().time);
                } else {
                    listener.onBreakPointTimeChanged(0);
                }

            }
        }
    }

    public int getBreakPointSize() {
        return breakPoints.size();
    }

    /**
     * Only time is read by the drawing and removal code; speed and color are stored with it.
     */
    private class BreakPoint {
        private long time;
        private int color;
        public double speed;

        public BreakPoint(long time, double speed, int color) {
            this.time = time;
            this.color = color;
            this.speed = speed;
        }

        public long getTime() {
            return time;
        }
    }

    public interface OnStatusChangeListener {
        void onRecordStart();
        void onProgressChanged(float progress);
        void onBreakPointTimeChanged(long newTimeNode);
        void onRecordPause();
        void onRecordFinished();
    }
}
