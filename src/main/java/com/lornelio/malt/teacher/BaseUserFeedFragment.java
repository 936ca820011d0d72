/*
 * Shows a paged feed for one owner, whose id comes from the launch extras, and leaves the tab
 * name, order widget and empty-state actions to subclasses. A reload resets paging, posts a query
 * built from type, order, time filters and location, and replaces the adapter rows. Load-more
 * sends the same query with the last feed id as a cursor and appends the rows. Each returned
 * FeedInfo becomes a view model chosen by business kind and media type, and the list is mirrored
 * into FeedInfoCache under mTabName until the fragment is destroyed.
 */
package com.lornelio.malt.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.FeedsFragmentV2;
import com.lornelio.malt.tasks.taskimpl.AliyunAdLoader;
import com.lornelio.malt.tasks.taskimpl.FeedAdLoader;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.vm.AdFeedInfoViewModel;
import com.lornelio.malt.ui.vm.AdImageFeedInfoViewModel;
import com.lornelio.malt.ui.vm.AliyunAdContainerViewModel;
import com.lornelio.malt.ui.vm.ArticleIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.EvaluateIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.EvaluateIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfLiveViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfVoiceViewModel;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.ui.vm.FeedUpgradeViewModel;
import com.lornelio.malt.ui.vm.FeedZoneImageViewModel;
import com.lornelio.malt.ui.vm.FeedZoneOfVideoViewModel;
import com.lornelio.malt.ui.vm.LinkIndexOfFeedViewModel;
import com.lornelio.malt.ui.vm.PunchIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.PunchIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.ThirdPartyAdContainerViewModel;
import com.lornelio.malt.ui.vm.TrackIndexOfFeedViewModel;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.List;
import java.util.Map;

/**
 * Subclasses must implement setTabName, which runs in onCreate before the cache lookup, and
 * setOrder, which is called after each reload so the order UI matches mOrder; the other hooks here
 * are empty.
 */
public abstract class BaseUserFeedFragment extends FeedsFragmentV2 implements View.OnClickListener {

    private static final String TAG = BaseUserFeedFragment.class.getSimpleName();
    public static final String GRADE = "grade";
    public static final String SCHOOL = "school";
    public static final String USER = "user";
    public static final String PUNCH = "punch";
    //Tab名
    protected String mTabName;
    //是否发布
    protected boolean mIsPublish = false;
    //内容提示
    protected TextView mTvEmpty;
    //去更新
    protected TextView mTvEmptyAction;

    /**
     * Server message from the last failed reload, shown inside the empty-state text.
     */
    protected String mEmptyTxt;

    /**
     * Activity whose loading indicator is dismissed when a reload answers; every use checks it for
     * null, so subclasses that never set it only skip that dismissal.
     */
    protected BaseEnjoyActivity mAct;

    //Feed类型筛选
    public Integer mType = -1;

    //班级/学校/用户 id
    public Long mOwnerId = -1L;

    /**
     * When true, both reload and load-more send type 4 in place of mType; it is set only through
     * queryReloadFeed.
     */
    protected boolean mIsCircleQuery;

    /**
     * Taken from FeedInfoCache in onCreate and kept in step with the adapter: cleared on replace,
     * extended on append, trimmed on remove, then written back with replaceFeeds.
     */
    public List<FeedInfo> mFeedList;

    /**
     * Copied into the visible flag of every punch view model built in replace and append.
     */
    protected boolean mIsShowPunchTitle = true;

    /**
     * Returns 0 when the order is empty or "publish" and 1 for any other order; for example, a
     * zone feed whose order defaulted to "record" gets 1. Punch and zone view models receive this
     * value.
     */
    @Override
    public int getFeedUIType() {
        if (!isOrderFeedByPublish()) {
            return 1;
        }
        return 0;
    }

    /**
     * A null or empty mOrder counts as publish order.
     */
    public boolean isOrderFeedByPublish(){
        return TextUtils.isEmpty(mOrder) || "publish".equals(mOrder);
    }

