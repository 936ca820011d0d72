/*
 * Shows a pre-class cover with a game cover image, a looping loading animation, a status tip and
 * an embedded progress bar while lesson resources are prepared. It registers itself on the default
 * EventBus during construction and unregisters when detached from the window. Because the
 * subscription is sticky, the latest LessonDownloadStatusEvent posted before registration is
 * delivered as soon as it registers. Callers show it with showDownloading, pass progress through
 * progressMax and updateProgress to the embedded bar, and dismiss it with stopLoadingAnimation and
 * hide.
 */
package com.valratec.android.classroom.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.classroom.R
import com.valratec.android.common.model.LessonDownloadStatusEvent
import kotlinx.android.synthetic.main.class_live_before_class_cover_view_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClassLiveBeforeClassCoverView @JvmOverloads constructor(context: Context,
                                                              attrs: AttributeSet? = null,
                                                              defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        initView()
    }

    /**
     * An empty value means no cover has been loaded yet. This initializer runs after the init
     * block above, which does not read the field.
     */
    private var gameCoverUrl : String = ""

    private fun initView() {
        // Inflation must come before registration. With the main thread mode, a sticky event can
        // be delivered during register itself, and onEvent writes to the inflated tip view.
        LayoutInflater.from(context).inflate(R.layout.class_live_before_class_cover_view_layout, this)
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    fun showDownloading(){
        // The background is set only on the first call, so repeated calls restart the same
        // AnimationDrawable instead of creating a new one. The cast below assumes that drawable is
        // an animation list.
        if (classTempResLoadingAnimation.background == null) {
            classTempResLoadingAnimation.setBackgroundResource(R.drawable.dooby_loading_animation)
        }
        val animationDrawable = classTempResLoadingAnimation.background as AnimationDrawable
        animationDrawable.start()
        classTempTipsTv.text = "下载中…"
        visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(lessonDownloadStatusEvent: LessonDownloadStatusEvent?) {
        // The checks run in a fixed order and the first true flag wins. An event with both
        // isAllDownLoaded and isUnzipStart shows the isAllDownLoaded text. A null event, or one
        // with no flag set, leaves the current text unchanged.
        if (lessonDownloadStatusEvent != null && lessonDownloadStatusEvent.isUrlLoaded) {
            classTempTipsTv.text = "展示中…"
        }else if(lessonDownloadStatusEvent != null && lessonDownloadStatusEvent.isAllDownLoaded) {
            classTempTipsTv.text = "加载中…"
        }else if (lessonDownloadStatusEvent != null && lessonDownloadStatusEvent.isUnzipStart) {
            classTempTipsTv.text = "解压中…"
        } else if (lessonDownloadStatusEvent != null && lessonDownloadStatusEvent.isResExtra) {
            classTempTipsTv.text = "下载资源中…"
        } else if (lessonDownloadStatusEvent != null && lessonDownloadStatusEvent.isUnzip) {
            classTempTipsTv.text = "解压完成…"
        }
    }

    /**
     * Stops the animation but leaves the cover visible. A failed cast is logged instead of thrown.
     */
    fun stopLoadingAnimation() {
        try {
            if (classTempResLoadingAnimation.background != null) {
                val animationDrawable = classTempResLoadingAnimation.background as AnimationDrawable
                animationDrawable.stop()
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Registration happens only in init, so after a detach this view receives no more events
        // even if it is attached again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun isCoverShowing(): Boolean {
        return this.visibility == View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Reads and writes the max of the embedded progress bar directly. The cover keeps no copy of
     * its own.
     */
    var progressMax : Int
    get() = classTempResProgressBarView.progressMax
    set(value) {
        classTempResProgressBarView.progressMax = value
    }


    fun updateProgress(progress : Int, percent : Int) {
        classTempResProgressBarView.updateProgress(progress, percent)
    }

    // The cover image is only loaded once; later urls are ignored
    fun setGameCoverUrl(gameCoverUrl : String?) {
        // A null url is ignored. An empty url is stored but leaves the field empty, so a later
        // non-empty url can still load.
        if (gameCoverUrl != null && TextUtils.isEmpty(this.gameCoverUrl)) {
            this.gameCoverUrl = gameCoverUrl
            ImageLoader.loadImage(classTempGameCoverImg, this.gameCoverUrl)
        }
    }

}
