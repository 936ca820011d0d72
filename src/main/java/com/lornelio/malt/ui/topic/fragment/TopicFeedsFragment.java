/*
 * Shows a paged feed list for one organization id inside either a SubjectAct or a
 * ClockInThemeDetailAct host, as a hot or a new variant chosen from the fragment arguments.
 * Refresh and load-more gestures lead into queryFeeds, whose callback puts feeds published on this
 * device ahead of the server page, mirrors the result into FeedInfoCache and passes it to the
 * parent class. Sticky EventBus events for a new publish or a finished upload update localInfoList
 * and the matching adapter rows. A bottom dialog built per feed in showOperateMoreDialog sends its
 * numbered actions to edit, delete, share, download, statistics, report and pin requests, and the
 * pin requests reload the host activity when they succeed.
 */
package com.lornelio.malt.ui.topic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.DoluFeedPublishEvent;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.FeedsFragmentV2;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.feed.FeedReportActivity;
import com.lornelio.malt.ui.feed.FeedStatisticsActivity;
import com.lornelio.malt.ui.topic.activity.ClockInThemeDetailAct;
import com.lornelio.malt.ui.topic.activity.SubjectAct;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.ui.vm.SubjectEmptyViewModel;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 话题及打卡主题详情页下的动态列表
 */

public class TopicFeedsFragment extends FeedsFragmentV2 {

    /**
     * Only compared with "topic_type_hot" and "topic_type_new". Most checks fall to an else
     * branch, so any other value, null included, gets the new tab, cache key and type.
     */
    private String mType;
    /**
     * Sent as organizationId in list and pin requests, as subjectId when a feed is removed, and
     * returned as the feed owner id.
     */
    private String mOrgId;

    /**
     * Each host reference is set only when the attaching context is that class. With any other
     * host both stay null, and the view pager switch and parent reloads that go through them do
     * nothing.
     */
    private SubjectAct mSubjectAct;
    private ClockInThemeDetailAct mClockInThemeDetailAct;

    /**
     * Zero-based page index sent to the server. reLoadData resets it to 0 and loadMoreData raises
     * it before each request, so the first load-more asks for page 1.
     */
    private int mPageNo = 0;
    /**
     * True when the next successful response should replace the list instead of appending to it.
     * reLoadData and a publish event set it, every successful response clears it, and onError
     * leaves it as it was.
     */
    private boolean isClearData = true;

    /**
     * Tells queryFeeds whether to empty localInfoList before merging. Pull-to-refresh and
     * reLoadParentData set it true. A publish event sets it false so the new feed survives the
     * reload that follows, and it stays false until one of those two sets it again.
     */
    protected boolean clearLocalInfoList = true;
    /**
     * Feeds read from FeedInfoDao after a local publish, newest first. On each replacing load they
     * are put ahead of the server page, so a post the server has not returned yet still shows at
     * the top.
     */
    private List<FeedInfo> localInfoList = new ArrayList<>();

