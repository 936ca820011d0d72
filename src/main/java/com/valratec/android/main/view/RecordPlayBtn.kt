/*
 * Reading-along play button with three looks, switched by assigning its status property:
 * unselected, selected and playing. The playing state shows an image whose background is a frame
 * animation and starts it. The other two states stop that animation and rewind it to its first
 * frame. The animation is also stopped when the view leaves its window.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.record_play_btn.view.*

/**
 * 跟读选择button
 */
class RecordPlayBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val STAUS_HIDE = 0;       // 未选中状态 默认
        const val STAUS_NORMAL = 1;     // 选中状态
        const val STAUS_PLAYING = 2;    // 播放中状态
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.record_play_btn, this)
    }

    // Null until the first switch to STAUS_PLAYING; after that it holds the drawable from the most
    // recent play.
    private var playAnimation: AnimationDrawable? = null

    // 设置跟读button 状态
    var status: Int = STAUS_HIDE
        set(value) {
            // The value is stored before the when, so a number other than the three constants is
            // kept but changes nothing on screen.
            field = value

            when(value) {
                STAUS_HIDE -> {
                    // 未选中状态
                    playAnimation?.apply {
                        stop()
                        // Rewinding to frame 0 makes the next play start from the first frame.
                        selectDrawable(0)
                    }
                    recordPlayBtnIv.visibility = View.GONE
                    recordPlayBtnRl.setBackgroundResource(R.drawable.book_btn_play_off)
                }
                STAUS_NORMAL -> {
                    // 选中状态
                    playAnimation?.apply {
                        stop()
                        selectDrawable(0)
                    }
                    recordPlayBtnIv.visibility = View.GONE
                    recordPlayBtnRl.setBackgroundResource(R.drawable.book_btn_play_on)
                }
                STAUS_PLAYING -> {
                    // 播放中状态
                    recordPlayBtnIv.visibility = View.VISIBLE
                    recordPlayBtnRl.setBackgroundResource(R.drawable.ffd769_round_corner_18_bg)
                    // The background is set again on every play, so a new drawable is read from
                    // the image each time.
                    recordPlayBtnIv.setBackgroundResource(R.drawable.record_voice_play_animation)
                    // The cast throws ClassCastException unless the resource is an
                    // AnimationDrawable.
                    playAnimation = recordPlayBtnIv.background as AnimationDrawable
                    playAnimation?.start()
                }
            }

        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the animation is stopped here; status keeps its value, so reattaching does not
        // restart playback.
        playAnimation?.stop()
    }
}
