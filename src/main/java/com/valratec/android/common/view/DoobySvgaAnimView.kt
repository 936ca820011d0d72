/*
 * Plays a one-shot animation in one of two stacked views from the inflated layout: an SVGA file
 * loaded from a URL, or a local frame animation drawable when no URL is given or when SVGA parsing
 * fails and a fallback resource is set. The caller hears progress through one callback: 0 when
 * playback starts, 2 when SVGA parsing fails, and FINISH once playback ends, by which time reset
 * has hidden and stopped both views. The pending stop task of the local animation is cancelled by
 * each new play and by reset.
 */
package com.valratec.android.common.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.valratec.android.common.R
import kotlinx.android.synthetic.main.dooby_svage_anim_view_layout.*

/**
 * 统一活动动画播放组件（有默认值的处理）
 * defaultIv为Drawable风格、如果不为空，则会解析Drawable风格的动画，并作为默认动画
 */
class DoobySvgaAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val FINISH = 1 // 已经结束
    }

    private var animationDrawable: AnimationDrawable? = null
    // The pending stop of the local animation; a new play and reset cancel it.
    private var stopTask: Runnable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.dooby_svage_anim_view_layout, this)
    }

    fun playAnimation(url: String?, defaultRes: Int, finishCallback: (state: Int) -> Unit) {
        // Cancels a stop left over from an earlier local animation so it cannot cut the new one
        // short.
        removeCallbacks(stopTask)
        if (url != null) {
            playSvga(url, defaultRes, finishCallback)
        } else {
            playDefault(defaultRes, finishCallback)
        }
    }

    /**
     * 停止动画
     */
    fun reset() {
        removeCallbacks(stopTask)
        defaultIv.visibility = View.GONE
        svgaImg.visibility = View.GONE
        animationDrawable?.stop()
        // Passing true asks the player to clear its drawable as well, so no frame stays on screen.
        svgaImg.stopAnimation(true)
    }

    /**
     * 播放Svga动画，如果加载异常则用本地默认值
     */
    private fun playSvga(url: String, defaultRes: Int, finishCallback: (state: Int) -> Unit) {
        svgaImg.visibility = View.VISIBLE
        defaultIv.visibility = View.GONE
        svgaImg.callback = object : SVGACallback {
            override fun onStep(frame: Int, percentage: Double) {

            }

            override fun onFinished() {
                reset()
                finishCallback(FINISH)
            }

            override fun onRepeat() {

            }
        }
        val parser = SVGAParser.shareParser()
        // The drawable is set and started only in the completion handler, after the file has been
        // parsed.
        parser.a(url, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImg.setImageDrawable(SVGADrawable(videoItem))
                svgaImg.startAnimation()
                finishCallback.invoke(0) // 动画成功
            }

            override fun onError() {
                // The error state is reported first; when a fallback resource other than -1 is
                // given, playDefault then reports 0 as well.
                finishCallback.invoke(2) // Svga动画异常
                if (defaultRes != -1) playDefault(defaultRes, finishCallback)
            }
        })
    }

    /**
     * 播放本地Drawable动画
     */
    private fun playDefault(defaultRes: Int, finishCallback: (state: Int) -> Unit) {
        defaultIv.visibility = View.VISIBLE
        svgaImg.visibility = View.GONE
        defaultIv.setBackgroundResource(defaultRes)
        // The resource must be a frame animation drawable, otherwise this cast throws.
        val background = defaultIv.background as AnimationDrawable
        background.start()
        finishCallback.invoke(0) // 动画成功
        var duration = 0
        // 统计动画时间用于停止
        (0 until background.numberOfFrames).forEach {
            duration += background.getDuration(it)
        }
        stopTask = Runnable { // 停止动画
            reset()
            finishCallback(FINISH)
        }
        postDelayed(stopTask, duration.toLong())
        // Kept so reset can stop this drawable later.
        animationDrawable = background
    }

}
