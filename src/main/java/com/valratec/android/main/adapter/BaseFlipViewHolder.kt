/*
 * Holds the views of one flip page: two content frames, the page container and the finish panel.
 * Its open hooks do nothing by default, so subclasses override only the ones they need;
 * showContent reveals the page and hides the finish panel.
 */
package com.valratec.android.main.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valratec.android.main.model.FlipDataModel
import com.valratec.android.main.view.LessonFragmentFinishView

open class BaseFlipViewHolder(val leftContentFl: FrameLayout, val lessonFinishPanel: LessonFragmentFinishView, val rightContentFl: FrameLayout, val page: ViewGroup) {
    open fun onBind(flipDataModel: FlipDataModel) {}

    open fun onRecordBind(flipDataModel: FlipDataModel) {}

    open fun onPlay() {}

    open fun onRecordStop() {}

    open fun getPlayStatus(): Int = 0
    open fun onRecordVolume(volume: Int) {}

    open fun onRelease() {}

    fun showContent() {
        page.visibility = View.VISIBLE
        lessonFinishPanel.visibility = View.GONE
    }
}
