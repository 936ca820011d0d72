/*
 * Hosts the screen that shows a small-target punch and lets the user publish it as a feed. Its
 * setup runs in a fixed order: the ViewModel observers are attached first, then the target comes
 * either from the intent or from a detail request, and then initFeed builds a FeedInfo that all
 * the publish sub-views share. Publishing prepares that FeedInfo, and the publish observer's
 * onComplete calls publishFeed. A returned feed id is bound to the punch record, and the bind
 * result decides between finishing, a medal animation and a finish dialog. The back, skip and
 * finish buttons walk the same punch-state checks to choose between a confirm dialog and closing
 * with RESULT_OK.
 */
package com.lornelio.malt.publish

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.base.utils.MediaManager
import com.lornelio.base.utils.TransitionUtils
import com.lornelio.malt.api.constants.VisibleEnum
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.FeedMO
import com.lornelio.malt.api.model.PublisherLocationMO
import com.lornelio.malt.api.model.PublisherMO
import com.lornelio.malt.api.model.SmallTargetFeedMO
import com.lornelio.malt.api.model.SmallTargetMO
import com.lornelio.malt.api.model.TargetPunchResultMO
import com.lornelio.malt.api.model.VisibleMO
import com.lornelio.malt.biz.utils.animateProperty
import com.lornelio.malt.biz.utils.showViews
import com.lornelio.malt.events.TargetStatusEvent
import com.lornelio.malt.publish.presenter.PublishCallback
import com.lornelio.malt.publish.presenter.TargetPunchPresenter
import com.lornelio.malt.publish.view.PublishDescView
import com.lornelio.malt.publish.view.PublishLocationView
import com.lornelio.malt.publish.view.PublishMediaView
import com.lornelio.malt.publish.view.PublishMusicView
import com.lornelio.malt.publish.view.PublishTitleView
import com.lornelio.malt.publish.view.PublishVisibleView
import com.lornelio.malt.publish.vm.TargetViewModel
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.dialog.CenterDialog
import com.solnorio.android.iprovider.AppService
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ScreenUtils2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer
import com.ixderia.module_data_statistics_api.service.TrackingParams
import com.ixderia.small_target_punch.R
import com.ixderia.small_target_punch.databinding.StActTargetPublishBinding
import org.greenrobot.eventbus.EventBus

/**
 * ARouter opens this screen through the route path, and the activity hands its tracking parameters
 * to the statistics module through StatisticsInitializer.
 */
@Route(path = "/small_target_punch_api/publish")
class PublishTargetAct : BaseEnjoyActivity(), StatisticsInitializer {

    /**
     * Filled in by ARouter.inject at the start of onInit, so it is null until then; every use
     * below goes through a safe call.
     */
    @JvmField
    @Autowired(name = "/app/service/main")
    var mAppService: AppService? = null

    private var mBinding: StActTargetPublishBinding? = null
    private var mTargetViewModel: TargetViewModel? = null
    /**
     * Created in onInit before initData runs, because initData may play a guide sound through it
     * straight away.
     */
    private lateinit var mTargetPresenter: TargetPunchPresenter

    /**
     * 数据统计
     */
    private var mCommonStatistics = BizStatisticsBuilder(this)
        .setSpm("b2goalpunchfeed")
        .setBizType("GOAL_INS")
        .setEnabled(false) as BizStatisticsBuilder

    /**
     * Returns the same builder that initFeed and the detail observer later update with the biz id
     * and status; it starts out disabled.
     */
    override fun initStatistics(): TrackingParams {
        return mCommonStatistics
    }

    /**
     * Set only by initFeed, from the intent model or from the fetched detail; every punch-state
     * branch below reads it.
     */
    private var mSmallTargetMO: SmallTargetMO? = null
    /**
     * The one FeedInfo shared by the title, description, media, music, location and visibility
     * views; onPublish fills it in and the publish callback sends it.
     */
    private var mFeedInfo: FeedInfo? = null
    private var mGoalInstanceId: String? = null
    /**
     * The binding and the ViewModel must exist before initData, because initData attaches the
     * observers and may start a request at once.
     */
    override fun onInit(bundle: Bundle?) {
        ARouter.getInstance().inject(this)

        mBinding = DataBindingUtil.setContentView(this, R.layout.st_act_target_publish)
        mTargetViewModel = ViewModelProvider(this).get(TargetViewModel::class.java)
        mTargetPresenter = TargetPunchPresenter(this)
        initData()
        initAction()
    }

