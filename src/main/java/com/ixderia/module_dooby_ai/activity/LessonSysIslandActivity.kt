/*
 * Shows a scrollable lesson-island scene for one baby and one lesson system, and keeps the scene
 * in step with the baby, system and level the user picks. onInit resolves the ids from the
 * launching intent, wires the header and bottom buttons, shows a loading dialog and hands the ids
 * to the scene view. The scene view's success callback reveals the controls, dismisses the dialog
 * and plays the cloud animation once; on the first success only, it also reports the current baby
 * and system to the server and starts class resource download. mBabyId and mSystemId are shared by
 * the settings menu, the baby picker, onResume and onActivityResult, and they change when a baby
 * is picked or a course comes back from CourseListActivity.
 */
package com.ixderia.module_dooby_ai.activity

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.service.LessonApi
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.biz.utils.showToast
import com.lornelio.malt.biz.utils.showViews
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.iprovider.AppService
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.tabbar.TitleToolbar
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ScreenUtils2
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.view.LessonBabyChoosePopup
import com.ixderia.module_dooby_ai_api.api.ParentPermissionApi
import com.valratec.android.common.utils.getParamFromIntent
import com.valratec.android.common.view.LoadingDialog
import com.valratec.android.main.presenter.MainPresenter
import com.valratec.android.main.view.DoobyAiMainLessonSceneView
import com.valratec.android.main.view.ImageDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

@Route(path = "/module_dooby_ai/lessonSysIsland")
class LessonSysIslandActivity : BaseEnjoyActivity(), CoroutineScope {

