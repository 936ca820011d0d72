/*
 * Builds a vertical list of lesson report areas by choosing one AreaCommonView subclass per
 * addAreaView call, binding it and appending it. A non-empty card list wins first, then a
 * non-empty letter list, then the area's type flags in a fixed order: rich text, letter, sentence,
 * cartoon, song, book. Detaching the container stops the shared audio player.
 */
package com.ixderia.module_dooby_ai.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo
import com.ixderia.module_dooby_ai.fragment.LessonReportFrg
import com.valratec.android.common.utils.AudioPlayer

class AreaBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        setupOrientation()
    }

    private fun setupOrientation() {
        // 设置为垂直布局
        orientation = VERTICAL
    }

    /**
     * Only the first matching branch builds a view. For example, an area flagged both isLetter and
     * isBook becomes an AreaLetterView.
     */
    fun addAreaView(areaMo: OfflineLessonReportMo.AreasMo?, cardList: List<OfflineLessonReportMo.AreasMo>, letterList: List<OfflineLessonReportMo.AreasMo>, areaClickListener: LessonReportFrg.AreaClickListener?) {
        var commonView: AreaCommonView? = null

        if (cardList.size > 0) {
            commonView = AreaCardView(context)
        } else if (letterList.size > 0) {
            commonView = AreaCardView(context)
            commonView.bindLetters(areaMo, letterList, areaClickListener)
        } else if (areaMo != null && areaMo.isRichText) {
            commonView = AreaRtextView(context)
        } else if (areaMo != null && areaMo.isLetter) {
            commonView = AreaLetterView(context)
        } else if (areaMo != null && areaMo.isSentence) {
            commonView = AreaSentenceView(context)
        } else if (areaMo != null && areaMo.isCartoon) {
            commonView = AreaCartoonView(context)
        } else if (areaMo != null && areaMo.isSong) {
            commonView = AreaSongView(context)
        } else if (areaMo != null && areaMo.isBook) {
            commonView = AreaBookView(context)
        }

        // If areaMo is null and both lists are empty, or no flag is set, nothing is added.
        if (commonView != null) {
            commonView.bind(areaMo, cardList, areaClickListener)
            addView(commonView)
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Playback on the singleton AudioPlayer is stopped whenever this container leaves the
        // window, so audio started by child area views ends with it.
        AudioPlayer.getInstance().stopPlayback()
    }
}