    /**
     * Every observer is bound to this activity's lifecycle, so results that arrive after destroy
     * are dropped.
     */
    private fun initViewModel() {
        mTargetViewModel?.let { model ->
            model.loading.observe(this, Observer {
                if (it) {
                    showLoading()
                } else {
                    disLoading()
                }
            })

            model.toast.observe(this, Observer {
                ToastUtils.showDeduped(this@PublishTargetAct, it)
            })

            // On every result the app service data is cleared and the publish event is posted, but
            // bindTarget is called only for a non-null, non-empty feed id; an empty id leaves the
            // screen waiting with no bind result.
            model.publishFeedResult.observe(this, object : Observer<String?> {
                override fun onChanged(t: String?) {
                    mAppService?.clearData()
                    EventBus.getDefault().post(TargetStatusEvent.publish())
                    if (t != null) {
                        if (t.length > 0) {
                            model.bindTarget(mSmallTargetMO?.punchResult?.goalInstanceRecordId, t)
                        }
                    }
                }
            })

            // In only-publish mode the share event is posted and the screen closes; otherwise the
            // bind result picks the animation path.
            model.bindResult.observe(this, Observer {
                if (isOnlyPublish() == true) {
                    EventBus.getDefault().postSticky(TargetStatusEvent.sharePublish(it?.feedId))
                    setResult(RESULT_OK)
                    finish()
                } else {
                    showAnimationAfterBind(it)
                }
            })

            model.bindFailResult.observe(this, Observer {
                setResult(RESULT_OK)
                finish()
            })

            // The detail response has no punch record id or only-publish flag, so both are copied
            // from the intent before initFeed. This is also the only place that calls send() and
            // turns statistics on for this mode.
            model.targetDetailResult.observe(this, Observer {
                it?.punchResult = TargetPunchResultMO(intent?.getStringExtra("small_target_punch_record_id"))
                it?.isOnlyPublish = intent?.getBooleanExtra("small_target_only_publish", false)
                initFeed(it)

                val ext = hashMapOf(
                    Pair("status", mSmallTargetMO?.status ?: "")
                )
                mCommonStatistics.setBizId(mGoalInstanceId)
                    .setExt(ext)
                    .send().setEnabled(true)
            })

        }
    }

    /**
     * Must call initViewModel first, so the observers are in place before getSimpleTargetDetail
     * can deliver a result.
     */
    fun initData() {
        initViewModel()
        if (isOnlyPublish() == true) {
            mGoalInstanceId = intent?.getStringExtra("small_target_baby_id")
            val date = intent?.getStringExtra("small_target_punch_date")
            mTargetViewModel?.getSimpleTargetDetail(mGoalInstanceId, date)
            // Statistics stay off in this mode until the detail arrives and the targetDetailResult
            // observer sends and enables them.
            mCommonStatistics.setEnabled(false)
        } else {
            // A missing or wrongly typed extra gives null and closes the screen with a toast.
            val model = intent?.getSerializableExtra("small_target_model") as? SmallTargetMO
            if (model == null) {
                showToast("数据丢失，请重试~")
                finish()
                return
            } else {
                mGoalInstanceId = model?.goalInstanceId
                // At most one sound plays, checked in order: the model's own voiceUrl wins, then
                // finished plus required, then mandatory plus required, then not required. A model
                // that is mandatory but neither finished nor required plays nothing.
                if (!TextUtils.isEmpty(model?.voiceUrl)) {
                    mTargetPresenter.playSoundOnce(model?.voiceUrl)
                } else if (model?.isPunchFinished() == true && model?.isPublishRequired() == true) {
                    mTargetPresenter.playSoundOnce(TargetPunchPresenter.getSoundUrls()["target_punch_finish_guide"])
                } else if (model?.isPublishMandatory() == true && model?.isPublishRequired() == true) {
                    mTargetPresenter.playSoundOnce(TargetPunchPresenter.getSoundUrls()["target_punch_finish_must"])
                } else if (model?.isPublishRequired() == false) {
                    mTargetPresenter.playSoundOnce(TargetPunchPresenter.getSoundUrls()["target_punch_no_finish_guide"])
                }
            }

            initFeed(model)

            val ext = hashMapOf(
                Pair("status", mSmallTargetMO?.status ?: "")
            )
            // initFeed has already enabled statistics; this only sets the biz id and status again,
            // with no send.
            mCommonStatistics.setBizId(mGoalInstanceId)
                .setExt(ext)
        }
    }

