/*
 * Lists the babies of one class, identified by the gradeId extra, with a single fetch from
 * getAlbumBabyList. Tapping a baby opens FeedPhotoListAct with the grade id, baby name, baby id
 * and the isShowAlbum flag. onInit reads the extras, then initView finds the views, then initData
 * configures them and starts the request. That order is required because the views are lateinit.
 * Pull-to-refresh and auto load-more are disabled, so the list is filled exactly once. An empty
 * result shows an inflated blank view with a hint.
 */
package com.lornelio.malt.ui.albums

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.malt.R
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.album.AlbumBabyDetailMO
import com.lornelio.malt.api.service.GrowthAlbumApi
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.ui.adapter.AlbumSelectBabyAdapter
import com.lornelio.malt.ui.photos.FeedPhotoListAct
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class YASelectBabyAct : BaseEnjoyActivity() {

    private lateinit var mRecyclerView: RecyclerView

    lateinit var gradeId: String

    private lateinit var albumSelectBabyAdapter:AlbumSelectBabyAdapter

    private lateinit var blankView: View

    /**
     * 是否显示相册
     */
    var isShowAlbum:Boolean = false

    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var hintView: TextView

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.act_select_grade_baby)
        // Must be set before initData, because both the request and every item click read it.
        gradeId = getExtraValue(String::class.java, "gradeId")

        // The flag extra may be missing; a null value falls back to false.
        val isShowAlbum = getExtraValue(Boolean::class.java, "model_bool_key") as Boolean?
        this.isShowAlbum = isShowAlbum ?: false

        initLoadingView(findViewById<LinearLayout>(com.lornelio.record.R.id.ll_loading))
        // Must run before initData, which uses refreshLayout and mRecyclerView; touching those
        // lateinit fields earlier would throw UninitializedPropertyAccessException.
        initView()
        initData()
    }

    private fun initData() {
        // Refresh and load-more are off, so there is no paging and no way to re-request from the
        // UI.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableAutoLoadMore(false)

        albumSelectBabyAdapter = AlbumSelectBabyAdapter(
                this,
                R.layout.item_select_grade_baby, null)
        albumSelectBabyAdapter.setOnItemClick(object : AlbumSelectBabyAdapter.AlbumSelectBabyClickListener{
            override fun onItemClick(position: Int) {
                val bundle = Bundle()
                bundle.putString("gradeId", gradeId)
                // Reads the adapter's data at click time, so the tapped position maps to the list
                // set by setNewData.
                bundle.putString("baby_name_key", albumSelectBabyAdapter.data[position]?.name)
                // The id is passed as a string; a missing babyId puts null under that key.
                bundle.putString("babyId", albumSelectBabyAdapter.data[position]?.babyId?.toString())
                bundle.putBoolean("model_bool_key", isShowAlbum)
                bundle.putString("TYPE_ID", "SELECT_BABY")
                RouteUtils.startActivity(this@YASelectBabyAct, FeedPhotoListAct::class.java, bundle)
            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.adapter = albumSelectBabyAdapter

        selectBabyImageList()

    }

    private fun initView() {
        // Inflated without a parent so that it can be handed to the adapter later as its empty
        // view.
        blankView = layoutInflater.inflate(R.layout.error_blank_view, null)
        hintView = blankView.findViewById(R.id.tv_hint)
        hintView.text = "暂无数据~"
        refreshLayout = findViewById(R.id.refreshLayout)
        mRecyclerView = findViewById(R.id.swipe_target)
    }

    /**
     * 加载班级的宝宝列表
     */
    private fun selectBabyImageList(){

        val retrofitClient = RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
        // The request is composed with ioToMain before subscribing, and the disposable is passed
        // to onLifecycle.
        onLifecycle(retrofitClient.getAlbumBabyList(1, gradeId)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<List<AlbumBabyDetailMO>>>() {

                    override fun onSuccess(result: CommonResult<List<AlbumBabyDetailMO>>?) {
                        disLoading()
                        // Each path first hides loading. A success with items fills the list, and
                        // a success with a null or empty model shows the blank view. A failing
                        // result with msgInfo toasts that message, and anything else toasts a
                        // generic retry text.
                        if (null != result && result.isSuccessCode()) {
                            if (result.model != null && result.model.size > 0) {
                                albumSelectBabyAdapter.setNewData(result.model)
                            }else{
                                albumSelectBabyAdapter.setEmptyView(blankView)
                            }

                        }else if (null != result && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(this@YASelectBabyAct, result.msgInfo)
                        } else {
                            ToastUtils.showDeduped(this@YASelectBabyAct, "获取数据，请重试")
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        disLoading()
                        // Transport or exception errors toast the throwable's localized message.
                        ToastUtils.showDeduped(this@YASelectBabyAct, t.localizedMessage)
                    }
                }))

    }

}
