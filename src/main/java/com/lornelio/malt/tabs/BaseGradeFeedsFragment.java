/*
 * Shows one grade's feed as a pull-to-refresh list on top of FeedsFragmentV2, with a grade header,
 * a punch section, a scrolling top image, a time filter and a floating live-room entry.
 * onCreateView reads the grade id into mBizId and builds the header views, onViewCreated attaches
 * the refresh header and top-image helper, and onLoadLocal adds the header to the adapter.
 * reLoadData resets paging, posts queryFeeds with the current type, filters and location, merges
 * the result with stored feeds, then starts the punch, workbench and hook requests. loadMoreData
 * pages on with the feedId cursor and drops responses for stale page numbers. A picked background
 * image flows from onActivityResult through onUploadImage to updateOrgBgImage.
 */
package com.lornelio.malt.tabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StateEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.WorkbenchService;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.FeedRelatedCountMo;
import com.lornelio.malt.api.model.GeneralSwitchMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.model.workbench.WorkbenchMO;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.FeedCache;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.dialogs.CommonTipsDialog;
import com.lornelio.malt.dialogs.ReplaceBackgroundDialog;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.publish.PublishStep2Act;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.tabs.views.AskPublishHeaderView;
import com.lornelio.malt.tabs.views.FeedEmptyItemView;
import com.lornelio.malt.tabs.views.GradeInfoHeaderView;
import com.lornelio.malt.tabs.views.GradeLiveDialog;
import com.lornelio.malt.tabs.views.PaddingTopMaterialHeader;
import com.lornelio.malt.tabs.views.PunchHeaderView;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.teacher.GradeInfoAct;
import com.lornelio.malt.teacher.GradeInfoEditAct;
import com.lornelio.malt.ui.albums.FeedAlbumsAct;
import com.lornelio.malt.ui.baby.PublisherCache;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.grade.activity.YAFamilyActivity;
import com.lornelio.malt.ui.grade.activity.YAGradeBabyActivity;
import com.lornelio.malt.ui.redesign.activity.BaseGradeMemberActivity;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.lornelio.malt.widgets.DragTextView;
import com.lornelio.malt.widgets.TimeFilterPopupWindow;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.utils.ScrollTopImageHelper;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives drag-entry clicks through onDragViewClick and supplies tracking data through
 * initStatistics.
 */
public class BaseGradeFeedsFragment extends FeedsFragmentV2 implements DragTextView.OnDragViewClickListener, StatisticsInitializer {

    private static final String TAG = "GradeFeedsFragment";
    /**
     * This fragment's own grade id, from its gradeId argument or the grade switched to.
     */
    public long mBizId;
    /**
     * Feed filter sent as "type"; 21 is also the value the all-publish tab restores, 4 the family
     * tab and 1 the teacher tab.
     */
    protected int mQueryType = 21;
    GradeInfoHeaderView mFeedHeadInfoView;
    PunchHeaderView mPunchHeadInfoView;
    /**
     * Added as an extra header by checkIfEmptyView when the adapter has no feed items, and removed
     * again once items exist.
     */
    FeedEmptyItemView mFeedEmptyItemView;
    public DragTextView dragTextView;//实时互动入口View
    /**
     * Not assigned in this class; the click handlers check it for null before using it, so their
     * actions do nothing until it is set.
     */
    GradeMO mGrade;
    AskPublishHeaderView mAskPublishHeaderView;
    /**
     * Read by onDragViewClick: null or empty makes the drag entry do nothing, one room opens
     * directly, more than one opens mGradeLiveDialog.
     */
    public List<LiveRoomMO> liveRoomMOList;// 互动课堂信息
    public GradeLiveDialog mGradeLiveDialog;//互动课堂弹框
    /**
     * Background image above the list; scrolled by mTopImageUtils and reloaded after a background
     * change succeeds.
     */
    protected ImageView mIvTopImage;
    /**
     * Not assigned here; the praise click needs it and mGrade both non-null before showing the
     * count dialog.
     */
    protected FeedRelatedCountMo mCountMo;
    /**
     * Tracks the top image's scroll offset; the offset is saved in onSaveInstanceState and
     * restored in onViewCreated under "top_image_scroll_y".
     */
    private ScrollTopImageHelper mTopImageUtils;
    /**
     * Kept after the background click so updateOrgBgImage can close the same dialog with the new
     * image once the server accepts it.
     */
    private ReplaceBackgroundDialog dialogReplaceBackgroundUtils;
    /**
     * Written by the upload task on a background thread and read in its onDone callback; cleared
     * to empty on upload error.
     */
    private String mAvatarUrl;
    /**
     * Created on the first filter click and reused afterwards, so its callback and chosen filters
     * persist while the fragment lives.
     */
    private TimeFilterPopupWindow mPopupWindow;

    /**
     * A pending new-feed flag for this grade triggers a scroll to the top and an automatic
     * refresh, and the flag is cleared so it fires once; without a flag only paused video resumes.
     */
    @Override
    public void onRefreshFeedData() {
        if (AppSdk.hasClassNewFeed(mBizId)) {
            scrollToTop();
            mRefreshLayout.autoRefresh();
            AppSdk.clearClassNewFeed(mBizId);
        } else {
            onResumeVideo();
        }
    }

