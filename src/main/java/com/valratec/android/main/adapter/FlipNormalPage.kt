/*
 * Adapts the page callbacks of BaseFlipViewHolder to a FlipNormalContentLayout. Each override
 * delegates to one layout method and keeps no state of its own. It mirrors FlipDialogPage with
 * different layout calls, so callers can drive either page type through the base type.
 */
package com.valratec.android.main.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import com.valratec.android.main.model.FlipDataModel
import com.valratec.android.main.view.LessonFragmentFinishView

class FlipNormalPage(
    leftContentFl: FrameLayout,
    lessonFinishPanel: LessonFragmentFinishView,
    rightContentFl: FrameLayout,
    page: ViewGroup,
    val normalContentLayout: FlipNormalContentLayout
) : BaseFlipViewHolder(leftContentFl, lessonFinishPanel, rightContentFl, page) {


    override fun onPlay() {
        normalContentLayout.clickPlaySound()
    }

    override fun onRecordVolume(volume: Int) {
        normalContentLayout.setRecordVolume(volume)
    }

    /**
     * A stopped recording resets the record state here, while a release calls stopRecord; keep
     * this mapping when changing either callback.
     */
    override fun onRecordStop() {
        normalContentLayout.resetRecord()
    }

    override fun onRelease() {
        normalContentLayout.stopRecord()
    }

    override fun getPlayStatus(): Int {
        return normalContentLayout.getStatus()
    }

    override fun onRecordBind(flipDataModel: FlipDataModel) {
       normalContentLayout.bind(flipDataModel)
    }

    override fun onBind(flipDataModel: FlipDataModel) {
        normalContentLayout.showRecord(flipDataModel)
    }

}
