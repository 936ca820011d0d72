/*
 * Screen for punching in one small target on a date: it loads the target from a link's query, a
 * model extra or an id and date extra, binds it to the layout, and lets the user mark it done or
 * not done. TargetViewModel does the requests and reports through LiveData that onInit observes
 * before initData starts a load. A punch result either shows a presenter dialog over this page or
 * hands the updated model to PublishTargetAct under request code 911. Status changes go out as
 * TargetStatusEvent on EventBus, and onEvent opens follow-up screens through AppService and closes
 * this one for delete, stop and publish. mSmallTargetMO is the state that every menu and punch
 * action reads.
 */
package com.lornelio.malt.publish

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.base.utils.EventBusManager
import com.lornelio.base.utils.MediaManager
import com.lornelio.base.utils.TransitionUtils
import com.lornelio.malt.api.model.SmallTargetMO
import com.lornelio.malt.api.model.TargetPunchResultMO
import com.lornelio.malt.biz.base.EditConfirmDialog
import com.lornelio.malt.biz.utils.animateProperty
import com.lornelio.malt.biz.utils.hideViews
import com.lornelio.malt.biz.utils.runUnlessFrequent
import com.lornelio.malt.biz.utils.showViews
import com.lornelio.malt.events.TargetStatusEvent
import com.lornelio.malt.publish.presenter.TargetPunchPresenter
import com.lornelio.malt.publish.vm.TargetViewModel
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.iprovider.AppService
import com.solnorio.android.permission.PermissionManager
import com.solnorio.android.permission.callback.PermissionCallback
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer
import com.ixderia.module_data_statistics_api.service.TrackingParams
import com.ixderia.small_target_punch.R
import com.ixderia.small_target_punch.databinding.StActTargetPunchBinding
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/small_target_punch_api/punch")
class PunchTargetAct : BaseEnjoyActivity(), StatisticsInitializer {

    /**
     * Null until onInit sets the content view; its model property holds the target being shown.
     */
    private var mBinding: StActTargetPunchBinding? = null

    private var mTargetViewModel: TargetViewModel? = null
    private var mPresenter: TargetPunchPresenter? = null

    /**
     * Latest target delivered by targetDetailResult; before the first delivery the menu, share and
     * punch actions pass null ids or do nothing.
     */
    private var mSmallTargetMO: SmallTargetMO? = null
    /**
     * Set by initData from whichever source supplied the target; passed to the result dialogs and
     * used as the statistics biz id.
     */
    private var mGoalInstanceId: String? = null

    /**
     * Filled by ARouter.inject in onInit; every use is a safe call, so a missing service silently
     * skips the action.
     */
    @Autowired(name = "/app/service/main")
    @kotlin.jvm.JvmField
    var mAppService: AppService? = null

