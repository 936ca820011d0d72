/*
 * Shows one media item of a feed as a banner page and turns taps on it into navigation. createView
 * inflates the page, bindMedia loads the image and builds a GestureDetector, and onTouch feeds
 * every touch on the image into that detector, so bindMedia must run before the first touch
 * arrives. A confirmed single tap goes to an injected click listener if one is set, otherwise to
 * onClick. onClick uses the feed's flags to choose among an editor event, the full-screen feed
 * route, a browser or in-app web page, and a comment page. A double tap goes to the feed click
 * callback, and the constructor's view model, query info and event type are shared by every path.
 */
package com.lornelio.malt.tabs.adapter;

import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.events.UserEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.smalltarget.adapter.SmallTargetFeedsAdapter;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.listener.DoubleClickListener;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FeedBannerHolder implements View.OnClickListener, View.OnTouchListener, BannerViewHolder {
    private ImageView feedImage;
    private ImageView blurImage;

    /**
     * Receives double taps on the image; while it is null a double tap is still consumed but
     * nothing else happens.
     */
    private DoubleClickListener feedClickCallback;

    /**
     * Sent as the second argument of the editor-mode UserEvent and passed as the position argument
     * of buildFeedExtra.
     */
    private int eventType;
    /**
     * Position of the most recent bind, reported as "itemIndex" in click tracking.
     */
    private int itemIndex;
    /**
     * Built anew in every bindMedia call; onTouch dereferences it, so it must exist before any
     * touch.
     */
    private GestureDetector gestureDetector;
    private int imageWidth;
    /**
     * Query info of the hosting list; the navigation paths build new FeedQueryInfo objects from it
     * and read its fields rather than writing to them.
     */
    private FeedQueryInfo queryInfo;
    private int index;
    private FeedInfoViewModel feedViewModel;

    /**
     * Optional; when set, it supplies the page number for the subject and home navigation paths.
     */
    private FeedsAdapter feedsAdapter;
    /**
     * When non-null, it replaces onClick as the handler for confirmed single taps.
     */
    private View.OnClickListener clickListener;
    /**
     * Optional; openFullFeed reads both its page number and its feed list from it, and does not
     * navigate without it.
     */
    private SmallTargetFeedsAdapter smallTargetAdapter;

    public FeedBannerHolder(FeedInfoViewModel feedViewModel, FeedQueryInfo queryInfo,int eventType,int position) {
        this.queryInfo = queryInfo;
        this.feedViewModel = feedViewModel;
        this.eventType = eventType;
        this.index = position;
    }

    public void setSmallTargetAdapter(SmallTargetFeedsAdapter smallTargetAdapter) {
        this.smallTargetAdapter = smallTargetAdapter;
    }

    public void setFeedsAdapter(FeedsAdapter feedsAdapter) {
        this.feedsAdapter = feedsAdapter;
    }

    @Override
    public View createView(Context context) {
        // Inflated without a parent, so layout params declared on the layout's root are not
        // applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.frg_instant_publish_gram, null);
        feedImage = view.findViewById(R.id.iv_feed_image);
        blurImage = view.findViewById(R.id.iv_blur);
        // Screen width minus 32dp, e.g. a 1080px screen at density 3 gives 1080 - 96 = 984px.
        imageWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 32);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        // The cast means data must be a MaltMediaMO; any other type throws ClassCastException.
        bindMedia(context, position, (MaltMediaMO) data);
    }

    public void bindMedia(Context context, int position, MaltMediaMO data) {
        itemIndex = position;
        String imageUrl = "";
        // A remote URL takes precedence over the local path.
        if (!TextUtils.isEmpty(data.getUrl())) {
            imageUrl = data.getUrl();

            // Images shorter than 4096 get a resize query sized to the screen width, e.g. height
            // 3000 on a 1080px screen appends "?x-oss-process=image/resize,s_1080"; heights of
            // 4096 or more load the URL unchanged.
            if (data.height < 4096) {
                imageUrl += "?x-oss-process=image/resize,s_" + ImageBindingUtils.getScreenWidth();
            }
        } else if (!TextUtils.isEmpty(data.path)) {
            imageUrl = data.path;
        }
        GlideUtils.loadImageMarkReady(data, context, imageUrl, feedImage);
        
        // Every touch on the image is routed to onTouch, which forwards it to the detector built
        // below.
        feedImage.setOnTouchListener(this);

        // The anonymous listener reads feedClickCallback and clickListener when a tap happens, so
        // setters called after binding still take effect.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (feedClickCallback != null) {
                    feedClickCallback.onDoubleClick(feedImage, e);
                }

                if (DoubleUtils.isFastDoubleClick()) {
                    return true;
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(feedImage);
                } else {
                    onClick(feedImage);
                }
                return true;
            }
        });
    }

    /**
     * Opens the full feed viewer with every feed in the small-target list, marking the tapped one;
     * it returns without navigating when there is no small-target adapter or the list has no
     * usable feed.
     */
    private void openFullFeed(final FeedInfoViewModel target) {
        FeedQueryInfo queryInfo = new FeedQueryInfo();
        queryInfo.mOpenFeedFrom = this.queryInfo.mOpenFeedFrom;
        if (smallTargetAdapter != null) {
            queryInfo.mPageNum = smallTargetAdapter.getPagerNum();
            List<BaseViewModel> items = smallTargetAdapter.getList();
            queryInfo.mTargetFeedList = new ArrayList<>();
            if (items != null) {
                for (BaseViewModel model : items) {
                    if (model instanceof FeedInfoViewModel) {
                        FeedInfoViewModel fvm = (FeedInfoViewModel) model;
                        if (fvm.feedInfo != null) {
                            // Copies the view model's punch and record onto the feedInfo objects
                            // the adapter still holds, so those objects carry the values into the
                            // serialized query.
                            fvm.feedInfo.localTargetPunch = fvm.punchTarget;
                            fvm.feedInfo.localTargetRecord = fvm.targetRecord;
                            queryInfo.mTargetFeedList.add(fvm.feedInfo);
                        }
                    }
                }
            }
        }

        // No adapter leaves the list null and an adapter without FeedInfoViewModel items leaves it
        // empty; either way nothing opens.
        if (queryInfo.mTargetFeedList == null || queryInfo.mTargetFeedList.size() == 0) {
            return;
        }

        queryInfo.mFeedTab = this.queryInfo.mFeedTab;
        // onClick always passes feedViewModel as target, so owner id and target id both receive
        // this holder's feedId.
        queryInfo.mFeedOwnerId = target.feedInfo.feedId;
        queryInfo.mTargetFeedId = feedViewModel.feedInfo.feedId;
        queryInfo.mTargetBabyId = this.queryInfo.mTargetBabyId;
        queryInfo.mTargetGoalLibraryId = this.queryInfo.mTargetGoalLibraryId;
        queryInfo.mTargetTAbType = this.queryInfo.mTargetTAbType;
        queryInfo.mFeedOwnerType = 101;

        // The query travels as a Serializable extra under "feed_query_info", and the viewer route
        // reads it from there.
        ARouter.getInstance().build("/lib/feed/full/index")
                .withSerializable("feed_query_info", queryInfo)
                .navigation();
    }


    @Override
    public void onClick(View view) {
        // Taps that come too soon after the previous one are dropped before any other check runs.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        // Editor mode posts UserEvent(6666, eventType) and returns, so it skips tracking and
        // navigation.
        if (feedViewModel.feedInfo.isFeedEditor) {
            // 编辑模式下只发送点击事件
            UserEvent userEvent = new UserEvent(6666, eventType);
            EventBus.getDefault().post(userEvent);
            return;
        }

        // Feeds that can show a target go to the list-wide viewer instead of the per-type routes
        // below.
        if (feedViewModel.canShowTarget()) {
            openFullFeed(feedViewModel);
            return;
        }

        // A feed without an id can't be opened yet; a deduped toast is shown, with a
        // video-specific message for video feeds.
        if (!feedViewModel.feedInfo.hasFeedId()) {
            if (feedViewModel.feedInfo.isVideoType()) {
                ToastUtils.showDedupedResId(view.getContext(), R.string.uploading_not_watch_video_tip);
            } else {
                ToastUtils.showDedupedResId(view.getContext(), R.string.uploading_not_watch_tip);
            }
            return;
        }

        // Tracking runs before any routing, so each path below this point is reported as a click
        // with the bound position.
        Map<String, Object> trackData = new HashMap<>();
        trackData.put("itemIndex", itemIndex);
        TrackDataManager.getInstance().trackClick(feedViewModel.feedInfo.getMainItemTrack(trackData));
        if (!TextUtils.isEmpty(feedViewModel.feedInfo.feedId)) {
            // Ad feeds either open jumpUrl in an external viewer or report AD_CLICK and open it in
            // an in-app web page.
            if (feedViewModel.feedInfo.isAdBiz()) {
                if (feedViewModel.feedInfo != null) {
                    if (feedViewModel.feedInfo.renderAdInBrowser) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(feedViewModel.feedInfo.jumpUrl == null ? "" : feedViewModel.feedInfo.jumpUrl));
                        intent.setAction(Intent.ACTION_VIEW);
                        // startActivity throws when no activity can handle the URI; the exception
                        // is caught and printed so the tap does not crash the app.
                        try {
                            view.getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 广告点击
                        AppSdk.reportStatistic(feedViewModel.feedInfo.feedId, "AD_CLICK", "");
                        RouteUtils.openWebPage(view.getContext(), feedViewModel.feedInfo.jumpUrl);
                    }
                }
            } else {

                // A non-empty targetScheme overrides every type check below.
                if (!TextUtils.isEmpty(feedViewModel.feedInfo.targetScheme)) {
                    RouteUtils.openUrl(view.getContext(), feedViewModel.feedInfo.targetScheme);
                } else if (feedViewModel.isBabyOrGrade()) {
                    // Article, long image-text and link feeds open as web articles; other baby or
                    // grade feeds open the full viewer.
                    boolean isMapArticle = feedViewModel.feedInfo.isArticleBiz() ||
                            feedViewModel.feedInfo.isLongImageTextType() ||
                            feedViewModel.feedInfo.isLinkType();
                    if (isMapArticle) { // 打开h5
                        RouteUtils.openWebPage(view.getContext(), ApiUrls.getArticleUrl(feedViewModel.feedInfo.feedId));
                    } else {
                        FeedQueryInfo queryInfo = new FeedQueryInfo(this.queryInfo);
                        // The source is set from the view model's baby type: baby-zone for baby
                        // feeds, grade-zone for the rest.
                        queryInfo.mOpenFeedFrom = feedViewModel.isBabyType() ? "open_feed_from_baby_zone" : "open_feed_from_grade_zone";

                        queryInfo.mTargetFeedId = feedViewModel.feedInfo.feedId;
                        queryInfo.mFeedTab = this.queryInfo.mFeedTab;
                        // Concatenating with "" yields a String whatever the field's type; a null
                        // becomes "null".
                        queryInfo.mFeedOwnerId = this.queryInfo.mFeedOwnerId + "";
                        queryInfo.mFeedOwnerType = this.queryInfo.mFeedOwnerType;
                        // mImageIndex lets the viewer start at the media item that was tapped.
                        queryInfo.mImageIndex = feedViewModel.mediaIndex;

                        ARouter.getInstance().build("/lib/feed/full/index")
                                .withSerializable("feed_query_info", queryInfo)
                                .navigation();

                        // The source name comes from the list's original mOpenFeedFrom, not from
                        // the value just written into the copy.
                        AppSdk.reportNewFeedClick(feedViewModel.feedInfo.feedId, feedViewModel.feedInfo.getBizTypeOrDefault(), buildFeedExtra(eventType, FeedQueryInfo.getFeedSourceName(this.queryInfo.mOpenFeedFrom)));
                    }
                } else if (feedViewModel.isPunchType()) {
                    FeedQueryInfo queryInfo = new FeedQueryInfo(this.queryInfo);
                    queryInfo.mOpenFeedFrom = "open_feed_from_punch";
                    queryInfo.mTargetFeedId = feedViewModel.feedInfo.feedId;
                    queryInfo.mFeedTab = this.queryInfo.mFeedTab;
                    queryInfo.mFeedOwnerId = this.queryInfo.mFeedOwnerId + "";
                    queryInfo.mFeedOwnerType = this.queryInfo.mFeedOwnerType;
                    queryInfo.mImageIndex = feedViewModel.mediaIndex;

                    ARouter.getInstance().build("/lib/feed/full/index")
                            .withSerializable("feed_query_info", queryInfo)
                            .navigation();

                    AppSdk.reportNewFeedClick(feedViewModel.feedInfo.feedId, feedViewModel.feedInfo.getBizTypeOrDefault(), buildFeedExtra(eventType, FeedQueryInfo.getFeedSourceName(this.queryInfo.mOpenFeedFrom)));
                } else {
                    // Remaining feeds are checked in order: article-like, feedback, new subject,
                    // hot subject, parent-child, then the home default.
                    boolean isMapArticle = feedViewModel.feedInfo.isArticleBiz() ||
                            feedViewModel.feedInfo.isLongImageTextType() ||
                            feedViewModel.feedInfo.isLinkType();
                    if (isMapArticle) { // 打开h5
                        RouteUtils.openWebPage(view.getContext(), ApiUrls.getArticleUrl(feedViewModel.feedInfo.feedId));
                        // Of the two article-opening paths, only this one reports a feed click.
                        AppSdk.reportNewFeedClick(feedViewModel.feedInfo.feedId, feedViewModel.feedInfo.getBizTypeOrDefault(), buildFeedExtra(eventType, FeedQueryInfo.getFeedSourceName(this.queryInfo.mOpenFeedFrom)));
                    } else if (feedViewModel.feedInfo.isFeedbackBiz()) {
                        // Feedback feeds open their comment page and send no click report.
                        RouteNavigator.openFeedComments(view.getContext(), feedViewModel.feedInfo.feedId);
                    } else if (feedViewModel.isSubjectNewType()) {
                        FeedQueryInfo queryInfo = new FeedQueryInfo(this.queryInfo);
                        // An mSubjectType of 0 selects the topic source name; any other value
                        // selects the punch source name.
                        if (this.queryInfo.mSubjectType == 0) {
                            queryInfo.mOpenFeedFrom = "open_feed_from_c_topic_type_new";
                        } else {
                            queryInfo.mOpenFeedFrom = "open_feed_from_c_punch_type_new";
                        }
                        if (feedsAdapter != null) {
                            queryInfo.mPageNum = feedsAdapter.getPagerNum();
                        }
                        queryInfo.mTargetFeedId = feedViewModel.feedInfo.feedId;
                        queryInfo.mFeedTab = this.queryInfo.mFeedTab;
                        queryInfo.mFeedOwnerId = this.queryInfo.mFeedOwnerId + "";
                        queryInfo.mFeedOwnerType = this.queryInfo.mFeedOwnerType;

                        ARouter.getInstance().build("/lib/feed/full/index")
                                .withSerializable("feed_query_info", queryInfo)
                                .navigation();
                        AppSdk.reportNewFeedClick(feedViewModel.feedInfo.feedId, feedViewModel.feedInfo.getBizTypeOrDefault(), buildFeedExtra(eventType, FeedQueryInfo.getFeedSourceName(this.queryInfo.mOpenFeedFrom)));
                    } else if (feedViewModel.isSubjectHotType()) {
                        FeedQueryInfo queryInfo = new FeedQueryInfo(this.queryInfo);
                        if (this.queryInfo.mSubjectType == 0) {
                            queryInfo.mOpenFeedFrom = "open_feed_from_c_topic_type_hot";
                        } else {
                            queryInfo.mOpenFeedFrom = "open_feed_from_c_punch_type_hot";
                        }
                        queryInfo.mTargetFeedId = feedViewModel.feedInfo.feedId;
                        queryInfo.mFeedTab = this.queryInfo.mFeedTab;
                        queryInfo.mFeedOwnerId = this.queryInfo.mFeedOwnerId + "";
                        queryInfo.mFeedOwnerType = this.queryInfo.mFeedOwnerType;
                        if (feedsAdapter != null) {
                            queryInfo.mPageNum = feedsAdapter.getPagerNum();
                        }


                        ARouter.getInstance().build("/lib/feed/full/index")
                                .withSerializable("feed_query_info", queryInfo)
                                .navigation();
                        AppSdk.reportNewFeedClick(feedViewModel.feedInfo.feedId, feedViewModel.feedInfo.getBizTypeOrDefault(), buildFeedExtra(eventType, FeedQueryInfo.getFeedSourceName(this.queryInfo.mOpenFeedFrom)));
                    } else if (feedViewModel.isParentChildType()) {
                        // This path starts from an empty FeedQueryInfo, so only the fields set
                        // below reach the viewer, and it sends no click report.
                        FeedQueryInfo queryInfo = new FeedQueryInfo();
                        queryInfo.mOpenFeedFrom = "open_feed_parent_child_interaction";
                        queryInfo.mTargetFeedId = feedViewModel.feedInfo.feedId;
                        queryInfo.mFeedTab = this.queryInfo.mFeedTab;
                        queryInfo.targetBabyId = this.queryInfo.targetBabyId;
                        queryInfo.mFeedOwnerId = this.queryInfo.mFeedOwnerId + "";
                        queryInfo.mFeedOwnerType = this.queryInfo.mFeedOwnerType;

                        ARouter.getInstance().build("/lib/feed/full/index")
                                .withSerializable("feed_query_info", queryInfo)
                                .navigation();
                    } else {
                        // The fallback opens the viewer with the home source, the tapped media
                        // index and, when available, the page number.
                        FeedQueryInfo queryInfo = new FeedQueryInfo(this.queryInfo);
                        queryInfo.mOpenFeedFrom = "open_feed_from_home";
                        queryInfo.mTargetFeedId = feedViewModel.feedInfo.feedId;
                        queryInfo.mFeedTab = this.queryInfo.mFeedTab;
                        queryInfo.mFeedOwnerId = this.queryInfo.mFeedOwnerId + "";
                        queryInfo.mFeedOwnerType = this.queryInfo.mFeedOwnerType;
                        queryInfo.mImageIndex = feedViewModel.mediaIndex;
                        if (feedsAdapter != null) {
                            queryInfo.mPageNum = feedsAdapter.getPagerNum();
                        }

                        ARouter.getInstance().build("/lib/feed/full/index")
                                .withSerializable("feed_query_info", queryInfo)
                                .navigation();
                        AppSdk.reportNewFeedClick(feedViewModel.feedInfo.feedId, feedViewModel.feedInfo.getBizTypeOrDefault(), buildFeedExtra(eventType, FeedQueryInfo.getFeedSourceName(this.queryInfo.mOpenFeedFrom)));
                    }
                }
            }
        } 
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the view's own click handling never sees it; taps
        // arrive only through the detector's callbacks.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setFeedClickCallback(DoubleClickListener feedClickCallback) {
        this.feedClickCallback = feedClickCallback;
    }


    /** The ext of a feed click: the feed's position in the list, the list's source and owner. */
    private String buildFeedExtra(int position, String source) {
        // Every caller passes eventType as the position, so the JSON holds that value, the source
        // name and the list's owner id.
        return GsonUtils.toJson(new FeedExtInfo(position, source, queryInfo.mFeedOwnerId));
    }
}
