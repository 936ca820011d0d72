/*
 * Binds a mixed feed list in a RecyclerView. Each layout resource ID doubles as a view type:
 * onCreateViewHolder maps it to a holder class, and onBindViewHolder casts the item to
 * FeedInfoViewModel and passes it to a bind method chosen by holder type. Plain feeds get image
 * banners, video views, live covers and gift lists. "Box" rows rebuild horizontally scrolling
 * cards, a shop pager or an embedded JavaScript WebView from the item's feedBox, and they time
 * card exposure by keeping start times in feedBox.lastVisibleIds and reporting durations through
 * AppSdk when cards leave view or pages change. Outside callers push later changes back through
 * onUpdatePayload, onUpdateBoxAttention, onCloseBoxAttention and onUpdateWebViewLoad. Each of
 * these looks up the live holder by adapter position and does nothing when that row is not laid
 * out.
 */
package com.lornelio.malt.tabs.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.BoxOrganizationMO;
import com.lornelio.malt.api.model.BoxShopMO;
import com.lornelio.malt.api.model.ChooseAppShareMo;
import com.lornelio.malt.api.model.ChooseCaptureDeviceModel;
import com.lornelio.malt.api.model.ChooseClipboardListenerModel;
import com.lornelio.malt.api.model.FeedBoxMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OpenWebViewMO;
import com.lornelio.malt.api.model.PayTradeNoMO;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.QueryGrowthShareMo;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.model.SendUserMO;
import com.lornelio.malt.api.model.SyncPageIdMo;
import com.lornelio.malt.api.model.UpdateNavigatorBtnMO;
import com.lornelio.malt.api.model.WebFeedBoxMO;
import com.lornelio.malt.api.model.WebFeedMO;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.model.statistics.OrganizationStatInfo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.events.SwitchAppTabEvent;
import com.lornelio.malt.feeds.vh.AdImageFeedViewHolder;
import com.lornelio.malt.feeds.vh.AdVideoFeedViewHolder;
import com.lornelio.malt.feeds.vh.ArticleFeedViewHolder;
import com.lornelio.malt.feeds.vh.BaseFeedViewHolder;
import com.lornelio.malt.feeds.vh.ImageFeedViewHolder;
import com.lornelio.malt.feeds.vh.IndexLiveFeedViewHolder;
import com.lornelio.malt.feeds.vh.RecipesFeedViewHolder;
import com.lornelio.malt.feeds.vh.VideoFeedViewHolder;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.feed.BoxShopPageAdapter;
import com.lornelio.malt.ui.feed.BoxWebBean;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.ArticleIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.ui.vm.FeedZoneImageViewModel;
import com.lornelio.malt.ui.vm.FeedZoneOfVideoViewModel;
import com.lornelio.malt.ui.vm.PunchIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.PunchIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.RecipesIndexOfImageViewModel;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.web.CustomBarModel;
import com.lornelio.malt.web.JSWebView;
import com.lornelio.malt.web.MaltWebToolKolAct;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.lornelio.malt.web.NavBackModel;
import com.lornelio.malt.web.NotifyActionModel;
import com.lornelio.malt.web.OpenMediaPreviewerModel;
import com.lornelio.malt.web.ShareLinkFeedModel;
import com.lornelio.malt.web.WebJsApi;
import com.lornelio.malt.web.WebSizeModel;
import com.lornelio.malt.widgets.AliyunAdDisplayArea;
import com.lornelio.malt.widgets.FeedSecondTabView;
import com.lornelio.malt.widgets.FeedVoiceControllerView;
import com.lornelio.malt.widgets.GiftViewSwitcher;
import com.lornelio.malt.widgets.StAdDisplayArea;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.ApngLoader;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.views.HorizontalScrollListenerView;
import com.solnorio.android.views.LoadingButton;
import com.solnorio.android.views.NewLoadingView;
import com.solnorio.android.views.ViewPagerTipsView;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.BlurTransformation;
import wendu.dsbridge.CompletionHandler;

/**
 * Items are BaseViewModel instances, and header and footer rows are handled by the base adapter.
 * Every content row that lands on one of this class's holders is cast to FeedInfoViewModel.
 * Indices passed to banner holders, video views and box reports subtract getHeaderSize() from the
 * adapter position, so they count feed rows only.
 */
