/*
 * Shows a paged feed of parent–child interaction posts for one baby, lesson and class, with a
 * lesson header and a bottom submit bar. The ids read from the arguments in onAttach become an
 * organization id in initList, and both the feed query and the lesson-detail query depend on it. A
 * reload clears the cursor mLastFeedId, so the next feed response replaces the list. Load-more
 * sends the last feed id of the previous page as the cursor. The lesson detail decides whether the
 * submit bar shows and supplies the lesson name and subject used when opening the publish screen.
 * After a PublishLessonFeedEvent the list reloads and a share dialog is offered for the new feed,
 * and scroll deltas are summed and forwarded to the host activity's toolbar.
 */
package com.lornelio.malt.dooby

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.R
import com.lornelio.malt.api.constants.MaltClientEnum
import com.lornelio.malt.api.constants.ShareQueryEnum
import com.lornelio.malt.api.feed.MaltApi
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.FeedListInfo
import com.lornelio.malt.api.model.QueryShareInfo
import com.lornelio.malt.api.model.ShareInfoMo
import com.lornelio.malt.api.model.dobby.InteractLessonDetailMo
import com.lornelio.malt.api.convert.RequestBodies
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.api.service.LessonApi
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.events.PublishLessonFeedEvent
import com.lornelio.malt.publish.PublishFeedAct
import com.lornelio.malt.publish.PublishTextFeedAct
import com.lornelio.malt.tabs.FeedsFragmentV2
import com.lornelio.malt.tabs.adapter.FeedsAdapter
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel
import com.lornelio.malt.ui.feed.FeedInfoCache
import com.lornelio.malt.ui.institutions.PublishSingleFeedAct
import com.lornelio.malt.ui.video.model.FeedQueryInfo
import com.lornelio.malt.ui.vm.FeedInfoViewModel
import com.lornelio.malt.utils.RouteNavigator
import com.lornelio.malt.widgets.ShareDialog3
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.BackgroundTask
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

/**
 * Relies on the base fragment's mAdapter, mRefreshLayout, mRecyclerView, mCurPageNum and
 * mLastFeedId; mLastFeedId is the paging cursor this class reads and writes.
 */
class ParentChildInteractionFrg : FeedsFragmentV2() {
    private var mLessonSystemId: String? = null
    private var mBabyId: Long = 0 // 孩子ID
    private var mLessonId: String? = null // 课程ID
    private var mGradeId: Long = 0 // 班级ID
    /**
     * Built in initList as lessonId + "-" + gradeId, so lesson "L7" with grade 3 gives "L7-3"; a
     * null lesson id makes Kotlin's nullable string concatenation produce "null-3". Sent as
     * organizationId and returned as the feed owner id.
     */
    private var mOrgId: String? = null
    private var mRlEmpty: RelativeLayout? = null
    /**
     * Changed only by onDataUpdateComplete after a feed response; while true, loadMoreData sends
     * no request, and reLoadData does not reset it itself.
     */
    private var loadEnd = false // 是否已经加载到底部了


    private var parentActivity: ParentChildInteractionActivity? = null
    /**
     * Sum of every vertical delta seen by onScrolled, so it tracks the list offset only relative
     * to where scrolling started.
     */
    private var scrollY = 0 // 滚动的距离
    private var rlBottom: RelativeLayout? = null
    private var mTvPost: TextView? = null
    private var headView: InteractiveHeadView? = null

    private var subjectName: String? = null

    /**
     * Null until interactLessonDetail succeeds; the post button does nothing while it is null.
     */
    private var mInteractLessonDetailMo: InteractLessonDetailMo? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frg_dooby_parent_child_interaction, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept only when the host is that activity; otherwise toolbar updates in onScrolled are
        // skipped.
        if (context is ParentChildInteractionActivity) {
            parentActivity = context
        }
        headView = InteractiveHeadView(context)
        // Missing arguments leave both numeric ids at 0, because an absent Bundle or key yields 0.
        mBabyId = arguments?.getLong("babyId") ?: 0
        mGradeId = arguments?.getLong("gradeId") ?: 0
        mLessonSystemId = arguments?.getString("SYSTEM_ID")
        mLessonId = arguments?.getString("LESSON_ID")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroy; onMessageEvent needs this registration to receive
        // publish events.
        EventBus.getDefault().register(this)
        initLoadingView(view.findViewById<LinearLayout>(com.lornelio.record.R.id.ll_loading))

