/*
 * Lets the user assign the babies on a class roster to each photo or video in a growth album
 * before the album is submitted. The album parameter arrives in the launch intent and is turned
 * into a media list. A view pager shows one media item per page, and a five-column grid shows the
 * roster of babies with check marks. Every check, uncheck or select-all changes the babyList of
 * the media item on the current page in place, and the page listener re-syncs the grid whenever
 * the page changes. Saving writes the media list back into the album parameter and posts it.
 */
package com.lornelio.malt.publish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.dahuo.sunflower.view.common.DefaultLoadMoreFooterView
import com.lornelio.malt.R
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GrowthAlbumBabyParam
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.api.service.MaltApiService2
import com.lornelio.malt.databinding.ActAddGrowAlbumBinding
import com.lornelio.malt.events.PublishGrowAlbumEvent
import com.lornelio.malt.publish.fragment.PublishGrowAlbumFragment4B
import com.lornelio.malt.utils.MediaUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter
import com.solnorio.android.ui.BaseEnjoyListActivity
import com.luck.picture.lib.widget.PreviewViewPager
import com.ixderia.growth_book.vm.PublishGrowBabyViewModel

import java.util.Comparator

import com.netease.nim.uikit.business.contact.core.query.TextComparator

import org.greenrobot.eventbus.EventBus

class AddGrowthAlbumAct : BaseEnjoyListActivity<PublishGrowBabyViewModel>(), OnClickPresenter<PublishGrowBabyViewModel> {

    companion object {
        private const val TAG = "AddGrowthAlbumAct"
    }

    /**
     * When true, the save and select-all buttons are hidden and grid taps are ignored; it is also
     * passed to every page fragment.
     */
    private var mIsGradeFinish: Boolean = false
    /**
     * Sorted roster from the last onUpdate; used to filter the next roster load and to decide
     * whether every baby is selected.
     */
    private var mBabyList: List<BabyMO>? = null
    private var mGradeAlbum: GrowthAlbumBabyParam? = null
    /**
     * One entry per pager page, in the same order as the pager adapter; entries' babyList fields
     * are edited in place and later sent by onSave.
     */
    private var mMediaList: List<MaltMediaMO>? = null
    private lateinit var mBinding: ActAddGrowAlbumBinding
    private lateinit var mInnerPagerAdapter: InnerAdapter

    override fun onInit(bundle: Bundle?) {
        // initData finishes the activity when there is no media, so nothing below runs in that
        // case and the layout is never inflated.
        if (initData()) return

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_add_grow_album)
        initLoadingView(mBinding.llLoading)