    /**
     * Builds a new popup on every call, as wide as the screen minus 16dp on each side; for
     * example, a 1080px screen at density 3 gives 1080 - 48 * 2 = 984px. It is created
     * non-focusable and marked outside-touchable.
     */
    fun showSettingMenu(view: View?) {
        val contentView: View = LayoutInflater.from(this)
            .inflate(R.layout.popup_island_setting, null)
        val popupWindow = PopupWindow(
            contentView,
            ScreenUtils2.getScreenWidth(this) - ScreenUtils2.dip2px(this, (16).toFloat()) * 2,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.contentView = contentView

        // 将PopupWindow作为View的下拉菜单显示
        popupWindow.showAsDropDown(view)

        val tvPermission = contentView.findViewById<TextView>(R.id.tv_permission)

        // 监听权限按钮
        tvPermission.setOnClickListener {
            // The ids are read when the item is clicked, not when the menu is built, so the
            // permission list always gets the baby and system that are current at click time.
            ARouter.getInstance().build("/module_dooby_ai/parentPermissionList")
                .withString("BABY_ID", mBabyId)
                .withString("SYSTEM_ID", mSystemId).navigation()
            popupWindow.dismiss()
        }


        val tvService = contentView.findViewById<TextView>(R.id.tv_service)
        // 监听客服按钮
        tvService.setOnClickListener {
            // The router result is used only if it is an AppService; otherwise nothing is called,
            // but the popup is still dismissed.
            val appService = ARouter.getInstance().build("/app/service/main").navigation()
            (appService as? AppService)?.let {
                it.logout(this)
            }
            popupWindow.dismiss()
        }
    }

    /**
     * Coroutines launched in this scope run on the main thread and are children of job, so
     * cancelling job in onDestroy stops them all.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Stays null until getBabyList succeeds; showBabyChangePopup treats null as "not fetched yet"
     * and fetches the list instead of opening the picker.
     */
    private var mBabyList: List<BabyMO>? = null

    var job: Job = Job()

    /**
     * Set by playCloudAnim so the cloud animation plays at most once per activity instance,
     * although the success callback fires on every reload.
     */
    private var mIsCloudPlay = false
    /**
     * Empty when neither the extra nor the intent parameter is present; onResume skips resource
     * download while this or mBabyId is empty.
     */
    private var mSystemId = ""
    private var mBabyId = ""

    private val mCommonProcessingView: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Created on the first picker opening that has data, then reused and refreshed through
     * updateBabies.
     */
    private var mPopupWindow: LessonBabyChoosePopup? = null

    private var mIsGuideShow = AtomicBoolean(false)

    private val mNewDoobyAiMainPresenter by lazy { MainPresenter(this, null) }

    /**
     * Stays false until the first successful scene load, so the one-time steps in the success
     * callback run only once.
     */
    private var mIsFirstLoad = false

    companion object {
    }

    /**
     * Each id is taken from the upper-case extra first, then from getParamFromIntent with the
     * camelCase key, and falls back to an empty string.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        // 获取数据
        val levelId = intent.getStringExtra("LEVEL_ID")
            ?: intent.getParamFromIntent("levelId")
            ?: ""
        mSystemId = intent.getStringExtra("SYSTEM_ID")
            ?: intent.getParamFromIntent("lessonSystemId")
            ?: ""
        mBabyId = intent.getStringExtra("BABY_ID")
            ?: intent.getParamFromIntent("babyId")
            ?: ""
        // Must come before any findViewById call below, or the lookups find no views.
        setContentView(R.layout.activity_lesson_sys_island)

        findViewById<View>(R.id.layout_island_header).findViewById<TextView>(R.id.tv_setting).let {
            it?.setOnClickListener {
                showSettingMenu(findViewById<View>(R.id.layout_island_header).findViewById<TextView>(R.id.tv_setting))
            }
        }


        // 切换宝贝
        findViewById<View>(R.id.layout_switch_baby).setOnClickListener {
            showBabyChangePopup()
        }

        findViewById<View>(R.id.layout_switch_level)?.setOnClickListener {
            // Request code 1001 is the one onActivityResult checks for a returned system and
            // level.
            CourseListActivity.start(mBabyId, this, 1001)
        }

        // 定位岛屿
        findViewById<View>(R.id.layout_locate)?.setOnClickListener {
            findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.scrollToLesson()
        }
        // 加载动画
        mCommonProcessingView.show()
        // 加载内容
        findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.setCurrentIds(
            mBabyId,
            levelId,
            mSystemId
        )

        // 注册页面加载成功回调
        findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.setSuccessListener { unitListModel ->
            showViews(
                findViewById(R.id.tv_exchange),
                findViewById(R.id.layout_locate),
                findViewById(R.id.layout_switch_level),
                findViewById<View>(R.id.layout_island_header).findViewById<TextView>(R.id.tv_setting),
                findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view),
            )
            // The loading dialog shown in onInit, after a baby change and in onActivityResult is
            // dismissed only here, so each reload path relies on this callback to hide it.
            mCommonProcessingView.dismiss()
            playCloudAnim()
            findViewById<View>(R.id.layout_island_header).findViewById<TitleToolbar>(R.id.toolbar_main)
                ?.let { toolbar ->
                    toolbar.setTitle(unitListModel.getTitle())
                }
            findViewById<View>(R.id.layout_locate).setVisible(unitListModel.needLocate)

            // On the first load, this block scrolls to the current lesson, reports the baby and
            // system, and starts download with needResetLog true; onResume later repeats the
            // download with needResetLog false.
            if (!mIsFirstLoad) {
                mIsFirstLoad = true
                getBabyDetail()
                findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.scrollToLesson()

                switchCurrentBabySystem()
                mNewDoobyAiMainPresenter.openClassResDownload(
                    mBabyId, mSystemId,
                    force = false,
                    needStopDownloadStatus = false,
                    needResetLog = true
                )
            }
            // Shown only when show_exchange is exactly true; a null unit_status or flag hides the
            // button.
            findViewById<TextView>(R.id.tv_exchange).setVisible(unitListModel.unit_status?.show_exchange == true)
            // The listener is set again on every success, so a click always uses the most recent
            // unitListModel.
            findViewById<TextView>(R.id.tv_exchange)?.setOnClickListener {
                // With a lock image, the dialog falls back to 300 by 380 and an empty URL for
                // missing fields; without one, only toast_msg is shown.
                if (unitListModel.unit_status?.lock_popup_img != null) {
                    ImageDialog(context).showImage(
                        unitListModel.unit_status?.lock_popup_img?.imageWidth ?: 300,
                        unitListModel.unit_status?.lock_popup_img?.imageHeight ?: 380,
                        unitListModel.unit_status?.lock_popup_img?.imageUrl ?: "",
                        unitListModel.unit_status?.ext_config?.exchangeLandingUrl
                    )
                } else {
                    showToast(unitListModel.unit_status?.toast_msg)
                }
            }
        }

        // 注册滚动事件
        findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.setOnScrollListener { _, newState ->
            when (newState) {
                // Starting a drag hides the baby hint layout.
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    findViewById<LinearLayout>(R.id.ll_baby_popup).visibility = View.GONE
                }

                else -> {

                }
            }
        }
        // 注册引导显示
        findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.setOnShowGuideListener {
            // If the hint layout is visible when the guide appears, it is hidden and tagged under
            // "needShow".hashCode(), which records that the guide hid it.
            mIsGuideShow.set(true)
            findViewById<LinearLayout>(R.id.ll_baby_popup).apply {
                if (this.visibility == View.VISIBLE) {
                    this.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_baby_popup).setTag("needShow".hashCode(), true)
                }
            }
        }
        // 注册引导隐藏
        findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.setOnHideGuideListener {
            mIsGuideShow.set(false)
            if (findViewById<LinearLayout>(R.id.ll_baby_popup)
                    .getTag("needShow".hashCode()) as? Boolean == true
            ) {
            }
        }
    }

    /**
     * If the list is not loaded yet, getBabyList fetches it and calls this method again on
     * success, so the picker opens after loading. On failure it only toasts.
     */
    private fun showBabyChangePopup() {
        // 切换宝贝
        findViewById<LinearLayout>(R.id.ll_baby_popup).visibility = View.GONE
        if (mBabyList == null) {
            getBabyList(true)
            return
        }
        if (mPopupWindow == null) {
            mPopupWindow = LessonBabyChoosePopup(
                this,
                LayoutInflater.from(this).inflate(R.layout.popup_lesson_choose_baby, null),
                mBabyList,
                mSystemId, mBabyId,
                0,
                object : LessonBabyChoosePopup.OnBabyChosenListener {
                    override fun onBabyChosen(
                        babyId: String?,
                        systemId: String?,
                        cardId: String?
                    ) {
                        // Picking the same baby and system does nothing. A null babyId keeps the
                        // current baby, and a null systemId keeps the current system.
                        if (isChange(babyId, systemId)) {
                            if (isBabyChange(babyId)) {
                                mBabyId = babyId ?: mBabyId
                                getBabyDetail()
                            }
                            systemId?.let {
                                mSystemId = it
                            }

                            mCommonProcessingView.show()
                            // The level id is passed empty here, unlike onInit and
                            // onActivityResult, which pass a level.
                            findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.setCurrentIds(
                                mBabyId,
                                "",
                                mSystemId
                            )
                            findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.loadLessonData()
                            // Runs after mBabyId and mSystemId are updated, because
                            // switchCurrentBabySystem reads the fields rather than taking
                            // arguments.
                            switchCurrentBabySystem()

                            findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.showContent()
                        }
                    }
                }
            )
            mPopupWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        } else {
            mPopupWindow?.updateBabies(
                mBabyList, mSystemId,
                mBabyId
            )
            mPopupWindow?.playEnterAnimation()
        }
        // Marks the entry whose id, as a string, equals mBabyId. This runs after the popup is
        // built or updated and before it is shown.
        mBabyList?.forEach {
            if (it != null) {
                it.isSelected = "${it.id}" == mBabyId
            }
        }

        mPopupWindow?.showAtLocation(
            findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view),
            Gravity.BOTTOM,
            0, 0
        )
    }

