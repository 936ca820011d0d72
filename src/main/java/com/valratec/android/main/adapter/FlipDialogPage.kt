/*
 * Adapts the page callbacks of BaseFlipViewHolder to a FlipDialogContentLayout and keeps no state
 * of its own. Each override forwards to one layout method. onBind and onRecordBind pass the same
 * FlipDataModel to two different layout methods, and the play status is read back from the layout.
 */
package com.valratec.android.main.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import com.valratec.android.main.model.FlipDataModel
import com.valratec.android.main.view.FlipDialogContentLayout
import com.valratec.android.main.view.LessonFragmentFinishView

class FlipDialogPage(
    leftContentFl: FrameLayout,
    lessonFinishPanel: LessonFragmentFinishView,
    rightContentFl: FrameLayout,
    page: ViewGroup,
    val dialogContentLayout: FlipDialogContentLayout
) : BaseFlipViewHolder(leftContentFl, lessonFinishPanel, rightContentFl, page) {
    override fun onPlay() {
        dialogContentLayout.restart()
    }

    override fun onRecordVolume(volume: Int) {
        dialogContentLayout.setRecordVolume(volume)

    }

    /**
     * onRecordStop maps to stopReadLayout and onRelease to startReadLayout, so which layout method
     * runs depends on which callback the holder receives.
     */
    override fun onRecordStop() {
       dialogContentLayout.stopReadLayout()

    }

    override fun onRelease() {
        dialogContentLayout.startReadLayout()

    }

    override fun getPlayStatus(): Int {
        return dialogContentLayout.getStatus()
    }

    override fun onRecordBind(flipDataModel: FlipDataModel) {
        dialogContentLayout.setFlipData(flipDataModel)
    }

    override fun onBind(flipDataModel: FlipDataModel) {
        dialogContentLayout.bindReadLayout(flipDataModel)
    }
}
