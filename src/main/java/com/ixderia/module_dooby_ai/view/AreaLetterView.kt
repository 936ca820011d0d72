/*
 * Shows one report area as an image with an optional audio button. bind tags the view for
 * tracking, loads the area's image and shows the button only when the area has an audio URL.
 * Tapping the button records a click and plays that URL through the shared AudioPlayer. The
 * playback callbacks swap the button for a Lottie animation while this area's URL is the player's
 * current path, then swap back on completion. The child views are looked up once in initView, and
 * every bind reuses them.
 */
package com.ixderia.module_dooby_ai.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.trackdata.TrackDataManager
import com.solnorio.android.utils.GlideUtils
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.fragment.LessonReportFrg
import com.valratec.android.common.utils.AudioPlayer

class AreaLetterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AreaCommonView(context, attrs, defStyleAttr) {
    private var letterView: ImageView? = null
    private var audioPlayView: ImageView? = null
    /**
     * Shown in place of audioPlayView while this area's audio plays; the callbacks below always
     * set the two to opposite visibilities.
     */
    private var lottieView: LottieAnimationView? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.area_letter, this)
        letterView = findViewById(R.id.iv_letter)
        audioPlayView = findViewById(R.id.iv_audio_play)
        lottieView = findViewById(R.id.lottieanimationview)
    }

    override fun bind(
        area: OfflineLessonReportMo.AreasMo?, cardList: List<OfflineLessonReportMo.AreasMo>, listener: LessonReportFrg.AreaClickListener?
    ) {
        // Stores the area's track bean under the stat key; a null area stores null.
        setTag(TrackDataManager.TAG_STAT_KEY, area?.buildTrackBean())
        // A null area or image URL becomes an empty string, so the load call still runs.
        GlideUtils.loadImageSafely(letterView, area?.imageUrl ?: "")

        // TextUtils.isEmpty treats null and "" alike, so a null area also hides the button.
        if (TextUtils.isEmpty(area?.audioUrl)) {
            audioPlayView?.visibility = GONE
        } else {
            audioPlayView?.visibility = VISIBLE
        }

        // The lambda captures this bind's area, so a later bind replaces it with one for the new
        // area.
        audioPlayView?.setOnClickListener {
            val trackDataManager = TrackDataManager()
            trackDataManager.trackClick(area?.buildTrackBean())
            // The player is a single shared instance, so its currentPath may belong to another
            // view; each callback compares it with this area's URL before changing this view.
            AudioPlayer.getInstance().playReplacingListeners(
                area?.audioUrl,
                object : AudioPlayer.PlaybackListener {
                    override fun onPrepared(percent: Int) {
                        // Example: if another card's audio is current, this view keeps its static
                        // button and pauses the animation instead of starting it.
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
                        // Shows a deduplicated toast and leaves the button and animation as they
                        // are.
                        ToastUtils.showDeduped(context, "播放失败")
                    }

                    override fun onCompletion() {
                        // Restores the button only while this area's audio is still current;
                        // otherwise the view is left unchanged.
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
