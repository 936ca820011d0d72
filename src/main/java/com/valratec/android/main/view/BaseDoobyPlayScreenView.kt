/*
 * Playback-screen hooks with empty defaults, so a caller can drive any subclass the same way and
 * an unoverridden hook does nothing.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 播放画面视图的基类，子类重写各方法以更新播放控件
 */
open class BaseDoobyPlayScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    open fun reset() {}
    open fun setDuration(duration: Int) {}
    open fun setSeekBarProgress(progress: Int) {}
    /**
     * The time arrives as ready text; formatting is left to the caller.
     */
    open fun setSeekBarTime(time: String) {}
    open fun setPlayBtnStatus(playing: Boolean) {}
}
