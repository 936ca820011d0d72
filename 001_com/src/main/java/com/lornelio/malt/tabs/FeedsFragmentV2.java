package com.lornelio.malt.tabs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.dalong.dialoglib.BottomDialog;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.R;
import com.lornelio.malt.api.AttentionTabBgMO;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.FeedBoxMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.InteractionStatisticsResp;
import com.lornelio.malt.api.model.statistics.AdStatInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.databinding.ItemHeadFeedBinding;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.db.dao.FeedDao;
import com.lornelio.malt.feeds.vh.BaseFeedViewHolder;
import com.lornelio.malt.medias.FeedVideoControllerView;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.tabs.views.PaddingTopMaterialHeader;
import com.lornelio.malt.ui.feed.FeedReportActivity;
import com.lornelio.malt.ui.feed.FeedStatisticsActivity;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.utils.HomeTabLoader;
import com.lornelio.malt.widgets.FeedSecondTabView;
import com.lornelio.malt.widgets.FeedSmallVoiceControllerView;
import com.lornelio.malt.widgets.FeedToLiveListView;
import com.lornelio.malt.widgets.FeedTopicListView;
import com.lornelio.malt.widgets.FeedVoiceControllerView;
import com.lornelio.malt.widgets.HomeWorkListView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.utils.ScrollTopImageHelper;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;

/**
 * Feed list fragment. The "attention" tab also gets a scrolling top image, a header block and a
 * padded refresh header. Other tabs use a plain list.
 */
