/*
 * A compound button view that inflates its own layout and shows one of four looks, chosen by the
 * integer status, by switching the visibility of its child views. Progress calls are forwarded to
 * the inner AudioRecordProgressView3. Volume and background calls are forwarded to the two
 * AudioWaveEffectView children, always both together. Children are looked up again with
 * findViewById on every call, so the only state held here is the status value. Changing status
 * never starts the progress ring, so callers must call startProgress themselves. Detaching from
 * the window stops every animation but leaves status unchanged.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.main.R

// 录音话筒按钮，根据不同的状态来变化UI，并控制录音进度
// 状态0：话筒图标，状态1：录音图标+波纹，状态2：评测中的旋转动画，状态3：显示禁用层
class AudioRecordBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {


    companion object

    /**
     * Loaded once, on the first entry into state 2, and reused afterwards; the LinearInterpolator
     * replaces the resource's interpolator so the rotation keeps a constant speed.
     */
    private val rotateAnimation : Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.rotate_anim).apply {
            interpolator = LinearInterpolator()
        }
    }

    /**
     * The initializer writes the backing field directly, so no views change until status is first
     * assigned. Until then the layout's own visibilities apply.
     */
    var status: Int = 0
        set(value) {
            // The value is stored before the when, so a value outside 0 to 3 is still kept even
            // though it changes no views.
            field = value
            when (value) {
                // 状态0：话筒图标
                0 -> {
                    this.findViewById<RelativeLayout>(R.id.disableRl).visibility = View.GONE
                    this.findViewById<RelativeLayout>(R.id.evaluatingRl).visibility = View.GONE
                    this.findViewById<ImageView>(R.id.recordIv).visibility = View.GONE
                    this.findViewById<ImageView>(R.id.micPhoneIv).visibility = View.VISIBLE
                    this.findViewById<AudioRecordProgressView3>(R.id.audioRecordProgressView3)
                        .stopProgress()
                    this.findViewById<ImageView>(R.id.evaluatingIV).clearAnimation()
                    setWaveRunning(false)        // wave UI off
                }
                // 状态1：录音图标+波纹
                1 -> {
                    this.findViewById<RelativeLayout>(R.id.disableRl).visibility = View.GONE
                    this.findViewById<ImageView>(R.id.recordIv).visibility = View.VISIBLE
                    this.findViewById<ImageView>(R.id.micPhoneIv).visibility = View.GONE
                    this.findViewById<RelativeLayout>(R.id.evaluatingRl).visibility = View.GONE
                    setWaveRunning(true)         // wave UI on
                }
                // 状态2：评测中，显示旋转动画
                2 -> {
                    this.findViewById<RelativeLayout>(R.id.disableRl).visibility = View.GONE
                    this.findViewById<ImageView>(R.id.recordIv).visibility = View.GONE
                    this.findViewById<ImageView>(R.id.micPhoneIv).visibility = View.GONE
                    this.findViewById<RelativeLayout>(R.id.evaluatingRl).visibility = View.VISIBLE
                    this.findViewById<AudioRecordProgressView3>(R.id.audioRecordProgressView3)
                        .stopProgress()
                    this.findViewById<ImageView>(R.id.evaluatingIV).startAnimation(rotateAnimation)
                    setWaveRunning(false)        // wave UI off
                }
                // 状态3：显示禁用层
                3 -> {
                    this.findViewById<RelativeLayout>(R.id.evaluatingRl).visibility = View.GONE
                    this.findViewById<ImageView>(R.id.recordIv).visibility = View.GONE
                    this.findViewById<ImageView>(R.id.micPhoneIv).visibility = View.GONE
                    this.findViewById<AudioRecordProgressView3>(R.id.audioRecordProgressView3)
                        .stopProgress()
                    this.findViewById<ImageView>(R.id.evaluatingIV).clearAnimation()
                    setWaveRunning(false)        // wave UI off
                    // The overlay has the no-op click listener from init, which makes it
                    // clickable, so taps on it are consumed instead of reaching the controls
                    // beneath it.
                    this.findViewById<RelativeLayout>(R.id.disableRl).visibility = View.VISIBLE
                }
            }
        }

    /**
     * Exposes the progress view as a plain View so callers can attach listeners to the centre of
     * the button; it is looked up again on each read.
     */
    val centerBtn: View get() = this.findViewById<View>(R.id.audioRecordProgressView3)

    init {
        // Inflating with this as the root attaches the children directly to this layout. Every
        // findViewById in this class depends on that having happened.
        LayoutInflater.from(context).inflate(R.layout.audio_record_btn, this)
        this.findViewById<RelativeLayout>(R.id.disableRl).setOnClickListener {
            Logger2.logInfo("disableRl click")
            //do nothing
        }
    }

    //录音进度动画停止，并重置
    fun reset() {
        // The progress view's reset only calls stopProgress, so this clears the ring without
        // calling its callback.
        this.findViewById<AudioRecordProgressView3>(R.id.audioRecordProgressView3).reset()
    }

    /**
     * A duration of 0 is replaced with 5000 ms by the progress view. The callback receives
     * onFinished(true) once the ring completes.
     */
    fun startProgress(
        callBack: AudioRecordProgressView3.ProgressCallback,
        duration: Long
    ) {
        this.findViewById<AudioRecordProgressView3>(R.id.audioRecordProgressView3)
            .startProgress(callBack, duration)
    }

    /**
     * The argument is a color resource id, because the progress view resolves it through
     * resources.getColor.
     */
    fun setProgressBgColor(color: Int) {
        this.findViewById<AudioRecordProgressView3>(R.id.audioRecordProgressView3)
            .setProgressBgColor(color)
    }

    //波纹
    private fun setWaveRunning(running: Boolean) {
        if (running) {
            this.findViewById<AudioWaveEffectView>(R.id.audioWave1).show()
            this.findViewById<AudioWaveEffectView>(R.id.audioWave2).show()
        } else {
            this.findViewById<AudioWaveEffectView>(R.id.audioWave1).hide()
            this.findViewById<AudioWaveEffectView>(R.id.audioWave2).hide()
        }
    }

    //音量
    fun setVolunm(volume: Int) {
        this.findViewById<AudioWaveEffectView>(R.id.audioWave1).setVolunm(volume)
        this.findViewById<AudioWaveEffectView>(R.id.audioWave2).setVolunm(volume)
    }

    //波纹音量背景
    fun setVolunmBackgroud(backgroud: Int) {
        this.findViewById<AudioWaveEffectView>(R.id.audioWave1).setBackgroud(backgroud)
        this.findViewById<AudioWaveEffectView>(R.id.audioWave2).setBackgroud(backgroud)
    }

    /**
     * Stops the rotation, the ring and both waves so nothing keeps animating off screen; status
     * keeps its last value.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.findViewById<ImageView>(R.id.evaluatingIV).clearAnimation()
        this.findViewById<AudioRecordProgressView3>(R.id.audioRecordProgressView3).stopProgress()
        this.findViewById<AudioWaveEffectView>(R.id.audioWave1).hide()
        this.findViewById<AudioWaveEffectView>(R.id.audioWave2).hide()
    }
}
