/*
 * Shows a two-column staggered feed under a collapsible header that holds a hot-tag row, a banner,
 * recommended entry tabs, a rolling topic list and a scaled background image. reLoadData starts
 * the header requests and the first feed page at once, and each header callback recomputes the
 * background height, so the result does not depend on which request finishes first. getFeeds pages
 * with mLastFeedId as a cursor, and isClearData decides whether a response replaces the list or
 * appends to it. Feeds published locally arrive by DoluFeedPublishEvent, are kept in localInfoList
 * and placed at the head on a full reload; FeedBarEvent upload progress later swaps in the
 * finished feed. An ExposureTracker reports which feed items were shown and for how long.
 */
package com.lornelio.malt.ui.teachercircle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.AttentionTabBgMO;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.MaltApiService;
import com.lornelio.malt.api.service.MomentsApi;
import com.lornelio.malt.api.service.WorkbenchService;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ContentLabelCategoryMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.HomeRecommendBMo;
import com.lornelio.malt.api.model.HomeRecommendMo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.TagAndTopicMo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.model.workbench.TaskImportantMO;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.events.DoluFeedPublishEvent;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.LikeEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.tabs.FeedTabAct2;
import com.lornelio.malt.tabs.comment.WaterFallsFeedHelper;
import com.lornelio.malt.tabs.adapter.WaterFallsAdapter;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.teachercircle.adapter.TeacherCircleTagAdapter;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.ExposureTracker;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.widgets.FeedSecondTabView;
import com.lornelio.malt.widgets.FeedTopicListView;
import com.lornelio.malt.widgets.HomeWorkListView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.solnorio.android.vm.BaseViewModel;
import com.solnorio.android.vm.BaseWaterViewModel;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.appbar.AppBarLayout;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SpmProvider by returning a fixed page key from getSpm, and drives its list through
 * the base list fragment's mAdapter, mRecyclerView and mRefreshLayout fields.
 */
public class HomeRecommend4BFragment extends BaseEnjoyListFragment<BaseViewModel> implements SpmProvider {

  /**
   * While true, the next feed response replaces everything: getFeeds sends pullDown true, the
   * response clears mArrayMap and the adapter, prepends localInfoList and replaces the feed cache.
   * Set to false after each successful response, so later pages append.
   */
  private boolean isClearData = true;
  /**
   * Maps feedId to every server feed shown since the last full reload, so a feed returned again on
   * a later page is dropped instead of shown twice.
   */
  private ArrayMap<String, FeedInfo> mArrayMap = new ArrayMap<>();
  /**
   * Screen width in pixels, used by setAttentionBgHeight to scale the background image to full
   * width.
   */
  private int mScreenWidth;
  private ExposureTracker mExposureHelper;
  protected View mLiveSubstituteView;
  private ImageView mIvTopImage;
  private Banner mTopBanner;
  private FeedSecondTabView mViewSecondTab;
  private FeedTopicListView mViewTopicList;
  private View mViewTopicTop;
  private AppBarLayout appBarLayout;
  private LinearLayout mFlHeaderRoot;
  private MultipleTypeDisplayView mMvAttentionBg;
  private HomeWorkListView mViewWorkList;
  private AttentionTabBgMO attentionTabBg;
  private BottomDialog2 dialogBottomUtil;
  private boolean appbarShow = true;
  /**
   * Running sum of app bar offsets, kept while it stays within ±10dp and reset to 0 once it leaves
   * that band.
   */
  private int distance;
  private RecyclerView mRvTag;
  private TeacherCircleTagAdapter mTagAdapter;
  /**
   * Feeds published from this device, newest first; they are placed at the head of the list on
   * each full reload until a pull-to-refresh clears them.
   */
  private List<FeedInfo> localInfoList = new ArrayList<>();
  /**
   * Pull-to-refresh sets this to true so the next response drops local feeds; a publish event sets
   * it to false so the new feed survives the reload it starts.
   */
  private boolean clearLocalInfoList = true;

