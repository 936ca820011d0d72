/*
 * Lays out a RecyclerView as a stacked deck: every item sits at the top-left corner, overlapping
 * the others, and only the last three positions are visible, each tilted and faded by an entry of
 * propertyDatas. Vertical scrolling is off, so the stack changes only when a new layout pass runs.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CardLayoutManager2(val context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    private val propertyDatas: ArrayList<BLessonCardInfoView.PropertyData> = ArrayList()

    /**
     * Index 0 applies to the last item (no tilt, fully opaque), index 1 to the item before it (15
     * degrees, alpha 0.8), and index 2 to the item before that (-15 degrees, alpha 0.6).
     */
    init {
        propertyDatas.add(BLessonCardInfoView.PropertyData(0F, 1F))
        propertyDatas.add(BLessonCardInfoView.PropertyData(15F, 0.8F))
        propertyDatas.add(BLessonCardInfoView.PropertyData(-15F, 0.6F))
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)

        // Every item is created and attached, not just the visible ones, and later items are added
        // on top, so the last position draws frontmost.
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            measureChildWithMargins(view, 0, 0)
            addView(view)
            layoutDecorated(view, 0, 0, getDecoratedMeasuredWidth(view), getDecoratedMeasuredHeight(view))
            setProperty(view, i)
        }
    }

    override fun canScrollVertically(): Boolean = false

    // Only the last propertyDatas.size items are shown, each with its own rotation and alpha.
    private fun setProperty(itemView: View, index: Int) {
        var propertyData: BLessonCardInfoView.PropertyData? = null
        // With itemCount 5, index 4 matches i=0, index 3 matches i=1 and index 2 matches i=2;
        // indices 0 and 1 match nothing and stay INVISIBLE.
        itemView.visibility = View.INVISIBLE
        for (i in 0 until propertyDatas.size) {
            if (index == itemCount - (i + 1)) {
                propertyData = propertyDatas[i]
                break
            }
        }
        if (propertyData != null) {
            itemView.visibility = View.VISIBLE
            itemView.rotation = propertyData.rotation
            itemView.alpha = propertyData.alpha
        }
    }
}