    /**
     * TextUtils.equals treats two nulls as equal but null and "" as different. Example: mBabyId
     * "12", babyId "12", mSystemId "a", systemId null gives true, yet mSystemId stays "a", so the
     * scene reloads with unchanged ids.
     */
    private fun isChange(babyId: String?, systemId: String?) =
        isBabyChange(babyId) || !TextUtils.equals(mSystemId, systemId)

    private fun isBabyChange(babyId: String?) = !TextUtils.equals(mBabyId, babyId)

    private fun getBabyDetail() {
    }

    /**
     * 获取宝贝列表
     */
    private fun getBabyList(showLoading: Boolean) {
        // showLoading controls both the dialog and the error toast; with false, errors pass
        // silently.
        if (showLoading) {
            mCommonProcessingView.show()
        }
        onLifecycle(
            RetrofitClient.getInstance().create(LessonApi::class.java).listTalentLabBaby()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<List<BabyMO>>>() {
                    override fun onSuccess(result: CommonResult<List<BabyMO>>) {
                        if (showLoading) {
                            mCommonProcessingView.dismiss()
                        }
                        // Anything other than a success code with a non-null model only dismisses
                        // the dialog, with no toast and no picker.
                        if (result != null && result.isSuccessCode && result.model != null) {
                            mBabyList = result.model
                            showBabyChangePopup()
                        }
                    }

                    override fun onError(t: Throwable) {
                        if (showLoading) {
                            mCommonProcessingView.dismiss()
                            ToastUtils.showDeduped(this@LessonSysIslandActivity.context, t.localizedMessage)
                        }
                    }
                })
        )
    }

    /**
     * 确认宝贝系统弹窗
     */
    private fun confirmLessonBabyPopup(babyId: String?, systemId: String?) {
        val param: MutableMap<String, Any?> = HashMap()
        param["babyId"] = babyId ?: ""
        param["lessonSystemId"] = systemId ?: ""
        param["popupType"] = "POPUP"
        onLifecycle(
            RetrofitClient.getInstance().create(
                LessonApi::class.java
            ).confirmLessonBabyPopup(param)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<String?>?>() {
                    override fun onSuccess(commonResult: CommonResult<String?>?) {}
                    override fun onError(t: Throwable) {}
                })
        )
    }

    /**
     * Posts whatever mBabyId and mSystemId hold at call time; both the success and the error
     * results are ignored.
     */
    private fun switchCurrentBabySystem() {
        val param = ArrayMap<String, Any>()
        param.put("babyId", mBabyId)
        param.put("lessonSystemId", mSystemId)
        onLifecycle(
            RetrofitClient.getInstance().create(
                ParentPermissionApi::class.java
            ).switchCurrentBaby(param)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<*>>() {
                    override fun onSuccess(commonResult: CommonResult<*>?) {}
                    override fun onError(t: Throwable) {}
                })
        )
    }

    private fun playCloudAnim() {
        if (mIsCloudPlay) return
        mIsCloudPlay = true
        // The work is posted to the view's queue, so the animation starts after the view is
        // attached and laid out.
        findViewById<LottieAnimationView>(R.id.lottieAnimationView).post {
            findViewById<LottieAnimationView>(R.id.lottieAnimationView).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.lottieAnimationView).playAnimation()
            findViewById<LottieAnimationView>(R.id.lottieAnimationView).addAnimatorListener(object :
                Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // The view is hidden on both end and cancel, so it does not stay on screen
                // whichever way the animation stops.
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<LottieAnimationView>(R.id.lottieAnimationView).visibility =
                        View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    findViewById<LottieAnimationView>(R.id.lottieAnimationView).visibility =
                        View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onInit, so the scene data is
        // reloaded whenever the user returns to this screen.
        findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.loadLessonData()
        if (!TextUtils.isEmpty(
                mBabyId
            ) && !TextUtils.isEmpty(mSystemId)
        ) {
            mNewDoobyAiMainPresenter.openClassResDownload(
                mBabyId,
                mSystemId,
                false,
                false,
                needResetLog = false
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result goes to the scene view first, for whatever it handles, before this activity
        // checks for its own course-list request.
        findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )


        // The baby stays the same; the system is replaced only if one is returned, and a missing
        // level becomes an empty string.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null) {

            val systemId = data.getStringExtra("SYSTEM_ID")
            val levelId = data.getStringExtra("LEVEL_ID")

            mSystemId = systemId ?: mSystemId

            mCommonProcessingView.show()
            findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.setCurrentIds(
                mBabyId,
                levelId ?: "",
                mSystemId
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view)?.onRequestPermissionsResult(
            requestCode,
            arrayOf<String?>(*permissions),
            grantResults,
            this
        )
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so coroutines in this scope stop while the activity is
        // still being torn down.
        job.cancel() // 取消协程
        super.onDestroy()
    }

}
