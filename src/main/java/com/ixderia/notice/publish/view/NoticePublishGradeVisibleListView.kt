/*
 * Shows the grades a school can make a notice visible to as checkable rows, each of which can
 * expand to list its babies as checkable child rows. The grade list is fetched through
 * createRequest. Babies are loaded through the NoticePublishViewModel shared with the hosting
 * activity, whose result LiveData triggers a reload. bindData applies the incoming selection once,
 * on first load, and then builds the rows. Click handlers keep grade and baby checks consistent
 * with each other, and getSelectedList turns the final state back into VisibleGradeMo entries.
 */
package com.ixderia.notice.publish.view

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.BaseReqModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.util.FormatUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.vm.BaseViewModel
import com.ixderia.notice.R
import com.ixderia.notice.publish.dm.NoticePublishViewModel
import com.ixderia.notice.publish.vm.NoticePublishGradeVisibleOneVM
import com.ixderia.notice.publish.vm.NoticePublishGradeVisibleTwoVM
import com.ixderia.notice_api.model.NoticeDetailMo
import com.ixderia.notice_api.model.NoticeVisibleBabyMo
import com.ixderia.notice_api.model.NoticeVisibleGradeMo
import com.ixderia.notice_api.service.NoticeRemoteApi
import io.reactivex.Flowable

/**
 * 选择可见年级宝贝 列表选择
 */
class NoticePublishGradeVisibleListView(context: Context, attrs: AttributeSet?) : RefreshDataView<List<NoticeVisibleGradeMo>, NoticeVisibleGradeMo, BaseViewModel>(context, attrs) {

    /**
     * Earlier selection to restore. If it is null or empty, every grade starts checked. An entry
     * with an empty babyIdList stands for the whole grade; otherwise only the listed babies are
     * meant.
     */
    var selectedGradeBabyList: List<NoticeDetailMo.VisibleGradeMo>? = null
    /**
     * Sent as the schoolId request parameter, with an empty string when null.
     */
    var schoolId: String? = null
    //是否首次加载
    private var firstLoad = true
    /**
     * Scoped to the hosting activity, so it stays null when the context is not a
     * BaseEnjoyActivity; in that case no babies are fetched and no loading or toast observers are
     * attached.
     */
    private var viewModel: NoticePublishViewModel? = null

    init {
        (context as? BaseEnjoyActivity)?.let {
            viewModel = ViewModelProvider(it as ViewModelStoreOwner).get(NoticePublishViewModel::class.java)
            // Fires when a grade's baby list arrives, so the rows are rebuilt with the new
            // children.
            viewModel?.expandBabyListResult?.observe(it as LifecycleOwner, Observer {
                reloadCurrent()
            })
            viewModel?.loading?.observe(it as LifecycleOwner, Observer {
                if (it == true) {
                    showLoading()
                } else {
                    hideLoading()
                }
            })
            viewModel?.toast?.observe(it as LifecycleOwner, Observer<String> { t -> ToastUtils.showDeduped(context, t) })
        }
    }

    /**
     * Posts only schoolId as the request body to listSelectableGrades.
     */
    override fun createRequest(): Flowable<CommonResult<List<NoticeVisibleGradeMo>>>? {
        val params = ArrayMap<String, Any?>()
        params["schoolId"] = schoolId ?: ""

        return RetrofitClient.getInstance().create(NoticeRemoteApi::class.java).listSelectableGrades(RequestParams.toRequestBody(params))
    }

    override fun parseItems(list: List<NoticeVisibleGradeMo>?): List<NoticeVisibleGradeMo>? = list

    override fun bindData(list: List<NoticeVisibleGradeMo>?) {

        // The preset check state is applied once, so later rebinds keep whatever the user has
        // toggled.
        firstLoad.takeIf { it }?.let {
            firstLoad = false
            if (FormatUtils.isListEmpty(selectedGradeBabyList)) {
                list?.forEach {
                    (it as? NoticeVisibleGradeMo)?.let {
                        it.checked = true
                    }
                }
            } else {
                // A grade is pre-checked only when it was previously selected as a whole, with no
                // baby ids. Grades that had specific babies stay unchecked, and those babies are
                // restored in syncBabyChecked instead.
                list?.forEach {
                    (it as? NoticeVisibleGradeMo)?.let { gradeMo ->
                        selectedGradeBabyList?.firstOrNull { selectedGrade ->
                            selectedGrade.gradeId == gradeMo.gradeId
                        }?.takeIf { filter ->
                            FormatUtils.isListEmpty(filter.babyIdList)
                        }?.let {
                            gradeMo.checked = true
                        }
                    }
                }
            }
        }

        // Each grade adds one row, followed by one child row per baby when it is expanded. For
        // example, an expanded grade with 2 babies adds 3 rows. Each child keeps its parent row in
        // levelOneVM so that updateGradeChecked can reach it.
        list?.map { it as? NoticeVisibleGradeMo }?.forEach { noticeVisibleGradeMo ->
            val oneVM = NoticePublishGradeVisibleOneVM(noticeVisibleGradeMo)
            mAdapter.add(oneVM, false)
            noticeVisibleGradeMo?.takeIf {
                noticeVisibleGradeMo.isExpand
            }?.expandList?.map {
                syncBabyChecked(noticeVisibleGradeMo, it)
                NoticePublishGradeVisibleTwoVM(it)
            }?.forEach {
                it.levelOneVM = oneVM
                mAdapter.add(it, false)
            }
        }
    }


