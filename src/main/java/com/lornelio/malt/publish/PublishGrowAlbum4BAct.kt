/*
 * Lets the user assign babies to each photo or video of a feed and then either publish the feed or
 * hand it back to the caller. initData reads the feed and baby list from the intent, initViewModel
 * wires the GBFeedViewModel LiveData, and initAction builds a five-column baby grid and a media
 * preview pager before requesting the baby list. Each selection change edits the babyList of the
 * media on the current pager page inside mFeedInfo, and page changes re-sync the grid's checks
 * from that list. onSave publishes through the view model when opened from the feed list, and
 * otherwise returns mFeedInfo as the activity result.
 */
package com.lornelio.malt.publish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.dahuo.sunflower.view.common.DefaultLoadMoreFooterView
import com.lornelio.malt.R
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.biz.utils.runUnlessFrequent
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.biz.utils.showToast
import com.lornelio.malt.databinding.ActPublishGrowAlbumBBinding
import com.lornelio.malt.events.PublishGrowAlbumEvent
import com.lornelio.malt.publish.fragment.PublishGrowAlbumFragment4B
import com.lornelio.malt.utils.MediaUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter
import com.solnorio.android.ui.BaseEnjoyListActivity
import com.solnorio.android.common.DensityUtils
import com.ixderia.growth_book.vm.GBFeedViewModel
import com.ixderia.growth_book.vm.PublishGrowBabyViewModel
import com.netease.nim.uikit.business.contact.core.query.TextComparator
import java.io.Serializable
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the click presenter for the grid rows, so taps on a baby arrive in onClick with that
 * row's PublishGrowBabyViewModel.
 */
