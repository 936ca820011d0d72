/*
 * Shows a lesson-preparation screen for one lesson, system and baby, and handles the callbacks of
 * a PrepareLessonPresenter that it both creates and implements as the view. initViews reads the
 * three ids and wires the back button, the error-page refresh and the status-bar padding. Every
 * onResume asks the presenter to load, and onPrepareLoaded rebuilds the titles, the bottom teacher
 * panel and the fragment rows from the returned model. Each fragment row decides on tap whether to
 * show a tip image, open its jumpUrl in a new task, or show a toast. onSpellPause resets the
 * confirm button and reloads, while onSpellBegin and an empty fragment list both show the error
 * page.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.malt.biz.navigation.RouteUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.model.PrepareLessonInfoModel
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.getParamFromIntent
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.LoadingDialog
import com.valratec.android.main.R
import com.valratec.android.main.lesson.LessonInfoViews
import com.valratec.android.main.presenter.PrepareLessonPresenter
import com.valratec.android.main.view.ImageDialog
import com.valratec.android.main.view.PrepareLessonItemView

@Route(path = "/biz_main/dooby_ai_main_lesson_prepare_url")
class DoobyAiPrepareLessonActivity : BaseBizActivity(), PrepareLessonPresenter.PrepareLessonView {

    /**
     * The activity is passed for both constructor arguments, and this initializer runs while the
     * activity object is being constructed.
     */
    private val presenter = PrepareLessonPresenter(this, this)
    /**
     * The ids default to the empty string and are filled once in initViews; empty values are still
     * passed to the presenter unchanged.
     */
    private var lessonId = ""
    private var systemId = ""
    private var babyId = ""
    /**
     * Assigned only in onPrepareLoaded, so reading it before the first successful load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lessonModel: PrepareLessonInfoModel

    override fun getContentLayoutId(): Int {
        return R.layout.dooby_ai_lesson_prepare_layout
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Explicit extras first, then the parameters carried by a routed intent
        lessonId = intent.getStringExtra("LESSON_ID") ?: intent.getParamFromIntent("lessonId") ?: ""
        systemId = intent.getStringExtra("SYSTEM_ID") ?: intent.getParamFromIntent("lessonSystemId") ?: ""
        babyId = intent.getStringExtra("BABY_ID") ?: intent.getParamFromIntent("babyId") ?: ""
        // Replaces the inherited commonProcessingView with a LoadingDialog for this screen.
        commonProcessingView = LoadingDialog(this)
        findViewById<View>(R.id.lessonDetailBackBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onClickBackBtn()
            }
        })

        // A refresh from the error page goes through the same loadLesson path as onResume.
        findViewById<DoobyErrorPageView>(R.id.bLessonErrorPageView).setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
                loadLesson()
            }
        })
        // Pads the top panel by the status-bar height so its content sits below the status bar.
        findViewById<RelativeLayout>(R.id.doobyAiLessonBContentTopPanel).setPadding(0, ImmersionHelper.resolveStatusBarHeight(this), 0, 0)
    }


    private fun loadLesson() {
        presenter.loadPrepareLesson(lessonId, systemId, babyId)
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in initViews fetches the lesson again each time the screen
        // returns to the foreground, for example after a page opened from jumpUrl is closed.
        loadLesson()
    }

    override fun onPrepareLoaded(lessonModel: PrepareLessonInfoModel) {
        // Any earlier error is hidden before binding; an empty fragment list below shows it again.
        findViewById<DoobyErrorPageView>(R.id.bLessonErrorPageView).hideError()
        this.lessonModel = lessonModel
        findViewById<TextView>(R.id.bLessonDetailEngNameTv).text = lessonModel.lessonCnName
        findViewById<TextView>(R.id.bLessonDetailCnNameTv).text = lessonModel.systemCnName
        findViewById<View>(R.id.layout_prepare_bottom).let {
            // The callback given to bindTeacher asks the presenter to finish the lesson with the
            // same three ids.
            LessonInfoViews.bindTeacher(it, lessonModel) {
                presenter.finishLesson(lessonId, systemId, babyId)
            }
        }
        val lessonList = lessonModel.lessonFragmentList
        // A null or empty list shows the error page and leaves any previously added rows in the
        // panel as they were.
        if (lessonList.isNullOrEmpty()) {
            findViewById<DoobyErrorPageView>(R.id.bLessonErrorPageView).showErrorPage()
        } else {
            // Clearing first matters because every reload calls this method again; without it the
            // rows would be appended a second time.
            findViewById<LinearLayout>(R.id.doobyAiLessonbItemLinearyLayoutPanel).removeAllViews()
            // Builds one row per fragment in list order; with three rows, index 0 gets only a
            // bottom divider, index 1 gets both and index 2 gets only a top divider, while a
            // single row gets neither.
            lessonList.forEachIndexed { index, model ->
                PrepareLessonItemView(this).let { itemView ->
                    itemView.setTopDividerVisible(index != 0)
                    itemView.setBottomDividerVisible(index != lessonList.size - 1)
                    itemView.setLessonInfoModel(model)
                    itemView.setIPrepareLessonItemView(object : PrepareLessonItemView.ItemListener {
                        override fun onAction() {
                            // An unfinished fragment with tips shows an image dialog and one
                            // without tips opens jumpUrl; a finished WeChat fragment only shows a
                            // toast, and any other finished fragment opens jumpUrl.
                            if (!model.isFinish()) {
                                if (model.hasTips()) {
                                    // When unfinishedPopup or one of its sizes is null, the dialog
                                    // falls back to 300 by 380; the url may still be null and is
                                    // passed on together with jumpUrl.
                                    val widht = model.unfinishedPopup?.imageWidth ?: 300
                                    val height = model.unfinishedPopup?.imageHeight ?: 380
                                    val url = model.unfinishedPopup?.imageUrl
                                    ImageDialog(this@DoobyAiPrepareLessonActivity).showImage(
                                        widht, height, url, model.jumpUrl
                                    )
                                } else {
                                    RouteUtils.openUrlInNewTask(this@DoobyAiPrepareLessonActivity, model.jumpUrl)
                                }
                            } else {
                                if (model.isWeChat()) {
                                    // Tells the user the official account is already followed
                                    // instead of navigating anywhere.
                                    ToastHelper.getInstance().show("您已关注了公众号")
                                } else {
                                    RouteUtils.openUrlInNewTask(this@DoobyAiPrepareLessonActivity, model.jumpUrl)
                                }
                            }
                        }
                    })
                    // The panel is looked up again for each row; it is the same panel that was
                    // cleared above.
                    findViewById<LinearLayout>(R.id.doobyAiLessonbItemLinearyLayoutPanel).addView(itemView)
                }
            }
        }

    }

    override fun onSpellBegin() {
        // A spell-begin callback replaces the content with the error page and does not reload.
        findViewById<DoobyErrorPageView>(R.id.bLessonErrorPageView).showErrorPage()
    }

    override fun onSpellPause() {
        val bottom = findViewById<View>(R.id.layout_prepare_bottom)
        val mTvConfirm = bottom.findViewById<TextView>(R.id.tv_confirm)
        // Clears the selected state of the confirm button inside the bottom panel before the
        // lesson is loaded again.
        mTvConfirm.isSelected = false
        loadLesson()
    }


}
