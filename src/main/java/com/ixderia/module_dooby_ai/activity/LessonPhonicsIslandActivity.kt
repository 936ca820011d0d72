/*
 * Shows a phonics lesson map for one baby and one lesson system, and keeps the embedded phonics
 * view in step with the baby, system and level ids chosen by the user. The ids first come from the
 * launching intent. The baby switcher, the level picker result and onResume later change mBabyId
 * and mSystemId and push them back into the view, so those two fields are the shared state that
 * every reload reads. When the view reports a successful load, the activity reveals its controls,
 * closes the loading dialog and plays a one-off cloud animation. On the first load only, it also
 * scrolls to the current lesson, reports the current baby and system to the server and starts the
 * resource download. Network calls are bound to the activity lifecycle through onLifecycle, and
 * the coroutine job is cancelled in onDestroy.
 */
package com.ixderia.module_dooby_ai.activity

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
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.service.LessonApi
import com.lornelio.malt.biz.utils.showViews
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.biz.utils.showToast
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
import com.valratec.android.main.view.DoobyAiMainLessonPhonicsView
import com.valratec.android.main.view.ImageDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * The ARouter path lets other modules open this screen by path; the ids then arrive either as
 * intent extras or as route parameters.
 */
@Route(path = "/module_dooby_ai/lessonPhonicsIsland")
class LessonPhonicsIslandActivity : BaseEnjoyActivity(), CoroutineScope {
    companion object {
        /**
         * Passed to CourseListActivity; onActivityResult applies a new system and level only when
         * the result comes back with this code.
         */
        private const val LESSON_REQUEST_CODE = 1001
    }

    /**
     * Null means the list has not been fetched yet, which makes showBabyChangePopup fetch it
     * before showing anything.
     */
    private var mBabyList: List<BabyMO>? = null
    /**
     * Built on the first opening and reused afterwards; later openings refresh its babies instead
     * of building a new popup.
     */
    private var mPopupWindow: LessonBabyChoosePopup? = null
    /**
     * Stays an empty string when no id was supplied; onResume skips the download while either id
     * is empty.
     */
    private var mBabyId: String = ""
    private var mSystemId: String = ""
    /**
     * Guards the one-time work inside the success listener, which runs on every successful load,
     * including the reloads triggered from onResume.
     */
    private var mIsFirstLoad = false     //首次进来触发
    private var mIsCloudPlay = false    //云是否播放过，只播放一次
    private var mIsGuideShow = AtomicBoolean(false)     //教程是否展示

