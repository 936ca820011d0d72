/*
 * A compound view that holds one voice comment and plays it through the shared MusicPlayer. With
 * no voice set, a tap opens a bottom dialog, and the dialog view model's LiveData feeds each new
 * value back into setData. With a voice URL present, taps move between a first load, pause and
 * resume, while a Handler runnable counts the duration label down once per second. The fields
 * playing, duration and commentVoice carry this state between the click handler, the countdown and
 * reset. Detaching pauses the player, cancels pending ticks and releases the player.
 */
package com.ixderia.growth_book.view

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lornelio.malt.api.model.GBCommentDetailMO.GBCommentVoiceMO
import com.lornelio.malt.biz.base.BaseBottomDialog
import com.lornelio.malt.biz.utils.parseInt
import com.lornelio.malt.music.MusicPlayer
import com.lornelio.malt.api.util.FormatUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.vm.GBVoiceDialogViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GBVoiceView : LinearLayout {

    private var activity: BaseEnjoyActivity? = null
    private var commentVoice: GBCommentVoiceMO? = null
    private var bottomDialog: BaseBottomDialog<GBVoiceDialogViewModel>? = null
    lateinit var mDialogViewModel: GBVoiceDialogViewModel
    private var handler: Handler? = null
    /**
     * Remaining playback time in milliseconds; 0 means no countdown is running, so the next tick
     * reloads the full length from commentVoice.duration.
     */
    private var duration = 0
    /**
     * Set on the first load and cleared only when the countdown ends or on reset, so it stays true
     * while paused; the click handler relies on this to tell a resume from a fresh load.
     */
    private var playing = false
    var mOnVoiceClickListener: OnVoiceDeleteListener? = null
    private var timerRunnable: Runnable = Runnable { }
    var mCanDelete = true
    private var context: Context? = null

    fun interface OnVoiceDeleteListener {
        fun canDelete(): Boolean
    }

    constructor(context: Context) : super(context) {
        this.context = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        init()
    }


    private fun init() {
        if (!isInEditMode) {
            // Outside the layout editor the hosting context must be a BaseEnjoyActivity, or this
            // cast throws.
            activity = context as BaseEnjoyActivity
        }
        LayoutInflater.from(context).inflate(R.layout.include_growth_comment_voice, this, true)
        initListeners()
    }

    private fun initListeners() {
        handler = Handler()
        // Counts the remaining playback time down once per second
        timerRunnable = object : Runnable {
            override fun run() {
                // Worked example with a voice duration of "3000": ticks go 0→3000 (00:03), 2000
                // (00:02), 1000 (00:01), then 0, which ends the countdown and shows 00:03 again.
                duration = if (duration > 0) duration - 1000 else parseInt(
                    commentVoice?.duration
                )

                // Zero or a negative value ends the countdown. It restores the full length on screen
                // and marks playback as finished.
                if (duration <= 0) {
                    findViewById<TextView>(R.id.tv_duration).text = formatTime(commentVoice?.duration)
                    handler?.removeCallbacksAndMessages(null)
                    findViewById<ImageView>(R.id.iv_play_or_pause)
                        .setImageResource(R.drawable.icon_comment_voice_play_min)
                    playing = false
                } else {
                    findViewById<TextView>(R.id.tv_duration).text =
                        formatTime(duration.toString())
                    handler?.postDelayed(timerRunnable, 1000)
                }
            }
        }

        findViewById<LinearLayout>(R.id.ll_voice).setOnClickListener {
            if (commentVoice != null && commentVoice?.url != null) {
                // The branches are: player idle but playing still true means paused, so resume and
                // keep the current duration; idle and not playing means load the URL from the
                // start; otherwise the player is running, so pause and stop the ticks.
                if (!MusicPlayer.getPlayer()
                        .isPlaying && playing
                ) {
                    MusicPlayer.getPlayer().start()
                    handler?.post(timerRunnable)
                    findViewById<ImageView>(R.id.iv_play_or_pause)
                        .setImageResource(R.drawable.ic_comment_voice_pause)
                } else if (!MusicPlayer.getPlayer()
                        .isPlaying && !playing
                ) {
                    playing = true
                    MusicPlayer.getPlayer().load(commentVoice?.url, false)
                    MusicPlayer.getPlayer().setPauseOnComplete(false)
                    handler?.post(timerRunnable)
                    findViewById<ImageView>(R.id.iv_play_or_pause)
                        .setImageResource(R.drawable.ic_comment_voice_pause)
                } else {
                    MusicPlayer.getPlayer().pause()
                    handler?.removeCallbacksAndMessages(null)
                    findViewById<ImageView>(R.id.iv_play_or_pause)
                        .setImageResource(R.drawable.icon_comment_voice_play_min)

                }
            } else if (commentVoice == null) {
                showDialog()
            } else {
                ToastUtils.showDeduped(getContext(), "暂无语音资源")
            }
        }

        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            // With no listener set, tapping delete does nothing; the listener's answer decides
            // whether the voice is cleared.
            if (mOnVoiceClickListener != null && mOnVoiceClickListener?.canDelete()!!) {
                reset()
            }
        }

        // init runs from the constructor, so commentVoice is still null when the view model is
        // built.
        mDialogViewModel = GBVoiceDialogViewModel(activity, commentVoice)
        if (activity != null) {
            // The observer is tied to the activity's lifecycle, and every value it receives goes
            // through setData, including the null that reset posts.
            mDialogViewModel.getVoiceViewModel().observe(activity!!, object : Observer<GBCommentVoiceMO> {
                override fun onChanged(gbCommentVoiceMO: GBCommentVoiceMO?) {
                    setData(gbCommentVoiceMO)
                }
            })
        }
        bottomDialog = BaseBottomDialog(activity, mDialogViewModel, false)
    }


    /**
     * Clears playback state before dropping the voice, so a later tap goes down the dialog path
     * instead of replaying.
     */
    private fun reset() {
        playing = false
        duration = 0
        MusicPlayer.getPlayer().isPlaying
        MusicPlayer.getPlayer().pause()
        handler?.removeCallbacksAndMessages(null)
        showEmptyState()
        commentVoice = null
        // Posting null also reaches the observer, which calls setData(null) and shows the empty
        // state again.
        mDialogViewModel.getVoiceViewModel().value = null
    }

    private fun showDialog() {
        // initStatus runs on every opening, before the dialog is shown.
        mDialogViewModel.initStatus()
        bottomDialog?.show()
    }


    /**
     * Only updates the display; playing and duration are left as they are. A non-null voice shows
     * the play icon, its formatted length and the delete icon if mCanDelete allows it.
     */
    fun setData(commentVoice: GBCommentVoiceMO?) {
        this.commentVoice = commentVoice
        if (this.commentVoice != null) {
            val iv = findViewById<ImageView>(R.id.iv_play_or_pause)
            iv.setImageResource(R.drawable.icon_comment_voice_play_min)
            val tv = findViewById<TextView>(R.id.tv_duration)
            tv.text = commentVoice!!.formatDuration()
            val ivDelete = findViewById<ImageView>(R.id.iv_delete)
            ivDelete.visibility = if (mCanDelete) View.VISIBLE else View.GONE
        } else {
            showEmptyState()
        }
    }

    val isVoiceEmpty: Boolean
        get() = if (commentVoice != null) {
            TextUtils.isEmpty(
                commentVoice!!.url
            ) && TextUtils.isEmpty(if (commentVoice != null) commentVoice!!.duration else null)
        } else true

    private fun showEmptyState() {
        val iv = findViewById<ImageView>(R.id.iv_play_or_pause)
        iv.setImageResource(R.drawable.ic_comment_voice_play)
        val tv = findViewById<TextView>(R.id.tv_duration)
        tv.text = "添加语音"
        val ivDelete = findViewById<ImageView>(R.id.iv_delete)
        ivDelete.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        MusicPlayer.getPlayer().isPlaying
        MusicPlayer.getPlayer().pause()
        handler?.removeCallbacksAndMessages(null)
        MusicPlayer.getPlayer().release()
        super.onDetachedFromWindow()
    }

    /**
     * Formats milliseconds as mm:ss in UTC, so no local offset shifts the value; for example
     * "65000" becomes "01:05". Any exception falls back to "00:00".
     */
    private fun formatTime(time: String?): String {
        try {
            val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.US)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val millis = FormatUtils.parseLong(time)
            return simpleDateFormat.format(Date(millis))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "00:00"
    }
}
