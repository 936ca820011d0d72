/*
 * Shows a swipeable full-screen pager of the photos and videos passed in, lets the user toggle
 * selection on each, and returns the selected ones when the screen closes. start packs the list
 * and starting position into a bundle, onInit reads them back, and initAction wires up the pager,
 * the select button, the preview strip and a view-model observer. The shared state is mImages:
 * each item's isSelect flag is flipped in place, and the toolbar count, the preview strip and the
 * returned result are all derived from it. setSelect must run after every position change or
 * toggle so the select icon and strip highlight match the current item.
 */
package com.lornelio.record.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.lornelio.malt.api.model.album.FeedPhotoMO
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.medias.ImageFullScreenFrg
import com.lornelio.malt.medias.VideoFullScreenFrg
import com.lornelio.record.R
import com.lornelio.record.databinding.ActivityCommonPreviewPictureBinding
import com.lornelio.record.view.vm.ImageViewModel
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter
import com.solnorio.android.ui.BaseEnjoyActivity
import java.io.Serializable

/**
 * 用于查看公有图片详情和视频播放以及选择图片调整
 * */
class CommonSelectFullScreenAct : BaseEnjoyActivity() {

    private var mCurrentPosition = 0

    private var mBinding: ActivityCommonPreviewPictureBinding? = null
    private var mAdapter: InnerAdapter? = null

    private var mImages: List<FeedPhotoMO>? = null
    private lateinit var mViewModel: ImageViewModel

    private var mType: String? = null

