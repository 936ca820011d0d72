/*
 * Shows a school's selectable grade levels as a two-level tree. Each NoticeGradeLevelMo is a level
 * row, followed by its grades as child rows only while the level is expanded. Rows come from
 * listSelectableSchoolGrades keyed by schoolId, so set schoolId and selectedGradeBabyList before
 * loading. Only the first bind seeds the checked and expanded flags from the earlier selection.
 * Later rebuilds through reloadCurrent reuse the flags stored on the model objects, which clicks
 * toggle while keeping levels and grades consistent. getSelectedList reads those flags back.
 */
package com.ixderia.notice.publish.view

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.util.FormatUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.vm.BaseViewModel
import com.ixderia.notice.R
import com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleOneVM
import com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTwoVM
import com.ixderia.notice_api.model.NoticeDetailMo.VisibleGradeMo
import com.ixderia.notice_api.model.NoticeGradeLevelMo
import com.ixderia.notice_api.model.NoticeVisibleGradeMo
import com.ixderia.notice_api.service.NoticeRemoteApi
import io.reactivex.Flowable

class NoticePublishSchoolVisibleAllListView(context: Context, attrs: AttributeSet?) :
        RefreshDataView<List<NoticeGradeLevelMo>, NoticeGradeLevelMo, BaseViewModel>(context, attrs) {
    /**
     * Keeps the seeding below to one run, so reloads don't wipe the user's toggles.
     */
    private var initialSelectionPending = true

    var schoolId: String? = null
    var selectedGradeBabyList: List<VisibleGradeMo>? = null

    override fun createRequest(): Flowable<CommonResult<List<NoticeGradeLevelMo>>>? {
        return RetrofitClient.getInstance().create(NoticeRemoteApi::class.java).listSelectableSchoolGrades(RequestParams.toRequestBody(ArrayMap<String, Any>().apply {
            put("schoolId", schoolId ?: "")
        }))
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return false
    }

    override fun parseItems(data: List<NoticeGradeLevelMo>?): List<NoticeGradeLevelMo>? {
        return castGradeLevelList(data)
    }

    override fun bindData(data: List<NoticeGradeLevelMo>?) {
        applyGradeLevels(data)
    }

    override fun onClick(view: View?, item: AdapterItem?) {
        onItemClick(view, item as BaseViewModel?)
    }

    protected fun applyGradeLevels(list: List<NoticeGradeLevelMo?>?) {
        // The flag is cleared before seeding, so rebuilds triggered by reloadCurrent skip straight
        // to building rows.
        if (initialSelectionPending) {
            initialSelectionPending = false
            // Without a previous selection every level and grade starts out checked
            if (FormatUtils.isListEmpty(selectedGradeBabyList)
                            && list != null) {
                // Marks every level, then every grade inside each level, as checked; expansion
                // flags are left untouched.
                list
                        .onEach { it?.checked = true }
                        .mapNotNull { it?.gradeList }
                        .flatten()
                        .onEach { it?.checked = true }
            } else {
                // Example: a level holds grades A and B and the earlier selection names only A. A
                // is checked, B is unchecked, and the level is expanded but unchecked. If both
                // were selected, the level would be checked and collapsed.
                list?.forEach { levelOne ->
                    levelOne?.gradeList?.forEach {levelTwo ->
                        levelTwo.checked = selectedGradeBabyList?.contains(VisibleGradeMo(levelTwo?.gradeId)) ?: false
                        if (levelTwo.checked) levelOne?.isExpand = true
                    }

                    // A level with a null or empty grade list counts as checked.
                    levelOne?.checked = levelOne?.gradeList?.all { it?.checked == true } ?: true
                    // Fully selected levels collapse; partly selected ones stay open so the chosen
                    // grades are visible.
                    if (levelOne != null && levelOne.checked) levelOne.isExpand = false
                }
            }
        }

        // Each grade row keeps a reference to its level row so a grade click can update the
        // parent's state.
        list?.forEach {
            val oneVM = NoticePublishSchoolVisibleOneVM(it)
            mAdapter.add(oneVM, false)
            if (it?.isExpand == true) {
                it.gradeList?.forEach { levelTwo ->
                    val twoVM = NoticePublishSchoolVisibleTwoVM(levelTwo).apply {
                        levelOneVM = oneVM
                    }
                    mAdapter.add(twoVM, false)
                }
            }
        }
    }

    override fun onItemClick(view: View?, model: BaseViewModel?) {
        super.onItemClick(view, model)
        // On a level row, a root tap toggles the level and copies its state to all its grades. The
        // expand icon only flips isExpand and rebuilds.
        if (model is NoticePublishSchoolVisibleOneVM) {
            val item = model as NoticePublishSchoolVisibleOneVM?
            if (view?.id == R.id.rl_root) {
                item?.gradeLevel?.let { it.checked = !it.checked }
                updateChildrenChecked(item)
            } else if (view?.id == R.id.iv_expand) {
                item?.gradeLevel?.let { it.isExpand = !it.isExpand }
                reloadCurrent()
            }
            } else if (model is NoticePublishSchoolVisibleTwoVM) {
            val item = model as NoticePublishSchoolVisibleTwoVM?
            item?.grade?.let { it.checked = !(it.checked ?: false) }
            refreshParentChecked(item)
        }
    }

    private fun refreshParentChecked(item: NoticePublishSchoolVisibleTwoVM?) {
        item?.levelOneVM?.let {
            // The parent is checked only when every grade is, and a null grade list counts as
            // checked.
            it.gradeLevel?.let { parent -> parent.checked = parent.gradeList?.all { it?.checked == true } ?: true
            }
            reloadCurrent()
        }
    }

    private fun updateChildrenChecked(item: NoticePublishSchoolVisibleOneVM?) {
        item?.gradeLevel?.let {
            it.gradeList?.run {
                // Each grade takes the level's new state, unchecked if the level is gone.
                this.forEach { it.checked = item?.gradeLevel?.checked ?: false }
                reloadCurrent()
            }
        }
    }

    fun getSelectedList(): List<VisibleGradeMo>? {
        // When every level is checked the result is empty. Passed back as selectedGradeBabyList,
        // an empty list seeds everything checked again. A null model list falls to the else branch
        // and yields null.
        return if (getListModel()?.all { it != null && it.checked } ?: false) {
            ArrayList()
        } else {
            // Otherwise collects the checked grades from all levels, collapsed ones included.
            getListModel()
                    ?.mapNotNull { it?.gradeList }
                    ?.flatten()
                    ?.filter { it?.checked == true }
                    ?.map { VisibleGradeMo(it) }
        }
    }

    protected fun castGradeLevelList(list: List<NoticeGradeLevelMo>?): List<NoticeGradeLevelMo>? {
        return list
    }
}
