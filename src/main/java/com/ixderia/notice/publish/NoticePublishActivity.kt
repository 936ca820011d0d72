/*
 * Screen for composing a new notice or editing an existing one, with title, description,
 * visibility scope, timing, date, media and attachments. Setup registers view model observers
 * first, then loads data, then wires the header and attachment labels. With a notice id in the
 * intent, the views are bound to a placeholder and the header button stays disabled until the
 * fetched detail arrives through getNoticeDetailResult. mNotice is the one model that every add
 * and delete observer mutates and that onPublish sends to the view model. Both the back arrow and
 * the system back press pass through showConfirmDialog before the screen closes.
 */
package com.ixderia.notice.publish

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.BaseReqModel
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.model.OrganizationDTO
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean
import com.lornelio.malt.api.util.FormatUtils
import com.lornelio.malt.biz.utils.dipToPx
import com.lornelio.malt.biz.utils.getIntentParam
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.publish.view.PublishHeaderView
import com.lornelio.malt.publish.vm.EnclosureViewModel
import com.lornelio.malt.ui.message.YAAnnouncementManagerActivity
import com.lornelio.malt.ui.videoedit.view.LoadingDialog
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.dialog.CenterDialog
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder
import com.ixderia.module_data_statistics_api.service.ModuleDataStatisticsApiService
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer
import com.ixderia.module_data_statistics_api.service.TrackingParams
import com.ixderia.notice.R
import com.ixderia.notice.databinding.ActivityNoticePublishBinding
import com.ixderia.notice.publish.dm.NoticePublishViewModel
import com.ixderia.notice_api.model.NoticeDetailMo
import com.ixderia.notice_api.model.NoticeLabelMo
import com.ixderia.notice_api.model.NoticeTemplateMo
import com.ixderia.publish_api.model.BaseEnclosureModel

@Route(path = "/notice_api/publish")
class NoticePublishActivity : BaseEnjoyActivity(), PublishHeaderView.OnPublishListener, StatisticsInitializer {

    companion object {
        const val TAG = "NoticePublishActivity"
    }

    /**
     * Nullable until onInit runs, so every use goes through safe calls.
     */
    private var mBinding: ActivityNoticePublishBinding? = null
    /**
     * Replaced outright when a fetched detail arrives; all media and enclosure edits are applied
     * to whichever instance it holds at that moment.
     */
    private var mNotice: NoticeDetailMo? = null

    private var mNoticePublishViewModel: NoticePublishViewModel? = null
    private var mEnclosureViewModel: EnclosureViewModel? = null

