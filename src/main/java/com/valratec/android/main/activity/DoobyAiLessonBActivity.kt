/*
 * Screen for one lesson: it loads the lesson's fragment list through DoobyAiLessonBPresenter, adds
 * one BLessonItemView per fragment, and opens the chosen fragment's page through RouterManager,
 * waiting for its result. It reloads on every onResume. A click checks expiry, then camera and
 * audio permission, with the fragment type's hashCode as the request code, then startFragment.
 * That step refuses locked lessons. An OK result moves on to the next fragment until the last.
 * currentLesson and bLessonInfoModel hold the state shared between clicks, permission callbacks
 * and results.
 */
package com.valratec.android.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.malt.biz.utils.showToast
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.model.LessonFragmentInfoModel
import com.valratec.android.common.model.NewLessonBInfoModel
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.PermissionUtils
import com.valratec.android.common.utils.getParamFromIntent
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.LoadingDialog
import com.valratec.android.main.R
import com.valratec.android.main.lesson.LessonInfoViews
import com.valratec.android.main.presenter.DoobyAiLessonBPresenter
import com.valratec.android.main.view.BLessonItemView

/**
 * description： 课程B页面，主要有课程B列表，根据类型去启动Activity，
 */
@Route(path = "/biz_main/dooby_ai_main_lesson_b_detail_url")
class DoobyAiLessonBActivity : BaseBizActivity(), DoobyAiLessonBPresenter.DoobyAiLessonBView {

    /**
     * Latest loaded model, replaced on each load; startFragment reads its lock and
     * onActivityResult asks it for the next fragment.
     */
    private var bLessonInfoModel: NewLessonBInfoModel? = null
    /**
     * Fragment most recently clicked or advanced to; read by the permission callback and by
     * onActivityResult.
     */
    private var currentLesson: LessonFragmentInfoModel.CommonBLesson? = null
    private var lessonId: String = ""
    private var systemId: String = ""
    private var babyId: String = ""

    private val lessonPresenter: DoobyAiLessonBPresenter = DoobyAiLessonBPresenter(this, this)