  /**
   * Shared with mTagAdapter, so getHotTags refills this list in place and then notifies the
   * adapter.
   */
  private List<ContentLabelCategoryMO.ContentLabelMO> tagList = new ArrayList<>();

  private View mEmptyView;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fra_home_recomment_b, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mRecyclerView = view.findViewById(com.lornelio.ttslecast.R.id.rv);
    mRefreshLayout = view.findViewById(R.id.refreshLayout);
    mPublishSubstituteView = view.findViewById(R.id.view_publish_substitute);
    mLiveSubstituteView = view.findViewById(R.id.view_live_substitute);
    appBarLayout = view.findViewById(R.id.appBar);
    mEmptyView = view.findViewById(R.id.empty_view);
    // Allows load-more to fire even when the first page does not fill the screen, so a short first
    // page can still be followed by more.
    mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    initLoadingView(view.findViewById(com.lornelio.record.R.id.ll_loading));
    if (mRefreshLayout != null) {
      mRefreshLayout.setEnableAutoLoadMore(true);
      mRefreshLayout.setEnableNestedScroll(true);
      mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
          // Marks the local feeds for removal before the refresh, so a manual pull shows only
          // server data.
          clearLocalInfoList = true;
          HomeRecommend4BFragment.this.onRefresh();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
          // The page number passed here is not used by loadMoreData in this class; paging follows
          // mLastFeedId, and getFeeds asks for 20 items.
          HomeRecommend4BFragment.this.onLoadMore(mCurPageNum + 1, 10);
        }
      });
    }

    onInitEmptyView(view);
    // The guard stops a second registration when the view is created again for the same fragment;
    // onDestroy does the matching unregister.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    mIvTopImage = view.findViewById(R.id.iv_top_image);
    int statusBarHeight = ScreenUtils2.getStatusBarHeight(mActivity);
    mScreenWidth = getResources().getDisplayMetrics().widthPixels;
    ViewGroup.LayoutParams layoutParams = mIvTopImage.getLayoutParams();
    // Header image height is 96dp plus the status bar, e.g. 288px at density 3 plus a 72px status
    // bar gives 360px.
    layoutParams.height = ScreenUtils2.dp2px(mActivity, 96) + statusBarHeight;
    mIvTopImage.setLayoutParams(layoutParams);
    mIvTopImage.setBackgroundResource(R.color.white);
    mTopBanner = view.findViewById(R.id.feed_top_banner);
    mViewSecondTab = view.findViewById(R.id.view_second_tab);
    mViewTopicList = view.findViewById(R.id.view_topic_list);
    mViewTopicTop = view.findViewById(R.id.view_topic_top);
    mMvAttentionBg = view.findViewById(R.id.mv_attention_bg);
    mFlHeaderRoot = view.findViewById(R.id.fl_header_root);
    mViewWorkList = view.findViewById(R.id.view_work_list);
    mRvTag = view.findViewById(R.id.rv_tag);
    mTagAdapter = new TeacherCircleTagAdapter(getContext(), R.layout.item_teacher_circle_tag, tagList);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    mRvTag.setLayoutManager(linearLayoutManager);
    mRvTag.setAdapter(mTagAdapter);

    // Each tag is handled by its kind, checked in this order: a tag opens TeacherCircleTagActivity
    // with the item under the key "tag", a topic opens topic detail by id, a punch opens the punch
    // page by id, and any other item does nothing.
    mTagAdapter.setOnItemClickListener((adapter, view1, position) -> {
      if (tagList.get(position).isTag()) {
        Intent mIntent = new Intent(getContext(), TeacherCircleTagActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("tag", tagList.get(position));
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
      } else if (tagList.get(position).isTopic()) {
        RouteNavigator.openTopicDetail(getContext(), tagList.get(position).getId());
      } else if (tagList.get(position).isPunch()) {
        RouteNavigator.openTopicPunch(getContext(), tagList.get(position).getId());
      }
    });

  }

  @Override
  public void onVisibleFragment() {
    // initRvData must run before reLoadData, because getFeeds uses the adapter and
    // mWaterFallsPresenter that it creates.
    initRvData();
    showLoading();
    reLoadData();
  }

  @Override
  public void onRetryLoad() {

  }

  @Override
  public void reLoadData() {
    // An empty cursor makes the first request start from the newest feeds.
    mLastFeedId = "";
    Logger2.log("feedinfo", "reLoadData");
    isClearData = true;
    // These requests are all issued at once; each one updates only its own header section, and
    // getFeeds fills the list.
    getHotTags();
    getFeeds();
    getRecommendData(true);
    getRecommendBanner();
    getAttentionBg();
  }

  @Override
  public void loadMoreData(int page) {
    // Uses the cursor and isClearData left by the previous successful response, so it asks for the
    // page after mLastFeedId.
    getFeeds();
  }

  public void scrollToTop() {
    // Scrolls the list to its first item and puts the app bar back to offset 0, i.e. fully
    // expanded; any exception while doing so is ignored.
    try {
      mRecyclerView.scrollToPosition(0);
      CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
      if (behavior instanceof AppBarLayout.Behavior) {
        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
        int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
        if (topAndBottomOffset != 0) {
          appBarLayoutBehavior.setTopAndBottomOffset(0);
        }
      }
    } catch (Exception exception) {

    }
  }

  /**
   * Builds a new adapter, layout manager, scroll and offset listeners and feed helper each time
   * the fragment becomes visible.
   */
  private void initRvData() {
    mAdapter = new WaterFallsAdapter(getContext());
    ((WaterFallsAdapter) mAdapter).setFromType(WaterFallsAdapter.FORM_TYPE_TEACHER_CIRCLE);
    mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    // GAP_HANDLING_NONE keeps items in their columns instead of moving them to close gaps, so
    // items do not jump while scrolling.
    mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 当屏幕停止滚动，加载图片
          Fresco.getImagePipeline().resume();
        } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) { // 惯性滑动时，暂停加载图片
          Fresco.getImagePipeline().pause();
        }
      }
    });
    mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
    mExposureHelper = new ExposureTracker(mRecyclerView, mAdapter, mRefreshLayout);
    // Only BaseWaterViewModel items are reported, with their feedId, the time since saveTime and a
    // JSON of the exposure index and the teacher-circle organization code; other item types are
    // skipped.
    mExposureHelper.setListener(model -> {
      if (model instanceof BaseWaterViewModel) {
        BaseWaterViewModel viewModel = (BaseWaterViewModel) model;
        String extJson = GsonUtils.toJson(
            new FeedExtInfo(model.exposureIndex, OrganizationTypeTypeEnum.TEACHER_CIRLCE.code));
        AppSdk.reportNewFeedExposure(viewModel.getFeedInfo().feedId, "",
            System.currentTimeMillis() - model.saveTime, extJson);
      }
    });
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        // Fraction of the header already collapsed, e.g. offset -150 with a range of 300 gives 0.5
        // and alpha 0.5, while -200 gives about 0.67 and full opacity; at offset 0 the image is
        // visible but fully transparent.
        float fraction = Math.abs(((float) verticalOffset) / appBarLayout.getTotalScrollRange());
        if (fraction > 0.5) {
          mIvTopImage.setVisibility(View.VISIBLE);
          mIvTopImage.setAlpha(1f);
        } else if (fraction <= 0.5) {
          mIvTopImage.setVisibility(View.VISIBLE);
          mIvTopImage.setAlpha(fraction);
        } else {
          mIvTopImage.setVisibility(View.INVISIBLE);
          mIvTopImage.setAlpha(1f);
        }
        //设置滑动冲突的最初差值
        if (distance < DensityUtils.dp2px(getContext(), 10.0F) && distance > -DensityUtils.dp2px(getContext(),
            10.0F)) {
          distance = distance + verticalOffset;
        } else {
          distance = 0;
        }

      }
    });

    // getFeeds hands each page to this helper, which adds the items to the same adapter.
    mWaterFallsPresenter = new WaterFallsFeedHelper(getActivity(),
        (WaterFallsAdapter) mAdapter);

    // A rebuilt list starts with the header fully expanded, even if the app bar was collapsed
    // before.
    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
    if (behavior instanceof AppBarLayout.Behavior) {
      AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
      int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
      if (topAndBottomOffset != 0) {
        appBarLayoutBehavior.setTopAndBottomOffset(0);
        appBarLayout.setExpanded(true, true);
      }
    }
  }

  /**
   * Hides the placeholder when height is 0 or less; otherwise shows it and sets new layout params
   * only when the height actually changes, avoiding a needless layout pass.
   */
  public void refreshLiveSubstituteView(int height) {
    if (mLiveSubstituteView != null) {
      if (height <= 0) {
        mLiveSubstituteView.setVisibility(View.GONE);
      } else {
        mLiveSubstituteView.setVisibility(View.VISIBLE);
        if (mLiveSubstituteView.getHeight() != height) {
          ViewGroup.LayoutParams lp = mLiveSubstituteView.getLayoutParams();
          lp.height = height;
          mLiveSubstituteView.setLayoutParams(lp);
        }
      }
    }
  }

  /**
   * Replaces tagList only when the server returns at least one tag; an empty, unsuccessful or
   * failed response keeps the tags already shown, and the row is visible exactly when tagList is
   * non-empty.
   */
  private void getHotTags() {
    onLifecycle(RetrofitClient.getInstance().create(MomentsApi.class)
        .getHotTags()
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new ResponseCallback<CommonResult<TagAndTopicMo>>() {
          @Override
          public void onSuccess(CommonResult<TagAndTopicMo> result) {
            if (result.success && result.model != null) {
              TagAndTopicMo model = result.model;
              if (model.getHotTags() != null && model.getHotTags().size() > 0) {
                mRvTag.setVisibility(View.VISIBLE);
                tagList.clear();
                tagList.addAll(model.getHotTags());
                mTagAdapter.notifyDataSetChanged();
              }
            }

            if (tagList.size() > 0) {
              mRvTag.setVisibility(View.VISIBLE);
            } else {
              mRvTag.setVisibility(View.GONE);
            }
          }

          @Override
          public void onFailure(Throwable error) {
            if (tagList.size() > 0) {
              mRvTag.setVisibility(View.VISIBLE);
            } else {
              mRvTag.setVisibility(View.GONE);
            }
            // Hides the loading view on failure; on success the loading view is left for getFeeds
            // to hide.
            disLoading();
          }
        }));
  }

  /**
   * Sends an empty request body and shows the work list only when at least one task comes back; on
   * a failed request the list is left as it was.
   */
  private void initImportantTaskList() {
    ArrayMap<String, Object> map = new ArrayMap<>();
    onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class)
        .getImportantTasks(RequestParams.toRequestBody(map))
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new ResponseCallback<CommonResult<List<TaskImportantMO>>>() {
          @Override
          public void onSuccess(CommonResult<List<TaskImportantMO>> result) {
            if (result != null && result.model != null && result.isSuccessCode()
                && result.model.size() > 0) {
              if (mViewWorkList != null) {
                setAttentionBgHeight();
                mViewWorkList.setVisibility(View.VISIBLE);
                mViewWorkList.setDate(result.model);
              }
            } else {
              if (mViewWorkList != null) {
                mViewWorkList.setVisibility(View.GONE);
              }
            }
          }

          @Override
          public void onFailure(Throwable e) {
          }
        }));
  }

  /**
   * Asks for the banners of a fixed location key and binds whatever list comes back, including an
   * empty one, after resizing the background.
   */
  private void getRecommendBanner() {
    Map<String, Object> params = new ArrayMap<>();
    params.put("location", "B_APP_INDEX_RECOMMEND_HEAD");
    onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
        .listBannerByLocation(RequestParams.toRequestBody(params))
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new ResponseCallback<CommonResult<List<MineBannerMO>>>() {
          @Override
          public void onSuccess(CommonResult<List<MineBannerMO>> result) {
            if (result != null && result.isSuccessCode() && result.model != null) {
              setAttentionBgHeight();
              MyBindingAdapter.initBanner(mTopBanner, result.model, 16);
            }
          }

          @Override
          public void onFailure(Throwable e) {
          }
        }));
  }

  /**
   * startRolling is true on a full reload and false from onRegister, so returning to the fragment
   * refreshes the data without starting the topic auto-scroll again.
   */
  private void getRecommendData(boolean startRolling) {
    if (mViewSecondTab == null && mViewTopicList == null) {
      return;
    }

    MaltLocationMo location = H5CacheUtil.getLocation();
    String province = "";
    String city = "";
    // A location counts as known when either coordinate is non-zero; exactly 0,0 sends empty
    // province and city.
    if (location.latitude != 0 || location.longitude != 0) {
      province = location.province;
      city = location.city;
    }

    onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
        .getHomeRecommend(province, city)
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new ResponseCallback<CommonResult<HomeRecommendBMo>>() {
          @Override
          public void onSuccess(CommonResult<HomeRecommendBMo> result) {
            if (result != null && result.success && result.model != null) {
              setAttentionBgHeight();
              if (result.model.enters != null && result.model.enters.size() > 0) {
                mViewSecondTab.setVisibility(View.VISIBLE);
                HomeRecommendMo model = result.model.toHomeRecommend();
                mViewSecondTab.setRootData(model);
                // Posted so the guide is shown after the tab view has laid out its new data; only
                // a FeedTabAct2 host is told, with the activity tab or null.
                mViewSecondTab.post(new Runnable() {
                  @Override
                  public void run() {
                    if (mViewSecondTab.activityTab != null) {
                      if (getActivity() instanceof FeedTabAct2) {
                        ((FeedTabAct2) getActivity()).onShowGuide(mViewSecondTab.activityTab);
                      }
                    } else {
                      if (getActivity() instanceof FeedTabAct2) {
                        ((FeedTabAct2) getActivity()).onShowGuide(null);
                      }
                    }
                  }
                });
              } else {
                mViewSecondTab.setVisibility(View.GONE);
              }
              if (result.model.topics != null && result.model.topics.content != null
                  && result.model.topics.content.size() > 0) {
                mViewTopicList.setVisibility(View.VISIBLE);
                if (mViewTopicTop != null) {
                  mViewTopicTop.setVisibility(View.VISIBLE);
                }
                mViewTopicList.setTopics(result.model.topics, OrganizationTypeTypeEnum.ATTENTION.code);
                if (mViewTopicList != null && startRolling) {
                  // The 500ms delay gives the topic list time to show its items before auto-scroll
                  // starts.
                  mViewTopicList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      mViewTopicList.startAutoScroll();
                    }
                  }, 500);
                }
              } else {
                mViewTopicList.setVisibility(View.GONE);
                if (mViewTopicTop != null) {
                  mViewTopicTop.setVisibility(View.GONE);
                }
              }
            }
          }

          @Override
          public void onFailure(Throwable e) {
            // Only a deduplicated toast is shown; the entry tabs and topic list keep their
            // previous state.
            ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
          }
        }));
  }

  /**
   * Stores the background only when it has a non-empty imageUrl; otherwise attentionTabBg keeps
   * the value from an earlier response.
   */
  private void getAttentionBg() {
    if (mMvAttentionBg == null) {
      return;
    }
    Map<String, Object> params = new ArrayMap<>();
    params.put("needFarmEnergyRedPacketPop", false);
    params.put("locationNo", "B_APP_RECOMMEND_BACKDROP");
    onLifecycle(RetrofitClient.getInstance().create(MaltApiService.class)
        .getAttentionTabBackdrop(RequestBodies.mapBody(params))
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new ResponseCallback<CommonResult<AttentionTabBgMO>>() {

          @Override
          public void onSuccess(CommonResult<AttentionTabBgMO> result) {
            if (result != null && result.success && result.model != null
                && !TextUtils.isEmpty(result.model.imageUrl)) {
              attentionTabBg = result.model;
              mMvAttentionBg.setDataSource(result.model.toSupportImageMo());
              setAttentionBgHeight();
            }
          }

          @Override
          public void onFailure(Throwable error) {

          }
        }));
  }

  /**
   * Posted to the header root so getHeight reads the height after the other header sections have
   * changed visibility. The image is scaled to screen width: a 750x600 image on a 1080px screen
   * gives 864px; with a 700px header the top margin becomes -164, so the bottom edges line up and
   * the top is cut off, while with a 900px header the view takes 900px and margin 0. Without
   * positive image sizes the view is hidden.
   */
  private void setAttentionBgHeight() {
    if (mFlHeaderRoot != null) {
      mFlHeaderRoot.post(new Runnable() {
        @Override
        public void run() {
          if (mMvAttentionBg != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mMvAttentionBg.getLayoutParams();
            if (attentionTabBg != null && attentionTabBg.imageWidth > 0
                && attentionTabBg.imageHeight > 0 && mScreenWidth > 0) {
              int bgHeight = attentionTabBg.imageHeight * mScreenWidth / attentionTabBg.imageWidth;
              if (bgHeight > mFlHeaderRoot.getHeight()) {
                mMvAttentionBg.setVisibility(View.VISIBLE);
                lp.height = bgHeight;
                lp.topMargin = mFlHeaderRoot.getHeight() - bgHeight;
                mMvAttentionBg.setLayoutParams(lp);
              } else {
                mMvAttentionBg.setVisibility(View.VISIBLE);
                lp.height = mFlHeaderRoot.getHeight();
                lp.topMargin = 0;
                mMvAttentionBg.setLayoutParams(lp);
              }
            } else {
              mMvAttentionBg.setVisibility(View.GONE);
            }
          }
        }
      });
    }
  }

  /**
   * Cursor for paging: the feedId of the last item of the last non-empty page, or empty after
   * reLoadData.
   */
  private String mLastFeedId;
  private WaterFallsFeedHelper mWaterFallsPresenter;
  private StaggeredGridLayoutManager mLayoutManager;

  private void getFeeds() {
    Map<String, Object> data = new ArrayMap<>();
    data.put("type", 9);
    data.put("limit", 20);
    // The cursor is sent on every request, and pullDown tells the server whether this is a full
    // reload.
    data.put("feedId", mLastFeedId);

    if (isClearData) {
      data.put("pullDown", true);
    } else {
      data.put("pullDown", false);
    }

    onLifecycle(RetrofitClient.getInstance()
        .create(FeedApi.class)
        .queryFeeds(RequestBodies.mapBody(data))
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
          @Override
          public void onSuccess(CommonResult<FeedListInfo> result) {
            // An unsuccessful response changes no items and leaves isClearData as it was, but
            // still reaches the empty check and ends the refresh.
            if (result.success && result.model != null) {
              // Old items are cleared only when new data arrives, so they stay visible while the
              // request is in flight.
              if (isClearData) {
                mArrayMap.clear();
                mAdapter.clear();
              }

              mEmptyView.setVisibility(View.GONE);
              mRecyclerView.setVisibility(View.VISIBLE);

              List<FeedInfo> modelList = result.model.getFeedList();

              List<FeedInfo> arrayList = new ArrayList<>();
              int listLength = modelList.size();
              for (int i = 0; i < listLength; i++) {
                FeedInfo data = modelList.get(i);

                if (data == null) {
                  continue;
                }

                // Skips feeds already seen since the last clear; because each feed is put before
                // the next is checked, repeats within the same page are dropped too.
                if (mArrayMap.get(data.feedId) == null) {
                  mArrayMap.put(data.feedId, data);
                  arrayList.add(data);
                }
              }

              // Stays false after a publish until the next pull-to-refresh, so reloads started by
              // onVisibleFragment also keep the local feeds.
              if (clearLocalInfoList) {
                localInfoList.clear();
              }

              // Local feeds go at the head only on a full reload and are not added to mArrayMap.
              if (isClearData) {
                arrayList.addAll(0, localInfoList);
              }

              // size counts the prepended local feeds too, so the cursor is the feedId of the last
              // item in arrayList, whichever source it came from.
              int size = arrayList.size();
              mWaterFallsPresenter.addFeedItems(arrayList);
              disLoading();
              if (isClearData) {
                FeedInfoCache.replaceFeeds("FEED_TEACHER_CIRCLE", arrayList);
                // The 100ms delay lets the new items lay out before the first exposure record.
                mRecyclerView.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    if (mExposureHelper != null) {
                      mExposureHelper.recordExposure();
                    }
                  }
                }, 100);
              } else {
                FeedInfoCache.appendFeeds("FEED_TEACHER_CIRCLE", arrayList);
              }

              // An empty page means no more data: a footer item is added and load-more is turned
              // off.
              if (size == 0) {
                onDataUpdateComplete(true);
              } else {
                mLastFeedId = arrayList.get(size - 1).feedId;
                onDataUpdateComplete(false);
              }

              // From here on getFeeds appends until reLoadData or a publish event sets it back to
              // true.
              isClearData = false;
            }

            // Runs for successful and unsuccessful responses alike, so an empty adapter always
            // shows the empty view.
            if (mAdapter.getList().size() == 0) {
              mEmptyView.setVisibility(View.VISIBLE);
              mRecyclerView.setVisibility(View.GONE);
            }
            onRefreshComplete();
          }

          @Override
          public void onFailure(Throwable error) {
            // A failed reload clears the list and shows the empty view; a failed load-more keeps
            // the items already shown.
            if (isClearData) {
              mAdapter.clear();
              mEmptyView.setVisibility(View.VISIBLE);
              mRecyclerView.setVisibility(View.GONE);
              onDataUpdateComplete(true);
            }
            disLoading();
            onRefreshComplete();
          }
        }));

  }

  /**
   * With an empty list, load-more is turned off and no footer is added; with items, noMore appends
   * a FooterViewModel and turns load-more off, and otherwise load-more is turned on. The footer is
   * added only when mRefreshLayout exists.
   */
  public void onDataUpdateComplete(boolean noMore) {
    if (mAdapter == null) {
      return;
    }
    if (mAdapter.getList().size() == 0) {
      if (mRefreshLayout != null) {
        mRefreshLayout.setEnableLoadMore(false);
      }
    } else {
      if (noMore) {
        if (mRefreshLayout != null) {
          mAdapter.add(new FooterViewModel(), false);
          mAdapter.notifyItemInserted(mAdapter.getList().size() - 1);
          mRefreshLayout.setEnableLoadMore(false);
        }
      } else {
        if (mRefreshLayout != null) {
          mRefreshLayout.setEnableLoadMore(true);
        }
      }
    }
  }

  @Override
  public String getFragmentTag() {
    return "HomeRecommend4BFragment";
  }

  @Override
  public void onRefreshComplete() {
    // Both refresh and load-more are finished with a 100ms delay, and mIsLoading is cleared for
    // the next request.
    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh(100);
      mRefreshLayout.finishLoadMore(100);
    }
    mIsLoading = false;
  }

  private View mPublishSubstituteView;

  @Override
  public void onRegister() {
    super.onRegister();
    if (getActivity() instanceof FeedTabAct || getActivity() instanceof FeedTabAct2) {
      if (mPublishSubstituteView != null) {
        if (FeedBarData.INSTANCE.showBar.get() == 1) {
          mPublishSubstituteView.setVisibility(View.VISIBLE);
        } else {
          mPublishSubstituteView.setVisibility(View.GONE);
        }
      }
    }

    getRecommendData(false);

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
      }
    }, 200);

    if (mExposureHelper != null) {
      mExposureHelper.refreshExposureTime();
    }

    if (mTopBanner != null && mTopBanner.getVisibility() == View.VISIBLE) {
      mTopBanner.startAutoPlay();
    }
  }

  @Override
  public void onUnregister() {
    super.onUnregister();
    if (mExposureHelper != null) {
      mExposureHelper.reportAllExposure();
    }

    if (mTopBanner != null && mTopBanner.getVisibility() == View.VISIBLE) {
      mTopBanner.stopAutoPlay();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LikeEvent event) {
    Logger2.log("onMessageEvent", "duoluu-trends-event");
    if (mAdapter != null) {
      ((WaterFallsAdapter) mAdapter).updateRefreshSomeItem(event.mFeedInfo);
    }
  }

  /**
   * Sticky, so a publish posted before this fragment registered is still delivered; the sticky
   * event is removed afterwards for any type, so it is handled only once. For this circle, the
   * local feed goes to the head and a full reload keeps it; without an adapter the reload comes
   * later from onVisibleFragment.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onMessageEvent(DoluFeedPublishEvent event) {
    if (TextUtils.equals(event.type, "TYPE_TEACHER_CIRCLE")) {
      FeedInfo feedInfo = FeedInfoDao.findFeed(event.feedLocalId, "");
      localInfoList.add(0, feedInfo);
      isClearData = true;
      clearLocalInfoList = false;
      if (mAdapter != null) {
        getFeeds();
      }
    }
    EventBus.getDefault().removeStickyEvent(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(FeedBarEvent event) {
    if (event.eventType == 1 && event.localId > 0) {
      onUpdateUpload(event.localId, event.feedId);
    }
    if (getActivity() instanceof FeedTabAct || getActivity() instanceof FeedTabAct2) {
      if (event.eventType == 1) {
        if (event.progress < 100) {
          if (mPublishSubstituteView != null) {
            mPublishSubstituteView.setVisibility(View.VISIBLE);
          }
        } else {
          if (mPublishSubstituteView != null) {
            mPublishSubstituteView.setVisibility(View.GONE);
          }
        }
      }
    }

  }

  /**
   * Reads the stored feed by localId and feedId and puts it into the first adapter item that
   * matches. Only after such a match does it look for the local entry with the same localId, show
   * the success toast, replace that entry, put the feed at the head of the feed cache and notify
   * the adapter at that entry's index in localInfoList. If no stored feed is found, nothing
   * changes.
   */
  public void onUpdateUpload(long localId, String feedId) {
    FeedInfo finalFeedInfo = FeedInfoDao.findFeed(localId, feedId);
    if (finalFeedInfo != null) {
      boolean isFinish = false;
      if (mAdapter != null && !MediaUtils.isListEmpty(mAdapter.getList())) {
        for (BaseViewModel model : mAdapter.getList()) {
          if (model instanceof BaseWaterViewModel) {
            BaseWaterViewModel baseWaterViewModel = (BaseWaterViewModel) model;
            // An item matches by localId, or by feedId when feedId is non-empty. Only one item is
            // ever updated.
            if (baseWaterViewModel.getFeedInfo().localId == localId || (!TextUtils.isEmpty(feedId)
                && TextUtils.equals(feedId, baseWaterViewModel.getFeedInfo().feedId))) {
              baseWaterViewModel.setFeedInfo(finalFeedInfo);
              isFinish = true;
              break;
            }
          }
        }
      }

      if (isFinish) {
        int listSize = localInfoList.size();
        for (int i = 0; i < listSize; i++) {
          if (localInfoList.get(i).localId == localId) {
            AppSdk.INSTANCE.showToast(getActivity(), R.string.publish_success);
            localInfoList.set(i, finalFeedInfo);
            if (mAdapter != null) {
              FeedInfoCache.prependFeed("FEED_TEACHER_CIRCLE", finalFeedInfo);
              ((WaterFallsAdapter) mAdapter).notifyItemChanged(i);
            }
            break;
          }
        }
      }

    }
  }

  @Override
  public String getSpm() {
    return "b1recommend";
  }
}
