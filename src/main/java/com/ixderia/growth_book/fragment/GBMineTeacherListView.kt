/*
 * Loads the teacher-and-me entries for one grade and term in a single request, wraps each in a
 * GBMineTeacherItemViewModel and adds it to the inherited RefreshDataView adapter. It uses the
 * same single-item loading, first-checked and last-divider rules as the comment list. mGradeId and
 * mTermId are read only when createRequest runs. After binding, the result's teacher-and-me show
 * switch is published to the activity-scoped GrowthBookViewModel, and tapping a row opens
 * TeacherAndMeGrowthConfigAct for that entry's baby name and album id.
 */
package com.ixderia.growth_book.fragment

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GBMineTeacherListMO
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.lornelio.malt.api.util.FormatUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.ixderia.growth_book.activity.TeacherAndMeGrowthConfigAct
import com.ixderia.growth_book.vm.GBMineTeacherItemViewModel
import com.ixderia.growth_book.vm.GrowthBookViewModel
import io.reactivex.Flowable

class GBMineTeacherListView : RefreshDataView<GBMineTeacherListMO, GBMineTeacherListMO.GBMineTeacherDetailMO, GBMineTeacherItemViewModel> {

    var mTermId: String? = null
    var mGradeId: String? = null
    /**
     * Shared with other views of the same activity because it comes from the host activity's
     * store. The cast requires that activity to be a ViewModelStoreOwner.
     */
    private var growthBookViewModel: GrowthBookViewModel? =
        ViewModelProvider(mActivity as ViewModelStoreOwner).get(GrowthBookViewModel::class.java)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * There is no paging or footer, so every row arrives in the one response.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return false
    }

    override fun createRequest(): Flowable<CommonResult<GBMineTeacherListMO>> {
        val params = ArrayMap<String, Any?>();
        params["gradeId"] = mGradeId;
        params["termId"] = mTermId;
        return RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java).queryAlbumTeacherAndMeCommentList(
            RequestParams.toRequestBody(
                params
            )
        )
    }


    override fun bindData(result: GBMineTeacherListMO?) {
        val list = result?.getBabyWriteList()
        if (null != list) {
            // With 2 items, index 0 is checked and index 1 shows the divider. With 1 item, the
            // only row gets loading set and is not checked, because the size check comes first.
            for (i in list.indices) {
                val model = GBMineTeacherItemViewModel(list[i])
                (mAdapter as BaseWrapperRecyclerAdapter<GBMineTeacherItemViewModel>).add(model, false)
                model.checked.set(false)
                model.showDivider.set(false)
                model.loading.set(false)
                val list = result.getBabyWriteList()
                if (null != list && list.size == 1) {
                    model.loading.set(true)
                } else if (i == 0) {
                    //设置勾选第一个
                    model.checked.set(true)
                } else if (i == (result.getBabyWriteList()?.size ?: 0) - 1) {
                    model.showDivider.set(true)
                }
            }
        }
        // Written even when the result or its list is null, in which case the shared value becomes
        // null.
        growthBookViewModel?.saveTeacherAndMeShowSwitchResult?.value =result?.isTeacherAndMeShowSwitch
    }

    /**
     * 获取老师与我列表
     */
    override fun parseItems(result: GBMineTeacherListMO?): MutableList<GBMineTeacherListMO.GBMineTeacherDetailMO?>? {
        // babyWriteList is the same property that bindData reads through getBabyWriteList.
        return result?.babyWriteList
    }

    /**
     * 打开老师与我成长配置页面
     *
     * @param view  - 列表每一项
     * @param model - 老师项实体
     */
    override fun onItemClick(view: View, model: GBMineTeacherItemViewModel?) {
        // The album id string goes through FormatUtils.parseLong before it is passed, and a null
        // model gives a null baby name.
        TeacherAndMeGrowthConfigAct.start(mActivity, model?.teacher?.babyName,
            FormatUtils.parseLong(model?.teacher?.albumId), null,
            1024)
    }

    companion object
}
