/*
 * A linear layout manager whose smooth scrolls run at an adjustable speed and move the target item
 * by its full height, not just into view. Each smoothScrollToPosition call builds a new
 * ChangeLevelScroller. That scroller reads MILLISECONDS_PER_INCH from the outer manager, so a
 * value set by setSpeedSlow applies to scrolls started after it.
 */
package com.valratec.android.common.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.evrilin.android.common.ui.view.FixLinearLayoutManager
import com.evrilin.android.common.utils.Logger2

class ChangeLevelLayoutManager : FixLinearLayoutManager {
    /**
     * Milliseconds per inch of scrolling. A larger value gives a slower scroll.
     */
    private var MILLISECONDS_PER_INCH = 1.1f
    private var contxt: Context?

    constructor(context: Context) : super(context) {
        contxt = context
    }

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {
        contxt = context;
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        contxt = context
    }

    fun setSpeedSlow(speed: Float) {
        MILLISECONDS_PER_INCH = speed
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val moothScroller: RecyclerView.SmoothScroller = ChangeLevelScroller(recyclerView.context)
        moothScroller.targetPosition = position;
        startSmoothScroll(moothScroller)
    }

    private inner class ChangeLevelScroller(context: Context) : LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@ChangeLevelLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return try{
                // The result is milliseconds per pixel. For example, 1.1 at density 2.75 gives 0.4
                // ms per pixel.
                MILLISECONDS_PER_INCH / displayMetrics.density
            }catch (e: Exception){
                Logger2.logError(e)
                displayMetrics.density
            }
        }

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            val viewHeight = viewEnd - viewStart
            // The item lies wholly inside the box, so no extra move is made.
            if (boxStart <= viewStart && boxEnd >= viewStart && boxStart <= viewEnd && boxEnd >= viewEnd) {
                return 0
            }
            // If only the item's end is inside the box, it moves forward by its height. If only
            // its start is inside, it moves back by its height. If it lies fully outside, it also
            // covers the gap. Example: box 0..1000 and item 1100..1300 give -(200+100) = -300.
            return if (boxStart <= viewEnd && boxEnd >= viewEnd) viewHeight else if (boxStart <= viewStart && boxEnd >= viewStart) -viewHeight else if (viewEnd < boxStart) viewHeight + (boxStart - viewEnd) else if (viewStart > boxEnd) -(viewHeight + (viewStart - boxEnd)) else 0
        }
    }
}