class PublishGrowAlbum4BAct : BaseEnjoyListActivity<PublishGrowBabyViewModel>(),
    OnClickPresenter<PublishGrowBabyViewModel> {

    /**
     * Set in onCreateOptionsMenu to the first item of menu_photo.
     */
    private var mMenuItem: MenuItem? = null

    /**
     * Read from the "from_page" extra; when it equals FROM_FEED_LIST, the album info is fetched
     * after the baby list loads and onSave publishes instead of returning a result.
     */
    private var mFrom: String? = null
    private lateinit var mBinding: ActPublishGrowAlbumBBinding
    private lateinit var mViewModel: GBFeedViewModel
    private lateinit var mInnerPagerAdapter: InnerAdapter

    /**
     * Starts as the "baby_list_key" extra and is replaced by the name-sorted list in onUpdate; its
     * size is what the choose-all state compares against.
     */
    private var mBabyList: List<BabyMO> ?= null
    /**
     * When true, onUpdate hides the save and choose-all views, and onClick ignores every tap.
     */
    private var mIsGradeFinish: Boolean = false
    /**
     * Its media items' babyList collections are edited in place by every selection action;
     * onActivityResult replaces the whole object.
     */
    private var mFeedInfo: FeedInfo ?= null

    private fun isFromFeedList(): Boolean {
        return mFrom == FROM_FEED_LIST
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // initData returns true once it has called finish, so the layout and observers are never
        // set up for a feed without media.
        if (initData()) return
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_publish_grow_album_b)
        initLoadingView(findViewById<LinearLayout>(R.id.ll_loading))
        initViewModel()
        initAction()
    }

    private fun initData(): Boolean {
        mFrom = intent?.getStringExtra("from_page")
        mFeedInfo = getExtraValue(FeedInfo::class.java, "feed_key")
        mBabyList = intent?.getSerializableExtra("baby_list_key") as? List<BabyMO>
        // True for a null feed, a null mediaList or an empty one, because a null isEmpty() result
        // is not equal to false.
        val isDataEmpty = mFeedInfo == null || mFeedInfo?.mediaList?.isEmpty() != false
        if (isDataEmpty) {
            ToastUtils.showDeduped(this, "数据丢失")
            finish()
            return true
        }
        return false
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(GBFeedViewModel::class.java)
        mViewModel.loading.observe(this, Observer {
            if(it) showLoading() else disLoading()
        })
        mViewModel.toast.observe(this, Observer {
            ToastUtils.showDeduped(this, it)
        })
        mViewModel.isGradeFinish.observe(this, Observer {
            mIsGradeFinish = it
        })
        // Rebuilds the grid first; when opened from the feed list it then asks for the album info,
        // whose result re-runs onUpdate with mBabyList, which by then holds the sorted list from
        // this call.
        mViewModel.babyListResult.observe(this, Observer {
            onUpdate(it)
            if (isFromFeedList()) {
                mViewModel.getFeedAlbumInfo(mFeedInfo, it)
            }
        })
        mViewModel.feedAlbumInfoResult.observe(this, Observer {
            onUpdate(mBabyList)
        })
        mViewModel.publishResult.observe(this, Observer {
            // 发布成功
            EventBus.getDefault().post(PublishGrowAlbumEvent(mFeedInfo?.growthAlbumStatus ?: 2, mFeedInfo?.feedId))
            val intent = Intent()
            intent.putExtra("feed_key", mFeedInfo)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    private fun initAction() {
        updateTitle("1")
        this.mRecyclerView = findViewById(R.id.recycler_view)
        val adapter = object : BaseWrapperRecyclerAdapter<PublishGrowBabyViewModel>() {
        }
        adapter.setLoadMoreFooterView(DefaultLoadMoreFooterView(this))
        adapter.setOnClickPresenter(this)
        mAdapter = adapter

        // Five babies per row.
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 5)
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.adapter = mAdapter

        // The adapter receives the value mIsGradeFinish holds at this point; later updates from
        // the isGradeFinish observer do not reach it.
        mInnerPagerAdapter = InnerAdapter(supportFragmentManager, mFeedInfo, mFrom, mIsGradeFinish).apply {
            addAll(mFeedInfo?.mediaList)
        }
        mBinding.previewPager.adapter = mInnerPagerAdapter
        mBinding.previewPager.currentItem = 0
        mBinding.previewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the title and the grid's checks in step with the media now shown.
            override fun onPageSelected(position: Int) {
                val mediaMO = mInnerPagerAdapter.getItemData(position)
                updateTitle((position + 1).toString())
                onUpdateSelect(mediaMO)
            }
        })

        // Starts the load; the list comes back through babyListResult.
        mViewModel.getBabyList(mFeedInfo, mBabyList)
    }

    /**
     * Rebuilds the grid rows from babyList and then applies the current page's selection; a null
     * list leaves the grid as it was.
     */
    private fun onUpdate(babyList: List<BabyMO>?) {
        if (mIsGradeFinish) {
            findViewById<TextView>(R.id.tv_save).visibility = View.GONE
            mBinding.tvChooseAll.visibility = View.GONE
        }
        if (babyList != null) {
            this.mAdapter.clear()
            val sortedList = babyList.sortedWith(BabyNameComparator)
            for (BabyMO: BabyMO in sortedList) {
                val babyViewModel = PublishGrowBabyViewModel(BabyMO)
                // Marks a baby checked if any media item lists it; the onUpdateSelect call below
                // then resets every check to match only the current page.
                mFeedInfo?.mediaList?.forEach { mediaMO ->
                    if (mediaMO.babyList != null && mediaMO.babyList?.contains(BabyMO) == true) {
                        babyViewModel.checked.set(true)
                    }
                }
                this.mAdapter.add(babyViewModel, false)
            }
            mBabyList = sortedList
            this.mAdapter.notifyDataSetChanged()

            mFeedInfo?.mediaList?.getOrNull(mBinding.previewPager.currentItem)?.let {
                onUpdateSelect(it)
            }
        }
    }

    /**
     * Sets each row checked exactly when the media's babyList contains its baby. Choose-all ends
     * selected only if no row was unchecked, so an empty grid also leaves it selected. Example:
     * three rows and a list holding two of them gives choose-all off and a count of 2.
     */
    private fun onUpdateSelect(mediaMO: MaltMediaMO?) {
        if (mediaMO != null) {
            mBinding.tvChooseAll.isSelected = false
            var isChooseAll = true
            this.mAdapter.list.forEach { model ->
                if (mediaMO.babyList?.contains(model?.baby) == true) {
                    model?.checked?.set(true)
                } else {
                    model?.checked?.set(false)
                    isChooseAll = false
                }
            }
            if (isChooseAll) {
                mBinding.tvChooseAll.isSelected = true
            }
            // The count is the size of the media's own list, which can include babies not shown in
            // the grid.
            updateCount(mediaMO.babyList?.size ?: 0)
            // For non-video feeds, the patch-add view is shown with a 62dp top margin for
            // low-resolution media and 16dp otherwise.
            if (mFeedInfo?.isVideoType() == false) {
                if (mediaMO.isLowResolution()) {
                    (findViewById<RelativeLayout>(R.id.ll_patch_add).layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        topMargin = DensityUtils.dipToPx(this@PublishGrowAlbum4BAct, 62)
                    }
                } else {
                    (findViewById<RelativeLayout>(R.id.ll_patch_add).layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        topMargin = DensityUtils.dipToPx(this@PublishGrowAlbum4BAct, 16)
                    }
                }
                findViewById<RelativeLayout>(R.id.ll_patch_add).setVisible(true)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_photo, menu)
        mMenuItem = menu.getItem(0)
        mMenuItem?.title = "确定"
        return true
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitle(position: String) {
        // The title depends only on whether the feed is a video.
        findViewById<TextView>(R.id.tv_title).text = if (mFeedInfo?.isVideoType() == true)
            "视频分配" else "图片分配"
    }

    private fun updateCount(count: Int) {
        // The colored span starts at index 3 because three characters come before the number; for
        // a count of 12 it covers indexes 3 to 5, the two digits.
        val spanString = SpannableString("已选入${count}个宝宝的成长册").apply {
            setSpan(ForegroundColorSpan(resources.getColor(R.color.color_ff9600)), 3, 3 + count.toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        mBinding.tvTips.text = spanString
    }

    override fun onClick(v: View, viewModel: PublishGrowBabyViewModel) {
        if (mIsGradeFinish) {
            return
        }
        // A baby without a growth album is refused with a toast, and its check state is left
        // unchanged.
        if (viewModel.baby != null && !viewModel.baby.hasGrowthAlbum()) {
            showToast("该宝宝还未开启成长册~")
            return
        }
        // Flips the check first, and the new state decides whether the baby is added to or removed
        // from the current media.
        viewModel.checked.set(!viewModel.checked.get())

        if (viewModel.checked.get()) {
            addBabyToMedia(viewModel.baby)
        } else {
            removeBabyFromMedia(viewModel.baby)
        }
    }

    /**
     * Adds the baby to the current page's media, creating a fresh list when the existing one is
     * null or empty, and refreshes choose-all and the count; with no current media the count shows
     * 0.
     */
    private fun addBabyToMedia(baby: BabyMO) {
        val currItem = mFeedInfo?.mediaList?.get(mBinding.previewPager.currentItem)
        if (MediaUtils.isListEmpty(currItem?.babyList)) {
            if (currItem != null) {
                currItem.babyList = ArrayList()
            }
        }
        currItem?.babyList?.let { list ->
            if (!list.contains(baby)) {
                list.add(baby)
            }
            // Choose-all is on only when the list is exactly as long as the whole baby list.
            mBinding.tvChooseAll.isSelected = list.size == mBabyList?.size
            updateCount(list.size)
        } ?: updateCount(0)
    }

    /**
     * Removes the baby from the current page's media; a media with no list just shows a count of
     * 0.
     */
    private fun removeBabyFromMedia(baby: BabyMO) {
        val currItem = mFeedInfo?.mediaList?.get(mBinding.previewPager.currentItem)
        currItem?.babyList?.let { list ->
            if (list.contains(baby)) {
                list.remove(baby)
            }
            mBinding.tvChooseAll.isSelected = list.size == mBabyList?.size
            updateCount(list.size)
        } ?: updateCount(0)
    }

    /**
     * Toggles relative to the view's own selected state, so a selected view clears all and an
     * unselected one checks all.
     */
    fun onChooseAllBaby(v: View?) {
        v?.apply {
            onChooseAllBaby(!v.isSelected)
        }
    }

    /**
     * Applies the choice only to rows whose baby has a growth album, adding those babies to or
     * removing them from the current media without duplicates.
     */
    private fun onChooseAllBaby(isChecked: Boolean) {
        mBinding.tvChooseAll.isSelected = isChecked
        val currItem = mFeedInfo?.mediaList?.get(mBinding.previewPager.currentItem)
        // Only a null list is created here; an existing empty list is reused.
        if (isChecked && currItem != null && currItem.babyList == null) {
            currItem.babyList = ArrayList()
        }
        mAdapter?.list?.filter {
            it != null && it.baby.let { it != null && it.hasGrowthAlbum() }
        }?.forEach {
            it?.checked?.set(isChecked)
            if (isChecked) {
                if (currItem?.babyList?.contains(it?.baby) == false) {
                    currItem.babyList.add(it.baby)
                }
            } else {
                if (currItem?.babyList?.contains(it?.baby) == true) {
                    currItem.babyList.remove(it.baby)
                }
            }
        }
        if (isChecked) {
            // Counts the checked rows, so rows without a growth album are left out.
            updateCount(this.mAdapter.list.filter { it?.checked?.get() == true }.size)
        } else {
            updateCount(0)
        }
    }

    fun onSave(v: View) {
        if (isFromFeedList()) {
            // Publishing goes through runUnlessFrequent; the result arrives in the publishResult
            // observer, which finishes the screen.
            runUnlessFrequent {
                onPublish()
            }
        } else {
            val intent = Intent()
            intent.putExtra("feed_key", mFeedInfo as? Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    fun onPublish() {
        // Publishing needs non-empty grade id text; otherwise it shows a toast and stops.
        if (TextUtils.isEmpty(mFeedInfo?.getGradeIdText())) {
            ToastUtils.showDeduped(this, "尝试发布动态，但是班级的信息为空~")
            return
        }
        mViewModel.onPublish(mFeedInfo)
    }

    fun onFinishActivity(view: View) {
        finish()
    }

    fun onPatchAddImage(v: View) {
        // Passes the current feed and baby list on; request code 915 is matched in
        // onActivityResult.
        ARouter.getInstance().build("/growth_book_api/patch_album")
            .withSerializable("feed_key", mFeedInfo)
            .withSerializable("baby_list_key", mBabyList as? Serializable)
            .navigation(this, 915)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == 915 && data != null) {
            // The returned feed replaces mFeedInfo; the pager is reloaded and the current page
            // re-synced.
            mFeedInfo = data.getSerializableExtra("feed_key") as? FeedInfo
            mInnerPagerAdapter.setData(mFeedInfo?.mediaList)
            val currItem = mBinding.previewPager.currentItem
            val mediaMO = mInnerPagerAdapter.getItemData(currItem)
            updateTitle((currItem + 1).toString())
            onUpdateSelect(mediaMO)
        }
    }

    /**
     * The visible title is set on tv_title by updateTitle instead.
     */
    override fun getToolbarTitle(): String {
        return ""
    }

    override fun getPageName(): String {
        return "PublishGrowAlbum4BAct"
    }

    override fun reLoadData() {

    }

    companion object {
        /**
         * Compared against the "from_page" extra by isFromFeedList.
         */
        const val FROM_FEED_LIST = "from_feed_list"

        private const val TAG = "PublishGrowAlbum4BAct"
    }

    /**
     * Orders babies by the TextComparator.getLeadingUp key of their name and breaks ties by
     * comparing the full names.
     */
    private object BabyNameComparator : Comparator<BabyMO> {
        override fun compare(lhs: BabyMO, rhs: BabyMO): Int {
            return if (TextComparator.getLeadingUp(lhs.name) == TextComparator.getLeadingUp(rhs.name)) {
                lhs.name.compareTo(rhs.name)
            } else {
                TextComparator.getLeadingUp(lhs.name)
                    .compareTo(TextComparator.getLeadingUp(rhs.name))
            }
        }
    }

    /**
     * Builds one PublishGrowAlbumFragment4B per media item, giving each the feed and page settings
     * it was constructed with.
     */
    private class InnerAdapter(
        manager: FragmentManager,
        private val mFeedInfo: FeedInfo?,
        private val mFrom: String?,
        private val mIsGradeFinish: Boolean?
    ) : BaseWeFragmentStatePagerAdapter<MaltMediaMO>(manager) {

        override fun getItem(position: Int): Fragment {
            val bundle = Bundle().apply {
                putSerializable("media_key", getItemData(position))
                putSerializable("feed_key", mFeedInfo)
                putSerializable("from_page", mFrom)
                // Cover selection is always enabled for these pages.
                putSerializable("is_cover_enable", true)
                putSerializable("is_grade_finish", mIsGradeFinish)
            }

            return PublishGrowAlbumFragment4B.newInstance(bundle)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return ""
        }
    }
}
