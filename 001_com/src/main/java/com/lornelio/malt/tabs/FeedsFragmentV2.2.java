package com.lornelio.malt.tabs;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.AttentionTabBgMO;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedBoxMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.HomeRecommendMo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.api.model.ToDoCommonRootMO;
import com.lornelio.malt.api.model.workbench.TaskImportantMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.api.service.MaltApiService;
import com.lornelio.malt.api.service.WorkbenchService;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.cache.FeedCache;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.widgets.FeedSecondTabView;
import com.lornelio.malt.widgets.FeedToLiveListView;
import com.lornelio.malt.widgets.FeedTopicListView;
import com.lornelio.malt.widgets.HomeWorkListView;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedsFragmentV2 extends BaseEnjoyListFragment<BaseViewModel>
        implements View.OnClickListener, OnClickPresenter<BaseViewModel>,
        FeedsAdapter.OperateCallback, SpmProvider {

    protected FeedSecondTabView mViewSecondTab;
    protected FeedTopicListView mViewTopicList;
    protected FeedToLiveListView mLiveListLayout;
    protected LoadDataCompleteCallback mLoadDataCompleteCallBack;


    protected LinearLayout mFlHeaderRoot;
    protected MultipleTypeDisplayView mMvAttentionBg;
    private boolean mIsShowAttentionBg;
    private int mScreenWidth;
    private AttentionTabBgMO attentionTabBg;
    private View mViewTopicTop;
    private HomeWorkListView mViewWorkList;
    private long mBabyId;
    /**
     * Id of the last paged server feed, sent as feedId when requesting more.
     */
    protected String mLastFeedId;
    /**
     * Cleared after the first non-empty to-do list so exposure is reset only once.
     */
    private boolean isQueryToDoListInit = true;

    /**
     * Notified after each refresh, on success and on failure, in declaration order.
     */
    public interface LoadDataCompleteCallback{
        void onLoadComplete();
       void onLoadFinished();
    }

    /**
     * Only 4C builds with a background view fetch the attention backdrop. A failure or a missing
     * imageUrl leaves the current background as it is.
     */
    private void getAttentionBg() {
        if (!AppSdk.isMalt4C() || mMvAttentionBg ==null){
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("needFarmEnergyRedPacketPop", false);
        params.put("locationNo", "C_APP_ATTENTION_BACKDROP");
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService.class)
                .getAttentionTabBackdrop(RequestBodies.mapBody(params))
                .a(RxSchedulers.ioToMain())
                .c(new ResponseCallback<CommonResult<AttentionTabBgMO>>() {
                    @Override
                    public void onSuccess(CommonResult<AttentionTabBgMO> result) {
                        if (result != null && result.success && result.model != null && !TextUtils.isEmpty(result.model.imageUrl)){
                            attentionTabBg = result.model;
                            mMvAttentionBg.setDataSource(result.model.toSupportImageMo());
                            mIsShowAttentionBg = true;
                            setAttentionBgHeight();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                }));

    }


    /**
     * Pull-to-refresh: resets the page number and cursor, then asks for the first 20 feeds. The
     * attention tab also fires its header requests in parallel.
     */
    public void superReLoadData() {
        if (getActivity()  instanceof FeedTabAct){
            ((FeedTabAct)getActivity()).onCancelTabRedDot(getFeedTabStr());
        }
        mCurPageNum = 0;
        // An empty feedId makes the request start from the top instead of continuing after the
        // previous page.
        mLastFeedId = "";
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", mLastFeedId);
        params.put("limit", 20);
        // babyId is sent only when positive, so 0 means no baby filter.
        if (mBabyId > 0) params.put("babyId", mBabyId);

        MaltLocationMo l = H5CacheUtil.getLocation();
        // A 0/0 position is treated as having no location fix. Any other pair, including negative
        // coordinates, is sent.
        if (l.latitude != 0 || l.longitude != 0) {
            QueryFeedsLocationMo loc = new QueryFeedsLocationMo(l.latitude + "", l.longitude + "",
                    l.province, l.city, l.area, AppSdk.INSTANCE.getLocalChannelCityCode());
            params.put("location", loc);
        }
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeeds(RequestBodies.mapBody(params))
                .a((Function<CommonResult<FeedListInfo>, CommonResult>) result -> {
                    // A null response becomes an empty result, so the callback below never
                    // receives null.
                    if (result == null) return new CommonResult<>("");
                    if (result.isSuccessCode() && result.model != null) {
                        List<FeedInfo> feeds = result.model.getFeedList();
                        if (feeds == null) feeds = new ArrayList<>();
                        if (feeds.size() > 0) {
                            addLocalBoxFeed(result.model, feeds);
                            FeedInfoCache.replaceFeeds(getFeedTabStr(), feeds);
                            onUpdateListFeedId(feeds);
                            long t = System.currentTimeMillis();
                            FeedCache.saveFeeds(getFeedTabStr(), getFeedOwnerId() + "", feeds);
                            Logger2.log("FeedsFragmentV2", "savefeeds.cost=" + (System.currentTimeMillis() - t) + "," + Thread.currentThread());
                        } else {
                            FeedCache.saveFeeds(getFeedTabStr(), getFeedOwnerId() + "", new ArrayList<>());
                        }
                        List<FeedInfo> localFeeds = FeedInfoDao.listByTarget(getFeedTabStr(), getFeedOwnerId() + "");
                        result.model.setFeedList(localFeeds);
                        result.model.getFeedList().addAll(feeds);
                    } else {
                        // On a failure code, only the locally stored feeds are shown; server data
                        // is dropped.
                        if (result.model == null) result.model = new FeedListInfo();
                        List<FeedInfo> localFeeds = FeedInfoDao.listByTarget(getFeedTabStr(), getFeedOwnerId() + "");
                        result.model.setFeedList(localFeeds);
                    }
                    return result;
                }).a(RxSchedulers.ioToMain())
                .c(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        disLoading();
                        onRefreshComplete();
                        // Both callbacks fire in this order on success and on failure.
                        if (mLoadDataCompleteCallBack != null){
                            mLoadDataCompleteCallBack.onLoadComplete();
                            mLoadDataCompleteCallBack.onLoadFinished();
                        }

                        // Normalizes result, model and list to non-null before any UI update.
                        if (result == null) result = new CommonResult<>("");
                        if (result.model == null) result.model = new FeedListInfo();
                        if (result.model.getFeedList() == null)
                            result.model.setFeedList(new ArrayList<>());
                        // Load-more is only ever switched on here, never off.
                        if (!MediaUtils.isListEmpty(result.model.getFeedList()))
                            mRefreshLayout.setEnableLoadMore(true);
                        onUpdateHeader(result.model);
                        onReplaceFeedData(result.model, false);
                        // On a failure code the list shown just above is replaced by up to 20
                        // cached feeds, and the cursor follows those cached items.
                        if (!result.isSuccessCode()) {
                            List<FeedInfo> limited = FeedInfoDao.listWithCached(getFeedTabStr(), getFeedOwnerId() + "", 20);
                            if (limited.size() > 0) {
                                mRefreshLayout.setEnableLoadMore(true);
                                onUpdateListFeedId(limited);
                                FeedInfoCache.replaceFeeds(getFeedTabStr(), limited);
                            }
                            FeedListInfo feedListInfo = new FeedListInfo();
                            feedListInfo.setFeedList(limited);
                            onReplaceFeedData(feedListInfo, false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Network error: falls back to up to 20 cached feeds. An empty cache still
                        // replaces the list with an empty one.
                        disLoading();
                        List<FeedInfo> limited = FeedInfoDao.listWithCached(getFeedTabStr(), getFeedOwnerId() + "", 20);
                        if (limited.size() > 0) {
                            mRefreshLayout.setEnableLoadMore(true);
                            onUpdateListFeedId(limited);
                            FeedInfoCache.replaceFeeds(getFeedTabStr(), limited);
                        }
                        FeedListInfo result = new FeedListInfo();
                        result.setFeedList(limited);
                        onReplaceFeedData(result, false);
                        onRefreshComplete();
                        if (mLoadDataCompleteCallBack != null){
                            mLoadDataCompleteCallBack.onLoadComplete();
                            mLoadDataCompleteCallBack.onLoadFinished();
                        }
                    }
                }));

        if (getFeedTabStr().equals("attention")) {
            getRecommendData(true);
            initImportantTaskList();
            getToLiveList();
            getAttentionBg();
        }
    }

    /**
     * Splices each local box feed into the list right after the server feed that shares its
     * feedId. Only box entries marked local, with a feed and a non-empty feedId, take part; when
     * two share a feedId the later one wins. The inserted feed is flagged isLocalBoxFeed, so it is
     * not matched again when the loop reaches it. The loop reads feedList.size() on every pass
     * because the list grows as it goes.
     */
    private void addLocalBoxFeed(FeedListInfo body, List<FeedInfo> feedList) {
        if (body.getBoxList() != null) {
            HashMap<String, FeedBoxMO> map = new HashMap<>();
            for (FeedBoxMO feedBox : body.getBoxList()) {
                if (feedBox.isLocalFeed() && feedBox.feed != null && !TextUtils.isEmpty(feedBox.feedId)) {
                    map.put(feedBox.feedId, feedBox);
                }
            }
            for (int i = 0; i < feedList.size(); i++) {
                FeedInfo info = feedList.get(i);
                FeedBoxMO feedBox = map.get(info.feedId);
                // The flag is set even when nothing is inserted. A match on the last item adds
                // nothing. A match on the second-to-last item appends at the end, so the box feed
                // lands after the final item rather than directly after its match. For example,
                // with 5 feeds and a match at index 3, the box feed goes to index 5.
                if (feedBox != null && !info.isLocalBoxFeed) {
                    feedBox.feed.isLocalBoxFeed = true;
                    if (i + 1 < feedList.size()) {
                        if (i + 1 == feedList.size() - 1) {
                            feedList.add(feedBox.feed);
                        } else {
                            feedList.add(i + 1, feedBox.feed);
                        }
                    }
                }
            }
        }

    }

    /**
     * For feedback feeds with video, keeps only the first video media item. isEvaluateNotMedia is
     * set on every pass so a reused feed never keeps a stale flag.
     */
    protected void initEvaluateFeed(FeedListInfo result) {
        if (result != null && result.getFeedList() != null) {
            for (FeedInfo feed : result.getFeedList()) {
                if (feed.isFeedbackBiz() && feed.hasVideoMedia() && feed.mediaList != null) {
                    for (MaltMediaMO media : feed.mediaList) {
                        if (media.isVideo()){
                            feed.mediaList = new ArrayList<>();
                            feed.mediaList.add(media);
                            break;
                        }
                    }
                }
                if (feed.isFeedbackBiz() && (feed.mediaList == null || feed.mediaList.size() == 0)) {
                    feed.isEvaluateNotMedia = true;
                } else {
                    feed.isEvaluateNotMedia = false;
                }
            }
        }
    }

    /**
     * Posted so the header has been laid out and getHeight() is valid. The parent must be a
     * FrameLayout for the cast below.
     */
    private void setAttentionBgHeight() {
        if (mFlHeaderRoot != null) {
            mFlHeaderRoot.post(() -> {
                if(mMvAttentionBg == null){
                    return;
                }
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mMvAttentionBg.getLayoutParams();
                if (attentionTabBg!=null && attentionTabBg.imageWidth > 0 && attentionTabBg.imageHeight > 0 && mScreenWidth > 0) {
                    // Scales the image to screen width. For example, a 750x600 image on a
                    // 1080-wide screen gives 600*1080/750 = 864. The multiplication is int, so it
                    // overflows only when the product exceeds about 2.1e9.
                    int bgHeight = attentionTabBg.imageHeight * mScreenWidth / attentionTabBg.imageWidth;
                    if (bgHeight > mFlHeaderRoot.getHeight()) {
                        mMvAttentionBg.setVisibility(View.VISIBLE);
                        lp.height = bgHeight;
                        // A negative margin aligns the image bottom with the header bottom. With a
                        // 500 px header and a 864 px image, the margin is -364.
                        lp.topMargin = mFlHeaderRoot.getHeight() - bgHeight;

                        mMvAttentionBg.setLayoutParams(lp);
                    } else {
                        mMvAttentionBg.setVisibility(View.VISIBLE);
                        lp.height = mFlHeaderRoot.getHeight();
                        lp.topMargin = 0;
                        mMvAttentionBg.setLayoutParams(lp);
                    }
                } else {
                    // Missing image size or screen width hides the background.
                    mMvAttentionBg.setVisibility(View.GONE);
                }
            });
        }
    }

    private void getToLiveList() {
        Map<String, Object> params = new HashMap<>();
        MaltLocationMo l = H5CacheUtil.getLocation();
        // Unlike the refresh request, this sends a location only when both coordinates are
        // strictly positive.
        if (l.latitude > 0 && l.longitude > 0) {
            params.put("province", l.province);
            params.put("city", l.city);
        }
        onLifecycle(RetrofitClient.getInstance()
                .create(LiveApi.class).queryToDoList(RequestParams.toRequestBody(params)).a(RxSchedulers.ioToMain()).c(new CommonResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleToDoList((List<ToDoCommonRootMO>) data);
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    public void handleToDoList(List<ToDoCommonRootMO> list) {
                        if (list != null && list.size() > 0) {
                            // Publishes whether any to-do live items exist through the shared
                            // FeedBarData flag.
                            FeedBarData.INSTANCE.liveLiveShowStatus.set(true);
                        } else {
                            FeedBarData.INSTANCE.liveLiveShowStatus.set(false);
                        }
                        // A null list leaves the view untouched, while an empty list is passed
                        // through. mLiveListLayout must be set by this point.
                        if (list != null) {
                            mLiveListLayout.setData(list);
                            // Exposure is reset only the first time a non-empty list arrives in
                            // this fragment.
                            if (list.size() > 0 && isQueryToDoListInit) {
                                TrackDataManager.resetExposure2(ActivityAndFragmentStatistics.getFragmentPageKey(FeedsFragmentV2.this));
                                isQueryToDoListInit = false;
                            }
                        }

                    }


                })
        );
    }

    /**
     * Runs only on non-4C builds, the opposite of getAttentionBg.
     */
    private void initImportantTaskList() {
        if(AppSdk.isMalt4C()){
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class).getImportantTaskListRecommend(RequestBodies.mapBody(params))
                .a(RxSchedulers.ioToMain())
                .c(new ResponseCallback<CommonResult<List<TaskImportantMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<TaskImportantMO>> result) {
                        if (result != null && result.model != null && result.isSuccessCode() && result.model.size() > 0) {
                            if (mViewWorkList != null) {
                                // The work list changes the header height, so the background is
                                // recalculated.
                                setAttentionBgHeight();
                                mViewWorkList.setVisibility(View.VISIBLE);
                                mViewWorkList.setDate(result.model);
                            }
                        }else {
                            if (mViewWorkList != null) {
                                mViewWorkList.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                }));
    }

    // 获取推荐数据
    private void getRecommendData(final boolean autoScroll) {
        // Either view being present is enough to continue, but both are used unchecked below.
        if(mViewSecondTab == null && mViewTopicList == null){
            return;
        }
        ((FeedTabAct) getActivity()).messagePopup();
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryHomeRecommendContent()
                .a(RxSchedulers.ioToMain())
                .c(new ResponseCallback<CommonResult<HomeRecommendMo>>() {
                    @Override
                    public void onSuccess(CommonResult<HomeRecommendMo> result) {
                        if (result != null && result.success && result.model != null) {
                            // The header content may change height, so the background size is
                            // recalculated.
                            setAttentionBgHeight();
                            if (result.model.enters != null && result.model.enters.size() > 0) {
                                TrackDataManager.resetExposure2(ActivityAndFragmentStatistics.getFragmentPageKey(FeedsFragmentV2.this));
                                mViewSecondTab.setVisibility(View.VISIBLE);
                                mViewSecondTab.setRootData(result.model);
                                // Delayed so the second tab view has bound its data before the
                                // guide reads it.
                                mViewSecondTab.postDelayed(() -> showGuide(), 300);
                            } else {
                                // Without entries the activity still receives a guide call, with
                                // nulls.
                                mViewSecondTab.setVisibility(View.GONE);
                                if (getActivity() instanceof FeedTabAct) {
                                    ((FeedTabAct) getActivity()).onShowGuide(null, null);
                                }

                            }
                            //推荐话题
                            if (result.model.topics != null && result.model.topics.content != null && result.model.topics.content.size() > 0) {
                                mViewTopicList.setVisibility(View.VISIBLE);
                                if (mViewTopicTop!=null){
                                    mViewTopicTop.setVisibility(View.VISIBLE);
                                }

                                mViewTopicList.setTopics(result.model.topics, OrganizationTypeTypeEnum.ATTENTION.code);
                                // Auto-scroll starts 500 ms later and only when requested by the
                                // caller.
                                if (mViewTopicList != null && autoScroll) {
                                    mViewTopicList.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mViewTopicList.startAutoScroll();
                                        }
                                    }, 500);
                                }
                            } else {
                                mViewTopicList.setVisibility(View.GONE);
                                if (mViewTopicTop!=null){
                                    mViewTopicTop.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // 4C builds report currentTab and popupEnter to FeedTabAct. Other builds
                    // report activityTab to FeedTabAct2. Missing values are passed as null.
                    private void showGuide() {
                        if(AppSdk.isMalt4C()){
                            if (mViewSecondTab.currentTab != null && mViewSecondTab.popupEnter != null) {
                                if (getActivity() instanceof FeedTabAct) {
                                    ((FeedTabAct) getActivity()).onShowGuide(mViewSecondTab.currentTab, mViewSecondTab.popupEnter);
                                }
                            }else {
                                if (getActivity() instanceof FeedTabAct) {
                                    ((FeedTabAct) getActivity()).onShowGuide(null, null);
                                }
                            }
                        }else {
                            if (mViewSecondTab.activityTab != null ) {
                                if (getActivity() instanceof FeedTabAct2) {
                                    ((FeedTabAct2) getActivity()).onShowGuide(mViewSecondTab.activityTab);
                                }
                            }else {
                                if (getActivity() instanceof FeedTabAct2) {
                                    ((FeedTabAct2) getActivity()).onShowGuide(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (getActivity() instanceof FeedTabAct) {
                            ((FeedTabAct) getActivity()).onShowGuide(null, null);
                        }
                        // Deduped, so repeated failures do not stack identical toasts.
                        ToastUtils.showDeduped(getContext(), error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Sets the paging cursor to the last real server feed. The scan runs backwards and skips ads,
     * feeds without an id and spliced box feeds. A null or empty list leaves mLastFeedId
     * unchanged.
     */
    protected void onUpdateListFeedId(List<FeedInfo> feeds) {
        if (feeds == null || feeds.size() <= 0) {
            return;
        }
        for (int i = feeds.size() - 1; i >= 0; i--) {
            FeedInfo feed = feeds.get(i);
            if (!feed.isAdBiz() && !TextUtils.isEmpty(feed.feedId) && !feed.isLocalBoxFeed) {
                mLastFeedId = feed.feedId;
                return;
            }
        }

    }

}
