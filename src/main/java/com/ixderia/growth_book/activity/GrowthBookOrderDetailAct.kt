/*
 * Shows the orders placed against one growth album in a pull-to-refresh list. The album id comes
 * from an extra, or from the query string when the activity is launched by URI. Each fetch posts
 * the id to listAlbumOrders, and the reply replaces the whole list given to the adapter. Every
 * response path ends in finishLoad, which stops the refresh and load-more animations and hides the
 * loading view.
 */
package com.ixderia.growth_book.activity

import android.os.Bundle
import android.util.ArrayMap
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lornelio.malt.api.model.AlbumOrderMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.adapter.GrowthBookOrderDetailAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_growth_book_order_detail.*

class GrowthBookOrderDetailAct : BaseEnjoyActivity() {

    private lateinit var adapter: GrowthBookOrderDetailAdapter

    // Passed to the adapter at setup; each change to it is followed by notifyDataSetChanged.
    private var mList = mutableListOf<AlbumOrderMO>()

    private var albumId:String? = null

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_growth_book_order_detail)

        initLoadingView(ll_loading)

        // Read before onInitScheme, which overrides it whenever the intent carries a URI.
        albumId = intent.getStringExtra("album_id")

        onInitScheme()
        // 显示loading页面
        showLoading()

        initView()

        getDetailList()
    }

    private fun onInitScheme() {
        val intent = intent ?: return
        val uri = intent.data ?: return
        // getQueryParameter returns null when the parameter is absent, so a URI without
        // growthAlbumId clears the id read from extras.
        albumId = uri.getQueryParameter("growthAlbumId")
    }

    private fun initView() {
        // Refresh and load-more both re-fetch the full list, since getDetailList clears and
        // refills mList rather than appending a page.
        srf.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getDetailList()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                getDetailList()
            }

        })

        adapter = GrowthBookOrderDetailAdapter(this, R.layout.item_book_order_detail, mList)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    private fun getDetailList() {
        val map = ArrayMap<String, Any?>()
        map["growthAlbumId"] = albumId

        val subscribe = RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java)
                .listAlbumOrders(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<List<AlbumOrderMO>>?>() {
                    override fun onSuccess(result: CommonResult<List<AlbumOrderMO>>?) {
                        // Only a successful reply with a model replaces the list. With 3 rows
                        // shown and success false, the rows stay and the empty view stays hidden.
                        if (result != null && result.success && result.model != null) {
                            mList.clear()
                            mList.addAll(result.model!!)
                            if (mList.isEmpty()) {
                                empty_view.visibility = View.VISIBLE
                            } else {
                                // Load-more is switched on after any non-empty result.
                                srf.setEnableLoadMore(true)
                                empty_view.visibility = View.GONE
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            empty_view.visibility = if (mList.isEmpty()) View.VISIBLE else View.GONE
                        }

                        finishLoad()
                    }

                    override fun onFailure(t: Throwable) {
                        // On failure the current rows are kept, and load-more is turned off only
                        // when nothing is shown.
                        if (mList.size == 0) {
                            empty_view.visibility = View.VISIBLE
                            srf.setEnableLoadMore(false)
                        } else {
                            empty_view.visibility = View.GONE
                            srf.setEnableLoadMore(true)
                        }
                        finishLoad()
                    }

                })
        // The subscription is handed to the base activity's onLifecycle.
        onLifecycle(subscribe)
    }

    private fun finishLoad() {
        srf.finishRefresh()
        srf.finishLoadMore()

        disLoading()
    }

    override fun getPageName(): String {
        return "亲友下单明细"
    }

    override fun getToolbarTitle(): String {
        return "亲友下单明细"
    }
}