    /**
     * Shown before each reload and dismissed by the view's success listener or by the baby-list
     * request.
     */
    private val mCommonProcessingView: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Built lazily with a null second argument; here it is only used for openClassResDownload.
     */
    private val mNewDoobyAiMainPresenter: MainPresenter by lazy {
        MainPresenter(this, null)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Each id is read first from the named extra set by in-app callers, then from the route
        // parameter, and otherwise falls back to "". For example, a route carrying only babyId
        // leaves both levelId and mSystemId empty.
        val levelId = intent.getStringExtra("LEVEL_ID") ?: getParamFromIntent(intent, "levelId") ?: ""
        mSystemId = intent.getStringExtra("SYSTEM_ID") ?: getParamFromIntent(intent, "lessonSystemId") ?: ""
        mBabyId = intent.getStringExtra("BABY_ID") ?: getParamFromIntent(intent, "babyId") ?: ""
        // Must run before any of the findViewById calls below, which read views from this layout.
        setContentView(R.layout.activity_lesson_phonics_island)

        val header = findViewById<View>(R.id.layout_island_header)
        header.findViewById<TextView>(R.id.tv_setting)?.setOnClickListener {
            showSettingMenu(header.findViewById(R.id.tv_setting))
        }
        findViewById<View>(R.id.layout_switch_baby).setOnClickListener { showBabyChangePopup() }
        findViewById<View>(R.id.layout_switch_level)?.setOnClickListener {
            // The chosen system and level are read back in onActivityResult under
            // LESSON_REQUEST_CODE.
            CourseListActivity.start(mBabyId, this, LESSON_REQUEST_CODE)
        }
        findViewById<View>(R.id.layout_locate)?.setOnClickListener {
            findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.scrollToLesson()
        }

        // The dialog stays up until the view's success listener dismisses it.
        mCommonProcessingView.show()
        findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.setCurrentIds(mBabyId, levelId, mSystemId)

        // Receives the unit list model after each successful load, so everything in here runs
        // again on every reload.
        findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.setSuccessListener { unitListModel ->
            showViews(
                findViewById<TextView>(R.id.tv_exchange),
                findViewById<View>(R.id.layout_locate),
                findViewById(R.id.layout_switch_level),
                header.findViewById<TextView>(R.id.tv_setting),
                findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)
            )
            mCommonProcessingView.dismiss()
            // Only the first call animates, because playCloudAnim sets mIsCloudPlay.
            playCloudAnim()

            header.findViewById<TitleToolbar>(R.id.toolbar_main)?.apply {
                setTitle(unitListModel.getTitle())
            }
            // The locate button is shown only when the loaded model asks for it.
            findViewById<View>(R.id.layout_locate).setVisible(unitListModel.needLocate)

            if (!mIsFirstLoad) {
                mIsFirstLoad = true
                getBabyDetail()

                //滑动到课程合适位置
                findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.scrollToLesson()

                // Tells the server which baby and lesson system are current, using the ids held in
                // the fields.
                switchCurrentBabySystem()
                // Makes the same call as onResume but with the last flag set to true; only this
                // first-load path passes true.
                mNewDoobyAiMainPresenter.openClassResDownload(mBabyId, mSystemId, false, false, true)
            }

            // The exchange button is visible only when show_exchange is exactly true, so a null
            // unit_status hides it.
            findViewById<TextView>(R.id.tv_exchange).setVisible(unitListModel.unit_status?.show_exchange == true)
            // The listener is reattached on every load, so a tap always uses the latest model.
            findViewById<TextView>(R.id.tv_exchange)?.setOnClickListener {
                // When lock_popup_img is non-null, the run block shows the image dialog and
                // returns true. Missing sizes fall back to 300 by 380 and a missing url falls back
                // to "". Otherwise toast_msg is shown.
                if (unitListModel.unit_status?.lock_popup_img?.run {
                        ImageDialog(context).showImage(
                            unitListModel.unit_status?.lock_popup_img?.imageWidth ?: 300,
                            unitListModel.unit_status?.lock_popup_img?.imageHeight ?: 380,
                            unitListModel.unit_status?.lock_popup_img?.imageUrl ?: "",
                            unitListModel.unit_status?.ext_config?.exchangeLandingUrl
                        )
                        true
                    } != null) {
                } else {
                    showToast(unitListModel.unit_status?.toast_msg)
                }
            }
        }

        findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.setOnScrollListener { _, newState ->
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Starting a drag hides the inline baby hint.
                findViewById<LinearLayout>(R.id.ll_baby_popup).visibility = View.GONE
            }
        }
        findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.setOnShowGuideListener {
            // Records that the guide is on screen and hides the inline baby hint if it is
            // currently visible.
            mIsGuideShow.set(true)
            if (findViewById<LinearLayout>(R.id.ll_baby_popup).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.ll_baby_popup).visibility = View.GONE
                //记录弹窗因引导被隐藏
                findViewById<LinearLayout>(R.id.ll_baby_popup).setTag("needShow".hashCode(), true)
            }
        }
        findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.setOnHideGuideListener {
            mIsGuideShow.set(false)
            if (findViewById<LinearLayout>(R.id.ll_baby_popup).getTag("needShow".hashCode()) as? Boolean == true) {
            }
        }
    }

    /**
     * Hides the inline hint and, when no list is cached yet, fetches one; getBabyList calls back
     * here once a list arrives.
     */
    private fun showBabyChangePopup() {
        findViewById<LinearLayout>(R.id.ll_baby_popup).visibility = View.GONE

        if (mBabyList == null) {
            getBabyList(true)
            // The popup is opened later from getBabyList's success path, once mBabyList is set.
            return
        }
        if (mPopupWindow == null) {
            mPopupWindow = LessonBabyChoosePopup(
                this,
                LayoutInflater.from(this).inflate(R.layout.popup_lesson_choose_baby, null),
                mBabyList,
                mSystemId,
                mBabyId,
                0,
                object : LessonBabyChoosePopup.OnBabyChosenListener {
                    override fun onBabyChosen(babyId: String?, systemId: String?, levelId: String?) {
                        // Reloads only when the baby or the system differs. For example, with
                        // current ids "12" and "A", choosing ("12","A") does nothing, while
                        // choosing ("12","B") reloads with the new system.
                        if (isChange(babyId, systemId)) {
                            if (isBabyChange(babyId)) {
                                // A null baby id keeps the current one. getBabyDetail runs only
                                // when the baby itself has changed.
                                mBabyId = babyId ?: mBabyId
                                getBabyDetail()
                            }
                            mSystemId = systemId ?: mSystemId
                            mCommonProcessingView.show()
                            findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.setCurrentIds(
                                mBabyId,
                                "",
                                mSystemId
                            )
                            // After the new ids are set, the view reloads, the server is told the
                            // new pair, and the content is shown.
                            findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.loadLessonData()
                            switchCurrentBabySystem()
                            findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.showContent()
                        }
                    }
                }
            )
            mPopupWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        } else {
            // Refreshes the reused popup with the current list and ids before replaying its entry
            // animation.
            mPopupWindow?.updateBabies(mBabyList, mSystemId, mBabyId)

            mPopupWindow?.playEnterAnimation()
        }
        // Marks as selected only the baby whose id, converted to a string, equals mBabyId, and
        // clears the flag on every other baby.
        mBabyList?.forEach {
            it?.isSelected = (it?.id?.toString() == mBabyId)
        }
        // Anchored to the phonics view's window at the bottom edge with no offset.
        mPopupWindow?.showAtLocation(
            findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view),
            Gravity.BOTTOM,
            0,
            0
        )
    }

    /**
     * TextUtils.equals treats two nulls as equal but null and "" as different. A null systemId
     * therefore counts as a change, even though the listener then keeps mSystemId.
     */
    private fun isChange(babyId: String?, systemId: String?): Boolean {
        return isBabyChange(babyId) || !TextUtils.equals(mSystemId, systemId)
    }

    private fun isBabyChange(babyId: String?): Boolean {
        return !TextUtils.equals(mBabyId, babyId)
    }

    /**
     * The popup is screen width minus 16dp on each side and is not focusable; it is marked
     * outside-touchable.
     */
    fun showSettingMenu(anchor: View?) {
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_island_setting, null)
        val popupWindow = PopupWindow(
            popupView,
            ScreenUtils2.getScreenWidth(this) - ScreenUtils2.dip2px(this, 16f) * 2,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            isOutsideTouchable = true
            contentView = popupView
        }
        popupWindow.showAsDropDown(anchor)

        popupView.findViewById<TextView>(R.id.tv_permission).setOnClickListener {
            //navigation 跳转，参数存值方式
            ARouter.getInstance().build("/module_dooby_ai/parentPermissionList").withString("BABY_ID", mBabyId).withString("SYSTEM_ID", mSystemId).navigation()
            popupWindow.dismiss()
        }

        popupView.findViewById<TextView>(R.id.tv_service).setOnClickListener {
            // If the route does not resolve to an AppService, the cast gives null and logout is
            // skipped, but the popup is still dismissed.
            val service = ARouter.getInstance().build("/app/service/main").navigation() as? AppService
            service?.logout(this)
            popupWindow.dismiss()
        }

    }

    /**
     * isNeedLoading controls both the loading dialog and the error toast; the shown caller passes
     * true.
     */
    private fun getBabyList(isNeedLoading: Boolean) {
        if (isNeedLoading) {
            mCommonProcessingView.show()
        }
        onLifecycle(
            RetrofitClient.getInstance().create(LessonApi::class.java).listTalentLabBaby().compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<List<BabyMO>>>() {
                    override fun onSuccess(result: CommonResult<List<BabyMO>>?) {
                        if (isNeedLoading) {
                            mCommonProcessingView.dismiss()
                        }
                        // The list is stored only for a success code with a non-null model.
                        // Otherwise mBabyList stays null and the next tap fetches again.
                        if (result?.isSuccessCode == true && result.model != null) {
                            mBabyList = result.model
                            // Calling showBabyChangePopup again cannot loop, because mBabyList is
                            // non-null by now.
                            showBabyChangePopup()
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        if (isNeedLoading) {
                            mCommonProcessingView.dismiss()
                            // The error is shown only when the loading dialog was shown for this
                            // request.
                            ToastUtils.showDeduped(context, throwable.localizedMessage)
                        }
                    }
                })
        )
    }

    /**
     * Builds the request body with null ids sent as "" and a fixed popupType of "POPUP".
     */
    private fun confirmLessonBabyPopup(babyId: String?, lessonSystemId: String?) {
        val map = hashMapOf<String, Any?>()
        map["babyId"] = babyId ?: ""
        map["lessonSystemId"] = lessonSystemId ?: ""
        map["popupType"] = "POPUP"
        onLifecycle(
            RetrofitClient.getInstance().create(LessonApi::class.java).confirmLessonBabyPopup(map).compose(RxSchedulers.ioToMain())
                .subscribeWith(ConfirmLessonPopupCallback())
        )
    }

    class ConfirmLessonPopupCallback : ResponseCallback<CommonResult<String>>() {
        override fun onSuccess(result: CommonResult<String>?) {
        }

        override fun onError(throwable: Throwable) {
        }
    }

    class SwitchBabySystemCallback : ResponseCallback<CommonResult<*>>() {
        override fun onSuccess(result: CommonResult<*>?) {
        }

        override fun onError(throwable: Throwable) {
        }
    }

    /**
     * Sends the current field values, so callers must update mBabyId and mSystemId before calling.
     */
    private fun switchCurrentBabySystem() {
        val map: MutableMap<String, Any?> = ArrayMap()
        map["babyId"] = mBabyId
        map["lessonSystemId"] = mSystemId
        onLifecycle(
            RetrofitClient.getInstance().create(ParentPermissionApi::class.java).switchCurrentBaby(map)
                .compose(RxSchedulers.ioToMain()).subscribeWith(SwitchBabySystemCallback())
        )
    }

    /**
     * 播放云动画
     */
    private fun playCloudAnim() {
        // Plays once per activity instance; later successful loads return here.
        if (mIsCloudPlay) {
            return
        }
        mIsCloudPlay = true
        // Posting to the view defers the work until the view has been attached and laid out.
        findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottieAnimationView).post {
            findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottieAnimationView).setVisibility(View.VISIBLE)
            findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottieAnimationView).playAnimation()
            // The view is hidden again whether the animation ends or is cancelled.
            findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottieAnimationView).addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottieAnimationView).setVisibility(View.GONE)
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                    findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottieAnimationView).setVisibility(View.GONE)
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {
                }

            })

        }
    }

    /**
     * Runs after onInit and after returning from any screen. It reloads the lesson data every time
     * and starts the download only when both ids are non-empty.
     */
    override fun onResume() {
        super.onResume()
        findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.loadLessonData()
        if (!TextUtils.isEmpty(mBabyId) && !TextUtils.isEmpty(mSystemId)) {
            mNewDoobyAiMainPresenter.openClassResDownload(mBabyId, mSystemId, false, false, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded to the view for every request code, before this activity checks
        // for its own request.
        findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == LESSON_REQUEST_CODE && data != null) {
            val systemId = data.getStringExtra("SYSTEM_ID")
            val levelId = data.getStringExtra("LEVEL_ID")
            // Only the system and level change here, and the baby stays the same. The onResume
            // that Android calls after this result then reloads the view with these ids.
            mSystemId = systemId ?: mSystemId
            mCommonProcessingView.show()
            findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.setCurrentIds(
                mBabyId,
                levelId ?: "",
                mSystemId
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The permissions are copied into an Array<String?> to match the view's signature.
        findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view)?.onRequestPermissionsResult(
            requestCode,
            arrayOf<String?>(*permissions),
            grantResults,
            this as Activity
        )
    }

    /**
     * Coroutines launched in this scope run on the main thread and are cancelled together when
     * this job is cancelled in onDestroy.
     */
    var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }


    private fun getBabyDetail() {

    }
}