    override fun getContentLayoutId(): Int {
        return R.layout.dooby_ai_lesson_b_layout
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The explicit extra comes first, then the route parameter, then an empty string; the same
        // order holds for systemId and babyId.
        lessonId = intent.getStringExtra("LESSON_ID") ?: intent.getParamFromIntent("lessonId") ?: ""
        systemId = intent.getStringExtra("SYSTEM_ID") ?: intent.getParamFromIntent("lessonSystemId") ?: ""
        babyId = intent.getStringExtra("BABY_ID") ?: intent.getParamFromIntent("babyId") ?: ""
        commonProcessingView = LoadingDialog(this)

        findViewById<FrameLayout>(R.id.lessonDetailBackBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onClickBackBtn()
            }
        })
        findViewById<DoobyErrorPageView>(R.id.bLessonErrorPageView).setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
                refreshLessons()
            }
        })
        // Top padding equal to the status bar height keeps the panel below the status bar.
        findViewById<RelativeLayout>(R.id.doobyAiLessonBContentTopPanel).setPadding(0, ImmersionHelper.resolveStatusBarHeight(this), 0, 0)
    }

    /**
     * The rank list is hidden and old rows removed first, so a reload does not add a second set of
     * rows.
     */
    private fun refreshLessons() {
        findViewById<View>(R.id.rank_list).visibility = View.GONE
        findViewById<LinearLayout>(R.id.doobyAiLessonbItemLinearyLayoutPanel).removeAllViews()
        lessonPresenter.loadLessonB(lessonId, systemId, babyId)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made for the current fragment's type is handled; a null type hashes to
        // 0.
        if (requestCode == currentLesson?.type.hashCode()) {
            if (PermissionUtils.onCameraAudioPermissionResult(requestCode, permissions, grantResults, this)) {
                startFragment(currentLesson)
            }
        }
    }

    /**
     * Any OK result moves on to the following fragment, whatever requestCode it carries; the last
     * fragment ends the chain.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (currentLesson != null && currentLesson?.isLast == false) {
                currentLesson = bLessonInfoModel?.nextLesson(currentLesson?.index ?: 0)
                startFragment(currentLesson)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes finish states after returning from a fragment page.
        refreshLessons()
    }

    override fun onLessonBLoaded(bLessonInfoModel: NewLessonBInfoModel) {
        findViewById<DoobyErrorPageView>(R.id.bLessonErrorPageView).hideError()
        this.bLessonInfoModel = bLessonInfoModel

        // The list is reversed in place, so the indexes and isLast set below follow the reversed
        // order.
        this.bLessonInfoModel?.fragment_list?.reverse()

        findViewById<LinearLayout>(R.id.doobyAiLessonbItemLinearyLayoutPanel).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.bLessonDetailInfoPanel).visibility = View.VISIBLE
        val bLessonDetailImg = findViewById<SimpleDraweeView>(R.id.bLessonDetailImg)
        bLessonDetailImg.visibility = View.VISIBLE

        // The rank info is marked finished only when the whole lesson is finished.
        bLessonInfoModel.rank_info?.setFinish(bLessonInfoModel.isAllFinish)
        val rankListView = findViewById<View>(R.id.rank_list)
        LessonInfoViews.bindRank(rankListView, bLessonInfoModel.rank_info)


        findViewById<TextView>(R.id.bLessonDetailEngNameTv).text = bLessonInfoModel.lesson_name
        findViewById<TextView>(R.id.bLessonDetailCnNameTv).text = bLessonInfoModel.lesson_name_ch
       ImageLoader.loadImage(bLessonDetailImg, bLessonInfoModel.img_url)

        val fragmentList = bLessonInfoModel.fragment_list
        // A null or empty list shows the error page, whose refresh calls refreshLessons.
        if (fragmentList != null && fragmentList.isNotEmpty()) {
            bLessonInfoModel.fragment_list.forEachIndexed { index, lesson ->
                val bLessonItemView = BLessonItemView(this)
                // With three items, the first shows only a bottom divider, the middle both, and
                // the last only a top one.
                bLessonItemView.setTopDividerVisible(index != 0)
                bLessonItemView.setBottomDividerVisible(index != bLessonInfoModel.fragment_list.size - 1)

                // Index, last flag, lock and expiry are copied onto each fragment so the click
                // handler, startFragment and onActivityResult can read them.
                lesson.index = index
                lesson.isLast = index == bLessonInfoModel.fragment_list.size - 1
                lesson.isLock = bLessonInfoModel.is_lock
                lesson.expired = bLessonInfoModel.expired

                bLessonItemView.setLessonInfoModel(lesson)
                bLessonItemView.setmIBLessonItemView(object : BLessonItemView.ItemClickListener {
                    override fun onItemClick() {
                        // Set before the expiry check so the permission callback knows which
                        // fragment to open.
                        currentLesson = lesson
                        if (currentLesson?.expired == true) {
                            showToast("服务已到期，无法查看")
                            return
                        }

                        // When this returns false nothing starts now; onRequestPermissionsResult
                        // starts the fragment once the same request code is granted.
                        if (PermissionUtils.checkCameraAudioPermission(this@DoobyAiLessonBActivity, lesson.type.hashCode())) {
                            startFragment(lesson)
                        }
                    }
                })

                findViewById<LinearLayout>(R.id.doobyAiLessonbItemLinearyLayoutPanel).addView(bLessonItemView)
            }

        } else {
            findViewById<DoobyErrorPageView>(R.id.bLessonErrorPageView).showErrorPage()
        }
    }

    /**
     * 根据课程片段类型启动对应页面，课程未解锁时只提示
     */
    private fun startFragment(itemInfo: LessonFragmentInfoModel.CommonBLesson?) {
        // A locked lesson only shows toast_tips, or a default text when that is null, and opens
        // nothing.
        if (bLessonInfoModel?.is_lock == true) {
            val toastTips = bLessonInfoModel?.toast_tips ?: "课程未解锁~"
            ToastHelper.getInstance().show(toastTips)
            return
        }
        val bundle = Bundle()
        bundle.putString("LESSON_ID", lessonId)
        bundle.putString("SYSTEM_ID", systemId)
        bundle.putString("BABY_ID", babyId)
        bundle.putString("FRAGMENT_TYPE", itemInfo?.type)
        bundle.putBoolean("FRAGMENT_FINISHED", itemInfo?.finish ?: false)
        // The fragment's index is used as the request code, 0 when absent.
        RouterManager.getInstance().startActivityForResult(this, itemInfo?.getScheme(), bundle, itemInfo?.index ?: 0)
    }

    override fun onLessonBLoadFailed() {
        // A load failure shows the same error page as an empty list, so refresh can retry.
        findViewById<DoobyErrorPageView>(R.id.bLessonErrorPageView).showErrorPage()
    }

}
