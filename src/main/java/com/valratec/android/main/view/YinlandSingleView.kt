/*
 * Custom view that draws one vertical round-capped bar, centred horizontally and vertically. Its
 * length is in pixels and its colour is orange by default; both can be changed after creation.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.evrilin.android.common.utils.DisplayUtils

/**
 * Draws a single rounded vertical bar centred in the view; its length is set via [setYinlangHeight].
 */
class YinlandSingleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {
    private var viewWidth = 0

    private var viewHeight = 0

    private val linePaint = Paint()

    /**
     * Holds the bar length in pixels; initPaint replaces this default with 5dp.
     */
    private var yinlangHeight = 5f

    private var strokeWidth = 5f

    init {
        initPaint()
    }

    private fun initPaint() {
        yinlangHeight = DisplayUtils.dp2pxFloat(context, 5f)
        strokeWidth = DisplayUtils.dp2pxFloat(context, 5f)
        linePaint.color = Color.parseColor("#FF9D3C")
        linePaint.style = Paint.Style.FILL
        linePaint.strokeWidth = strokeWidth
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.isAntiAlias = true
    }

    /**
     * No invalidate here, so the new colour appears on the next redraw.
     */
    fun setYinlangColor(color: Int) {
        linePaint.color = color
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    /**
     * The value is taken as pixels, not dp, and triggers a redraw.
     */
    fun setYinlangHeight(height: Int) {
        yinlangHeight = height.toFloat()
        invalidate()
    }

    /**
     * viewHeight / 2 uses integer division, so a height of 101 centres at 50. With length 40 the
     * bar runs from 30 to 70, and the round caps add half the stroke width at each end.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(
            viewWidth / 2f,
            viewHeight / 2 - yinlangHeight / 2,
            viewWidth / 2f,
            viewHeight / 2 + yinlangHeight / 2,
            linePaint)

    }
}