public class FeedsAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    private static final String TAG = "FeedsAdapter";
    /**
     * Query context for the current feed tab and owner. setFeedOwnerId, setFeedOrder and the two
     * time-filter setters write into it without a null check, so it must be set before they are
     * called. Binding passes it to video views and builds a new FeedQueryInfo from it for each
     * banner page holder, and interceptUrl reads its tab name.
     */
    protected FeedQueryInfo mFeedQueryInfo;
    /**
     * Receives box card taps, follow taps and close taps. It may stay null: every call site checks
     * for null first, and those taps then do nothing.
     */
    private OperateCallback mOperateCallBack;
    /**
     * Host fragment, null when the one-argument constructor is used. Without it the shop box
     * renders nothing because it needs the child FragmentManager, live badges skip their animated
     * drawable, and the web bridge starts activities from the loading view's context instead.
     */
    private Fragment mFragment;
    /**
     * distance is the horizontal scroll offset at which the last box exposure pass ran. It is one
     * field shared by every news, course and attention row, so scrolling one row moves the
     * baseline that the others compare against. mPagerNum is only stored and returned in this
     * class.
     */
    private int distance, mPagerNum;

    /**
     * Leaves mFragment null; the field comment lists what that turns off.
     */
    public FeedsAdapter(FeedQueryInfo feedQueryInfo) {
        mFeedQueryInfo = feedQueryInfo;
    }

    /**
     * Use this constructor when shop boxes, animated live badges or fragment-based contexts are
     * needed.
     */
    public FeedsAdapter(FeedQueryInfo feedQueryInfo, Fragment fragment) {
        mFeedQueryInfo = feedQueryInfo;
        mFragment = fragment;
    }

    public FeedQueryInfo getFeedQueryInfo() {
        return mFeedQueryInfo;
    }

    public void setFeedQueryInfo(FeedQueryInfo mFeedQueryInfo) {
        this.mFeedQueryInfo = mFeedQueryInfo;
    }

    /**
     * Does nothing when no query info has been set yet, unlike the setters below, which need it
     * non-null.
     */
    public void setIsGradeCircle(boolean isGradeCircle) {
        if (mFeedQueryInfo != null) {
            mFeedQueryInfo.isGradeCircle = isGradeCircle;
        }
    }

    public int getPagerNum() {
        return mPagerNum;
    }

    public void setPagerNum(int pagerNum) {
        this.mPagerNum = pagerNum;
    }

    public void setOperateCallBack(OperateCallback mOperateCallBack) {
        this.mOperateCallBack = mOperateCallBack;
    }

    /**
     * Stores the owner ID as a decimal string, e.g. 1024 becomes "1024". Box exposure reports read
     * it back through mFeedQueryInfo.mFeedOwnerId.
     */
    public void setFeedOwnerId(long feedOwnerId) {
        this.mFeedQueryInfo.mFeedOwnerId = feedOwnerId + "";
    }

    /**
     * Delegates to FeedQueryInfo and changes the instance this adapter shares with video views
     * bound afterwards.
     */
    public void setFeedOrder(String feedOrder) {
        this.mFeedQueryInfo.setFeedSort(feedOrder);
    }

    public void setCreateTimeFilter(String createTimeFilter) {
        this.mFeedQueryInfo.setCreateTimeFilter(createTimeFilter);
    }

    public void setRecordTimeFilter(String recordTimeFilter) {
        this.mFeedQueryInfo.setRecordTimeFilter(recordTimeFilter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.rv_iv_feed_zone_of_image) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_zone_of_image, parent, false);
                return new InnerImageFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_feed_zone_of_video) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_zone_of_video, parent, false);
                return new InnerVideoFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_feed_index_of_image) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_index_of_image, parent, false);
                return new InnerImageFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_feed_index_of_video) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_index_of_video, parent, false);
                return new InnerVideoFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_punch_index_of_image) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_punch_index_of_image, parent, false);
                return new InnerImageFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_punch_index_of_video) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_punch_index_of_video, parent, false);
                return new InnerVideoFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_ad_image_feed) {
                // The ad layouts use holders without the double-tap like handling of the plain
                // feed holders.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_ad_image_feed, parent, false);
                return new InnerAdImageFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_ad_video_feed) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_ad_video_feed, parent, false);
                return new InnerAdVideoFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_third_party_ad_container) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_third_party_ad_container, parent, false);
                return new InnerThirdAdFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_feed_upload_of_image) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_upload_of_image, parent, false);
                return new InnerImageFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_feed_upload_of_video) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_upload_of_video, parent, false);
                return new InnerVideoFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_article_index_of_image) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_article_index_of_image, parent, false);
                return new InnerImageFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_recipes_index_of_image) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_recipes_index_of_image, parent, false);
                return new InnerRecipesFeedViewHolder(v);
            }else if (viewType == R.layout.rv_iv_link_index_of_feed) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_link_index_of_feed, parent, false);
                return new InnerLinkFeedViewHolder(v);
            }else if (viewType == R.layout.rv_iv_track_index_of_feed) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_track_index_of_feed, parent, false);
                return new InnerTrackFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_feed_box_news) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_box_news, parent, false);
                return new NearbyNewsViewHolder(v);
            } else if (viewType == R.layout.rv_iv_feed_box_attention) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_box_attention, parent, false);
                return new BoxAttentionViewHolder(v);
            } else if (viewType == R.layout.rv_iv_feed_box_shop) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_box_shop, parent, false);
                return new BoxShopViewHolder(v);
            } else if (viewType == R.layout.rv_iv_feed_box_webview) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_box_webview, parent, false);
                return new BoxWebViewHolder(v);
            } else if (viewType == R.layout.rv_iv_feed_live_of_image) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_live_of_image, parent, false);
                return new InnerLiveFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_feed_box_course) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_box_course, parent, false);
                return new BoxCourseViewHolder(v);
            } else if (viewType == R.layout.rv_iv_evaluate_index_of_image) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_evaluate_index_of_image, parent, false);
                return new InnerImageFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_evaluate_index_of_video) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_evaluate_index_of_video, parent, false);
                return new InnerVideoFeedViewHolder(v);
            } else if (viewType == R.layout.rv_iv_feed_index_of_voice) {
                // FeedVoiceViewHolder is a BaseFeedViewHolder, so detaching it from the window
                // calls its release(), which releases the voice player.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_feed_index_of_voice, parent, false);
                return new FeedVoiceViewHolder(v);
            } else if (viewType == R.layout.rv_iv_aliyun_ad_container) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_aliyun_ad_container, parent, false);
                return new AliyunAdViewHolder(v);
            }
        }
        // Used for non-content view types and for any layout ID not matched above.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isContentView(position)) {
            // The order of these instanceof tests only matters where holder classes inherit from
            // each other. InnerLinkFeedViewHolder and InnerTrackFeedViewHolder extend
            // RecipesFeedViewHolder, not InnerRecipesFeedViewHolder, so each reaches its own
            // branch. The overloaded bind methods are picked by the static type of the cast.
            // InnerImageFeedViewHolder goes to the ImageFeedViewHolder overload, and
            // InnerAdImageFeedViewHolder goes to the AdImageFeedViewHolder one.
            if (holder instanceof InnerImageFeedViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindImageViewHolder(position, viewModel, (InnerImageFeedViewHolder) holder);
            } else if (holder instanceof InnerVideoFeedViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindVideoViewHolder(position, viewModel, (InnerVideoFeedViewHolder) holder);
            } else if (holder instanceof InnerAdImageFeedViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindImageViewHolder(position, viewModel, (InnerAdImageFeedViewHolder) holder);
            } else if (holder instanceof InnerAdVideoFeedViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindVideoViewHolder(position, viewModel, (InnerAdVideoFeedViewHolder) holder);
            } else if (holder instanceof InnerArticleFeedViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindImageViewHolder(position, viewModel, (InnerArticleFeedViewHolder) holder);
            } else if (holder instanceof InnerRecipesFeedViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindImageViewHolder(position, viewModel, (InnerRecipesFeedViewHolder) holder);
            } else if (holder instanceof InnerLinkFeedViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindImageViewHolder(position, viewModel, (InnerLinkFeedViewHolder) holder);
            } else if (holder instanceof InnerTrackFeedViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindImageViewHolder(position, viewModel, (InnerTrackFeedViewHolder) holder);
            } else if (holder instanceof NearbyNewsViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindBoxNewsViewHolder(position, viewModel, (NearbyNewsViewHolder) holder);
            } else if (holder instanceof BoxAttentionViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindBoxAttentionViewHolder(position, viewModel, (BoxAttentionViewHolder) holder);
            } else if (holder instanceof BoxShopViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindBoxShopViewHolder(position, viewModel, (BoxShopViewHolder) holder);
            } else if (holder instanceof BoxWebViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindBoxWebViewHolder(position, viewModel, (BoxWebViewHolder) holder);
            } else if (holder instanceof InnerLiveFeedViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindLiveViewHolder(position, viewModel, (InnerLiveFeedViewHolder) holder);
            } else if (holder instanceof BoxCourseViewHolder) {
                FeedInfoViewModel viewModel = (FeedInfoViewModel) getItem(position);
                onBindBoxCourseViewHolder(position, viewModel, (BoxCourseViewHolder) holder);
            }
            // Uses the holder's current adapter position, which can be NO_POSITION (-1);
            // setItemViewTag returns early in that case. Holders that match no branch above still
            // get this tag and the base bind: FeedVoiceViewHolder, InnerThirdAdFeedViewHolder and
            // AliyunAdViewHolder.
            setItemViewTag(holder.getAdapterPosition(), holder.itemView);
            // Runs after the type-specific binding above.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Sizes the live cover, loads the first display media and picks the status badge. The badge
     * prefers the server's status label. Without a label it falls back to the feed's streaming
     * flag, then its playback or recording flags. It hides the badge when none of these applies or
     * when feedInfo.live is null.
     */
    private void onBindLiveViewHolder(int position, FeedInfoViewModel viewModel, InnerLiveFeedViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.ivLiveCover.getLayoutParams();
        // Cover height is the screen width minus 32dp of side inset. For example, a 1080px-wide
        // screen at density 3 gives 1080 - 96 = 984px.
        layoutParams.height = ScreenUtils.getScreenWidth(holder.ivLiveCover.getContext()) - ScreenUtils.dip2px(holder.ivLiveCover.getContext(), 32);
        holder.ivLiveCover.setLayoutParams(layoutParams);
        MyBindingAdapter.setGiftList(holder.switcherGift,viewModel);
        // The cover image loads only when there is at least one media item, and its URL is resized
        // for the screen width.
        if (viewModel.feedInfo.mediaList != null && viewModel.feedInfo.mediaList.size() > 0) {
            ImageBindingUtils.loadImage(holder.ivLiveCover, ImageBindingUtils.getResizedUrl(viewModel.feedInfo.getMediaUrlForDisplay(), ImageBindingUtils.getScreenWidth()));
        }
        if (viewModel.feedInfo.live != null) {
            holder.llLiveStatus.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(viewModel.feedInfo.live.getStatusLabel())) {
                holder.tvLiveStatus.setText(viewModel.feedInfo.live.getStatusLabel());
                // Only a label containing "直播中", with the fragment's context available, gets the
                // pressed background and the looping APNG loading drawable. Any other non-empty
                // label gets the normal background, and the loading view is hidden.
                if (!TextUtils.isEmpty(viewModel.feedInfo.live.getStatusLabel()) && viewModel.feedInfo.live.getStatusLabel().contains("直播中") && mFragment != null && mFragment.getContext() != null) {
                    holder.ivLiveLoading.setVisibility(View.VISIBLE);
                    holder.llLiveStatus.setBackgroundResource(R.drawable.bg_feed_live_press);
                    holder.ivLiveLoading.setImageDrawable(ApngLoader.createApngDrawable(mFragment.getContext(), "apng/feed_live_loading_white.png"));
                }else {
                    holder.llLiveStatus.setBackgroundResource(R.drawable.bg_feed_live_normal);
                    holder.ivLiveLoading.setVisibility(View.GONE);
                }
            } else if (viewModel.feedInfo.isLiveStreaming()) {
                holder.ivLiveLoading.setVisibility(View.VISIBLE);
                holder.tvLiveStatus.setText("直播中");
                holder.llLiveStatus.setBackgroundResource(R.drawable.bg_feed_live_press);
                if (mFragment != null){
                    holder.ivLiveLoading.setImageDrawable(ApngLoader.createApngDrawable(mFragment.getContext(), "apng/feed_live_loading_white.png"));
                }
            } else if (viewModel.feedInfo.isLivePlayback() || viewModel.feedInfo.isLiveRecording()) {
                // Playback and recording feeds share the "回放" label with the normal background and
                // no loading animation.
                holder.tvLiveStatus.setText("回放");
                holder.llLiveStatus.setBackgroundResource(R.drawable.bg_feed_live_normal);
                holder.ivLiveLoading.setVisibility(View.GONE);
            } else {
                holder.llLiveStatus.setVisibility(View.GONE);
                holder.ivLiveLoading.setVisibility(View.GONE);
            }
        } else {
            holder.llLiveStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the news box on every bind. If there is no box or feed list it returns at once and
     * leaves whatever cards the recycled row already had. Otherwise it removes the old cards and
     * inflates one card per feed into llNewsRoot. Card i shows feedList item i, and boxExposure
     * relies on that to map children back to feed IDs.
     */
    private void onBindBoxNewsViewHolder(int position, FeedInfoViewModel viewModel, NearbyNewsViewHolder holder) {
        if (viewModel.feedBox == null || viewModel.feedBox.feedList == null) {
            return;
        } else {
            holder.llNewsRoot.removeAllViews();
        }
        if (!TextUtils.isEmpty(viewModel.feedBox.boxName)) {
            holder.tvTitle.setText(viewModel.feedBox.boxName);
        }
        // The exposure threshold is 6dp, e.g. 18px at density 3. The listener reruns exposure only
        // when the offset has moved more than that since the last pass.
        int min_distance = ScreenUtils.dip2px(holder.llNewsRoot.getContext(), 6);
        // Resets the scroll offset because a recycled holder keeps the scroll position of its
        // previous row. The exposure entries seeded below also assume the row starts at its left
        // edge.
        holder.hsNews.scrollTo(0, 0);
        // Example at density 3: moving from 0 to 20px runs a pass and stores 20 in the shared
        // distance field. Moving on to 30px is only 10px away, so that pass is skipped. The card
        // position reported is the adapter position minus header rows, captured at bind time.
        holder.hsNews.setOnScrollListener((l, t) -> {
            if (Math.abs(l - this.distance) > min_distance) {
                this.distance = l;
                boxExposure(holder.llNewsRoot, viewModel.feedBox, 2, viewModel.getPageTypeName(), position - getHeaderSize());
            }
        });
        // The first two feeds count as visible from bind time and get that timestamp, so their
        // exposure is measured from here rather than from the first scroll. put replaces any
        // earlier entry for the same ID, which restarts its timer whenever the row is rebound.
        for (int i = 0; i < 2; i++) {
            if (i < viewModel.feedBox.feedList.size()) {
                FeedInfo feedInfo = viewModel.feedBox.feedList.get(i);
                viewModel.feedBox.lastVisibleIds.put(feedInfo.feedId + "", new OrganizationStatInfo(i, "FEED", System.currentTimeMillis(), viewModel.getPageTypeName(), position - getHeaderSize()));
            }
        }
        for (int i = 0; i < viewModel.feedBox.feedList.size(); i++) {
            FeedInfo feedInfo = viewModel.feedBox.feedList.get(i);
            // Inflated with a null parent, so the card is added below with the container's default
            // layout params. The margins set later change the inner fl_root's params instead.
            View view = LayoutInflater.from(holder.llNewsRoot.getContext()).inflate(R.layout.layout_feed_box_news_item, null);
            FrameLayout flRoot = view.findViewById(R.id.fl_root);
            ImageView iv = view.findViewById(R.id.image);
            ImageView ivTips = view.findViewById(R.id.iv_tips);
            TextView tv = view.findViewById(R.id.tv_title);
            ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
            TextView tv_top_title = view.findViewById(R.id.tv_top_title);
            TextView tv_distance = view.findViewById(R.id.tv_distance);
            LinearLayout ll_other = view.findViewById(R.id.ll_other);
            LinearLayout ll_content = view.findViewById(R.id.ll_content);
            // Card images are requested at 180dp width, e.g. 540px at density 3, through the
            // resize helper.
            int width = ScreenUtils.dip2px(holder.hsNews.getContext(), 180);
            // Video feeds show the first video's cover plus the video badge. Photo feeds with more
            // than one media show the multi-image badge, except on the last card. All other feeds
            // hide the badge.
            if (feedInfo.isVideoType()) {
                if (feedInfo.getFirstVideoMedia() != null) {
                    GlideUtils.loadImageMarkReady(feedInfo.getFirstVideoMedia(), holder.hsNews.getContext(), ImageBindingUtils.getResizedUrl(feedInfo.getFirstVideoMedia().getVideoCoverUrl(), width), iv);
                }
                ivTips.setVisibility(View.VISIBLE);
                ivTips.setImageResource(R.mipmap.icon_feed_video_tips);
            } else {
                GlideUtils.loadImageMarkReady(feedInfo, holder.hsNews.getContext(), ImageBindingUtils.getResizedUrl(feedInfo.getMediaUrlForDisplay(), width), iv);
                if (feedInfo.isPhotoType() && feedInfo.mediaList != null && feedInfo.mediaList.size() > 1) {
                    if (i == viewModel.feedBox.feedList.size() - 1) {
                        ivTips.setVisibility(View.GONE);
                    } else {
                        ivTips.setVisibility(View.VISIBLE);
                    }
                    ivTips.setImageResource(R.drawable.ic_water_images);
                } else {
                    ivTips.setVisibility(View.GONE);
                }
            }
            // Card margins: the first card gets 16dp on the left, the last gets 8dp left and 16dp
            // right, and middle cards get 8dp left. A one-item list matches only the first branch,
            // so it gets no right margin.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flRoot.getLayoutParams();
            if (i == 0) {
                layoutParams.leftMargin = ScreenUtils.dip2px(holder.llNewsRoot.getContext(), 16);
            } else if (i == viewModel.feedBox.feedList.size() - 1) {
                layoutParams.leftMargin = ScreenUtils.dip2px(holder.llNewsRoot.getContext(), 8);
                layoutParams.rightMargin = ScreenUtils.dip2px(holder.llNewsRoot.getContext(), 16);
            } else {
                layoutParams.leftMargin = ScreenUtils.dip2px(holder.llNewsRoot.getContext(), 8);
            }
            if (!TextUtils.isEmpty(feedInfo.description)) {
                tv.setText(feedInfo.description);
            }
            if (feedInfo.organizationBar != null) {
                ImageBindingUtils.loadImage(iv_avatar, ImageBindingUtils.getThumbnailUrl(feedInfo.organizationBar.avatar, 20));
                tv_top_title.setText(feedInfo.organizationBar.title);
                tv_distance.setText(feedInfo.organizationBar.distance);

            }
            // The last card hides its content block and shows the ll_other block instead.
            if (i == viewModel.feedBox.feedList.size() - 1) {
                ll_other.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);
            } else {
                ll_other.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
            }
            holder.llNewsRoot.addView(view);
            // The loop index is copied into a final local so the click lambda reports which card
            // was tapped.
            int finalI = i;
            flRoot.setOnClickListener(view1 -> {
                if (mOperateCallBack != null) {
                    mOperateCallBack.onBoxFeedClick(viewModel, finalI);
                }
            });
        }
    }

    /**
     * Runs one exposure pass over a box row. type selects the card view ID and the source list: 1
     * is organizations through ll_box_exposure, 2 is feeds through fl_root, and 3 is products
     * through root. Child i is taken to show list item i. The pass first sorts children into
     * currently visible and scrolled out. It then reports and drops tracked entries that have left
     * view after more than 200ms, and finally starts timers for newly visible cards.
     */
    private void boxExposure(LinearLayout root, FeedBoxMO boxMO, int type, String page_id, int position) {
        HashMap<String, OrganizationStatInfo> visibleIds = new HashMap<>();
        List<String> lastVisibleIds = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            ViewGroup contentRoot = null;
            if (type == 1) {
                contentRoot = view.findViewById(R.id.ll_box_exposure);
            } else if (type == 2) {
                contentRoot = view.findViewById(R.id.fl_root);
            } else if (type == 3) {
                contentRoot = view.findViewById(R.id.root);
            }
            if (contentRoot != null) {
                Rect rect = new Rect();
                // getLocalVisibleRect gives the visible part of the card in its own coordinates.
                // The bounds check further down treats a rect that reaches outside 0..width as a
                // card that has left view.
                contentRoot.getLocalVisibleRect(rect);
                int width = contentRoot.getWidth();
                // Feed cards count as visible when the rect starts at the card's left edge and the
                // right-edge test passes. For example, a 540px card with rect 0..540 satisfies
                // both halves of the OR. Organization and product cards take the second branch,
                // which has the same left-edge rule and a 30px tolerance on the right. Indices
                // past the end of the list are skipped.
                if (width > 0 && rect.left == 0 && (rect.right >= width * 2 / 3 || rect.right <= width + 30) && type == 2) {
                    if (i < boxMO.feedList.size()) {
                        FeedInfo feedInfo = boxMO.feedList.get(i);
                        visibleIds.put(feedInfo.feedId + "", new OrganizationStatInfo(i, "FEED", System.currentTimeMillis(), page_id, position));
                    }
                } else if (width > 0 && rect.left == 0 && (rect.right >= width - 30 || rect.right <= width + 30)) {
                    if (type == 1) {
                        if (i < boxMO.organizationList.size()) {
                            BoxOrganizationMO organizationMO = boxMO.organizationList.get(i);
                            visibleIds.put(organizationMO.organizationId + "", new OrganizationStatInfo(i, organizationMO.organizationType, System.currentTimeMillis(), page_id, position));
                        }
                    } else if (type == 3) {
                        if (i < boxMO.productList.size()) {
                            ProductMO productInfo = boxMO.productList.get(i);
                            visibleIds.put(productInfo.getProductId() + "", new OrganizationStatInfo(i, "PRODUCT", System.currentTimeMillis(), page_id, position));
                        }
                    }
                }
                // Cards whose rect falls outside 0..width are collected as scrolled out. Only
                // these IDs can have their tracked timer reported below.
                if (rect.left < 0 || rect.right < 0 || rect.left > width || rect.right > width) {
                    if (type == 1) {
                        if (i < boxMO.organizationList.size()) {
                            BoxOrganizationMO organizationMO = boxMO.organizationList.get(i);
                            lastVisibleIds.add(organizationMO.organizationId + "");
                        }
                    } else if (type == 2) {
                        if (i < boxMO.feedList.size()) {
                            FeedInfo feedInfo = boxMO.feedList.get(i);
                            lastVisibleIds.add(feedInfo.feedId + "");
                        }
                    } else if (type == 3) {
                        if (i < boxMO.productList.size()) {
                            ProductMO productInfo = boxMO.productList.get(i);
                            lastVisibleIds.add(productInfo.getProductId() + "");
                        }
                    }
                }
            }
        }
        // Walks the tracked entries and reports only those now scrolled out and tracked for more
        // than 200ms. For example, a card visible from 1000ms and out at 1500ms is reported with
        // 500ms. At 1150ms the gap is only 150ms, so the entry stays with its old start time.
        Set<Map.Entry<String, OrganizationStatInfo>> entrySet = boxMO.lastVisibleIds.entrySet();
        List<String> eluateIds = new ArrayList<>();
        for (Map.Entry<String, OrganizationStatInfo> entry : entrySet) {
            if (lastVisibleIds.contains(entry.getKey())) {
                OrganizationStatInfo statInfo = entry.getValue();
                if (statInfo != null) {
                    if (System.currentTimeMillis() - statInfo.visibleTime > 200) {
                        if (type == 1) {
                            // Organization exposure carries the entry's type, the RECOMMEND_BOX
                            // source, and the row index and card index stored when tracking began.
                            AppSdk.reportOrganizationExposureIndexed(entry.getKey(), statInfo.type, System.currentTimeMillis() - statInfo.visibleTime, StatisticsSourceEnum.RECOMMEND_BOX.code, statInfo.feedIndex, statInfo.index);
                        }else if (type == 2) {
                            if (mFeedQueryInfo != null) {
                                // Feed exposure sends a JSON blob built from the row position,
                                // page ID, owner ID, card index, boxType and the box's
                                // reportParams. Without query info nothing is sent, but the entry
                                // is still removed below.
                                FeedExtInfo feedExtInfo = new FeedExtInfo(position, page_id, mFeedQueryInfo.mFeedOwnerId + "", statInfo.index,boxMO.boxType);
                                feedExtInfo.reportParams = boxMO.reportParams;
                                String jsonParams = GsonUtils.toJson(feedExtInfo);
                                AppSdk.reportNewFeedExposure(entry.getKey(), "", System.currentTimeMillis() - statInfo.visibleTime, jsonParams);
                            }
                        }else if (type == 3) {
                            if (mFeedQueryInfo != null) {
                                AppSdk.reportOrganizationExposureIndexed(entry.getKey(), statInfo.type, System.currentTimeMillis() - statInfo.visibleTime, StatisticsSourceEnum.RECOMMEND_BOX.code, statInfo.feedIndex, statInfo.index);
                            }
                        }
                        // Reported IDs are collected here and removed afterwards, so the entry set
                        // is not changed while it is being iterated.
                        eluateIds.add(entry.getKey());
                    }
                }
            }
        }
        for (int i = 0; i < eluateIds.size(); i++) {
            boxMO.lastVisibleIds.remove(eluateIds.get(i));
        }
        // Every newly visible ID gets the same timestamp. IDs already tracked keep their earlier
        // start, so a card that stays on screen builds up time until it leaves view.
        long time = System.currentTimeMillis();
        for (Map.Entry<String, OrganizationStatInfo> entry : visibleIds.entrySet()) {
            if (boxMO.lastVisibleIds.get(entry.getKey()) == null) {
                OrganizationStatInfo statInfo = entry.getValue();
                statInfo.visibleTime = time;
                boxMO.lastVisibleIds.put(entry.getKey(), statInfo);
            }
        }
    }

    /**
     * Builds the course box with the same rebuild and exposure scheme as the news box. It uses
     * productList and product cards, runs exposure with type 3, and seeds only the first product
     * as visible at bind time. Card i shows productList item i.
     */
    private void onBindBoxCourseViewHolder(int position, FeedInfoViewModel viewModel, BoxCourseViewHolder holder) {
        if (viewModel.feedBox == null || viewModel.feedBox.productList == null) {
            return;
        } else {
            holder.llCourseRoot.removeAllViews();
        }
        if (!TextUtils.isEmpty(viewModel.feedBox.boxName)) {
            holder.tvTitle.setText(viewModel.feedBox.boxName);
        }
        int min_distance = ScreenUtils.dip2px(holder.llCourseRoot.getContext(), 6);
        holder.hsCourse.scrollTo(0, 0);
        holder.hsCourse.setOnScrollListener(new HorizontalScrollListenerView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t) {
                if (Math.abs(l - distance) > min_distance) {
                    distance = l;
                    boxExposure(holder.llCourseRoot, viewModel.feedBox, 3, viewModel.getPageTypeName(), position - getHeaderSize());
                }
            }
        });
        // The loop runs once, so only product 0 is stamped as visible when the row binds.
        for (int i = 0; i < 1; i++) {
            if (i < viewModel.feedBox.productList.size()) {
                ProductMO productInfo = viewModel.feedBox.productList.get(i);
                viewModel.feedBox.lastVisibleIds.put(productInfo.getProductId() + "", new OrganizationStatInfo(i, "PRODUCT", System.currentTimeMillis(), viewModel.getPageTypeName(), position - getHeaderSize()));
            }
        }
        for (int i = 0; i < viewModel.feedBox.productList.size(); i++) {
            ProductMO productInfo = viewModel.feedBox.productList.get(i);
            View view = LayoutInflater.from(holder.llCourseRoot.getContext()).inflate(R.layout.layout_feed_box_course, null);
            CardView cardRoot = view.findViewById(R.id.root);
            ImageView iv = view.findViewById(R.id.iv_cover);
            ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_distance = view.findViewById(R.id.tv_distance);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvDesc = view.findViewById(R.id.tv_desc);
            ImageView iv_bg_bottom = view.findViewById(R.id.iv_bg_bottom);
            LinearLayout ll_status_root = view.findViewById(R.id.ll_status_root);
            ImageView iv_live_loading = view.findViewById(R.id.iv_live_loading);
            TextView tv_status_label = view.findViewById(R.id.tv_status_label);
            // The cover uses a 220 thumbnail URL; the blurred background below loads the same URL.
            ImageBindingUtils.loadImage(iv, ImageBindingUtils.getThumbnailUrl(productInfo.getImageUrl(), 220));
            tvTitle.setText(productInfo.getName());
            tvDesc.setText(productInfo.getTitle());
            // The status badge shows for any non-empty label. Its loading view is visible only for
            // labels containing "直播中", and the animated drawable is set only when a fragment
            // exists.
            if (!TextUtils.isEmpty(productInfo.getStatusLabel())) {
                ll_status_root.setVisibility(View.VISIBLE);
                tv_status_label.setText(productInfo.getStatusLabel());
                if (productInfo.getStatusLabel().contains("直播中")) {
                    iv_live_loading.setVisibility(View.VISIBLE);
                    if (mFragment != null) {
                        iv_live_loading.setImageDrawable(ApngLoader.createApngDrawable(mFragment.getContext(), "apng/feed_live_loading_white.png"));
                    }

                } else {
                    iv_live_loading.setVisibility(View.GONE);
                }
            } else {
                ll_status_root.setVisibility(View.GONE);
            }
            if (productInfo.getOrganizationBar() != null) {
                ImageBindingUtils.loadImage(iv_avatar, ImageBindingUtils.getThumbnailUrl(productInfo.getOrganizationBar().avatar, 16));
                tv_distance.setText(productInfo.getOrganizationBar().distance);
                tv_name.setText(productInfo.getOrganizationBar().title);
            }
            // The background is a blurred copy of the cover. It is decoded at 112x220dp, blurred
            // with radius 60 and sampling 4, and cross-faded in over 500ms. A 10%-size thumbnail
            // request shows first.
            RequestOptions requestOptions = new RequestOptions()
                    .override(ScreenUtils.dip2px(iv.getContext(), 112), ScreenUtils.dip2px(iv.getContext(), 220))
                    .transform(new BlurTransformation(60, 4));
            Glide.with(iv.getContext())
                    .load(ImageBindingUtils.getThumbnailUrl(productInfo.getImageUrl(), 220))
                    .apply(requestOptions)
                    .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500))
                    .thumbnail(0.1f)
                    .into(iv_bg_bottom);
            // Card margins: the first card gets 16dp on the left, the last gets 12dp left and 16dp
            // right, and middle cards get 12dp left. Here the params are applied back with
            // setLayoutParams.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardRoot.getLayoutParams();
            if (i == 0) {
                layoutParams.leftMargin = ScreenUtils.dip2px(holder.llCourseRoot.getContext(), 16);
            } else if (i == viewModel.feedBox.productList.size() - 1) {
                layoutParams.leftMargin = ScreenUtils.dip2px(holder.llCourseRoot.getContext(), 12);
                layoutParams.rightMargin = ScreenUtils.dip2px(holder.llCourseRoot.getContext(), 16);
            } else {
                layoutParams.leftMargin = ScreenUtils.dip2px(holder.llCourseRoot.getContext(), 12);
            }
            cardRoot.setLayoutParams(layoutParams);
            holder.llCourseRoot.addView(view);
            int finalI = i;
            // Reports the tapped product's index in productList to the callback.
            cardRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOperateCallBack != null) {
                        mOperateCallBack.onBoxProductClick(viewModel, finalI);
                    }
                }
            });


        }
    }

    /**
     * Builds the attention box with the same rebuild and exposure scheme, using organizationList
     * and exposure type 1. The first two organizations are seeded as visible at bind time, each
     * stamped with its own organizationType. Card i shows organizationList item i.
     */
    private void onBindBoxAttentionViewHolder(int position, FeedInfoViewModel viewModel, BoxAttentionViewHolder holder) {
        if (viewModel.feedBox == null || viewModel.feedBox.organizationList == null) {
            return;
        } else {
            holder.llAttentionRoot.removeAllViews();
        }
        if (!TextUtils.isEmpty(viewModel.feedBox.boxName)) {
            holder.tvTitle.setText(viewModel.feedBox.boxName);
        }
        holder.hsAttention.scrollTo(0, 0);
        int min_distance = ScreenUtils.dip2px(holder.llAttentionRoot.getContext(), 6);
        holder.hsAttention.setOnScrollListener(new HorizontalScrollListenerView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t) {
                if (Math.abs(l - distance) > min_distance) {
                    distance = l;
                    boxExposure(holder.llAttentionRoot, viewModel.feedBox, 1, viewModel.getPageTypeName(), position - getHeaderSize());
                }
            }
        });
        for (int i = 0; i < 2; i++) {
            if (i < viewModel.feedBox.organizationList.size()) {
                BoxOrganizationMO organizationMO = viewModel.feedBox.organizationList.get(i);
                viewModel.feedBox.lastVisibleIds.put(organizationMO.organizationId + "", new OrganizationStatInfo(i, organizationMO.organizationType, System.currentTimeMillis(), viewModel.getPageTypeName(), position - getHeaderSize()));
            }
        }
        for (int i = 0; i < viewModel.feedBox.organizationList.size(); i++) {
            BoxOrganizationMO organizationMO = viewModel.feedBox.organizationList.get(i);
            View view = LayoutInflater.from(holder.llAttentionRoot.getContext()).inflate(R.layout.layout_feed_box_attention_item, null);
            FrameLayout cardView = view.findViewById(R.id.card_view);
            ImageView iv = view.findViewById(R.id.image);
            TextView tvDesc = view.findViewById(R.id.tv_desc);
            TextView tvName = view.findViewById(R.id.tv_title);
            ImageView iv_close = view.findViewById(R.id.iv_close);
            LoadingButton flAttention = view.findViewById(R.id.fl_attention);
            // New cards start in the unfollowed state. onUpdateBoxAttention switches a card to
            // followed later, by child index.
            flAttention.setFollow(false);
            ImageBindingUtils.loadImage(iv, ImageBindingUtils.getResizedUrl(organizationMO.avatar, 160));
            tvName.setText(organizationMO.name);
            tvDesc.setText(organizationMO.desc);
            // Card margins: the first card gets 14dp left and 4dp right, the last gets 4dp left
            // and 14dp right, and middle cards get 4dp on both sides.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            if (i == 0) {
                layoutParams.leftMargin = ScreenUtils.dip2px(holder.llAttentionRoot.getContext(), 14);
                layoutParams.rightMargin = ScreenUtils.dip2px(holder.llAttentionRoot.getContext(), 4);
            } else if (i == viewModel.feedBox.organizationList.size() - 1) {
                layoutParams.rightMargin = ScreenUtils.dip2px(holder.llAttentionRoot.getContext(), 14);
                layoutParams.leftMargin = ScreenUtils.dip2px(holder.llAttentionRoot.getContext(), 4);
            } else {
                layoutParams.leftMargin = ScreenUtils.dip2px(holder.llAttentionRoot.getContext(), 4);
                layoutParams.rightMargin = ScreenUtils.dip2px(holder.llAttentionRoot.getContext(), 4);
            }
            cardView.setLayoutParams(layoutParams);
            holder.llAttentionRoot.addView(view);
            // The follow tap passes the button itself, so the callback can change its state. After
            // a successful follow, onUpdateBoxAttention is the adapter-side way to mark the card.
            flAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOperateCallBack != null) {
                        mOperateCallBack.onAttention(flAttention, viewModel, organizationMO);
                    }
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOperateCallBack != null) {
                        mOperateCallBack.onBoxClose(viewModel, organizationMO);
                    }
                }
            });
            // A card tap reports the click before navigating. Baby organizations open the
            // "/user/babyManager" route with babyId, and institutions open through RouteNavigator.
            // Any other organization type does nothing.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (organizationMO.isBabyOrganization()) {
                        AppSdk.reportOrganizationClick(organizationMO.organizationId + "", organizationMO.organizationType, StatisticsSourceEnum.RECOMMEND_BOX.code);
                        ARouter.getInstance().build("/user/babyManager")
                                .withLong("babyId", organizationMO.organizationId)
                                .navigation();
                    } else if (organizationMO.isInstitutionOrganization()) {
                        AppSdk.reportOrganizationClick(organizationMO.organizationId + "", organizationMO.organizationType, StatisticsSourceEnum.RECOMMEND_BOX.code);
                        RouteNavigator.openOrganization(holder.llAttentionRoot.getContext(), organizationMO.organizationId + "", StatisticsSourceEnum.RECOMMEND_BOX.code);
                    }
                }
            });

        }
    }

    /**
     * Binds the shop box as a ViewPager of shop pages. It needs feedBox.shopList and a host
     * fragment: without the fragment nothing is set, not even the title. Each bind creates a new
     * pager adapter on the fragment's child FragmentManager.
     */
    private void onBindBoxShopViewHolder(int position, FeedInfoViewModel viewModel, BoxShopViewHolder holder) {
        if (viewModel.feedBox == null || viewModel.feedBox.shopList == null) {
            return;
        }
        if (mFragment != null) {
            if (!TextUtils.isEmpty(viewModel.feedBox.boxName)) {
                holder.tvTitle.setText(viewModel.feedBox.boxName);
            }
            BoxShopPageAdapter pagerAdapter = new BoxShopPageAdapter(mFragment.getChildFragmentManager());
            holder.vpShop.setAdapter(pagerAdapter);
            pagerAdapter.setData(viewModel.feedBox.shopList);
            // Page 0 counts as visible from bind time.
            if (viewModel.feedBox.shopList.size() > 0) {
                BoxShopMO shopMO = viewModel.feedBox.shopList.get(0);
                viewModel.feedBox.lastVisibleIds.put(shopMO.shopId + "", new OrganizationStatInfo(0, "SHOP", System.currentTimeMillis(), viewModel.getPageTypeName(), position - getHeaderSize()));
            }
            // Removes listeners from earlier binds of this recycled pager. Otherwise each page
            // change would run every old listener and report the same exposure several times.
            holder.vpShop.clearOnPageChangeListeners();
            holder.vpShop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position_p) {
                    Set<Map.Entry<String, OrganizationStatInfo>> entrySet = viewModel.feedBox.lastVisibleIds.entrySet();
                    long time = System.currentTimeMillis();
                    for (Map.Entry<String, OrganizationStatInfo> entry : entrySet) {
                        OrganizationStatInfo statInfo = entry.getValue();
                        if (statInfo != null) {
                            if (time - statInfo.visibleTime > 200) {
                                AppSdk.reportOrganizationExposureIndexed(entry.getKey(), "SHOP", time - statInfo.visibleTime, StatisticsSourceEnum.RECOMMEND_BOX.code, statInfo.feedIndex, statInfo.index);
                            }
                        }

                    }
                    viewModel.feedBox.lastVisibleIds.clear();
                    // The page index indexes shopList directly, because the pager adapter was
                    // given that same list.
                    BoxShopMO shopMO = viewModel.feedBox.shopList.get(position_p);
                    viewModel.feedBox.lastVisibleIds.put(shopMO.shopId + "", new OrganizationStatInfo(position_p, "SHOP", System.currentTimeMillis(), viewModel.getPageTypeName(), position - getHeaderSize()));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // The indicator is sized to the number of shops.
            holder.layoutTips.setupTips(holder.vpShop, viewModel.feedBox.shopList.size());
        }
    }

    /**
     * Every bind reconfigures the WebView, reloads containerUrl and resumes it. The loading view
     * shows until the page calls the bridge's onUpdateLoading with false.
     */
    private void onBindBoxWebViewHolder(int position, FeedInfoViewModel viewModel, BoxWebViewHolder holder) {
        if (viewModel.feedBox == null) {
            return;
        }
        onWebViewSetting(holder.webView, viewModel.feedBox, position, holder);
        holder.webView.loadUrl(viewModel.feedBox.containerUrl);
        holder.webView.onResume();
        holder.webView.resumeTimers();
        holder.loadingView.show();
        ViewGroup.LayoutParams layoutParams = holder.webView.getLayoutParams();
        // feedBox.height is in dp, e.g. 200 becomes 600px at density 3. Zero or a negative value
        // leaves the current layout height as it is.
        if (viewModel.feedBox.height > 0) {
            layoutParams.height = ScreenUtils.dip2px(holder.webView.getContext(), viewModel.feedBox.height);
            holder.webView.setLayoutParams(layoutParams);
        }
        ViewGroup.LayoutParams layoutParams1 = holder.loadingView.getLayoutParams();

        // The loading view gets the same height so that it covers the web view while the page
        // loads.
        if (viewModel.feedBox.height > 0) {
            layoutParams1.height = ScreenUtils.dip2px(holder.loadingView.getContext(), viewModel.feedBox.height);
            holder.loadingView.setLayoutParams(layoutParams1);
        }
    }

    /**
     * The recipes, link and track overloads only refresh the gift switcher.
     */
    private void onBindImageViewHolder(int position, FeedInfoViewModel viewModel, InnerRecipesFeedViewHolder holder) {
        MyBindingAdapter.setGiftList(holder.switcherGift, viewModel);
    }

    private void onBindImageViewHolder(int position, FeedInfoViewModel viewModel, InnerLinkFeedViewHolder holder) {
        MyBindingAdapter.setGiftList(holder.switcherGift, viewModel);
    }

    private void onBindImageViewHolder(int position, FeedInfoViewModel viewModel, InnerTrackFeedViewHolder holder) {
        MyBindingAdapter.setGiftList(holder.switcherGift, viewModel);
    }

    /**
     * Binds the image banner of a plain feed. It hides the image area when there is no media, or
     * when a feedback feed has isEvaluateNotMedia set. Otherwise it sizes the banner from the
     * image aspect ratios and starts it with one holder per page.
     */
    private void onBindImageViewHolder(int position, FeedInfoViewModel viewModel, ImageFeedViewHolder holder) {
        Banner banner = holder.viewPager;
        MyBindingAdapter.setGiftList(holder.switcherGift, viewModel);
        MyBindingAdapter.setLikeAnimationPraise(holder.likeAnimationView, viewModel.feedInfo);
        if (viewModel.feedInfo == null || viewModel.feedInfo.mediaList == null || viewModel.feedInfo.mediaList.size() == 0 || (viewModel.feedInfo.isFeedbackBiz() && viewModel.feedInfo.isEvaluateNotMedia)) {
            holder.imageContainer.setVisibility(View.GONE);
            return;
        }
        holder.imageContainer.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // fixWidth is the screen width minus 32dp of side inset, e.g. 1080 - 96 = 984px at density
        // 3.
        int fixWidth = DensityUtils.screenWidth - ScreenUtils.dip2px(holder.imageContainer.getContext(), 32);
        float ratio = 0.f;
        boolean isHeightFixWidth = true;

        // Only image media count. ratio becomes the largest height/width among images with
        // positive sizes. Any portrait image (height greater than width) turns off ratio sizing.
        for (int i = 0; i < viewModel.feedInfo.mediaList.size(); i++) {
            MaltMediaMO mediaMO = viewModel.feedInfo.mediaList.get(i);
            if (mediaMO.isImage()) {
                if (mediaMO.width > 0 && mediaMO.height > 0 && mediaMO.height * 1.0f / mediaMO.width > ratio) {
                    ratio = mediaMO.height * 1.0f / mediaMO.width;
                }
                if (isHeightFixWidth && mediaMO.height > mediaMO.width) {
                    isHeightFixWidth = false;
                }
            }
        }
        // Example with fixWidth 984: images of 1200x800 and 1000x750 give ratio 0.75 and a height
        // of 738. If there is no usable size, the ratio stays 0 and the height is 984. One
        // 800x1200 image among them switches the banner to a square of 984.
        if (isHeightFixWidth) {
            layoutParams.height = (int) (fixWidth * (ratio != 0.f ? ratio : 1.f));
        } else {
            layoutParams.height = fixWidth;
        }
        banner.setLayoutParams(layoutParams);

        // Clamps the remembered page to the last media item, e.g. 5 with three items becomes 2.
        // The max keeps it at 0 or above.
        if (viewModel.mediaIndex >= viewModel.feedInfo.mediaList.size()) {
            viewModel.mediaIndex = viewModel.feedInfo.mediaList.size() - 1;
            viewModel.mediaIndex = Math.max(0, viewModel.mediaIndex);
        }
        // Pages come from getAudioImageMediaList, while the height above was computed from the
        // image entries of mediaList.
        banner
                .setViewModel(viewModel)
                .setPages(viewModel.feedInfo.getAudioImageMediaList(), new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        // Each page holder gets a new FeedQueryInfo built from the adapter's, the
                        // row index without headers, and the banner height. The holder being bound
                        // receives the page clicks.
                        FeedQueryInfo info = new FeedQueryInfo(mFeedQueryInfo);
                        FeedBannerHolder bannerHolder = new FeedBannerHolder(viewModel, info, position - getHeaderSize(), layoutParams.height);
                        bannerHolder.setFeedsAdapter(FeedsAdapter.this);
                        bannerHolder.setFeedClickCallback(holder);
                        return bannerHolder;
                    }
                })
                .setBannerStyle(2)
                .setIndicatorGravity(7)
                .setDelayTime(2000)
                .start();
    }

    /**
     * Binds an article banner as a full-width square that shows only the first media item.
     */
    private void onBindImageViewHolder(int position, FeedInfoViewModel viewModel, InnerArticleFeedViewHolder holder) {
        Banner banner = holder.viewPager;
        MyBindingAdapter.setGiftList(holder.switcherGift, viewModel);
        if (viewModel.feedInfo == null || viewModel.feedInfo.mediaList == null || viewModel.feedInfo.mediaList.size() == 0) {
            holder.imageContainer.setVisibility(View.GONE);
            return;
        }
        holder.imageContainer.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height equals the screen width, e.g. 1080px, with no side inset.
        layoutParams.height = DensityUtils.screenWidth;
        banner.setLayoutParams(layoutParams);

        if (viewModel.mediaIndex >= viewModel.feedInfo.mediaList.size()) {
            viewModel.mediaIndex = viewModel.feedInfo.mediaList.size() - 1;
            viewModel.mediaIndex = Math.max(0, viewModel.mediaIndex);
        }
        // Only the first media item is kept for the banner.
        List<MaltMediaMO> newMediaList = new ArrayList<>();
        if (viewModel.feedInfo.mediaList == null && viewModel.feedInfo.mediaList.size() == 0) {
            MaltMediaMO mediaMO = new MaltMediaMO();
            mediaMO.setUrl("");
            mediaMO.width = 1080;
            mediaMO.height = 1920;
            newMediaList.add(mediaMO);
        } else {
            newMediaList.add(viewModel.feedInfo.mediaList.get(0));
        }
        // Writes the one-item list back into feedInfo. The model itself loses its other media, so
        // later binds and anything else reading this feedInfo see only one item.
        viewModel.feedInfo.mediaList = newMediaList;
        banner
                .setViewModel(viewModel)
                .setPages(viewModel.feedInfo.mediaList, new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        FeedQueryInfo info = new FeedQueryInfo(mFeedQueryInfo);
                        FeedBannerHolder bannerHolder = new FeedBannerHolder(viewModel, info, position - getHeaderSize(), layoutParams.height);
                        bannerHolder.setFeedsAdapter(FeedsAdapter.this);
                        bannerHolder.setFeedClickCallback(holder);
                        return bannerHolder;
                    }
                })
                .setBannerStyle(2)
                .setIndicatorGravity(7)
                .setDelayTime(2000)
                .start();
    }

    /**
     * Sizes the ad banner the same way as plain image feeds, except that every media entry counts
     * toward the ratio and the portrait check, not only images. No gift list is bound, and the
     * page holders get no adapter reference.
     */
    private void onBindImageViewHolder(int position, FeedInfoViewModel viewModel, AdImageFeedViewHolder holder) {
        Banner banner = holder.viewPager;
        if (viewModel.feedInfo == null || viewModel.feedInfo.mediaList == null || viewModel.feedInfo.mediaList.size() == 0) {
            holder.imageContainer.setVisibility(View.GONE);
            return;
        }
        holder.imageContainer.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        int fixWidth = DensityUtils.screenWidth - ScreenUtils.dip2px(holder.imageContainer.getContext(), 32);
        float ratio = 0.f;
        boolean isHeightFixWidth = true;

        for (int i = 0; i < viewModel.feedInfo.mediaList.size(); i++) {
            MaltMediaMO mediaMO = viewModel.feedInfo.mediaList.get(i);
            if (mediaMO.width > 0 && mediaMO.height > 0 && mediaMO.height * 1.0f / mediaMO.width > ratio) {
                ratio = mediaMO.height * 1.0f / mediaMO.width;
            }
            if (isHeightFixWidth && mediaMO.height > mediaMO.width) {
                isHeightFixWidth = false;
            }
        }
        if (isHeightFixWidth) {
            layoutParams.height = (int) (fixWidth * (ratio != 0.f ? ratio : 1.f));
        } else {
            layoutParams.height = fixWidth;
        }
        banner.setLayoutParams(layoutParams);

        if (viewModel.mediaIndex >= viewModel.feedInfo.mediaList.size()) {
            viewModel.mediaIndex = viewModel.feedInfo.mediaList.size() - 1;
            viewModel.mediaIndex = Math.max(0, viewModel.mediaIndex);
        }
        banner
                .setViewModel(viewModel)
                .setPages(viewModel.feedInfo.mediaList, new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        FeedQueryInfo info = new FeedQueryInfo(mFeedQueryInfo);
                        FeedBannerHolder bannerHolder = new FeedBannerHolder(viewModel, info, position - getHeaderSize(), layoutParams.height);
                        bannerHolder.setFeedClickCallback(holder);
                        return bannerHolder;
                    }
                })
                .setBannerStyle(2)
                .setIndicatorGravity(7)
                .setDelayTime(2000)
                .start();
    }

    /**
     * Binds a plain video feed. The player is set up only for video-type feeds that have a first
     * video media. The double-tap listener is attached in every case.
     */
    private void onBindVideoViewHolder(int position, FeedInfoViewModel viewModel, InnerVideoFeedViewHolder holder) {
        MyBindingAdapter.setGiftList(holder.switcherGift, viewModel);
        MyBindingAdapter.setLikeAnimationPraise(holder.likeAnimationView, viewModel.feedInfo);
        // A feedback feed with video has its media list replaced by its first video only. This
        // changes the model, so later binds see that single item.
        if (viewModel.feedInfo.isFeedbackBiz() && viewModel.feedInfo.hasVideoMedia() && viewModel.feedInfo.mediaList != null) {
            for (MaltMediaMO maltMediaMO : viewModel.feedInfo.mediaList) {
                if (maltMediaMO.isVideo()) {
                    viewModel.feedInfo.mediaList = new ArrayList<>();
                    viewModel.feedInfo.mediaList.add(maltMediaMO);
                    break;
                }
            }
        }
        if (viewModel.feedInfo.isVideoType() && viewModel.feedInfo.getFirstVideoMedia() != null) {
            // 按视频宽高比计算高度, 不超过宽度
            int videoWidth = DensityUtils.screenWidth - ScreenUtils.dip2px(holder.imageContainer.getContext(), 32);
            // Example with a 984px inset width: a 1920x1080 video gives 553px. A 1080x1920 video
            // would give 1749px and is capped to 984, making it square. The height stays at the
            // width when sizes are missing.
            int videoHeight = videoWidth;
            MaltMediaMO mediaMO = viewModel.feedInfo.getFirstVideoMedia();
            if (mediaMO.width > 0 && mediaMO.height > 0) {
                videoHeight = (int) (videoWidth * 1.0f * mediaMO.height / mediaMO.width);
                videoHeight = Math.min(videoWidth, videoHeight);
            }
            // The container spans the full screen width, while its height comes from the inset
            // width computed above.
            holder.imageContainer.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.screenWidth, videoHeight));
            // The minimum visible height is 75% of the video height, e.g. 553 becomes 414px.
            holder.feedVideoView.setMinVisibleHeight((int) (videoHeight * 0.75));
            // The video view gets the row index without headers and a reference to this adapter.
            holder.feedVideoView.setPosition(position - getHeaderSize());
            holder.feedVideoView.bind(viewModel,mFeedQueryInfo, videoHeight);
            holder.feedVideoView.setAdapter(this);
        }
        holder.feedVideoView.setOnDoubleClickListener(holder);
    }

    /**
     * Ad videos use the full screen width with no inset, with the height computed and capped the
     * same way. No row position or adapter reference is passed, and no double-tap listener is set.
     */
    private void onBindVideoViewHolder(int position, FeedInfoViewModel viewModel, InnerAdVideoFeedViewHolder holder) {
        if (viewModel.feedInfo.isVideoType() && viewModel.feedInfo.getFirstVideoMedia() != null) {
            int videoWidth = DensityUtils.screenWidth;
            int videoHeight = videoWidth;
            MaltMediaMO mediaMO = viewModel.feedInfo.getFirstVideoMedia();
            if (mediaMO.width > 0 && mediaMO.height > 0) {
                videoHeight = (int) (videoWidth * 1.0f * mediaMO.height / mediaMO.width);
                videoHeight = Math.min(videoWidth, videoHeight);
            }
            holder.imageContainer.setLayoutParams(new LinearLayout.LayoutParams(videoWidth, videoHeight));
            holder.feedVideoView.setMinVisibleHeight((int) (videoHeight * 0.75));
            holder.feedVideoView.bind(viewModel,mFeedQueryInfo, videoHeight);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Feed holders leaving the window release their media and stop their gift animation. Box
        // holders are not BaseFeedViewHolder instances and are left untouched.
        if (holder instanceof BaseFeedViewHolder) {
            BaseFeedViewHolder baseFeedViewHolder = (BaseFeedViewHolder) holder;
            baseFeedViewHolder.release();
            baseFeedViewHolder.stopGift();
        } else if (holder instanceof AliyunAdViewHolder) {

        }
        // When the row at adapter position 0 is detached, its second-tab view starts rolling; the
        // attach callback below stops it. A holder in NO_POSITION state skips this.
        if (holder.getAdapterPosition() == 0) {
            FeedSecondTabView view = holder.itemView.findViewById(R.id.view_second_tab);
            if (view != null) {
                view.startRolling();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The base attach handling runs first, then gift animation restarts for feed holders.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BaseFeedViewHolder) {
            BaseFeedViewHolder baseFeedViewHolder = (BaseFeedViewHolder) holder;
            baseFeedViewHolder.startGift();
        }
        if (holder.getAdapterPosition() == 0) {
            FeedSecondTabView view = holder.itemView.findViewById(R.id.view_second_tab);
            if (view != null) {
                view.stopRolling();
            }
        }
    }

    /**
     * Refreshes like, comment and gift views of one row in place. findViewHolderForAdapterPosition
     * returns null for rows not laid out, so nothing happens for them. The overload is chosen by
     * static type. Image holders use the ImageFeedViewHolder version, video holders the
     * VideoFeedViewHolder version, recipes and link holders the RecipesFeedViewHolder version, and
     * live holders the private live version.
     */
    public void onUpdatePayload(RecyclerView recyclerView, int position, FeedInfoViewModel viewModel) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof InnerImageFeedViewHolder) {
            onUpdatePayload((InnerImageFeedViewHolder) holder, viewModel);
        } else if (holder instanceof InnerVideoFeedViewHolder) {
            onUpdatePayload((InnerVideoFeedViewHolder) holder, viewModel);
        } else if (holder instanceof InnerRecipesFeedViewHolder) {
            onUpdatePayload((InnerRecipesFeedViewHolder) holder, viewModel);
        } else if (holder instanceof InnerLinkFeedViewHolder) {
            onUpdatePayload((InnerLinkFeedViewHolder) holder, viewModel);
        } else if (holder instanceof InnerLiveFeedViewHolder) {
            onUpdatePayload((InnerLiveFeedViewHolder) holder, viewModel);
        }
        // The gift switcher is shown and updated only when giftList is non-empty; otherwise it is
        // hidden.
        if (holder instanceof BaseFeedViewHolder) {
            BaseFeedViewHolder baseFeedViewHolder = (BaseFeedViewHolder) holder;
            GiftViewSwitcher giftViewSwitcher = baseFeedViewHolder.switcherGift;
            if (viewModel != null && viewModel.feedInfo != null && viewModel.feedInfo.giftList != null && viewModel.feedInfo.giftList.size() != 0) {
                giftViewSwitcher.setVisibility(View.VISIBLE);
                giftViewSwitcher.updateGifts(viewModel.feedInfo.giftList);
            } else {
                giftViewSwitcher.setVisibility(View.GONE);
            }
        }
        if (holder instanceof BaseFeedViewHolder) {
            BaseFeedViewHolder baseFeedViewHolder = (BaseFeedViewHolder) holder;
            GiftViewSwitcher giftViewSwitcher = baseFeedViewHolder.switcherGift;
            if (viewModel != null && viewModel.feedInfo != null && viewModel.feedInfo.giftList != null && viewModel.feedInfo.giftList.size() != 0) {
                giftViewSwitcher.setVisibility(View.VISIBLE);
                giftViewSwitcher.updateGifts(viewModel.feedInfo.giftList);
            } else {
                giftViewSwitcher.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks an attention card as followed and, when the row has enough cards, animates it away.
     * position is the adapter position of the box row, and boxIndex is the card's child index.
     */
    public void onUpdateBoxAttention(FeedInfoViewModel model, RecyclerView rootRecyclerView,
                                     int position, int boxIndex) {
        RecyclerView.ViewHolder vh = rootRecyclerView.findViewHolderForAdapterPosition(position);
        if (vh instanceof FeedsAdapter.BoxAttentionViewHolder) {
            FeedsAdapter.BoxAttentionViewHolder boxVh = (FeedsAdapter.BoxAttentionViewHolder) vh;
            if (boxVh.llAttentionRoot != null && boxIndex < boxVh.llAttentionRoot.getChildCount()) {
                View child = boxVh.llAttentionRoot.getChildAt(boxIndex);
                LinearLayout boxCard = child.findViewById(R.id.ll_box_exposure);
                LoadingButton flAttention = child.findViewById(R.id.fl_attention);
                // The button shows followed and is disabled, so repeated taps cannot follow again.
                flAttention.setFollow(true);
                flAttention.setEnabled(false);
                // With two or fewer cards, the followed card stays in place and organizationList
                // is not changed.
                if (boxVh.llAttentionRoot.getChildCount() <= 2) {
                    return;
                }
                // The list entry is removed now, but the card view is removed only when the
                // one-second animation ends. Until then, boxExposure's index mapping is off by one
                // for cards after boxIndex.
                if (model != null && model.feedBox != null && model.feedBox.organizationList != null && boxIndex < model.feedBox.organizationList.size()) {
                    model.feedBox.organizationList.remove(boxIndex);
                }
                boxRemoveAnim(boxCard, boxVh, child);
            }
        }
    }

    /**
     * Removes only the card view at boxIndex. organizationList keeps its entry, so children after
     * it map to the next list item in boxExposure.
     */
    public void onCloseBoxAttention(RecyclerView rootRecyclerView, int position, int boxIndex) {
        RecyclerView.ViewHolder vh = rootRecyclerView.findViewHolderForAdapterPosition(position);
        if (vh instanceof FeedsAdapter.BoxAttentionViewHolder) {
            FeedsAdapter.BoxAttentionViewHolder boxVh = (FeedsAdapter.BoxAttentionViewHolder) vh;
            if (boxVh.llAttentionRoot != null && boxIndex < boxVh.llAttentionRoot.getChildCount()) {
                View child = boxVh.llAttentionRoot.getChildAt(boxIndex);
                boxVh.llAttentionRoot.removeView(child);
            }
        }
    }

    /**
     * Shrinks the card to zero width over 1000ms at a linear rate, then removes it. An unmeasured
     * card starts from 132dp, e.g. 396px at density 3, which is about 198px halfway through.
     * Removal happens on both end and cancel, so the card is removed even if the animation is
     * cancelled.
     */
    private void boxRemoveAnim(LinearLayout ll, BoxAttentionViewHolder holder, View itemChild) {
        int width = ll.getWidth();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(width == 0 ? ScreenUtils.dip2px(ll.getContext(), 132) : width, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int width = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
                // Changes the existing LayoutParams in place and requests a new layout on every
                // frame.
                layoutParams.width = width;
                ll.requestLayout();
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                holder.llAttentionRoot.removeView(itemChild);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.llAttentionRoot.removeView(itemChild);
            }
        });
    }

    /**
     * Pauses the box WebView when isVisibleToUser is true and resumes it when it is false.
     * pauseTimers and resumeTimers act on all WebViews in the process, not just this one.
     */
    public void onUpdateWebViewLoad(RecyclerView rootRecyclerView, int position, FeedInfoViewModel model, boolean isVisibleToUser) {
        RecyclerView.ViewHolder vh = rootRecyclerView.findViewHolderForAdapterPosition(position);
        if (vh instanceof FeedsAdapter.BoxWebViewHolder) {
            FeedsAdapter.BoxWebViewHolder boxVh = (FeedsAdapter.BoxWebViewHolder) vh;
            if (model != null && model.feedBox != null) {
                if (isVisibleToUser) {
                    boxVh.webView.onPause();
                    boxVh.webView.pauseTimers();
                } else {
                    boxVh.webView.onResume();
                    boxVh.webView.resumeTimers();
                }
            }
        }
    }

    /**
     * The like view is set only when its state differs from feedInfo.praised. Afterwards the
     * praise count, praise list, comment list and publisher line are bound.
     */
    public void onUpdatePayload(RecipesFeedViewHolder holder, FeedInfoViewModel viewModel) {
        if (viewModel != null && viewModel.feedInfo != null && holder != null) {
            if (viewModel.feedInfo.praised != holder.likeView.isLiked()) {
                holder.likeView.setLiked(viewModel.feedInfo.praised);
            }
            // 点赞
            MyBindingAdapter.setPraiseCount(holder.tvPraiseNum, viewModel.feedInfo.praiseList);
            // The combined praise-and-comment area is visible when either list has entries. The
            // divider below appears only when both lists have entries.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfAnyNotEmpty(holder.praiseAndCommentContainer, viewModel.feedInfo.praiseList, viewModel.feedInfo.commentList);

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(holder.praiseContainer, viewModel.feedInfo.praiseList);
            MyBindingAdapter.setPraiseList(holder.tvPraiseList, viewModel.feedInfo.praiseList);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(holder.commentSplit, viewModel.feedInfo.praiseList != null && viewModel.feedInfo.praiseList.size() > 0 && viewModel.feedInfo.commentList != null && viewModel.feedInfo.commentList.size() > 0);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(holder.commentContainer, viewModel.feedInfo.commentList);
            MyBindingAdapter.setCommentList(holder.commentList, viewModel);
            MyBindingAdapter.setPublisherAndTime(holder.tvPublisher, viewModel);
        }
    }

    /**
     * Same refresh as the recipes version, applied to the live holder's views.
     */
    private void onUpdatePayload(InnerLiveFeedViewHolder holder, FeedInfoViewModel viewModel) {
        if (viewModel != null && viewModel.feedInfo != null && holder != null) {
            if (viewModel.feedInfo.praised != holder.likeView.isLiked()) {
                holder.likeView.setLiked(viewModel.feedInfo.praised);
            }
            // 点赞
            MyBindingAdapter.setPraiseCount(holder.tvPraiseNum, viewModel.feedInfo.praiseList);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfAnyNotEmpty(holder.praiseAndCommentContainer, viewModel.feedInfo.praiseList, viewModel.feedInfo.commentList);

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(holder.praiseContainer, viewModel.feedInfo.praiseList);
            MyBindingAdapter.setPraiseList(holder.tvPraiseList, viewModel.feedInfo.praiseList);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(holder.commentSplit, viewModel.feedInfo.praiseList != null && viewModel.feedInfo.praiseList.size() > 0 && viewModel.feedInfo.commentList != null && viewModel.feedInfo.commentList.size() > 0);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(holder.commentContainer, viewModel.feedInfo.commentList);
            MyBindingAdapter.setCommentList(holder.commentList, viewModel);
            MyBindingAdapter.setPublisherAndTime(holder.tvPublisher, viewModel);
        }
    }

    /**
     * For image feeds, additionally refreshes the punch review area, and hides the praise list for
     * organization announcers.
     */
    public void onUpdatePayload(ImageFeedViewHolder holder, FeedInfoViewModel viewModel) {
        if (viewModel != null && viewModel.feedInfo != null && holder != null) {
            // The review block is handled only for punch feeds whose layout has a review
            // container.
            if (viewModel.feedInfo.isPunchBiz() && holder.punchReviewContainer != null) {
                // The "add review" area shows only when not running as 4C, with no review yet, on
                // a reviewable feed.
                if (!AppSdk.isMalt4C() && !viewModel.feedInfo.hasReviewComment()) {
                    if (viewModel.feedInfo.isPunchReviewable()) {
                        holder.punchReviewContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.punchReviewContainer.setVisibility(View.GONE);
                    }
                } else {
                    holder.punchReviewContainer.setVisibility(View.GONE);
                }

                // An existing review shows the reviewer, stars and text. The edit icon follows the
                // same 4C and reviewable condition as the add area.
                if (viewModel.feedInfo.hasReviewComment()) {
                    holder.punchedReviewContainer.setVisibility(View.VISIBLE);
                    holder.reviewer.setText(viewModel.feedInfo.getReviewerName());
                    MyBindingAdapter.setPunchStars(holder.starBar, viewModel.feedInfo.getReviewStarLevel());
                    holder.ivEdit.setVisibility(!AppSdk.isMalt4C() && viewModel.feedInfo.isPunchReviewable() ? View.VISIBLE : View.GONE);
                    holder.reviewComment.setText(viewModel.feedInfo.getReviewCommentText());
                } else {
                    holder.punchedReviewContainer.setVisibility(View.GONE);
                }
            }

            if (viewModel.feedInfo.praised != holder.likeView.isLiked()) {
                holder.likeView.setLiked(viewModel.feedInfo.praised);
            }
            // 点赞
            MyBindingAdapter.setPraiseCount(holder.tvPraiseNum, viewModel.feedInfo.praiseList);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfAnyNotEmpty(holder.praiseAndCommentContainer, viewModel.feedInfo.praiseList, viewModel.feedInfo.commentList);

            // Organization announcer feeds never show the praise list, even when it has entries.
            if (viewModel.feedInfo.isOrgAnnouncer()) {
                holder.praiseContainer.setVisibility(View.GONE);
            } else {
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(holder.praiseContainer, viewModel.feedInfo.praiseList);
            }
            MyBindingAdapter.setPraiseList(holder.tvPraiseList, viewModel.feedInfo.praiseList);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(holder.commentSplit, viewModel.feedInfo.praiseList != null && viewModel.feedInfo.praiseList.size() > 0 && viewModel.feedInfo.commentList != null && viewModel.feedInfo.commentList.size() > 0);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(holder.commentContainer, viewModel.feedInfo.commentList);
            MyBindingAdapter.setCommentList(holder.commentList, viewModel);
            MyBindingAdapter.setPublisherAndTime(holder.tvPublisher, viewModel);
        }
    }

    /**
     * Same logic as the image version, applied to video feed holders.
     */
    public void onUpdatePayload(VideoFeedViewHolder holder, FeedInfoViewModel viewModel) {
        if (viewModel != null && viewModel.feedInfo != null && holder != null) {
            if (viewModel.feedInfo.isPunchBiz() && holder.punchReviewContainer != null) {
                if (!AppSdk.isMalt4C() && !viewModel.feedInfo.hasReviewComment()) {
                    if (viewModel.feedInfo.isPunchReviewable()) {
                        holder.punchReviewContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.punchReviewContainer.setVisibility(View.GONE);
                    }
                } else {
                    holder.punchReviewContainer.setVisibility(View.GONE);
                }

                if (viewModel.feedInfo.hasReviewComment()) {
                    holder.punchedReviewContainer.setVisibility(View.VISIBLE);
                    holder.reviewer.setText(viewModel.feedInfo.getReviewerName());
                    MyBindingAdapter.setPunchStars(holder.starBar, viewModel.feedInfo.getReviewStarLevel());
                    holder.ivEdit.setVisibility(!AppSdk.isMalt4C() && viewModel.feedInfo.isPunchReviewable() ? View.VISIBLE : View.GONE);
                    holder.reviewComment.setText(viewModel.feedInfo.getReviewCommentText());
                } else {
                    holder.punchedReviewContainer.setVisibility(View.GONE);
                }
            }

            if (viewModel.feedInfo.praised != holder.likeView.isLiked()) {
                holder.likeView.setLiked(viewModel.feedInfo.praised);
            }
            // 点赞
            MyBindingAdapter.setPraiseCount(holder.tvPraiseNum, viewModel.feedInfo.praiseList);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfAnyNotEmpty(holder.praiseAndCommentContainer, viewModel.feedInfo.praiseList, viewModel.feedInfo.commentList);

            if (viewModel.feedInfo.isOrgAnnouncer()) {
                holder.praiseContainer.setVisibility(View.GONE);
            } else {
                com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(holder.praiseContainer, viewModel.feedInfo.praiseList);
            }
            MyBindingAdapter.setPraiseList(holder.tvPraiseList, viewModel.feedInfo.praiseList);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(holder.commentSplit, viewModel.feedInfo.praiseList != null && viewModel.feedInfo.praiseList.size() > 0 && viewModel.feedInfo.commentList != null && viewModel.feedInfo.commentList.size() > 0);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(holder.commentContainer, viewModel.feedInfo.commentList);
            MyBindingAdapter.setCommentList(holder.commentList, viewModel);
            MyBindingAdapter.setPublisherAndTime(holder.tvPublisher, viewModel);
        }
    }


    /**
     * Handles URLs whose text starts with "exampleapp" and reports them as consumed. "/homeTab"
     * links that carry an objType switch the app's tab through the event bus. Every other such
     * link goes through RouteUtils. All other URLs return false.
     */
    private boolean interceptUrl(String url, WebView webView) {
        Logger2.log("interceptUrl", "url==" + url);
        if (!TextUtils.isEmpty(url) && url.startsWith("exampleapp")) {
            Uri uri = Uri.parse(url);
            String objType = uri.getQueryParameter("objType");
            String objId = uri.getQueryParameter("objId");
            if (TextUtils.equals(uri.getPath(), "/homeTab") && !TextUtils.isEmpty(objType)) {
                // stepCount depends on the current feed tab: "baby" gives 1, "grade" gives 2 in
                // the 4C build and 1 otherwise, and "attention" gives 0. Any other tab, or no
                // query info, leaves it at -1.
                int stepCount = -1;
                if (mFeedQueryInfo != null) {
                    if ("baby".equals(mFeedQueryInfo.mFeedTab)) {
                        stepCount = 1;
                    } else if ("grade".equals(mFeedQueryInfo.mFeedTab)) {
                        stepCount = AppSdk.isMalt4C() ? 2 : 1;
                    } else if ("attention".equals(mFeedQueryInfo.mFeedTab)) {
                        stepCount = 0;
                    }
                }
                // Posted on EventBus's default bus, so whoever subscribes to SwitchAppTabEvent
                // performs the switch.
                org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchAppTabEvent(objType, objId, stepCount));
            } else {
                RouteUtils.openUrl(webView.getContext(), url);
            }
            return true;

        } else if (url.startsWith("http") || url.startsWith("https")) {
            return false;
        }
        return false;
    }

    /**
     * Configures the box WebView on every bind. It replaces the WebViewClient and registers a new
     * JavaScript bridge object each time, and the bridge captures this bind's position, box and
     * holder.
     */
    private void onWebViewSetting(JSWebView webView, FeedBoxMO feedBoxMO, int position, BoxWebViewHolder holder) {
        android.webkit.WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage, file access, app cache and geolocation are turned on, and
        // cookies are accepted below.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // On API 21 and above, mixed HTTP content on HTTPS pages follows the compatibility mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        // A text zoom of 100 keeps page text at its CSS size whatever the system font scale is.
        webSettings.setTextZoom(100);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true on both paths, so the WebView never navigates on its own.
                // App-scheme links are dispatched by interceptUrl, and other links are not loaded
                // in the box.
                if (interceptUrl(url, view)) {
                    return true;
                }
                return true;
            }

            /**
             * 当加载更新页面完成
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            /**
             * 当加载Error的时候
             */
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // The older error callback only logs the error code.
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger2.log("onReceivedError", "onReceivedError=" + errorCode);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On API 23 and above, errors carry a WebResourceRequest and are only logged.
                Logger2.log("onReceivedError", "errorCode=" + error.getErrorCode());
            }
        });

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Appends " EXAMPLEUA/" with a fixed number and "-C" or "-B", depending on
        // AppSdk.isMalt4C(), to the default user agent.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " EXAMPLEUA/" + 203600 + "-" + (AppSdk.isMalt4C() ? "C" : "B"));

        // The bridge object is registered with a null namespace.
        webView.addJavascriptObject(new WebJsApi(new WebJsApi.JsActionListener() {
            @Override
            public void openView(OpenWebViewMO openWebViewMO) {
                // Runs through the loading view's post so that the toast and the activity start
                // happen on the UI thread.
                holder.loadingView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (openWebViewMO == null) {
                            ToastUtils.showDeduped(holder.loadingView.getContext(), "数据异常~");
                            return;
                        }
                        Context context;
                        // Starts from the host activity when there is one; otherwise from the
                        // loading view's context.
                        if (mFragment != null && mFragment.getActivity() != null) {
                            context = mFragment.getActivity();
                        } else {
                            context = holder.loadingView.getContext();
                        }
                        // KOL sources open the KOL web activity with both url and source. Every
                        // other source opens the toolbar web activity with the url only.
                        if (!TextUtils.isEmpty(openWebViewMO.sourceType) && TextUtils.equals(openWebViewMO.sourceType, "KOL")) {
                            Intent intent = new Intent(context, MaltWebToolKolAct.class);
                            intent.putExtra("url_key", openWebViewMO.url);
                            intent.putExtra("source", openWebViewMO.source);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MaltWebToolbarAct.class);
                            intent.putExtra("url_key", openWebViewMO.url);
                            context.startActivity(intent);
                        }

                    }
                });
            }

            // This and the other bridge methods with empty bodies make the matching JavaScript
            // calls have no effect inside a feed box.
            @Override
            public void updateCanNavigateBack(NavBackModel model) {

            }

            @Override
            public void syncPageIdToWebview(SyncPageIdMo syncPageIdMo) {

            }

            @Override
            public void pushViewSize(WebSizeModel sizeMO) {

            }

            @Override
            public void openBrowser(String url) {

            }

            @Override
            public void notifyAction(NotifyActionModel actionModel) {

            }

            @Override
            public void onUpdateAppBarMenu(String json) {

            }

            @Override
            public void onCopyAddUrl(ChooseClipboardListenerModel clipboardListenerModel) {

            }

            @Override
            public void onFinishAct(String json) {

            }

            @Override
            public void onUpdateAppBarButtonList(String json) {

            }

            @Override
            public void onShareScreen(String json) {

            }

            @Override
            public void onSelectorPhoto(String json) {

            }

            @Override
            public void onSelectorMusic(String paramsJson) {

            }

            @Override
            public void onRecordVideo(ChooseCaptureDeviceModel videoMO) {

            }

            @Override
            public void onPreviewPunchTemplate(String json) {

            }

            @Override
            public void onRecording(ChooseCaptureDeviceModel videoMO) {

            }

            @Override
            public void onSelectorTemplate(String json) {

            }

            @Override
            public void onTakePhoto(ChooseCaptureDeviceModel videoMO) {

            }

            @Override
            public void onSelectSystemPhoto(String json) {

            }

            @Override
            public void onShowToolbar(CustomBarModel customBarModel) {

            }

            @Override
            public void onSelectorContentTemplate(String json) {

            }

            @Override
            public void onToggleTitleBar(String params) {

            }

            @Override
            public void onPlayVideoPhoto(OpenMediaPreviewerModel previewerModel) {

            }

            @Override
            public void onUpdateLoading(boolean isShow) {
                // Shows or hides the loading overlay on the UI thread when the page requests it.
                holder.loadingView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            holder.loadingView.show();
                        } else {
                            holder.loadingView.hide();
                        }
                    }
                });
            }

            @Override
            public void chooseMapAddressSelecter(SchoolLocationMO locationModel) {

            }

            @Override
            public void chooseLocalPay(String orderNo, final CompletionHandler<String> handler) {

            }

            @Override
            public void choosePay(PayTradeNoMO payTradeNoMO, final CompletionHandler<String> handler) {

            }

            @Override
            public void chooseAppMessageShare(ChooseAppShareMo chooseAppShareMo) {

            }

            @Override
            public void shareLinkToFeed(ShareLinkFeedModel shareLinkFeedModel) {

            }

            @Override
            public void growthAlbumPrint(GrowAlbumMO growAlbumMO) {

            }

            @Override
            public void growthAlbumRemind(QueryGrowthShareMo queryGrowthShareMo) {

            }

            @Override
            public String pullClientData(WebFeedBoxMO webFeedBoxMO) {
                // Returns the box type "RECOMMEND_BOX", the adapter position captured at bind
                // (headers included), and the box's params as JSON.
                return GsonUtils.toJson(new BoxWebBean("RECOMMEND_BOX", position, feedBoxMO.params));
            }

            @Override
            public void openFeedFullPage(WebFeedMO feedModel) {

            }

            @Override
            public void sendEnergyGift(SendUserMO sendUserMO, CompletionHandler<String> handler) {

            }

            @Override
            public String getWebviewInfo() {
                // Builds the page info from this WebView and the host fragment's statistics page
                // ID.
                return TrackDataManager.getWebViewInfoJson(webView, ActivityAndFragmentStatistics.getFragmentPageId(mFragment));
            }

            @Override
            public void pullPayment(String paymentJson) {

            }

            @Override
            public void updateNavBtn(UpdateNavigatorBtnMO navigatorBtnMO) {

            }
        }), null);
    }

    /**
     * Tags content rows that hold a FeedInfo with a TrackBusinessBean under
     * TrackDataManager.TAG_STAT_KEY, where code using that key can read the feed ID and bizType
     * from the view. Other rows and negative positions are left without a tag.
     */
    private void setItemViewTag(int position, View itemView) {
        if (position < 0) {
            return;
        }
        BaseViewModel baseViewModel = getItem(position);
        if (baseViewModel instanceof FeedInfoViewModel) {
            FeedInfo feedInfo = ((FeedInfoViewModel) baseViewModel).feedInfo;
            if (feedInfo != null) {
                // The item ID is narrowed from long to int for the bean.
                TrackBusinessBean busItem = new TrackBusinessBean((int) getItemId(position), feedInfo.feedId, feedInfo.bizType, "feed");
                itemView.setTag(TrackDataManager.TAG_STAT_KEY, busItem);
            }
        }
    }

    /**
     * Callbacks for taps inside box rows. The int argument is the card's index in the box's feed
     * or product list at bind time.
     */
    public interface OperateCallback {
        void onAttention(LoadingButton view, FeedInfoViewModel model, BoxOrganizationMO boxOrganizationMO);
        void onBoxClose(FeedInfoViewModel model, BoxOrganizationMO boxOrganizationMO);
        void onBoxFeedClick(FeedInfoViewModel viewModel, int i);
        void onBoxProductClick(FeedInfoViewModel viewModel, int i);
    }

    /**
     * Live feed holder. release does nothing, so detaching it only stops its gift animation.
     */
    public class InnerLiveFeedViewHolder extends IndexLiveFeedViewHolder {

        public InnerLiveFeedViewHolder(View view) {
            super(view);
        }

        @Override
        public void release() {

        }

        @Override
        public void onClick(View v) {
            v.performClick();
        }

        /**
         * A double tap likes the feed only if it is not already liked, so it never removes a like.
         * The heart animation plays at the tap point in every case, including when the item
         * matches none of the listed view model types.
         */
        @Override
        public void onDoubleClick(View v, MotionEvent event) {
            if (likeAnimationView == null) {
                return;
            }
            // NO_POSITION (-1) means the holder is not bound to an item, so the like step is
            // skipped but the animation still plays.
            int position = getAdapterPosition();
            if (position >= 0) {
                BaseViewModel viewModel = getItem(position);
                if (viewModel instanceof FeedIndexOfImageViewModel) {
                    if (!((FeedIndexOfImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (viewModel instanceof PunchIndexOfImageViewModel) {
                    if (!((PunchIndexOfImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (viewModel instanceof FeedZoneImageViewModel) {
                    if (!((FeedZoneImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (viewModel instanceof ArticleIndexOfImageViewModel) {
                    if (!((ArticleIndexOfImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                }
            }
            likeAnimationView.showAt(event);
        }
    }

    /**
     * Holder for every plain image layout created above. Single taps are ignored. Double taps like
     * unliked feeds for the same view models as the live holder plus RecipesIndexOfImageViewModel.
     */
    public class InnerImageFeedViewHolder extends ImageFeedViewHolder {

        public InnerImageFeedViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onDoubleClick(View v, MotionEvent event) {
            if (likeAnimationView == null) {
                return;
            }
            int position = getAdapterPosition();
            if (position >= 0) {
                BaseViewModel viewModel = getItem(position);
                if (viewModel instanceof FeedIndexOfImageViewModel) {
                    if (!((FeedIndexOfImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (viewModel instanceof PunchIndexOfImageViewModel) {
                    if (!((PunchIndexOfImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (viewModel instanceof FeedZoneImageViewModel) {
                    if (!((FeedZoneImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (viewModel instanceof ArticleIndexOfImageViewModel) {
                    if (!((ArticleIndexOfImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (viewModel instanceof RecipesIndexOfImageViewModel) {
                    if (!((RecipesIndexOfImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                }
            }
            likeAnimationView.showAt(event);
        }
    }

    /**
     * Ad image holder that adds nothing here. It is bound through the AdImageFeedViewHolder
     * overload.
     */
    public class InnerAdImageFeedViewHolder extends AdImageFeedViewHolder {

        public InnerAdImageFeedViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for every plain video layout created above. A double tap likes an unliked feed only
     * for the index, punch and zone video view models.
     */
    public class InnerVideoFeedViewHolder extends VideoFeedViewHolder {

        public InnerVideoFeedViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View v) {
            v.performClick();
        }

        @Override
        public void onDoubleClick(View v, MotionEvent event) {
            if (likeAnimationView == null) {
                return;
            }
            int position = getAdapterPosition();
            if (position >= 0) {
                BaseViewModel viewModel = getItem(position);
                if (viewModel instanceof FeedIndexOfVideoViewModel) {
                    if (!((FeedIndexOfVideoViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (viewModel instanceof PunchIndexOfVideoViewModel) {
                    if (!((PunchIndexOfVideoViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (viewModel instanceof FeedZoneOfVideoViewModel) {
                    if (!((FeedZoneOfVideoViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                }
            }
            likeAnimationView.showAt(event);
        }
    }

    public class InnerAdVideoFeedViewHolder extends AdVideoFeedViewHolder {

        public InnerAdVideoFeedViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Article holder with the same double-tap rules as the live holder. It is bound through its
     * own banner overload, which keeps only the first media item.
     */
    public class InnerArticleFeedViewHolder extends ArticleFeedViewHolder {

        public InnerArticleFeedViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View v) {
            v.performClick();
        }

        @Override
        public void onDoubleClick(View v, MotionEvent event) {
            if (likeAnimationView == null) {
                return;
            }
            int position = getAdapterPosition();
            if (position >= 0) {
                BaseViewModel viewModel = getItem(position);
                if (viewModel instanceof FeedIndexOfImageViewModel) {
                    if (!((FeedIndexOfImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (viewModel instanceof PunchIndexOfImageViewModel) {
                    if (!((PunchIndexOfImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (viewModel instanceof FeedZoneImageViewModel) {
                    if (!((FeedZoneImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (viewModel instanceof ArticleIndexOfImageViewModel) {
                    if (!((ArticleIndexOfImageViewModel) viewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                }
            }
            likeAnimationView.showAt(event);
        }
    }

    /**
     * Recipes holder whose single tap, double tap and release do nothing; payload refresh and
     * gifts still apply.
     */
    public class InnerRecipesFeedViewHolder extends RecipesFeedViewHolder {

        public InnerRecipesFeedViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onDoubleClick(View v, MotionEvent event) {
        }

        @Override
        public void release() {
        }
    }
    /**
     * Link holder, a separate RecipesFeedViewHolder subclass so it gets its own dispatch branch.
     * All its overrides are empty.
     */
    public class InnerLinkFeedViewHolder extends RecipesFeedViewHolder {

        public InnerLinkFeedViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onDoubleClick(View v, MotionEvent event) {
        }

        @Override
        public void release() {
        }
    }

    /**
     * Track holder, built the same way as the link holder. It gets only the gift-list bind.
     */
    public class InnerTrackFeedViewHolder extends RecipesFeedViewHolder {

        public InnerTrackFeedViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onDoubleClick(View v, MotionEvent event) {
        }

        @Override
        public void release() {
        }
    }

    /**
     * Voice feed holder that keeps the FeedVoiceControllerView found by ID.
     */
    public class FeedVoiceViewHolder extends BaseFeedViewHolder {
        public FeedVoiceControllerView controllerView;

        public FeedVoiceViewHolder(View view) {
            super(view);
            controllerView = view.findViewById(R.id.voice_view);
        }

        /**
         * Called from onViewDetachedFromWindow, so scrolling the row away releases the voice
         * player.
         */
        @Override
        public void release() {
            controllerView.releasePlayer();
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onDoubleClick(View v, MotionEvent event) {
        }
    }

    /**
     * Holder for the third-party ad container, which keeps the StAdDisplayArea found by ID. Its
     * release does nothing.
     */
    public class InnerThirdAdFeedViewHolder extends BaseFeedViewHolder {
        public StAdDisplayArea stAdDisplayArea;

        public InnerThirdAdFeedViewHolder(View view) {
            super(view);
            stAdDisplayArea = view.findViewById(R.id.stAdDisplayArea);
        }


        @Override
        public void onClick(View v) {
            v.performClick();
        }

        @Override
        public void onDoubleClick(View v, MotionEvent event) {
        }

        @Override
        public void release() {

        }
    }

    /**
     * Ad container holder based on UniqueViewHolder. It looks up the same view ID as the
     * third-party holder and is skipped by the feed-holder detach and attach handling.
     */
    public class AliyunAdViewHolder extends UniqueViewHolder {
        public AliyunAdDisplayArea aliyunAdDisplayArea;

        public AliyunAdViewHolder(View view) {
            super(view);
            aliyunAdDisplayArea = view.findViewById(R.id.stAdDisplayArea);
        }
    }

    /**
     * Holds the news box row: the card container rebuilt on every bind, the title, and the
     * horizontal scroller whose listener runs feed exposure.
     */
    public class NearbyNewsViewHolder extends UniqueViewHolder {
        public LinearLayout llNewsRoot;
        public TextView tvTitle;
        public HorizontalScrollListenerView hsNews;

        public NearbyNewsViewHolder(View view) {
            super(view);
            this.llNewsRoot = view.findViewById(R.id.ll_news_root);
            this.tvTitle = view.findViewById(R.id.tv_title);
            this.hsNews = view.findViewById(R.id.hs_news);
        }
    }

    /**
     * Holds the course box row: the product card container, the title, and the scroller whose
     * listener runs product exposure.
     */
    public class BoxCourseViewHolder extends UniqueViewHolder {
        public LinearLayout llCourseRoot;
        public TextView tvTitle;
        public HorizontalScrollListenerView hsCourse;

        public BoxCourseViewHolder(View view) {
            super(view);
            this.llCourseRoot = view.findViewById(R.id.ll_course_root);
            this.tvTitle = view.findViewById(R.id.tv_title);
            this.hsCourse = view.findViewById(R.id.hs_course);
        }
    }

    /**
     * Holds the attention box row. onUpdateBoxAttention and onCloseBoxAttention reach cards in
     * llAttentionRoot by child index.
     */
    public class BoxAttentionViewHolder extends UniqueViewHolder {
        public LinearLayout llAttentionRoot;
        public TextView tvTitle;
        public HorizontalScrollListenerView hsAttention;

        public BoxAttentionViewHolder(View view) {
            super(view);
            this.llAttentionRoot = view.findViewById(R.id.ll_attention_root);
            this.tvTitle = view.findViewById(R.id.tv_title);
            this.hsAttention = view.findViewById(R.id.hs_attention);
        }
    }

    /**
     * Holds the shop box pager and its page indicator, both reset on each bind.
     */
    public class BoxShopViewHolder extends UniqueViewHolder {
        public ViewPager vpShop;
        public TextView tvTitle;
        public ViewPagerTipsView layoutTips;

        public BoxShopViewHolder(View view) {
            super(view);
            this.vpShop = view.findViewById(R.id.vp_shop);
            this.tvTitle = view.findViewById(R.id.tv_title);
            this.layoutTips = view.findViewById(R.id.layout_tips);
        }
    }

    /**
     * Holds the box WebView and the loading overlay that the JavaScript bridge shows and hides.
     */
    public class BoxWebViewHolder extends UniqueViewHolder {
        public TextView tvTitle;
        public JSWebView webView;
        public NewLoadingView loadingView;

        public BoxWebViewHolder(View view) {
            super(view);
            this.tvTitle = view.findViewById(R.id.tv_title);
            this.webView = view.findViewById(R.id.web_view);
            this.loadingView = view.findViewById(R.id.loading_view);
        }
    }


}
