/*
 * Hosts a video player inside a frame layout together with a top panel and a bottom control panel
 * that holds the seek bar, the time labels and the play button. A tap on the whole view toggles
 * the two panels by sliding them vertically. A delayed runnable calls show() 3000 ms after play()
 * or hide() to slide them away again. Player callbacks update the seek bar, time labels, error
 * page and PanelListener, while user seeks and play taps go back to the player. The hidden and
 * animating flags are shared by the two slide methods.
 */
package com.valratec.android.main.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.DisplayUtils
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.view.CommonMediaplayer
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.main.R

class VideoPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Offset in pixels used by both slide animations, set in initViews from 55dp; for example, on
     * a density-3 screen it becomes 165.
     */
    var mMoveYDistance = 0f
    /**
     * True while both panels sit at translationY 0; it starts true because the layout places them
     * there before any animation runs.
     */
    private var hidden = true
    private val animDuration = 100L

    private val hideDelay = 3000L

    /**
     * True while a slide runs; show() and hide() then return without acting, so a tap during the
     * 100 ms animation is dropped, not queued.
     */
    private var animating = false
    /**
     * Last URL passed to play(); the error page's refresh reuses it, and so does the play button
     * when nothing is loaded.
     */
    private var videoUrl = ""

    /**
     * Only the play button sets this; a pause through pause() leaves it false, so
     * resumeIfNotPaused() restarts that playback.
     */
    private var pausedByUser = false

    /**
     * Holds the pending show() call so that play(), show() and release() can cancel it before it
     * fires.
     */
    private var hideRunnable : Runnable? = null

    /**
     * Each lookup runs on first access, which happens in initViews after inflation, so every id
     * must exist in the inflated layout.
     */
    private val seekBarLazy: SeekBar by lazy { findViewById(R.id.seekBar) }
    private val playBtnLazy: ImageView by lazy { findViewById(R.id.playBtn) }
    private val curTimeLazy: TextView by lazy { findViewById(R.id.curTime) }
    private val totalTimeLazy: TextView by lazy { findViewById(R.id.totalTime) }
    private val operatePanelLazy: View by lazy { findViewById(R.id.operatePanel) }
    private val topHintPanelLazy: View by lazy { findViewById(R.id.mvTopHintPanel) }
    private val mediaPlayerLazy: CommonMediaplayer by lazy { findViewById(R.id.player) }
    private val videoNameLazy: TextView by lazy { findViewById(R.id.videoName) }
    private val backBtnLazy: View by lazy { findViewById(R.id.mvBackBtn) }
    private val errorPageLazy: DoobyErrorPageView by lazy { findViewById(R.id.errorPageView) }

    private var panelListener: PanelListener? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Inflates into this view itself, which lets the lazy lookups below find the children.
        LayoutInflater.from(context).inflate(R.layout.common_video_panel_layout, this)
        setOnClickListener { toggleOperatePanel() }
        errorPageLazy.setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
                play(videoUrl)
            }
        })
        mMoveYDistance = DisplayUtils.dpToPx(
            context,
            55f
        ).toFloat()
        // Max stays 0 until onDurationKnown supplies the real duration.
        seekBarLazy.max = 0
        seekBarLazy.progress = 0
        backBtnLazy.setOnClickListener(object : DebouncedClickListener() {

            override fun onDebouncedClick(v: View) {
                // Only closes the screen when the panel was created with an Activity context; with
                // any other context the back button does nothing.
                if (context is Activity) {
                    context.finish()
                }
            }
        })
        seekBarLazy.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek the player; progress set from onProgress arrives with
                // fromUser false, so it never loops back into seek().
                if (seekBar != null && fromUser) {
                    mediaPlayerLazy.seek(seekBar.progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        mediaPlayerLazy.setiMvPlayer(object : CommonMediaplayer.PlayerListener {
            override fun onCompleted() {
                // Skipped while the error page is shown, so completion after an error is not
                // reported as a finished playback.
                if (!errorPageLazy.isPageShown()) {
                    playBtnLazy.setImageResource(R.drawable.mv_btn_play)
                    panelListener?.onPlaybackCompleted()
                }
            }

            override fun onProgress(progress: Int) {
                seekBarLazy.progress = progress;
                curTimeLazy.text = AppUtils2.formatTime(progress)
            }

            override fun onError() {
                errorPageLazy.showErrorPage()
                panelListener?.onPanelStateChanged(true)
                playBtnLazy.setImageResource(R.drawable.mv_btn_play)
            }

            // A known duration counts as the end of loading: the seek bar range and the total
            // label are set, the error page is cleared, and the listener gets false for both
            // loading and panel state.
            override fun onDurationKnown(duration: Int) {
                seekBarLazy.max = duration
                totalTimeLazy.text = "/" + AppUtils2.formatTime(duration)
                panelListener?.onLoadingChanged(false)
                errorPageLazy.hideError()
                panelListener?.onPanelStateChanged(false)
            }
        })
        playBtnLazy.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                togglePlayPause()
            }
        })
    }

    fun setmICommonMediaPanel(listener: PanelListener) {
        this.panelListener = listener
    }

    private fun toggleOperatePanel() {
        if (hidden) {
            show()
        } else {
            hide()
        }
    }

    // Slides both panels back into view, then schedules them to slide out again.
    fun hide() {
        if (hidden) {
            return
        }
        if (!animating) {
            // Moves the top panel from -offset and the control panel from +offset back to 0, both
            // at once.
            val animator1 =
                ObjectAnimator.ofFloat(topHintPanelLazy, "translationY", -mMoveYDistance, 0f)
            val animator2 =
                ObjectAnimator.ofFloat(operatePanelLazy, "translationY", mMoveYDistance, 0f)
            val animatorSet = AnimatorSet()
            animatorSet.play(animator1).with(animator2)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    animating = false
                    hidden = true
                    // Stores a fresh runnable in the shared field so a later removeCallbacks
                    // cancels this one.
                    hideRunnable = Runnable {
                        show()
                    }
                    postDelayed(hideRunnable, hideDelay)
                }
            })
            animatorSet.setDuration(animDuration)
            animatorSet.start()
        }
    }

    // Slides both panels out of view and cancels any pending scheduled call.
    fun show() {
        if (!hidden) {
            return
        }
        if (!animating) {
            // The reverse of hide(): the top panel goes to -offset and the control panel to
            // +offset.
            val animator1 =
                ObjectAnimator.ofFloat(topHintPanelLazy, "translationY", 0f, -mMoveYDistance)
            val animator2 =
                ObjectAnimator.ofFloat(operatePanelLazy, "translationY", 0f, mMoveYDistance)
            val animatorSet = AnimatorSet()
            animatorSet.play(animator1).with(animator2)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    animating = true
                    // Cancels any pending timer at animation start; when the slide was started by
                    // that runnable, there is nothing left to cancel.
                    removeCallbacks(hideRunnable)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    animating = false
                    hidden = false
                }
            })
            animatorSet.setDuration(animDuration)
            animatorSet.start()
        }
    }

    private fun togglePlayPause() {
        // A true isActive is treated as playing, so the tap pauses; otherwise the tap either
        // starts a fresh load of videoUrl or resumes the loaded video.
        if (mediaPlayerLazy.isActive()) {
            mediaPlayerLazy.pause()
            pausedByUser = true
            playBtnLazy.setImageResource(R.drawable.mv_btn_play)
        } else {
            pausedByUser = false
            if (!mediaPlayerLazy.isLoaded()) {
                mediaPlayerLazy.loadVideo(videoUrl)
                playBtnLazy.setImageResource(R.drawable.mv_btn_stop)
            } else {
                mediaPlayerLazy.resume()
                playBtnLazy.setImageResource(R.drawable.mv_btn_stop)
            }
        }
    }

    fun setVideoName(title: String) {
        videoNameLazy.text = title
    }

    /**
     * Reports loading through the listener until onDurationKnown reports false, and restarts the
     * 3000 ms timer so the panels slide away after playback starts.
     */
    fun play(url: String) {
        this.videoUrl = url
        mediaPlayerLazy.loadVideo(videoUrl)
        panelListener?.onLoadingChanged(true)
        playBtnLazy.setImageResource(R.drawable.mv_btn_stop)
        // Removes the old timer first, so repeated play() calls leave only one pending.
        removeCallbacks(hideRunnable)
        hideRunnable = Runnable {
            show()
        }
        postDelayed(hideRunnable, hideDelay)
    }

    fun pause() {
        mediaPlayerLazy.pause()
    }

    /**
     * Does nothing when no video is loaded or the user paused with the button.
     */
    fun resumeIfNotPaused() {
        if (mediaPlayerLazy.isLoaded() && !pausedByUser) {
            mediaPlayerLazy.resume()
        }
    }

    /**
     * Cancels the timer before releasing the player, so a delayed show() does not run after
     * release.
     */
    fun release() {
        removeCallbacks(hideRunnable)
        mediaPlayerLazy.release()
    }


    /**
     * Callbacks to the host: completion, loading start and end, and error-page state (true on
     * error, false once the duration is known).
     */
    interface PanelListener {
        fun onPlaybackCompleted()
        fun onLoadingChanged(isLoading: Boolean)
        fun onPanelStateChanged(isShow: Boolean)
    }

}