    /**
     * Builds the header views before the layout is inflated, because onLoadLocal and the click
     * handlers use them later.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The gradeId argument must be present as a Long; a missing value fails when unboxed into
        // the long field.
        mBizId = (Long) getArgumentByKey("gradeId");
        // Matches the limit of 20 that reLoadData and loadMoreData send with each request.
        mPageSize = 20;

        mFeedHeadInfoView = new GradeInfoHeaderView(getActivity(), null);
        // The publish substitute and the punch section are both found inside the grade header
        // rather than in the fragment layout.
        mPublishSubstituteView = mFeedHeadInfoView.findViewById(R.id.view_publish_substitute);
        mPunchHeadInfoView = mFeedHeadInfoView.findViewById(R.id.punch_view_root);
        // The punch header starts with a grade that carries only the id; onSwitchDialog replaces
        // it the same way when the grade changes.
        GradeMO gradeMO = new GradeMO(mBizId);
        mPunchHeadInfoView.setGrade(gradeMO);
        // The 4C build hides the punch section's empty hint, while the other build shows it.
        if (AppSdk.isMalt4C()) {
            mPunchHeadInfoView.showEmptyHint = false;
        } else {
            mPunchHeadInfoView.showEmptyHint = true;
        }
        mFeedEmptyItemView = new FeedEmptyItemView(getActivity(), null);

        mAskPublishHeaderView = new AskPublishHeaderView(this);
        String tipsTxt = getString(R.string.empty_tip_for_no_publish_today);
        mAskPublishHeaderView.setTipsText(tipsTxt);
        mAskPublishHeaderView.setTarget(mBizId, "1");
        // When the ask-publish header asks to be removed, it is taken out without an adapter
        // notify and the whole list is then redrawn once.
        mAskPublishHeaderView.setOnRemoveHeaderListener(() -> {
            mAdapter.removeHeaderView(mAskPublishHeaderView, false);
            mAdapter.notifyDataSetChanged();
        });
        View rootView = inflater.inflate(R.layout.frg_feeds_grade_v3, container, false);
        dragTextView = rootView.findViewById(R.id.drag_tv_layout);
        dragTextView.setOnDragViewClickListener(this);
        // Both listeners are set: the drag callback calls onDragViewClick directly, and a plain
        // click reaches onClick, whose drag_tv_layout case calls the same method.
        dragTextView.setOnClickListener(this);
        return rootView;
    }

    /**
     * Runs after the inherited setup so mRefreshLayout and mRecyclerView exist before the refresh
     * header and top image are attached.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mRefreshLayout != null) {
            PaddingTopMaterialHeader header = new PaddingTopMaterialHeader(mActivity);
            // Pushes the refresh spinner below the top image; for example, 280dp at a density of 3
            // gives 840px of top padding.
            header.setPaddingTop(ScreenUtils2.dp2px(mActivity, 280));
            header.setColorSchemeResources(R.color.c_malt_brand_link);
            mRefreshLayout.setRefreshHeader(header);
        }

        mIvTopImage = view.findViewById(R.id.iv_top_image);
        mTopImageUtils = new ScrollTopImageHelper();
        // Links the image frame to the RecyclerView so scrolling the list moves the top image.
        mTopImageUtils.attachFrame(mActivity, view.findViewById(R.id.fl_top_image), mIvTopImage, mRecyclerView);

        if (mFeedHeadInfoView != null) {
            final int statusBarHeight = ScreenUtils2.getStatusBarHeight(mActivity);
            // The header starts below the top bar: for example, 88dp at density 3 is 264px, plus a
            // 72px status bar gives 336px of padding.
            mFeedHeadInfoView.setHeaderPadding(DensityUtils.dip2px(mActivity, 88.0F) + statusBarHeight);
        }

        // Only a positive saved offset is applied; 0 or a missing key leaves the helper at its
        // initial position.
        if (savedInstanceState != null) {
            final int scrollY = savedInstanceState.getInt("top_image_scroll_y", 0);
            if (scrollY > 0 && mTopImageUtils != null) {
                mTopImageUtils.setScrollOffset(scrollY);
            }
        }
    }

    /**
     * The offset is written before super so it lands in the same bundle that onViewCreated reads
     * on recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (mTopImageUtils != null) {
            outState.putInt("top_image_scroll_y", mTopImageUtils.scrollOffset);
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * The grade id as text, used as the owner key for FeedCache, FeedInfoDao and FeedInfoCache;
     * for example, grade 1024 gives "1024".
     */
    @Override
    public String getFeedOwnerId() {
        return mBizId + "";
    }

    @Override
    public int getFeedOwnerType() {
        return 1;
    }

    @Override
    public String getFeedTabStr() {
        return "grade";
    }

    /**
     * Sets up the grade header with placeholders and click handling, gives the inherited banner
     * field the header's banner, and adds the header as the adapter's first header.
     */
    @Override
    public void onLoadLocal() {// 初始化头部view
        mFeedHeadInfoView.showPlaceholders();
        mFeedHeadInfoView.setClickListener(this);
        mFeedHeadInfoView.gradeId = mBizId;
        mFeedHeadInfoView.showBanner = true;
        mTopBanner = mFeedHeadInfoView.topBanner;
        mPunchHeadInfoView.setClickListener(this);
        mFeedEmptyItemView.setClickListener(this);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        mFeedHeadInfoView.setLayoutParams(params);
        // The empty item gets its own full-width, wrap-height params because it is later inserted
        // as a header by checkIfEmptyView.
        RecyclerView.LayoutParams emptyParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        mFeedEmptyItemView.setLayoutParams(emptyParams);
        mAdapter.addHeaderView(mFeedHeadInfoView, false);
    }

