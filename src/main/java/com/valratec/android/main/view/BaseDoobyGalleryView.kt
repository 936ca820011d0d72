/*
 * An abstract base for gallery pages. It keeps selection, pause, pending-refresh and loaded flags.
 * setGalleryViewStatus ties visibility to selection, and isActiveSelected is true only while the
 * page is selected and not paused. requestRefresh only sets a flag; subclasses decide when to
 * reload.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class BaseDoobyGalleryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    protected var mIsSelected = false//是否选中
    protected var mIsPause = false//是否暂停
    protected var mIsNeedRefreshData = false//是否需要刷新数据
    protected var mHasGetData = false //是否加载过数据

    fun setGalleryViewStatus(visible: Boolean) {
        // Going through updateSelected lets subclass overrides react when the page is shown or
        // hidden.
        visibility = if (visible) View.VISIBLE else View.GONE
        updateSelected(visible)
    }

    open fun updateSelected(selected: Boolean) {
        this.mIsSelected = selected
    }

    open fun resume() {
        mIsPause = false
    }

    open fun pause() {
        mIsPause = true
    }

    open fun onLoad() {}

    open fun requestRefresh() {
        mIsNeedRefreshData = true
    }

    /**
     * Callers can use this to clear the flag after reloading.
     */
    fun setRefreshStatus(refresh: Boolean) {
        mIsNeedRefreshData = refresh
    }

    fun isActiveSelected(): Boolean {
        return mIsSelected && !mIsPause
    }
}