    /**
     * 同步宝贝 选择状态
     */
    private fun syncBabyChecked(gradeMo: NoticeVisibleGradeMo?, babyMo: NoticeVisibleBabyMo?) {
        //初次
        if (babyMo?.isFirst == true) {
            // Clearing isFirst makes the preset apply only once per baby object.
            babyMo?.isFirst = false
            //默认本年级选中
            if (FormatUtils.isListEmpty(selectedGradeBabyList)) {
                babyMo?.checked = true
                return
            }

            selectedGradeBabyList?.firstOrNull { selectedGrade ->
                selectedGrade.gradeId == gradeMo?.gradeId
            }?.let {
                if (it.babyIdList?.contains(babyMo?.babyId) == true) {
                    babyMo?.checked = true
                }
            }
        }

        // A checked grade forces each of its babies to checked on every bind.
        gradeMo?.checked?.takeIf { it }?.let {
            babyMo?.checked = true
        }
    }

    override fun onItemClick(view: View?, viewModel: BaseViewModel?) {
        super.onItemClick(view, viewModel)
        if (viewModel is NoticePublishGradeVisibleOneVM) {
            if (view?.id == R.id.rl_root) {
                // A null checked flag counts as unchecked, so the first tap checks the grade.
                viewModel.grade?.checked = !(viewModel.grade?.checked ?: false)
                checkExpandedBabies(viewModel)
            } else if (view?.id == R.id.iv_expand) {
                viewModel.grade?.isExpand = !(viewModel.grade?.isExpand ?: false)
                loadBabiesIfNeeded(viewModel)
            }
        } else if (viewModel is NoticePublishGradeVisibleTwoVM) {
            viewModel.baby?.checked = !(viewModel.baby?.checked ?: false)
            updateGradeChecked(viewModel)
        }
    }

    private fun loadBabiesIfNeeded(oneVM: NoticePublishGradeVisibleOneVM?) {
        // Fetches babies only when the grade is being expanded and has none yet. The rows are then
        // reloaded by the expandBabyListResult observer instead of here.
        if (oneVM?.grade?.isExpand == true && oneVM.grade?.hasBabies() == false) {
            viewModel?.getVisibleGradeBabyList(oneVM)
            return
        }
        reloadCurrent()
    }

    private fun checkExpandedBabies(oneVM: NoticePublishGradeVisibleOneVM?) {
        oneVM?.grade?.expandList?.let { babies ->
            babies.forEach {
                // Copies the grade's new state onto every baby already loaded under it.
                it?.checked = oneVM.grade?.checked ?: false == true
            }
            reloadCurrent()
        }
    }

    /**
     * 更新年级选中 状态 基于宝贝选择
     */
    private fun updateGradeChecked(twoVM: NoticePublishGradeVisibleTwoVM?) {
        twoVM?.levelOneVM?.let {
            // The grade becomes checked only when every baby is checked. For example, 2 of 3
            // babies checked gives false, and a null baby list gives false.
            it.grade!!.checked = it.grade?.expandList?.all { baby ->
                baby?.checked == true
            } ?: false
            reloadCurrent()
        }
    }

    fun getSelectedList(): MutableList<NoticeDetailMo.VisibleGradeMo> {
        val list = mutableListOf<NoticeDetailMo.VisibleGradeMo>()
        // A checked grade is emitted without baby ids. An unchecked grade is emitted with the ids
        // of its checked babies, or skipped when none are checked.
        listModel?.filterIsInstance<NoticeVisibleGradeMo>()?.forEach { noticeVisibleGradeMo ->
            if (noticeVisibleGradeMo.checked == true) {
                list.add(NoticeDetailMo.VisibleGradeMo(noticeVisibleGradeMo))
            } else {
                noticeVisibleGradeMo.expandList?.filter {
                    it.checked
                }?.map { it.babyId }?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    val visibleGradeMo = NoticeDetailMo.VisibleGradeMo(noticeVisibleGradeMo)
                    visibleGradeMo.babyIdList = it
                    list.add(visibleGradeMo)
                }
            }
        }
        return list
    }

    fun isAllSelected(): Boolean {
        // Looks only at grade rows, so baby checks do not count unless they have already set their
        // grade.
        return mAdapter.list.filterIsInstance<NoticePublishGradeVisibleOneVM>().all { it.grade?.checked == true }
    }

    /**
     * The grade list is a single request, so paging, the footer and pull-to-refresh are all off.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return false
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }
}