    /**
     * Keeps the empty page's network container and tips text view, and wires its refresh button
     * back to onClick, which calls onRefreshAll.
     */
    @Override
    public void onInitEmptyView(View emptyView) {
        emptyView.findViewById(R.id.tv_empty_action_refresh).setOnClickListener(this);
        mNoNetworkViewContainer = (ViewGroup) emptyView.findViewById(R.id.no_network_view_container);
        mTvEmptyTips = emptyView.findViewById(R.id.tv_empty_tips);
    }

    /** the empty page's text, set from the server's message when publishing is closed */
    private TextView mTvEmptyTips;

    /**
     * The header recalculates its height first; the top image is then resized using the height
     * passed in.
     */
    @Override
    protected void changeChildPlaceholdersView(int hei) {
        if (mFeedHeadInfoView != null) {
            mFeedHeadInfoView.updateHeaderHeight();
            if (mTopImageUtils != null) {
                mTopImageUtils.updateHeight(getContext(), hei);
            }
        }
    }

    /**
     * Lets the header rebind its data each time the fragment becomes visible again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mFeedHeadInfoView != null) {
            mFeedHeadInfoView.onDataBound();
        }
    }

    /**
     * Both arguments are ignored; only the banner data reloads.
     */
    @Override
    public void onRefresh(long bizId, String type) {
        refreshBannerData();
    }