    /**
     * Returns null only when there is no intent, so callers compare the result with true.
     */
    private fun isOnlyPublish(): Boolean? {
        return intent?.getBooleanExtra("small_target_only_publish", false)
    }

    /**
     * Both entry paths end here, and it may run once per detail result. Each call builds a new
     * FeedInfo and rebinds every sub-view to it.
     */
    private fun initFeed(smallTargetMO: SmallTargetMO?) {
        mSmallTargetMO = smallTargetMO
        mBinding?.model = smallTargetMO
        val head = findViewById<View>(R.id.include_target_publish_header)
        showViews(head)

        val fm = FeedInfo()
        // A missing babyId becomes 0, which onPublish later rejects as incomplete.
        fm.initGoalFeed(mSmallTargetMO?.babyId ?: 0, SmallTargetFeedMO(mSmallTargetMO?.punchResult?.goalInstanceRecordId))
        // onInitVisible also switches the visibility view between editable and locked, before
        // setVisibleInfo hands it this feed.
        fm.visible = VisibleMO().apply { type = onInitVisible() }

        findViewById<PublishTitleView>(R.id.publishTitleView)
            .setFeedInfo(fm)
            .setTemplateVisible(false)

        findViewById<PublishDescView>(R.id.publishDescView).setData(fm)
        findViewById<PublishMediaView>(R.id.publishMediaView)
            .setEditing(false)
            .bindFeed(fm, arrayListOf(), "DOOLUU")
        findViewById<PublishMusicView>(R.id.publishMusicView).setData(fm)
        findViewById<PublishLocationView>(R.id.publishLocationView).setData(fm)
        findViewById<PublishVisibleView>(R.id.publishVisibleView).setVisibleInfo(8, fm)

        mFeedInfo = fm

        val ext = hashMapOf(
            Pair("status", mSmallTargetMO?.status ?: "")
        )
        mCommonStatistics.setBizId(mGoalInstanceId)
            .setExt(ext)
            .setEnabled(true)
    }

    /**
     * Besides the click handlers, this registers the app service's lifecycle and publish observers
     * plus a MediaManager, so they follow this activity's lifecycle.
     */
    fun initAction() {
        initLoadingView(findViewById<LinearLayout>(R.id.ll_loading))
        mAppService?.createLifecycleObserver(this)?.let {
            lifecycle.addObserver(it)
        }
        // The publish observer is the path that actually sends the feed: when its callback
        // completes, publishFeed posts the current mFeedInfo.
        mAppService?.createPublishObserver(this, object : PublishCallback {
            override fun onComplete() {
                mTargetViewModel?.publishFeed(FeedMO(mFeedInfo))
            }
        })?.let {
            lifecycle.addObserver(it)
        }
        lifecycle.addObserver(MediaManager(this))
        TransitionUtils.loadImageByName(findViewById<ImageView>(R.id.iv_yes), "share_target_yes")
        TransitionUtils.loadImageByName(findViewById<ImageView>(R.id.iv_no), "share_target_no")

        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarEnable(false)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init()

        //点击tips
        mBinding?.includeTargetPublishContent?.ivTips?.apply {
            setOnClickListener {
                showTips()
            }
        }

        // Posted so the animation starts after the first layout pass has placed the content view.
        findViewById<View>(R.id.include_target_publish_content).post {
            // The content slides up from screen width minus 240dp to 0 over 700 ms. For example, a
            // 1080 px wide screen at density 3 gives 1080 − 720 = 360 px.
            val n = ScreenUtils2.getScreenWidth(this) - ScreenUtils2.dp2px(this, 240f)
            var mTargetY = n.toFloat()
            animateProperty(arrayOf(findViewById<View>(R.id.include_target_publish_content)), "translationY", mTargetY, 0f, 700)
            animateProperty(arrayOf(findViewById<View>(R.id.include_target_publish_content)), "alpha", duration = 700)
        }
    }

