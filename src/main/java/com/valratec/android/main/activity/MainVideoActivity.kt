/*
 * Plays one video, given by URL and name in the intent, full-screen and closes when playback
 * completes. initViews wires the panel listener and then starts playback. Panel callbacks toggle
 * the loading dialog, make the back button follow the panel's shown state, and finish the activity
 * at the end. Lifecycle hooks forward pause, resume and release to the panel before the superclass
 * runs.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.view.LoadingDialog
import com.valratec.android.main.R
import com.valratec.android.main.view.VideoPanel
import kotlinx.android.synthetic.main.main_video_activity_layout.*

@Route(path = "/biz_main/main_video")
class MainVideoActivity : BaseBizActivity() {

    private var videoUrl = ""
    private var videoName = ""

    override fun getContentLayoutId(): Int {
        return R.layout.main_video_activity_layout
    }

    override fun applySystemBarStyle() {
        ImmersionHelper.hideStatusBar(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {

        baseBackBtn.setOnClickListener(MainVideoClickCallback {
            onClickBackBtn()
        })

        commonProcessingView = LoadingDialog(this)

        AppHelper.doNothing()

        // Missing extras become "", and play is still called with that value.
        videoUrl = intent.getStringExtra("VIDEO_URL") ?: ""
        videoName = intent.getStringExtra("VIDEO_NAME") ?: ""

        // The listener is set before play, so it is in place as soon as playback begins.
        videoPanel.setmICommonMediaPanel(object : VideoPanel.PanelListener {

            override fun onPlaybackCompleted() {
                finish()
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                if (isLoading) {
                    showProcessingView()
                } else {
                    hideProcessingView()
                }
            }

            override fun onPanelStateChanged(isShowing: Boolean) {
                // The back button is visible only while the panel reports that it is showing.
                if (isShowing) {
                    showBackButton()
                } else {
                    hideBackButton()
                }
            }
        })

        videoPanel.setVideoName(videoName)
        videoPanel.play(videoUrl)
    }

    override fun onResume() {
        // Panel calls run before the superclass in each lifecycle hook.
        videoPanel.resumeIfNotPaused()
        super.onResume()
    }

    override fun onPause() {
        videoPanel.pause()
        super.onPause()
    }

    override fun onDestroy() {
        videoPanel.release()
        super.onDestroy()
    }

    fun hideBackButton() {
        baseBackBtn.visibility = View.GONE
    }

    fun showBackButton() {
        baseBackBtn.visibility = View.VISIBLE
    }
}
