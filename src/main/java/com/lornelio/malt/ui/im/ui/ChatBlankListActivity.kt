/*
 * Shows the user's blacklist as a paged list and lets them remove entries from it. Pull-to-refresh
 * and load-more set mPage and call queryBlackList. Its callback fills the adapter, asks
 * onDataUpdateComplete whether more pages exist, and switches between the empty view and the list.
 * Tapping a row's remove button goes through onClick to joinBlackList, which sends the un-block
 * request and drops that row locally on success. mPage is shared between the refresh listener and
 * the query callbacks.
 */
package com.lornelio.malt.ui.im.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter
import com.lornelio.malt.R
import com.lornelio.malt.api.convert.RequestBodies
import com.lornelio.malt.api.model.BlackListMo
import com.lornelio.malt.api.model.CommonResponse
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.service.MaltApi
import com.lornelio.malt.databinding.ActivityChatBlankListBinding
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel
import com.lornelio.malt.ui.im.ui.adapter.BlackListAdapter
import com.lornelio.malt.ui.vm.IMBlackListViewModel
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyListActivity
import com.solnorio.android.utils.ClickThrottle
import com.solnorio.android.vm.BaseViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ChatBlankListActivity: BaseEnjoyListActivity<BaseViewModel>(), OnClickPresenter<IMBlackListViewModel> {

    /**
     * Set once in onInit. Its rv and srf views are read with !! there, so the layout must contain
     * both.
     */
    var mBinding: ActivityChatBlankListBinding? = null
    /**
     * Zero-based page index sent as "page". At 0 the next result replaces the list; higher values
     * append to it.
     */
    private var mPage: Int = 0

    override fun onInit(bundle: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat_blank_list)
        initLoadingView(findViewById(com.lornelio.record.R.id.ll_loading))
        showLoading()
        mEmptyView = findViewById<View>(R.id.empty_view)
        val textView = findViewById<TextView>(R.id.tv_empty)
        textView.text = "你还没有拉黑任何人"

        mRecyclerView = mBinding?.rv!!
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = BlackListAdapter(this)
        mRecyclerView.adapter = mAdapter

        mRefreshLayout = mBinding?.srf!!
        mRefreshLayout.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Resetting to page 0 makes the success callback clear the adapter before it adds
                // the first page.
                mPage = 0
                queryBlackList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request is sent; onError steps it back if this page fails.
                mPage++
                queryBlackList()
            }
        })
        // The rows are IMBlackListViewModel items in a list typed by their base class.
        @Suppress("UNCHECKED_CAST")
        mAdapter.setOnClickPresenter(this as OnClickPresenter<BaseViewModel>)
    }

    /**
     * Retries with the current mPage rather than resetting it, so after a failed first load it
     * asks for page 0 again.
     */
    override fun reLoadData() {
        queryBlackList()
    }

    private fun queryBlackList() {

        val map = ArrayMap<String, Any>()
        map["page"] = mPage
        // This page size of 20 must match the list.size < 20 check in onSuccess, which treats a
        // short page as the last one.
        map["limit"] = 20
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi::class.java)
                .queryBlackList(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<List<BlackListMo>>>() {
                    override fun onSuccess(response: CommonResult<List<BlackListMo>>?) {
                        // A failed response or one without a model leaves the list as it is. The
                        // loading view and the refresh indicator are stopped below.
                        if (response != null && response.success && response.model != null) {
                            if (mPage == 0) {
                                mAdapter.clear()
                            }
                            val list = response.model
                            for(mo in list) {
                                if (mo != null) {
                                    mAdapter.add(IMBlackListViewModel(mo), false)
                                }
                            }

                            // Example: page 2 returning 7 items ends paging, so load-more is
                            // turned off and a footer row is appended. Exactly 20 items keep
                            // load-more enabled, even if no more exist.
                            if (list.size < 20) {
                                onDataUpdateComplete(true)
                            } else onDataUpdateComplete(false)
                        // The count includes a footer row added just above. onDataUpdateComplete
                        // adds no footer when the list is empty, so 0 means there are no
                        // blacklisted users.
                        if (mAdapter.list.size == 0) {
                            mEmptyView.visibility = View.VISIBLE
                            mRecyclerView.visibility = View.GONE
                        }else {
                            mEmptyView.visibility = View.GONE
                            mRecyclerView.visibility = View.VISIBLE
                        }
                            mAdapter.notifyDataSetChanged()
                        }
                        disLoading()
                        onRefreshComplete()
                    }

                    override fun onError(t: Throwable) {
                        // A failed first page is shown as an empty list with load-more off. A
                        // failed later page keeps the loaded rows and rolls mPage back, e.g. from
                        // 2 to 1, so the next load-more asks for page 2 again.
                        if (mPage == 0) {
                            mAdapter.clear()
                            mEmptyView.visibility = View.VISIBLE
                            mRecyclerView.visibility = View.GONE
                            onDataUpdateComplete(true)
                        } else {
                            mPage--
                        }
                        disLoading()
                        onRefreshComplete()
                        ToastUtils.showDeduped(this@ChatBlankListActivity, t.localizedMessage)
                    }

                }))

    }

    /**
     * Sets whether load-more stays enabled after a page arrives. An empty adapter disables it and
     * adds no footer. With noMoreData it disables it and appends a FooterViewModel as the last
     * row; otherwise it re-enables it.
     */
    fun onDataUpdateComplete(noMoreData: Boolean) {
        if (null == mAdapter) {
            return
        }
        val list = mAdapter.getList()
        if (list.isEmpty()) {
            if (mRefreshLayout != null)
                mRefreshLayout.setEnableLoadMore(false)
        } else if (noMoreData) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false)
                mAdapter.add(FooterViewModel(), false)
                mAdapter.notifyItemRangeChanged(mAdapter.list.size, 1)
            }
        } else {
            if (mRefreshLayout != null)
                mRefreshLayout.setEnableLoadMore(true)
        }
    }

    override fun onClick(view: View?, model: IMBlackListViewModel?) {
        // Drops taps that ClickThrottle reports as too rapid, so a double tap does not send two
        // removal requests.
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        when(view?.id) {
            R.id.tv_remove -> {
                joinBlackList(false, model)
            }
        }
    }

    /**
     * Sends addToBlack and userId to updateBlackList. It is only called here with false, which
     * removes the user from the blacklist. A null view model sends a null userId.
     */
    private fun joinBlackList(addToBlack: Boolean, viewModel: IMBlackListViewModel?) {

        val map = ArrayMap<String, Any?>()
        map["addToBlack"] = addToBlack
        val userId = viewModel?.blackList?.userId
        map["userId"] = userId
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi::class.java)
                .updateBlackList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResponse?>() {
                    override fun onSuccess(response: CommonResponse?) {
                        if (response != null && response.isCode00000000) {
                            /**
                             * 移除拉黑数据
                             */
                            val indexOf = mAdapter.list.indexOf(viewModel)
                            // The row may no longer be in the adapter, for example after a refresh
                            // replaced the list, so it is removed only when found.
                            if (indexOf >= 0) {
                                mAdapter.list.removeAt(indexOf)
                                mAdapter.notifyItemRemoved(indexOf)
                            }
                            ToastUtils.showDeduped(this@ChatBlankListActivity, "移出成功")
                            // Footer rows are ignored here, so a list left holding only the footer
                            // shows the empty view.
                            if (mAdapter.list.none { it !is FooterViewModel }) {
                                mEmptyView.visibility = View.VISIBLE
                                mRecyclerView.visibility = View.GONE
                            }else {
                                mEmptyView.visibility = View.GONE
                                mRecyclerView.visibility = View.VISIBLE
                            }
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(this@ChatBlankListActivity, response.msgInfo)
                        } else {
                            ToastUtils.showDeduped(this@ChatBlankListActivity, "获取数据失败，请重试~")
                        }
                    }

                    // Request errors leave the list unchanged and only show the error text.
                    override fun onError(t: Throwable) {
                        ToastUtils.showDeduped(this@ChatBlankListActivity, t.localizedMessage)
                    }
                })
        )
    }

    override fun getPageName(): String {
        return "已拉黑的账号"
    }

    override fun getToolbarTitle(): String {
        return "已拉黑的账号"
    }
}
