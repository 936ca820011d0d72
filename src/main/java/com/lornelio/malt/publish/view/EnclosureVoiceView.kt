/*
 * Plays a voice attachment in place. The first play tap loads the track into an AudioPlayer. After
 * onPrepared, a main-thread Handler runs a ticker once a second that advances a counter, the
 * progress text and the progress bar until they reach the model's duration. resetTask then returns
 * the view to its idle look. canStart and prepared together mark three states: idle (canStart
 * true), loading (canStart false and prepared false) and loaded (canStart false and prepared
 * true). Deleting or detaching the view releases the player and removes every posted callback.
 */
package com.lornelio.malt.publish.view

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lornelio.malt.api.util.FormatUtils
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.music.AudioPlayer
import com.lornelio.malt.publish.vm.EnclosureViewModel
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.CommonUtils
import com.ixderia.publish.R
import com.ixderia.publish.databinding.LayoutEnclosureVoiceBinding
import com.ixderia.publish_api.model.EnclosureVoiceModel
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 简 述：附件语音
 */
class EnclosureVoiceView : RelativeLayout{
    private val context: Context
    private var activity: BaseEnjoyActivity? = null

    private var binding: LayoutEnclosureVoiceBinding? = null
    private var viewModel: EnclosureViewModel? = null
    private var model: EnclosureVoiceModel? = null

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, the UI thread for
     * inflated views, so the ticker and resetTask touch views on that thread.
     */
    private var handler: Handler = Handler()
    private var player: AudioPlayer = AudioPlayer()
    /**
     * getAndSet(false) on the play tap claims the load, so a second tap during loading cannot
     * start another load.
     */
    private var canStart = AtomicBoolean(true)
    /**
     * True once the loaded track has reported onPrepared.
     */
    private var prepared = false
    /**
     * Advances by 1000 each tick and is capped at getDurationSeconds(), the same number used as
     * the progress bar max. For example, with a value of 3000 the ticks show 1000, 2000 and 3000,
     * and resetTask follows one second later.
     */
    private var playedMillis: Int = 0
    /**
     * A placeholder until setupListeners assigns the real ticker, which lets the field be non-null
     * from the start.
     */
    private var progressTicker: Runnable = EmptyRunnable
    /**
     * resetTask leaves canStart true, so the next play tap reloads the track instead of resuming
     * it.
     */
    private var resetTask = object : Runnable {
        override fun run() {
            binding?.tvDurationProgress?.text = "00:00"
            binding?.progressBar?.progress = 0
            // Passing null removes every pending runnable on this handler, including any ticker
            // still queued.
            handler.removeCallbacksAndMessages(null)
            binding?.ivPlay?.isSelected = false
            canStart.set(true)
        }
    }

    constructor(mContext: Context, set: AttributeSet?) : super(mContext, set) {
        context = mContext
        initView()
    }

    private fun initView() {
        if (!isInEditMode) {
            activity = CommonUtils.getActivity(context) as? BaseEnjoyActivity
            if (activity != null) {
                viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(
                    EnclosureViewModel::class.java
                )
            }
        }

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_enclosure_voice, this, true
        )


        setupListeners()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupListeners() {

        // The ticker re-posts itself through the progressTicker field, which holds this object by
        // the time it runs.
        progressTicker = object : Runnable {
            override fun run() {
                playedMillis += 1000
                // Elvis binds tighter than >=, so with a null model the bound is 0. The first tick
                // then clamps to 0 and schedules the reset.
                if (playedMillis >= model?.getDurationSeconds()?:0) {
                    playedMillis = model?.getDurationSeconds()?:0
                }
                binding?.tvDurationProgress?.text = (FormatUtils.formatDate(Date(playedMillis.toLong()),"mm:ss"))
                binding?.progressBar?.progress = (playedMillis)

                // At the cap, resetTask is scheduled instead of another tick, which ends the loop.
                if (playedMillis >= model?.getDurationSeconds()?:0) {
                    handler.postDelayed(resetTask, 1000)
                } else {
                    handler.postDelayed(progressTicker, 1000)
                }
            }
        }

        // TouchConsumer returns true for every event, so the user cannot drag or seek the bar.
        binding?.progressBar?.setOnTouchListener(TouchConsumer)
        binding?.flDelete?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Playback and queued callbacks stop before the deleted model is published.
                release()
                viewModel?.voiceDeleteResult?.value = model
            }
        })
        binding?.ivPlay?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var audioUrl = model?.resolveUrl()
                if (audioUrl == null) {
                    ToastUtils.showDeduped(getContext(), "暂无语音资源")
                    return
                }

                // Still preparing: ignore the click until onPrepared.
                if (!canStart.get() && !prepared) {
                    return
                }

                // Loaded but not playing: resume without reloading, with the ticker continuing
                // from the current playedMillis.
                if (!player.isPlaying() && !canStart.get()) {
                    player.start()
                    handler.postDelayed(progressTicker, 1000)
                    binding?.ivPlay?.setSelected(true)
                    return
                }

                // Idle: claim the load. The else branch is reached only while playing, because the
                // paused-and-loaded case already returned above.
                if (!player.isPlaying() && canStart.getAndSet(false)) {
                    playedMillis = 0
                    // Clearing prepared makes taps during this load hit the loading early return.
                    prepared = false
                    player.load(audioUrl, false)
                    player.setPauseOnComplete(false)
                    player.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                        override fun onPrepared(mp: MediaPlayer?) {
                            // From here on, taps pause and resume instead of being ignored.
                            prepared = true
                            handler.postDelayed(progressTicker, 1000)
                            binding?.ivPlay?.setSelected(true)
                        }
                    })
                } else {
                    player.pause()
                    // Removing all callbacks also cancels a resetTask that is already pending.
                    handler.removeCallbacksAndMessages(null)
                    binding?.ivPlay?.setSelected(false)
                }
            }
        })


    }

    fun setData(model: EnclosureVoiceModel?) {
        this.model = model
        binding?.apply {
            setModel(model)
        }
        // Runs after every setData, so the bar max and total text follow the new model.
        updateDurationViews()
    }

    /**
     * 设置是否可编辑
     */
    fun setEditable(editable: Boolean) {
        binding?.flDelete?.setVisible(editable)
    }

    private fun updateDurationViews() {
        model?.apply {
            binding?.tvDurationProgress?.text = "00:00"
            binding?.tvDurationTotal?.text = getFormattedDuration()
            // Using the same bound as the ticker's cap means a full bar coincides with the reset
            // point. Nothing changes when the model is null.
            binding?.progressBar?.max = getDurationSeconds()
        }
    }

    private fun release() {
        releasePlayer()
    }

    override fun onDetachedFromWindow() {
        // Without this, posted runnables would keep updating the binding after the view leaves the
        // window.
        releasePlayer()
        super.onDetachedFromWindow()
    }

    private fun releasePlayer() {
        player.isPlaying()
        player.pause()
        handler.removeCallbacksAndMessages(null)
        player.release()
        // With canStart true, the next play tap goes through the load path, which also resets
        // prepared and playedMillis.
        canStart.set(true)
        binding?.ivPlay?.isSelected = false
    }

    /**
     * 空实现
     */
    private object EmptyRunnable : Runnable{
        override fun run() {
            // do nothing
        }

    }

    /**
     * 消耗onTouch事件
     */
    private object TouchConsumer : View.OnTouchListener{
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }

    }

}
