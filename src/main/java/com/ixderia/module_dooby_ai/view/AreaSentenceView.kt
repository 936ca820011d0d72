/*
 * Shows a sentence area as its text, a second line from wordChText, and an audio button that plays
 * the area's recording through the shared AudioPlayer. bind fills both text views, sets the
 * tracking tag and installs the click handler. Last, it shows the button only if an audio URL
 * exists. The playback callbacks switch between the button and a Lottie animation only while the
 * player's current path matches this area's URL.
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
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.fragment.LessonReportFrg
import com.valratec.android.common.utils.AudioPlayer

class AreaSentenceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AreaCommonView(context, attrs, defStyleAttr) {
    private var wordView: TextView? = null
    private var wordCnView: TextView? = null
    private var audioPlayView: ImageView? = null
    private var lottieView: LottieAnimationView? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.area_sentence, this)
        wordView = findViewById(R.id.tv_word)
        this.wordCnView = findViewById<TextView?>(R.id.tv_word_cn)
        audioPlayView = findViewById(R.id.iv_audio_play)
        lottieView = findViewById(R.id.lottieanimationview)
    }

    override fun bind(area: OfflineLessonReportMo.AreasMo?,
        cardList: List<OfflineLessonReportMo.AreasMo>,
        listener: LessonReportFrg.AreaClickListener?
    ) {
        setTag(TrackDataManager.TAG_STAT_KEY, area?.buildTrackBean())
        // A null area or null text gives an empty string, which clears any text left by an earlier
        // bind.
        wordView?.text = area?.wordText ?: ""
        wordCnView?.text = area?.wordChText ?: ""

        // The handler is set even when the URL is empty; the visibility check at the end then
        // hides the button, so it cannot be tapped.
        audioPlayView?.setOnClickListener {
            val trackDataManager = TrackDataManager()
            // Each tap creates a new TrackDataManager and records a click with the area's track
            // bean.
            trackDataManager.trackClick(area?.buildTrackBean())
            AudioPlayer.getInstance().playReplacingListeners(
                area?.audioUrl,
                object : AudioPlayer.PlaybackListener {
                    override fun onPrepared(percent: Int) {
                        // The player is shared, so this check is needed: when another view's audio
                        // is prepared, this view shows its button and pauses its animation.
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
                        // Shows a deduplicated toast; the button and animation keep their current
                        // state.
                        ToastUtils.showDeduped(context, "播放失败")
                    }

                    override fun onCompletion() {
                        // Restores the button only if this area's audio is still current, so
                        // finishing another view's clip does not change this one.
                        if (TextUtils.equals(AudioPlayer.getInstance().currentPath, area?.audioUrl)) {
                            lottieView?.visibility = GONE
                            audioPlayView?.visibility = VISIBLE
                            lottieView?.pauseAnimation()
                        }
                    }
                },
            )
        }

        // It runs after the listener is set, but both steps only read area, so swapping their
        // order gives the same result.
        if (TextUtils.isEmpty(area?.audioUrl)) {
            audioPlayView?.visibility = GONE
        } else {
            audioPlayView?.visibility = VISIBLE
        }
    }
}
