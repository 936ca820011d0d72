/*
 * A compound record button that switches a mic image, a circular progress ring, two audio-wave
 * views and a loading view according to an integer state. Assigning recordBtnStatus posts
 * updateState to the view's message queue, so the visual change runs on the UI thread after the
 * current work finishes. When the ring's animation ends, the ring hides and the registered
 * listener's onRecordFinished is called. setmOwnAudioTime should be called before entering state
 * 4, because that state hands ownAudioTime to the ring, and it is 0 until set.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evrilin.android.common.ui.view.CircleBarView
import com.valratec.android.main.R

class ReviewRecordBtnView : RelativeLayout {

    private var recordBtnListener: RecordBtnListener? = null
    /**
     * Values 0 to 5 each select a layout in updateState; any other value changes nothing because
     * the when has no else branch. The setter runs even when the value is unchanged, so assigning
     * 1 again restarts the ring.
     */
    var recordBtnStatus = 0
        set(value) {
            field = value
            updateState(value)
        }

    /**
     * These lookups resolve against the layout inflated in initView, so the first access must come
     * after inflation; the constructor calls initView before anything else can touch them.
     */
    private val circleBarView by lazy { findViewById<CircleBarView>(R.id.circleBarView) }
    private val audioWave1 by lazy { findViewById<AudioWaveEffectView>(R.id.audioWave1) }
    private val audioWave2 by lazy { findViewById<AudioWaveEffectView>(R.id.audioWave2) }
    private val repeatLoadingView by lazy { findViewById<ReviewRepeatLoadingView>(R.id.repeatLoadingView) }
    private val btnBg by lazy { findViewById<ImageView>(R.id.btnBg) }
    /**
     * Holds the value last given to setmOwnAudioTime, which that method keeps at 1 or more; it
     * starts at 0.
     */
    private var ownAudioTime: Int = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.review_record_btn_layout, this)
        circleBarView.setOnAnimationListener(object : CircleBarView.ProgressListener {
            override fun onAnimationEnd() {
                circleBarView.visibility = View.INVISIBLE
                // The listener may be null if setmIReviewRecordBtn was never called, in which case
                // the ring just hides.
                recordBtnListener?.onRecordFinished()
            }

            override fun formatText(value: Float, max: Float, angle: Float): String {
                return ""
            }

            override fun onProgressUpdate(paint: Paint, value: Float, max: Float, angle: Float) {

            }
        })
        audioWave1.setWaveColor(Color.parseColor("#FFEB3B"))
        audioWave2.setWaveColor(Color.parseColor("#FFEB3B"))
    }

    fun setmIReviewRecordBtn(iReviewRecordBtn: RecordBtnListener) {
        recordBtnListener = iReviewRecordBtn
    }

    private fun updateState(state: Int) {
        // Posting defers the switch, so reading views right after setting recordBtnStatus still
        // shows the previous state.
        post {
            when (state) {
                0 -> {
                    circleBarView.visibility = View.INVISIBLE
                    btnBg.setImageResource(R.drawable.new_mic)
                    setWaveAnimating(false)
                    repeatLoadingView.hide()
                }

                1 -> {
                    circleBarView.visibility = View.VISIBLE
                    // The ring gets a fixed value of 800 * 6 = 4800 here, unlike state 4, which
                    // uses the stored own-audio time.
                    circleBarView.startProgress(100f, 800 * 6)
                    btnBg.setImageResource(R.drawable.new_mic)
                    setWaveAnimating(true)
                    repeatLoadingView.hide()
                }

                // btnBg is left as it was, so the image from the previous state stays under the
                // loading animation.
                2 -> {
                    circleBarView.visibility = View.INVISIBLE
                    circleBarView.clearAnimation()
                    setWaveAnimating(false)
                    repeatLoadingView.show()
                }

                3 -> {
                    circleBarView.visibility = View.INVISIBLE
                    btnBg.setImageResource(R.drawable.new_mic)
                    setWaveAnimating(false)
                    repeatLoadingView.hide()
                }

                4 -> {
                    btnBg.setImageResource(R.drawable.review_repeat_own)
                    circleBarView.visibility = View.VISIBLE
                    circleBarView.startProgress(100f, ownAudioTime)
                    setWaveAnimating(false)
                    repeatLoadingView.hide()
                }
                // Same as state 0 except the waves keep animating, with no ring.
                5 -> {
                    circleBarView.visibility = View.INVISIBLE
                    btnBg.setImageResource(R.drawable.new_mic)
                    setWaveAnimating(true)
                    repeatLoadingView.hide()
                }
            }
        }
    }

    private fun setWaveAnimating(isAnimating: Boolean) {
        if (isAnimating) {
            audioWave1.show()
            audioWave2.show()
        } else {
            audioWave1.hide()
            audioWave2.hide()
        }
    }

    fun setVolunm(volunm: Int) {
        audioWave1.setVolunm(volunm)
        audioWave2.setVolunm(volunm)
    }

    /**
     * Only hides the waves; recordBtnStatus keeps its value, so a later state change may show them
     * again.
     */
    fun stopWaves() {
        audioWave1.hide()
        audioWave2.hide()
    }

    interface RecordBtnListener {
        fun onRecordFinished()
    }

    fun setmOwnAudioTime(time: Int) {
        // Non-positive times become 1, so 0 or -5 both store 1.
        ownAudioTime = if (time > 0) time else 1
    }
}