    companion object {
        private const val TAG = "MediaFullScreenAct"

        /**
         * Opens the screen only for a non-empty list; null or empty shows a toast instead. The
         * list is stored under the same "media_key" that onInit reads.
         */
        fun start(activity: Activity, currentPosition: Int, images: List<FeedPhotoMO>?, requestCode: Int) {
            if ((images?.size ?: 0) > 0) {
                val bundle = Bundle()
                bundle.putSerializable("media_key", images as Serializable)
                bundle.putInt("position", currentPosition)
                RouteUtils.startActivityForResult(activity, CommonSelectFullScreenAct::class.java, bundle, requestCode)
            } else {
                ToastUtils.showDeduped(activity, "数据为空~")
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView<ActivityCommonPreviewPictureBinding>(this, R.layout.activity_common_preview_picture)
        mCurrentPosition = intent.getIntExtra("position", 0)
        // A missing or non-list extra ends up as an empty list on the next line, so later size
        // checks see 0.
        mImages = intent.getSerializableExtra("media_key") as? List<FeedPhotoMO> ?: null
        mImages = mImages ?: arrayListOf()
        mType = intent.getStringExtra("EXTRA_TYPE")

        initAction()
    }

    private fun initAction() {
        mBinding?.ivNavBack?.setOnClickListener {
            onBackPressed()
        }
        // The title is 1-based: position 2 of 5 items shows "3/5".
        mBinding?.tvToolbarCenterTitle?.text = "${mCurrentPosition+1}/${mImages?.size}"
        // The button label counts selected items, e.g. two selected out of five reads "确定(2)".
        mBinding?.tvSave?.text = "确定(${mImages?.filter { it?.isSelect ?: false }?.count()})"
        mBinding?.tvSave?.setOnClickListener {
            onBackPressed()
        }

        mViewModel = ViewModelProvider(this).get(ImageViewModel::class.java)
        mAdapter = InnerAdapter(supportFragmentManager)
        mAdapter?.addAll(mImages)
        mBinding?.previewPager?.adapter = mAdapter
        // Set after the adapter is attached so the pager opens on the requested item.
        mBinding?.previewPager?.currentItem = mCurrentPosition
        mBinding?.previewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            override fun onPageSelected(position: Int) {
                mCurrentPosition = position
                mBinding?.tvToolbarCenterTitle?.text = "${mCurrentPosition+1}/${mImages?.size}"
                //初始化预览区域
                setSelect()
            }
            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        //图片的选择
        mBinding?.ivSelect?.setOnClickListener {
            // Guards against an empty list, where position 0 is out of range.
            if (mCurrentPosition < (mImages?.size ?: 0)) {
                mImages?.get(mCurrentPosition)?.let {
                    // Flips the flag on the shared item itself, so the counts, the strip state and
                    // the returned result all see the change.
                    it.isSelect = !(mImages?.get(mCurrentPosition)?.isSelect ?: false)
                }
                if (mImages?.get(mCurrentPosition)?.isSelect ?: false) {
                    //选中
                    mBinding?.llPreviewContainer?.setVisible(true)
                    // A newly selected item is appended to the strip, and the strip is shown again
                    // if it was hidden.
                    mBinding?.imageSelectPreView?.appendMedia(FeedPhotoMO.toMedia(mImages?.get(mCurrentPosition)))
                } else {
                    //取消
                    mBinding?.imageSelectPreView?.removeMedia(FeedPhotoMO.toMedia(mImages?.get(mCurrentPosition)))
                    // The strip is hidden only when every item is non-null and unselected; a
                    // single null item keeps it visible.
                    if (mImages?.all { it != null && !it.isSelect } == true) {
                        //已经全部取消
                        mBinding?.llPreviewContainer?.setVisible(false)
                    }
                }
                mBinding?.tvSave?.text = "确定(${mImages?.filter { it?.isSelect ?: false }?.count()})"
            }
            // Runs even when the guard fails, so the icon still follows the current state.
            setSelect()
        }

        //内部预览区域点击
        mViewModel.selectPreviewMedia.observe(this, Observer {
            // Maps the media tapped in the strip back to its index in the full list; indexOf gives
            // -1 when the media is not found.
            mBinding?.previewPager?.currentItem = FeedPhotoMO.toMediaList(mImages).indexOf(it)
        })
        //外部图片切换,对应内部预览区域
        initSelectPreView()
        setSelect()
    }

    /**
     * Sets the strip's initial state: hidden when nothing is selected, otherwise filled with the
     * selected items in list order and scrolled to the current item.
     */
    private fun initSelectPreView() {
        if (mImages != null) {
            if (mImages?.all { it != null && !it.isSelect } == true) {
                //已经全部取消
                mBinding?.llPreviewContainer?.setVisible(false)
                return
            }
        }
        mBinding?.llPreviewContainer?.setVisible(true)
        mBinding?.imageSelectPreView?.mediaList = FeedPhotoMO.toMediaList(mImages?.filter { it?.isSelect ?: false })
        mBinding?.imageSelectPreView?.scrollToMedia(FeedPhotoMO.toMedia(mImages?.get(mCurrentPosition)))
    }

    /**
     * Highlights the current item in the strip and sets the icon when it is selected; otherwise
     * clears all strip highlights.
     */
    private fun setSelect() {
        if (mCurrentPosition < (mImages?.size ?: 0)) {
            if (mImages?.get(mCurrentPosition)?.isSelect ?: false) {
                //当前已经被选中
                mBinding?.imageSelectPreView?.setSelected(FeedPhotoMO.toMedia(mImages?.get(mCurrentPosition)))
                mBinding?.imageSelectPreView?.scrollToMedia(FeedPhotoMO.toMedia(mImages?.get(mCurrentPosition)))
                mBinding?.ivSelect?.isSelected = true
            } else {
                //当前没有被选择
                mBinding?.imageSelectPreView?.deselectAll()
                mBinding?.ivSelect?.isSelected = false
            }
        }
    }

    override fun onBackPressed() {
        // The back arrow, the confirm button and system back all end here, so the result is always
        // RESULT_OK with the selected items, which may be an empty list.
        setResult(Activity.RESULT_OK, Intent().putExtra("media_key", mImages?.filter { it?.isSelect ?: false } as? Serializable))
        finish()
    }

    override fun getPageName(): String {
        return "MediaFullScreenAct"
    }

    /**
     * Builds one fragment per item, chosen by whether the item is a video.
     */
    inner class InnerAdapter(manager: FragmentManager) : BaseWeFragmentStatePagerAdapter<FeedPhotoMO>(manager) {

        override fun getItem(position: Int): Fragment {
            val item = getItemData(position) as FeedPhotoMO?
            val bundle = Bundle()
            bundle.putSerializable("media_key", item as Serializable?)
            // Forwards the launch type, using an empty string when none was given.
            bundle.putString("EXTRA_TYPE", mType ?: "")
            return if (item?.isVideo() == true) {
                VideoFullScreenFrg.newInstance(VideoFullScreenFrg::class.java, bundle)
            } else {
                ImageFullScreenFrg.newInstance(ImageFullScreenFrg::class.java, bundle)
            }
        }
    }
}