public class FeedsFragmentV2 extends BaseEnjoyListFragment<BaseViewModel> implements View.OnClickListener,
        OnClickPresenter<BaseViewModel>, FeedsAdapter.OperateCallback, SpmProvider {

    //动态操作
    protected static final int SHARE = 10;
    protected static final int DOWNLOAD = 11;
    protected static final int EDIT = 12;
    protected static final int INFORMATION = 13;
    protected static final int REPORT = 14;
    protected static final int DELETE = 15;
    //动态操作
    protected static final int TOP = 16;
    protected static final int CANCEL_TOP = 17;
    protected static final int MOVE_OUT = 18;
    private static final String TAG = "FeedsFragmentV2";

    protected String mPageType;
    protected BottomDialog2 dialogBottomUtil;
    private AppGlobalConfig mGlobalConfig;
    private int mScreenWidth;
    //无网络时的提示容器
    ViewGroup mNoNetworkViewContainer;
    //空视图容器
    ViewGroup mEmptyViewFeedContainer;


    protected LinearLayout mFlHeaderRoot;

    //第二页签
    protected FeedSecondTabView mViewSecondTab;
    protected FeedTopicListView mViewTopicList;
    private View mViewTopicTop;

    protected View mPublishSubstituteView;
    //背景
    private ImageView mAttentionIvTopImage;
    protected MultipleTypeDisplayView mMvAttentionBg;
    public String recordTimeFilter;
    public String createTimeFilter;
    private HomeWorkListView mViewWorkList;
    protected FeedToLiveListView mLiveListLayout;
    private boolean mIsShowAttentionBg;
    BottomDialog mBottomDialog;
    protected Banner mTopBanner;
    private EditText mEditText;
    private TextView mButton;
    protected boolean unCancelRegisterEvent;

    private long mBabyId;
    private int distance;
    private boolean isFirstOtherType;
    private boolean isFirstOwnerType;
    private int mCurrentAttentionPosition;
    private FeedInfoViewModel mCurrentAttentionVm;
    protected FeedInfoViewModel mCurrentOperateModel;
    private InteractionStatisticsResp mInteractionStatisticsResp;
    protected String mLastFeedId;
    protected LinearLayoutManager mLayoutManager;
    protected LoadDataCompleteCallback mLoadDataCompleteCallBack;

    // 底部更多操作弹窗的点击处理
    private final BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {
        @Override
        public void onClick(int which) {
            // With no current model or a null feedInfo, the click is ignored and the dialog stays
            // open, because dismiss is inside this check.
            if (mCurrentOperateModel != null && mCurrentOperateModel.feedInfo != null) {
                FeedInfo feedInfo = mCurrentOperateModel.feedInfo;
                switch (which) {
                    case SHARE:
                        shareFeed(mCurrentOperateModel);
                        break;
                    case DOWNLOAD:
                        downloadFeedMedia(mCurrentOperateModel);
                        break;
                    case EDIT:
                        // The first matching feed type wins. The order of these checks decides
                        // which editor opens for a feed that matches more than one type.
                        if (feedInfo.isNormalFeed()) {
                            feedEdit(mCurrentOperateModel);
                        } else if (feedInfo.isPunchFeed()) {
                            punchEdit(mCurrentOperateModel);
                        } else if (feedInfo.isArticleFeed()) {
                            RouteUtils.openUrl(getContext(),
                                    ApiUrls.buildFeedUrl(mCurrentOperateModel.feedInfo.feedId, "EDIT"));
                        } else if (!AppSdk.isLiteApp() && feedInfo.isRecipesFeed()) {
                            recipesEdit(mCurrentOperateModel);
                        } else if (feedInfo.isLinkFeed()) {
                            linkEdit(mCurrentOperateModel);
                        }
                        break;
                    case INFORMATION:
                        // Topic feeds take their stat type from the topic info. Feed types not
                        // listed here open no statistics screen.
                        if (feedInfo.isVideoFeed() || feedInfo.isVoiceFeed()) {
                            FeedStatisticsActivity.Companion.start(getActivity(), feedInfo.feedId, feedInfo.getStatType());
                        } else if (feedInfo.isTopicFeed()) {
                            FeedStatisticsActivity.Companion.start(getActivity(), feedInfo.feedId,
                                    feedInfo.getTopicInfo().getStatType());
                        } else if (feedInfo.isImageFeed()) {
                            FeedStatisticsActivity.Companion.start(getActivity(), feedInfo.feedId, feedInfo.getStatType());
                        }
                        break;
                    case REPORT:
                        // Reporting is allowed only for feeds the user does not own. For dooluu
                        // feeds the current user must also not be listed in dooluu. Otherwise a
                        // toast is shown instead.
                        if (!feedInfo.owner && (!feedInfo.isDooluuFeed() || feedInfo.dooluu == null
                                || !feedInfo.dooluu.containsUser(AndroidApp.getUserInfo().getUserId()))) {
                            FeedReportActivity.Companion.start(getActivity(), "FEED", feedInfo.feedId);
                        } else {
                            ToastUtils.show(getActivity(), "\u4e0d\u80fd\u4e3e\u62a5\u81ea\u5df1\u7684\u52a8\u6001");
                        }
                        break;
                    case DELETE:
                        feedDelete(mCurrentOperateModel);
                        break;
                    default:
                        break;
                }
                // The dialog closes after every handled code, including unknown ones.
                dialogBottomUtil.dismiss();
            }
        }
    };

    public void onHomeTabOk() {
        AppSdk.setHomeTabOk(true);
    }

    public void onUpdateEmptyView() {
        if (mEmptyView != null)
            mEmptyView.setVisibility(View.VISIBLE);
    }


    /**
     * When there is a red dot, a full pull-refresh runs. Otherwise media playback is resumed in
     * the current list.
     */
    public void onRefreshFeedData() {
        if (AppSdk.hasAttentionRedDot()) {
            mRefreshLayout.autoRefresh();
        } else {
            tryPlayMedia(mRecyclerView, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Load-more below passes a literal 20. Changing this value alone does not change the
        // load-more page size.
        mPageSize = 20;
        // The "babyId" argument must be present as a Long, or the unboxing throws.
        mBabyId = (Long) getArgumentByKey("babyId");
        return inflater.inflate(R.layout.frg_feeds_v2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mActivity != null) {
            mScreenWidth = DensityUtils.screenWidth;
        }
        mGlobalConfig = ApiApplication.getAppGlobalConfig();
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // getFeedTabStr() must not return null here. The attention header is padded down 280dp so
        // the spinner shows below that tab's top area.
        if (getFeedTabStr().equals("attention")) {
            PaddingTopMaterialHeader header = new PaddingTopMaterialHeader(mActivity);
            header.setPaddingTop(ScreenUtils2.dp2px(mActivity, 280));
            header.setColorSchemeResources(R.color.c_malt_brand_link);
            mRefreshLayout.setRefreshHeader(header);
        } else {
            MaterialHeader header = new MaterialHeader(mActivity);
            header.setColorSchemeResources(R.color.c_malt_brand_link);
            mRefreshLayout.setRefreshHeader(header);
        }
        dialogBottomUtil = new BottomDialog2(getActivity());
        dialogBottomUtil.setOnItemClickListener(moreClickListener);
        initLoadingView((LinearLayout) view.findViewById(com.lornelio.record.R.id.ll_loading));
        initList(view);
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                FeedsFragmentV2.this.onRefresh();
                // Pull-refresh on the attention tab also loads the home tabs while they are not
                // yet shown.
                if (TextUtils.equals(getFeedTabStr(), "attention") && !AppSdk.hasShowTab()) {
                    HomeTabLoader.loadHomeTabs();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the last loaded one.
                FeedsFragmentV2.this.onLoadMore(mCurPageNum + 1, 20);
            }
        });
        onLoadLocal();
        onInitEmptyView(view);

        // The key must match onSaveInstanceState. Only a positive offset is restored, and only
        // tabs that created the helper have one.
        if (savedInstanceState != null) {
            int offset = savedInstanceState.getInt("top_image_scroll_y", 0);
            if (offset > 0 && mTopImageUtils != null) {
                mTopImageUtils.setScrollOffset(offset);
            }
        }
        Logger2.info(TAG, "onViewCreated");
        mSpmValue = "b1attention";
    }

    @Override
    public void onUserVisible(boolean visible) {
        super.onUserVisible(visible);
        Logger2.debug("duanwujie", "feeds---->onUserVisible=" + visible);
        if (visible) {
            // Re-registered for tracking each time the fragment becomes visible.
            int[] ids = {com.lornelio.record.R.id.recycler_view};
            Log.e("addLayoutIds", "feeds=" + ids[0]);
            TrackDataManager.getInstance().addLayoutIds(ids);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The helper exists only on the attention tab, so other tabs save nothing.
        if (mTopImageUtils != null)
            outState.putInt("top_image_scroll_y", mTopImageUtils.scrollOffset);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onVisibleFragment() {
        // The loading view is shown before the reload, and onInvisibleFragment hides it again.
        showLoading();
        Logger2.info(TAG, "onVisibleFragment");
        reLoadData();
        if (Logger2.isDebug()) Logger2.debug(TAG, "onVisibleFragment()");
    }

    public interface LoadDataCompleteCallback {
        void onLoadFinished();

        void onLoadComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume");
    }

    @Override
    public void onPause() {
        Logger2.info(TAG, "onPause");
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.info(TAG, "onDestroy");
        EventBus.getDefault().b();
        EventBus.getDefault().c(this);
        // Clears pending callbacks so none run after the fragment is destroyed.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }


    protected void refreshBannerData() {
        // The banner is built only when the fragment is registered and showBar equals 4. The
        // background height is set before the banner gets 16 as its padding.
        if (isRegistered && FeedBarData.INSTANCE.showBar.get() == 4) {
            setAttentionBgHeight();
            MyBindingAdapter.initBannerPadded(mTopBanner, FeedBarData.INSTANCE.getAttentionBanners(), 16);
        }
    }

    @Override
    public void onInvisibleFragment() {
        disLoading();
        Logger2.info(TAG, "onInvisibleFragment");
        if (Logger2.isDebug()) Logger2.debug(TAG, "onPauseMedia()");
    }

    @Override
    public void onInitEmptyView(View view) {
        view.findViewById(R.id.tv_empty_action_btn).setVisibility(View.GONE);
        mEmptyView = view.findViewById(R.id.feed_empty_container);
        TextView emptyView = (TextView) view.findViewById(R.id.tv_empty_tips);
        emptyView.setText(R.string.empty_tip_for_home);
    }

    private AttentionTabBgMO attentionTabBg;
    /**
     * These collections record what was visible last and which feed IDs already reported exposure,
     * so an item is not reported twice.
     */
    private List<FeedBoxMO> mLastVisibleBox = new ArrayList<>();
    private HashMap<String, AdStatInfo> mLastVisibleIds = new HashMap<>();
    // 该ID下的曝光数据已经上报
    private Set<String> mFeedExposureIds = new HashSet<>();

    private List<AdStatInfo> mLastFeedIds = new ArrayList<>();
    private BaseFeedViewHolder mLastFeedViewHolder = null;
    /**
     * Weak references so the fragment does not keep the current media views alive after they are
     * recycled.
     */
    WeakReference<FeedVideoControllerView> mVideoView = new WeakReference<>(null);
    WeakReference<com.ms.banner.Banner> mImageListView = new WeakReference<>(null);
    WeakReference<FeedVoiceControllerView> mFeedVoiceControllerView = new WeakReference<>(null);
    WeakReference<FeedSmallVoiceControllerView> mFeedSmallVoiceControllerView = new WeakReference<>(null);
    public String mOrder;

    private boolean mIsGradeCircle;

    private boolean isQueryToDoListInit = true;

    private View mMInteractionAreaHeder;


    protected String mEmptyTxt;
    private boolean mIsInit = true;

    private boolean mIsReply = false;

    /**
     * Stored for initList, which copies it into the adapter's query info. If the adapter already
     * exists, it is updated directly as well.
     */
    public void setIsGradeCircle(boolean isGradeCircle) {
        mIsGradeCircle = isGradeCircle;
        if (mAdapter instanceof FeedsAdapter)
            ((FeedsAdapter) mAdapter).setIsGradeCircle(isGradeCircle);
    }

    protected DividerItemDecoration2 mItemDecoration;

    public void initList(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(com.lornelio.record.R.id.recycler_view);
        if (getFeedTabStr().equals("attention")) {
            mAttentionIvTopImage = (ImageView) view.findViewById(R.id.iv_top_image);

            mTopImageUtils = new ScrollTopImageHelper();
            mTopImageUtils.attach(mActivity, mAttentionIvTopImage, mRecyclerView);
            mAttentionIvTopImage.setBackgroundResource(R.color.white);
        }
        // Assumes the factory returns a LinearLayoutManager, or the cast throws.
        mLayoutManager = (LinearLayoutManager) LayoutManagerFactory.getInstance().create(getActivity());
        // The official_account tab uses a divider with a 24 margin. All other tabs use the feed
        // divider.
        if (TextUtils.equals(getFeedTabStr(), "official_account")) {//服务号分割线
            mItemDecoration = new DividerItemDecoration2(getActivity(), R.drawable.rv_item_divider_margin_24, false, false);
        } else {
            mItemDecoration = new DividerItemDecoration2(getActivity(), R.drawable.rv_item_feed_divider, false, false);
        }
        TrackDataManager.getInstance().addLayoutId(com.lornelio.record.R.id.recycler_view);

        TrackDataManager.registerExposureView((SmartRefreshLayout) mRefreshLayout,
                ActivityAndFragmentStatistics.getFragmentPageKey(this));
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setLayoutManager(mLayoutManager);
        /**初始化adapter*/
        FeedQueryInfo info = new FeedQueryInfo();
        info.mOpenFeedFrom = "open_feed_from_home";
        info.mFeedTab = getFeedTabStr();
        info.mFeedOwnerId = "" + getFeedOwnerId();
        info.mFeedOwnerType = getFeedOwnerType();
        info.isGradeCircle = mIsGradeCircle;

        mAdapter = new FeedsAdapter(info, this);
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore((Context) getActivity()));
        ((FeedsAdapter) mAdapter).setOperateCallBack(this);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnClickPresenter(this);
        addRecyclerViewScrollListener();

        // Only the attention tab gets the header block, so its views stay null on other tabs.
        if (getFeedTabStr().equals("attention")) {
            ItemHeadFeedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_head_feed, null, false);
            binding.setFeedBar(FeedBarData.INSTANCE);
            binding.setClickListener(this);
            mMInteractionAreaHeder = binding.getRoot();
            mViewSecondTab = (FeedSecondTabView) mMInteractionAreaHeder.findViewById(R.id.view_second_tab);
            mViewSecondTab.setTag(TrackDataManager.TAG_STAT_KEY, "exp");
            mViewTopicList = (FeedTopicListView) mMInteractionAreaHeder.findViewById(R.id.view_topic_list);
            mViewTopicTop = mMInteractionAreaHeder.findViewById(R.id.view_topic_top);
            mMvAttentionBg = (MultipleTypeDisplayView) mMInteractionAreaHeder.findViewById(R.id.mv_attention_bg);
            mFlHeaderRoot = (LinearLayout) mMInteractionAreaHeder.findViewById(R.id.fl_header_root);
            mViewWorkList = (HomeWorkListView) mMInteractionAreaHeder.findViewById(R.id.view_work_list);
            mLiveListLayout = (FeedToLiveListView) mMInteractionAreaHeder.findViewById(R.id.live_list_layout);
            mPublishSubstituteView = mMInteractionAreaHeder.findViewById(R.id.view_publish_substitute);

            View headerTopView = mMInteractionAreaHeder.findViewById(R.id.header_view_top);
            // This repeats the outer check and is always true here.
            if (getFeedTabStr().equals("attention")) {
                int statusBarHeight = ScreenUtils2.getStatusBarHeight(mActivity);
                headerTopView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = headerTopView.getLayoutParams();
                //设置顶部占位的View的高度：状态栏的高度+88dp
                lp.height = statusBarHeight + DensityUtils.dp2px(mActivity, 88.0F);
                headerTopView.setLayoutParams(lp);
            }

            mTopBanner = binding.feedTopBanner;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTopBanner.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(mActivity, 8.0F);
            layoutParams.bottomMargin = DensityUtils.dp2px(mActivity, 12.0F);

            // Tells exposure tracking which child list inside the header to watch.
            mMInteractionAreaHeder.setTag(TrackDataManager.TAG_CHILD_LIST_ID, R.id.ll_head_root);
            // The header must be added before exposure registration so the tracked view is already
            // in the list.
            mAdapter.addHeaderView(mMInteractionAreaHeder);

            //头部区域进行曝光
            TrackDataManager.registerExposureView(mMInteractionAreaHeder, ActivityAndFragmentStatistics.getFragmentPageKey(this));
        }
    }


    /**
     * The row is matched by localId, or by feedId when that is not empty. Only the first match is
     * replaced. The banner is refreshed even when the feed is not found in the database.
     */
    public void onRefresh(long localId, String feedId) {
        FeedInfo feedInfo = FeedDao.queryFeed(localId, feedId);
        if (feedInfo != null) {
            boolean isNeedRefresh = false;
            List<BaseViewModel> models = mAdapter.getList();
            for (BaseViewModel model : models) {
                if (!(model instanceof FeedInfoViewModel))
                    continue;
                if (((FeedInfoViewModel) model).feedInfo.localId == localId
                        || (!TextUtils.isEmpty(feedId) && feedId.equals(((FeedInfoViewModel) model).feedInfo.feedId))) {

                    ((FeedInfoViewModel) model).feedInfo = feedInfo;
                    isNeedRefresh = true;
                    break;
                }
            }

            if (isNeedRefresh) {
                // Redraws the whole list, not only the changed row.
                mAdapter.notifyDataSetChanged();
            }
        }
        refreshBannerData();
    }

    /**
     * -1 means no position has been chosen yet.
     */
    protected int mCurPosition = -1;

    @Override
    public void reLoadData() {
        superReLoadData();
    }

    private Handler mHandler;


    private ScrollTopImageHelper mTopImageUtils;
}
