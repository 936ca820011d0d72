/*
 * Shows a list of feeds as full-screen pages that the user swipes through, one child fragment per
 * feed, and loads more feeds as the user nears either end. On creation the arguments supply either
 * one FeedInfo or a FeedQueryInfo. initData builds two parallel lists from them, mFeedList and
 * mFragments, and FragmentPagerAdapter2 serves pages from mFragments. On each page selection the
 * listener stops the old page's media, updates mFeedPosition, calls reLoadData to fetch the next
 * or previous batch, and sets the title, rotate and more buttons for the new page type. Fetched
 * batches go through reHandlerData or reHandlerDataV5 into preLoadFeed, which grows both lists.
 * EventBus events remove feeds, update follow state or show original-image progress.
 */
package com.lornelio.malt.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedBoxMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.GlobalSearchResultMo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.api.model.TargetCalendarFeedMO;
import com.lornelio.malt.api.model.TargetInfoFeedMo;
import com.lornelio.malt.api.model.TargetPunchMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.api.service.MomentsApi;
import com.lornelio.malt.events.DooluuFollowedEvent;
import com.lornelio.malt.events.FeedDeleteEvent;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.events.ShowViewOriginEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.video.ad.GuideController;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.video.view.viewpager.YFragmentStatePagerAdapter;
import com.lornelio.malt.ui.video.view.viewpager.YViewPager;
import com.lornelio.malt.utils.H5CacheUtil;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the swipeable feed pages and the shared top bar (back, rotate, more, title). Every index
 * used here, mFeedPosition above all, points into mFeedList and mFragments at once, so the code
 * adds or removes entries in both lists at the same index to keep them aligned.
 */
public class FocusOnVideoDetailListFragment2 extends BaseEnjoyListFragment implements View.OnClickListener {

    private static final String TAG = "FocusOnVideoDetailListF" ;
    /**
     * Has the same value as Activity.RESULT_OK. onActivityResult compares the result code against
     * it.
     */
    public static final int RESULT_OK = -1;
    /**
     * Static, so it outlives any one instance. It is written only in onCreateView and only when
     * the global config is non-null; otherwise it keeps its last value, which starts as false.
     */
    public static boolean sUseNewPlayer;

    private ImageView imgRotating;
    private ImageView imgOperateMore;
    private ImageView imgBack;
    private YViewPager mViewPager;
    private LinearLayout llTitle;/*标题*/
    private LinearLayout llGuide;
    private TextView tvAudio;
    private TextView mTvProgress;
    private RelativeLayout mLlProgress;
    private RelativeLayout mRlCancelLoad;
    private TextView mTvViewOrigin;
    private FragmentPagerAdapter2 fragmentAdapter;

    /**
     * Picture to open first inside a multi-image feed. Only the targeted full-screen fragment
     * receives it; every other fragment is built with index 0.
     */
    private int mImageIndex = 0;
    /**
     * Index of the page now shown, in both mFeedList and mFragments. initData sets it to the
     * target feed's index, onPageSelected and onNotifyRemove update it, and getCurFragment reads
     * it.
     */
    private int mFeedPosition = 0;
    private boolean mIsPlay;/*视频是否播放*/
    private FeedQueryInfo mFeedQueryInfo;
    private ArrayList<BaseFullFeedFragment> mFragments;
    private List<FeedInfo> mFeedList;
    /**
     * Feed id from the query to open on. initData uses it to find the starting page.
     */
    private String mTargetFeedId;
    private FeedInfo mFeedInfo;/*当前数据*/
    /**
     * Paging cursor for the punch-calendar query. Each successful response moves it to the date of
     * the last returned entry that has a feed, and the next request sends it as punchDate. It
     * stays 0 until the first batch, and while it is 0 no punchDate is sent.
     */
    private long mLastPunchDate;/*上次打卡时间*/
    private Context mContext;/*上下文*/

    /**
     * Anchor feed id of the last forward (or single-query) request. A new request with the same
     * anchor is skipped, so a page change cannot fetch the same batch twice. Failure handlers
     * reset it to "" so the same anchor can be tried again.
     */
    private String mFeedId = "";
    /**
     * Anchor feed id of the last backward request in scrollable mode. It has the same
     * skip-and-reset rule as mFeedId.
     */
    private String mLastFeedId = "";
    /**
     * Forward fetch threshold. A fetch starts once at most this many feeds remain from the
     * selected position to the end. Example: with 20 feeds, position 17 leaves 20-17=3, which is
     * not above 3, so it loads; position 16 leaves 4, so it does not.
     */
    private final int PRE_LOAD = 3;/*前向预加载*/
    /**
     * Backward fetch threshold in scrollable mode. A fetch for earlier feeds starts only when the
     * selected position is 4 or less.
     */
    private final int LAST_LOAD = 4;/*向后预加载*/
    /**
     * Set to false when there is nothing more ahead: a single-feed launch, the "feed_home_box"
     * tab, or a forward response with an empty list. Once false, forward loading stops for the
     * life of the fragment.
     */
    private boolean needPreLoad = true;/*前向预加载*/
    /**
     * Set to false only when a backward scrollable response comes back empty. After that, no
     * earlier feeds are requested.
     */
    private boolean needLastLoad = true;/*向后预加载*/
    /**
     * True while a single-query request is in flight. The scroll listener reads it to choose
     * between the "loading" toast and the "end reached" toast on the last page. Scrollable-mode
     * requests never set it to true.
     */
    private boolean isLoading = false;/*加载中*/

    /**
     * Created in guideVideo. It can stay null when the list is empty or the current feed is a
     * track feed, which is why the response handlers try again to create it.
     */
    private GuideController videoGuide;
    private Handler handler = new Handler();
    /**
     * Becomes true only when a drag moves on to SETTLING, meaning the pager really changes or
     * moves pages. A drag that ends in IDLE without settling leaves it false; the listener treats
     * that as a push against the first or last page and shows an end-of-list toast.
     */
    private boolean mIsScrolled = false;/*是否滚动*/