    /**
     * setTabName must run first because mTabName is the cache key; if a subclass leaves it empty,
     * the current time in milliseconds is used, so that instance gets a key of its own. A missing
     * type becomes 0, which makes the feed a zone feed. A missing or zero owner id finishes the
     * host activity, but this method still returns normally, so later lifecycle calls can still
     * run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabName();
        if (TextUtils.isEmpty(mTabName)) {
            mTabName = System.currentTimeMillis() + "";
        }
        mFeedList = FeedInfoCache.getFeeds(mTabName);
        // The result is unboxed into a boolean field, unlike mType and mOwnerId, which are checked
        // for null below.
        mIsPublish = getExtraValue(Boolean.class, "is_publish_key");
        mType = getExtraValue(Integer.class, "zone_type_key");
        mOwnerId = getExtraValue(Long.class, "zone_id_key");
        if (mType == null) {
            mType = 0;
        }
        if(mOwnerId == null || mOwnerId == 0){
            getActivity().finish();
        }
    }

    /**
     * Left empty; the empty views are wired through registerEmptyView when a reload answers.
     */
    @Override
    public void onInitEmptyView(View rootView) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both queries also send a limit of 20, which matches this page size.
        mPageSize = 20;
        return inflater.inflate(R.layout.frg_user_feeds, container, false);
    }

    @Override
    public String getFeedTabStr() {
        return mTabName;
    }

    public abstract void setTabName();

    public abstract void setOrder(String order);

    /**
     * Called again by onRetryLoad; only getGradeInfo does work here, and it starts a full reload,
     * while the punch and workbench steps are hooks for subclasses.
     */
    @Override
    public void reLoadData() {
        getGradeInfo();

        getPunchList(); //获取班级打卡信息
        //获取教师工作台数据
        getWorkbenchData();
    }

    @Override
    protected void onUpdateHeader(FeedListInfo feedListInfo) {

    }

    /**
     * Subclasses can override this to fetch owner details first; here it reloads the feed
     * directly.
     */
    public void getGradeInfo() {
        reloadFeedData();
    }

    public void getPunchList() {

    }

    /**
     * 教师工作台数据
     */
    public void getWorkbenchData() {

    }

    /**
     * Stores the circle flag before the reload because reloadFeedData reads it when building the
     * type parameter.
     */
    public void queryReloadFeed(boolean isCircleQuery) {
        this.mIsCircleQuery = isCircleQuery;
        showLoading();
        reloadFeedData();
    }

    /**
     * Sets the filter type before reloading; the type also decides whether the feed is a zone feed
     * (type 0) and which view models are used.
     */
    public void queryReloadFeedByType(boolean isCircleQuery, int type) {
        mType = type;
        queryReloadFeed(isCircleQuery);
    }

    /**
     * Picks a default order when none is set: zone feeds (type 0) get "record", which is stored in
     * mOrder, and other feeds reload with an empty order. setOrder is always called last with
     * mOrder, which stays empty in the non-zone case.
     */
    public void reloadFeedData() {
        if (TextUtils.isEmpty(mOrder)) {
            //空间动态默认按记录时间排序
            if (isFeedOfZone()) {
                mOrder = "record";
                reloadFeedData(mOrder);
            } else {
                reloadFeedData("");
            }
        } else {
            reloadFeedData(mOrder);
        }
        setOrder(mOrder);
    }

    /**
     * Starts again from the first page: the page counter and the feed-id cursor are reset before
     * the request, so load-more answers for older pages fail their page check.
     */
    public void reloadFeedData(String order) {
        this.mOrder = order;
        mCurPageNum = 0;
        mLastFeedId = "";
        Map<String, Object> params = new ArrayMap<>();
        // In circle mode the type is fixed at 4 and order is skipped here, but the later mOrder
        // check still adds it, because mOrder was just set from the argument.
        if (mIsCircleQuery) {
            params.put("type", 4);
        } else {
            params.put("type", mType);
            if (!TextUtils.isEmpty(order)) {
                params.put("order", order);
            }
        }
        params.put("organizationId", mOwnerId);
        // Always empty on a reload, which asks the server for the first page.
        params.put("feedId", mLastFeedId);
        params.put("limit", 20);

        if(!TextUtils.isEmpty(createTimeFilter)){
            params.put("createTimeFilter", createTimeFilter);
        }
        if(!TextUtils.isEmpty(recordTimeFilter)){
            params.put("recordTimeFilter", recordTimeFilter);
        }

        // Writes the same "order" key as above when set, so the map ends up with one order value
        // in both modes.
        if(!TextUtils.isEmpty(mOrder)){
            params.put("order", mOrder);
        }

        // Location is sent only when a fix exists, meaning latitude or longitude is non-zero;
        // coordinates are sent as strings together with province, city, area and the channel city
        // code.
        MaltLocationMo locationMo = H5CacheUtil.getLocation();
        if(locationMo.latitude != 0 || locationMo.longitude != 0){
            params.put("location", new QueryFeedsLocationMo(locationMo.latitude+"",
                    locationMo.longitude+"", locationMo.province, locationMo.city, locationMo.area,
                    AppSdk.INSTANCE.getLocalChannelCityCode()));
        }
        // The request runs on the IO scheduler, and the callback runs on the main thread through
        // the ioToMain transformer; the resulting subscription is passed to onLifecycle.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).
                queryFeeds(RequestBodies.mapBody(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {

                    // Every path through this method ends with the completion callbacks and
                    // onRefreshComplete, so the refresh indicator stops on success, on server
                    // error and on an empty result.
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        if (mAct != null) {
                            mAct.disLoading();
                        }
                        registerEmptyView();
                        // On a success code the cursor is advanced only for a non-empty list. The
                        // header and replace steps still run when the model or list is null, and
                        // in that case the adapter is simply cleared.
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null && !MediaUtils.isListEmpty(result.model.getFeedList())) {
                                onUpdateListFeedId(result.model.getFeedList());
                            }

                            onUpdateHeader(result.model);
                            setIsGradeCircle(mIsCircleQuery);
                            onReplaceFeedData(result.model != null ? result.model.getFeedList() : null, getFeedOwnerType());
                        } else if (result != null && !result.isSuccessCode() && !AppSdk.isMalt4C()) {
                            mEmptyTxt = result.msgInfo;
                            if (TextUtils.isEmpty(mEmptyTxt)) {
                                mTvEmpty.setText(R.string.empty_tip_for_publish_grade_photo_content);
                            } else {
                                mTvEmpty.setText(getString(R.string.empty_tip_for_publish_grade_photo_content_v2_error,
                                        mEmptyTxt));
                            }
                            // Refreshes the list so the empty view can show the new text.
                            mAdapter.notifyDataSetChanged();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(getActivity(), result.msgInfo);
                        } else {
                            // Fallback toast when there is no result or no message.
                            ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                        }

                        if (mLoadDataCompleteCallBack != null) {
                            mLoadDataCompleteCallBack.onLoadComplete();
                            mLoadDataCompleteCallBack.onLoadFinished();
                        }

                        onRefreshComplete();
                    }

                    // Network or parse errors only show a toast and finish loading; the existing
                    // rows stay as they are.
                    @Override
                    public void onFailure(Throwable t) {
                        if (mAct != null) {
                            mAct.disLoading();
                        }
                        ToastUtils.showDeduped(getActivity(), t.getLocalizedMessage());

                        if (mLoadDataCompleteCallBack != null) {
                            mLoadDataCompleteCallBack.onLoadComplete();
                            mLoadDataCompleteCallBack.onLoadFinished();
                        }
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Type 0 maps to owner type 0 (zone); every other type, including the circle type 4 stored by
     * queryReloadFeedByType, maps to 1.
     */
    @Override
    public int getFeedOwnerType() {
        return mType == 0 ? 0 : 1;
    }

    /**
     * pageNum is the page being requested. Nothing is sent while the adapter is empty, because
     * there is no last feed id to page from; only the load-more footer state is updated.
     */
    @Override
    public void loadMoreData(final int pageNum) {
        if (mAdapter.getList().size() == 0) {
            checkLoadMoreStatus(mRecyclerView, null);
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        if (mIsCircleQuery) {
            params.put("type", 4);
        } else {
            params.put("type", mType);
            if (!TextUtils.isEmpty(mOrder)) {
                params.put("order", mOrder);
            }
        }
        params.put("organizationId", mOwnerId);
        // The id of the last loaded feed, updated by onUpdateListFeedId after each non-empty page,
        // is sent as the cursor for the next page.
        params.put("feedId", mLastFeedId);
        params.put("limit", 20);

        if(!TextUtils.isEmpty(createTimeFilter)){
            params.put("createTimeFilter", createTimeFilter);
        }
        if(!TextUtils.isEmpty(recordTimeFilter)){
            params.put("recordTimeFilter", recordTimeFilter);
        }

        if(!TextUtils.isEmpty(mOrder)){
            params.put("order", mOrder);
        }

        MaltLocationMo locationMo = H5CacheUtil.getLocation();
        if(locationMo.latitude != 0 || locationMo.longitude != 0){
            params.put("location", new QueryFeedsLocationMo(locationMo.latitude+"",
                    locationMo.longitude+"", locationMo.province, locationMo.city, locationMo.area,
                    AppSdk.INSTANCE.getLocalChannelCityCode()));
        }
        // This chain has no explicit subscribeOn and relies on the ioToMain transformer alone.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).
                queryFeeds(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {

                    // disLoading runs before the stale check, so an outdated answer still
                    // dismisses the loading state.
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        disLoading();
                        //忽略过期页的返回
                        if (mCurPageNum + 1 != pageNum) {
                            return;
                        }

                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                if(!MediaUtils.isListEmpty(result.model.getFeedList())){
                                    // The page counter moves forward only when the page has feeds;
                                    // after an empty page, asking for the same page number again
                                    // still passes the stale check.
                                    mCurPageNum = pageNum;
                                    onUpdateListFeedId(result.model.getFeedList());
                                }

                                // Runs for any non-null model, even when its list is empty.
                                onUpdateHeader(result.model);

                                List<FeedInfo> tempList = result.model.getFeedList();
                                // onAppendFeedData returns at once for a null or empty list.
                                onAppendFeedData(tempList, getFeedOwnerType());
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(getActivity(), result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                        }
                        // The footer state is checked only when a model exists; on errors or a
                        // null model the footer is left as it is.
                        if(result != null && result.model != null){
                            checkLoadMoreStatus(mRecyclerView, result.model.getFeedList());
                        }

                        if (mLoadDataCompleteCallBack != null) {
                            mLoadDataCompleteCallBack.onLoadComplete();
                            mLoadDataCompleteCallBack.onLoadFinished();
                        }

                        onFinishLoadMore();
                    }

                    // A failed page leaves mCurPageNum unchanged, so retrying the same pageNum
                    // still passes the stale check.
                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(getActivity(), t.getLocalizedMessage());

                        if (mLoadDataCompleteCallBack != null) {
                            mLoadDataCompleteCallBack.onLoadComplete();
                            mLoadDataCompleteCallBack.onLoadFinished();
                        }
                        onFinishLoadMore();
                    }
                }));
    }

    /**
     * 替换处理动态数据
     *
     * @param list
     */
    protected void onReplaceFeedData(List<FeedInfo> list, int feedOwnerType) {
        // The list is wrapped so initEvaluateFeed can prepare it before any view model is built.
        FeedListInfo feedListInfo = new FeedListInfo();
        feedListInfo.setFeedList(list);
        initEvaluateFeed(feedListInfo);

        // The adapter and the mirrored list are both cleared, even when the new list is null or
        // empty, which leaves the feed empty.
        mAdapter.clear();
        mFeedList.clear();
        if (list != null && list.size() > 0) {
            for (FeedInfo feed : list) {
                // Each incoming feed gets status 0 and is added to mFeedList in server order
                // before its row is built.
                feed.status = 0;
                mFeedList.add(feed);
                //后台返回广告坑位
                feed.position = mAdapter.getBasicItemCount();
                // Ad slots from the server come in three kinds. "RHAD" and "ALIYUN" slots get a
                // fixed feedId and a container row, and their loader starts only when it is not
                // already loading and its ad pool is empty. Any other ad uses a video or image ad
                // row, with the upgrade row as fallback.
                if (feed.isAdBiz()) {
                    if ("RHAD".equals(feed.thirdParty)) {
                        feed.feedId = "RHAD";
                        Logger2.log("SyncSTAdDataTask", "后台返回广告坑位，位置" + feed.position);
                        mAdapter.add(new ThirdPartyAdContainerViewModel(feed, feedOwnerType), false);
                        if (!FeedAdLoader.isLoading && FeedAdLoader.isAdPoolEmpty()) {
                            new FeedAdLoader(getActivity(), 1).loadAd();
                        }
                    }  else if ("ALIYUN".equals(feed.thirdParty)) {
                        feed.feedId = "ALIYUN";
                        //若为阿里云动态，则加入动态列表
                        Logger2.log("SyncAliyunAdDataTask", "后台返回广告坑位，位置" + feed.position);
                        mAdapter.add(new AliyunAdContainerViewModel(feed, feedOwnerType), false);
                        if (!AliyunAdLoader.isLoading && AliyunAdLoader.isAdPoolEmpty()) {
                            new AliyunAdLoader(getActivity()).loadAds();
                        }
                    } else {
                        if (feed.isVideoType()) { //广告视频
                            mAdapter.add(new AdFeedInfoViewModel(feed, feedOwnerType), false);
                        } else if (feed.isPhotoType()) { //广告图片
                            mAdapter.add(new AdImageFeedInfoViewModel(feed, feedOwnerType), false);
                        } else {
                            mAdapter.add(new FeedUpgradeViewModel(feed, feedOwnerType), false);
                        }
                    }
                } else if (feed.isPunchBiz()) {
                    if(feed.isVideoType()){
                        PunchIndexOfVideoViewModel vm = new PunchIndexOfVideoViewModel(feed, feedOwnerType);
                        vm.visible = mIsShowPunchTitle;
                        vm.selected = isFeedOfZone();
                        vm.zoneState = getFeedUIType();
                        mAdapter.add(vm, false);
                    } else if (feed.isPhotoType() || feed.isAudioImageType()) {
                        PunchIndexOfImageViewModel vm = new PunchIndexOfImageViewModel(feed, feedOwnerType);
                        vm.visible = mIsShowPunchTitle;
                        vm.selected = isFeedOfZone();
                        vm.zoneState = getFeedUIType();
                        mAdapter.add(vm, false);
                    } else if (feed.isAudioType()) {
                        FeedIndexOfVoiceViewModel vm = new FeedIndexOfVoiceViewModel(feed, feedOwnerType);
                        vm.visible = mIsShowPunchTitle;
                        vm.selected = isFeedOfZone();
                        vm.zoneState = getFeedUIType();
                        mAdapter.add(vm, false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(feed, feedOwnerType), false);
                    }
                } else if (feed.isFeedBiz() || feed.isGoalBiz() || feed.isRecipesBiz()) {
                    //成长记录，跟进目标，今日食谱
                    if (feed.isVideoType()) {
                        if(isFeedOfZone()){
                            FeedZoneOfVideoViewModel vm = new FeedZoneOfVideoViewModel(feed, feedOwnerType, getFeedUIType());
                            vm.selected = isFeedOfZone();
                            mAdapter.add(vm, false);
                        }else{
                            mAdapter.add(new FeedIndexOfVideoViewModel(feed, feedOwnerType), false);
                        }
                    } else if (feed.isPhotoType()) {
                        if(isFeedOfZone()){
                            FeedZoneImageViewModel vm = new FeedZoneImageViewModel(feed, feedOwnerType, getFeedUIType());
                            vm.selected = isFeedOfZone();
                            mAdapter.add(vm, false);
                        }else{
                            mAdapter.add(new FeedIndexOfImageViewModel(feed, feedOwnerType), false);
                        }
                    } else if(feed.isLiveType()) {
                        mAdapter.add(new FeedIndexOfLiveViewModel(feed, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(feed, feedOwnerType), false);
                    }
                } else if (feed.isDiaryBiz() || feed.isArticleBiz() || feed.isNoticeBiz()) {
                    FeedInfo tempFeedInfo = FeedInfoCache.resolveFeed(feed);
                    if(feed.isLongImageTextType()){
                        mAdapter.add(new ArticleIndexOfImageViewModel(tempFeedInfo, feedOwnerType), false);
                    }else{
                        mAdapter.add(new FeedUpgradeViewModel(tempFeedInfo, feedOwnerType), false);
                    }
                } else if (feed.isLinkShareBiz()) {
                    FeedInfo tempFeedInfo = FeedInfoCache.resolveFeed(feed);
                    if (feed.isLinkType()) {
                        mAdapter.add(new LinkIndexOfFeedViewModel(tempFeedInfo, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(tempFeedInfo, feedOwnerType), false);
                    }
                }  else if (feed.isTrackBiz()) {
                    FeedInfo tempFeedInfo = FeedInfoCache.resolveFeed(feed);
                    mAdapter.add(new TrackIndexOfFeedViewModel(tempFeedInfo, feedOwnerType), false);
                } else if (feed.isFeedbackBiz()){
                    FeedInfo tempFeedInfo = FeedInfoCache.resolveFeed(feed);
                    if (feed.hasVideoMedia()) {
                        mAdapter.add(new EvaluateIndexOfVideoViewModel(tempFeedInfo, feedOwnerType), false);
                    }else if(feed.hasNoPicMedia()){
                        mAdapter.add(new EvaluateIndexOfImageViewModel(tempFeedInfo, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(tempFeedInfo, feedOwnerType), false);
                    }
                } else {
                    // Unknown business kinds use the upgrade row; this is the only add in this
                    // method that passes true as the second argument.
                    mAdapter.add(new FeedUpgradeViewModel(feed, feedOwnerType), true);
                }
            }
            //此处对动态做缓存
            FeedInfoCache.replaceFeeds(mTabName, mFeedList);
        }

        // One full refresh covers every row added above with a false flag, and then exposure is
        // reported for the new contents.
        mAdapter.notifyDataSetChanged();
        onFeedExposure2();
    }

    /**
     * 追加数据
     *
     * @param list
     */
    protected void onAppendFeedData(List<FeedInfo> list, int finalFeedOwnerType) {
        if (list == null || list.size() == 0) {
            return;
        }
        FeedListInfo feedListInfo = new FeedListInfo();
        feedListInfo.setFeedList(list);
        initEvaluateFeed(feedListInfo);

        // Worked example: with 20 rows already present, the range notice starts at 21 and covers
        // list.size() items; this start is one past the count read before any add.
        int startInsertPos = mAdapter.getBasicItemCount() + 1;
        for (FeedInfo feed : list) {
            feed.status = 0;
            mFeedList.add(feed);
            //后台返回广告坑位
            feed.position = mAdapter.getBasicItemCount();
            if (feed.isAdBiz()) {
                if ("RHAD".equals(feed.thirdParty)) {
                    feed.feedId = "RHAD";
                    Logger2.log("SyncSTAdDataTask", "后台返回广告坑位，位置" + feed.position);
                    mAdapter.add(new ThirdPartyAdContainerViewModel(feed, finalFeedOwnerType), false);
                    if (!FeedAdLoader.isLoading && FeedAdLoader.isAdPoolEmpty()) {
                        new FeedAdLoader(getActivity(), 1).loadAd();
                    }
                } else if ("ALIYUN".equals(feed.thirdParty)) {
                    feed.feedId = "ALIYUN";
                    //若为阿里云动态，则加入动态列表
                    Logger2.log("SyncAliyunAdDataTask", "后台返回广告坑位，位置" + feed.position);
                    mAdapter.add(new AliyunAdContainerViewModel(feed, finalFeedOwnerType), false);
                    if (!AliyunAdLoader.isLoading && AliyunAdLoader.isAdPoolEmpty()) {
                        new AliyunAdLoader(getActivity()).loadAds();
                    }
                } else {
                    if (feed.isVideoType()) { //广告视频
                        mAdapter.add(new AdFeedInfoViewModel(feed, finalFeedOwnerType), false);
                    } else if (feed.isPhotoType()) { //广告图片
                        mAdapter.add(new AdImageFeedInfoViewModel(feed, finalFeedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(feed, finalFeedOwnerType), false);
                    }
                }
            } else if (feed.isPunchBiz()) {
                if(feed.isVideoType()){
                    PunchIndexOfVideoViewModel vm = new PunchIndexOfVideoViewModel(feed, finalFeedOwnerType);
                    vm.visible = mIsShowPunchTitle;
                    vm.selected = isFeedOfZone();
                    vm.zoneState = getFeedUIType();
                    mAdapter.add(vm, false);
                } else if (feed.isPhotoType() || feed.isAudioImageType() ) {
                    PunchIndexOfImageViewModel vm = new PunchIndexOfImageViewModel(feed, finalFeedOwnerType);
                    vm.visible = mIsShowPunchTitle;
                    vm.selected = isFeedOfZone();
                    vm.zoneState = getFeedUIType();
                    mAdapter.add(vm, false);
                } else if(feed.isAudioType()){
                    FeedIndexOfVoiceViewModel vm = new FeedIndexOfVoiceViewModel(feed, finalFeedOwnerType);
                    vm.visible = mIsShowPunchTitle;
                    vm.selected = isFeedOfZone();
                    vm.zoneState = getFeedUIType();
                    mAdapter.add(vm, false);
                }else {
                    mAdapter.add(new FeedUpgradeViewModel(feed, finalFeedOwnerType), false);
                }
            } else if (feed.isFeedBiz() || feed.isGoalBiz() || feed.isRecipesBiz()) {
                //成长记录，跟进目标，今日食谱
                if (feed.isVideoType()) {
                    if(isFeedOfZone()){
                        FeedZoneOfVideoViewModel vm = new FeedZoneOfVideoViewModel(feed, finalFeedOwnerType, getFeedUIType());
                        vm.selected = isFeedOfZone();
                        mAdapter.add(vm, false);
                    }else{
                        mAdapter.add(new FeedIndexOfVideoViewModel(feed, finalFeedOwnerType), false);
                    }
                } else if (feed.isPhotoType()) {
                    if(isFeedOfZone()) {
                        FeedZoneImageViewModel vm = new FeedZoneImageViewModel(feed, finalFeedOwnerType, getFeedUIType());
                        vm.selected = isFeedOfZone();
                        mAdapter.add(vm, false);
                    }else{
                        mAdapter.add(new FeedIndexOfImageViewModel(feed, finalFeedOwnerType), false);
                    }
                } else if(feed.isLiveType()) {
                    mAdapter.add(new FeedIndexOfLiveViewModel(feed, finalFeedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(feed, finalFeedOwnerType), false);
                }
            } else if (feed.isDiaryBiz() || feed.isArticleBiz() || feed.isNoticeBiz()) {
                FeedInfo tempFeedInfo = FeedInfoCache.resolveFeed(feed);
                if(feed.isLongImageTextType()){
                    mAdapter.add(new ArticleIndexOfImageViewModel(tempFeedInfo, finalFeedOwnerType), false);
                }else{
                    mAdapter.add(new FeedUpgradeViewModel(tempFeedInfo, finalFeedOwnerType), false);
                }
            } else if (feed.isLinkShareBiz()) {
                FeedInfo tempFeedInfo = FeedInfoCache.resolveFeed(feed);
                if (feed.isLinkType()) {
                    mAdapter.add(new LinkIndexOfFeedViewModel(tempFeedInfo, finalFeedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(tempFeedInfo, finalFeedOwnerType), false);
                }
            } else if (feed.isTrackBiz()) {
                FeedInfo tempFeedInfo = FeedInfoCache.resolveFeed(feed);
                mAdapter.add(new TrackIndexOfFeedViewModel(tempFeedInfo, finalFeedOwnerType), false);
            } else if (feed.isFeedbackBiz()){
                FeedInfo tempFeedInfo = FeedInfoCache.resolveFeed(feed);
                if (feed.hasVideoMedia()) {
                    mAdapter.add(new EvaluateIndexOfVideoViewModel(tempFeedInfo, finalFeedOwnerType), false);
                }else if(feed.hasNoPicMedia()){
                    mAdapter.add(new EvaluateIndexOfImageViewModel(tempFeedInfo, finalFeedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(tempFeedInfo, finalFeedOwnerType), false);
                }
            } else {
                mAdapter.add(new FeedUpgradeViewModel(feed, finalFeedOwnerType), false);
            }
        }
        //此处对动态做缓存
        FeedInfoCache.replaceFeeds(mTabName, mFeedList);
        // If the range notice throws, a full refresh is done instead so the list still shows the
        // new rows.
        try{
            mAdapter.notifyItemRangeInserted(startInsertPos, list.size());
        } catch (Exception e) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRetryLoad() {
        reLoadData();
    }

    /**
     * mCurPosition is set to the row's index, or -1 when the model is not in the adapter, before
     * the no-argument onNotifyRemove runs; the backing feed is then removed from mFeedList.
     */
    @Override
    public void onNotifyRemove(FeedInfoViewModel vm) {
        mCurPosition = mAdapter.getList().indexOf(vm);
        onNotifyRemove();
        mFeedList.remove(vm.feedInfo);
    }

    /**
     * Shows the empty view when there are no rows, or when the only row is the load-more footer;
     * in every case it then asks tryPlayMedia to act on the visible list.
     */
    @Override
    public void checkIfEmptyView() {
        if (mEmptyView != null && mAdapter != null) {
            if (mAdapter.getItemCount() == 0
                    || (mAdapter.getItemCount() == 1 && mAdapter.isShowingLoadMoreView())) {
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        }
        tryPlayMedia(mRecyclerView, false);
    }

    /**
     * Hook for subclasses to set empty text from class details; empty here.
     */
    public void updateEmptyText(GradeMO grade) {

    }

    /**
     * Hook for subclasses to set empty text from child details; empty here.
     */
    public void updateEmptyText(BabyMO baby) {

    }

    /**
     * Only the empty-state action button is handled: nothing happens without a positive owner id,
     * and otherwise mIsPublish chooses between publishing and a reminder hook.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_empty_action_btn) {
            if (mOwnerId <= 0) {
                return;
            }
            if (mIsPublish) {
                onPublishFeed();
            } else {
                onReminderUpdate();
            }
        }
    }

    public void onReminderUpdate() {

    }

    public void onPublishFeed() {
    }

    /**
     * True only for type 0; this decides the default "record" order and which video and image view
     * models are used.
     */
    public boolean isFeedOfZone(){
        return getFeedOwnerType() == 0;
    }

    /**
     * The cached list for this tab is cleared and its key removed only when mFeedList was created,
     * so an instance keyed by a time fallback does not leave its entry behind.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFeedList != null) {
            mFeedList.clear();
            FeedInfoCache.removeKey(mTabName);
        }
    }
}