        initAction()
        getBabyList()
    }

    /**
     * 获取传递进来
     */
    private fun initData(): Boolean {
        // A missing or wrong-typed extra becomes null, so the media list below ends up empty and
        // the activity closes.
        mGradeAlbum = intent?.getSerializableExtra("grade_album_key") as? GrowthAlbumBabyParam

        //转换发布动态用到的mo list
        mMediaList = GrowthAlbumBabyParam.toMediaList(mGradeAlbum?.feedMediaList)

        if (mMediaList.isNullOrEmpty()) {
            ToastUtils.showDeduped(this, "数据丢失")
            finish()
            return true
        }
        return false
    }

    private fun initAction() {
        updateTitle("1")
        updateCount(0)

        mRecyclerView = findViewById(R.id.recycler_view)

        //recyclerView
        mAdapter = object : BaseWrapperRecyclerAdapter<PublishGrowBabyViewModel>() {}
        mAdapter.setLoadMoreFooterView(DefaultLoadMoreFooterView(this))
        mAdapter.setOnClickPresenter(this)

        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 5)
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.adapter = mAdapter

        //viewpager
        mInnerPagerAdapter = InnerAdapter(supportFragmentManager, mIsGradeFinish)
        // The pager is filled from the same list the selection methods index by currentItem, so
        // page position and list index always match.
        mInnerPagerAdapter.addAll(mMediaList)

        mBinding.previewPager.run {
            adapter = mInnerPagerAdapter
            currentItem = 0
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Switching page re-applies that page's baby selection to the grid and the count
                // text.
                override fun onPageSelected(position: Int) {
                    val media = mInnerPagerAdapter.getItemData(position)
                    updateTitle("${position + 1}")
                    onUpdateSelect(media)
                }
            })
        }
    }

    /**
     * Builds one page fragment per media item, passing the item, the finish flag and a cover flag
     * fixed to false.
     */
    private class InnerAdapter(manager: FragmentManager, private val mIsGradeFinish: Boolean?) : BaseWeFragmentStatePagerAdapter<MaltMediaMO>(manager) {

        override fun getPageTitle(position: Int): CharSequence? = ""

        override fun getItem(position: Int): Fragment {
            val args = Bundle()
            args.putSerializable("media_key", getItemData(position))
            args.putSerializable("is_grade_finish", mIsGradeFinish)
            args.putSerializable("is_cover_enable", false)
            return PublishGrowAlbumFragment4B.newInstance(args)
        }
    }

    // 更新相册孩子
    private fun getBabyList() {
        val params = ArrayMap<String, Any>()
        // An absent gradeId is sent as an empty string rather than omitted.
        params["gradeId"] = mGradeAlbum?.gradeId ?: ""

        showLoading()
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2::class.java)
                .getCloudBabyAlbums(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<List<BabyMO>>>() {
                    override fun onSuccess(data: CommonResult<List<BabyMO>>?) {
                        disLoading()
                        val list = mBabyList
                        // Results are shown only when the call succeeded and carried a model;
                        // otherwise the base class shows the error.
                        if (data?.model != null && data.isSuccessCode) {
                            if (!MediaUtils.isListEmpty(mBabyList)) {
                                if (list != null) {
                                    //移除非baby list 中的模型
                                    val finalList = data.model?.filter { list.contains(it) }
                                    onUpdate(finalList)
                                } else {
                                    onUpdate(data.model)
                                }
                            } else {
                                onUpdate(data.model)
                            }
                        } else {
                            showErrorMessage(data)
                        }
                    }

                    override fun onError(error: Throwable) {
                        ToastUtils.showDeduped(this@AddGrowthAlbumAct, error.localizedMessage)
                        disLoading()
                    }
                })
        )
    }

    /**
     * 更新Baby列表
     */
    private fun onUpdate(data: List<BabyMO>?) {
        if (mIsGradeFinish) {
            //隐藏 全选，保存
            findViewById<TextView>(R.id.tv_save).visibility = View.GONE
            findViewById<TextView>(R.id.tv_choose_all).visibility = View.GONE
        }
        data ?: return

        // Sorts by TextComparator.getLeadingUp of the name and, when two names give the same
        // value, by the full name.
        val result = data.sortedWith(Comparator<BabyMO> { o1, o2 ->
            if (TextComparator.getLeadingUp(o1.name) == TextComparator.getLeadingUp(o2.name)) {
                o1.name.compareTo(o2.name)
            } else {
                TextComparator.getLeadingUp(o1.name).compareTo(TextComparator.getLeadingUp(o2.name))
            }
        })
        mAdapter.run {
            clear()
            for (baby in result) {
                val vm = PublishGrowBabyViewModel(baby)
                // Pre-checks a baby if any media item already lists it, though the onUpdateSelect
                // call below then resets checks to the first page's selection.
                mMediaList?.forEach {
                    if (it.babyList?.contains(baby) == true) {
                        vm.checked.set(true)
                    }
                }
                add(vm, false)
            }
            mBabyList = result

            notifyDataSetChanged()
            //刷新数据
            onUpdateSelect(mMediaList?.get(0))
        }
    }

    /**
     * 更新当前选中的 已选择的孩子
     */
    private fun onUpdateSelect(media: MaltMediaMO?) {
        media ?: return
        var isAll = true
        findViewById<TextView>(R.id.tv_choose_all).isSelected = false
        for (vm in mAdapter.list) {
            // Rows whose baby is in this media's babyList are checked; any unchecked row clears
            // isAll, so select-all shows selected only when every row matches, including for an
            // empty grid.
            if (media.babyList.contains(vm?.baby)) {
                vm?.checked?.set(true)
            } else {
                vm?.checked?.set(false)
                isAll = false
            }
        }
        if (isAll) findViewById<TextView>(R.id.tv_choose_all).isSelected = true
        updateCount(media.babyList.size)
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitle(index: String) {
        findViewById<TextView>(R.id.tv_title).text = "视频分配"
    }

    private fun updateCount(count: Int) {
        if (count > 0) {
            // The prefix before the number is three characters, so the span starts at 3 and covers
            // the digits; for count 12 it spans indices 3 to 5.
            val str = "已选入${count}个宝宝的成长册"
            val ssb = SpannableString(str)
            ssb.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_ff9600)), 3, 3 + count.toString().length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            mBinding.tvTips.text = ssb
        } else {
            mBinding.tvTips.text = "请选择宝宝，把照片放入到TA的成长册"
        }
        // Save is enabled from the total across all media, not the count shown for the current
        // page.
        findViewById<TextView>(R.id.tv_save).isEnabled = (((getSelectBabyCount() ?: 0) > 0))
    }

    /**
     * Returns null only when there is no media list; otherwise it counts babies with id greater
     * than zero over every media item, so a baby assigned to two items is counted twice.
     */
    private fun getSelectBabyCount(): Int? {
        if (mMediaList == null) return null

        val babies = mutableListOf<BabyMO>()
        mMediaList!!.forEach { babies.addAll(it.babyList) }
        return babies.filter { it.id > 0 }.size
    }

    override fun reLoadData() {

    }

    override fun onClick(view: View, viewModel: PublishGrowBabyViewModel) {
        if (mIsGradeFinish) return  //相册完成，不能修改

        // The check state flips first and the new state chooses whether the baby is added to or
        // removed from the current page's media.
        viewModel.checked.set(!viewModel.checked.get())
        if (viewModel.checked.get()) {
            addBabyToMedia(viewModel.baby)
        } else {
            removeBabyFromMedia(viewModel.baby)
        }
    }

    private fun addBabyToMedia(baby: BabyMO) {
        val media = mMediaList?.let { it[mBinding.previewPager.currentItem] }
        // An empty or null babyList is replaced with a new mutable list before adding.
        if (MediaUtils.isListEmpty(media?.babyList) && media != null) media.babyList = mutableListOf()

        if (media != null && media.babyList != null) {
            // Skips duplicates, so tapping a baby already in the list leaves the count unchanged.
            if (!media.babyList!!.contains(baby)) media.babyList!!.add(baby)

            // Select-all lights up once this media holds as many babies as the roster.
            findViewById<TextView>(R.id.tv_choose_all).isSelected = (media.babyList!!.size == mBabyList?.size)
            updateCount(media.babyList!!.size)
        } else {
            updateCount(0)
        }
    }

    private fun removeBabyFromMedia(baby: BabyMO) {
        val media = mMediaList?.let { it[mBinding.previewPager.currentItem] }
        if (media != null && media.babyList != null) {
            // Removal happens only when the media already has a list, otherwise the count simply
            // reads zero.
            if (media.babyList!!.contains(baby)) media.babyList!!.remove(baby)

            findViewById<TextView>(R.id.tv_choose_all).isSelected = (media.babyList!!.size == mBabyList?.size)
            updateCount(media.babyList!!.size)
        } else {
            updateCount(0)
        }
    }

    /**
     * Click handler that inverts the select-all view's current state.
     */
    fun onChooseAllBaby(view: View?) {
        view?.let {
            onChooseAllBaby(!it.isSelected)
        }
    }

    private fun onChooseAllBaby(isAll: Boolean) {
        val media = mMediaList?.let { it[mBinding.previewPager.currentItem] }
        findViewById<TextView>(R.id.tv_choose_all).isSelected = isAll
        // When selecting all, size counts every grid row, whether or not it was already in the
        // media list.
        var size = 0
        mAdapter?.list?.forEach {
            it?.checked?.set(isAll)
            if (isAll) {
                // Unlike addBabyToMedia, a null babyList is not created here, so rows are checked
                // but nothing is stored for that media.
                if (media != null && media.babyList != null && !media.babyList!!.contains(it?.baby)) {
                    media.babyList!!.add(it?.baby)
                }
                size++
            } else {
                if (media != null && media.babyList != null && media.babyList!!.contains(it?.baby))
                    media.babyList!!.remove(it?.baby)
            }
        }
        if (isAll) {
            updateCount(size)
        } else {
            // Deselecting always shows zero because every roster baby has been removed from the
            // current media.
            updateCount(0)
        }
    }

    fun onSave(view: View) {
        // Without a gradeId the upload is refused before any loading state is shown.
        if (TextUtils.isEmpty(mGradeAlbum?.gradeId)) {
            ToastUtils.showDeduped(this, "尝试发布动态，但是班级的信息为空~")
            return
        }
        showLoading()
        // Copies the edited selections back into the album parameter, so the request carries every
        // page's assignments, not only the current one.
        mGradeAlbum?.feedMediaList = GrowthAlbumBabyParam.toMediaParams(mMediaList)
        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi::class.java)
                .batchAddPhotoIntoGrowthAlbum(mGradeAlbum)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<*>>() {
                    override fun onSuccess(data: CommonResult<*>?) {
                        disLoading()
                        if (data?.model != null && data.isSuccessCode) {
                            val intent = Intent()
                            // On success the caller gets RESULT_OK and EventBus subscribers get
                            // PublishGrowAlbumEvent(2) before the activity closes.
                            setResult(Activity.RESULT_OK)

                            EventBus.getDefault().post(PublishGrowAlbumEvent(2))
                            ToastUtils.showDeduped(this@AddGrowthAlbumAct, "照片/视频正在陆续加入册，请稍后……")
                            finish()
                        } else {
                            showErrorMessage(data)
                        }
                    }

                    override fun onError(error: Throwable) {
                        // Network errors hide the loader and show the message but keep the screen
                        // open, so the user can retry.
                        disLoading()
                        ToastUtils.showDeduped(this@AddGrowthAlbumAct, error.localizedMessage)
                    }
                })
        )
    }

    fun onFinishActivity(view: View) {
        finish()
    }

    override fun getPageName(): String {
        return TAG
    }

    override fun getToolbarTitle(): String? {
        return ""
    }
}
