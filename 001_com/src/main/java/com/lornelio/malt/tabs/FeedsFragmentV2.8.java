package com.lornelio.malt.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.statistics.AdStatInfo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.feeds.vh.BaseFeedViewHolder;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.medias.FeedVideoControllerView;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.ui.baby.AddFirstBabyAct;
import com.lornelio.malt.ui.feed.ShowFeedGuideBean;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeFragment;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
import com.lornelio.malt.utils.H5CacheUtil;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FeedsFragmentV2 extends BaseEnjoyListFragment<BaseViewModel> implements View.OnClickListener, OnClickPresenter<BaseViewModel>, FeedsAdapter.OperateCallback,
        SpmProvider {
    private Handler mHandler;
    /**
     * Held weakly so the fragment does not keep a recycled or detached view alive. get() may
     * return null at any time.
     */
    WeakReference<FeedVideoControllerView> mVideoView = new WeakReference(null);
    WeakReference<com.ms.banner.Banner> mImageListView = new WeakReference(null);
    /**
     * Keyed by feedId; each entry holds the stat and the time it became visible.
     */
    private HashMap<String, AdStatInfo> mLastVisibleIds = new HashMap<>();
    private Set<String> mFeedExposureIds = new HashSet<>();
    /**
     * The previous pass's exposure batch, used to compute the scrolled-over index range.
     */
    private List<AdStatInfo> mLastFeedIds = new ArrayList<>();
    protected LinearLayoutManager mLayoutManager;
    private BaseFeedViewHolder mLastFeedViewHolder = null;
    private void onGiftGuide(int position) {
        android.view.View view = mLayoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        ImageView ivGrowthBook = view.findViewById(R.id.iv_baby_album);

        BaseFeedViewHolder feedViewHolder = null;
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (ivGrowthBook != null) {
            int itemHeight = ScreenUtils.dip2px(view.getContext(), 32);
            Rect rect = new Rect();
            ivGrowthBook.getLocalVisibleRect(rect);
            int iv_height = ivGrowthBook.getHeight();
            // An unmeasured icon would give a zero threshold that any rect passes. The 2dp floor
            // requires at least that much to be visible.
            if (iv_height == 0) {
                iv_height = ScreenUtils.dip2px(view.getContext(), 2);
            }
            // An icon already exactly 32dp tall skips the guide entirely.
            if (ivGrowthBook.getHeight() == itemHeight) {
                return;
            }
            // The guide is scheduled only when the icon's visible rect is at least iv_height tall.
            // An icon above the viewport or clipped short does nothing.
            if (!(rect.top < 0 && rect.bottom <= 0 || rect.bottom - rect.top < iv_height || ivGrowthBook.getHeight() > 0 && rect.top > 0 && rect.bottom > iv_height)) {
                if (viewHolder instanceof BaseFeedViewHolder) {
                    feedViewHolder = (BaseFeedViewHolder) viewHolder;
                    // Adapter position minus header count gives the data index.
                    feedViewHolder.position = position - mAdapter.getHeaderSize();
                    // Moving to a different holder drops everything queued on this handler,
                    // including the previous holder's pending guide.
                    if (mLastFeedViewHolder != feedViewHolder) {
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    }
                    mLastFeedViewHolder = feedViewHolder;
                }
            }
        }
        if (feedViewHolder != null) {
            int p = feedViewHolder.position;
            // The handler is created lazily on first use; before that nothing can be queued or
            // cancelled.
            if (mHandler == null) {
                mHandler = new Handler();
            }
            BaseFeedViewHolder finalFeedViewHolder = feedViewHolder;
            // After 500ms the guide shows only if the same holder is still the latest one seen.
            // The show time and count are saved before the popup appears, so later checks see the
            // updated config.
            mHandler.postDelayed(() -> {
                if (mLastFeedViewHolder == finalFeedViewHolder) {
                    if (finalFeedViewHolder.ivGrowthBook != null) {
                        ShowFeedGuideBean showFeedGuideBean = AppSdk.getFeedGuideConfig();
                        if (!showFeedGuideBean.shouldShow(false)) {
                            return;
                        }
                        showFeedGuideBean.setTime(System.currentTimeMillis());
                        showFeedGuideBean.setShowCount(showFeedGuideBean.getShowCount() + 1);
                        AppSdk.saveFeedGuideConfig(showFeedGuideBean);
                        showGiftGuidePopup(finalFeedViewHolder.ivGrowthBook, finalFeedViewHolder.llGiftGuide);
                    }
                }
            }, 500);
        }
    }

    private void onCommentAnim(int position) {
        android.view.View view = mLayoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        android.view.View iv_comment_anim_tips = view.findViewById(R.id.view_comment_anim_tips);
        if (iv_comment_anim_tips == null) {
            return;
        }
        LinearLayout ll_comment_bottom = view.findViewById(R.id.ll_comment_bottom);
        int itemHeight = ScreenUtils.dip2px(view.getContext(), 32);
        Rect rect = new Rect();
        iv_comment_anim_tips.getLocalVisibleRect(rect);
        int iv_height = iv_comment_anim_tips.getHeight();
        if (iv_height == 0) {
            iv_height = ScreenUtils.dip2px(view.getContext(), 2);
        }
        // A bar already at the full 32dp height is left alone.
        if (ll_comment_bottom != null && ll_comment_bottom.getHeight() == itemHeight) {
            return;
        }
        if (rect.top < 0 && rect.bottom <= 0 || rect.bottom - rect.top < iv_height || iv_comment_anim_tips.getHeight() > 0 && rect.top > 0 && rect.bottom > iv_height) {
            return;
        }
        if (ll_comment_bottom != null) {
            // The "start" tag means an animation is pending or running. It prevents a second
            // animator from being stacked on the same bar.
            if (ll_comment_bottom.getTag() instanceof String && TextUtils.equals((String) ll_comment_bottom.getTag(), "start")) {
                return;
            }
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, itemHeight);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (int) animation.getAnimatedValue();
                    // The first frame's value of 0 is skipped, so the bar is never set to zero
                    // height.
                    if (height > 0) {
                        if (ll_comment_bottom != null) {
                            ViewGroup.LayoutParams params = ll_comment_bottom.getLayoutParams();
                            params.height = height;
                            ll_comment_bottom.requestLayout();
                        }
                    }
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    ViewGroup.LayoutParams params = ll_comment_bottom.getLayoutParams();
                    params.height = itemHeight;
                    ll_comment_bottom.requestLayout();
                    ll_comment_bottom.setTag("cancel");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    TrackDataManager.getInstance().trackExposureView(ll_comment_bottom);
                    ViewGroup.LayoutParams params = ll_comment_bottom.getLayoutParams();
                    params.height = itemHeight;
                    ll_comment_bottom.requestLayout();
                    ll_comment_bottom.setTag("end");
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (ll_comment_bottom != null) {
                        ll_comment_bottom.setTag("start");
                    }
                }
            });
            valueAnimator.setDuration(300);
            // The tag is set before start() because the 3000ms start delay postpones
            // onAnimationStart. Without it, scroll callbacks during the delay would start more
            // animators.
            ll_comment_bottom.setTag("start");
            valueAnimator.setStartDelay(3000);
            valueAnimator.start();
        }
    }

    private void onFeedExposure() {
        int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        List<AdStatInfo> statInfos = new ArrayList<>();
        List<AdStatInfo> normalAdStatInfos = new ArrayList<>();
        List<AdStatInfo> videoStatInfos = new ArrayList<>();
        List<String> vfeedIds = new ArrayList<>();
        // findFirst/LastVisibleItemPosition return -1 when nothing is laid out. In that case item
        // 0 is reported directly with index 0, with no visibility check, and it is left out of the
        // feed-show and video-show reports.
        if (firstCompletelyVisibleItemPosition >= 0 && lastCompletelyVisibleItemPosition >= 0) {
            for (int a = firstCompletelyVisibleItemPosition; a <= lastCompletelyVisibleItemPosition; a++) {
                onCommentAnim(a);
                BaseViewModel viewModel = mAdapter.getItem(a);
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(a);
                FeedInfoViewModel feedViewModel = null;
                FeedInfo item = null;
                if (viewModel != null && viewModel instanceof FeedInfoViewModel) {
                    feedViewModel = (FeedInfoViewModel) viewModel;
                    item = feedViewModel.feedInfo;
                }
                if (item != null) {
                    vfeedIds.add(item.feedId);
                    // An item stays in mFeedExposureIds while it remains on screen, so repeated
                    // scroll callbacks report it only once.
                    if (!mFeedExposureIds.contains(item.feedId)) {
                        // Items with a display height of zero or less never produce an exposure.
                        int height = item.getDisplayHeight();
                        if (height > 0) {
                            View itemView = mLayoutManager.findViewByPosition(a);
                            if (itemView != null) {
                                ViewGroup containerView = null;
                                if (item.isVideoType()) {
                                    containerView = itemView.findViewById(R.id.video_cover);
                                } else if (item.isLinkShareBiz()) {
                                    containerView = itemView.findViewById(R.id.ll_link_content);
                                    if (containerView != null) {
                                        // For these layouts the threshold is the item's scaled
                                        // value of the container's measured height, replacing
                                        // getDisplayHeight().
                                        height = item.getScaledHeight(containerView.getHeight());
                                    }
                                } else if (item.isRecipesBiz()) {
                                    containerView = itemView.findViewById(R.id.ll_recipes_content);
                                    if (containerView != null) {
                                        height = item.getScaledHeight(containerView.getHeight());
                                    }
                                } else if (item.isTrackBiz()) {
                                    containerView = itemView.findViewById(R.id.content_container);
                                    if (containerView != null) {
                                        height = item.getScaledHeight(containerView.getHeight());
                                    }
                                } else if (item.isFeedBiz() && item.isLiveType()) {
                                    containerView = itemView.findViewById(R.id.live_container);
                                    if (containerView != null) {
                                        height = item.getScaledHeight(containerView.getHeight());
                                    }
                                } else if (item.isAdBiz() && TextUtils.equals(item.thirdParty, "RHAD")) {
                                    containerView = itemView.findViewById(R.id.stAdDisplayArea);
                                    if (containerView != null) {
                                        height = item.getScaledHeight(containerView.getHeight());
                                    }
                                } else if (item.isFeedbackBiz()) {
                                    containerView = itemView.findViewById(R.id.ll_evaluate_content);
                                    if (containerView != null) {
                                        height = item.getScaledHeight(containerView.getHeight());
                                    }
                                } else {
                                    containerView = itemView.findViewById(R.id.image_container);
                                    if (containerView != null) {
                                        height = item.getScaledHeight(containerView.getHeight());
                                    }
                                }
                                if (containerView != null) {
                                    Rect rect = new Rect();
                                    containerView.getLocalVisibleRect(rect);
                                    // An item counts as exposed only if its visible part is at
                                    // least the threshold height. Items scrolled fully above the
                                    // viewport are skipped. The third clause uses a 50px margin
                                    // over the container's own height.
                                    if (rect.top < 0 && rect.bottom <= 0 || rect.bottom - rect.top < height || containerView.getHeight() > 0 && rect.top > 0 && rect.bottom > containerView.getHeight() + 50) {
                                        continue;
                                    }
                                    AdStatInfo info = new AdStatInfo(item.feedId, item.getBizTypeOrDefault(), item.type);
                                    info.index = a;
                                    // Third-party RHAD items are replaced by a fixed
                                    // "RHAD"/"THIRD_AD" stat with ext "FEED". The replacement has
                                    // no index set from a, and it is recorded in the exposure sets
                                    // under the id "RHAD".
                                    if (TextUtils.equals(feedViewModel.feedInfo.thirdParty, "RHAD")) {
                                        info = new AdStatInfo("RHAD",
                                                "THIRD_AD",
                                                "");
                                        info.ext = "FEED";
                                    } else {
                                        if (feedViewModel.isBabyType()) {
                                            String ownerId = "" + FeedsFragmentV2.this.getFeedOwnerId();
                                            // Position in ext is the adapter position minus
                                            // headers, i.e. the index in the data list.
                                            info.ext = GsonUtils.toJson2(new FeedExtInfo(a - mAdapter.getHeaderSize(), "baby", "" + FeedsFragmentV2.this.getFeedOwnerId()));
                                        } else if (feedViewModel.isGradeType()) {
                                            String ownerId = "" + FeedsFragmentV2.this.getFeedOwnerId();
                                            info.ext = GsonUtils.toJson2(new FeedExtInfo(a - mAdapter.getHeaderSize(), "grade", "" + FeedsFragmentV2.this.getFeedOwnerId()));
                                        } else if (feedViewModel.isPunchType()) {
                                            // Punch feeds report ParentingThemeFragment.mPunchId
                                            // in ext, not the feed owner id.
                                            String punchId = ParentingThemeFragment.mPunchId;
                                            String ownerId = "" + FeedsFragmentV2.this.getFeedOwnerId();
                                            info.ext = GsonUtils.toJson2(new FeedExtInfo(a - mAdapter.getHeaderSize(), "punch", "" + punchId));
                                        } else {
                                            item.getBizType();
                                            info.ext = GsonUtils.toJson2(new FeedExtInfo(a - mAdapter.getHeaderSize(), "attention", "" + FeedsFragmentV2.this.getFeedOwnerId()));
                                        }
                                    }
                                    // Every exposure goes into the combined report. The same item
                                    // is also sent to either the video-show or the feed-show
                                    // report, depending on type.
                                    statInfos.add(info);
                                    if (item.isVideoType()) {
                                        videoStatInfos.add(new AdStatInfo(item.feedId, item.getBizTypeOrDefault(), item.type));
                                    } else {
                                        normalAdStatInfos.add(new AdStatInfo(item.feedId, item.getBizTypeOrDefault(), item.type));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (mAdapter.getItemCount() > 0) {
            BaseViewModel viewModel = mAdapter.getItem(0);
            onCommentAnim(0);
            if (viewModel != null && viewModel instanceof FeedInfoViewModel) {
                FeedInfoViewModel feedViewModel = (FeedInfoViewModel) viewModel;
                FeedInfo item = feedViewModel.feedInfo;
                AdStatInfo info = new AdStatInfo(item.feedId, item.getBizTypeOrDefault(), item.type);
                if (TextUtils.equals(((FeedInfoViewModel) viewModel).feedInfo.thirdParty, "RHAD")) {
                    info = new AdStatInfo("RHAD",
                            "THIRD_AD",
                            "");
                    info.ext = "FEED";
                } else {
                    if (feedViewModel.isBabyType()) {
                        info.ext = GsonUtils.toJson2(new FeedExtInfo(0, "baby", "" + FeedsFragmentV2.this.getFeedOwnerId()));
                    } else if (feedViewModel.isGradeType()) {
                        info.ext = GsonUtils.toJson2(new FeedExtInfo(0, "grade", "" + FeedsFragmentV2.this.getFeedOwnerId()));
                    } else if (feedViewModel.isPunchType()) {
                        String punchId = ParentingThemeFragment.mPunchId;
                        String ownerId = "" + FeedsFragmentV2.this.getFeedOwnerId();
                        info.ext = GsonUtils.toJson2(new FeedExtInfo(0, "punch", "" + punchId));
                    } else {
                        info.ext = GsonUtils.toJson2(new FeedExtInfo(0, "attention", "" + FeedsFragmentV2.this.getFeedOwnerId()));
                    }
                }
                statInfos.add(info);
            }
        }
        if (normalAdStatInfos.size() > 0) {
            AppSdk.reportFeedShow(normalAdStatInfos);
        }
        if (videoStatInfos.size() > 0) {
            AppSdk.reportVideoShow(videoStatInfos);
        }
        if (statInfos.size() > 0) {
            AppSdk.reportFeedExposure(statInfos);
            for (AdStatInfo info : statInfos) {
                mFeedExposureIds.add(info.feedId);
                // The visible-time entry is stamped now and keyed by feedId, so a later exposure
                // of the same feed overwrites it.
                info.currentTime = System.currentTimeMillis();
                Logger2.debug("onFeedVisibleTime", info.feedId + ",index=" + info.index);
                mLastVisibleIds.put(info.feedId, info);
            }
        }
        // Scroll-range reporting between the previous batch and this one. Scrolling down: previous
        // indices 3..6 and new first index 8 give start 6, end 8, isDown true. Scrolling up:
        // previous first 8 and new indices 2..5 give start 5, end 8, isDown false. Nothing is
        // reported unless end is greater than start.
        if (mLastFeedIds.size() > 0 && statInfos.size() > 0) {
            int start = mLastFeedIds.get(0).index;
            int end = statInfos.get(0).index;
            boolean isDown = true;
            if (start < end) {
                start = mLastFeedIds.get(mLastFeedIds.size() - 1).index;
                end = statInfos.get(0).index;
                isDown = true;
            } else {
                start = statInfos.get(statInfos.size() - 1).index;
                end = mLastFeedIds.get(0).index;
                isDown = false;
            }
            if (end > start) {
                onFeedScrollExposure(start, end, isDown);
            }
        }
        // The batch holds only newly exposed items. An empty batch therefore clears the previous
        // one, and the next call skips the range report.
        mLastFeedIds = statInfos;
        // Exposure ids are pruned to the items visible in this pass. An item that leaves the
        // screen and comes back is reported again.
        Iterator<String> it = mFeedExposureIds.iterator();
        while (it.hasNext()) {
            String feedId = it.next();
            if (!vfeedIds.contains(feedId)) {
                it.remove();
            }
        }
    }

    /**
     * 刷新所有数据
     */
    void onRefreshAll() {
        // Two request paths exist. In 4C mode the cached location is sent when present, and the
        // body is empty otherwise. Both apply the result through resetTab, and both pass a null or
        // failed result to showErrorMessage.
        if (AppSdk.isMalt4C()) {
            HashMap<String, Object> map = new HashMap<>();
            MaltLocationMo maltLocationMo = H5CacheUtil.getLocation();
            if (maltLocationMo != null) {
                map.put("province", maltLocationMo.province);
                map.put("city", maltLocationMo.city);
                map.put("longitude", maltLocationMo.longitude);
                map.put("latitude", maltLocationMo.latitude);
            }
            onLifecycle(RetrofitClient.getInstance().create(UserService.class).queryTabInfo(RequestParams.toRequestBody(map)).a(RxSchedulers.ioToMain()).c(new ResponseCallback<CommonResult<HomeTabData>>() {
                @Override
                public void onSuccess(CommonResult<HomeTabData> result) {
                    if (result != null && result.isSuccessCode() && result.model != null) {
                        resetTab(result.model);
                    } else {
                        FeedsFragmentV2.this.showErrorMessage(result);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.showDeduped(getContext(), "刷新失败，请稍后重试~");
                }
            }));
        } else {

            onLifecycle(RetrofitClient.getInstance().create(UserService.class).queryTabInfoByVersion().a(RxSchedulers.ioToMain()).c(new ResponseCallback<CommonResult<HomeTabData>>() {
                @Override
                public void onSuccess(CommonResult<HomeTabData> result) {
                    if (result != null && result.isSuccessCode() && result.model != null) {
                        resetTab(result.model);
                    } else {
                        FeedsFragmentV2.this.showErrorMessage(result);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.showDeduped(getContext(), "刷新失败，请稍后重试~");
                }
            }));
        }
    }

    private void resetTab(HomeTabData data) {
        // Without a baby the user is sent to AddFirstBabyAct, this activity finishes, and the tab
        // data is not stored.
        if (!data.hasBaby) {
            RouteUtils.startActivity(getActivity(), AddFirstBabyAct.class);
            getActivity().finish();
            return;
        }
        // When the a_2.a check for "FeedNewbieGuide" returns false, the baby tab is forced to be
        // the selected tab and the attention and grade tabs are deselected.
        if (!com.app.hubert.guide.a_2.a(mActivity, "FeedNewbieGuide") && data.tabList != null) {
            for (HomeTabInfo info : data.tabList) {
                if (info.isAttentionTab()) {
                    info.selected = false;
                } else if (info.isBabyTab()) {
                    info.selected = true;
                } else if (info.isGradeTab()) {
                    info.selected = false;
                }
            }
        }
        // The tab data is stored before the activity is told to update its tabs.
        AppSdk.setHomeTabData(data);
        if (getActivity() instanceof FeedTabAct) {
            ((FeedTabAct) getActivity()).onUpdateTab();
        }
    }

    @Override
    public void checkIfEmptyView() {
        if (mEmptyView != null && mAdapter != null) {
            // A single item while the load-more view is showing also counts as empty. Load-more is
            // then disabled.
            if (mAdapter.getBasicItemCount() == 0 || (mAdapter.getBasicItemCount() == 1 && mAdapter.isShowingLoadMoreView())) {
                mAdapter.hideFooterView();
                mEmptyView.setVisibility(View.VISIBLE);
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
        FeedController.getInstance().pauseVideo();
        FeedController.getInstance().pauseImageBanner();
        // Posting defers the visibility check until after the pending layout, so visible positions
        // reflect the new data.
        mRecyclerView.post(() -> tryPlayMedia(mRecyclerView, false));
    }

    public void tryPlayMedia(RecyclerView view, boolean isloadmore) {
        mLayoutManager.findFirstVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        // Preloading starts only with more than 10 items. For example, 30 items with the last
        // visible at 25: 25 + 5 >= 30, so page mCurPageNum + 1 is requested with 20 items.
        if (mAdapter.getItemCount() > 10) {
            if (lastCompletelyVisibleItemPosition + 5 >= mAdapter.getItemCount()) {
                onLoadMore(mCurPageNum + 1, 20);
            }
        }
    }


    private void restartVideo(FeedVideoControllerView videoView, boolean isClick) {
        // A new view pauses the previously tracked one first, so at most one tracked video plays.
        // A null view only pauses the old one and keeps the old reference.
        if (videoView != mVideoView.get()) {
            if (mVideoView.get() != null) {
                mVideoView.get().pause3();
            }
            if (videoView != null) {
                mVideoView = new WeakReference<>(videoView);
                if (isClick) {
                    videoView.getFeedInfo().enabled.set(true);
                }
                FeedController.attachVideoController(videoView).playFeedDelayed(videoView.getFeedInfo().feedInfo);
            }
        } else {
            // For the same view, playback is requested again only if it is not already playing. A
            // click also marks the feed enabled.
            if (!videoView.isPlaying()) {
                if (isClick) {
                    videoView.getFeedInfo().enabled.set(true);
                }
                FeedController.attachVideoController(mVideoView.get()).playFeedDelayed(mVideoView.get().getFeedInfo().feedInfo);
            }
        }
    }

    private void restartImageList(com.ms.banner.Banner imageList, boolean isPlay) {
        // The same swap rule applies to banners. setBannerActive(true) is applied only when isPlay
        // is true.
        if (imageList != mImageListView.get()) {
            if (mImageListView.get() != null) {
                FeedController.attachBanner(mImageListView.get()).pauseImageBanner();
            }
            if (imageList != null) {
                mImageListView = new WeakReference<>(imageList);
                if (isPlay) {
                    FeedController.attachBanner(imageList).setBannerActive(true);
                }
                FeedController.attachBanner(imageList).startImageBanner(isPlay);
            }
        } else {
            if (isPlay) {
                FeedController.attachBanner(imageList).setBannerActive(true);
            }
            FeedController.attachBanner(imageList).startImageBanner(isPlay);
        }
    }

    protected void onPauseVideo() {
        // Clearing exposure ids makes every visible item count as a new exposure after resume.
        mFeedExposureIds.clear();
        if (mVideoView.get() != null) {
            FeedController.attachVideoController(mVideoView.get()).pauseVideo();
            VideoMusicPlayer.getInstance().pause4();
        }
        if (mImageListView.get() != null) {
            FeedController.attachBanner(mImageListView.get()).pauseImageBanner();
            VideoMusicPlayer.getInstance().pause4();
        }
        onPauseVoiceView();
    }

    public interface LoadDataCompleteCallback {
        void onLoadComplete();

        void onLoadFinished();
    }



}
