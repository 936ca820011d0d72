/*
 * Lets the user assign babies to a feed's media for a growth album, then publishes or returns the
 * edited feed. The feed and an optional baby list come in as intent extras. The baby list view's
 * load callback either asks GBFeedViewModel for album info (opened from the feed list) or counts
 * each baby's tagged media locally. LiveData observers on the view model drive the loading view,
 * the selection counter and the grid refreshes, and they close the screen after a publish. Back
 * presses always go through a confirm dialog.
 */
package com.ixderia.growth_book.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.BabyAlbumListMO
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.biz.utils.runUnlessFrequent
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.events.PublishGrowAlbumEvent
import com.lornelio.malt.api.util.FormatUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.dialog.CenterDialog
import com.solnorio.android.ui.BaseEnjoyActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ixderia.growth_book.R
import com.ixderia.growth_book.databinding.ActPublishPatchGrowAlbumBinding
import com.ixderia.growth_book.view.FeedBabyListView
import com.ixderia.growth_book.vm.GBFeedViewModel

import org.greenrobot.eventbus.EventBus

import java.io.Serializable

/**
 * Callers pass the "from_page", "feed_key" and "baby_list_key" extras, which initData reads.
 */
@Route(path = "/growth_book_api/patch_album")
class PublishPatchGrowAlbumAct : BaseEnjoyActivity() {

    private lateinit var mBinding: ActPublishPatchGrowAlbumBinding
    private lateinit var mViewModel: GBFeedViewModel
    private var mFeedInfo: FeedInfo? = null
    private var mBabyList: List<BabyMO>? = null

    private var mFrom: String? = null

    private fun isFromFeedList(): Boolean {
        return FROM_FEED_LIST == mFrom
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // initData returns true after it has already called finish, so layout and view model setup
        // are skipped for a feed with no media.
        if (initData()) {
            return
        }

        mBinding = DataBindingUtil.setContentView(
            this, R.layout.act_publish_patch_grow_album
        )
        initLoadingView(mBinding.llLoading)

        // The view model must exist before initAction, which writes mViewModel.loading and wires
        // callbacks that use it.
        initViewModel()
        initAction()
    }

    private fun initData(): Boolean {
        mFrom = intent?.getStringExtra("from_page")
        mFeedInfo = getExtraValue(FeedInfo::class.java, "feed_key")
        // If the extra is missing or not a List, mBabyList stays null and the baby list view
        // fetches its own data in initAction.
        mBabyList = intent?.getSerializableExtra("baby_list_key") as? List<BabyMO>

        // A feed without media has nothing to patch, so the screen shows a toast and closes.
        if (FormatUtils.isListEmpty(mFeedInfo?.mediaList)) {
            ToastUtils.showDeduped(this, "数据丢失")
            finish()
            return true
        }

        return false
    }

    private fun initAction() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()

        mBinding.albumImageGridView.apply {
            setOnLoadListener(object : RefreshDataView.LoadCallback<List<MaltMediaMO>> {
                override fun onLoadSuccess(data: List<MaltMediaMO>?) {
                    // The total is set before the count is reset, because the count observer reads
                    // imageTotal.value when it fires.
                    mViewModel.imageTotal.value = data?.size
                    mViewModel.imageSelectedCount.value = 0
                }

                override fun onLoadFailed(code: String?, message: String?) {
                }

            })
            setMediaList(mFeedInfo?.mediaList)
        }

        mBinding.babyListView.apply {
            // Inside apply this assigns the FeedBabyListView's own mFeedInfo; BabyListLoadCallback
            // later reads the feed from that field.
            mFeedInfo = this@PublishPatchGrowAlbumAct.mFeedInfo
            setOnLoadListener(BabyListLoadCallback(this, this@PublishPatchGrowAlbumAct))
            // The spinner is cleared in BabyListLoadCallback, in its local-count branch or on
            // failure.
            mViewModel.loading.value = true
            mBabyList?.run {
                loadData(BabyAlbumListMO(this))
            } ?: run {
                refresh()
            }
        }

