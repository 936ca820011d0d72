/*
 * Shows the media from a growth-album extra as a selectable image grid beside a baby list, and
 * publishes the selection. onInit closes the screen early when there is no media. Otherwise it
 * binds the layout, registers GBFeedViewModel observers, then wires the grid and baby-list load
 * callbacks and requests the baby list. The view model's LiveData drives the spinner, toasts, the
 * selection label and the select-all state. A publish result reports RESULT_OK, posts an event and
 * closes.
 */
package com.ixderia.growth_book.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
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
import com.lornelio.malt.api.model.GrowthAlbumBabyParam
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.events.PublishGrowAlbumEvent
import com.lornelio.malt.api.util.FormatUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ixderia.growth_book.R
import com.ixderia.growth_book.databinding.ActAddPatchGrowAlbumBinding
import com.ixderia.growth_book.vm.GBFeedViewModel

import org.greenrobot.eventbus.EventBus

@Route(path = "/growth_book_api/cloud_patch_album")
class AddPatchGrowAlbumAct : BaseEnjoyActivity() {

    companion object {
        private const val TAG = "AddPatchGrowAlbumAct"
    }

    /**
     * Parsed from the intent in initData; onSave refuses to publish unless its gradeId is
     * non-empty.
     */
    private var mGradeAlbum: GrowthAlbumBabyParam? = null
    private var mMediaList: List<MaltMediaMO>? = null
    private var mBabyList: List<BabyMO>? = null
    private lateinit var mBinding: ActAddPatchGrowAlbumBinding
    private lateinit var mViewModel: GBFeedViewModel

    /**
     * initViewModel must run before initAction, because initAction writes to and calls the
     * lateinit mViewModel.
     */
    override fun onInit(bundle: Bundle?) {
        // Returning here skips setContentView, so no bindings or observers exist on the finishing
        // path.
        if (initData()) return
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_add_patch_grow_album)
        initLoadingView(mBinding.llLoading)
        initViewModel()
        initAction()
    }

    /**
     * Returns true when the screen should close. A missing or wrong-typed extra gives a null
     * album, and any empty converted list triggers the toast and finish().
     */
    private fun initData(): Boolean {
        mGradeAlbum = intent?.getSerializableExtra("grade_album_key") as? GrowthAlbumBabyParam
        mMediaList = GrowthAlbumBabyParam.toMediaList(mGradeAlbum?.feedMediaList)
        if (FormatUtils.isListEmpty(mMediaList)) {
            ToastUtils.showDeduped(this, "数据丢失")
            finish()
            return true
        }
        return false
    }

    private fun initAction() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar
                .fullScreen(true)      //有导航栏的情况下，activity全屏显示，也就是activity最下面被导航栏覆盖，不写默认非全屏
                .statusBarDarkFont(true)   //要求状态栏是暗字体
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()

        val imageGridView = mBinding.albumImageGridView
        imageGridView.setOnLoadListener(object : RefreshDataView.LoadCallback<List<MaltMediaMO>?> {
            override fun onLoadSuccess(data: List<MaltMediaMO>?) {
                // Each grid load resets the selection: the total becomes the loaded size and the
                // count drops to 0, which the imageSelectedCount observer shows as '已选：0/n'.
                mViewModel.imageTotal.value = data?.size
                mViewModel.imageSelectedCount.value = 0
            }

            override fun onLoadFailed(msg: String?, errorCode: String?) {
            }
        })
        imageGridView.setMediaList(mMediaList)
        mBinding.babyListView.setOnLoadListener(object : RefreshDataView.LoadCallback<BabyAlbumListMO?> {
            override fun onLoadSuccess(data: BabyAlbumListMO?) {
                // The spinner is cleared on either outcome, so it cannot stay up after a failed
                // baby-list load.
                mViewModel.loading.value = false
            }

            override fun onLoadFailed(msg: String?, jsonStr: String?) {
                mViewModel.loading.value = false
            }
        })
        mViewModel.getCloudBabyList(mGradeAlbum, mBabyList)
        // The tip shows when at least one item is flagged low resolution; a null list counts as
        // none.
        mBinding.tvTips.setVisible(mMediaList?.any {
            it.isLowResolution
        } ?: false)
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(GBFeedViewModel::class.java)
        mViewModel.loading.observe(this) {
            if (it) showLoading() else disLoading()
        }
        mViewModel.toast.observe(this) {
            ToastUtils.showDeduped(this, it)
        }
        // The label reads imageTotal only when the count changes; imageTotal has no observer of
        // its own here.
        mViewModel.imageSelectedCount.observe(this) { imageCount ->
            updateImageCount(imageCount, mViewModel.imageTotal.value)
        }
        mViewModel.imageSelectAll.observe(this) { isSelect ->
            val tvSelectAll = findViewById<TextView>(R.id.tv_image_choose_all)
            tvSelectAll.isSelected = isSelect
        }
        // Switching babies reloads the same media into the grid, and that load's callback zeroes
        // the selected count.
        mViewModel.currentSelectedBaby.observe(this) {
            mBinding.albumImageGridView.setMediaList(mMediaList)
        }
        mViewModel.babyListResult.observe(this) {
            mBinding.babyListView.loadData(BabyAlbumListMO(it))
        }
        // The emitted value is not read; any emission counts as a finished publish.
        mViewModel.publishResult.observe(this) {
            val intent = Intent()
            setResult(Activity.RESULT_OK)
            EventBus.getDefault().post(PublishGrowAlbumEvent(2))
            ToastUtils.showDeduped(this@AddPatchGrowAlbumAct, "照片/视频正在陆续加入册，请稍后……")
            finish()
        }
    }

    /**
     * The span starts at index 3, the length of the '已选：' prefix, and covers the count's digits.
     * With imageCount 12 and total 30 the text is '已选：12/30', and indices 3 to 5 ('12') turn
     * orange.
     */
    private fun updateImageCount(imageCount: Int, total: Int?) {
        val spannableString = SpannableString("已选：$imageCount/$total")
        val foreground = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff9600))
        spannableString.setSpan(foreground, 3, 3 + imageCount.toString().length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mBinding.tvImageTips.text = spannableString
    }

    fun onFinishActivity(view: View) {
        finish()
    }

    fun onSave(view: View) {
        if (TextUtils.isEmpty(mGradeAlbum?.gradeId)) {
            ToastUtils.showDeduped(this, "尝试发布动态，但是班级的信息为空~")
            return
        }
        mViewModel.publishAlbumBabyList(mGradeAlbum, mMediaList)
    }

    fun onChooseAllImages(view: View) {
        // The view's own selected flag holds the select-all state; it is flipped first and then
        // pushed to the grid.
        view.isSelected = !view.isSelected
        mBinding.albumImageGridView.setAllSelected(view.isSelected)
    }
}
