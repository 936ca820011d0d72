/*
 * Shows a full-screen overlay when a trial viewing ends, in one of two modes. In the bought mode
 * it shows a panel with tip text and an optional next button; in the not-bought mode it shows an
 * embedded DoobyNotBuyTryWatchEndView instead. The caller registers one TryWatchEndListener. This
 * view keeps it for its own know and next buttons and passes it to the embedded view for the buy
 * and later actions. show picks the mode, sets the text, loads a sound and then makes the overlay
 * visible, while hide only hides it.
 */
package com.valratec.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.common.R
import com.valratec.android.common.model.AppOperatePosConfigModel
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.utils.SoundPlayerUtil

class DoobyMuseumTryWatchEndView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This stays null until setmIDoobyMuseumTryWatchEndView is called. The handlers read it when a
     * tap happens, so a listener set after init still receives taps, and taps before that do
     * nothing.
     */
    private var listener: TryWatchEndListener? = null

    init {
        initButtons()
    }

    private fun initButtons() {
        LayoutInflater.from(context)
            .inflate(R.layout.dooby_museum_try_watch_end_view_layout, this)

        findViewById<YuantiTextView>(R.id.doobyHadBuyIKnowBtn)!!.setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                listener?.onKnowClick()
            }
        })

        findViewById<YuantiTextView>(R.id.doobyHadBuyTryWatchNextBtn)!!.setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                listener?.onNextClick()
            }
        })
    }

    /**
     * This must be called before any button can reach the caller. The same object is passed on to
     * the embedded view, which is the only code that calls onBuyClick and onLaterClick.
     */
    fun setmIDoobyMuseumTryWatchEndView(i: TryWatchEndListener) {
        this.listener = i
        findViewById<DoobyNotBuyTryWatchEndView>(R.id.doobyNotBuyTryWatchEndView)!!.setDoobyMuseumTryWatchEndView(
            i
        )
    }

    fun setAppConfigInfo(appOperatePosConfigModel: AppOperatePosConfigModel?) {
        findViewById<DoobyNotBuyTryWatchEndView>(R.id.doobyNotBuyTryWatchEndView)!!.setRecommendGoodModel(
            appOperatePosConfigModel
        )
    }

    /**
     * For the two known states, exactly one panel is left visible. Any other state value changes
     * no child, although show still makes the overlay visible. For example, show(STATE_HAD_BUY,
     * false, tips) shows the bought panel with tips and hides the next-button panel.
     */
    private fun showState(state: Int, hashNextVideo: Boolean, tips: String) {
        when (state) {
            STATE_HAD_BUY -> {
                findViewById<LinearLayout>(R.id.doobyHadBuyTryWatchEndView)!!.visibility = View.VISIBLE
                findViewById<DoobyNotBuyTryWatchEndView>(R.id.doobyNotBuyTryWatchEndView)!!.visibility =
                    View.GONE
                findViewById<YuantiTextView>(R.id.doobyHadBuyTryWatchTipsTv)!!.text = tips
                findViewById<LinearLayout>(R.id.doobyHadBuyTryWatchNextBtnPanel)!!.visibility =
                    if (hashNextVideo) View.VISIBLE else View.GONE
                SoundPlayerUtil.loadSound(context,R.raw.gallery_keep_learning_guide_tips_audio)
            }

            STATE_NOT_BUY -> {
                findViewById<LinearLayout>(R.id.doobyHadBuyTryWatchEndView)!!.visibility =
                    View.GONE
                findViewById<DoobyNotBuyTryWatchEndView>(R.id.doobyNotBuyTryWatchEndView)!!.visibility =
                    View.VISIBLE
                findViewById<DoobyNotBuyTryWatchEndView>(R.id.doobyNotBuyTryWatchEndView)!!.setTips(
                    tips
                )
                 SoundPlayerUtil.loadSound(context, R.raw.qingfumujiesuoneirong)
                // Only the not-bought mode reports a window view, and it does so on every show
                // call.
                AnalyticsReporter.trackWindowView("提示购买弹窗_小学堂")
            }
        }
    }

    fun show(state: Int, hashNextVideo: Boolean, tips: String) {
        showState(state, hashNextVideo, tips)
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    // Consume all touches so they do not reach the views underneath.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    interface TryWatchEndListener {
        fun onBuyClick()
        fun onKnowClick()
        fun onNextClick()
        fun onLaterClick()
    }

    companion object {
        const val STATE_HAD_BUY = 0
        const val STATE_NOT_BUY = 1

    }
}