    /**
     * Runs initData with the new intent, replacing the goal id and reloading the target on the
     * same screen.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initData(intent)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Injection comes first so mAppService is set before any action or event can use it.
        ARouter.getInstance().inject(this)

        lifecycle.addObserver(EventBusManager(this))
        lifecycle.addObserver(MediaManager(this))

        // The content view must exist before the findViewById calls in the observers and in
        // initAction.
        mBinding = DataBindingUtil.setContentView(this, R.layout.st_act_target_punch)
        mPresenter = TargetPunchPresenter(this)

        mTargetViewModel = ViewModelProvider(this).get(TargetViewModel::class.java)
        mTargetViewModel?.let {
            it.loading.observe(
                this,
                Observer<Boolean> { show -> if (show) showLoading() else disLoading() })
            it.toast.observe(
                this,
                Observer<String> { msg -> ToastUtils.showDeduped(this@PunchTargetAct, msg) })
            // A deleted target shows a toast and closes the page. Otherwise punchDate is
            // overwritten from the "small_target_punch_date" extra and the model is rebound.
            it.targetDetailResult.observe(this, Observer {
                mSmallTargetMO = it
                if (it?.babyTarget?.isDeleted == true) {
                    showToast("该小目标已被删除。")
                    onFinishAction(null)
                    return@Observer
                }
                it?.punchDate = intent?.getStringExtra("small_target_punch_date")
                mBinding?.model = it
                // Only the first delivery reveals and fades in the footer; later reloads, such as
                // after an update event, find it visible and just rebind.
                if (findViewById<View>(R.id.include_target_punch_footer).visibility == View.VISIBLE) {
                    return@Observer
                }

                // Posting defers the reveal until the footer has been through layout, so the fade
                // runs on a measured view.
                findViewById<View>(R.id.include_target_punch_footer).post {
                    showViews(
                        findViewById<View>(R.id.include_target_punch_footer),
                        findViewById<View>(R.id.tv_detail),
                        findViewById<View>(R.id.iv_more)
                    )
                    animateProperty(
                        arrayOf(findViewById<View>(R.id.include_target_punch_footer)),
                        "alpha",
                        duration = 500
                    )
                }
            })
            // Delete and stop results only post events; the reaction happens in onEvent.
            it.deleteResult.observe(this, DeleteResultObserver)
            it.stopResult.observe(this, StopResultObserver)
            // isFinished true goes to the done path; false or a null result goes to the not-done
            // path.
            it.punchResult.observe(this) { result ->
                if (result?.isFinished == true) {
                    onPunchYesSuccess(result)
                } else {
                    onPunchNoSuccess(result)
                }
            }
            // Any emission means the target does not exist, so the page closes.
            it.targetInValid.observe(this) {
                // 小目标不存在
                onFinishAction(null)
            }
        }
        initData(intent)
        initAction()
    }

    /**
     * Sources in priority order: link data with goalInstanceId and punchDate query parameters,
     * then a SmallTargetMO extra used without a request, then id and date extras. For example, a
     * link with goalInstanceId=42 leads to getTargetDetail("42", its punchDate).
     */
    fun initData(intent: Intent?) {
        intent?.data?.let {
            mGoalInstanceId = it.getQueryParameter("goalInstanceId")
            getTargetDetail(mGoalInstanceId, it.getQueryParameter("punchDate"))
        } ?: run {
            val targetModel = intent?.getSerializableExtra("small_target_model")
            if (targetModel is SmallTargetMO) {
                mGoalInstanceId = targetModel.goalInstanceId
                // Setting the value feeds the targetDetailResult observer directly; LiveData
                // delivers it once the activity is at least started.
                mTargetViewModel?.targetDetailResult?.value = targetModel
            } else {
                mGoalInstanceId = intent?.getStringExtra("small_target_baby_id")
                getTargetDetail(mGoalInstanceId, intent?.getStringExtra("small_target_punch_date"))
            }
        }
    }

    /**
     * An empty or "0" id or date shows a toast and closes the page; null is not rejected and is
     * passed on to the view model. For example, id "0" closes the page, while id null still
     * requests.
     */
    private fun getTargetDetail(goalInstanceId: String?, date: String?) {
        if ((goalInstanceId != null && goalInstanceId.isEmpty()) || goalInstanceId == "0") {
            showToast("小目标信息不完整，请稍后再试~")
            onFinishAction(null)
            return
        }
        if ((date != null && date.isEmpty()) || date == "0") {
            showToast("时间信息不完整，请稍后再试~")
            onFinishAction(null)
            return
        }

        mTargetViewModel?.getSimpleTargetDetail(goalInstanceId, date)
    }

