/*
 * Base screen for AI lesson detail pages that share one layout. initViews reads the lesson,
 * system, baby and user ids from intent extras and wires the back button and the error page's
 * refresh. It pads two panels by the status bar height and ends by calling loadData once.
 * refreshData runs on every onResume and on each error-page refresh, so subclasses implement both.
 * The top panel's playback is paused in onPause and released in onDestroy.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.getParamFromIntent
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.LoadingDialog
import com.valratec.android.main.R
import com.valratec.android.main.view.DoobyAiLessonDetailTopPanelView

abstract class BaseAiLessonDetailPageActivity : BaseBizActivity() {

    override fun getContentLayoutId(): Int {
        return R.layout.dooby_ai_lesson_detail_layout
    }


    protected var lessonModel: NewLessonInfoModel? = null

    /**
     * The backing fields are writable only here; subclasses read them through the protected
     * getters and see an empty string when no id was supplied.
     */
    private var _lessonId: String = ""
    protected val lessonId: String
        get() = _lessonId

    private var _systemId: String = ""
    protected val systemId: String
        get() = _systemId

    private var _babyId: String = ""

    protected val babyId: String
        get() = _babyId

    private var _userId: String = ""
    protected val userId: String
        get() = _userId

    override fun initViews(bundle: Bundle?) {
        findViewById<FrameLayout>(R.id.lessonDetailBackBtn).setOnClickListener(BackClickListener {
            onClickBackBtn()
        })

        commonProcessingView = LoadingDialog(this)
        //获取参数
        _lessonId = intent.getStringExtra("LESSON_ID")
            ?: getParamFromIntent(intent, "lessonId")
                    ?: ""
        _systemId = intent.getStringExtra("SYSTEM_ID")
            ?: getParamFromIntent(intent, "lessonSystemId")
                    ?: ""
        _babyId = intent.getStringExtra("BABY_ID")
            ?: getParamFromIntent(intent, "babyId")
                    ?: ""

        // The user id has no parameter fallback, unlike the three ids above.
        _userId = intent.getStringExtra("USER_ID") ?: ""

        //设置错误页面监听器
        findViewById<DoobyErrorPageView>(R.id.doobyAiLessonDetailErrorPageView).setOnClickRefresh(
            object : DoobyErrorPageView.RefreshListener {
                override fun onRefresh() {
                    refreshData()
                }

            }
        )

        // Top padding equal to the status bar height keeps both panels below the status bar.
        findViewById<RelativeLayout>(R.id.doobyAiLessonScrollViewPanel).setPadding(
            0,
            ImmersionHelper.resolveStatusBarHeight(this),
            0,
            0
        )
        findViewById<RelativeLayout>(R.id.lessonDetailABackBtnPanel).setPadding(
            0,
            ImmersionHelper.resolveStatusBarHeight(this),
            0,
            0
        )
        loadData()
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onPause() {
        // Playback is paused before super.onPause, while the view is still attached to the running
        // screen.
        findViewById<DoobyAiLessonDetailTopPanelView>(R.id.doobyAiDetailTopPanelView).pausePlayback()
        super.onPause()

    }

    override fun onDestroy() {
        findViewById<DoobyAiLessonDetailTopPanelView>(R.id.doobyAiDetailTopPanelView).releasePlayback()
        super.onDestroy()

    }


    abstract fun loadData()

    abstract fun refreshData()

    /**
     * Wraps a lambda as a DebouncedClickListener; a null action makes clicks do nothing.
     */
    class BackClickListener(private val action: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action?.invoke(v)
        }
    }
}