    /**
     * Starts over from the first page: clears the tab's red dot, resets paging, requests feeds,
     * and then starts the live, grade info, workbench and punch requests.
     */
    @Override
    public void reLoadData() {

        if (getActivity() instanceof FeedTabAct) {
            ((FeedTabAct) getActivity()).onCancelTabRedDot(getFeedTabStr());
        }
        // Only the family-publish filter (type 4) marks the list as the grade circle.
        if (mQueryType == 4) {
            setIsGradeCircle(true);
        } else {
            setIsGradeCircle(false);
        }
        // The first page is requested with page number 0 and an empty feedId cursor; loadMoreData
        // later sends whatever mLastFeedId holds.
        mCurPageNum = 0;
        mLastFeedId = "";
        Map<String, Object> objectMap = new ArrayMap<>();
        objectMap.put("organizationId", mBizId);
        objectMap.put("type", mQueryType);
        objectMap.put("feedId", mLastFeedId);
        objectMap.put("limit", 20);
        // Each filter is sent only when non-empty, so clearing a filter in the popup drops it from
        // the request.
        if (!TextUtils.isEmpty(createTimeFilter)) {
            objectMap.put("createTimeFilter", createTimeFilter);
        }
        if (!TextUtils.isEmpty(recordTimeFilter)) {
            objectMap.put("recordTimeFilter", recordTimeFilter);
        }
        if (!TextUtils.isEmpty(mOrder)) {
            objectMap.put("order", mOrder);
        }
        MaltLocationMo locationMo = H5CacheUtil.getLocation();
        // A location of exactly 0.0, 0.0 counts as unknown and is left out; any other pair is sent
        // as strings together with the local channel city code.
        if (locationMo.latitude != 0.0 || locationMo.longitude != 0.0) {
            QueryFeedsLocationMo queryFeedsLocationMo = new QueryFeedsLocationMo(locationMo.latitude + "", locationMo.longitude + "", locationMo.province,
                    locationMo.city, locationMo.area, AppSdk.INSTANCE.getLocalChannelCityCode());
            objectMap.put("location", queryFeedsLocationMo);
        }
            onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeeds(RequestBodies.mapBody(objectMap))
                    .map(new Function<CommonResult<FeedListInfo>, CommonResult<FeedListInfo>>() {
                        @Override
                        public CommonResult<FeedListInfo> apply(@NonNull CommonResult<FeedListInfo> result) throws Exception {
                            if (result != null) {
                                if (result.isSuccessCode() && result.model != null) {
                                    List<FeedInfo> listData = result.model.getFeedList();
                                    if (listData == null) {
                                        listData = new ArrayList<>();
                                    }
                                    // A non-empty page replaces the tab's in-memory feeds and is
                                    // saved to FeedCache; an empty page saves an empty list so
                                    // stale stored feeds aren't reused.
                                    if (listData.size() > 0) {
                                        FeedInfoCache.replaceFeeds(getFeedTabStr(), listData);
                                        onUpdateListFeedId(listData);
                                        FeedCache.saveFeeds(getFeedTabStr(), getFeedOwnerId() + "", listData);
                                    } else {
                                        FeedCache.saveFeeds(getFeedTabStr(), getFeedOwnerId() + "", new ArrayList<FeedInfo>());
                                    }
                                    // 合并数据
                                    result.model.setFeedList(FeedInfoDao.listByTarget(getFeedTabStr(), getFeedOwnerId() + ""));
                                    // The rows FeedInfoDao.listByTarget returns for this tab and
                                    // owner are placed ahead of the fetched feeds; for example, 2
                                    // stored rows and 20 fetched feeds give 22 items, stored rows
                                    // first.
                                    result.model.getFeedList().addAll(listData);

                                } else {
                                    // A failure code or missing model still yields a model holding
                                    // only the stored rows, so the list isn't left blank.
                                    if (result.model == null) {
                                        result.model = new FeedListInfo();
                                    }
                                    result.model.setFeedList(FeedInfoDao.listByTarget(getFeedTabStr(), getFeedOwnerId() + ""));

                                }
                                return result;
                            } else {
                                // A null result is replaced with an empty CommonResult so the
                                // subscriber still receives an object.
                                return new CommonResult<>("");
                            }

                        }
                    })
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                        @Override
                        public void onSuccess(@NonNull CommonResult<FeedListInfo> result) {
                            // Normalises the result so a missing result, model or list becomes
                            // empty objects and the calls below never see null.
                            if (result == null) {
                                result = new CommonResult<>("");
                            }
                            if (result.model == null) {
                                result.model = new FeedListInfo();
                            }
                            if (result.model.getFeedList() == null) {
                                result.model.setFeedList(new ArrayList<FeedInfo>());
                            }
                            // Load-more is turned on only when the merged list has items; it is
                            // not turned off here, and checkIfEmptyView turns it off when the
                            // adapter is empty.
                            if (!MediaUtils.isListEmpty(result.model.getFeedList())) {
                                mRefreshLayout.setEnableLoadMore(true);
                            }
                            onUpdateHeader(result.model);
                            onReplaceFeedData(result.model, false);
                            // This specific code keeps the replaced list and shows the empty page
                            // text: the default text when msgInfo is empty, or the v2 text with
                            // msgInfo filled in.
                            if (result.isCode11000071()) {
                                mEmptyTxt = result.msgInfo;
                                if (TextUtils.isEmpty(mEmptyTxt)) {
                                    mTvEmptyTips.setText(R.string.empty_tip_for_publish_grade_photo_content);
                                } else {
                                    mTvEmptyTips.setText(getString(R.string.empty_tip_for_publish_grade_photo_content_v2_error, mEmptyTxt));
                                }
                                mAdapter.notifyDataSetChanged();
                            } else if (!result.isSuccessCode()) {
                                // Other failure codes show the server's msgInfo as a toast, or a
                                // default failure toast when it is empty.
                                if (!TextUtils.isEmpty(result.msgInfo)) {
                                    ToastUtils.showDeduped(getActivity(), result.msgInfo);
                                } else {
                                    ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                                }
                                checkIfEmptyView();
                            } else {
                                checkIfEmptyView();
                            }
                            // Loading and the refresh animation end after every success branch.
                            disLoading();
                            onRefreshComplete();
                        }

                        // On network failure up to 20 locally cached feeds are shown instead; a
                        // non-empty cache also turns load-more on and refreshes the feed ids and
                        // in-memory feeds.
                        @Override
                        public void onFailure(@NonNull Throwable e) {
                            disLoading();
                            // 开始走缓存，获取缓存数据。
                            List<FeedInfo> localFeeds = FeedInfoDao.listWithCached(getFeedTabStr(), getFeedOwnerId() + "", 20);
                            if (localFeeds.size() > 0) {
                                mRefreshLayout.setEnableLoadMore(true);
                                onUpdateListFeedId(localFeeds);
                                FeedInfoCache.replaceFeeds(getFeedTabStr(), localFeeds);
                            }
                            FeedListInfo listData = new FeedListInfo();
                            listData.setFeedList(localFeeds);
                            onReplaceFeedData(listData, false);
                            onRefreshComplete();
                        }
                    }));
        // These requests start right after the feed request is subscribed and don't wait for its
        // result.
        getUserRelatedLive();
        getGradeInfo();
        getWorkbenchData();

        getPunchList();
    }

    /**
     * Does nothing here; both reLoadData and loadMoreData call it with each delivered model, so a
     * subclass can update the header at that point.
     */
    @Override
    protected void onUpdateHeader(FeedListInfo feedListInfo) {
        // 子类复写该方法
    }

    // 加载，上拉加载更多
    @Override
    public void loadMoreData(int pageNum) {
        // With no items there is nothing to page from, so load-more just finishes after a 300ms
        // delay.
        if (mAdapter.getList().size() == 0) {
            mRefreshLayout.finishLoadMore(300);
            return;
        }
        // Fewer than 10 items, for example 7, are treated as a short list: load-more status is
        // checked with no new feeds and no request is made.
        if (mAdapter.getList().size() < 10) {
            checkLoadMoreStatus(mRecyclerView, null);
            return;
        }
        Map<String, Object> objectMap = new ArrayMap<>();
        objectMap.put("organizationId", mBizId);
        objectMap.put("type", mQueryType);
        // mLastFeedId is the paging cursor; the request also repeats the type, filters and
        // location that reLoadData sends.
        objectMap.put("feedId", mLastFeedId);
        objectMap.put("limit", 20);
        if (!TextUtils.isEmpty(createTimeFilter)) {
            objectMap.put("createTimeFilter", createTimeFilter);
        }
        if (!TextUtils.isEmpty(recordTimeFilter)) {
            objectMap.put("recordTimeFilter", recordTimeFilter);
        }
        if (!TextUtils.isEmpty(mOrder)) {
            objectMap.put("order", mOrder);
        }
        MaltLocationMo locationMo = H5CacheUtil.getLocation();
        if (locationMo.latitude != 0.0 || locationMo.longitude != 0.0) {
            QueryFeedsLocationMo queryFeedsLocationMo = new QueryFeedsLocationMo(
                    locationMo.latitude + "",
                    locationMo.longitude + "",
                    locationMo.province,
                    locationMo.city,
                    locationMo.area,
                    AppSdk.INSTANCE.getLocalChannelCityCode()
            );
            objectMap.put("location", queryFeedsLocationMo);
        }
            onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeeds(RequestBodies.mapBody(objectMap))
                    .map(new Function<CommonResult<FeedListInfo>, CommonResult<FeedListInfo>>() {
                        @Override
                        public CommonResult<FeedListInfo> apply(@NonNull CommonResult<FeedListInfo> result) throws Exception {
                            // 只接受自己想要的请求
                            if (mCurPageNum + 1 != pageNum) {
                                // A response for a page that is no longer next is dropped; for
                                // example, after reLoadData resets mCurPageNum to 0, a reply for
                                // page 3 fails 0 + 1 == 3.
                                return null;
                            }
                            // Conversion is delegated to the inherited convertCommonResult.
                            return convertCommonResult(result);
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                        @Override
                        public void onSuccess(@NonNull CommonResult<FeedListInfo> result) {
                            dismissLoading();
                            // 只接受自己想要的请求
                            if (mCurPageNum + 1 != pageNum) {
                                return;
                            }

                            // Only a successful page advances mCurPageNum and appends; for
                            // example, with mCurPageNum 2 a good page 3 sets it to 3.
                            if (result != null && result.isSuccessCode() && result.model != null) {
                                onUpdateHeader(result.model);
                                mCurPageNum = pageNum;
                                onAppendFeedData(result.model, false);
                            } else {
                                if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                    ToastUtils.showDeduped(getActivity(), result.msgInfo);
                                } else {
                                    ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                                }
                            }

                            // Load-more status is rechecked only when the page carried feeds;
                            // load-more finishes in every case.
                            if (result != null && result.model != null && !MediaUtils.isListEmpty(result.model.getFeedList())) {
                                checkLoadMoreStatus(mRecyclerView, result.model.getFeedList());
                            }
                            onFinishLoadMore();
                        }

                        @Override
                        public void onFailure(@NonNull Throwable e) {
                            // A network error ends loading and load-more without changing the page
                            // number, so the same page can be asked for again.
                            dismissLoading();
                            onFinishLoadMore();
                        }
                    }));
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // The inherited handler runs first for every click; the cases below only add
        // grade-specific actions.
        super.onClick(view);
        switch (view.getId()) {
            // In 4C the grade name or avatar opens the grade info page for anyone; in the other
            // build only an admin or school admin opens the edit page, with request code 600.
            case R.id.comment_avatar_view:
            case R.id.tv_name:
                if (AppSdk.isMalt4C()) {
                    Bundle args = new Bundle();
                    args.putLong("gradeId", mBizId);
                    RouteUtils.startActivity(getActivity(), GradeInfoAct.class, args);
                } else {
                    if (mGrade != null && (mGrade.isAdmin() || mGrade.isSchoolAdmin())) {
                        Bundle args = new Bundle();
                        args.putLong("gradeId", mBizId);
                        RouteUtils.startActivityForResult(getActivity(), GradeInfoEditAct.class, args, 600);
                    }
                }
                break;
            case R.id.member_container:
                // Needs a hosting Activity and a grade with a positive id before the member page
                // is shown.
                if (getContext() instanceof Activity && mGrade != null && mGrade.id > 0) {
                    BaseGradeMemberActivity.show((Activity) getContext(), mGrade);
                }
                break;
            case R.id.publish_container:
                // Stores the grade id in SpHelper and sets the selected publisher before
                // PublishStep2Act starts; both are skipped without a grade or a positive mBizId.
                if (mGrade != null && mBizId > 0) {
                    SpHelper.put("gradeId", Long.valueOf(mBizId));
                    PublisherCache.setSelectedPublisher(new OrganizationDTO(mGrade));
                    RouteUtils.startActivity(getActivity(), PublishStep2Act.class);
                }
                break;
            case R.id.invite_container:
                onShowInvite();
                break;
            case R.id.family_container:
                // Family and baby pages also need a role in the grade; hasNoRole() blocks them.
                if (mGrade != null && mGrade.id > 0 && !mGrade.hasNoRole()) {
                    Bundle args = new Bundle();
                    args.putSerializable("grade_key", mGrade);
                    RouteUtils.startActivity(getContext(), YAFamilyActivity.class, args);
                }
                break;
            case R.id.album_container:
                if (mGrade != null && mGrade.id > 0) {
                    // The album opens with the current publish permission from isPublish() and the
                    // grade id.
                    FeedAlbumsAct.openAct(getActivity(), null, mGrade, isPublish(), 1, mBizId);
                }
                break;
            case R.id.grade_group_chat_container:
                onGroupChat();
                break;
            case R.id.baby_container:
                if (mGrade != null && mGrade.id > 0 && !mGrade.hasNoRole()) {
                    Bundle args = new Bundle();
                    args.putLong("gradeId", mGrade.id);
                    RouteUtils.startActivity(getContext(), YAGradeBabyActivity.class, args);
                }
                break;
            case R.id.ll_praise_root:
                // Builds an HTML tip with the praise count in orange; for example, a count of 12
                // gives the grade name followed by 获得<font color='#ff9600'>12</font>个赞.
                if (mGrade != null && mCountMo != null) {
                    CommonTipsDialog commonTipsDialog = new CommonTipsDialog();
                    String tips = String.format("%s获得<font color='#ff9600'>%d</font>个赞", mGrade.name, mCountMo.praiseCount);
                    commonTipsDialog.show(mActivity, "", tips, R.color.color_ff9600);
                }
                break;
            case R.id.ll_growth_album:
                if (mGrade != null) {
                    // 4C opens the growth baby list by grade id; the other build opens the grade's
                    // albumSchema through RouteUtils.
                    if (AppSdk.isMalt4C()) {
                        RouteNavigator.openGrowthBabyList(getActivity(), mGrade.id + "");
                    } else {
                        RouteUtils.openUrl(getContext(), mGrade.albumSchema);
                    }
                }
                break;
            case R.id.switch_container:
                onSwitchGrade();
                break;
            case R.id.tv_empty_action_btn:
                // In 4C the empty button asks the ask-publish view to request a notice refresh; in
                // the other build it goes to publishing, like publish_container.
                if (AppSdk.isMalt4C()) {
                    if (mBizId > 0) {
                        mAskPublishHeaderView.requestNoticeRefresh(mBizId, "1");
                    }
                } else {
                    if (mGrade != null && mBizId > 0) {
                        SpHelper.put("gradeId", Long.valueOf(mBizId));
                        PublisherCache.setSelectedPublisher(new OrganizationDTO(mGrade));
                        RouteUtils.startActivity(getActivity(), PublishStep2Act.class);
                    }
                }
                break;
            case R.id.tv_empty_action_refresh:
                onRefreshAll();
                break;
            case R.id.iv_editor: // to班级编辑页面
            case R.id.ll_level_left:
                // The edit icon and left level area open the edit page with request code 600, for
                // admins and school admins only.
                if (mGrade != null && (mGrade.isAdmin() || mGrade.isSchoolAdmin())) {
                    Bundle args = new Bundle();
                    args.putLong("gradeId", mBizId);
                    RouteUtils.startActivityForResult(getActivity(), GradeInfoEditAct.class, args, 600);
                }
                break;
            case R.id.ll_time_filter:
                showTimePopupWindow(view);
                break;
            case R.id.iv_background:
                // Outside 4C the dialog gets the grade's operate state; 4C always passes the VIEW
                // state name.
                if (mGrade != null) {
                    dialogReplaceBackgroundUtils = new ReplaceBackgroundDialog();
                    if (!AppSdk.isMalt4C()) {
                        dialogReplaceBackgroundUtils.showFromFragmentDefault(
                                mGrade.getDisplayBgImage(),
                                this,
                                mGrade.getOperateState());
                    } else {
                        dialogReplaceBackgroundUtils.showFromFragmentDefault(
                                mGrade.getDisplayBgImage(),
                                this,
                                StateEnum.VIEW.name);
                    }
                }
                break;
            case R.id.tv_family_publish:
                // Each publisher tab sets the type, shows loading and reloads from the first page,
                // so paging and list content start fresh.
                mQueryType = 4;
                showLoading();
                reLoadData();
                break;
            case R.id.tv_teacher_publish:
                mQueryType = 1;
                showLoading();
                reLoadData();
                break;
            case R.id.tv_all_publish:
                mQueryType = 21;
                showLoading();
                reLoadData();
                break;
            case R.id.tv_punch_all:
                // ARouter opens the 4C or the other punch list route, passing the grade id as text
                // and the grade itself.
                if (mGrade != null && mGrade.id > 0) {
                    if (AppSdk.isMalt4C()) {
                        ARouter.getInstance()
                               .build("/parent_child_punch_c_api/list")
                               .withString("gradeId", String.valueOf(mGrade.id))
                               .withSerializable("grade_key", mGrade)
                               .navigation();
                    } else {
                        ARouter.getInstance()
                               .build("/parent_child_punch_b_api/list")
                               .withString("gradeId", String.valueOf(mGrade.id))
                               .withSerializable("grade_key", mGrade)
                               .navigation();
                    }
                }
                break;
            case R.id.tv_punch_action:
                onCreatePunch();
                break;
            case R.id.tv_info_2:
                // Only grades with schoolPage set open the school home in the web toolbar page;
                // the URL is the mobile base URL, the fixed path and the schoolId, e.g. schoolId
                // 42 ends in /home/42.
                if (mGrade != null && mGrade.schoolPage) {
                    Intent intentWeb = new Intent(getActivity(), MaltWebToolbarAct.class);
                    intentWeb.putExtra("url_key", ApiUrls.getMobileUrl() + "/brands/school/home/" + mGrade.schoolId);
                    RouteUtils.safeStartActivity(getActivity(), intentWeb);
                }
                break;
            // Same action as the drag callback, so a plain click on the entry behaves like a
            // drag-view click.
            case R.id.drag_tv_layout:
                onDragViewClick();
                break;
            default:
                break;
        }
    }

    /**
     * The popup is built once with the filter layout; its callback stores the chosen filters in
     * the inherited fields, passes them to a FeedsAdapter and reloads, and it is shown under the
     * clicked view.
     */
    private void showTimePopupWindow(View view) {
        if (mPopupWindow == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_baby_feed_filter, null);
            mPopupWindow = new TimeFilterPopupWindow(mActivity, contentView, 1);
            mPopupWindow.setCallback(new TimeFilterPopupWindow.TimeFilterCallback() {
                @Override
                public void onFilterParamsChanged(String filterTime, String recordTime, String selectedOrder) {

                    // Stored before the reload so reLoadData and later loadMoreData calls send the
                    // new filters.
                    createTimeFilter = filterTime;
                    recordTimeFilter = recordTime;
                    mOrder = selectedOrder;
                    if (mAdapter instanceof FeedsAdapter) {
                        ((FeedsAdapter) mAdapter).setCreateTimeFilter(filterTime);
                        ((FeedsAdapter) mAdapter).setRecordTimeFilter(recordTime);
                        ((FeedsAdapter) mAdapter).setFeedOrder(selectedOrder);
                    }
                    reLoadData();
                }

                @Override
                public void onFilterTextChanged(String newText) {
                    // Mirrors the popup's summary text into the header's filter label.
                    mFeedHeadInfoView.feedFilterView.setText(newText);
                }

                @Override
                public void onPopupVisibilityChanged(boolean visible) {

                }
            });

            mPopupWindow.showAsDropDown(view);
        } else {
            mPopupWindow.showAsDropDown(view);
        }
    }

    /**
     * Dismisses the filter popup, if it was ever created, when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDragViewClick() {
        if (liveRoomMOList != null && liveRoomMOList.size() > 0) {
            // More than one room needs a choice: the selection dialog is created once and reused,
            // and a room opens only if it has a non-empty live id.
            if (liveRoomMOList.size() > 1) {
                if (mGradeLiveDialog == null) {
                    mGradeLiveDialog = new GradeLiveDialog(getActivity());
                    mGradeLiveDialog.setSelectListener(new GradeLiveDialog.OnSelectListener() {
                        @Override
                        public void onSelect(LiveRoomMO liveRoomMO) {
                            if (liveRoomMO != null && !TextUtils.isEmpty(liveRoomMO.getLiveId())) {
                                RouteNavigator.openLivePlay(getContext(), liveRoomMO.getLiveId());
                            }
                        }
                    });
                }
                mGradeLiveDialog.showRooms(liveRoomMOList);
            } else {
                // With exactly one room it opens directly, skipping a null room or one with an
                // empty live id.
                if (liveRoomMOList.get(0) != null && !TextUtils.isEmpty(liveRoomMOList.get(0).getLiveId())) {
                    RouteNavigator.openLivePlay(getContext(), liveRoomMOList.get(0).getLiveId());
                }
            }
        }
    }

    /**
     * False while mGrade is unset; otherwise follows the grade's own canPublish().
     */
    public boolean isPublish() {
        return mGrade != null && mGrade.canPublish();
    }

    public boolean isAdmin() {
        return mGrade != null && mGrade.isAdmin();
    }

    /**
     * Retargets the fragment to another grade: a null switch shows a toast, an empty id does
     * nothing, and a parsable id updates mBizId and every view holding it before refreshing.
     */
    public void onSwitchDialog(GeneralSwitchMO switchMO) {
        if (switchMO == null) {
            ToastUtils.showDeduped(getContext(), "暂无班级~");
            return;
        }
        if (!TextUtils.isEmpty(switchMO.getOrganizationId())) {
            try {
                // Parsing runs first, so a non-numeric id throws before any state changes and the
                // exception is only printed.
                mBizId = Long.parseLong(switchMO.getOrganizationId());
                mAskPublishHeaderView.setTarget(mBizId, "1");
                ((FeedsAdapter) mAdapter).setFeedOwnerId(mBizId);
                mFeedHeadInfoView.gradeId = mBizId;
                mPunchHeadInfoView.setGrade(new GradeMO(mBizId));
                onRefreshComplete();
                onRefresh();
                // The views are retargeted before the refresh so the requests and the selection
                // update use the new id.
                updateSelection(2, mBizId);
                refreshBannerData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing in this class; the invite, group chat and switch clicks call these hooks, so a
     * subclass can override them.
     */
    public void onShowInvite() {

    }

    public void onGroupChat() {
    }

    // 切换班级
    public void onSwitchGrade() {
    }


    /**
     * Empty here; reLoadData calls both hooks on each reload, and a successful background change
     * calls getGradeInfo again.
     */
    public void getUserRelatedLive() {
    }

    public void getGradeInfo() {

    }

    /**
     * Shows or hides the empty item and turns load-more off when empty, then pauses media and
     * starts playback again once layout has run.
     */
    @Override
    public void checkIfEmptyView() {
        if (mAdapter != null) {
            if (mAdapter.getBasicItemCount() == 0) {
                mAdapter.hideFooterView();
                // 判断是否需要自定义空试图
                if (mAdapter.getHeaderSize() == 1) {
                    // The empty item is added only when the grade header is the sole header, so a
                    // second call doesn't add it again.
                    mAdapter.addHeaderView(mFeedEmptyItemView);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                // 隐藏空数据列表
                mAdapter.removeHeaderView(mFeedEmptyItemView);
            }
        }
        // Media is paused before the list changes, then tryPlayMedia is posted so it runs after
        // the RecyclerView's next layout.
        FeedController.getInstance().pauseVideo();
        FeedController.getInstance().pauseImageBanner();

        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                tryPlayMedia(mRecyclerView, false);
            }
        });
    }

    /**
     * Hides the punch section by setting its height to 0 and shows it again with wrap-content;
     * with no layout params nothing changes.
     */
    public void setPunchViewVisible(boolean visible) {
        if (mPunchHeadInfoView != null) {
            ViewGroup.LayoutParams params = mPunchHeadInfoView.getLayoutParams();
            if (visible) {
                if (params != null) {
                    params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    mPunchHeadInfoView.setLayoutParams(params);
                }
            } else {
                if (params != null) {
                    params.height = 0;
                    mPunchHeadInfoView.setLayoutParams(params);
                }
            }
        }
    }


    /**
     * 签到
     */
    private void getPunchList() {
        // Asks for the grade's ongoing punch topics; success passes the list, which may be null,
        // to the punch header, and a network failure passes null.
        final Map<String, Object> bodies = new ArrayMap<>();
        bodies.put("gradeId", mBizId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryUnderWayPunchTopicList(RequestParams.toRequestBody(bodies))
                                .compose(RxSchedulers.ioToMain())
                                .subscribeWith(new ResponseCallback<CommonResult<List<PunchInfo>>>() {
                                    @Override
                                    public void onSuccess(@NonNull final CommonResult<List<PunchInfo>> result) {
                                        // A non-success code leaves the punch header unchanged.
                                        if (result != null && result.isSuccessCode()) {
                                            List<PunchInfo> list = result.model;
                                            if (mPunchHeadInfoView != null) {
                                                mPunchHeadInfoView.updateList(getActivity(), list);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Throwable e) {
                                        if (mPunchHeadInfoView != null) {
                                            mPunchHeadInfoView.updateList(getActivity(), null);
                                        }
                                    }
                                })
        );
    }

    /**
     * Loads the grade's applications; outside 4C the request also names the organization type
     * GRADE.
     */
    public void getWorkbenchData() {
        //应用
        final Map<String, Object> bodies = new ArrayMap<>();
        if(!AppSdk.isMalt4C()) {
            bodies.put("organizationType", "GRADE");
        }
        bodies.put("organizationId", mBizId);
        onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class).queryNewApplicationList(RequestParams.toRequestBody(bodies))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<WorkbenchMO>>>() {
                    @Override
                    public void onSuccess(@NonNull final CommonResult<List<WorkbenchMO>> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            // Only the first workbench entry's application list goes to the
                            // header; an empty list leaves the header unchanged.
                            if (mFeedHeadInfoView != null && result.model.size() > 0) {
                                mFeedHeadInfoView.setApplicationData(result.model.get(0).getApplicationList());
                            }
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mActivity, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mActivity, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {
                        ToastUtils.showDeduped(mActivity, e.getLocalizedMessage());
                    }
                })
        );
    }

    /**
     * Results with request code 188 and RESULT_OK are read as picture selections, and the first
     * item's cut path is uploaded as the new background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                List<MaltMediaMO> mediaList = PictureHelper.obtainMultipleResult(data);
                if (mediaList != null && mediaList.size() > 0) {
                    onUploadImage(mediaList.get(0).getCutPath());
                }
            }
        }
    }

    /**
     * Compresses and uploads the image off the main thread, then passes the resulting URL to
     * updateOrgBgImage on completion.
     */
    private void onUploadImage(final String imgPath) {
        showLoading();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // Luban writes the compressed copy to the app's files directory and skips
                // compression for images of 200KB or less; the file is then uploaded to the user
                // info bucket under a generated key.
                File file = top.zibin.luban.Luban.with(mActivity).ignoreBy(200).setTargetDir(mActivity.getFilesDir().getAbsolutePath()).load(imgPath).get(imgPath);
                mAvatarUrl = OssUploader.uploadFile(mActivity, OssUploader.userInfoBucket, file.getAbsolutePath(), OssUploader.generateObjectKey());
            }

            @Override
            public void onDone() {
                disLoading();
                // The upload result goes on only when it is non-empty and doesn't start with http;
                // it is first prefixed with OssUploader.userInfoBaseUrl.
                if (!TextUtils.isEmpty(mAvatarUrl) && !mAvatarUrl.startsWith("http")) {
                    mAvatarUrl = OssUploader.userInfoBaseUrl + mAvatarUrl;
                    //调用背景赋值接口
                    updateOrgBgImage(mAvatarUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Clears the stored URL so a failed upload leaves no value behind.
                mAvatarUrl = "";
                ToastUtils.showDeduped(mActivity, e.getLocalizedMessage());
                disLoading();
            }
        });
    }

    /**
     * Sends the new image as the grade's background draft; nothing is sent while mGrade is null.
     */
    private void updateOrgBgImage(final String bgImage) {
        if (mGrade == null) return;
        final Map<String, Object> bodies = new ArrayMap<>();
        bodies.put("type", "GRADE");
        bodies.put("bgImageDraft", bgImage);
        bodies.put("organizationId", mGrade.id);
        onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class).updateOrgBgImage(RequestParams.toRequestBody(bodies))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CommonResponse>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResult<CommonResponse> result) {
                        // On success the draft is stored locally, the dialog is closed with the
                        // new image, the top image and header are redrawn, and grade info is
                        // reloaded.
                        if (result.isSuccessCode()) {
                            ToastUtils.showDeduped(mActivity, "更换成功~");
                            if (mGrade != null) {
                                mGrade.bgImageDraft = bgImage;
                            }

                            if (dialogReplaceBackgroundUtils != null) {
                                dialogReplaceBackgroundUtils.dismissDialog(bgImage);
                            }

                            // GlideUtils.selectByStatus chooses between the live background and
                            // the draft using the admin flag and modifyStatus.
                            final String imageUrl = GlideUtils.selectByStatus(mGrade.isAdmin(), mGrade.bgImage
                                    , mGrade.bgImageDraft,
                                    mGrade.modifyStatus);
                            GlideUtils.loadHeaderImage(mIvTopImage, imageUrl, 0);
                            mFeedHeadInfoView.setBaImage(mGrade);
                            getGradeInfo();
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mActivity, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mActivity, "获取失败，请重试~");
                            }

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {
                        ToastUtils.showDeduped(mActivity, e.getLocalizedMessage());

                    }
                })
        );
    }

    /**
     * Tags this page's statistics with biz type GRADE, the current grade id as text and the spm
     * value b1grade.
     */
    @Override
    public TrackingParams initStatistics() {
        return new BizStatisticsBuilder(this)
                .setBizType("GRADE")
                .setBizId(mBizId+"")
                .setSpm("b1grade");
    }
}