    /**
     * Keeps a second FooterViewModel from being added. It is cleared once the footer goes in and
     * set again only when a later load reports more data.
     */
    private boolean showFooter = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments() is used without a null check, so the fragment must be created with a
        // bundle holding these three keys. Reading them here makes them available before the list
        // is built.
        mType = getArguments().getString("key_topic_type");
        mOrgId = getArguments().getString("key_topic_orgid");
        mPageType = getArguments().getString("key_page_type");
        Logger2.log("KEY_TOPIC_TYPE","type="+mType+";mOrgId="+mOrgId+";mPageType="+mPageType);
        if (context instanceof SubjectAct) {
            mSubjectAct = (SubjectAct) context;
        }
        if (context instanceof ClockInThemeDetailAct) {
            mClockInThemeDetailAct = (ClockInThemeDetailAct) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_feeds_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //其它操作
        dialogBottomUtil.setOnItemClickListener(moreClickListener);
        //监听刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                clearLocalInfoList = true;
                TopicFeedsFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page passed here comes from the parent's mCurPageNum plus one, with a size
                // of 20. The request itself is paged by this class's own mPageNo.
                TopicFeedsFragment.this.onLoadMore(mCurPageNum + 1, 20);
            }
        });
    }

    @Override
    public String getFeedTabStr() {
        // The same two strings are the FeedInfoCache keys used in queryFeeds and onUpdateUpload,
        // so the tab string and the cache key stay the same for a given mType.
        if ("topic_type_hot".equals(mType)) {
            return "FEED_C_TOP_IC_HOT";
        } else {
            return "FEED_C_TOP_IC_NEW";
        }
    }

    @Override
    public String getFeedOwnerId() {
        return mOrgId;
    }

    @Override
    public int getFeedOwnerType() {
        // Returns the same constants that queryFeeds sends as the request's "type".
        if ("topic_type_hot".equals(mType)) {
            return TopicWaterFallsFragment.TYPE_VALUE_HOT;
        } else {
            return TopicWaterFallsFragment.TYPE_VALUE_NEW;
        }
    }

    @Override
    public void initList(View rootView) {
        // The recycler view id comes from the com.lornelio.record R class, not this module's R
        // class.
        mRecyclerView = rootView.findViewById(com.lornelio.record.R.id.recycler_view);
        mLayoutManager = (LinearLayoutManager) LayoutManagerFactory.getInstance().createLayoutManager(getActivity());
        mItemDecoration = new DividerItemDecoration2(getActivity(), R.drawable.rv_item_feed_divider, false, false);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setLayoutManager(mLayoutManager);
        TrackDataManager.getInstance().addLayoutId(com.lornelio.record.R.id.recycler_view);
        // Registers exposure tracking under this fragment's page key. The cast requires
        // mRefreshLayout to be a SmartRefreshLayout.
        TrackDataManager.registerExposureView(ActivityAndFragmentStatistics.getFragmentPageKey(this)
                , (SmartRefreshLayout)mRefreshLayout);

        FeedQueryInfo mFeedQueryInfo = new FeedQueryInfo();

        // Source tag for feeds opened from this list, one of four values chosen by host page and
        // hot or new. When mPageType matches neither host, mOpenFeedFrom is left unset.
        if ("SubjectAct".equals(mPageType) && "topic_type_hot".equals(mType)) {
            mFeedQueryInfo.mOpenFeedFrom = "open_feed_from_c_topic_type_hot";

        } else if ("SubjectAct".equals(mPageType)) {
            mFeedQueryInfo.mOpenFeedFrom = "open_feed_from_c_topic_type_new";

        } else if ("ClockInThemeDetailAct".equals(mPageType) && "topic_type_hot".equals(mType)) {
            mFeedQueryInfo.mOpenFeedFrom = "open_feed_from_c_punch_type_hot";

        } else if ("ClockInThemeDetailAct".equals(mPageType)) {
            mFeedQueryInfo.mOpenFeedFrom = "open_feed_from_c_punch_type_new";
        }

        mFeedQueryInfo.mFeedTab = getFeedTabStr();
        // Adding "" turns a null mOrgId into the string "null" instead of passing null.
        mFeedQueryInfo.mFeedOwnerId = getFeedOwnerId() + "";
        mFeedQueryInfo.mFeedOwnerType = getFeedOwnerType();
        // SubjectAct maps to 0 and ClockInThemeDetailAct to 1. Any other page type leaves
        // mSubjectType at its default.
        if ("SubjectAct".equals(mPageType)) {
            mFeedQueryInfo.mSubjectType = 0;

        } else if ("ClockInThemeDetailAct".equals(mPageType)) {
            mFeedQueryInfo.mSubjectType = 1;
        }

        mAdapter = new FeedsAdapter(mFeedQueryInfo, this);
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        ((FeedsAdapter) mAdapter).setOperateCallBack(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);

        addRecyclerViewScrollListener();
    }

    @Override
    public void onInitEmptyView(View emptyView) {

    }

    @Override
    public boolean enableLoadMore() {
        // Reports false to the parent. Load-more for this list is switched on and off directly on
        // mRefreshLayout in onDataUpdateComplete.
        return false;
    }

    @Override
    public void reLoadData() {
        // Starts again from page 0 and marks the response as a replacement. clearLocalInfoList is
        // not changed, so whether local feeds are kept depends on whoever set it last.
        mPageNo = 0;
        isClearData = true;
        queryFeeds();
    }

    @Override
    public void loadMoreData(int page) {
        // The page argument is ignored and the own counter moves on instead. isClearData is
        // normally false here because every successful response clears it.
        mPageNo++;
        queryFeeds();
    }

    private void queryFeeds() {
        // Request body: the hot or new type constant, the zero-based page, a fixed limit of 20 and
        // the organization id.
        Map<String, Object> map = new ArrayMap<>();
        if ("topic_type_hot".equals(mType)) {
            map.put("type", TopicWaterFallsFragment.TYPE_VALUE_HOT);
        } else {
            map.put("type", TopicWaterFallsFragment.TYPE_VALUE_NEW);
        }
        map.put("page", mPageNo);
        map.put("limit", 20);
        map.put("organizationId", mOrgId);

        // onLifecycle receives the subscription returned by subscribeWith. The callbacks below
        // touch the adapter and views directly.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeeds(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        // With no adapter the callback returns at once, so disLoading and
                        // onRefreshComplete are not called either.
                        if (mAdapter == null) {
                            return;
                        }
                        // A failed result or a null model skips the merge but still reaches the
                        // empty-view check and the cleanup calls below.
                        if (result.success && result.model != null) {
                            if (isClearData) {
                                mAdapter.clear();
                            }
                            mRecyclerView.setVisibility(View.VISIBLE);

                            List<FeedInfo> list = result.model.getFeedList();
                            // Merge order: the local list is emptied first if asked, then on a
                            // replacing load its feeds are inserted at index 0 of the server list,
                            // which is changed in place. Example: 20 server feeds plus 1 local
                            // feed gives a list of 21 with the local one first, and count is 21.
                            if (clearLocalInfoList) {
                                localInfoList.clear();
                            }
                            if (isClearData) {
                                list.addAll(0, localInfoList);
                            }

                            int count = list.size();
                            // Writes the merged list back into the model so the parent receives
                            // local and server feeds together.
                            result.model.setFeedList(list);

                            // A replacing load overwrites the cached list under the tab key, and
                            // an append load extends it.
                            if (isClearData) {
                                if ("topic_type_hot".equals(mType)) {
                                    FeedInfoCache.replaceFeeds("FEED_C_TOP_IC_HOT",list);
                                } else {
                                    FeedInfoCache.replaceFeeds("FEED_C_TOP_IC_NEW",list);
                                }
                            } else {
                                if ("topic_type_hot".equals(mType)) {
                                    FeedInfoCache.appendFeeds("FEED_C_TOP_IC_HOT",list);
                                } else {
                                    FeedInfoCache.appendFeeds("FEED_C_TOP_IC_NEW",list);
                                }
                            }

                            if (isClearData) {
                                onReplaceFeedData(result.model, false);
                            } else {
                                onAppendFeedData(result.model, false);
                            }

                            // An empty list marks the end of the data. Otherwise the last feed's
                            // id becomes mLastFeedId and load-more stays on. Because count
                            // includes local feeds, a replacing load that holds only local feeds
                            // still counts as non-empty.
                            if (count == 0) {
                                onDataUpdateComplete(true);
                            } else {
                                mLastFeedId = list.get(count - 1).feedId;
                                onDataUpdateComplete(false);
                            }
                        }

                        // If the adapter is empty after the update, whether from an empty page or
                        // a failed result on a cleared list, one SubjectEmptyViewModel is shown.
                        // Otherwise a replacing load scrolls back to the top.
                        if (mAdapter.getList().size() == 0) {
                            mAdapter.add(new SubjectEmptyViewModel(), true);
                        } else if (isClearData) {
                            moveToPosition(0);
                        }

                        ((FeedsAdapter)mAdapter).setPagerNum(mPageNo + 1);

                        // Later responses append until reLoadData or a publish event sets this
                        // flag again.
                        isClearData = false;
                        disLoading();
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a replacing load falls back to the empty view and ends paging. A
                        // failed load-more keeps the rows already shown.
                        if (isClearData) {
                            if (mAdapter != null) {
                                mAdapter.clear();
                                mAdapter.add(new SubjectEmptyViewModel(), true);
                            }
                            onDataUpdateComplete(true);
                        }
                        disLoading();
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Three cases. An empty adapter turns load-more off. noMore adds one end-of-list footer,
     * guarded by showFooter, and turns load-more off. Otherwise the footer flag is re-armed and
     * load-more turned on. Example: a first page of 20 turns load-more on, and a later empty page
     * adds the footer and turns it off.
     */
    public void onDataUpdateComplete(boolean noMore) {
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.getList().size() == 0) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else if (noMore) {
            if (mRefreshLayout != null) {
                if (showFooter) {
                    mAdapter.add(new FooterViewModel(), false);
                    // The new footer row is announced explicitly at the new last index.
                    mAdapter.notifyItemInserted(mAdapter.getList().size() - 1);
                    showFooter = false;
                }
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (mRefreshLayout != null) {
                showFooter = true;
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * On any event this switches the host's view pager to index 1, and the clock-in host also
     * hides its button. Every path then removes the sticky event so it is not delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DoluFeedPublishEvent event) {
        //发布动态成功后切换到第二个tab
        if (mSubjectAct != null) {
            mSubjectAct.getViewPager().setCurrentItem(1);
        }
        if (mClockInThemeDetailAct != null) {
            mClockInThemeDetailAct.getViewPager().setCurrentItem(1);
            mClockInThemeDetailAct.hideButton();
        }
        // An event from another page type only causes the tab switch.
        if (!TextUtils.equals(event.pageForm, mPageType)) {
            EventBus.getDefault().removeStickyEvent(event);
            return;
        }
        // Only the new list, and only for TYPE_SUBJECT, reacts: it puts the stored feed first in
        // localInfoList, marks the next response as a replacement that keeps local feeds, and
        // queries again.
        if ("topic_type_new".equals(mType)) {
            //新动态页面刷新Feed数据
            if (TextUtils.equals(event.type, "TYPE_SUBJECT")) {
                FeedInfo feedInfo = FeedInfoDao.findFeed(event.feedLocalId,"");
                localInfoList.add(0, feedInfo);
                isClearData = true;
                clearLocalInfoList = false;
                // With no adapter the query is skipped. The feed stays in localInfoList and is
                // merged on a later replacing load, unless a pull-to-refresh clears the list
                // first.
                if (mAdapter != null) {
                    queryFeeds();
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onEvent(FeedBarEvent event) {
        // Only eventType 1 with a positive local id is acted on, and every event is removed as
        // sticky afterwards.
        Logger2.log("BaseEnjoyListFragment","localId=="+event.localId);
        if (event.eventType == 1) {
            if (event.localId > 0) {
                onUpdateUpload(event.localId, event.feedId);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Reloads the stored feed by local id and feed id, then swaps it into the first adapter row
     * that matches. Only after such a match is localInfoList checked, by localId alone, and the
     * matching feed placed first in the cache under the current tab key.
     */
    public void onUpdateUpload(long localId, String feedId) {
        FeedInfo mFeedInfo = FeedInfoDao.findFeed(localId, feedId);
        if (mFeedInfo == null || mAdapter == null) {
            return;
        }
        boolean isLocalUpdate = false;
        for (BaseViewModel baseModel : mAdapter.getList()) {
            if (baseModel instanceof FeedInfoViewModel) {
                FeedInfoViewModel model = (FeedInfoViewModel) baseModel;
                // A row matches on localId, or on feedId when a non-empty feedId is given. The
                // loop stops at the first match.
                if ((model.feedInfo.localId == localId) || (!TextUtils.isEmpty(feedId) && TextUtils.equals(feedId, model.feedInfo.feedId))) {
                    model.feedInfo = mFeedInfo;
                    isLocalUpdate = true;
                    break;
                }
            }
        }
        if (isLocalUpdate) {
            //同步本地缓存
            int count = localInfoList.size();
            for (int i = 0; i < count; i++) {
                FeedInfo info = localInfoList.get(i);
                if (info.localId == localId) {
                    localInfoList.set(i,mFeedInfo);
                    //更新缓存
                    if (mAdapter != null) {
                        if ("topic_type_hot".equals(mType)) {
                            FeedInfoCache.prependFeed("FEED_C_TOP_IC_HOT",mFeedInfo);
                        } else {
                            FeedInfoCache.prependFeed("FEED_C_TOP_IC_NEW",mFeedInfo);
                        }
                        mAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onHomeTabOk() {

    }

    //底部dialog菜单
    private BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {
        // Works on mCurrentOperateModel, which showOperateMoreDialog sets just before showing the
        // dialog, and the action codes are the ones added there. The dialog is dismissed after any
        // action code, even an unknown one, but not when there is no model.
        @Override
        public void onClick(int action) {
            if (mCurrentOperateModel == null || mCurrentOperateModel.feedInfo == null) {
                return;
            }
            FeedInfo feedInfo = mCurrentOperateModel.feedInfo;
            switch (action) {
                // 编辑
                case 12:
                    // The first matching owner check picks the editor, in the same order as the
                    // edit and delete gate in showOperateMoreDialog. Recipes are skipped when
                    // AppSdk.isMalt4C() is true.
                    if (feedInfo.isOwnerDeletable()) {
                        feedEdit(mCurrentOperateModel);
                    } else if (feedInfo.isOwnerPunchFeed()) {
                        punchEdit(mCurrentOperateModel);
                    } else if (feedInfo.isOwnerContentFeed()) {
                        //内容类动态通过h5页面编辑
                        String url = ApiUrls.getArticleActionUrl(mCurrentOperateModel.feedInfo.feedId, "EDIT");
                        RouteUtils.openWebPage(getContext(), url);
                    } else if (!AppSdk.isMalt4C() && feedInfo.isOwnerRecipes()) {
                        recipesEdit(mCurrentOperateModel);
                    } else if (feedInfo.isOwnerLink()) {
                        linkEdit(mCurrentOperateModel);
                    }
                    break;
                // 删除
                case 15:
                    feedDelete(mCurrentOperateModel);
                    break;
                // 分享
                case 10:
                    shareFeed(mCurrentOperateModel);
                    break;
                // 下载
                case 11:
                    downloadFeedMedia(mCurrentOperateModel);
                    break;
                // 信息
                case 13:
                    // The statistics page opens with a preview URL chosen by media type. Any other
                    // type opens nothing.
                    if (feedInfo.isImageType() || feedInfo.isUImageType()) {
                        FeedStatisticsActivity.Companion.start(getActivity(), feedInfo.feedId, feedInfo.getMediaUrlForDisplay());
                    } else if (feedInfo.isVideoType()) {
                        FeedStatisticsActivity.Companion.start(getActivity(), feedInfo.feedId, feedInfo.getFirstVideoMedia().getUrl());
                    } else if (feedInfo.isLiveType()) {
                        FeedStatisticsActivity.Companion.start(getActivity(), feedInfo.feedId, feedInfo.getMediaUrlForDisplay());
                    }
                    break;
                // 举报
                case 14:
                    // Reporting is refused for the user's own feed, or when the announcer check
                    // passes and the current user id is among the dooluu employees.
                    if (feedInfo.owner || (feedInfo.isDooluuAnnouncer() && feedInfo.dooluu != null && feedInfo.dooluu.containsEmployee(AndroidApp.getUserInfo().getUserId()))) {
                        ToastUtils.showDeduped(getActivity(), "不能举报自己的动态");
                    } else {
                        FeedReportActivity.Companion.start(getActivity(),"FEED",feedInfo.feedId);
                    }
                    break;
                // 置顶
                case 16:
                    setTopFeed(feedInfo);
                    break;
                // 取消置顶
                case 17:
                    cancelTopFeed(feedInfo);
                    break;
                // 移出
                case 18:
                    removeTopFeed(feedInfo);
                    break;
            }

            dialogBottomUtil.dismiss();
        }
    };

    @Override
    protected void showOperateMoreDialog(FeedInfoViewModel model) {
        if (model == null || model.feedInfo == null) {
            return;
        }
        // Stores the model for moreClickListener, rebuilds the item list from empty and then shows
        // it, so the items reflect only this feed.
        mCurrentOperateModel = model;
        FeedInfo feedInfo = model.feedInfo;

        dialogBottomUtil.clearItems();

        // Pin and remove show only for admins on either host page and only for a feed that is not
        // pinned. A pinned feed offers unpin, and only in the hot list.
        if (("SubjectAct".equals(mPageType) || "ClockInThemeDetailAct".equals(mPageType)) && feedInfo.admin) {
            //话题下动态非置顶状态显示置顶
            if (!feedInfo.topFeed) {
                dialogBottomUtil.addItem("置顶", 16);
                dialogBottomUtil.addItem("移出", 18);
            } else if ("topic_type_hot".equals(mType)) {
                //热门页面显示取消置顶
                dialogBottomUtil.addItem("取消置顶", 17);
            }
        }
        //直播不显示分享
        if (!feedInfo.isLiveType()) {
            dialogBottomUtil.addItem("分享", 10);
        }

        if ((feedInfo.isFeedBiz() && !feedInfo.isLiveType()) || feedInfo.isPunchBiz() || !feedInfo.isOrgAnnouncer()) {
            dialogBottomUtil.addItem("下载", 11);
        }

        // Uses the same owner checks as the edit action. Three cases give delete alone; every
        // other case gives edit, except for live feeds, plus delete.
        if (feedInfo.isOwnerDeletable() || feedInfo.isOwnerPunchFeed() || feedInfo.isOwnerContentFeed() || (!AppSdk.isMalt4C() && feedInfo.isOwnerRecipes()) || feedInfo.isOwnerLink()) {
            if (!AppSdk.isMalt4C() && feedInfo.isBabyWithGrade()) {
                dialogBottomUtil.addItem("删除", 15);
            } else if (feedInfo.isOwnerPunchFeed() && !AppSdk.isMalt4C() && feedInfo.isBabyAnnouncer()) {
                dialogBottomUtil.addItem("删除", 15);
            } else if (feedInfo.isOrgAnnouncer() && feedInfo.isOwnerDeletable()) {
                dialogBottomUtil.addItem("删除", 15);
            } else {
                if (!feedInfo.isLiveType()) {
                    dialogBottomUtil.addItem("编辑", 12);
                }
                dialogBottomUtil.addItem("删除", 15);
            }
        }

        if (feedInfo.canEditDooluu(AndroidApp.getUserInfo().getUserId())) {
            dialogBottomUtil.addItem("信息", 13);
        }

        // Report is added for every feed; the own-feed check happens when it is tapped.
        dialogBottomUtil.addItem("举报", 14);

        dialogBottomUtil.show();
    }

    /**
     * Sends organizationId, the SUBJECT type code and feedId. On success the host reloads, with a
     * toast only in the new list. A failure code shows the server's msgInfo when it has one.
     */
    private void setTopFeed(FeedInfo feedInfo) {
        if (feedInfo == null) {
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("organizationId", mOrgId);
        params.put("type", MaltClientEnum.SUBJECT.code);
        params.put("feedId", feedInfo.feedId);

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).setTopFeed(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        if (result.isSuccessCode()) {
                            if ("topic_type_new".equals(mType)) {
                                ToastUtils.showDeduped(getActivity(), "已置顶到热门列表");
                            }
                            reLoadParentData();
                        } else if (!TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(getActivity(), result.msgInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(getContext(), "置顶推荐失败，请稍后再试~");
                    }
                }));
    }

    /**
     * Same body and handling as setTopFeed, without the success toast.
     */
    private void cancelTopFeed(FeedInfo feedInfo) {
        if (feedInfo == null) {
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("organizationId", mOrgId);
        params.put("type", MaltClientEnum.SUBJECT.code);
        params.put("feedId", feedInfo.feedId);

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).cancelTopFeed(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        if (result.isSuccessCode()) {
                            reLoadParentData();
                        } else if (!TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(getActivity(), result.msgInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(getContext(), "取消置顶失败，请稍后再试~");
                    }
                }));

    }

    private void removeTopFeed(FeedInfo feedInfo) {
        if (feedInfo == null) {
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        // This request uses subjectId instead of organizationId and sends recover as false.
        params.put("subjectId", mOrgId);
        params.put("feedId", feedInfo.feedId);
        params.put("recover", false);

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).removeSubjectFeed(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        if (result.isSuccessCode()) {
                            reLoadParentData();
                        } else if (!TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(getActivity(), result.msgInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(getContext(), "取消置顶失败，请稍后再试~");
                    }
                }));
    }

    private void reLoadParentData() {
        // Setting this flag drops local feeds on the next list load. The reload itself is passed
        // to whichever host activity is attached.
        clearLocalInfoList = true;
        if (mSubjectAct != null) {
            mSubjectAct.reLoadParentData();
        }
        if (mClockInThemeDetailAct != null) {
            mClockInThemeDetailAct.reLoadParentData();
        }
    }

    /**
     * -1 is ignored. scrollToPositionWithOffset with 0 puts the row's top at the list's top, and
     * the cast relies on the LinearLayoutManager set in initList.
     */
    private void moveToPosition(int position) {
        if (position != -1) {
            mRecyclerView.scrollToPosition(position);
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