        // The tip shows when at least one media item is low resolution, and stays hidden when the
        // list is null.
        mBinding.tvTips.setVisible(mFeedInfo?.mediaList?.any { it.isLowResolution } ?: false)
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this)[GBFeedViewModel::class.java]
        mViewModel.apply {
            loading.observe(this@PublishPatchGrowAlbumAct, {
                if (it) {
                    showLoading()
                } else {
                    disLoading()
                }
            })

            toast.observe(this@PublishPatchGrowAlbumAct, {
                ToastUtils.showDeduped(this@PublishPatchGrowAlbumAct, it)
            })

            isGradeFinish.observe(this@PublishPatchGrowAlbumAct, {
                // Comparing with true also treats a null value as not finished.
                if (true == it) {
                    showToast("该班级已毕业，无法操作~")
                    finish()
                }
            })

            imageSelectedCount.observe(this@PublishPatchGrowAlbumAct, {
                updateImageCount(it, imageTotal.value)
            })

            imageSelectAll.observe(this@PublishPatchGrowAlbumAct, {
                mBinding.tvImageChooseAll.isSelected = it
            })

            currentSelectedBaby.observe(this@PublishPatchGrowAlbumAct, {
                // Resetting the media list redraws the grid, so its selection reflects the newly
                // chosen baby.
                mBinding.albumImageGridView.setMediaList(mFeedInfo?.mediaList)
            })

            feedAlbumInfoResult.observe(this@PublishPatchGrowAlbumAct, {
                mBinding.albumImageGridView.setMediaList(mFeedInfo?.mediaList)
                mBinding.babyListView.recyclerView.adapter?.notifyDataSetChanged()
            })

            // Publishing posts the event, returns the feed as RESULT_OK and closes the screen.
            publishResult.observe(this@PublishPatchGrowAlbumAct, {
                EventBus.getDefault().post(
                    PublishGrowAlbumEvent(
                        mFeedInfo?.growthAlbumStatus ?: 2,
                        mFeedInfo?.feedId
                    )
                )

                val intent = Intent()
                intent.putExtra("feed_key", mFeedInfo)
                setResult(Activity.RESULT_OK, intent)
                finish()
            })
        }
    }

    private fun updateImageCount(selectedImageCount: Int, total: Int?) {
        // For 12 of 30 selected the text is "已选：12/30"; the prefix is 3 characters, so indices 3
        // to 5 color "12".
        val imageTips = SpannableString("已选：${selectedImageCount}/${total}")
        imageTips.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff9600)),
            "已选：".length, selectedImageCount.toString().length + "已选：".length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        findViewById<TextView>(R.id.tv_image_tips).text = imageTips
    }

    fun onFinishActivity(view: View) {
        onBackPressed()
    }

    /**
     * super is never called, so back never closes the screen directly; only the dialog's exit
     * button finishes it.
     */
    override fun onBackPressed() {
        val dialog = CenterDialog(context).setRightButtonColor(resources.getColor(R.color.color_ff9600))
        dialog.setCallback(ExitDialogListener(dialog, this))
        dialog.showTwoButtonDialog("当前内容还未保存，退出后内容将丢失。确定要退出吗？", "", "取消", "退出")
    }

    class ExitDialogListener(
        private val dialog: CenterDialog,
        private val act: PublishPatchGrowAlbumAct,
    ) : CenterDialog.ClickCallback {
        override fun onClick(which: Int) {
            dialog.dismiss()
            // 1 is the "退出" button
            if (1 == which) {
                act.finish()
            }
        }
    }

    /**
     * Opened from the feed list, save publishes through the view model inside runUnlessFrequent;
     * from any other page the edited feed goes back to the caller as the result.
     */
    fun onSave(view: View) {
        if (isFromFeedList()) {
            runUnlessFrequent {
                onPublish()
            }
        } else {
            val intent = Intent().putExtra("feed_key", mFeedInfo as? Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    fun onPublish() {
        // Publishing is blocked when gradeIdText is null or empty.
        if (TextUtils.isEmpty(mFeedInfo?.gradeIdText)) {
            ToastUtils.showDeduped(this, "尝试发布动态，但是班级的信息为空~")
            return
        }

        mViewModel.onPublish(mFeedInfo)
    }

    fun onChooseAllImages(view: View) {
        // Toggling the view first lets its new state drive the grid; the imageSelectAll observer
        // keeps the same button in sync from the view model side.
        view.isSelected = !view.isSelected
        mBinding.albumImageGridView.setAllSelected(view.isSelected)
    }

    class BabyListLoadCallback(
        private val babyListView: FeedBabyListView,
        private val act: PublishPatchGrowAlbumAct,
    ) : RefreshDataView.LoadCallback<BabyAlbumListMO> {
        override fun onLoadSuccess(data: BabyAlbumListMO?) {
            // From the feed list the view model fetches album info, and feedAlbumInfoResult later
            // refreshes the grid and the baby list.
            if (act.isFromFeedList()) {
                act.mViewModel.getFeedAlbumInfo(babyListView.mFeedInfo, data?.gradeBabyList)
            } else {
                // Gathers every baby tagged on every media item, keeping duplicates, so a baby
                // appears once per media that tags it.
                val babies = babyListView.mFeedInfo?.mediaList?.run {
                    val tempList = mutableListOf<BabyMO>()
                    forEach { tempList.addAll(it.babyList) }
                    return@run tempList.toList()
                }

                data?.gradeBabyList?.forEach {
                    // Each grade baby's count is the number of tags that match it and share its
                    // album; a baby tagged on 3 media gets 3, and an untagged one gets 0.
                    it.setSelectImageCount(babies?.count { baby -> (baby == it) && baby.isSameAlbum(it) } ?: 0)
                }
                act.mBinding.babyListView.recyclerView.adapter?.notifyDataSetChanged()
                act.mViewModel.loading.value = false
            }
        }

        override fun onLoadFailed(code: String?, message: String?) {
            act.mViewModel.loading.value = false
        }
    }

    companion object {
        private const val TAG = "PublishPatchGrowAlbumAct"

        const val FROM_FEED_LIST = "from_feed_list"
    }
}
