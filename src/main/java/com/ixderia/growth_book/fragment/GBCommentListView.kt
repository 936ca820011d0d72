/*
 * Loads the comment entries for one grade and term as a single page, turns each into a
 * GBCommentItemViewModel with selection, divider and loading flags, and lists them through the
 * inherited RefreshDataView adapter. createRequest reads the grade and term ids when it builds the
 * request body, so callers set mGradeId and mTermId before a refresh. After binding, the result's
 * homeland show switch is written into the activity-scoped GrowthBookViewModel, where other views
 * of the same activity can react to it. Tapping an item opens GBCommentDetailAct with
 * shared-element transitions on the name and avatar.
 */
package com.ixderia.growth_book.fragment

import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.lornelio.base.RefreshDataView
import com.lornelio.base.utils.TransitionUtils
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GBCommentDetailMO
import com.lornelio.malt.api.model.GBCommentListMO
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.ixderia.growth_book.R
import com.ixderia.growth_book.activity.GBCommentDetailAct
import com.ixderia.growth_book.vm.GBCommentItemViewModel
import com.ixderia.growth_book.vm.GrowthBookViewModel
import io.reactivex.Flowable

class GBCommentListView : RefreshDataView<GBCommentListMO, GBCommentDetailMO, GBCommentItemViewModel> {

    var mTermId: String? = null
    var mGradeId: String? = null
    /**
     * Comes from the host activity's store, so other views in that activity get the same instance.
     * The initializer runs during construction and fails with a cast error if the activity is not
     * a ViewModelStoreOwner.
     */
    private var growthBookViewModel: GrowthBookViewModel? =
        ViewModelProvider(mActivity as ViewModelStoreOwner).get(GrowthBookViewModel::class.java)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Paging and the footer are both off, so the whole list comes from one request.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return false
    }

    override fun createRequest(): Flowable<CommonResult<GBCommentListMO>> {
        // Ids that were never set go into the map as null values under gradeId and termId.
        val params = ArrayMap<String, Any?>();
        params["gradeId"] = mGradeId;
        params["termId"] = mTermId;
        return RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java).queryAlbumCommentList(
            RequestParams.toRequestBody(
                params
            )
        )
    }


    override fun bindData(result: GBCommentListMO?) {
        val list = result?.getBabyCommentList()
        if (null != list) {
            // Each item's flags are cleared, then at most one is set. A single-item list marks its
            // only item as loading and leaves it unchecked. Otherwise index 0 is checked and the
            // last index shows the divider: with 3 items, item 0 is checked, item 1 gets no flag
            // and item 2 shows the divider.
            for (i in list.indices) {
                val model = GBCommentItemViewModel(list[i])
                (mAdapter as BaseWrapperRecyclerAdapter<GBCommentItemViewModel>).add(model, false)
                model.checked.set(false)
                model.showDivider.set(false)
                model.loading.set(false)
                val list = result.getBabyCommentList()
                if (null != list && list.size == 1) {
                    model.loading.set(true)
                } else if (i == 0) {
                    //设置勾选第一个
                    model.checked.set(true)
                } else if (i == (result.getBabyCommentList()?.size ?: 0) - 1) {
                    model.showDivider.set(true)
                }
            }
        }
        // Runs even when the list is null, so a null result writes null into the shared value.
        growthBookViewModel?.saveHomelandShowSwitchResult?.value =result?.isHomelandShowSwitch
    }

    /**
     * 获取评论列表
     */
    override fun parseItems(result: GBCommentListMO?): MutableList<GBCommentDetailMO?>? {
        // Returns the same list that bindData walks.
        return result?.getBabyCommentList()
    }

    /**
     * 打开成长书评论页面
     *
     * @param view  - 列表每一项
     * @param model - 评论项实体
     */
    override fun onItemClick(view: View, model: GBCommentItemViewModel?) {
        // A null model gives null extras, and blessRole is sent as TEACHER for every item in this
        // list.
        var intent = Intent(mActivity, GBCommentDetailAct::class.java)
        intent.putExtra("album_id", model?.comment?.getAlbumId())
        intent.putExtra("growth_comment_model", model?.comment)
        intent.putExtra("blessRole", "TEACHER")
        // The tapped row's name and avatar views are paired with share_name and share_avatar as
        // transition names for the detail screen.
        TransitionUtils.startActivity(mActivity,intent, Pair(view.findViewById(R.id.tv_name), "share_name"),
            Pair(view.findViewById(R.id.iv_avatar), "share_avatar"))
    }

    companion object
}
