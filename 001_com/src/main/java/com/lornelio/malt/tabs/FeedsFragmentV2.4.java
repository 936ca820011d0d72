package com.lornelio.malt.tabs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedGiftMo;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.GiftListMO;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.punch.PunchReviewPopup;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.force.UpdateChecker;
import com.lornelio.malt.ui.force.UpdateListenerAdapter;
import com.lornelio.malt.ui.location.YAAddressActivity;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;
import com.lornelio.malt.ui.recipes.activity.ViewRecipesActivity;
import com.lornelio.malt.ui.video.ad.ServiceChatHelper;
import com.lornelio.malt.ui.video.view.GiftDialog;
import com.lornelio.malt.ui.vm.AdFeedInfoViewModel;
import com.lornelio.malt.ui.vm.AdImageFeedInfoViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.views.LoadingButton;
import com.solnorio.android.vm.BaseViewModel;
import com.solnorio.android.trackdata.TrackDataManager;
import com.like.LikeButton;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ixderia.callback.TextCallback;
import com.ixderia.growth_book.dialog.GradeGrowthLoader;
import com.ixderia.growth_book.dialog.GrowthBookDispatcher;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Feed list tab that routes every item click by view id and view model type: ads, media playback,
 * upload retry and delete, reviews, comments, likes, gifts, live and growth-book entries.
 */
