/*
 * Drives a RecyclerView of feed rows as image, video or add-feed items, picking the view holder by
 * a view type equal to the row's layout resource and leaving every other type to the wrapping base
 * adapter. Binding a content row first sizes its media area from the screen width and the media
 * dimensions, then hands the media either to a Banner of FeedBannerHolders or to the feed video
 * view, each given this adapter and the row's data index. The onUpdatePayload overloads refresh
 * the review, praise, comment and gift views of a row already on screen without rebinding its
 * media. Double-taps on either feed holder like an item not yet liked and play the like animation.
 */
package com.lornelio.malt.ui.smalltarget.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.feeds.vh.BaseFeedViewHolder;
import com.lornelio.malt.feeds.vh.ImageFeedViewHolder;
import com.lornelio.malt.feeds.vh.VideoFeedViewHolder;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedBannerHolder;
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
import com.lornelio.malt.ui.vm.SmallTargetFeedImageViewModel;
import com.lornelio.malt.ui.vm.SmallTargetFeedVideoViewModel;
import com.lornelio.malt.widgets.GiftViewSwitcher;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;

public class SmallTargetFeedsAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    /**
     * Page number kept for callers through getPagerNum and setPagerNum; nothing in this adapter
     * reads it.
     */
    private int mPagerNum;
    /**
     * Query context passed to each video view and used as the source of each banner holder's own
     * FeedQueryInfo.
     */
    protected FeedQueryInfo mFeedQueryInfo;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Content view types are layout resource ids, so each id maps straight to the holder built
        // from the view inflated from that same layout.
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.rv_iv_small_target_feed_image) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_iv_small_target_feed_image, parent, false);
                return new InnerImageFeedViewHolder(view);
            }
            if (viewType == R.layout.rv_iv_small_target_feed_video) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_iv_small_target_feed_video, parent, false);
                return new InnerVideoFeedViewHolder(view);
            }
            if (viewType == R.layout.rv_iv_small_target_add_feed){
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_iv_small_target_add_feed, parent, false);
                return new AddFeedViewHolder(view);
            }
        }
        // Non-content types, such as headers and footers, and any content type not matched above
        // are created by the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    public int getPagerNum() {
        return mPagerNum;
    }

    public void setPagerNum(int pagerNum) {
        mPagerNum = pagerNum;
    }

    public SmallTargetFeedsAdapter(FeedQueryInfo feedQueryInfo) {
        // Kept as given and read again on every later bind.
        mFeedQueryInfo = feedQueryInfo;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only content rows are bound here, and the item is cast to FeedInfoViewModel, so image
        // and video rows must hold that type; add-feed rows match neither branch and get no
        // binding from this class.
        if (isContentView(position)) {
            if (holder instanceof InnerImageFeedViewHolder) {
                onBindImageViewHolder(position, (FeedInfoViewModel) getItem(position),
                        (InnerImageFeedViewHolder) holder);
            } else if (holder instanceof InnerVideoFeedViewHolder) {
                onBindVideoViewHolder(position, (FeedInfoViewModel) getItem(position),
                        (InnerVideoFeedViewHolder) holder);
            }
        }

        // The base adapter's binding runs for every row, content rows included, after the
        // feed-specific binding above.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Binds gifts and the like animation, then sizes the media banner and starts it with one page
     * per media item; the whole media area is hidden when the feed, its media list or the list's
     * contents are missing.
     */
    private void onBindImageViewHolder(final int position, final FeedInfoViewModel model,
                                       final ImageFeedViewHolder holder) {

        Banner viewPager = holder.viewPager;

        MyBindingAdapter.setGiftList(holder.switcherGift, model);
        MyBindingAdapter.setLikeAnimationPraise(holder.likeAnimationView, model.feedInfo);

        // 图片
        if (model.feedInfo == null || model.feedInfo.mediaList == null || model.feedInfo.mediaList
                .size() == 0) {
            holder.imageContainer.setVisibility(View.GONE);
        } else {
            holder.imageContainer.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            // Banner width is the screen width less 59dp; for example a 1080px screen at density 3
            // gives 1080 - 177 = 903px.
            int maxWidth = DensityUtils.screenWidth - ScreenUtils.dip2px(
                    holder.imageContainer.getContext(), 59);

            // 获取宽高比最大的高度
            int maxWidthHeight = maxWidth;
            // ratio ends as the largest height/width among media with both sides positive, and
            // noPortrait turns false at the first item taller than wide, which includes an item
            // with a positive height and a zero width.
            float ratio = 0;
            boolean noPortrait = true;
            for (int i = 0; i < model.feedInfo.mediaList.size(); i++) {
                MaltMediaMO maltMediaMO = model.feedInfo.mediaList.get(i);
                if (maltMediaMO.width > 0 && maltMediaMO.height > 0) {
                    float f = 1.0f * maltMediaMO.height / maltMediaMO.width;
                    if (f > ratio) {
                        ratio = f;
                    }
                }
                if (noPortrait && maltMediaMO.height > maltMediaMO.width) {
                    noPortrait = false;
                }
            }

            // A portrait image caps the banner at a square; otherwise use the tallest ratio
            if (noPortrait) {
                // No media had usable sizes, so fall back to a square. No item is taller than wide
                // on this path, so ratio is at most 1; a single image 800 wide and 600 high gives
                // 0.75 * 903 = 677px.
                if (ratio == 0) {
                    ratio = 1.0f;
                }
                maxWidthHeight = (int) (ratio * maxWidth);
            }

            // This height is also read by each banner holder as it is created below, so it must be
            // set before the pages are built.
            layoutParams.height = maxWidthHeight;
            viewPager.setLayoutParams(layoutParams);

            // Keeps the remembered page index inside the list, so index 4 with 3 media becomes 2;
            // the max with 0 only matters for an empty list.
            if (model.mediaIndex >= model.feedInfo.mediaList.size()) {
                model.mediaIndex = model.feedInfo.mediaList.size() - 1;
                model.mediaIndex = Math.max(0, model.mediaIndex);
            }
            viewPager.setViewModel(model).setPages(model.feedInfo.mediaList, new HolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    // Each banner page gets a new FeedQueryInfo built from the adapter's one, and
                    // a data index found by subtracting the header rows from the adapter position.
                    FeedQueryInfo feedQueryInfo = new FeedQueryInfo(mFeedQueryInfo);
                    FeedBannerHolder feedBannerHolder = new FeedBannerHolder(model, feedQueryInfo,
                            position - getHeaderSize(), layoutParams.height);
                    // The holder receives this adapter and the row's holder as its click callback,
                    // so taps on a page reach the row.
                    feedBannerHolder.setSmallTargetAdapter(SmallTargetFeedsAdapter.this);
                    feedBannerHolder.setFeedClickCallback(holder);
                    return feedBannerHolder;
                }
            }).setBannerStyle(2)
                    .setIndicatorGravity(7).setDelayTime(2000).start();
        }
    }

    /**
     * Refreshes the item shown at the given adapter position in place.
     *
     * @param feedInfoViewModel item
     */
    public void onUpdatePayload(RecyclerView recyclerView, int position,
                                 FeedInfoViewModel feedInfoViewModel) {
        // Null when the position is not currently laid out, in which case none of the updates
        // below run.
        RecyclerView.ViewHolder viewHolder =
                recyclerView.findViewHolderForAdapterPosition(position);
        // The casts choose the overload by the holder's static type; the inner holders extend the
        // image and video holders those overloads take.
        if (viewHolder instanceof InnerImageFeedViewHolder) {
            InnerImageFeedViewHolder imageFeedViewHolder = (InnerImageFeedViewHolder) viewHolder;
            onUpdatePayload(imageFeedViewHolder, feedInfoViewModel);
        } else if (viewHolder instanceof InnerVideoFeedViewHolder) {
            InnerVideoFeedViewHolder videoFeedViewHolder = (InnerVideoFeedViewHolder) viewHolder;
            onUpdatePayload(videoFeedViewHolder, feedInfoViewModel);
        }

        // Gifts are hidden when the model, its feed or its gift list is missing or empty;
        // otherwise the switcher is shown and handed the list.
        if (viewHolder instanceof BaseFeedViewHolder) {
            GiftViewSwitcher switcherGift = ((BaseFeedViewHolder) viewHolder).switcherGift;
            if (feedInfoViewModel == null || feedInfoViewModel.feedInfo == null || feedInfoViewModel.feedInfo.giftList == null || feedInfoViewModel.feedInfo.giftList
                    .size() == 0) {
                switcherGift.setVisibility(View.GONE);
            } else {
                switcherGift.setVisibility(View.VISIBLE);
                switcherGift.updateGifts(feedInfoViewModel.feedInfo.giftList);
            }
        }
        if (viewHolder instanceof BaseFeedViewHolder) {
            GiftViewSwitcher switcherGift = ((BaseFeedViewHolder) viewHolder).switcherGift;
            if (feedInfoViewModel == null || feedInfoViewModel.feedInfo == null || feedInfoViewModel.feedInfo.giftList == null || feedInfoViewModel.feedInfo.giftList
                    .size() == 0) {
                switcherGift.setVisibility(View.GONE);
            } else {
                switcherGift.setVisibility(View.VISIBLE);
                switcherGift.updateGifts(feedInfoViewModel.feedInfo.giftList);
            }
        }
    }

    /**
     * Refreshes review, praise, comment and publisher views from the model without touching the
     * media; a null model, feed or holder makes the call do nothing.
     */
    public void onUpdatePayload(ImageFeedViewHolder holder,
                                 FeedInfoViewModel feedInfoViewModel) {
        if (feedInfoViewModel == null || feedInfoViewModel.feedInfo == null || holder == null) {
            return;
        }

        // Review views are handled only for punch feeds, and only when the holder has a review
        // entry container at all.
        if (feedInfoViewModel.feedInfo.isPunchBiz()) {
            // 打卡点评
            if (null != holder.punchReviewContainer) {
                // The review entry is hidden in the Malt4C build or once a review exists;
                // otherwise it is shown only when the feed can be reviewed.
                if (AppSdk.isMalt4C() || feedInfoViewModel.feedInfo.review != null) {
                    holder.punchReviewContainer.setVisibility(View.GONE);
                } else {
                    if (feedInfoViewModel.feedInfo.isPunchReviewable()) {
                        holder.punchReviewContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.punchReviewContainer.setVisibility(View.GONE);
                    }
                }

                // 设置打卡点评展示
                if (feedInfoViewModel.feedInfo.review != null) {
                    // An existing review shows its reviewer, stars and comment, and the edit icon
                    // follows the same Malt4C and reviewable rule as the entry above.
                    holder.punchedReviewContainer.setVisibility(View.VISIBLE);
                    holder.reviewer.setText(feedInfoViewModel.feedInfo.getReviewerName());
                    MyBindingAdapter.setPunchStars(holder.starBar, feedInfoViewModel.feedInfo.getReviewStarLevel());
                    holder.ivEdit.setVisibility(
                            AppSdk.isMalt4C() || !feedInfoViewModel.feedInfo.isPunchReviewable() ? View.GONE :
                                    View.VISIBLE);
                    holder.reviewComment.setText(feedInfoViewModel.feedInfo.getReviewComment());
                } else {
                    holder.punchedReviewContainer.setVisibility(View.GONE);
                }
            }
        }

        // 点赞
        if (feedInfoViewModel.feedInfo.praised != holder.likeView.isLiked()) {
            // Reached only when the view's liked state differs from the feed's praised flag, so a
            // matching state is left untouched.
            holder.likeView.setLiked(feedInfoViewModel.feedInfo.praised);
        }
        // The count is blank for a null or empty praise list instead of showing 0; three praises
        // show "3".
        holder.tvPraiseNum.setText(feedInfoViewModel.feedInfo.praiseList == null || feedInfoViewModel.feedInfo.praiseList.isEmpty() ? "" : String.valueOf(feedInfoViewModel.feedInfo.praiseList.size()));

        // 点赞的评论
        com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfAnyNotEmpty(holder.praiseAndCommentContainer,
                feedInfoViewModel.feedInfo.praiseList, feedInfoViewModel.feedInfo.commentList);

        // Announcer feeds never show the praise area, whatever the praise list holds.
        if (feedInfoViewModel.feedInfo.isOrgAnnouncer()) {
            holder.praiseContainer.setVisibility(View.GONE);
        } else {
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(holder.praiseContainer, feedInfoViewModel.feedInfo.praiseList);
        }
        MyBindingAdapter.setPraiseList(holder.tvPraiseList, feedInfoViewModel.feedInfo.praiseList);
        // The divider between praises and comments appears only when both lists are non-empty.
        com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(holder.commentSplit,
                feedInfoViewModel.feedInfo.praiseList != null && feedInfoViewModel.feedInfo.praiseList
                        .size() > 0
                        && feedInfoViewModel.feedInfo.commentList != null && feedInfoViewModel.feedInfo.commentList
                        .size() > 0);

        // 评论
        com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(holder.commentContainer, feedInfoViewModel.feedInfo.commentList);
        MyBindingAdapter.setCommentList(holder.commentList, feedInfoViewModel);

        MyBindingAdapter.setPublisherAndTime(holder.tvPublisher, feedInfoViewModel);

    }

    /**
     * Same refresh as the image overload with the same rules, applied to the video holder's views.
     */
    public void onUpdatePayload(VideoFeedViewHolder holder,
                                 FeedInfoViewModel feedInfoViewModel) {
        if (feedInfoViewModel == null || feedInfoViewModel.feedInfo == null || holder == null) {
            return;
        }

        if (feedInfoViewModel.feedInfo.isPunchBiz()) {
            // 打卡点评
            if (null != holder.punchReviewContainer) {
                if (AppSdk.isMalt4C() || feedInfoViewModel.feedInfo.review != null) {
                    holder.punchReviewContainer.setVisibility(View.GONE);
                } else {
                    if (feedInfoViewModel.feedInfo.isPunchReviewable()) {
                        holder.punchReviewContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.punchReviewContainer.setVisibility(View.GONE);
                    }
                }

                // 设置打卡点评展示
                if (feedInfoViewModel.feedInfo.review != null) {
                    holder.punchedReviewContainer.setVisibility(View.VISIBLE);
                    holder.reviewer.setText(feedInfoViewModel.feedInfo.getReviewerName());
                    MyBindingAdapter.setPunchStars(holder.starBar, feedInfoViewModel.feedInfo.getReviewStarLevel());
                    holder.ivEdit.setVisibility(
                            AppSdk.isMalt4C() || !feedInfoViewModel.feedInfo.isPunchReviewable() ? View.GONE :
                                    View.VISIBLE);
                    holder.reviewComment.setText(feedInfoViewModel.feedInfo.getReviewComment());
                } else {
                    holder.punchedReviewContainer.setVisibility(View.GONE);
                }
            }
        }

        // 点赞
        if (feedInfoViewModel.feedInfo.praised != holder.likeView.isLiked()) {
            holder.likeView.setLiked(feedInfoViewModel.feedInfo.praised);
        }
        holder.tvPraiseNum.setText(feedInfoViewModel.feedInfo.praiseList == null || feedInfoViewModel.feedInfo.praiseList.isEmpty() ? "" : String.valueOf(feedInfoViewModel.feedInfo.praiseList.size()));

        // 点赞的评论
        com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfAnyNotEmpty(holder.praiseAndCommentContainer,
                feedInfoViewModel.feedInfo.praiseList, feedInfoViewModel.feedInfo.commentList);

        if (feedInfoViewModel.feedInfo.isOrgAnnouncer()) {
            holder.praiseContainer.setVisibility(View.GONE);
        } else {
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(holder.praiseContainer, feedInfoViewModel.feedInfo.praiseList);
        }
        MyBindingAdapter.setPraiseList(holder.tvPraiseList, feedInfoViewModel.feedInfo.praiseList);
        com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(holder.commentSplit,
                feedInfoViewModel.feedInfo.praiseList != null && feedInfoViewModel.feedInfo.praiseList
                        .size() > 0
                        && feedInfoViewModel.feedInfo.commentList != null && feedInfoViewModel.feedInfo.commentList
                        .size() > 0);

        // 评论
        com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(holder.commentContainer, feedInfoViewModel.feedInfo.commentList);
        MyBindingAdapter.setCommentList(holder.commentList, feedInfoViewModel);

        MyBindingAdapter.setPublisherAndTime(holder.tvPublisher, feedInfoViewModel);

    }

    /**
     * Sizes the media area from the first video's dimensions and binds the video view;
     * model.feedInfo must be non-null because it is read without a check.
     */
    private void onBindVideoViewHolder(final int position, FeedInfoViewModel model,
                                        final InnerVideoFeedViewHolder holder) {
        MyBindingAdapter.setGiftList(holder.switcherGift, model);
        MyBindingAdapter.setLikeAnimationPraise(holder.likeAnimationView, model.feedInfo);

        // Rows that are not video type or have no video media keep whatever size and binding the
        // recycled holder already had.
        if (model.feedInfo.isVideoType() && model.feedInfo
                .getFirstVideoMedia() != null) {

            int maxWidth = DensityUtils.screenWidth - ScreenUtils.dip2px(
                    holder.imageContainer.getContext(), 59);

            int maxWidthHeight = maxWidth;

            MaltMediaMO maltMediaMO = model.feedInfo.getFirstVideoMedia();

            if (maltMediaMO.width > 0 && maltMediaMO.height > 0) {
                // The video is scaled to the banner width and capped at that width: 1920 wide by
                // 1080 high at width 903 gives 507px, while 1080 by 1920 would give 1605 and is
                // cut to 903. Unknown sizes keep the square default.
                int expecteHeight = (int) (maltMediaMO.height * 1.0f * maxWidth / maltMediaMO.width);
                maxWidthHeight = Math.min(maxWidth, expecteHeight);

            }
            // The container spans the full screen width while its height comes from the narrower
            // banner width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils
                    .screenWidth, maxWidthHeight);
            holder.imageContainer.setLayoutParams(params);
            // The minimum visible height is three quarters of the area, e.g. 380px for 507px; the
            // position passed next has the header rows subtracted.
            holder.feedVideoView.setMinVisibleHeight((int) (maxWidthHeight * 0.75));
            holder.feedVideoView.setPosition(position - getHeaderSize());
            holder.feedVideoView.bind(model, mFeedQueryInfo, maxWidthHeight);
            holder.feedVideoView.setTargetAdapter(this);
        }

        // The double-tap listener is set on every bind, including rows that skipped the sizing
        // above.
        holder.feedVideoView.setOnDoubleClickListener(holder);
    }

    /**
     * Image row holder that turns a double-tap into a like; its single-tap handler does nothing.
     */
    public class InnerImageFeedViewHolder extends ImageFeedViewHolder {

        public InnerImageFeedViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onDoubleClick(View v, MotionEvent event) {
            if (likeAnimationView == null) {
                return;
            }
            // A negative position, which RecyclerView reports while the row is not bound to an
            // adapter position, skips the like, but the animation below still plays.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                BaseViewModel baseViewModel = SmallTargetFeedsAdapter.this.getItem(adapterPosition);
                // Each listed image model type is liked only when not yet praised, so a double-tap
                // never removes a like; model types not listed are never liked.
                if (baseViewModel instanceof FeedIndexOfImageViewModel) {
                    if (!((FeedIndexOfImageViewModel) baseViewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (baseViewModel instanceof PunchIndexOfImageViewModel) {
                    if (!((PunchIndexOfImageViewModel) baseViewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (baseViewModel instanceof FeedZoneImageViewModel) {
                    if (!((FeedZoneImageViewModel) baseViewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (baseViewModel instanceof ArticleIndexOfImageViewModel) {
                    if (!((ArticleIndexOfImageViewModel) baseViewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (baseViewModel instanceof RecipesIndexOfImageViewModel) {
                    if (!((RecipesIndexOfImageViewModel) baseViewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (baseViewModel instanceof SmallTargetFeedImageViewModel) {
                    if (!((SmallTargetFeedImageViewModel) baseViewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                }
            }
            likeAnimationView.showAt(event);
        }
    }

    /**
     * Video row holder applying the same double-tap like rule to the video model types.
     */
    public class InnerVideoFeedViewHolder extends VideoFeedViewHolder {

        public InnerVideoFeedViewHolder(View itemView) {
            super(itemView);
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
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                BaseViewModel baseViewModel = SmallTargetFeedsAdapter.this.getItem(adapterPosition);
                // Listed video model types are liked only when not yet praised; any other type is
                // left as it is while the animation still plays.
                if (baseViewModel instanceof FeedIndexOfVideoViewModel) {
                    if (!((FeedIndexOfVideoViewModel) baseViewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (baseViewModel instanceof PunchIndexOfVideoViewModel) {
                    if (!((PunchIndexOfVideoViewModel) baseViewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (baseViewModel instanceof FeedZoneOfVideoViewModel) {
                    if (!((FeedZoneOfVideoViewModel) baseViewModel).feedInfo.praised) {
                        likeView.performClick();
                    }
                } else if (baseViewModel instanceof SmallTargetFeedVideoViewModel){
                    if (!((SmallTargetFeedVideoViewModel)baseViewModel).feedInfo.praised){
                        likeView.performClick();
                    }
                }
            }
            likeAnimationView.showAt(event);
        }
    }

    /**
     * Holder for the add-feed row; it adds no behaviour and this adapter binds nothing to it.
     */
    public class AddFeedViewHolder extends UniqueViewHolder {

        public AddFeedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