        unCancelRegisterEvent = true

        mTvPost = view.findViewById<TextView>(R.id.tv_post)
        rlBottom = view.findViewById<RelativeLayout>(R.id.rl_bottom)
        // Replaces the base listener so pulls go to this class: refresh reloads, and load-more
        // passes page mCurPageNum + 1 with size 20, although the request itself pages by the
        // feed-id cursor.
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@ParentChildInteractionFrg.onRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@ParentChildInteractionFrg.onLoadMore(mCurPageNum + 1, 20)
            }

        })

        mTvPost?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Publishing is blocked until the lesson detail has loaded; a null lesson name is
                // sent as an empty string, and the subject comes from the same response.
                if (mInteractLessonDetailMo != null) {
                    val lesson = FeedInfo.Lesson()
                    lesson.lessonId = mLessonId
                    lesson.lessonSystemId = mLessonSystemId
                    lesson.name = if (mInteractLessonDetailMo?.lessonName != null) mInteractLessonDetailMo!!.lessonName else ""
                    lesson.subject = subjectName
                    RouteNavigator.openFeedPublish(context, mBabyId.toString(), mGradeId.toString(), lesson)
                }
            }
        })
        mAdapter.addHeaderView(headView)
        // The empty-state layout lives inside the header view, so queryFeeds toggles it while the
        // header itself stays in the list.
        mRlEmpty = headView?.findViewById<RelativeLayout>(R.id.rl_empty)

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Deltas are counted only when the host is ParentChildInteractionActivity, so
                // scrollY stays 0 in any other host.
                if (parentActivity != null) {
                    // 滚动的距离，随着滚动一直更改。
                    scrollY += dy
                    parentActivity?.changeToolbar(scrollY)
                }
            }
        })
    }


    override fun initList(view: View) {
        super.initList(view)
        showLoading()
        // Must run before reLoadData, because queryFeeds sends mOrgId and getFeedOwnerId returns
        // it.
        mOrgId = mLessonId + "-" + mGradeId
        reLoadData()
        // Hands the adapter the source tag, tab, owner id, owner type and baby id of this list.
        var feedQueryInfo = FeedQueryInfo()
        feedQueryInfo.mOpenFeedFrom = "open_feed_parent_child_interaction"
        feedQueryInfo.mFeedTab = getFeedTabStr()
        feedQueryInfo.mFeedOwnerId = getFeedOwnerId()
        feedQueryInfo.mFeedOwnerType = getFeedOwnerType()
        feedQueryInfo.targetBabyId = mBabyId
        (mAdapter as FeedsAdapter).setFeedQueryInfo(feedQueryInfo)
    }

    override fun getFeedOwnerId(): String? {
        return mOrgId;
    }


    override fun getFeedOwnerType(): Int {
        return FeedQueryInfo.FEED_PARENT_CHILD_INTERACTION
    }

    override fun onInitEmptyView(emptyView: View) {
    }


    override fun getFeedTabStr(): String {
        return "FEED_PARENT_CHILD_INTERACTION"
    }

    override fun onResume() {
        super.onResume()
        onRegister()
    }

    override fun onPause() {
        super.onPause()
        onUnregister()
    }

    /**
     * An empty cursor makes the next feed response count as a first page, so queryFeeds clears the
     * adapter and overwrites the cache instead of appending; the lesson detail is fetched again
     * alongside.
     */
    override fun reLoadData() {
        mLastFeedId = ""
        queryFeeds()
        interactLessonDetail()
    }

    /**
     * The page argument is not used; the next page follows from mLastFeedId, which the previous
     * response set.
     */
    override fun loadMoreData(page: Int) {
        if (!loadEnd) {
            queryFeeds()
        }
    }


    private fun interactLessonDetail() {
        val body = ArrayMap<String, Any?>()
        body["babyId"] = mBabyId  // 孩子ID
        body["lessonSystemId"] = mLessonSystemId
        body["lessonId"] = mLessonId // 课程ID
        onLifecycle(RetrofitClient.getInstance().create(LessonApi::class.java)
                .getInteractLessonDetail(body).compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<InteractLessonDetailMo>>() {
                    override fun onSuccess(t: CommonResult<InteractLessonDetailMo>?) {
                        // When canSubmit is true the bottom bar shows, when false or null it
                        // hides. A failed result shows its msgInfo when present, otherwise a
                        // generic retry toast.
                        if (t != null && t!!.success && t.model != null) {
                            // 显示提交按钮
                            if (t.model?.canSubmit == true) {
                                rlBottom?.visibility = View.VISIBLE
                            } else {
                                rlBottom?.visibility = View.GONE
                            }
                            subjectName = t.model?.subjectName
                            mInteractLessonDetailMo = t.model

                            headView?.bindLesson(t.model, mGradeId, mLessonSystemId, mLessonId)

                        } else if (t != null && !TextUtils.isEmpty(t?.msgInfo)) {
                            ToastUtils.showImmediately(context, t.msgInfo)
                        } else {
                            ToastUtils.showImmediately(context, "获取失败，请重试~")
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        ToastUtils.showImmediately(context, "获取失败，请重试~")
                    }

                }))
    }

    private fun queryFeeds() {
        // Asks for at most 20 feeds; the feedId cursor is sent only once a previous page has set
        // it, so a first page omits it.
        val body = ArrayMap<String, Any?>().also {
            it["type"] = MaltClientEnum.PARENT_CHILD_INTERACTION.code
            it["limit"] = 20
            it["organizationId"] = mOrgId
            if (!TextUtils.isEmpty(mLastFeedId)) {
                it["feedId"] = mLastFeedId
            }
            it["babyId"] = mBabyId
        }


        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
                .queryFeeds(RequestBodies.mapBody(body)).compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<FeedListInfo>>() {
                    override fun onSuccess(result: CommonResult<FeedListInfo>) {
                        if (mAdapter == null) {
                            return
                        }
                        if (result.success && result.model != null) {
                            // An empty cursor means this response is a first page, so the rows are
                            // cleared and replaced and the tab's cache is overwritten; later pages
                            // append to both.
                            if (TextUtils.isEmpty(mLastFeedId)) {
                                mAdapter.clear()
                            }
                            val feeds = result.model!!.feedList
                            val size = feeds.size
                            if (TextUtils.isEmpty(mLastFeedId)) {
                                onReplaceFeedData(result.model, false)
                                //缓存第一页数据
                                FeedInfoCache.replaceFeeds(getFeedTabStr(), feeds)
                            } else {
                                FeedInfoCache.appendFeeds(getFeedTabStr(), feeds)
                                onAppendFeedData(result.model, false)
                            }
                            onRefreshComplete()

                            // 判断是否是自己，反之显示提交
                            if (size == 0) {
                                if (TextUtils.isEmpty(mLastFeedId)) {
                                    mTvPost?.text = "我要提交"
                                }
                                // Only an empty page counts as the last one; a non-empty page
                                // enables load-more again even if it holds fewer than 20 feeds.
                                onDataUpdateComplete(true)
                            } else {
                                if (TextUtils.isEmpty(mLastFeedId) && feeds[0].baby.id == mBabyId) {
                                    mTvPost?.text = "重新提交"
                                } else if (TextUtils.isEmpty(mLastFeedId)) {
                                    mTvPost?.text = "我要提交"
                                }
                                // The last feed of this page becomes the cursor sent by the next
                                // load-more.
                                mLastFeedId = feeds[size - 1].feedId
                                onDataUpdateComplete(false)
                            }

                            // Judged by the adapter's full row list, so it reflects all loaded
                            // pages, not just this response.
                            if (mAdapter.list.size == 0) {
                                mRlEmpty?.visibility = View.VISIBLE
                            } else {
                                mRlEmpty?.visibility = View.GONE
                            }
                        } else {
                            // An unsuccessful or empty result leaves the rows, cursor and button
                            // text unchanged and only stops the refresh animation.
                            onRefreshComplete()
                        }
                        disLoading()
                    }

                    override fun onFailure(t: Throwable) {
                        // A network error keeps the current rows and cursor, so a later pull can
                        // retry from the same point.
                        disLoading()
                        onRefreshComplete()
                    }
                }))
    }

    /**
     * Sets the load-more state from the adapter's total rows. An empty list disables load-more
     * with no footer. A last page adds a FooterViewModel row and disables load-more. Otherwise
     * loadEnd is cleared and load-more enabled.
     */
    fun onDataUpdateComplete(isLast: Boolean) {
        if (mAdapter == null) {
            return
        }
        if (mAdapter.list.size == 0) {
            loadEnd = true
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            if (isLast) {
                loadEnd = true
                if (mRefreshLayout != null) {
                    mAdapter.add(FooterViewModel(), false)
                    mAdapter.notifyItemRangeChanged(mAdapter.list.size, 1)
                    mRefreshLayout.setEnableLoadMore(false)
                }
            } else {
                loadEnd = false
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(true)
                }
            }
        }
    }


    /**
     * Runs on the main thread after a lesson feed is published: it reloads the list, and when the
     * event carries a feed id it fetches that feed in the background and offers sharing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PublishLessonFeedEvent?) {
        reLoadData()
        if (!TextUtils.isEmpty(event?.feedId)) {
            RxSchedulers.execute(object : BackgroundTask() {
                override fun onTask() {
                    // The feed is fetched off the main thread, while the share request started
                    // here still returns on the main thread through ioToMain, where the dialog is
                    // built. Errors in this task are ignored.
                    val feedInfo = MaltApi.getFeedInfo(event?.feedId, true)
                    showShareGuidePopupWindow(feedInfo)
                }

                override fun onDone() {

                }

                override fun onError(e: Throwable) {

                }

            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Stores the item's position and opens an editor chosen by feed kind, always with request code
     * 706 and the feed in the bundle. An announcer feed with no host activity falls through to
     * PublishFeedAct.
     */
    override fun feedEdit(itemModel: FeedInfoViewModel) {
        mCurPosition = mAdapter.list.indexOf(itemModel)
        val bundle = Bundle().also {
            it.putBoolean("is_upload_background_key", false)
            it.putSerializable("feed_key", itemModel.feedInfo as Serializable?)
        }
        if (itemModel.feedInfo.isUImageType) {
            RouteUtils.startFragmentActivityForResult(this, PublishTextFeedAct::class.java, bundle, 706)
        } else if (itemModel.feedInfo.isRecipesBiz || itemModel.feedInfo.isInstitutionAnnouncer) {
            RouteUtils.startFragmentActivityForResult(this, PublishSingleFeedAct::class.java, bundle, 706)
        } else if (itemModel.feedInfo.isDooluuAnnouncer && activity != null) {
            ARouter.getInstance().build("/publish/dolu/shop")
                    .with(bundle).navigation(activity, 706)
        } else {
            RouteUtils.startFragmentActivityForResult(this, PublishFeedAct::class.java, bundle, 706)
        }
    }

    /**
     * 分享引导，显示分享界面
     * @param info
     */
    private fun showShareGuidePopupWindow(info: FeedInfo) {
        // The same type, target id and scene are sent to the server and copied into the
        // QueryShareInfo given to the dialog.
        val body = ArrayMap<String, Any>().also {
            it["type"] = ShareQueryEnum.FEED.code
            it["targetId"] = info.feedId
            it["scene"] = "PUBLISH"
        }
        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java).queryShareInfo(RequestParams.toRequestBody(body))
                .compose(RxSchedulers.ioToMain()).subscribeWith(object : ResponseCallback<CommonResult<ShareInfoMo>>() {
                    override fun onSuccess(t: CommonResult<ShareInfoMo>?) {
                        // Shown only for a successful result that carries a model; failures and
                        // empty results show nothing.
                        if (t?.model != null && t.success) {
                            var qsInfo = QueryShareInfo()
                            qsInfo.type = ShareQueryEnum.FEED.code
                            qsInfo.targetId = info.feedId
                            qsInfo.scene = "PUBLISH"
                            qsInfo.feedInfo = info

                            val shareDialog3 = ShareDialog3(context, LayoutInflater.from(context).inflate(R.layout.popup_share_common, null), qsInfo, t.model)
                            shareDialog3.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            // Anchored to the recycler view and placed at the bottom of the
                            // window.
                            shareDialog3.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0)
                        }
                    }

                    override fun onFailure(t: Throwable) {
                    }

                }))
    }

    companion object {
        /**
         * Null ids become 0, and the keys match those read in onAttach.
         */
        fun newInstance(babyId: Long?, systemId: String?, lessonId: String?, gradeId: Long?): ParentChildInteractionFrg {
            val args = Bundle()
            args.putLong("babyId", babyId ?: 0L)
            args.putLong("gradeId", gradeId ?: 0L)
            args.putString("SYSTEM_ID", systemId)
            args.putString("LESSON_ID", lessonId)
            val fragment = ParentChildInteractionFrg()
            fragment.arguments = args
            return fragment
        }
    }
}