    fun initAction() {
        // On API 19 and above the status bar is made translucent, and the decor view fits system
        // windows so content is not drawn beneath it.
        if (Build.VERSION.SDK_INT >= 19) {
            window.decorView.fitsSystemWindows = true
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // Gives the base class the loading container that the loading LiveData shows and hides.
        initLoadingView(mBinding?.root?.findViewById<LinearLayout>(R.id.ll_loading))
    }

    /**
     * The view is ignored, so code paths call this with null.
     */
    fun onFinishAction(view: View?) {
        finish()
    }

    /**
     * Editable targets get the full menu, with the stop entry governed by isStoppable. Calendar
     * read/write permissions are requested each time the menu opens, with empty callbacks. A
     * non-editable or not-yet-loaded target goes straight to sharing.
     */
    fun onMoreAction(view: View) {
        if (mSmallTargetMO?.isEditable == true) {
            mPresenter?.showMoreMenu(
                findViewById(R.id.iv_more),
                true,
                mSmallTargetMO?.isStoppable,
                object : TargetPunchPresenter.MoreActionListener {
                    override fun onSetClick() {
                        onTargetSetAction()
                    }

                    override fun onShareClick() {
                        onTargetShareAction()
                    }

                    override fun onStopClick() {
                        onTargetStopAction()
                    }

                    override fun onDeleteClick() {
                        onTargetDeleteAction()
                    }
                })
            PermissionManager.with(this)
                .permissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .callback(object : PermissionCallback {
                    override fun onPermissionDenied() {
                    }

                    override fun onPermissionGranted() {
                    }
                })
                .request()
        } else {
            // 只可以分享的
            onTargetShareAction()
        }
    }

    fun onDetailAction(view: View) {
        // Throttled against repeated taps; a missing chatRoomId is sent as 0.
        runUnlessFrequent {
            mAppService?.openChatRoom(
                this,
                mSmallTargetMO?.shareId,
                mSmallTargetMO?.chatRoomId ?: 0L
            )
        }
    }

    /**
     * Deletion runs only after the confirm dialog. Its result reaches onEvent through
     * DeleteResultObserver, which closes the page.
     */
    private fun onTargetDeleteAction() {
        mPresenter?.showDeleteConfirm(object : EditConfirmDialog.ConfirmCallback {
            override fun onConfirm() {
                mTargetViewModel?.deleteTarget(mSmallTargetMO?.goalInstanceId)
            }
        })
    }

    /**
     * Same confirm-then-request flow as delete, with the result reaching onEvent through
     * StopResultObserver.
     */
    private fun onTargetStopAction() {
        mPresenter?.showEndConfirm(object : EditConfirmDialog.ConfirmCallback {
            override fun onConfirm() {
                mTargetViewModel?.stopTarget(mSmallTargetMO?.goalInstanceId)
            }
        })
    }

    private fun onTargetShareAction() {
        // Does nothing until a target has been loaded.
        mSmallTargetMO?.let { mPresenter?.shareGoal(mAppService, this, findViewById(R.id.cl_root), it.shareId) }
    }

    private fun onTargetSetAction() {
        mSmallTargetMO?.let { mPresenter?.openTarget(mAppService, this, it) }
    }

    fun onPunchYesAction(view: View) {
        // Throttled; the result arrives through the punchResult observer in onInit, which picks
        // the done or not-done path.
        runUnlessFrequent { mTargetViewModel?.punchTarget(mSmallTargetMO?.goalInstanceId, mSmallTargetMO?.punchDate, true) }
    }

    fun onPunchNoAction(view: View) {
        runUnlessFrequent { mTargetViewModel?.punchTarget(mSmallTargetMO?.goalInstanceId, mSmallTargetMO?.punchDate, false) }
    }

    /**
     * 打卡未完成
     */
    private fun onPunchNoSuccess(punchResult: TargetPunchResultMO?) {
        // The not-finished event is posted only when updateStatus returns true; onEvent reacts to
        // it by opening the publish screen without closing this page.
        if (mSmallTargetMO?.updateStatus(punchResult?.status) == true) {
            EventBus.getDefault().post(TargetStatusEvent.noFinish(mSmallTargetMO?.goalInstanceId))
        }

        // An open or feed-bearing target stays on this page: the footer fades from 1 to 0 over 700
        // and the unfinished dialog is shown. Otherwise the model is marked not finished and
        // handed to PublishTargetAct.
        if (mSmallTargetMO?.isViewOpen == true || isTargetHasFeed()) {
            animateProperty(
                arrayOf(findViewById<View>(R.id.include_target_punch_footer)),
                "alpha",
                1f,
                0f,
                700
            )
            mPresenter?.showUnfinishDialog(mGoalInstanceId, punchResult)
        } else {
            // Hidden for the transition; onActivityResult shows them again unless the publish
            // screen returns RESULT_OK.
            hideViews(
                findViewById<View>(R.id.tv_detail),
                findViewById<View>(R.id.tv_title)
            )
            val intent = Intent(this, PublishTargetAct::class.java)
            mSmallTargetMO?.babyTarget?.markNotFinished()
            mSmallTargetMO?.punchResult = punchResult
            intent.putExtra("small_target_model", mSmallTargetMO as Serializable?)
            // The no button is the shared element under "share_target_no"; request code 911 is the
            // one onActivityResult checks.
            TransitionUtils.startActivityForResult(
                this, intent, 911,
                Pair(
                    findViewById<View>(R.id.include_target_punch_footer).findViewById<ImageView>(R.id.iv_no),
                    "share_target_no"
                )
            )
        }
    }

    /**
     * 打卡完成
     */
    private fun onPunchYesSuccess(punchResult: TargetPunchResultMO?) {
        // Mirrors the not-done path with a 500 fade. A medal result gets the big dialog, which
        // closes the page from its Runnable and shares the medal once its view is ready. Any other
        // result gets the finish dialog.
        if (mSmallTargetMO?.isViewOpen == true || isTargetHasFeed()) {
            animateProperty(
                arrayOf(findViewById<View>(R.id.include_target_punch_footer)),
                "alpha",
                1f,
                0f,
                500
            )

            if (punchResult?.hasMedal() == true) {
                mPresenter?.showBigBgDialog(
                    mGoalInstanceId, punchResult,
                    Runnable { onFinishAction(null) },
                    object : TargetPunchPresenter.ViewCallback {
                        override fun onViewReady(view: View) {
                            mPresenter?.shareMedal(
                                mAppService,
                                this@PunchTargetAct,
                                view,
                                punchResult.medalObjectId,
                                punchResult.medalType
                            )
                        }
                    })
            } else {
                mPresenter?.showFinishDialog(mGoalInstanceId, punchResult)
            }

            // 状态更新
            if (mSmallTargetMO?.updateStatus(punchResult?.status) == true) {
                EventBus.getDefault().post(TargetStatusEvent.finish(mSmallTargetMO?.goalInstanceId))
            }
        } else {
            // Off the in-page path, the finish event is posted only for targets with
            // isViewAttention before the model goes to PublishTargetAct.
            if (mSmallTargetMO?.isViewAttention == true) {
                // 状态更新
                if (mSmallTargetMO?.updateStatus(punchResult?.status) == true) {
                    EventBus.getDefault()
                        .post(TargetStatusEvent.finish(mSmallTargetMO?.goalInstanceId))
                }
            }

            hideViews(
                findViewById<View>(R.id.tv_detail),
                findViewById<View>(R.id.tv_title)
            )
            val intent = Intent(this, PublishTargetAct::class.java)
            mSmallTargetMO?.babyTarget?.markFinished()
            mSmallTargetMO?.punchResult = punchResult
            intent.putExtra("small_target_model", mSmallTargetMO as Serializable?)
            // Same 911 handoff as the not-done path, with the yes button as the shared element
            // under "share_target_yes".
            TransitionUtils.startActivityForResult(
                this, intent, 911,
                Pair(
                    findViewById<View>(R.id.include_target_punch_footer).findViewById<ImageView>(R.id.iv_yes),
                    "share_target_yes"
                )
            )
        }
    }

    private fun isTargetHasFeed(): Boolean {
        return mSmallTargetMO?.isHasFeed == true
    }

    /**
     * Navigation runs before closing, so a delete, stop or publish event first opens its follow-up
     * screen and then finishes this page. Exceptions from AppService are swallowed, so the close
     * still happens. Finish and not-finish events open the publish screen but keep this page open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TargetStatusEvent) {
        if (event.isDelete || event.isStop) {
            try {
                mAppService?.openLink(this, mSmallTargetMO?.feedId, mSmallTargetMO?.shareUrl)
            } catch (e: Exception) {
            }
        }

        if (event.isFinish || event.isNoFinish || event.isPublish) {
            try {
                mAppService?.openPublishWithMedia(
                    this, mSmallTargetMO?.feedId,
                    mSmallTargetMO?.punchType,
                    mSmallTargetMO?.mediaList,
                    mSmallTargetMO?.baby?.nickOrName,
                    mSmallTargetMO?.shareUrl
                )
            } catch (e: Exception) {
            }
        }

        // The early return means an event that also carries isUpdate does not reload a page that
        // is closing.
        if (event.isDelete || event.isStop || event.isPublish) {
            onFinishAction(null)
            return
        }

        // The reload reads the "small_target_baby_id" and "small_target_punch_date" extras and
        // calls the view model directly, skipping the empty and "0" checks in getTargetDetail.
        if (event.isUpdate) {
            mTargetViewModel?.getSimpleTargetDetail(
                intent?.getStringExtra("small_target_baby_id"),
                intent?.getStringExtra("small_target_punch_date")
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from request 911 closes the page. Any other result restores the title and
        // detail views hidden before the handoff.
        if (resultCode == RESULT_OK && requestCode == 911) {
            finish()
        } else {
            showViews(findViewById<View>(R.id.tv_detail), findViewById<View>(R.id.tv_title))
        }
    }

    override fun initStatistics(): TrackingParams {
        // The biz id is whatever initData last stored, so it is null if this runs before initData.
        return BizStatisticsBuilder(this)
            .setSpm("b2goalpunch")
            .setBizType("GOAL_INS")
            .setBizId(mGoalInstanceId)
    }
}
