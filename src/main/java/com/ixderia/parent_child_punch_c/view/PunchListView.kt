/*
 * Shows one status bucket of punch entries (INIT, UNDERWAY or FINISH, chosen by type) in a
 * RefreshDataView list, with refresh, load-more, the empty hint and, except for FINISH, the footer
 * switched off. createRequest builds the query body from the school and grade fields and type.
 * bindData hands the returned list to addItems, which puts one header row with a count title ahead
 * of the item rows. Row clicks go from onClick to onItemClick, which routes by the clicked child
 * view id to the detail, my-punch or publish screens. Set schoolId, gradeId, grade, schoolAllGrade
 * and type before the first request, since all of them are read while it is built.
 */
package com.ixderia.parent_child_punch_c.view

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GradeMO
import com.lornelio.malt.api.model.punch.PunchInfo
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.biz.utils.showToast
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.vm.BaseViewModel
import com.ixderia.parent_child_punch.vm.HeaderPunchListViewModel
import com.ixderia.parent_child_punch_c.R
import com.ixderia.parent_child_punch_c.vm.PunchItemViewModel
import io.reactivex.Flowable
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

class PunchListView(
        context: Context,
        attrs: AttributeSet?) : RefreshDataView<MutableList<PunchInfo>, PunchInfo, BaseViewModel>(context, attrs) {

    var schoolId: String? = null
    var gradeId: String? = null
    var grade: GradeMO? = null
    var schoolAllGrade: Boolean = false

    /**
     * Also picks the header title, the flag each item row is built with, whether a footer is
     * shown, and the type passed to the detail screen; a value other than these three gives an
     * empty title.
     */
    var type: String = "INIT" //INIT  UNDERWAY   FINISH

    override fun parseItems(data: MutableList<PunchInfo>?): List<PunchInfo>? {
        return asPunchInfoList(data as List<*>?)
    }

    override fun bindData(data: MutableList<PunchInfo>?) {
        this.addItems(data)
    }

    override fun onClick(v: View, item: AdapterItem) {
        onItemClick(v, item as BaseViewModel)
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }


    override fun createRequest(): Flowable<CommonResult<MutableList<PunchInfo>>>? {
        val params = ArrayMap<String, Any>()
        // Each id is sent only when it is set; schoolAllGrade is sent only together with schoolId.
        if (gradeId != null)  params["gradeId"] = gradeId!!
        if (schoolId != null) {
            params["schoolId"] = schoolId!!
            params["schoolAllGrade"] = schoolAllGrade
        }
        // Paging params are added only when the base's mEnableLoadMore flag is on.
        if (mEnableLoadMore) {
            params["limit"] = getPageSize()
            params["page"] = getPageNum()
        }
        params["status"] = type

        return RetrofitClient.getInstance().create(FeedApi::class.java).queryPunchInfoList(RequestParams.toRequestBody(params))
    }

    /**
     * Makes sure the header is added once: getAndSet(false) returns true only on the first
     * addItems call for this view, so later batches add rows without a new header.
     */
    var firstRequest: AtomicBoolean = AtomicBoolean(true)

    protected fun addItems(data: List<PunchInfo>?) {
        if (firstRequest.getAndSet(false)) {
            mAdapter.add(HeaderPunchListViewModel(buildTitle(data)), false)
        }
        data?.forEach {
            // The second argument is true for any type other than INIT, so UNDERWAY and FINISH
            // rows get it.
            mAdapter.add(PunchItemViewModel(it, type != "INIT"), false)
        }
    }

    /**
     * Example: type UNDERWAY with 3 items gives the in-progress label followed by (3); the count
     * covers only the batch passed to the first addItems call.
     */
    private fun buildTitle(data: List<PunchInfo>?): String {
        when (type) {
            "INIT" -> return "未开始打卡（${data?.size}）"
            "UNDERWAY" -> return "进行中打卡（${data?.size}）"
            "FINISH" -> return "已完结打卡（${data?.size}）"
            else -> return ""
        }
    }


    protected fun asPunchInfoList(list: List<*>?): List<PunchInfo>? {
        return list as List<PunchInfo>?
    }

    override fun hasEmptyHint(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return type == "FINISH"
    }


    override fun onItemClick(view: View?, model: BaseViewModel?) {
        super.onItemClick(view, model)
        // Null when the clicked model is not a PunchItemViewModel, and then the values passed on
        // are null as well.
        val itemModel = model as? PunchItemViewModel
        when (view?.id) {
            R.id.cl_root -> {
                // Started for a result on mActivity with request code 1021, along with the current
                // type.
                ARouter.getInstance().build("/app/punch/detail").withString("punch_id_key", itemModel?.punchInfo?.punchId)
                        .withString("PUNCH_ITEM_TYPE_STR_KEY", type)
                        .navigation(mActivity, 1021)
            }

            R.id.btn_left -> {
                ARouter.getInstance().build("/app/punch/mine/c/step1")
                        .withSerializable("punch_key", itemModel?.punchInfo as Serializable?).navigation(mActivity)
            }

            R.id.btn_right -> {
                // Grade coverage is checked first, so a punch with both coverages takes this
                // branch and sends its own grade; the school branch sends this view's grade field
                // and the punch's school instead.
                if (itemModel?.punchInfo?.isGradeCoverage() == true) {
                    ARouter.getInstance().build("/app/punch/publish/c/step1")
                            .withString("punch_id_key", itemModel?.punchInfo?.punchId)
                            .withSerializable("punch_key", itemModel?.punchInfo as Serializable?)
                            .withSerializable("grade_key", itemModel?.punchInfo?.grade as Serializable?)
                            .navigation()
                    return
                }

                if (itemModel?.punchInfo?.isSchoolCoverage() == true) {
                    ARouter.getInstance().build("/app/punch/publish/c/step1")
                            .withString("punch_id_key", itemModel?.punchInfo?.punchId)
                            .withSerializable("punch_key", itemModel?.punchInfo as Serializable?)
                            .withSerializable("grade_key", grade as Serializable?)
                            .withSerializable("school_model_key", itemModel?.punchInfo?.school as Serializable?)
                            .navigation()
                    return
                }

                // Reached when there is no item model or the punch has neither coverage.
                showToast("数据缺失，请刷新后重试")
            }
        }
    }

    fun getShowGuideView(): View? {
        // Index 1 skips the first laid-out child, which at the top of the list is the header row
        // that addItems adds first.
        if (mBinding?.recyclerView?.getChildAt(1) != null) {
            return  mBinding?.recyclerView?.getChildAt(1)
        }
        return null
    }


}