    /**
     * An editable target gets public visibility and is editable. A family target gets family
     * visibility and is locked. Anything else gets public visibility and leaves the edit state
     * unchanged.
     */
    private fun onInitVisible(): Int {
        if (mSmallTargetMO?.isEditableVisible == true) {
            findViewById<PublishVisibleView>(R.id.publishVisibleView).setEdit(true)
            return VisibleEnum.TARGET_PUBLIC.code
        } else if (mSmallTargetMO?.isFamilyVisible == true) {
            findViewById<PublishVisibleView>(R.id.publishVisibleView).setEdit(false)
            return VisibleEnum.TARGET_FAMILY.code
        }

        return VisibleEnum.TARGET_PUBLIC.code
    }

    /**
     * Shared by the back key and the skip action. A punch that is neither finished nor mandatory
     * matches no branch, so the screen stays open.
     */
    fun onFinishAction(v: View?) {
        if (isOnlyPublish() == true) {
            setResult(RESULT_OK)
            finish()
            return
        }
        if (mSmallTargetMO?.isPunchFinished() == true) {
            onPunchAndPublishBack()
        } else if (mSmallTargetMO?.isPublishMandatory() == true) {
            if (mSmallTargetMO?.isPublishRequired() == true) {
                CenterDialog.showConfirmDialog(
                    this,
                    "本目标需发布动态才算打卡成功哦，确认放弃本次打卡？", "确认返回", "继续打卡", Runnable {
                        TransitionUtils.finishWithTransition(this)
                    }, null
                )
            } else {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun onPunchAndPublishBack() {
        if (mSmallTargetMO?.isPublishRequired() == true) {
            showSkipOrBackConfirmDialog()
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Confirming the dialog shows the medal animation if the punch earned a medal; otherwise it
     * closes with RESULT_OK. Cancelling keeps the user editing.
     */
    private fun showSkipOrBackConfirmDialog() {
        CenterDialog.showConfirmDialog(
            this,
            "确认放弃记录宝宝动态？", "确认返回", "继续编辑", Runnable {
                if (mSmallTargetMO?.punchResult?.hasMedal() == true) {
                    onShowMedalAnimation(mSmallTargetMO?.punchResult)
                } else {
                    setResult(RESULT_OK)
                    finish()
                }
            }, null
        )
    }

    /**
     * In only-publish mode this defers to onFinishAction. Otherwise only finished punches, or
     * mandatory ones that no longer need publishing, can leave here.
     */
    fun onSkipPublishAction(view: View) {
        if (isOnlyPublish() == true) {
            onFinishAction(null)
            return
        }
        if (mSmallTargetMO?.isPunchFinished() == true) {
            onPunchAndPublishBack()
        } else if (mSmallTargetMO?.isPublishMandatory() == true && mSmallTargetMO?.isPublishRequired() == false) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * The dialog's close runnable finishes with RESULT_OK. Once the dialog's view is ready, the
     * medal is shared from that view.
     */
    private fun onShowMedalAnimation(medal: TargetPunchResultMO?) {
        mTargetPresenter.showBigBgDialog(
            mGoalInstanceId, medal, Runnable {
                setResult(RESULT_OK)
                finish()
            },
            object : TargetPunchPresenter.ViewCallback {
                override fun onViewReady(viewGroup: View) {
                    mTargetPresenter.shareMedal(
                        mAppService, this@PublishTargetAct,
                        viewGroup, medal?.medalObjectId, medal?.medalType
                    )
                }
            }
        )
    }

    fun onPublishAction(view: View) {
        onPublish()
    }

    fun onPublish() {
        // A babyId of 0 or less, or a null FeedInfo, means the target data never arrived, so
        // nothing is published.
        if ((mFeedInfo?.babyId ?: 0) <= 0) {
            showToast("尝试发布动态，但是信息不完整~")
            return
        }
        // The media view decides whether the selected media is valid; when it is not, this returns
        // without any message here.
        if (!findViewById<PublishMediaView>(R.id.publishMediaView).hasValidMedia()) {
            return
        }
        // The title and description views write their text into the shared FeedInfo before it is
        // completed.
        findViewById<PublishTitleView>(R.id.publishTitleView).saveTitle()
        findViewById<PublishDescView>(R.id.publishDescView).saveDescription()
        mFeedInfo?.apply {
            this.owner = true
            this.status = 1
            this.publisherLocation = PublisherLocationMO.fromMaltLocation(mAppService?.location)

            // Any publisher already on the feed is kept; otherwise one is built from the app
            // service's current user info.
            var publisher = this.publisher
            if (publisher == null) {
                publisher = PublisherMO()
                val info = mAppService?.userInfo
                publisher.uid = info?.userId
                publisher.name = info?.nickname
                publisher.avatar = info?.avatar
            }
            this.publisher = publisher
            findViewById<PublishMediaView>(R.id.publishMediaView).collectSelectedMedia()
        }
        // The prepared FeedInfo goes to the app service. Sending happens later, through the
        // publish observer's completion callback.
        mAppService?.deleteFeed(mFeedInfo)
    }

    /**
     * Reached only outside only-publish mode, with the bind result, which may be null.
     */
    private fun showAnimationAfterBind(targetPunchResult: TargetPunchResultMO? = null) {
        // A non-null result that is not finished closes at once. A null result goes on, so it
        // posts the share event and then follows the punch-state branches.
        if (targetPunchResult != null && targetPunchResult?.isFinished() == false) {
            setResult(RESULT_OK)
            finish()
            return
        }

        EventBus.getDefault().postSticky(TargetStatusEvent.sharePublish(targetPunchResult?.feedId))

        // A medal takes precedence. Without one, a finished punch closes and a mandatory punch
        // shows the presenter's finish dialog.
        if (targetPunchResult != null && targetPunchResult?.hasMedal() == true) {
            onShowMedalAnimation(targetPunchResult)
        } else {
            if (mSmallTargetMO?.isPunchFinished() == true) {
                setResult(RESULT_OK)
                finish()
            } else if (mSmallTargetMO?.isPublishMandatory() == true) {
                mTargetPresenter.showFinishDialog(mGoalInstanceId, targetPunchResult)
            }
        }
    }

    /**
     * The tips dialog renders the body as HTML with left-aligned grey text, and its single button
     * only dismisses it.
     */
    private fun showTips() {
        val dialog = CenterDialog(this)
        dialog.setContentColor(ContextCompat.getColor(this, R.color.color_666666))
        dialog.setContentGravity(Gravity.LEFT)
        dialog.setBoldTitle(true)
        dialog.setHtmlContent(true)

        val bindStatus = resources.getColor(R.color.color_ff9600)
        dialog.showSingleButtonDialogWithColor(
            "发布小贴士",
            "青橙鼓励积极、真实、原创的内容，含以下内容的动态将不会被推荐：<br/><br/>1.含有不文明语言、色情暴力等其他违法违规的内容；<br/><br/>2.含有网址链接、联系方式、二维码或售卖语言；<br/><br/>3.冒充他人身份的作品；<br/><br/>4.为刻意博取眼球，在标题、封面等处使用过分夸张表达。",
            "我知道了",
            bindStatus
        )
        dialog.setCallback(object : CenterDialog.ClickCallback {
            override fun onClick(index: Int) {
                dialog.dismiss()
            }
        })
    }

    /**
     * Back never closes the screen directly; it runs the same checks as the finish action.
     */
    override fun onBackPressed() {
        onFinishAction(null)
    }
}
