/*
 * Shows a single word card with an image, the word, its wordChText line and an audio button wired
 * to the shared AudioPlayer. bind loads the image and fills both text views. It also shows the
 * button only when the area has an audio URL, and sets a click handler that records the tap and
 * starts playback. While this area's URL is the player's current path, onPrepared swaps the button
 * for a Lottie animation and onCompletion swaps it back. The child views are cached once in
 * initView.
 */
package com.ixderia.module_dooby_ai.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.trackdata.TrackDataManager
import com.solnorio.android.utils.GlideUtils
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.fragment.LessonReportFrg
import com.valratec.android.common.utils.AudioPlayer

class AreaSingleCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AreaCommonView(context, attrs, defStyleAttr) {
    private var nameView: TextView? = null
    private var cnNameView: TextView? = null
    private var letterView: ImageView? = null
    private var audioPlayView: ImageView? = null
    private var lottieView: LottieAnimationView? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.area_single_card, this)
        nameView = findViewById(R.id.tv_name)
        cnNameView = findViewById(R.id.tv_cn_name)
        letterView = findViewById(R.id.iv_letter)
        audioPlayView = findViewById(R.id.iv_audio_play)
        lottieView = findViewById(R.id.lottieanimationview)
    }

    override fun bind(
        area: OfflineLessonReportMo.AreasMo?, cardList: List<OfflineLessonReportMo.AreasMo>, listener: LessonReportFrg.AreaClickListener?
    ) {
        // Tags the view with the area's track bean under the stat key; a null area leaves the tag
        // null.
        setTag(TrackDataManager.TAG_STAT_KEY, area?.buildTrackBean())
        // A missing image URL is passed as an empty string, so the load still runs.
        GlideUtils.loadImageSafely(letterView, area?.imageUrl ?: "")

        // Missing text becomes an empty string, which clears the text from an earlier bind.
        nameView?.text = area?.wordText ?: ""
        cnNameView?.text = area?.wordChText ?: ""


        // Null and empty URLs both hide the button, so a card without audio has no visible control
        // to tap.
        if (TextUtils.isEmpty(area?.audioUrl)) {
            audioPlayView?.visibility = GONE
        } else {
            audioPlayView?.visibility = VISIBLE
        }

        // The lambda captures this bind's area; rebinding installs a new listener for the new
        // area.
        audioPlayView?.setOnClickListener {
            val trackDataManager = TrackDataManager()
            // Records the click with the same track bean that was set as the view tag.
            trackDataManager.trackClick(area?.buildTrackBean())
            AudioPlayer.getInstance().playReplacingListeners(
                area?.audioUrl,
                object : AudioPlayer.PlaybackListener {
                    override fun onPrepared(percent: Int) {
                        // The player is shared by all cards, so the UI changes only when its
                        // current path equals this area's URL; otherwise the button is shown and
                        // the animation paused.
                        if (TextUtils.equals(AudioPlayer.getInstance().currentPath, area?.audioUrl)) {
                            lottieView?.visibility = VISIBLE
                            audioPlayView?.visibility = GONE
                            lottieView?.playAnimation()
                        } else {
                            lottieView?.visibility = GONE
                            audioPlayView?.visibility = VISIBLE
                            lottieView?.pauseAnimation()
                        }
                    }

                    override fun onError() {
                        // Shows a deduplicated toast and does not reset the button or the
                        // animation.
                        ToastUtils.showDeduped(context, "播放失败")
                    }

                    override fun onCompletion() {
                        // Finishing another card's audio leaves this card unchanged; only this
                        // area's own clip restores the button.
                        if (TextUtils.equals(AudioPlayer.getInstance().currentPath, area?.audioUrl)) {
                            lottieView?.visibility = GONE
                            audioPlayView?.visibility = VISIBLE
                            lottieView?.pauseAnimation()
                        }
                    }
                },
            )
        }
    }
}
