/*
 * Shows a refreshable list of one baby's parent permissions, fetched through ParentPermissionApi.
 * The base view calls createRequest, then parseItems and bindData, and bindData wraps each model
 * in a ParentPermissionViewModel and adds it to the adapter. Item clicks and child clicks both go
 * through onParentClick, which opens a lesson authority screen or the family manager for
 * manageable permissions.
 */
package com.ixderia.module_dooby_ai.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.util.FormatUtils
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.vm.BaseViewModel
import com.evrilin.android.common.ui.router.RouterManager
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.viewmodel.ParentPermissionViewModel
import com.ixderia.module_dooby_ai_api.api.ParentPermissionApi
import com.ixderia.module_dooby_ai_api.model.ParentPermissionModel
import io.reactivex.Flowable

class ParentPermissionListView(context: Context, attrs: AttributeSet?) :
    RefreshDataView<List<ParentPermissionModel>, ParentPermissionModel, ParentPermissionViewModel>(context, attrs) {

    /**
     * Must be set before the base view issues createRequest; otherwise the empty default is sent
     * as babyId.
     */
    var babyId: String = ""
    var systemId: String = ""

    override fun hasFooter(): Boolean {
        return false
    }

    /**
     * Routes to onParentClick, which calls super.onItemClick itself, so the base handling runs
     * once without recursing back here.
     */
    public override fun onItemClick(view: View?, model: ParentPermissionViewModel?) {
        onParentClick(view, model)
    }

    override fun parseItems(obj: List<ParentPermissionModel>?): List<ParentPermissionModel> {
        return castList((obj as List<ParentPermissionModel>))
    }

    protected fun castList(list: List<ParentPermissionModel>): List<ParentPermissionModel> {
        return list
    }

    override fun bindData(obj: List<ParentPermissionModel>?) {
        addItems(obj)
    }

    /**
     * Text the base view shows when the list has no items.
     */
    override fun getEmptyHint(): String {
        return "暂未开通服务"
    }

    override fun onClick(view: View?, item: AdapterItem?) {
        onParentClick(view, item as ParentPermissionViewModel?)
    }

    override fun createRequest(): Flowable<CommonResult<List<ParentPermissionModel>>> {
        val param = mutableMapOf<String, Any>()
        // The request map carries babyId alone; systemId is not read here.
        param["babyId"] = babyId
        return RetrofitClient.getInstance().create(ParentPermissionApi::class.java).queryParentPermissions(param)
    }

    protected fun addItems(data: List<ParentPermissionModel>?) {
        data?.forEach {
            mAdapter.add(ParentPermissionViewModel(it), false)
        }
    }

    /**
     * 服务点击
     */
    fun onParentClick(view: View?, viewModel: ParentPermissionViewModel?) {
        // Base item handling runs first for every click; navigation below happens only for clicks
        // on tv_parent whose permission is manageable.
        super.onItemClick(view, viewModel)
        viewModel?.let { model ->
            if (view?.id == R.id.tv_parent) {
                val permissionModel = model.permission
                permissionModel?.let {
                    if (it.manageable) {
                        // Main and phonics lessons open the authority settings with babyId and
                        // SYSTEM_ID as strings from lessonSystem; other permissions open the
                        // family manager with babyId parsed to a long from babyInfo, so "42"
                        // becomes 42L, plus the nickname.
                        if (it.isMainLesson || it.isPhonicsLesson) {
                            var param = Bundle().apply {
                                putString("babyId", permissionModel.lessonSystem?.babyId)
                                putString("SYSTEM_ID", permissionModel.lessonSystem?.systemId)
                            }
                            RouterManager.getInstance().startActivity(
                                "/module_dooby_ai/lessonAuthoritySet",
                                param
                            )
                        } else {
                            var param = Bundle().apply {
                                putLong(
                                    "babyId",
                                    FormatUtils.parseLong(permissionModel.babyInfo?.babyId)
                                )
                                putString(
                                    "BABY_NICKNAME",
                                    permissionModel.babyInfo?.babyNickName
                                )
                            }
                            RouterManager.getInstance()
                                .startActivity("/user/babyFamilyManager", param)
                        }
                    }
                }
            }
        }
    }
}
