/*
 * Loads the teacher-and-me comment list for one grade and term and shows one row per entry in
 * babyWriteList. createRequest posts mGradeId and mTermId, which are null unless set first.
 * bindData builds the rows and their corner flags, then publishes the response's show switch into
 * the GrowthBookViewModel owned by mActivity so the host screen can update its switch. Both the
 * item and the child click callbacks open the config screen for the clicked row's album.
 */
package com.ixderia.plugin_other.growth_book

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GBMineTeacherListMO
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.lornelio.malt.api.util.FormatUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.vm.BaseViewModel
import com.ixderia.plugin_other.PluginRouter
import io.reactivex.Flowable

class GBMineTeacherListView(context: Context, attrs: AttributeSet?)
    : RefreshDataView<GBMineTeacherListMO, GBMineTeacherListMO.GBMineTeacherDetailMO, GBMineTeacherItemViewModelV2>(context, attrs) {

    /**
     * Created when the view is constructed, so mActivity must already be a ViewModelStoreOwner
     * then, or the cast throws.
     */
    private val growthBookViewModel: GrowthBookViewModel =
            ViewModelProvider(mActivity as ViewModelStoreOwner).get(GrowthBookViewModel::class.java)

    companion object

    /**
     * 学期
     */
    var mTermId: String? = null

    /**
     * 年级
     */
    var mGradeId: String? = null

    override fun onItemClick(v: View, item: GBMineTeacherItemViewModelV2?) {
        openTeacherConfig(v, item)
    }

    override fun onClick(view: View, item: AdapterItem) {
        openTeacherConfig(view, item as GBMineTeacherItemViewModelV2?)
    }

    public override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun createRequest(): Flowable<CommonResult<GBMineTeacherListMO>> {
        val params = ArrayMap<String, Any?>()
        params["gradeId"] = mGradeId
        params["termId"] = mTermId
        return RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java)
                .queryAlbumTeacherAndMeCommentList(RequestParams.toRequestBody(params))
    }

    override fun parseItems(data: GBMineTeacherListMO?): List<GBMineTeacherListMO.GBMineTeacherDetailMO>? {
        return getDetailList(data)
    }

    override fun bindData(model: GBMineTeacherListMO?) {
        // Rows are added in response order, and all three flags are cleared first so that only one
        // corner style applies.
        model?.babyWriteList?.forEachIndexed { index, babyWriteMO ->
            val itemViewModel = GBMineTeacherItemViewModelV2(babyWriteMO)
            mAdapter.add(itemViewModel, false)
            itemViewModel.isTopCorner.set(false)
            itemViewModel.isBottomCorner.set(false)
            itemViewModel.isCorner.set(false)

            //前端自行做圆角设置
            if (model.babyWriteList != null && model.babyWriteList?.size == 1) {
                itemViewModel.isCorner.set(true)
            } else if (index == 0) {
                itemViewModel.isTopCorner.set(true)
            } else if (index == (model.babyWriteList?.size ?: 0) - 1) {
                itemViewModel.isBottomCorner.set(true)
            }
        }

        // Written even when model is null, which posts null; the host's observer then shows the
        // button row without changing the switch.
        val saveResult = growthBookViewModel.saveTeacherAndMeShowSwitchResult
        saveResult.value = model?.isTeacherAndMeShowSwitch
    }

    protected fun getDetailList(data: GBMineTeacherListMO?): List<GBMineTeacherListMO.GBMineTeacherDetailMO>? {
        return data?.babyWriteList
    }

    fun openTeacherConfig(view: View, v: GBMineTeacherItemViewModelV2?) {

        PluginRouter.getInstance().withPath("/growth_book_api/mine_teacher/config")
                .withString("babyName", v?.teacherDetail?.babyName)
                .withLong("growthAlbumId", FormatUtils.parseLong(v?.teacherDetail?.albumId))
                .navigate()

    }

    override fun hasFooter(): Boolean {
        return false
    }
}
