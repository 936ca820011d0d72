/*
 * Shows the ranking for one punch topic. It reads the topic and baby from the launching intent and
 * posts them to a rank statistics request. From the result, entries ranked one to three with at
 * least one punch go to the header view, and the full list fills the adapter's backing list.
 * Refresh, load-more, retry and returning from the publish screen all call getRankListData, which
 * rebuilds the header, list and footer on each response. When a response names the user's baby, a
 * dialog may appear once per topic or once per day, tracked through JSON maps saved with SpHelper,
 * and the share icon fetches share settings for the injected share service.
 */
package com.ixderia.parent_child_punch

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.constants.ShareQueryEnum
import com.lornelio.malt.api.convert.CommonResultCallback
import com.lornelio.malt.api.convert.RequestBodies
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GradeMO
import com.lornelio.malt.api.model.QueryShareInfo
import com.lornelio.malt.api.model.ShareInfoMo
import com.lornelio.malt.api.model.punch.PunchInfo
import com.lornelio.malt.api.model.punch.PunchRankListMo
import com.lornelio.malt.api.model.punch.PunchRankShowMo
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.utils.DateUtils2
import com.lornelio.malt.widgets.ParentChildPunchRankHeadView
import com.solnorio.android.iprovider.LiveShareService
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyListActivity
import com.solnorio.android.utils.LibAppUtil
import com.solnorio.android.utils.ScreenUtils2
import com.solnorio.android.vm.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.ixderia.parent_child_punch.adapter.ParentChildPunchRankListAdapter
import com.ixderia.parent_child_punch.databinding.ActivityParentChildPunchRankListBinding
import com.ixderia.parent_child_punch.dialog.RankPunchedDialog
import com.ixderia.parent_child_punch.dialog.RankPunchingDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.solnorio.android.common.SpHelper

@Route(path = "/parent_child_punch_api/punch/rank")
class ParentChildPunchRankListActivity : BaseEnjoyListActivity<BaseViewModel>(), View.OnClickListener {

    var mPunchType: String? = null
    /**
     * Topic id sent as punchTopicId and as the share targetId, and also the key in both
     * dialog-shown maps; a deep-link query parameter replaces the value taken from the extra.
     */
    var mPunchId: String? = null
    private var mHeadView: ParentChildPunchRankHeadView? = null
    private var mRankListAdapter: ParentChildPunchRankListAdapter? = null
    private var mFootView: View? = null
    /**
     * Backing list passed to the adapter by reference, so the adapter sees changes to it without
     * being rebuilt; the load callback clears it and filterList refills it.
     */
    private var mRemainingList: MutableList<BabyMO> = mutableListOf()
    var mBinding: ActivityParentChildPunchRankListBinding? = null
    /**
     * Set just before opening the publish screen from the punching dialog; onResume resets it and
     * reloads once, so the ranking shows the new punch.
     */
    var gotoPunch: Boolean = false
    private var mShareService: LiveShareService? = null
    var mPunchInfo: PunchInfo? = null
    /**
     * Baby whose rank is queried; it starts from the extra and is replaced by myBaby from every
     * successful response, which also decides whether any dialog is considered.
     */
    private var mBabyModel: BabyMO? = null
    /**
     * Topic title from the latest response, copied into mPunchInfo.title before mPunchInfo is
     * handed to dialogs and the publish screen; empty when the response has none.
     */
    var topic = ""

    override fun getPageName(): String? {
        return "打卡排行榜"
    }