    /**
     * Created with the page spm at construction; biz type and id are added only on the edit path,
     * and initStatistics returns this same builder.
     */
    private var mCommonStatistics: BizStatisticsBuilder = BizStatisticsBuilder(this).setSpm("b2noticeedit")

    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_notice_publish)
        // Must run before initData, because initData calls getNoticeDetail through a safe call
        // that would silently do nothing if the view model were still null.
        initViewModel()
        initData()
        initAction()
    }

    private fun initData() {
        // Falls back to an empty notice when the extra is missing or of another type, so mNotice
        // is non-null from here on.
        mNotice = intent?.getSerializableExtra("notice_detail") as? NoticeDetailMo ?: NoticeDetailMo()
        val noticeId = intent?.getIntentParam("notice_id")
        // Edit path: binds the placeholder, disables the header button and requests the detail;
        // the return skips initNotice, which runs later from the getNoticeDetailResult observer.
        noticeId?.let {
            mBinding?.titleView?.bindNoticeDetail(mNotice)
            mBinding?.descView?.setData(mNotice)
            mBinding?.headerView?.setRightButtonEnable(false)
            mNoticePublishViewModel?.getNoticeDetail(it)
            // 数据统计
            mCommonStatistics.setBizType("NOTICE").setBizId(it)
            return
        }

        initNotice(mNotice)

    }

    private fun initNotice(notice: NoticeDetailMo?) {
        notice?.let {
            // Organization and template come from the intent extras on both paths, including when
            // a fetched notice is passed in.
            it.setOrganization(
                    intent?.getSerializableExtra("notice_publisher") as? OrganizationDTO)
            it.applyTemplate(intent?.getSerializableExtra("selected_notice_template") as? NoticeTemplateMo)

            // Reads mNotice rather than the parameter; both call sites make them the same object,
            // since the detail observer assigns mNotice before calling this.
            mBinding?.headerView?.setRightButtonText(if (mNotice?.hasNoticeId() == true) "保存" else "发布")

            // The object returned by bindNoticeDetail gets the description view as its template
            // listener, so choosing a template reaches the description.
            mBinding?.titleView?.bindNoticeDetail(it)?.mOnChooseTemplateListener =
                    mBinding?.descView
            mBinding?.descView?.setData(it)
            mBinding?.visibleView?.setData(it)
            mBinding?.dateView?.setData(it)
            // Timing checkbox changes are forwarded to the date view.
            mBinding?.timingView?.bindNoticeDetail(it)?.mOnTimingCheckListener =
                    mBinding?.dateView
            mBinding?.labelListView?.setDate(it)
            mBinding?.mediaListView?.setDate(it)

            // Showing or hiding the media list also sets the description's minimum height (90 dp
            // when shown, 190 dp when hidden).
            if (!FormatUtils.isListEmpty(it.getMaltMedias())) {
                showMediaListView(it.getMaltMedias())
            } else {
                hideMediaListView()
            }

            if (FormatUtils.isListEmpty(it.getEnclosures())) {
                mBinding?.enclosureListView?.setVisible(false)
            } else {
                showEnclosureListView(it.getEnclosures())
            }
        }

    }

    private fun initAction() {
        //页面loading条
        initLoadingView(mBinding?.llLoading)

        //Header
        mBinding?.headerView?.apply {
            setTitle("通知公告")
            // Routes the header back arrow through onBackPressed, so it gets the same
            // unsaved-content check as the system back press.
            mOnBackClickListener = object : PublishHeaderView.OnBackClickListener {
                override fun onBackClick() : Boolean{
                    this@NoticePublishActivity.onBackPressed()
                    return true
                }
            }
            // listOfNotNull drops any binding view that is null; the activity itself is added last
            // so its onPublish is registered with the sections.
            addPublishListeners(*listOfNotNull<PublishHeaderView.OnPublishListener>(mBinding?.titleView, mBinding?.descView, mBinding?.visibleView,
                    mBinding?.timingView, mBinding?.dateView, this@NoticePublishActivity).toTypedArray())
        }

        //添加附件
        val labels = listOf(
                NoticeLabelMo("image", "相册", R.mipmap.ic_notice_enclosure_image),
                NoticeLabelMo("video", "视频", R.mipmap.ic_notice_enclosure_video),
                NoticeLabelMo("voice", "录音", R.mipmap.ic_notice_enclosure_voice),
                NoticeLabelMo("file", "文件", R.mipmap.ic_notice_enclosure_file),
                NoticeLabelMo("link", "链接", R.mipmap.ic_notice_enclosure_link))
        // Five attachment entries, keyed image, video, voice, file and link.
        mBinding?.labelListView?.loadData(labels.toMutableList())


    }

    private fun initViewModel() {
        mNoticePublishViewModel = ViewModelProvider(this).get(NoticePublishViewModel::class.java).apply {

            loading.observe(this@NoticePublishActivity) { aBoolean ->
                if (aBoolean) {
                    showLoading()
                } else {
                    disLoading()
                }
            }

            toast.observe(this@NoticePublishActivity) {
                ToastUtils.showDeduped(this@NoticePublishActivity, it)
            }

            // Waits 100 ms before smoothly scrolling to the requested view's top; a null view
            // scrolls to the top of the content.
            scrollToViewResult.observe(this@NoticePublishActivity) { view: View? ->
                mBinding?.nsvContent?.postDelayed(
                        { mBinding?.nsvContent?.smoothScrollTo(0, view?.top ?: 0) }, 100)
            }

            // Shows a progress dialog with the emitted value; uploadingStopResult closes it
            // through the shared observer.
            uploadingStartResult.observe(this@NoticePublishActivity) {
                LoadingDialog.showProgress(
                        this@NoticePublishActivity, it, "上传中...")
            }

            uploadingStopResult.observe(this@NoticePublishActivity, DismissLoadingObserver)

            // Adopts the fetched notice, fills every section from it, and only then re-enables the
            // header button.
            getNoticeDetailResult.observe(this@NoticePublishActivity) {
                mNotice = it
                initNotice(it)
                mBinding?.headerView?.setRightButtonEnable(true)
            }

            // On success, opens the announcement manager with the notice's top organization id,
            // unless the screen was launched from that manager; it then returns RESULT_OK and
            // finishes.
            publishNoticeResult.observe(this@NoticePublishActivity) {
                if (it == true) {
                    if (intent?.getIntentParam("notice_publish_from") != YAAnnouncementManagerActivity.TAG) {
                        val intent = Intent(this@NoticePublishActivity, YAAnnouncementManagerActivity::class.java)
                        intent.putExtra("schoolId", mNotice?.getTopOrgId())
                        startActivity(intent)
                    }
                    setResult(RESULT_OK)
                    finish()
                }
            }

            // Each item of the list is added, and the media view is reloaded with the full list
            // even when the emitted list is null.
            mediaAddResult.observe(this@NoticePublishActivity) {
                it?.forEach { maltMediaMo ->
                    mNotice?.addMaltMedia(maltMediaMo)
                }
                showMediaListView(mNotice?.getMaltMedias())
            }

            imageAddResult.observe(this@NoticePublishActivity) {
                it?.forEach { maltMediaMo ->
                    mNotice?.addMaltMedia(maltMediaMo)
                }
                showMediaListView(mNotice?.getMaltMedias())
            }

            // Single media item, unlike the list-based results above.
            videoAddResult.observe(this@NoticePublishActivity) {
                mNotice?.addMaltMedia(it)
                showMediaListView(mNotice?.getMaltMedias())
            }

            // Voice and link results go to enclosures, not to media.
            voiceAddResult.observe(this@NoticePublishActivity) {
                mNotice?.addEnclosure(it)
                showEnclosureListView(mNotice?.getEnclosures())
            }

            linkAddResult.observe(this@NoticePublishActivity) {
                mNotice?.addEnclosure(it)
                showEnclosureListView(mNotice?.getEnclosures())
            }

            fileAddResult.observe(this@NoticePublishActivity) {
                it?.forEach { baseEnclosureModel -> mNotice?.addEnclosure(baseEnclosureModel) }
                showEnclosureListView(mNotice?.getEnclosures())
            }

            // The media list is hidden only once it is empty; after a partial delete it is not
            // reloaded here.
            mediaDeleteResult.observe(this@NoticePublishActivity) {
                mNotice?.removeMaltMedia(it)
                if (mNotice?.getMaltMedias()?.isEmpty() == true) hideMediaListView()
            }

            showConfirmDialogResult.observe(this@NoticePublishActivity) { runnable ->
                showConfirmDialog(runnable)
            }

            // Content is always cleared; scope, timing and date are reset only when the notice is
            // editable.
            clearAllContentResult.observe(this@NoticePublishActivity) {
                if (it == true) {
                    mNotice?.clearMedia()
                    mBinding?.titleView?.clearTitle()
                    mBinding?.descView?.clearContent()
                    mBinding?.mediaListView?.clearItems()
                    mBinding?.enclosureListView?.clearItems()
                    if (mNotice?.isEditable == true) {
                        mBinding?.visibleView?.resetScope()
                        mBinding?.timingView?.clearTiming()
                        mBinding?.dateView?.clearDate()
                    }
                }
            }

        }

        // Enclosure deletes only update mNotice; the enclosure list view is not reloaded here.
        mEnclosureViewModel =
                ViewModelProvider(this).get(EnclosureViewModel::class.java).apply {
                    voiceDeleteResult.observe(this@NoticePublishActivity) {
                        mNotice?.removeEnclosure(it)
                    }
                    fileDeleteResult.observe(this@NoticePublishActivity) {
                        mNotice?.removeEnclosure(it)
                    }
                    linkDeleteResult.observe(this@NoticePublishActivity) {
                        mNotice?.removeEnclosure(it)
                    }
        }
    }

    override fun onPublish(): Boolean {
        // The statistics service is looked up by route; if it is not that type, tracking is
        // skipped and publishing still goes ahead.
        val iService = ARouter.getInstance().build("/module_data_statistics_api/service")
                .navigation() as? ModuleDataStatisticsApiService
        iService?.trackBusiness(TrackBusinessBean("c2noticepublishbtn"))
        mNoticePublishViewModel?.publishNotice(mNotice)
        return true
    }

    private fun hideMediaListView() {
        mBinding?.mediaListView?.setVisible(false)
        mBinding?.descView?.minimumHeight = dipToPx(this, 190)
    }

    private fun showMediaListView(maltMedias: List<MaltMediaMO>?) {
        mBinding?.mediaListView?.setVisible(true)
        mBinding?.mediaListView?.loadData(maltMedias?.toMutableList())
        mBinding?.descView?.minimumHeight = dipToPx(this, 90)
    }

    private fun showEnclosureListView(enclosures: List<BaseEnclosureModel>?) {
        // The list is marked editable before every load.
        mBinding?.enclosureListView?.mEditable = true
        mBinding?.enclosureListView?.setVisible(true)
        mBinding?.enclosureListView?.loadData(enclosures?.toMutableList<BaseReqModel?>())
    }

    private fun showConfirmDialog(runnable: Runnable?) {
        // Runs the action at once when mNotice is null or already has an id, or when no section
        // holds any input. Example: a new notice with only a title typed shows the dialog.
        if (mNotice?.hasNoticeId() != false || !(mBinding?.titleView?.isTitleNotEmpty() == true
                || mBinding?.descView?.hasContent() == true || mBinding?.mediaListView?.hasData() == true
                || mBinding?.enclosureListView?.hasData() == true || mBinding?.visibleView?.hasNoticeType() == true
                || mBinding?.timingView?.isTimingChecked() == true))
            runnable?.run()
        else {
            val dialog = CenterDialog(context)
                    .setTitleColor(ContextCompat.getColor(this, R.color.color_030303))
                    .setRightButtonColor(ContextCompat.getColor(this, R.color.color_ff9600))
            // The listener dismisses the dialog and runs the action only for position 1.
            dialog.setCallback(ConfirmDialogClickListener(dialog, runnable))
            dialog.showTwoButtonNoContent(
                    "确定离开吗？退出未发布内容不会被保存。", "取消", "确定")
        }
    }

    override fun onBackPressed() {
        // The super call is wrapped in a lambda so the screen closes only after the check or the
        // confirmation.
        showConfirmDialog { super@NoticePublishActivity.onBackPressed() }
    }

    override fun initStatistics(): TrackingParams {
        return mCommonStatistics
    }


}
