/*
 * Shows a school's teachers as a flat checkable list, loaded by listSelectableTeachers keyed by
 * schoolId. Each time bindData runs, every teacher's checked flag is set from selectedTeacherList
 * before its row is added. Both click entry points go to handleTeacherClick, which flips the flag
 * through the row's view model. getSelectedList turns the flags back into teacher ids, in the same
 * format selectedTeacherList accepts.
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
import com.ixderia.notice.publish.vm.NoticePublishSchoolVisibleTeacherVM
import com.ixderia.notice_api.model.NoticeVisibleTeacherMo
import com.ixderia.notice_api.service.NoticeRemoteApi
import io.reactivex.Flowable

class NoticePublishSchoolVisibleTeacherListView(context: Context, attrs: AttributeSet?) :
        RefreshDataView<List<NoticeVisibleTeacherMo>, NoticeVisibleTeacherMo, BaseViewModel>(context, attrs) {
    var schoolId: String? = null
    var selectedTeacherList: List<String?>? = null

    override fun createRequest(): Flowable<CommonResult<List<NoticeVisibleTeacherMo>>>? {
        return RetrofitClient.getInstance().create(NoticeRemoteApi::class.java).listSelectableTeachers(RequestParams.toRequestBody(ArrayMap<String, Any>().apply {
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

    override fun onItemClick(view: View?, model: BaseViewModel?) {
        handleTeacherClick(view, model as NoticePublishSchoolVisibleTeacherVM?)
    }

    override fun parseItems(data: List<NoticeVisibleTeacherMo>?): List<NoticeVisibleTeacherMo>? {
        return castTeacherList(data)
    }

    override fun bindData(data: List<NoticeVisibleTeacherMo>?) {
        addTeacherViewModels(data)
    }

    override fun onClick(view: View?, item: AdapterItem?) {
        handleTeacherClick(view, item as NoticePublishSchoolVisibleTeacherVM?)
    }

    protected fun addTeacherViewModels(list: List<NoticeVisibleTeacherMo?>?) {
        list?.forEach {
            updateTeacherChecked(it)
            mAdapter.add(NoticePublishSchoolVisibleTeacherVM(it), false)
        }
    }

    private fun updateTeacherChecked(it: NoticeVisibleTeacherMo?) {
        // Without a previous selection every teacher starts out checked
        if (FormatUtils.isListEmpty(selectedTeacherList)) {
            it?.checked = true
        } else {
            // The teacher's id is compared to the selected ids with equals, so a teacher with a
            // null id matches a null entry.
            it?.checked = selectedTeacherList?.contains(it?.teacherId) == true
        }
    }

    fun getSelectedList(): List<String?>? {
        // Returns empty when every teacher is checked, and that empty list, fed back in, checks
        // everyone again. Otherwise returns the ids of checked teachers in list order; a null
        // model list yields null.
        return if (getListModel()?.all { it != null && it.checked } == true) {
            ArrayList()
        } else {
            getListModel()
                    ?.filter { it != null && it.checked }
                    ?.map { it?.teacherId }
        }
    }

    fun handleTeacherClick(view: View?, vm: NoticePublishSchoolVisibleTeacherVM?) {
        super.onItemClick(view, vm)
        // Passes the inverse of the teacher's current flag to the view model's setChecked.
        vm?.setChecked(!vm.teacher.checked)
    }

    /**
     * Returns the list unchanged, so every received teacher becomes a row.
     */
    protected fun castTeacherList(list: List<NoticeVisibleTeacherMo>?): List<NoticeVisibleTeacherMo>? {
        return list
    }
}