public class FeedsFragmentV2 extends BaseEnjoyListFragment<BaseViewModel>
        implements View.OnClickListener, OnClickPresenter<BaseViewModel>, FeedsAdapter.OperateCallback, SpmProvider {

    /**
     * Request code passed to ViewRecipesActivity so its result can be matched to this fragment.
     */
    private static final int REQUEST_SELECT_RECIPES = 706;

    /**
     * Index of the feed whose gift dialog was last opened; -1 until then.
     */
    protected int mCurPosition = -1;

    public interface LoadDataCompleteCallback {
        void onLoadComplete();

        void onLoadFinished();
    }

    /**
     * Feeds are only processed when the result has a non-empty feed list. Local box feeds are
     * merged and ids updated only on a success code, but the feeds are appended to the tab cache
     * either way. The same result object is returned, including when null.
     */
    @Nullable
    CommonResult<FeedListInfo> convertCommonResult(CommonResult<FeedListInfo> data) {
        if (data != null && data.model != null
                && !MediaUtils.isListEmpty(data.model.getFeeds())) {
            List<FeedInfo> remoteDatas = data.model.getFeeds();
            if (data.isSuccessCode()) {
                addLocalBoxFeed(data.model, remoteDatas);
                onUpdateListFeedId(remoteDatas);
            }
            FeedInfoCache.appendFeeds(getFeedTabStr(), data.model.getFeeds());
        }
        return data;
    }

    @Override
    public void onClick(View view, BaseViewModel vm) {
        // The double-click guard runs before anything else, so a rapid second tap is dropped
        // without tracking.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        // 广告图
        if (view.getId() == R.id.ad_feed_sponsor) {
            return;
        }
        
        TrackDataManager.getInstance().trackClickView(view);
        // The voice toggle only flips the playing flag on the three media view model types; it
        // returns early so this id never reaches the feed handlers below.
        if (view.getId() == R.id.ll_video_voice) {
            if (vm instanceof AdFeedInfoViewModel) {
                AdFeedInfoViewModel adFeedInfoViewModel = (AdFeedInfoViewModel) vm;
                adFeedInfoViewModel.playing.set(!((AdFeedInfoViewModel) vm).playing.get());
            } else if (vm instanceof FeedIndexOfVideoViewModel) {
                FeedIndexOfVideoViewModel feedIndexOfVideoViewModel = (FeedIndexOfVideoViewModel) vm;
                feedIndexOfVideoViewModel.playing.set(!feedIndexOfVideoViewModel.playing.get());
            } else if (vm instanceof FeedIndexOfImageViewModel) {
                FeedIndexOfImageViewModel feedIndexOfImageViewModel = (FeedIndexOfImageViewModel) vm;
                feedIndexOfImageViewModel.playing.set(!feedIndexOfImageViewModel.playing.get());
            }

            return;
        }

        // Ad clicks report AD_CLICK before navigating; renderAdInBrowser picks an external
        // ACTION_VIEW intent over the in-app web page. Non-ad feeds fall through to the later
        // checks.
        if (vm instanceof AdFeedInfoViewModel && view.getId() == R.id.feed_container) {
            AdFeedInfoViewModel adFeedInfoViewModel = (AdFeedInfoViewModel) vm;

            if (adFeedInfoViewModel.feedInfo.isAdBiz()) {
                if (adFeedInfoViewModel.feedInfo.renderAdInBrowser) {
                    AppSdk.reportAdEvent("AD_CLICK", adFeedInfoViewModel.feedInfo.feedId);
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(adFeedInfoViewModel.feedInfo.jumpUrl));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                } else {
                    AppSdk.reportAdEvent("AD_CLICK", adFeedInfoViewModel.feedInfo.feedId);
                    RouteUtils.openWebPage(getActivity(), adFeedInfoViewModel.feedInfo.jumpUrl);
                }
                return;
            }
        }

        if (vm instanceof AdImageFeedInfoViewModel && view.getId() == R.id.feed_container) {
            AdImageFeedInfoViewModel adFeedInfoViewModel = (AdImageFeedInfoViewModel) vm;
            if (adFeedInfoViewModel.feedInfo.isAdBiz()) {
                if (adFeedInfoViewModel.feedInfo.renderAdInBrowser) {
                    AppSdk.reportAdEvent("AD_CLICK", adFeedInfoViewModel.feedInfo.feedId);
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(adFeedInfoViewModel.feedInfo.jumpUrl));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                } else {
                    AppSdk.reportAdEvent("AD_CLICK", adFeedInfoViewModel.feedInfo.feedId);
                    RouteUtils.openWebPage(getActivity(), adFeedInfoViewModel.feedInfo.jumpUrl);
                }
                return;
            }
        }

        // Anything that is not a FeedInfoViewModel stops here; every case below relies on this
        // cast.
        if (!(vm instanceof FeedInfoViewModel)) {
            return;
        }

        FeedInfoViewModel feedInfoViewModel = (FeedInfoViewModel) vm;
        // Feeds that are not in normal state only support retry and delete; any other tap shows a
        // toast saying the content cannot be viewed yet.
        if (!feedInfoViewModel.feedInfo.isNormal()) {
            switch (view.getId()) {
                case R.id.tv_feed_retry:
                    // A retry on a feed whose media needs refreshing cannot resume, so the item is
                    // dropped from the adapter with a toast instead of being requeued.
                    if (feedInfoViewModel.feedInfo == null || feedInfoViewModel.feedInfo.needsMediaRefresh()) {
                        ToastUtils.showDeduped(mActivity, "数据已经丢失，请重新发布~");
                        mAdapter.remove(vm);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                    // Video feeds in status 70 or 80 switch compress mode between 0 and 1 before
                    // retrying, so each retry uses the other mode; any value other than 0 becomes
                    // 0.
                    if (feedInfoViewModel.feedInfo.isVideoType() &&
                            (feedInfoViewModel.feedInfo.status == 70 || feedInfoViewModel.feedInfo.status == 80)) {
                        // 切换压缩模式后重试
                        if (feedInfoViewModel.feedInfo.compressUseType == 0) {
                            feedInfoViewModel.feedInfo.compressUseType = 1;
                        } else {
                            feedInfoViewModel.feedInfo.compressUseType = 0;
                        }
                    }
                    // Status and the toggled compress mode are persisted before the default tasks
                    // are started, so the stored row already holds the new values when they run.
                    feedInfoViewModel.feedInfo.status = 1;
                    FeedInfoDao.saveOrUpdate(feedInfoViewModel.feedInfo);

                    mAdapter.notifyItemChanged(mAdapter.getList().indexOf(vm));
                    TaskStarter.startDefault();
                    break;
                case R.id.tv_feed_delete:
                    MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(getActivity());
                    builder.b("确定要取消上传吗?");
                    // Removal from the adapter and from the database happens only after the user
                    // confirms.
                    builder.a((dialog, which) -> {
                        mAdapter.remove(vm);
                        FeedInfoDao.deleteFeed(feedInfoViewModel.feedInfo);
                    });
                    builder.d();
                    break;
                default:
                    if (feedInfoViewModel.feedInfo.isVideoType()) {
                        ToastUtils.showDedupedResId(getActivity(), R.string.uploading_not_watch_video_tip);
                    } else {
                        ToastUtils.showDedupedResId(getActivity(), R.string.uploading_not_watch_tip);
                    }
                    break;
            }
            return;
        }

        switch (view.getId()) {
            case R.id.content_container:
            case R.id.image_container:
            case R.id.rv_image_list:
            case R.id.video_cover:
                toFullFeedAct(feedInfoViewModel);
                break;
            case R.id.iv_feed_header:
                RouteNavigator.openFeedTarget(feedInfoViewModel.feedInfo, getActivity());
                break;
            case R.id.iv_operate_more:
                showOperateMoreDialog(feedInfoViewModel);
                break;
            case R.id.iv_punch_edit:
            case R.id.punch_review_container: {
                // On Malt4C the punch review popup never opens.
                if (AppSdk.isMalt4C()) {
                    return;
                }
                PunchReviewPopup popup = new PunchReviewPopup(getActivity(), new PunchReviewPopup.PunchReviewListener() {
                    @Override
                    public void onSubmit(int stars, String review, String id) {
                        onPunchComment(feedInfoViewModel, review, stars);
                    }

                    @Override
                    public void onFeedbackConfirmed() {
                        onDeletePunchComment(feedInfoViewModel);
                    }

                    @Override
                    public void onClose() {

                    }
                });
                popup.setStarAndComment(feedInfoViewModel.feedInfo.getReviewCommentText(), feedInfoViewModel.feedInfo.getReviewScore());
                Window window = getCurActWindow();
                // The window is dimmed to 0.6 while the popup shows and restored to 1.0 on
                // dismiss; the window is looked up again at dismiss time and skipped when null.
                if (window != null) {
                    popup.setBackgroundAlpha(window, 0.6f);
                }

                popup.getPopupWindow().setOnDismissListener(() -> {
                    Window window1 = getCurActWindow();
                    if (window1 != null) {
                        popup.setBackgroundAlpha(window1, 1.0f);
                    }
                });
                // The popup is told to show its existing-review mode only when the feed both has a
                // review comment and is still reviewable.
                popup.showWithTitle(getString(R.string.review), feedInfoViewModel.feedInfo.hasReviewComment() && feedInfoViewModel.feedInfo.isPunchReviewable());

                break;
            }
            case R.id.tv_article_edit:
                RouteUtils.openWebPage(getContext(), ApiUrls.getArticleActionUrl(feedInfoViewModel.feedInfo.feedId, "EDIT"));
                break;
            case R.id.tv_link_edit:
                linkEdit(feedInfoViewModel);
                break;
            case R.id.tv_recipes_edit:
                recipesEdit(feedInfoViewModel);
                break;
            case R.id.tv_feed_edit:
                feedEdit(feedInfoViewModel);
                break;
            case R.id.tv_punch_edit:
                punchEdit(feedInfoViewModel);
                break;
            case R.id.ll_article_content:
            case R.id.tv_article_title:
            case R.id.tv_article_desc:
                if (feedInfoViewModel.feedInfo.isDiaryBiz() || feedInfoViewModel.feedInfo.isArticleBiz()
                        || feedInfoViewModel.feedInfo.isNoticeBiz()) {
                    RouteUtils.openWebPage(getContext(), ApiUrls.getArticleUrl(feedInfoViewModel.feedInfo.feedId));
                }
                break;
            case R.id.tv_publisher:
                gotoUserInfoAct(feedInfoViewModel.feedInfo.publisher.uid);
                break;
            case R.id.feed_target_container:
                // A goal scheme wins over the built-in detail page; the detail page is opened with
                // -1L as its second id.
                if (feedInfoViewModel.feedInfo.goal != null) {
                    if (!TextUtils.isEmpty(feedInfoViewModel.feedInfo.goal.scheme)) {
                        RouteUtils.openUrl(mActivity, feedInfoViewModel.feedInfo.goal.scheme);
                        break;
                    }
                    RouteNavigator.openSmallTargetDetail(mActivity, feedInfoViewModel.feedInfo.goal.goalLibraryId, -1L);
                }
                break;
            case R.id.ll_comment_bottom:
            case R.id.feed_commit:
                // Feedback feeds open the full comment page instead of the inline comment input.
                if (feedInfoViewModel.feedInfo.isFeedbackBiz()) {
                    RouteNavigator.openFeedComments(getActivity(), feedInfoViewModel.feedInfo.feedId);
                    break;
                }
                AppSdk.onEventOfComment(getActivity());
                onCommentFeed(feedInfoViewModel, null);
                break;
            case R.id.feed_praised:
                // Tapping the praise area forwards the tap to the nested like button instead of
                // toggling here.
                LikeButton likeButton = view.findViewById(R.id.btn_like);
                likeButton.performClick();
                break;
            case R.id.btn_like:
                // The praised flag is flipped first, then the button is set to match and onPraised
                // receives the already-flipped state.
                feedInfoViewModel.feedInfo.praised = !feedInfoViewModel.feedInfo.praised;
                LikeButton target = (LikeButton) view;
                target.setLiked(feedInfoViewModel.feedInfo.praised);
                onPraised(target, feedInfoViewModel);
                break;
            case R.id.feed_forward:
                shareFeed(feedInfoViewModel);
                break;
            case R.id.feed_download:
                downloadFeedMedia(feedInfoViewModel);
                break;
            case R.id.iv_commit_gift:
                showDialogGift(feedInfoViewModel);
                break;
            case R.id.feed_punch_container:

                if (!feedInfoViewModel.feedInfo.hasTopicTitle()) {
                    break;
                }
                // The theme page opens only while the view model reports it is shown; the punch id
                // is passed as a string under "punch_id_key".
                if (feedInfoViewModel.isShown()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("punch_id_key", feedInfoViewModel.feedInfo.topic.punchId + "");
                    RouteUtils.startActivity(getActivity(), ParentingThemeInfoAct.class, bundle);
                }
                break;
            case R.id.feed_location_container:
                if (feedInfoViewModel.feedInfo.getNamedLocation() != null) {
                    YAAddressActivity.startAct(getActivity(), feedInfoViewModel.feedInfo.getNamedLocation());
                }
                break;
            case R.id.ll_feed_link:
                RouteUtils.openWebPage(getContext(), feedInfoViewModel.feedInfo.getLinkUrl());
                break;
            case R.id.cl_ad_location:
                // The address page opens here only when shouldHideFooter is true.
                if (feedInfoViewModel.feedInfo.shouldHideFooter()) {
                    YAAddressActivity.startAct(getActivity(), feedInfoViewModel.feedInfo.getNamedLocation());
                }
                break;
            case R.id.ll_ad_jump_1:
                if (!TextUtils.isEmpty(feedInfoViewModel.feedInfo.getJumpUrl1())) {
                    // Both jump entries are skipped when their URL is empty and report the jump's
                    // own id rather than the feed id.
                    if (feedInfoViewModel.feedInfo.renderAdInBrowser) {
                        AppSdk.reportAdEvent("AD_CLICK", feedInfoViewModel.feedInfo.getJumpId1());
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(feedInfoViewModel.feedInfo.getJumpUrl1()));
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                    } else {
                        AppSdk.reportAdEvent("AD_CLICK", feedInfoViewModel.feedInfo.getJumpId1());
                        RouteUtils.openWebPage(getActivity(), feedInfoViewModel.feedInfo.getJumpUrl1());
                    }

                }
                break;
            case R.id.ll_ad_jump_2:
                if (!TextUtils.isEmpty(feedInfoViewModel.feedInfo.getJumpUrl2())) {
                    if (feedInfoViewModel.feedInfo.renderAdInBrowser) {
                        AppSdk.reportAdEvent("AD_CLICK", feedInfoViewModel.feedInfo.getJumpId2());
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(feedInfoViewModel.feedInfo.getJumpUrl2()));
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                    } else {
                        AppSdk.reportAdEvent("AD_CLICK", feedInfoViewModel.feedInfo.getJumpId2());
                        RouteUtils.openWebPage(getActivity(), feedInfoViewModel.feedInfo.getJumpUrl2());
                    }
                }
                break;
            case R.id.tv_app_upgrade: {
                UpdateChecker.getInstance().startCheck(true, new UpdateListenerAdapter());
                break;
            }
            case R.id.tv_ev_product:
                // A product scheme takes priority; otherwise the commodity page opens with "feed"
                // as its source.
                if (feedInfoViewModel.feedInfo.master != null
                        && feedInfoViewModel.feedInfo.master.hasProduct()) {
                    if (!TextUtils.isEmpty(feedInfoViewModel.feedInfo.master.getProduct().getScheme())) {
                        RouteUtils.openUrl(getActivity(), feedInfoViewModel.feedInfo.master.getProduct().getScheme());
                        break;
                    }
                    RouteNavigator.openCommodityDetail(getActivity(),
                            feedInfoViewModel.feedInfo.master.getProduct().getProductId() + "", "feed");
                }
                break;
            case R.id.tv_evaluate_dooluu:
                if (feedInfoViewModel.feedInfo.master != null && feedInfoViewModel.feedInfo.master.isDooluuMaster()) {
                    if (feedInfoViewModel.feedInfo.master.getDooluu().isPersonal()) {
                        RouteNavigator.openDooluuPersonById(mActivity, feedInfoViewModel.feedInfo.master.getDooluu().getId() + "", StatisticsSourceEnum.FEED.code);
                    } else if (feedInfoViewModel.feedInfo.master.getDooluu().isOrganizationType()
                            || feedInfoViewModel.feedInfo.master.getDooluu().isGroupType()) {
                        RouteNavigator.openOrganization(mActivity, feedInfoViewModel.feedInfo.master.getDooluu().getId() + "", StatisticsSourceEnum.FEED.code);
                    }
                }
                break;
            case R.id.tv_evaluate_shop:
                if (feedInfoViewModel.feedInfo.master != null && feedInfoViewModel.feedInfo.master.hasShop()) {
                    RouteNavigator.openStoreDetail(mActivity,
                            feedInfoViewModel.feedInfo.master.getShop().getShopId() + "", StatisticsSourceEnum.FEED.code);
                }
                break;
            case R.id.fl_evaluate_attention:
                // Follow is only sent for a not-yet-followed dooluu; the view is cast to
                // LoadingButton, so this id must belong to that widget type.
                if (feedInfoViewModel.feedInfo.master != null
                        && feedInfoViewModel.feedInfo.master.isDooluuMaster()
                        && !feedInfoViewModel.feedInfo.master.getDooluu().isFollowed()) {
                    httpDooluuFollow((LoadingButton) view, feedInfoViewModel,
                            feedInfoViewModel.feedInfo.master.getDooluu().getId() + "", -1);
                }
                break;
            case R.id.ll_organization_btn:
                if (feedInfoViewModel.feedInfo.organizationBar != null
                        && feedInfoViewModel.feedInfo.organizationBar.button != null) {
                    // Buttons that are neither scheme nor chat actions do nothing.
                    if (feedInfoViewModel.feedInfo.organizationBar.button.isSchemeAction()) {
                        RouteUtils.openUrl(mActivity, feedInfoViewModel.feedInfo.organizationBar.button.scheme);
                    } else if (feedInfoViewModel.feedInfo.organizationBar.button.isChatAction()) {
                        ServiceChatHelper chatHelper = new ServiceChatHelper(mActivity, this, feedInfoViewModel.feedInfo);
                        chatHelper.requestShopChat();
                    }
                }
                break;
            case R.id.tv_recipes_flag:
                //帖子查看食谱绑定关系
                if (feedInfoViewModel.feedInfo.school != null) {
                    // This entry always shows recipes for the current time, unlike
                    // ll_feed_recipes, which prefers the feed's recipes date.
                    ViewRecipesActivity.start(this, feedInfoViewModel.feedInfo.school.id, System.currentTimeMillis(),
                            feedInfoViewModel.feedInfo.recipesId, feedInfoViewModel.feedInfo.getSchoolName(), REQUEST_SELECT_RECIPES);

                }
                break;
            case R.id.ll_baby_album:
                // Only the school-announcer branch creates a loader; teacher and grade announcers
                // dispatch right away. On Malt4C a feed matching none of the three branches does
                // nothing.
                GradeGrowthLoader loader = null;
                if (AppSdk.isMalt4C()) {
                    if (feedInfoViewModel.feedInfo.isTeacherAnnouncer()) {
                        // 老师
                        new GrowthBookDispatcher((BaseWeActivity) getActivity(), feedInfoViewModel.feedInfo, "baby");
                    } else if (feedInfoViewModel.feedInfo.isGradeAnnouncer()) {
                        // 班级公告
                        new GrowthBookDispatcher((BaseWeActivity) getActivity(), feedInfoViewModel.feedInfo, "grade");
                    }
                    else if (feedInfoViewModel.feedInfo.isSchoolAnnouncer() && feedInfoViewModel.feedInfo.school != null) {
                        // 校园公告
                        loader = new GradeGrowthLoader((BaseWeActivity) getActivity(), feedInfoViewModel.feedInfo.getSchoolId() + "");
                    }
                } else {
                    if (feedInfoViewModel.feedInfo.isTeacherAnnouncer()) {
                        new GrowthBookDispatcher((BaseWeActivity) getActivity(), feedInfoViewModel.feedInfo, "grade_circle");
                    } else if (feedInfoViewModel.feedInfo.isSchoolAnnouncer() && feedInfoViewModel.feedInfo.school != null) {
                        loader = new GradeGrowthLoader((BaseWeActivity) getActivity(), feedInfoViewModel.feedInfo.getSchoolId() + "");
                    } else {
                        RouteNavigator.openGrowthPublishFeed(getActivity(), feedInfoViewModel.feedInfo);
                    }
                }

                if (loader != null) {
                    loader.setCloudSelectListener(new TextCallback() {
                        @Override
                        public void onMessage(String message) {

                        }

                        @Override
                        public void onFailure(String message) {
                            // The grade id arrives through onFailure: a non-empty message is
                            // stored as localGrowthGradeId before dispatching, and an empty one
                            // does nothing.
                            if (!TextUtils.isEmpty(message) && feedInfoViewModel.feedInfo != null) {
                                feedInfoViewModel.feedInfo.localGrowthGradeId = message;
                                if (LibAppUtil.isMalt4C()) {
                                    new GrowthBookDispatcher((BaseWeActivity) getActivity(), feedInfoViewModel.feedInfo, "grade");
                                } else {
                                    RouteNavigator.openGrowthPublishFeed(getActivity(), feedInfoViewModel.feedInfo);
                                }
                            }
                        }

                        @Override
                        public void onMessagePair(String code, String message) {

                        }
                    });
                }
                break;
            case R.id.tv_emoji_1:
            case R.id.tv_emoji_2:
            case R.id.tv_emoji_3:
            case R.id.tv_emoji_4:
                String emojiTxt = "";
                if (view instanceof TextView) {
                    emojiTxt = ((TextView) view).getText().toString();
                    // The tapped emoji is repeated three times with single spaces, so "X" becomes
                    // "X X X" as the initial comment text.
                    emojiTxt = emojiTxt + " " + emojiTxt + " " + emojiTxt;
                }

                if (feedInfoViewModel.feedInfo.isFeedbackBiz()) {
                    RouteNavigator.openFeedComments(getActivity(), feedInfoViewModel.feedInfo.feedId);
                    break;
                }

                AppSdk.onEventOfComment(getActivity());
                onCommentFeedInit(feedInfoViewModel, null, emojiTxt);
                break;
            case R.id.ll_feed_recipes:
                //查看家校园食谱
                long currentTime = System.currentTimeMillis();
                // With no recipes date the current time is used; nothing opens when the feed has
                // no school.
                long recipesTime = feedInfoViewModel.feedInfo.recipesDate != null ? feedInfoViewModel.feedInfo.recipesDate.getTime() : currentTime;
                if (feedInfoViewModel.feedInfo.school != null){
                    ViewRecipesActivity.start(this, feedInfoViewModel.feedInfo.school.id, recipesTime,
                            feedInfoViewModel.feedInfo.recipesId, feedInfoViewModel.feedInfo.getSchoolName(), REQUEST_SELECT_RECIPES);
                }
                break;
            case R.id.live_container:

                // A scheme-based live entry takes priority; the playback, recording and streaming
                // states are only checked when there is no usable scheme, and recording and
                // streaming both open the playback screen.
                if (feedInfoViewModel.feedInfo.live != null && feedInfoViewModel.feedInfo.live.isSchemeLive()) {
                    String jumpUrl = feedInfoViewModel.feedInfo.live.getScheme();
                    RouteNavigator.openUrlOrScheme(getActivity(), jumpUrl);
                } else if (feedInfoViewModel.feedInfo.isLivePlayback()) {
                    // 直播间点击,已回播
                    RouteNavigator.openLivePlay(getActivity(), feedInfoViewModel.feedInfo.live.getLiveId());
                } else if (feedInfoViewModel.feedInfo.isLiveRecording()) {
                    // 直播间点击,录播
                    if (feedInfoViewModel.feedInfo.live == null) {
                        // A recording or streaming feed without live data returns from onClick
                        // here, so the click statistics below are not reported for it.
                        return;
                    }
                    RouteNavigator.openLivePlayBack(getActivity(), feedInfoViewModel.feedInfo.live.getLiveId());
                } else if (feedInfoViewModel.feedInfo.isLiveStreaming()) {
                    // 直播点击
                    if (feedInfoViewModel.feedInfo.live == null) {
                        return;
                    }
                    RouteNavigator.openLivePlayBack(getActivity(), feedInfoViewModel.feedInfo.live.getLiveId());
                }

                // 统计热门点击
                int pos = mAdapter.getList().indexOf(feedInfoViewModel) - mAdapter.getHeaderSize();
                Map<String, Object> ext = AppSdk.buildFeedExt(pos, feedInfoViewModel, "" + getFeedOwnerId());
                AppSdk.reportNewFeedClick(feedInfoViewModel.feedInfo.feedId,
                        feedInfoViewModel.feedInfo.getBizTypeOrDefault(), ext);
                break;

        }
    }

    private void showDialogGift(FeedInfoViewModel feedInfoViewModel) {
        // The stored position is the raw adapter index including headers, and is -1 when the view
        // model is not in the list.
        mCurPosition = mAdapter.getList().indexOf(feedInfoViewModel);
        GiftDialog giftDialog = new GiftDialog(getActivity(), feedInfoViewModel.feedInfo.buildSendUser(),
                new GiftDialog.GiftSendListener() {
                    @Override
                    public void onSendGiftSuccess(GiftListMO.DataBean result) {
                        //上传礼物成功
                        FeedGiftMo feedGiftMo = new FeedGiftMo();
                        feedGiftMo.icon = result.getDisplayImage();
                        DUserInfo userInfo = AndroidApp.getUserInfo();
                        // A sent gift is only shown locally when user info is available; the list
                        // is created on first use and the newest gift goes to the front.
                        if (userInfo != null) {
                            feedGiftMo.fromUser = new PersonMO(userInfo.getUserId(),
                                    userInfo.getNickname(), userInfo.getAvatar(), "");
                            if (feedInfoViewModel.feedInfo.giftList == null) {
                                feedInfoViewModel.feedInfo.giftList = new ArrayList<>();
                            }
                            feedInfoViewModel.feedInfo.giftList.add(0, feedGiftMo);
                            onNotifyFeedData(feedInfoViewModel);
                        }
                    }
                });
        giftDialog.setSourceType(mCurPosition);
    }

    private void showNotWiFi() {
        MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(getActivity());
        builder.b("当前是非Wi-Fi网络，是否继续上传?");
        builder.a(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog,
                                @NonNull DialogAction which) {
                // The double-click guard keeps a quick second confirm from starting the tasks
                // twice; the Wi-Fi flag is set before the tasks start.
                if (DoubleUtils.isFastDoubleClick()) return;
                AppSdk.setWiFiRestart2(true);
                TaskStarter.startDefault();
            }
        });
        builder.d();
    }

}
