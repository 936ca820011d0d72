/*
 * Draws a filled centre circle and a stroked ring arc whose sweep a ValueAnimator grows from 0 to
 * 360 degrees. A wider filled disc is drawn behind them while the sweep is nonzero. startProgress
 * sets the duration and callback and starts the animator, and each update stores the sweep and
 * invalidates. When an update reports exactly 360, the sweep returns to 0 and a posted runnable
 * stops the view and calls onFinished. stopProgress cancels the animator and removes any pending
 * completion runnable, so a stopped view never reports completion.
 */
package com.valratec.android.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evrilin.android.common.utils.DisplayUtils
import com.valratec.android.main.R
import java.util.Timer

// 自定义View：绘制录音按钮中心的圆形按钮、外环的进度条以及进度条的背景圈。
class AudioRecordProgressView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object

    //录音按钮的颜色，可在xml中设置。默认FFD769
    private var recordInColor: Int

    //录音进度外环的圈背景色，默认#FFF0C5
    private var progressBgColor: Int

    //录音进度外环的进度条颜色，默认FF9D3C
    private var progressColor: Int

    //录音按钮的宽度，形状是圆形，可在xml中设置。
    private var recordButtonWidth: Int

    //录音进度条外环的宽度。可在xml中设置,默认为5dp
    private var progressWidth: Int

    /**
     * Built on the first draw from that draw's width and height and kept afterwards, so later size
     * changes do not move the arc.
     */
    private var arcRect: RectF? = null
    private var timer: Timer? = null
    private var sweep = 0f
    private var progressAnimator: ValueAnimator? = null
    private var durationMs = 5000L
    private var callback: ProgressCallback? = null
    private var runCount = 1

    private val mPaint: Paint by lazy { Paint() }
    private var currentDuration = durationMs
    private val tickInterval: Long = 1000 //毫秒
    private val maxSweep = 360f
    private var completed = false

    /**
     * Takes a color resource id, not a color value. Nothing invalidates here, so the new color
     * shows at the next redraw.
     */
    fun setProgressBgColor(color: Int) {
        progressBgColor = context.resources.getColor(color)
    }

    init {
        // Each attribute that is not set in XML falls back to the default given in its call.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.AudioRecordProgressView3)
        recordInColor = typeArray.getColor(
            R.styleable.AudioRecordProgressView3_recordInColor3,
            Color.parseColor("#FFD769")
        )
        progressColor = typeArray.getColor(
            R.styleable.AudioRecordProgressView3_progressColor3,
            Color.parseColor("#FF9D3C")
        )
        progressBgColor = typeArray.getColor(
            R.styleable.AudioRecordProgressView3_progressBgColor3,
            Color.parseColor("#FFF0C5")
        )
        // The default width of 0 gives a centre circle of radius 0 and a ring that collapses to
        // the stroke alone, so layouts are expected to set this attribute.
        recordButtonWidth = typeArray.getDimension(
            R.styleable.AudioRecordProgressView3_recordButtonWidth3,
            0.0f
        ).toInt()
        progressWidth = typeArray.getDimension(
            R.styleable.AudioRecordProgressView3_progressWidth3,
            (DisplayUtils.dpToPx(context, 5.0f)).toFloat()
        ).toInt()
        typeArray.recycle()
        setBackgroundColor(Color.TRANSPARENT)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background disc appears only while progress is under way, so the idle button shows
        // just the centre circle.
        if (sweep != 0f) {
            drawProgressBg(canvas)
        }
        // Drawing order puts the disc first, then the circle, then the arc, so the arc sits on
        // top.
        drawRecordCircle(canvas)
        drawProgressArc(canvas)
    }

    //绘制录音进度外环的进度条
    private fun drawProgressArc(canvas: Canvas) {
        if (null == arcRect) {
            // Example: for a 100x100 view, a button width of 60 and a progress width of 10, the
            // square is 20..80 and the integer half-width of 5 widens it to 15..85. The stroke
            // centred on radius 35 then spans radii 30 to 40, matching the background disc.
            val left = (width - recordButtonWidth) / 2.0f
            val top = (height - recordButtonWidth) / 2.0f
            val right = left + recordButtonWidth
            val bottom = top + recordButtonWidth
            arcRect = RectF(
                left - progressWidth / 2,
                top - progressWidth / 2,
                right + progressWidth / 2, bottom + progressWidth / 2
            )
        }

        // mPaint is shared by all three draw methods, so each one sets its own style and color
        // before drawing.
        mPaint.style = Paint.Style.STROKE
        mPaint.color = progressColor
        mPaint.strokeWidth = progressWidth.toFloat()
        mPaint.isAntiAlias = true
        arcRect?.let {
            // drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint)
            // 从顶部（270度）开始，沿着顺时针绘制弧形
            canvas.drawArc(it, 270.0f, sweep, false, mPaint)
        }
    }

    //绘制中间的录音按钮
    private fun drawRecordCircle(canvas: Canvas) {
        mPaint.style = Paint.Style.FILL
        mPaint.color = recordInColor
        mPaint.isAntiAlias = true
        canvas.drawCircle(
            width.toFloat() / 2,
            height.toFloat() / 2,
            recordButtonWidth.toFloat() / 2,
            mPaint
        )
    }

    //绘制外层的背景圈
    private fun drawProgressBg(canvas: Canvas) {
        mPaint.style = Paint.Style.FILL
        mPaint.color = progressBgColor
        mPaint.isAntiAlias = true
        canvas.drawCircle(
            width.toFloat() / 2,
            height.toFloat() / 2,
            recordButtonWidth.toFloat() / 2 + progressWidth,
            mPaint
        );
    }

    fun startProgress(iAudioRecordProgressCallBack: ProgressCallback, duration: Long) {
        // Zero falls back to 5 seconds. A negative value reaches ValueAnimator.setDuration, which
        // throws IllegalArgumentException.
        if (duration == 0L) {
            this.durationMs = 5000
        } else {
            this.durationMs = duration
        }
        this.currentDuration = durationMs
        this.callback = iAudioRecordProgressCallBack
        completed = false
        runCount = 1
        startAnimator()
    }

    private fun startAnimator() {
        // Cancelling any earlier animator keeps a single source driving sweep, so a repeated start
        // restarts from 0.
        progressAnimator?.cancel()
        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, maxSweep)
            .setDuration(durationMs)
        animator.addUpdateListener { animation ->
            sweep = animation.animatedValue as Float
            if (sweep == maxSweep) {
                // Setting the sweep back to 0 makes the final frame draw neither the arc nor the
                // background disc.
                sweep = 0f
                completed = true
                // Posting defers the callback until after the current animation update has
                // finished.
                post(completionRunnable)
            }
            invalidate()
        }
        animator.start()
        progressAnimator = animator
    }

    //录音进度动画完成后，回调完成和重置动画
    private val completionRunnable: Runnable =
        Runnable {
            // The view is stopped before the callback runs, so the callback can call startProgress
            // again on an idle view.
            if (completed) {
                reset()
            }
            this.callback?.onFinished(completed)
        }

    //录音进度动画停止，并重置
    fun reset() {
        stopProgress()
    }

    //录音进度动画停止，并重置
    fun stopProgress() {
        sweep = 0f
        progressAnimator?.cancel()
        timer?.cancel()
        // Removing a pending completion keeps onFinished from firing after an explicit stop.
        removeCallbacks(completionRunnable)
        // postInvalidate requests the redraw that clears the arc, and it can be called from any
        // thread.
        postInvalidate();
    }

    //录音进度条完成后回调
    interface ProgressCallback {
        /**
         * Called through completionRunnable once the ring reaches a full turn, and never by
         * stopProgress.
         */
        fun onFinished(completed: Boolean)
    }

}