    /**
     * Reads the global player switch, subscribes to EventBus, resets the shared pure-mode flag,
     * then builds the pager. EventBus registration is guarded because onCreateView can run again
     * for the same instance, and a second register would throw. Pending sticky FeedDeleteEvent or
     * DooluuFollowedEvent objects are delivered during registration, before the lists are built.
     * onEvent and onNotifyRemove return early while mFeedList or mFragments is still null.
     * guideVideo runs last because it needs mFeedList and mFeedPosition from initView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.act_video_detail_list, container, false);
        mContext = getContext();
        AppGlobalConfig config = ApiApplication.getAppGlobalConfig();
        if (config != null) {
            sUseNewPlayer = config.useNewPlayer;
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BaseFullFeedFragment.isPureMode = false;
        initView(root);
        guideVideo();
        return root;
    }

    /**
     * Unpacks the arguments, binds the views and pager, picks the start page and sets up the page
     * listener. A "feed_info" argument always forces autoplay (mIsPlay true) and overrides any
     * mIsPlay taken from the query info.
     */
    public void initView(View root) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFeedQueryInfo = (FeedQueryInfo) bundle.getSerializable("feed_query_info");
            if (mFeedQueryInfo != null) {
                mTargetFeedId = mFeedQueryInfo.mTargetFeedId;
                mImageIndex = mFeedQueryInfo.mImageIndex;
                mIsPlay = mFeedQueryInfo.mIsPlay;
            }
            mFeedInfo = (FeedInfo) bundle.getSerializable("feed_info");
            if (mFeedInfo != null) {
                mIsPlay = true;
            }
        }

        imgRotating = root.findViewById(R.id.img_rotating);
        imgOperateMore = root.findViewById(R.id.img_operate_more);
        imgBack = root.findViewById(R.id.img_back);
        mViewPager = root.findViewById(R.id.viewpager);
        llTitle = root.findViewById(com.lornelio.malt.biz.R.id.ll_title);
        llGuide = root.findViewById(R.id.ll_guide);
        tvAudio = root.findViewById(R.id.tv_audio);
        mTvProgress = root.findViewById(R.id.tv_progress);
        mLlProgress = root.findViewById(R.id.rl_progress_root);
        mRlCancelLoad = root.findViewById(R.id.cancel_load);
        mTvViewOrigin = root.findViewById(R.id.tv_view_origin);
        // "View original" applies only to image feeds. Other page types ignore the tap.
        mTvViewOrigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseFullFeedFragment fragment = getCurFragment();
                if (fragment instanceof FullImageFeedFragment) {
                    ((FullImageFeedFragment) fragment).loadOrigin();
                }
            }
        });
        // Hides the progress overlay at once, then asks the current image page, if any, to cancel
        // its original-image download.
        mRlCancelLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLlProgress.setVisibility(View.GONE);
                BaseFullFeedFragment fragment = getCurFragment();
                if (fragment instanceof FullImageFeedFragment) {
                    ((FullImageFeedFragment) fragment).cancelLoadOrigin();
                }
            }
        });

        // initData must run first: it fills both lists and sets mFeedPosition to the target feed's
        // index. The two clamps then keep that index inside 0..size-1. With no fragments, min
        // gives -1 and max brings it back to 0.
        initData();
        mFeedPosition = Math.min(mFragments.size() - 1, mFeedPosition);
        mFeedPosition = Math.max(0, mFeedPosition);
        fragmentAdapter = new FragmentPagerAdapter2(getChildFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        // Keeps up to two pages on each side of the current one alive. Further pages are
        // destroyed, and the adapter then sets their slot in mFragments to null.
        mViewPager.setOffscreenPageLimit(2);

        // Nothing to show, for example when every feed in the query failed isValid, so the host
        // activity closes. This check comes after the adapter is set, so the pager never sees a
        // null list.
        if (mFeedList == null || mFeedList.size() == 0) {// 没有数据返回
            ToastUtils.showDeduped(mContext, "暂无数据");
            getActivity().finish();
            return;
        }

        // The jump is made without animation. The next calls give the first page its index, the
        // image to open and the first-show flag.
        mViewPager.setCurrentItem(mFeedPosition, false);
        mFragments.get(mFeedPosition).setmFragmentPosition(mFeedPosition);
        mFragments.get(mFeedPosition).setImgageCurrentItem(mImageIndex);
        mFragments.get(mFeedPosition).setIsFirstShow(true);

        // Runs the same button rules the page listener applies later, so the first page gets them
        // before any swipe. Here buttons are only hidden, never shown, because both start visible.
        BaseFullFeedFragment fragment = getCurFragment();
        if (fragment != null) {// 屏蔽旋转按钮
            if (fragment instanceof FullArticleFeedFragment
                    || fragment instanceof FullTrackFeedFragment
                    || fragment instanceof FullLiveFeedFragment
                    || fragment instanceof FullAbnormalFeedFragment) {
                imgRotating.setVisibility(View.GONE);
            }
        }

        if (fragment instanceof FullAdImageFeedFragment
                || fragment instanceof FullAdVideoFeedFragment
                || fragment instanceof FullTrackFeedFragment
                || fragment instanceof FullAbnormalFeedFragment) {
            imgOperateMore.setVisibility(View.GONE);
        }

        // ViewPager监听事件
        mViewPager.addOnPageChangeListener(new YViewPager.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {}

            // isNextPage is worked out before mFeedPosition changes; equal positions count as
            // forward. stopVideo reads mFeedPosition through getCurFragment, so it must run before
            // the update to stop the page being left. reLoadData then may start a fetch, and the
            // new page starts its media.
            @Override
            public void onPageSelected(int position) {
                Logger2.debug(TAG, "onPageSelected() position=>" + position);
                boolean isNextPage = mFeedPosition <= position;
                stopVideo();
                mFeedPosition = position;
                reLoadData(position, isNextPage);
                mFragments.get(mFeedPosition).startMediaPlay();

                if (videoGuide != null) {
                    videoGuide.setFeedInfo(mFeedList.get(mFeedPosition));
                }
                // Selecting a page moves the guide to the swipe step (2); GuideController decides
                // whether to show it.
                nextGuide(2);

                BaseFullFeedFragment fragment = getCurFragment();
                if (fragment != null) {
                    fragment.setmFragmentPosition(position);
                    // 屏蔽旋转按钮
                    if (fragment instanceof FullArticleFeedFragment
                            || fragment instanceof FullTrackFeedFragment
                            || fragment instanceof FullLiveFeedFragment
                            || fragment instanceof FullAbnormalFeedFragment) {
                        imgRotating.setVisibility(View.GONE);
                    } else {
                        imgRotating.setVisibility(View.VISIBLE);
                    }

                    if (fragment instanceof FullAdImageFeedFragment
                            || fragment instanceof FullAdVideoFeedFragment
                            || fragment instanceof FullTrackFeedFragment
                            || fragment instanceof FullAbnormalFeedFragment) {// 其他 广告图片和视频
                        imgOperateMore.setVisibility(View.GONE);
                    } else {
                        imgOperateMore.setVisibility(View.VISIBLE);
                    }

                    if (fragment instanceof FullBaseImageFeedFragment) {
                        ((FullBaseImageFeedFragment) fragment).initImage();
                    } else if (fragment instanceof FullBaseVideoFeedFragment) {
                        ((FullBaseVideoFeedFragment) fragment).initImage();
                    }

                }

                // 沉浸模式对直播特殊处理
                // 广告也进入沉浸模式
                if (BaseFullFeedFragment.isPureMode && !(mFragments.get(mFeedPosition) instanceof FullLiveFeedFragment) ||
                        mFeedList.get(mFeedPosition).isAdBiz()) {
                    mFragments.get(mFeedPosition).openPureMode();

                    // 广告隐藏标题
                    if (mFeedList.get(mFeedPosition).isAdBiz()) {
                        llTitle.setVisibility(View.GONE);
                    }
                } else {// 非沉浸模式
                    llTitle.setVisibility(View.VISIBLE);
                    mFragments.get(mFeedPosition).closePureMode();
                }
            }

            // The state values follow ViewPager's SCROLL_STATE constants: 0 idle, 1 dragging, 2
            // settling. Only the idle state acts: it resets an image page to its downward state
            // and, after a drag that moved nothing, shows the end-of-list toasts. These toasts
            // appear only in query mode.
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case 0:// SCROLL_STATE_IDLE
                        Logger2.debug("onPageScrollStateChanged", "SCROLL_STATE_IDLE" +
                                state);
                        BaseFullFeedFragment fragment = getCurFragment();
                        if (fragment != null) {
                            // 恢复向下
                            if (fragment instanceof FullBaseImageFeedFragment) {
                                ((FullBaseImageFeedFragment) fragment).setDown();
                            }
                        }

                        // 滑动到顶/低
                        if (!mIsScrolled && mFeedQueryInfo != null) {// 刷新(已经到底部||最顶部)
                            // Position 0 always gets the "already newest" toast, even in
                            // scrollable mode, where earlier feeds might still load. Only the last
                            // page tells "loading" apart from "end reached", using isLoading.
                            if (mFeedPosition == 0) {
                                ToastUtils.showDeduped(mContext, "已经是最新一条");
                            } else {
                                if (mFeedPosition == mFragments.size() -
                                        1) {
                                    if (isLoading) {
                                        ToastUtils.showDeduped(mContext, "加载中...");
                                    } else {
                                        ToastUtils.showDeduped(mContext, "已经到底了");
                                    }
                                }
                            }
                        }
                        break;
                    case 1:// SCROLL_STATE_DRAGGING
                        Logger2.debug("onPageScrollStateChanged", "SCROLL_STATE_DRAGGING" +
                                state);
                        mIsScrolled = false;
                        break;
                    case 2:// SCROLL_STATE_SETTLING
                        Logger2.debug("onPageScrollStateChanged", "SCROLL_STATE_SETTLING" +
                                state);
                        mIsScrolled = true;
                        break;
                }
            }
        });
    }

    /**
     * Restarts media on the current page from outside the lifecycle callbacks. Video pages are
     * first resumed with autoplay forced on, then every page type gets startMediaPlay.
     */
    public void onStartVideo() {
        if (mFragments != null && mFragments.size() > 0) {
            BaseFullFeedFragment fragment = mFragments.get(mFeedPosition);
            if (fragment instanceof FullBaseVideoFeedFragment) {
                ((FullBaseVideoFeedFragment) fragment).startVideoOnResume(true);
            }
            mFragments.get(mFeedPosition).startMediaPlay();
        }
    }

    /**
     * Pauses the current page's playback by its concrete type; video, image and voice pages each
     * have their own pauseMediaPlay. Other page types are left as they are.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mFragments != null && mFragments.size() > 0) {
            BaseFullFeedFragment fragment = mFragments.get(mFeedPosition);
            if (fragment != null) {
                if (fragment instanceof FullBaseVideoFeedFragment) {
                    ((FullBaseVideoFeedFragment) fragment).pauseMediaPlay();
                } else if (fragment instanceof FullImageFeedFragment) {// 这个应该是图片
                    ((FullImageFeedFragment) fragment).pauseMediaPlay();
                } else if (fragment instanceof FullVoiceFeedFragment) {
                    ((FullVoiceFeedFragment) fragment).pauseMediaPlay();
                }
            }
            if (Logger2.isDebug()) {
                Logger2.info(TAG, "VideoMusicPlayer pause");
            }
        }
    }

    public void stopVideo() {
        BaseFullFeedFragment fragment = getCurFragment();
        if (fragment != null) {
            fragment.stopMediaPlay();
        }
    }

    /**
     * Resumes the current page by type, passing mIsPlay as the autoplay flag, unless the user
     * paused it by hand (isManualPause). Abnormal-feed pages always resume with true. Unlike
     * onPause, mFragments is not null-checked here, so onResume relies on initView having run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFragments.size() > 0) {
            BaseFullFeedFragment fragment = mFragments.get(mFeedPosition);
            if (fragment != null) {
                if (fragment instanceof FullBaseVideoFeedFragment) {
                    if (!fragment.isManualPause) {
                        ((FullBaseVideoFeedFragment) fragment).startVideoOnResume
                                (mIsPlay);
                    }
                } else if (fragment instanceof FullImageFeedFragment) {// 这个
                    // 应该是图片
                    if (!fragment.isManualPause) {
                        ((FullImageFeedFragment) fragment).startImageOnResume(mIsPlay);
                    }
                } else if (fragment instanceof FullTrackFeedFragment) {
                    if (!fragment.isManualPause) {
                        ((FullTrackFeedFragment) fragment).startTrackOnResume(mIsPlay);
                    }
                } else if (fragment instanceof FullArticleFeedFragment) {
                    if (!fragment.isManualPause) {
                        ((FullArticleFeedFragment) fragment).startTrackOnResume(mIsPlay);
                    }
                } else if (fragment instanceof FullVoiceFeedFragment) {
                    if (!fragment.isManualPause) {
                        ((FullVoiceFeedFragment) fragment).startTrackOnResume(mIsPlay);
                    }
                } else if (fragment instanceof FullAbnormalFeedFragment) {
                    ((FullAbnormalFeedFragment) fragment).startTrackOnResume(true);
                }
            }
        }
    }

    /**
     * Builds the multi-feed mode. initView reads the query info under the "feed_query_info" key,
     * and reLoadData later uses it to page.
     */
    public static FocusOnVideoDetailListFragment2 newInstance(FeedQueryInfo queryInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("feed_query_info", queryInfo);
        FocusOnVideoDetailListFragment2 fragment = new FocusOnVideoDetailListFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the single-feed mode under the "feed_info" key. There is no query info, so reLoadData
     * returns at once and no paging happens.
     */
    public static FocusOnVideoDetailListFragment2 newInstance(FeedInfo feedInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("feed_info", feedInfo);
        FocusOnVideoDetailListFragment2 fragment = new FocusOnVideoDetailListFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        imgRotating.setOnClickListener(this);
        imgOperateMore.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        mFeedList = new ArrayList<>();
        mFragments = new ArrayList<>();
        if (mFeedInfo != null) {// 单个
            needPreLoad = false;
            mFeedList.add(mFeedInfo);
            BaseFullFeedFragment fragment = initFragmentInner(mFeedInfo, true);
            fragment.setOnHideTitle(onHideTitle);
            mFragments.add(fragment);
            fragment.setFeedTotalTypeKey(0);
        } else {// 多个
            if (mFeedQueryInfo != null) {
                List<FeedInfo> feedList;
                if (mFeedQueryInfo.isScrollableFeeds) {
                    feedList = mFeedQueryInfo.mScrollFeedList;
                } else if (mFeedQueryInfo.isHomeRecommendFeed()) {// 首页推荐
                    feedList = mFeedQueryInfo.mHomeRecommendFeedList;
                } else if (mFeedQueryInfo.isSmallTargetCalendar() || mFeedQueryInfo
                        .isSmallTargetDetail()) {// 统计分析 目标的详情
                    feedList = mFeedQueryInfo.mTargetFeedList;
                } else {
                    feedList = mFeedQueryInfo.getTabFeeds();
                    if (TextUtils.equals(mFeedQueryInfo.mFeedTab, "feed_home_box")) {
                        needPreLoad = false;
                    }
                }
                int index = 0;
                boolean addTarget = false;
                int feedPos = 0;
                for (FeedInfo feed : feedList) {
                    if (!feed.isValid()) {// 过滤数据
                        continue;
                    }
                    feed.position = feedPos;
                    feedPos++;
                    mFeedList.add(feed);
                    // index counts valid feeds only until the target is found. When the target is
                    // found, index already equals its slot in mFeedList.
                    boolean isFullScreen = false;
                    if (!addTarget) {
                        if (feed.feedId.equals(mTargetFeedId)) {
                            mFeedPosition = index;
                            isFullScreen = true;
                            addTarget = true;
                        }
                        index++;
                    }
                    BaseFullFeedFragment fragment = initFragmentInner(feed, isFullScreen);
                    fragment.setOnHideTitle(onHideTitle);
                    mFragments.add(fragment);
                    fragment.setFeedTotalTypeKey(mFeedQueryInfo.mFeedOwnerType);
                    fragment.setFeedQueryInfo(mFeedQueryInfo);
                }
            }
        }
    }

    /**
     * 获取最后一条有效的feedId
     */
    protected String getLastFeedId(List<FeedInfo> mFeedList) {
        String feedId = "";
        if (mFeedList != null && mFeedList.size() > 0) {
            for (int i = mFeedList.size() - 1; i >= 0; i--) {
                FeedInfo feedInfo = mFeedList.get(i);
                if (!feedInfo.isAdBiz() && !TextUtils.isEmpty(feedInfo.feedId) &&
                        !feedInfo.isLocalBoxFeed) {
                    feedId = feedInfo.feedId;
                    break;
                }
            }
        }
        return feedId;
    }

    /**
     * 获取第一条有效的feedId
     */
    protected String getFirstFeedId(List<FeedInfo> mFeedList) {
        String feedId = "";
        if (mFeedList != null && mFeedList.size() > 0) {
            for (int i = 0; i < mFeedList.size(); i++) {
                FeedInfo feedInfo = mFeedList.get(i);
                if (!feedInfo.isAdBiz() && !TextUtils.isEmpty(feedInfo.feedId) &&
                        !feedInfo.isLocalBoxFeed) {
                    feedId = feedInfo.feedId;
                    break;
                }
            }
        }
        return feedId;
    }

    /**
     * Called on every page selection; isDowo is true for a forward move. Scrollable feeds page
     * both ways around anchor ids through scrollableFeeds. Every other query kind pages forward
     * only, near the end, with a request chosen by query kind. Each success funnels into
     * reHandlerData or reHandlerDataV5. Each failure clears mFeedId, clears isLoading and shows
     * the error toast. Requests are tied to the fragment lifecycle through onLifecycle. The final
     * dismissLoading runs right after the request is sent, not when it completes.
     */
    public void reLoadData(int position, boolean isDowo) {
        if (mFeedQueryInfo == null) {
            return;
        }

        if (mFeedQueryInfo.isScrollableFeeds) {// 上下流
            String feedId;
            if (isDowo) {
                feedId = getLastFeedId(mFeedList);
            } else {
                feedId = getFirstFeedId(mFeedList);
            }
            // An empty anchor means there is no usable feed to page from (only ads or box feeds,
            // for example), so no request is made.
            if (TextUtils.isEmpty(feedId)) {
                return;
            }
            if (isDowo) {// 滚动到下
                if (mFeedList.size() - position > PRE_LOAD || !needPreLoad) {
                    return;
                }
                // 满足条件 预加载下一页
                scrollableFeeds(true, feedId);
            } else {// 滚动到上
                if (position > LAST_LOAD || !needLastLoad) {
                    return;
                }
                scrollableFeeds(false, feedId);
            }

        } else {// 单个请求
            // Single-query mode ignores scroll direction and fetches only forward, and only within
            // PRE_LOAD of the end. A backward swipe near the end can still trigger a forward
            // fetch.
            if (mFeedList.size() - position > PRE_LOAD || !needPreLoad) {
                return;
            }
            // 满足条件 预加载下一页
            String feedId = getLastFeedId(mFeedList);
            // Skips a repeat request for an anchor already fetched. Once a batch is appended, the
            // last id changes, so the next fetch passes this check.
            if (!TextUtils.isEmpty(mFeedId) && mFeedId.equals(feedId)) {
                return;
            }
            mFeedId = feedId;
            if (TextUtils.isEmpty(mFeedId)) {
                return;
            }
            // isLoading is set only on this path. Each success or failure handler below sets it
            // back to false, either directly or through reHandlerData or reHandlerDataV5.
            isLoading = true;
            if (mFeedQueryInfo.isFeedListQuery()) {

                Map<String, Object> query = mFeedQueryInfo.buildQueryParams(mFeedId);
                onLifecycle(RetrofitClient.getInstance()
                        .create(FeedApi.class)
                        .getFeedsByQuery(RequestParams.toRequestBody(query))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<FeedInfo>>>() {
                            @Override
                            public void onSuccess
                                    (CommonResult<List<FeedInfo>> result) {
                                dismissLoading();
                                reHandlerData(result, isDowo);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                mFeedId = "";
                                isLoading = false;
                                ToastUtils.showDeduped(getContext(), e
                                        .getLocalizedMessage());
                            }
                        }));
            } else if (mFeedQueryInfo.isGlobalSearchFeed()) {
                Map<String, Object> queryInfo = mFeedQueryInfo.buildQueryParams(mFeedId);
                onLifecycle(RetrofitClient.getInstance()
                        .create(MomentsApi.class)
                        .globalSearch(RequestBodies.mapBody(queryInfo))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<
                                GlobalSearchResultMo>>() {
                            @Override
                            public void onSuccess(
                                    CommonResult<GlobalSearchResultMo>
                                            result) {
                                dismissLoading();
                                // The page number grows before the null check, so an empty or null
                                // response still moves the query to the next page.
                                mFeedQueryInfo.mPageNum += 1;
                                CommonResult<FeedListInfo> data = new
                                        CommonResult<>();
                                data.model = new FeedListInfo();
                                if (result == null || result.model == null) {
                                    isLoading = false;
                                    return;
                                }
                                data.model.setFeedList(result.model.getFeedList());
                                data.success = result.success;
                                data.msgCode = result.msgCode;
                                data.msgInfo = result.msgInfo;
                                reHandlerDataV5(data, isDowo);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                mFeedId = "";
                                isLoading = false;
                                ToastUtils
                                        .showDeduped(getContext(), e
                                                .getLocalizedMessage());
                            }
                        }));
            } else if (mFeedQueryInfo.isHomeRecommendFeed()) {

                // This request is built from the query's target feed id, not from mFeedId; the
                // result is adapted into a FeedListInfo so reHandlerDataV5 can handle it like the
                // other paged sources.
                Map<String, Object> queryInfo = mFeedQueryInfo.buildQueryParams
                        (mFeedQueryInfo.mTargetFeedId);
                onLifecycle(RetrofitClient.getInstance()
                        .create(MomentsApi.class)
                        .getHomeRecommendFeeds(RequestBodies.mapBody(queryInfo))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<FeedInfo>>>() {
                            @Override
                            public void onSuccess
                                    (CommonResult<List<FeedInfo>> result) {
                                dismissLoading();
                                mFeedQueryInfo.mPageNum += 1;
                                CommonResult<FeedListInfo> data = new
                                        CommonResult<>();
                                data.model = new FeedListInfo();
                                if (result == null || result.model == null) {
                                    isLoading = false;
                                    return;
                                }
                                data.model.setFeedList(result.model);
                                data.success = result.success;
                                data.msgCode = result.msgCode;
                                data.msgInfo = result.msgInfo;
                                reHandlerDataV5(data, isDowo);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                mFeedId = "";
                                isLoading = false;
                                ToastUtils
                                        .showDeduped(getContext(), e
                                                .getLocalizedMessage());
                            }
                        }));
            } else if (mFeedQueryInfo.isSmallTargetCalendar()) {// 目标统计打卡日历

                // Calendar pages ask for 30 entries at a time. From the second request on,
                // mLastPunchDate is sent as the cursor.
                Map<String, Object> queryInfo = new HashMap<>();
                queryInfo.put("babyId", mFeedQueryInfo.mTargetBabyId);
                queryInfo.put("limit", 30);
                if (mLastPunchDate > 0) {
                    queryInfo.put("punchDate", mLastPunchDate);
                }

                onLifecycle(RetrofitClient.getInstance()
                        .create(GoalApi.class)
                        .getPunchCalendarFeeds(RequestBodies.mapBody(queryInfo))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<TargetCalendarFeedMO>>>() {
                            @Override
                            public void onSuccess(CommonResult<List<TargetCalendarFeedMO>> response) {
                                dismissLoading();
                                CommonResult<FeedListInfo> data = new CommonResult<>();
                                data.model = new FeedListInfo();
                                if (response == null || response.model == null) {
                                    isLoading = false;
                                    return;
                                }
                                List<FeedInfo> list = new ArrayList<>();
                                // Only entries with a feed are kept. Each one gets its punch
                                // record, and the record gets the permissions and a timeline date
                                // built from the entry date. mLastPunchDate ends on the date of
                                // the last kept entry.
                                for (TargetCalendarFeedMO moment : response.model) {
                                    if (moment.feed != null) {
                                        // 设置feed 的打卡
                                        if (moment.record != null) {
                                            moment.record.localPermissions = moment.permissions;
                                            moment.record.localTimeLine = new Date(moment.date);
                                        }
                                        moment.feed.localTargetRecord = moment.record;
                                        // 页码 标识
                                        mLastPunchDate = moment.date;
                                        list.add(moment.feed);
                                    }
                                }
                                data.model.setFeedList(list);
                                data.success = response.success;
                                data.msgCode = response.msgCode;
                                data.msgInfo = response.msgInfo;
                                reHandlerDataV5(data, isDowo);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                mFeedId = "";
                                isLoading = false;
                                ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                            }
                        }));
            } else if (mFeedQueryInfo.isSmallTargetDetail()) {// 目标统计打卡动态详情,只列出打卡动态
                // Pages are numbered by mPageNum, 20 per page. mPageNum moves forward only after a
                // response arrives, in onSuccess.
                Map<String, Object> queryInfo = new ArrayMap<>();
                queryInfo.put("goalLibraryId", mFeedQueryInfo.mTargetGoalLibraryId);
                queryInfo.put("babyId", mFeedQueryInfo.mTargetBabyId);
                queryInfo.put("page", mFeedQueryInfo.mPageNum);
                queryInfo.put("count", 20);
                onLifecycle(RetrofitClient.getInstance()
                        .create(GoalApi.class)
                        .getTargetPunchFeeds(queryInfo)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<TargetInfoFeedMo>>() {
                            @Override
                            public void onSuccess(CommonResult<TargetInfoFeedMo> response) {
                                dismissLoading();
                                mFeedQueryInfo.mPageNum += 1;
                                CommonResult<FeedListInfo> data = new CommonResult<>();
                                data.model = new FeedListInfo();
                                if (response == null || response.model == null ||
                                        response.model.punch == null) {
                                    isLoading = false;
                                    return;
                                }
                                List<FeedInfo> list = new ArrayList<>();
                                // The response's baby data is copied onto each punch entry before
                                // copyPunchInfo, so every feed's localTargetPunch carries it.
                                // Entries without a feed are dropped.
                                for (TargetPunchMo moment : response.model.punch) {
                                    if (moment.feed != null) {
                                        // 设置feed 的打卡
                                        moment.babyMO = response.model.baby;
                                        moment.feed.localTargetPunch = moment.copyPunchInfo();
                                        list.add(moment.feed);
                                    }
                                }
                                data.model.setFeedList(list);
                                data.success = response.success;
                                data.msgCode = response.msgCode;
                                data.msgInfo = response.msgInfo;
                                reHandlerDataV5(data, isDowo);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                mFeedId = "";
                                isLoading = false;
                                ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                            }
                        }));
            } else if (mFeedQueryInfo.isSmallTargetDetailHot()) {
                Map<String, Object> queryInfo = new ArrayMap<>();
                queryInfo.put("goalLibraryId", mFeedQueryInfo.mTargetGoalLibraryId);
                queryInfo.put("page", mFeedQueryInfo.mPageNum);
                queryInfo.put("count", mPageSize);
                onLifecycle(RetrofitClient.getInstance()
                        .create(GoalApi.class)
                        .getGoalLibraryFeeds(queryInfo)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<FeedInfo>>>() {
                            @Override
                            public void onSuccess(CommonResult<List<FeedInfo>> response) {
                                dismissLoading();
                                // This branch pages by mPageNum with the page size inherited from
                                // the base list fragment, and the number moves forward on every
                                // success.
                                mFeedQueryInfo.mPageNum += 1;
                                CommonResult<FeedListInfo> data = new CommonResult<>();
                                data.model = new FeedListInfo();
                                if (response == null || response.model == null) {
                                    isLoading = false;
                                    return;
                                }
                                data.model.setFeedList(response.model);
                                data.success = response.success;
                                data.msgCode = response.msgCode;
                                data.msgInfo = response.msgInfo;
                                reHandlerDataV5(data, isDowo);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                mFeedId = "";
                                isLoading = false;
                                ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                            }
                        }));
            } else {// 其他

                Map<String, Object> query = mFeedQueryInfo.buildQueryParams(mFeedId);
                onLifecycle(RetrofitClient.getInstance()
                        .create(FeedApi.class)
                        .getFeedListInfo(RequestBodies.mapBody(query))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                            @Override
                            public void onSuccess
                                    (CommonResult<FeedListInfo> result) {
                                dismissLoading();
                                // Only topic or punch feed queries move the page number forward
                                // here. Other queries depend on the new last-feed anchor instead.
                                if (mFeedQueryInfo != null && mFeedQueryInfo.isTopicOrPunchFeed()) {
                                    mFeedQueryInfo.mPageNum += 1;
                                }
                                reHandlerDataV5(result, isDowo);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                mFeedId = "";
                                isLoading = false;
                                ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                            }
                        }));
            }
        }
        dismissLoading();
    }

    @Override
    public void onRetryLoad() {

    }/*重新尝试*/

    @Override
    public void loadMoreData(int page) {

    }/*加载更多*/

    /**
     * Inserts the local box copy of a feed right after the feed it matches, in place in feedList.
     * Only boxes that pass isLocalFeed, carry a feed and have a non-empty feedId are indexed. The
     * copy is flagged isLocalBoxFeed before insertion, so when the loop reaches the inserted copy
     * it skips it. Example: [A, B] with a box for A gives [A, A*, B]; then i=1 skips A*, and i=2
     * checks B. A null box list changes nothing.
     */
    private void addLocalBoxFeed(FeedListInfo info, List<FeedInfo> feedList) {
        if (info.getBoxList() != null) {
            Map<String, FeedBoxMO> maps = new HashMap<>();
            for (FeedBoxMO box : info.getBoxList()) {
                if (box.isLocalFeed() && box.feed != null && !TextUtils.isEmpty(box.feedId)) {
                    maps.put(box.feedId, box);
                }
            }
            for (int i = 0; i < feedList.size(); i++) {
                FeedInfo feed = feedList.get(i);
                FeedBoxMO box = maps.get(feed.feedId);
                if (box == null || feed.isLocalBoxFeed) {// 当已经是本地的时候
                    continue;
                }
                box.feed.isLocalBoxFeed = true;

                // A match on the last element appends the box feed at the end.
                int pos = i + 1;
                if (pos < feedList.size()) {
                    feedList.add(pos, box.feed);
                } else {
                    feedList.add(box.feed);
                }
            }
        }
    }

    /**
     * Fetches 20 feeds before or after the anchor; "downward" is true for the next page. Forward
     * and backward requests each keep their own duplicate guard, mFeedId or mLastFeedId, and a
     * failure resets only the side that failed. The h5shop source also sends owner type,
     * organization id and, when the cached coordinates are not both zero, the location.
     */
    private void scrollableFeeds(final boolean isNextPage, String feedId) {
        if (isNextPage) {// 下一页
            if (!TextUtils.isEmpty(mFeedId) && mFeedId.equals(feedId)) {
                return;
            }
            mFeedId = feedId;
            if (TextUtils.isEmpty(mFeedId)) {
                return;
            }
        } else {// 上一页
            if (!TextUtils.isEmpty(mLastFeedId) && mLastFeedId.equals(feedId)) {
                return;
            }
            mLastFeedId = feedId;
            if (TextUtils.isEmpty(mLastFeedId)) {
                return;
            }
        }

        Map<String, Object> queryInfo = new HashMap<>();
        queryInfo.put("feedId", feedId);
        queryInfo.put("limit", 20);
        queryInfo.put("downward", isNextPage);

        if (TextUtils.equals(mFeedQueryInfo.mOpenFeedFrom, "open_feed_from_h5shop")) {
            queryInfo.put("type", mFeedQueryInfo.mFeedOwnerType);
            queryInfo.put("organizationId", mFeedQueryInfo.mFeedOwnerId);
            MaltLocationMo malt = H5CacheUtil.getLocation();
            if (malt.latitude != 0 || malt.longitude != 0) {
                QueryFeedsLocationMo location = new QueryFeedsLocationMo("" + malt.latitude,
                        "" + malt.longitude,
                        malt.province, malt.city, malt.area, AppSdk.INSTANCE.getLocalChannelCityCode());
                queryInfo.put("location", location);
            }
        }
        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .queryScrollableFeeds(RequestBodies.mapBody(queryInfo))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedInfo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedInfo>> result) {
                        dismissLoading();
                        // Drops the edge item next to the anchor, which is the feed already on
                        // screen: the first item when fetching forward, the last when fetching
                        // backward. A one-item response therefore becomes empty and reHandlerData
                        // marks that direction as exhausted.
                        if (result != null && result.success && result.model != null && result
                                .model.size() > 0) {// 去除第一条(已经显示的)
                            // 已经显示过的数据
                            if (isNextPage) {// 下一页
                                result.model.remove(0);
                            } else {// 上一页
                                result.model.remove(result.model.size() - 1);
                            }
                        }
                        reHandlerData(result, isNextPage);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        isLoading = false;
                        if (isNextPage) {// 下一页
                            mFeedId = "";
                        } else {// 上一页
                            mLastFeedId = "";
                        }

                        ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 处理数据
     */
    private void reHandlerData(final CommonResult<List<FeedInfo>> response, final
    boolean isDowo) {
        if (videoGuide == null) {
            guideVideo();
        }
        isLoading = false;
        if (response == null || !response.success) {
            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                ToastUtils.showDeduped(getContext(), response.msgInfo);
            } else {
                ToastUtils.showDeduped(getContext(), "获取内容失败，请重试~");
            }
        } else {
            if (response.model != null && response.model.size() > 0) {
                if (isDowo) {// 下一页
                    mFeedList.addAll(response.model);
                } else {// 上一页
                    mFeedList.addAll(0, response.model);
                }
                preLoadFeed(response.model, isDowo);
            }
            if (response.model != null && response.model.size() == 0) {// 没有
                // 更多了
                if (isDowo) {// 下一页
                    needPreLoad = false;
                } else {// 上一页
                    needLastLoad = false;
                }
            }
        }
    }

    /**
     * Same flow as reHandlerData for a FeedListInfo response; a null model counts as a failure.
     * Local box feeds are merged into the list before it is measured, so the inserted copies
     * become pages as well.
     */
    private void reHandlerDataV5(final CommonResult<FeedListInfo> response,
                                 final boolean isDowo) {
        if (videoGuide == null) {
            guideVideo();
        }
        isLoading = false;
        if (response == null || !response.success || response.model == null) {
            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                ToastUtils.showDeduped(getContext(), response.msgInfo);
            } else {
                ToastUtils.showDeduped(getContext(), "获取内容失败，请重试~");
            }
        } else {

            // 添加素材盒子本地流的进行处理
            addLocalBoxFeed(response.model, response.model.getFeedList());

            if (response.model != null && response.model.getFeedList().size() > 0) {
                if (isDowo) {// 下一页
                    mFeedList.addAll(response.model.getFeedList());
                } else {// 上一页
                    mFeedList.addAll(0, response.model.getFeedList());
                }

                preLoadFeed(response.model.getFeedList(), isDowo);
            }
            if (response.model != null && response.model.getFeedList().size() == 0) {// 没有
                // 更多了
                if (isDowo) {// 下一页
                    needPreLoad = false;
                } else {// 上一页
                    needLastLoad = false;
                }
            }
        }
    }

    /**
     * 预加载
     */
    private void preLoadFeed(final List<FeedInfo> list, final boolean isDowo) {
        if (list == null || list.size() == 0) {
            return;
        }

        ArrayList<BaseFullFeedFragment> mFrs = new ArrayList<>();
        int i = 0;
        for (FeedInfo mFeedInfo : list) {
            BaseFullFeedFragment fragment = initFragmentInner(mFeedInfo, false);
            fragment.setOnHideTitle(onHideTitle);
            fragment.setFeedTotalTypeKey(mFeedQueryInfo.mFeedOwnerType);
            fragment.setFeedQueryInfo(mFeedQueryInfo);
            mFrs.add(fragment);
            mFeedInfo.position = mFragments.size() + i;
            i += 1;
        }

        // Appending needs no pager refresh here. Prepending shifts every index, so the adapter is
        // notified and the pager jumps by the batch size to keep the same feed on screen: at
        // position 2 with 20 new feeds it moves to 22.
        if (isDowo) {// 下一页
            mFragments.addAll(mFrs);
        } else {// 上一页
            mFragments.addAll(0, mFrs);
            fragmentAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(mFeedPosition + mFrs.size(), false);
        }
    }


    /**
     * Removes the entry at the current position from both lists, moves back one page and refreshes
     * the pager. Example: at position 3 of 5, index 3 is removed and page 2 is shown; at position
     * 0, the new first item is shown. The feedId argument is not read. If no pages remain, the
     * host activity finishes.
     */
    private void onNotifyRemove(String feedId) {
        if (mFeedList == null || mFragments == null) {
            return;
        }
        int size = mFeedPosition;
        if (size < mFeedList.size() && size < mFragments.size()) {
            mFeedList.remove(size);
            mFragments.remove(size);

            mFeedPosition = (--size);
            if (mFeedPosition < 0) {
                mFeedPosition = 0;
            }
            fragmentAdapter.notifyDataSetChanged();

            if (mFeedPosition < mFragments.size()) {
                mViewPager.setCurrentItem(mFeedPosition, false);
            }
        }

        if (mFragments.size() == 0 && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Chooses the page fragment type for a feed. Feedback feeds with video keep only their first
     * video media item before initMultiMedia runs. Status 2, or status 1 for a feed the viewer
     * does not own, gives the abnormal page. Ads, except those whose thirdParty equals "RHAD",
     * choose image, video or other. Other feeds branch on announcer, moment, article-like, track
     * and feedback kinds. Only a full-screen image page opens at mImageIndex; every other image
     * page starts at 0.
     */
    private BaseFullFeedFragment initFragmentInner(final FeedInfo mFeedInfo, final boolean
            isFullScreen) {
        // 兼容多媒体视频处理
        if (mFeedInfo.isFeedbackBiz() && mFeedInfo.hasVideoMedia() && mFeedInfo.mediaList != null) {
            for (MaltMediaMO media : mFeedInfo.mediaList) {
                if (media.isVideo()) {
                    mFeedInfo.mediaList = new ArrayList<>();
                    mFeedInfo.mediaList.add(media);
                    break;
                }
            }
        }

        if (mFeedInfo.isFeedbackBiz()) {
            mFeedInfo.initMultiMedia();
        }

        if (mFeedInfo.feedStatus == 1 && !mFeedInfo.owner) {
            return FullAbnormalFeedFragment.newInstance(mFeedInfo, 0);
        } else if (mFeedInfo.feedStatus == 2) {
            return FullAbnormalFeedFragment.newInstance(mFeedInfo, 0);
        } else if ((mFeedInfo.isAdBiz()) && !TextUtils.equals(mFeedInfo.thirdParty,
                "RHAD")) {// 广告
            return mFeedInfo.isImageType() ? (isFullScreen ? FullAdImageFeedFragment
                    .newInstance(mFeedInfo, mImageIndex) : FullAdImageFeedFragment
                    .newInstance(mFeedInfo, 0)) : (mFeedInfo.isVideoType() ?
                    FullAdVideoFeedFragment
                            .newInstance(mFeedInfo, 0) : FullOtherFeedFragment
                    .newInstance(mFeedInfo, 0));
        } else if (!mFeedInfo.isOrgAnnouncer()) {
            // Moment feeds: non-image feeds become video, voice or other pages, and image or
            // image-group feeds become image pages. Non-moment feeds: content, link-share and text
            // feeds become article pages, other article feeds become other pages, track feeds
            // become track pages, and feedback feeds become video if they have video media, image
            // if hasNoPicMedia, and other otherwise.
            return mFeedInfo.isMomentFeed() ? (!mFeedInfo.isImageType()
                    && !mFeedInfo.isImageGroup() ?
                    (mFeedInfo.isVideoType() ? FullVideoFeedFragment
                            .newInstance(mFeedInfo, 0) :
                            (mFeedInfo.isAudioType() ? FullVoiceFeedFragment.newInstance(mFeedInfo, 0) : FullOtherFeedFragment.newInstance(mFeedInfo, 0))) : (isFullScreen ? FullImageFeedFragment
                    .newInstance
                            (mFeedInfo, mImageIndex) :
                    FullImageFeedFragment
                            .newInstance(mFeedInfo, 0))) : (
                    (mFeedInfo.isArticleBiz() || mFeedInfo.isLinkShareBiz() || mFeedInfo.isTextFeed() || mFeedInfo.isContentFeed() ? (mFeedInfo
                            .isContentFeed() ? FullArticleFeedFragment.newInstance(mFeedInfo) : (mFeedInfo.isLinkShareBiz() ? FullArticleFeedFragment
                            .newInstance(mFeedInfo) : (mFeedInfo.isTextFeed() ? FullArticleFeedFragment.newInstance(mFeedInfo) : FullOtherFeedFragment.newInstance(mFeedInfo, 0)))) : (mFeedInfo.isTrackBiz() ? FullTrackFeedFragment
                            .newInstance(mFeedInfo) : (mFeedInfo.isFeedbackBiz() ? (mFeedInfo.hasVideoMedia() ?
                            FullVideoFeedFragment.newInstance(mFeedInfo, 0) : (mFeedInfo.hasNoPicMedia() ? (isFullScreen ?
                            FullImageFeedFragment
                                    .newInstance(mFeedInfo, mImageIndex) :
                            FullImageFeedFragment
                                    .newInstance(mFeedInfo, 0)
                    ) : FullOtherFeedFragment
                            .newInstance(mFeedInfo, 0))) : FullOtherFeedFragment
                            .newInstance(mFeedInfo, 0)))
            ));
        } else {
            // Org announcer feeds: image, video or live page, with other as the fallback.
            return mFeedInfo.isImageType() ? (isFullScreen ? FullImageFeedFragment
                    .newInstance(mFeedInfo, mImageIndex) : FullImageFeedFragment
                    .newInstance(mFeedInfo, 0)) : (mFeedInfo.isVideoType() ? FullVideoFeedFragment
                    .newInstance(mFeedInfo, 0) : (mFeedInfo.isLiveType() ? FullLiveFeedFragment
                    .newInstance(mFeedInfo) : FullOtherFeedFragment.newInstance(mFeedInfo, 0)));
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The more and rotate buttons act on the fragment at mFeedPosition. Back posts a
        // RefreshFeedEvent before finishing the host activity.
        if (i == R.id.img_operate_more) {// 操作
            // 通知fragment
            mFragments.get(mFeedPosition).showOperateMoreDialog();

        } else if (i == R.id.img_rotating) {// 旋转
            mFragments.get(mFeedPosition).setRotating();

        } else if (i == R.id.img_back) {// 返回
            EventBus.getDefault().post(new RefreshFeedEvent(true, 1000));
            getActivity().finish();

        }
    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void reLoadData() {

    }

    /**
     * For request 706 with an OK result: if only one page exists, the host goes back. Otherwise
     * the current page restarts its media, initData rebuilds both lists from the original
     * arguments (replacing any pages loaded since), the pager is refreshed and it steps one page
     * back, or stays at 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 706 && resultCode == RESULT_OK) {
            if (mFragments.size() == 1) {
                getActivity().onBackPressed();
            } else {
                BaseFullFeedFragment fragment = getCurFragment();
                if (fragment != null && fragment instanceof BaseFullFeedFragment) {
                    fragment.startMediaPlay();
                }
                initData();
                fragmentAdapter.notifyDataSetChanged();
                if (mFeedPosition > 0) {
                    mViewPager.setCurrentItem(mFeedPosition - 1);
                } else {
                    mViewPager.setCurrentItem(0);
                }
            }
        }
    }

    /**
     * Bounds-checked lookup of the current page. It returns null when mFeedPosition is outside
     * mFragments, and a slot cleared by destroyItem also returns null, so callers check before
     * use.
     */
    private BaseFullFeedFragment getCurFragment() {
        if (mFeedPosition >= 0 && mFeedPosition < mFragments.size()) {
            return mFragments.get(mFeedPosition);
        }
        return null;
    }

    /**
     * Creates the guide overlay for the current feed, except for track feeds or when the position
     * is out of range. isHasLeft is true only when there is more than one feed to swipe to. The
     * listener records each finished step in SpHelper and answers getType with false once that
     * step's key is stored, so a step shows only until it is first completed. Steps 1, 2 and 3 use
     * the LIKE, SWITCH and AUDIO keys.
     */
    public void guideVideo() {
        if (mFeedList == null || mFeedList.size() == 0 || mFeedPosition >= mFeedList.size()) {
            return;
        }

        if (mFeedList.get(mFeedPosition).isTrackBiz()) {
            return;
        }

        boolean isHasLeft = mFeedList.size() > 1;
        videoGuide = new GuideController(mFeedList.get(mFeedPosition), isHasLeft, llGuide,
                tvAudio, llGuide, new
                GuideController.GuideListener() {

                    @Override
                    public void onGuideStep(int step) {
                        if (step == 1) {
                            Logger2.info("VIDEO_FULL_SCREEN_GUIDE_save", "VIDEO_FULL_SCREEN_GUIDE_LIKE");
                            SpHelper.put("VIDEO_FULL_SCREEN_GUIDE_LIKE",
                                    "VIDEO_FULL_SCREEN_GUIDE_LIKE");
                        } else if (step == 2) {
                            SpHelper.put("VIDEO_FULL_SCREEN_GUIDE_SWITCH",
                                    "VIDEO_FULL_SCREEN_GUIDE_SWITCH");
                        } else if (step == 3) {
                            SpHelper.put("VIDEO_FULL_SCREEN_GUIDE_AUDIO",
                                    "VIDEO_FULL_SCREEN_GUIDE_AUDIO");
                        }
                    }

                    @Override
                    public boolean getType(int step) {
                        if (step == 1) {
                            String str = SpHelper.getString("VIDEO_FULL_SCREEN_GUIDE_LIKE", "");
                            if (str.equals("VIDEO_FULL_SCREEN_GUIDE_LIKE")) {
                                return false;
                            }
                        } else if (step == 2) {
                            String str =
                                    SpHelper.getString("VIDEO_FULL_SCREEN_GUIDE_SWITCH", "");
                            if (str.equals("VIDEO_FULL_SCREEN_GUIDE_SWITCH")) {
                                return false;
                            }
                        } else if (step == 3) {
                            String str = SpHelper.getString("VIDEO_FULL_SCREEN_GUIDE_AUDIO", "");
                            if (str.equals("VIDEO_FULL_SCREEN_GUIDE_AUDIO")) {
                                return false;
                            }
                        }
                        return true;
                    }
                });
    }

    /**
     * Moves the guide to the given step. Both the page listener and the title listener call it. It
     * does nothing until guideVideo has created a controller.
     */
    public void nextGuide(int step) {
        if (videoGuide != null) {
            videoGuide.onGuideStep(step);
            Logger2.info("guide", "nextGuide" + step);
        }
    }

    // Feed删除了
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedDeleteEvent event) {
        onNotifyRemove(event.feedId);
    }

    /**
     * Updates the follow button on the visible page, then sets the follow flag on every loaded
     * feed whose dooluu id matches. Pages built later from those feeds then show the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DooluuFollowedEvent event) {
        //判断当前是否显示
        if (getCurFragment() != null) {
            getCurFragment().switchAttention(event.followed, event.dooluuId);
        }

        // 所有的数据都处理
        if (mFeedList != null) {
            for (int i = 0; i < mFeedList.size(); i++) {
                FeedInfo feedInfo = mFeedList.get(i);
                if (feedInfo.isDooluuAny() && feedInfo.dooluu != null && feedInfo.dooluu.getId() == event
                        .dooluuId) {
                    feedInfo.dooluu.setFollowed(event.followed);
                }
            }
        }
    }

    /**
     * Unregisters from EventBus, which onCreateView registered, and closes any guide overlay still
     * showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (videoGuide != null) {
            videoGuide.dismissGuides();
        }
    }

    /**
     * Mirrors the current image page's original-image state: the button visibility and text, and
     * the progress overlay with a percent label. The event is not sticky, so only events posted
     * while the fragment is registered arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowOrigin(ShowViewOriginEvent event) {
        mTvViewOrigin.setVisibility(event.showOrigin ? View.VISIBLE : View.GONE);
        mLlProgress.setVisibility(event.showProgress ? View.VISIBLE : View.GONE);
        mTvProgress.setText(event.progress + "%");
        mTvViewOrigin.setText(event.desc);
    }

    /**
     * Shared by every page fragment. Title state changes move the guide forward, and a title reset
     * slides the top bar 400 px. In pure mode it slides in from above and is shown; otherwise it
     * slides up and is hidden. Each animation is posted 10 ms later on the handler and lasts 400
     * ms.
     */
    private BaseFullFeedFragment.TitleVisibilityListener onHideTitle = new BaseFullFeedFragment
            .TitleVisibilityListener() {

        @Override
        public void onTitleStateChanged(int id) {
            nextGuide(id);
        }

        @Override
        public void onTitleReset() {
            int translateY = 400;
            if (BaseFullFeedFragment.isPureMode) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TranslateAnimation animation = new TranslateAnimation(0, 0,
                                -translateY, 0);
                        animation.setDuration(400);
                        llTitle.startAnimation(animation);
                        llTitle.setVisibility(View.VISIBLE);
                    }
                }, 10);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TranslateAnimation animation = new TranslateAnimation(0, 0,
                                1, -translateY);
                        animation.setDuration(400);
                        llTitle.startAnimation(animation);
                        llTitle.setVisibility(View.GONE);
                    }
                }, 10);
            }
        }
    };

    /**
     * Serves pages straight from mFragments, so the page count always equals the fragment list
     * size.
     */
    class FragmentPagerAdapter2 extends YFragmentStatePagerAdapter {
        public FragmentPagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        /**
         * Rebuilds a page whose slot destroyItem cleared. The new fragment gets the title listener
         * only; the owner-type key and query info are not set on it.
         */
        @Override
        public Fragment getItem(int position) {
            if (mFragments.get(position) == null) {
                FeedInfo feedInfo = mFeedList.get(position);
                BaseFullFeedFragment fragment = initFragmentInner(feedInfo, false);
                fragment.setOnHideTitle(onHideTitle);
                mFragments.set(position, fragment);
                return mFragments.get(position);
            } else {
                return mFragments.get(position);
            }

        }

        /**
         * Clears the slot of a destroyed page so mFragments does not hold it, and getItem builds
         * it again when the page comes back. The bounds check covers destroy calls that arrive
         * after the list has shrunk.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            if (position < mFragments.size()) {
                mFragments.set(position, null);
            }
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is treated as
         * gone and is fetched again through getItem. This is what lets prepends, removals and
         * initData rebuilds show up.
         */
        @Override
        public int getItemPosition(Object object) {
            // 每次都重新创建页面
            return -2;
        }
    }
}