    override fun getToolbarTitle(): String? {
        return "打卡排行榜"
    }

    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_parent_child_punch_rank_list)

        // Registers the loading view that showLoading and disLoading toggle during requests.
        initLoadingView(findViewById<LinearLayout>(R.id.ll_loading))

        // The footer layout depends on the flavour check; the view is only kept here and is
        // attached later by filterList when a first-place entry exists.
        val footView = if (LibAppUtil.isMalt4C()) {
            layoutInflater.inflate(R.layout.malt_load_more_view, null)
        } else {
            layoutInflater.inflate(R.layout.malt_load_more_view_4b, null)
        }
        mFootView = footView
        // Must run before any request, because getRankListData reads mPunchId and mBabyModel.
        onInitData()

        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(false)
                .init()
        // fullScreen draws content under the status bar, so the top bar gets status-bar padding to
        // stay visible.
        ScreenUtils2.setStatusBarPadding(this, mBinding?.rlTop)


        mHeadView = ParentChildPunchRankHeadView(this)

        mRecyclerView = mBinding?.rv
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRankListAdapter = ParentChildPunchRankListAdapter(this, R.layout.item_parent_child_punch_rank, mRemainingList)
        // The header is added before the adapter is attached, so the top three sit above the list
        // rows.
        mRankListAdapter?.addHeaderView(mHeadView)

        mRecyclerView.adapter = mRankListAdapter

        mRefreshLayout = mBinding?.srf

        mBinding?.ivShare?.setOnClickListener(this)

        // Refresh and load-more issue the same full request with no paging, and each successful
        // response turns load-more off again.
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getRankListData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                getRankListData()
            }
        })
    }

    private fun onInitData() {
        mShareService = ARouter.getInstance().navigation(LiveShareService::class.java)
        mPunchInfo = getExtraValue(PunchInfo::class.java, "PUNCH_MODEL_KEY")
        mPunchId = mPunchInfo?.punchId
        mPunchType = mPunchInfo?.type
        mBabyModel = mPunchInfo?.myBaby
        // Deep-link parameters override the extra; a parameter absent from the link yields null
        // and replaces the extra's value.
        if (intent != null && intent.data != null) {
            mPunchId = intent.data?.getQueryParameter("punchTopicId")
            mPunchType = intent.data?.getQueryParameter("punchTopicType")
        }
    }

    override fun reLoadData() {
        getRankListData()
    }

    public override fun onResume() {
        super.onResume()
        if (gotoPunch) {
            gotoPunch = false
            getRankListData()
        }
    }

    private fun getRankListData() {
        val hashMap: ArrayMap<String, Any?> = ArrayMap()
        // babyId is sent only when a baby is already known; otherwise the request carries just the
        // topic id.
        mBabyModel?.let { hashMap["babyId"] = it.id }
        hashMap["punchTopicId"] = mPunchId
        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
                .queryPunchRankStatistics(RequestBodies.mapBody(hashMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<Any>() {
                    override fun onSuccess(t: Any?) {
                        onRankListLoaded(t as PunchRankListMo?)
                    }

                    fun onRankListLoaded(mo: PunchRankListMo?) {
                        // With an empty result the header is cleared, filterList(null) passes
                        // three empty lists and adds no rows or footer, and the refresh and
                        // loading indicators are dismissed.
                        if (mo == null) {
                            mHeadView?.setBabyData(null)
                            filterList(null)
                            onRefreshComplete()
                            disLoading()
                            return
                        }
                        mRankListAdapter?.setPunchInfo(mo)
                        // filterList re-adds the footer only when a first-place entry exists, so
                        // removing it first keeps footers from stacking across reloads.
                        mRankListAdapter?.removeAllFooterView()

                        mBabyModel = mo.myBaby
                        topic = mo.topic ?: ""
                        // Creates or updates mPunchInfo so the dialogs and the publish screen
                        // receive the topic title, id, baby and a grade holding only the baby's
                        // gradeId.
                        if (mBabyModel != null) {
                            if (null == mPunchInfo) {
                                mPunchInfo = PunchInfo()
                            }
                            mPunchInfo?.title = topic
                            mPunchInfo?.punchId = mPunchId
                            mPunchInfo?.myBaby = mBabyModel
                            var gradeMO: GradeMO = GradeMO()
                            gradeMO.id = mBabyModel?.gradeId!!
                            mPunchInfo?.grade = gradeMO
                            showDialog(mo)
                        }

                        mHeadView?.setBabyData(mo)
                        // Clearing before filterList keeps entries from piling up across reloads.
                        mRemainingList.clear()

                        filterList(mo.rankList)
                        // The response carries the whole ranking, so load-more stays off after
                        // every load.
                        mRefreshLayout.setEnableLoadMore(false)
                        mRankListAdapter?.notifyDataSetChanged()
                        onRefreshComplete()
                        disLoading()
                    }

                    override fun onError(e: Throwable) {
                        mHeadView?.setBabyData(null)
                        filterList(null)
                        onRefreshComplete()
                        disLoading()
                    }

                }))
    }

    /**
     * 按排名筛选出前三名显示在头部, 有第一名时将完整列表显示到排行榜列表
     */
    fun filterList(list: MutableList<BabyMO>?) {
        // Copying into a new list lets a null input behave as an empty one.
        val mutableList: MutableList<BabyMO> = mutableListOf()
        if (list != null) {
            mutableList.addAll(list)
        }

        // An entry counts only if its punchNum is above zero. For example, a rank-2 entry with
        // punchNum 0 gives the header an empty second slot, and tied entries sharing rank 1 all
        // land in rank_01.
        val rank_01 = mutableList.filter { it.rank == 1 && it.punchNum > 0 }
        val rank_02 = mutableList.filter { it.rank == 2 && it.punchNum > 0 }
        val rank_03 = mutableList.filter { it.rank == 3 && it.punchNum > 0 }

        mHeadView?.setRankData(rank_01, rank_02, rank_03)
        // Without a first-place entry the list stays empty and no footer is shown. For example, if
        // every entry has punchNum 0, nothing appears below the header.
        if (rank_01.isNotEmpty() == true) {
            mRankListAdapter?.addFooterView(mFootView)
            mRemainingList.addAll(mutableList)
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.iv_share -> {
                    // The loading view stays up until the share query reports success or an error.
                    showLoading()
                    queryShareInfo()
                }
            }
        }
    }

    fun showDialog(mo: PunchRankListMo?) {
        // Dialogs appear only in the flavour where isMalt4C is true, and only for a non-null
        // response.
        if (!LibAppUtil.isMalt4C() || mo == null) {
            return
        }

        // For an ended topic, the dialog shows at most once per topic; the map under
        // show_rank_punched records topic ids already shown, and unreadable JSON falls back to an
        // empty map.
        if (mo.isEnded) {
            val json: String? = SpHelper.getString("show_rank_punched", "")
            var map: HashMap<String?, PunchRankShowMo>
            if (TextUtils.isEmpty(json)) {
                map = HashMap()
            } else {
                try {
                    val type = object : TypeToken<HashMap<String, PunchRankShowMo>>() {}.type
                    map = Gson().fromJson(json, type)

                } catch (e: Exception) {
                    map = HashMap()
                }

            }

            var rankPunchShowMo = map[mPunchId]
            if (rankPunchShowMo != null) {
                return
            } else {
                rankPunchShowMo = PunchRankShowMo()
            }

            // The record is saved before the dialog is shown, so the topic counts as shown even if
            // the dialog never appears.
            map.put(mPunchId, rankPunchShowMo)
            SpHelper.put("show_rank_punched", Gson().toJson(map))

            // Ranks 1 to 3 get the finished dialog; any other rank, including a missing one read
            // as 0, gets the punching dialog with true. For example, rank 4 opens
            // RankPunchingDialog.
            val rank = mBabyModel?.rank ?: 0
            if (1 <= rank && 3 >= rank) {
                val dialog = RankPunchedDialog.newInstance(mBabyModel, mPunchInfo)
                dialog?.show(supportFragmentManager, "rankPunched")
            } else {
                val dialog = RankPunchingDialog.newInstance(mBabyModel, true)
                dialog?.show(supportFragmentManager, "rankPunching")
            }

        } else {
            // An ongoing topic waits until currentDays reaches 3; on day 2 it returns without
            // storing anything.
            if (mo.currentDays < 3) {
                return
            }
            val json: String? = SpHelper.getString("show_rank_punching", "")
            var map: HashMap<String?, PunchRankShowMo>
            if (TextUtils.isEmpty(json)) {
                map = HashMap()
            } else {
                try {
                    val type = object : TypeToken<HashMap<String, PunchRankShowMo>>() {}.type
                    map = Gson().fromJson(json, type)

                } catch (e: Exception) {
                    map = HashMap()
                }

            }

            // For an ongoing topic, the dialog shows once per calendar day per topic; an entry
            // dated today stops here, while an older one is replaced with the current time.
            var rankPunchShowMo = map[mPunchId]
            if (rankPunchShowMo != null) {
                if (DateUtils2.isSameDay(rankPunchShowMo.time, System.currentTimeMillis())) {
                    return
                }
            }
            rankPunchShowMo = PunchRankShowMo()
            rankPunchShowMo.time = System.currentTimeMillis()
            map.put(mPunchId, rankPunchShowMo)
            SpHelper.put("show_rank_punching", Gson().toJson(map))

            val dialog = RankPunchingDialog.newInstance(mBabyModel, false)
            // Tapping punch sets gotoPunch before the publish screen opens, so onResume reloads
            // the ranking when the user comes back.
            dialog?.setClickListener(object : RankPunchingDialog.PunchListener {
                override fun onPunch() {
                    gotoPunch = true
                    PunchNavigator.openPunchPublish(this@ParentChildPunchRankListActivity, mPunchInfo)
                }

            })
            dialog?.show(supportFragmentManager, "rankPunching")
        }
    }

    /**
     * 查询分享配置信息
     */
    fun queryShareInfo() {
        // The same type, targetId and NORMAL scene are repeated in the QueryShareInfo built on
        // success and passed to the share service.
        val hashMap = ArrayMap<String, Any?>()
        hashMap["type"] = ShareQueryEnum.PUNCH_RANK.code
        hashMap["targetId"] = mPunchId
        hashMap["scene"] = "NORMAL"
        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
                .queryShareInfo(RequestParams.toRequestBody(hashMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<ShareInfoMo>>() {
                    override fun onSuccess(t: CommonResult<ShareInfoMo>?) {
                        // Sharing starts only when the body has a model and a success code;
                        // otherwise the callback just dismisses the loading view.
                        if (t?.model != null && t.isSuccessCode()) {
                            val share = QueryShareInfo()
                            share.type = ShareQueryEnum.PUNCH_RANK.code
                            share.targetId = mPunchId
                            share.scene = "NORMAL"
                            mShareService?.shareLiveWithListener(this@ParentChildPunchRankListActivity, mBinding?.ivShare, share, t.model, true, null)
                        }
                        disLoading()
                    }

                    override fun onError(e: Throwable) {
                        disLoading()
                    }
                }))
    }
}
