/*
 * Base class for a full-screen feed detail page. It binds one `FeedInfo` to the shared overlay
 * widgets: gift banner, product card, review and evaluation rows, the organization button and the
 * growth-album button. It also handles their clicks, the "more" bottom sheet, the comment and
 * review requests, and the shop-chat popups, and it reports exposure and play-time statistics. A
 * subclass assigns `v`, `mContext`, `mFeedInfo` and the shared views, then calls `initBaseData`,
 * which finds the remaining views and renders every section from `mFeedInfo`. Network callbacks,
 * the gift dialog and the growth-album event change `mFeedInfo` in place, and host pages hear
 * about changes through `OperateCallback`. `onRegister` and `onUnregister` bracket each visible
 * period: the first starts the visit timer and schedules the guide popup, the second reports
 * durations and cancels pending work.
 */
package com.lornelio.malt.ui.video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.CommentId;
import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedGiftMo;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedShopChatListMo;
import com.lornelio.malt.api.model.FeedShopChatMo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.punch.PunchReviewInfo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.DialogListChoose;
import com.lornelio.malt.events.FeedDeleteEvent;
import com.lornelio.malt.events.PublishGrowAlbumEvent;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.live_biz.view.LiveProductDialog;
import com.lornelio.malt.publish.PublishFeedAct;
import com.lornelio.malt.publish.PublishPunchAct;
import com.lornelio.malt.publish.PublishTextFeedAct;
import com.lornelio.malt.punch.PunchReviewPopup;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.ui.feed.FeedReportActivity;
import com.lornelio.malt.ui.feed.FeedStatisticsActivity;
import com.lornelio.malt.ui.feed.ShowFeedGuideBean;
import com.lornelio.malt.ui.feed.vm.ChooseShopMO;
import com.lornelio.malt.ui.institutions.PublishSingleFeedAct;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;
import com.lornelio.malt.ui.recipes.activity.ViewRecipesActivity;
import com.lornelio.malt.ui.video.ad.ServiceChatHelper;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
import com.lornelio.malt.ui.video.manager.CommentManager;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.video.view.FullLessonPunchCommentView;
import com.lornelio.malt.ui.video.view.GiftDialog;
import com.lornelio.malt.ui.video.view.MyRelativeLayout;
import com.lornelio.malt.ui.video.view.ShareHelper;
import com.lornelio.malt.ui.vm.DialogItemViewModel;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.web.ShareLinkFeedModel;
import com.lornelio.malt.web.YAReleaseUrlActivity;
import com.lornelio.malt.widgets.FeedGiftGuideView;
import com.lornelio.malt.widgets.GiftOrderPopup;
import com.lornelio.malt.widgets.ShareDialog3;
import com.lornelio.malt.widgets.ShopChatPopup;
import com.lornelio.malt.widgets.ShopChatPopupWindow;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.views.LoadingButton;
import com.like.LikeButton;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixderia.growth_book.dialog.GrowthBookDispatcher;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.wsj.library.AndRatingBar;

/**
 * Subclasses supply the media behaviour through the abstract play, stop, pause and rotate methods.
 * `v`, `mContext` and `mFeedInfo` must be set before `initBaseData` runs, because most methods
 * here dereference `mFeedInfo` without a check.
 */
public abstract class BaseFullFeedFragment extends BaseEnjoyListFragment implements View.OnClickListener, StatisticsInitializer {

    protected boolean isDoubleClick;
    protected Context mContext;
    protected LikeButton ivLike;
    protected LoadingButton mFlAttention;
    /**
     * 评论
     */
    protected LinearLayout llComments;
    protected LinearLayout llShare;
    protected LinearLayout llLike;
    protected LinearLayout llSidebar;
    protected ImageView ivShare;
    protected TextView tvCommentsNum;
    protected TextView tvLikeNum;
    protected TextView tvAddress;
    public boolean isManualPause;
    protected TextView tvFeedTitle;
    protected BottomDialog2 dialogBottomUtil;
    /**
     * Item ids passed to `BottomDialog2.addItem` in `showOperateMoreDialog` and handed back to
     * `moreClickListener.onClick`. Each value must stay distinct from the others, including
     * `AGAIN_PUNCH`, or two menu entries would run the same action.
     */
    private static final int SHARE = 10;
    private static final int DOWNLOAD = 11;
    private static final int EDIT = 12;
    private static final int INFORMATION = 13;
    private static final int REPORT = 14;
    private static final int DELETE = 15;
    protected static final int AGAIN_PUNCH = 9;
    /**
     * Root view of the page. `initBaseData` finds every optional widget under this view, so it
     * must be assigned before that call.
     */
    protected View v;
    protected int type;
    protected LinearLayout llFeedGift;
    protected LinearLayout llHeadRoot;
    protected LinearLayout mLlTitleDetail;
    /**
     * The single model behind every section. Network callbacks, the gift dialog and `onEvent`
     * change its fields in place (`review`, `giftList`, `growthAlbumStatus`, `isLike`), and the
     * views are redrawn from it.
     */
    protected FeedInfo mFeedInfo;
    protected TextView mTvMediaDownload;
    /**
     * Source tab key. `getAdSourceStr` maps 0, 1 and 100 to their own labels and any other value
     * to a fourth label. `onRegister` also checks 100.
     */
    protected int mFeedTotalTypeKey;
    /**
     * Query context used by `buildFeedExtJsonStr`; the ext JSON stays empty until this is set.
     */
    protected FeedQueryInfo mFeedQueryInfo;
    protected ConstraintLayout mClPunchTitle;
    /**
     * Static, so the value is shared by every instance of every subclass. While it is true,
     * `onRegister` schedules no guide popup.
     */
    public static boolean isPureMode = false;

    private LinearLayout mLlOrganizationBtn;
    private ImageView mIvOrganizationBtn;
    private TextView mTvOrganizationBtn;
    private TextView mTvDoobyTag;
    private FullLessonPunchCommentView mLessonPunchCommentView;

    public OperateCallback baseOperateCallBack;
    protected CommentManager commentsManager;
    protected ShopChatPopup mCallPopupWindow;
    protected ShopChatPopupWindow mConsultationPopupWindow;

    private TextView tvGrowthAlbum;
    private LinearLayout mLLEvaluateScoring;
    private LinearLayout mLlEvaluateDooluu;
    private ImageView mIvEvaluateDooluuCover;
    private TextView mIvEvaluateDooluuName;
    private TextView mIvEvaluateDooluuDesc;
    private AndRatingBar mRatingbarScore;
    private TextView mTvEvaluateLabel;
    protected TextView mTvCommitGift;
    private ImageView mIvGiftAvatar;
    private TextView mTvGiftName;
    private ImageView mIvGiftIcon;
    private FeedGiftGuideView mFlGiftGuide;

    private LinearLayout mLlProduct;
    private FrameLayout mFlBgProduct1;
    private FrameLayout mFlBgProduct2;
    private ImageView mIvProductCover;
    private TextView mTvProductName;
    private TextView mTvOriginalPrice;
    private TextView mTvPrice;
    /**
     * Gift animation currently running. `stopGiftAnim` nulls it, and each `startGiftAnim` cycle
     * replaces it with a new set.
     */
    private AnimatorSet mAnimatorSet;
    /**
     * Index into `mFeedInfo.giftList` of the gift shown in the next cycle. `startGiftAnim` wraps
     * it to 0 once it reaches the list size.
     */
    private int mGiftIndex;

    protected GiftOrderPopup mOrderPopupWindow;
    /**
     * Image pipeline data source. `onDestroyView` closes it when it is non-null so its image
     * references are released with the view.
     */
    com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> mDataSource;
    protected LinearLayout mLlConsultation;
    protected ImageView mIvConsultation;
    /**
     * Chat targets filled by `shoplistForChat` or `dooluuForChat`. `ShopChatPopupWindow` receives
     * it only when the popup is first created, and `onSwitchDialog` lists its entries.
     */
    protected FeedShopChatListMo mChatMo;
    protected MyRelativeLayout rlFullScreen;//全屏的时候背景
    protected TitleVisibilityListener onHideTitle;
    /**
     * Created on the first `onRegister` and reused afterwards. `onUnregister` clears its pending
     * callbacks so a delayed guide check cannot run after the page leaves.
     */
    private Handler mGiftHandler;
    /**
     * When true, the guide check in `onRegister` waits 1000 ms instead of 500 ms.
     * `showGiftGuidePopup` clears it.
     */
    private boolean mIsFirstShow;
    /**
     * Position of this page in its pager, written into the `FeedExtInfo` statistics payload.
     */
    protected int mFragmentPosition;
    /**
     * Created on the first consult click and reused after that, so the chat room id it holds
     * carries over to later clicks.
     */
    private ServiceChatHelper mFeedToChatHelper;
    private boolean mIsReply;

    public void setBaseOperateCallBack(OperateCallback baseOperateCallBack) {
        this.baseOperateCallBack = baseOperateCallBack;
    }

    public void setmFragmentPosition(int mFragmentPosition) {
        this.mFragmentPosition = mFragmentPosition;
    }

    public void setFeedTotalTypeKey(int feedTotalTypeKey) {
        this.mFeedTotalTypeKey = feedTotalTypeKey;
    }


    public void setFeedQueryInfo(FeedQueryInfo feedQueryInfo) {
        this.mFeedQueryInfo = feedQueryInfo;
    }

    public void setIsFirstShow(boolean isFirst) {
        mIsFirstShow = isFirst;
    }

    /**
     * Attaches the track payload from `mFeedInfo` to each tappable area as a view tag.
     * `TrackDataManager` can then report clicks and exposure per area. It runs last in
     * `initBaseData`, after the views it tags have been found.
     */
    protected void initReportSetTag() {
        MyBindingAdapter.setViewTrackTag(llHeadRoot, mFeedInfo.getOrgBarTrack());
        MyBindingAdapter.setViewTrackTag(mLlOrganizationBtn, mFeedInfo.getOrgBarButtonTrack());
        MyBindingAdapter.setViewTrackTag(tvFeedTitle, mFeedInfo.getTitleAreaTrack());
        MyBindingAdapter.setViewTrackTag(mLlTitleDetail, mFeedInfo.getDescriptionAreaTrack());
        MyBindingAdapter.setViewTrackTag(llShare, mFeedInfo.getShareButtonTrack());
        MyBindingAdapter.setViewTrackTag(ivLike, mFeedInfo.getStarButtonTrack());
        MyBindingAdapter.setViewTrackTag(mTvCommitGift, mFeedInfo.getGiftButtonTrack());
        MyBindingAdapter.setViewTrackTag(llComments, mFeedInfo.getCommentButtonTrack());
        MyBindingAdapter.setViewTrackTag(mClPunchTitle, mFeedInfo.getPunchTagTrack());
    }

    /**
     * Binds the page once `v`, `mContext` and `mFeedInfo` are set. The lookups below search `v`;
     * the `view` argument is not read. Order of work: register for `EventBus`, find the optional
     * views, build a `CommentManager` that calls back into `sendComments` and `deteleComments`,
     * optionally request chat targets, render each section, then tag the views and scan them for
     * exposure tracking.
     */
    protected void initBaseData(View view) {
        if (mContext == null)
            return;
        // Sets `isLike` to true on every bind, whatever value the feed arrived with.
        if (mFeedInfo != null)
            mFeedInfo.isLike = true;

        // greenrobot `EventBus` throws when the same subscriber registers twice, so this guard
        // lets `initBaseData` run again on the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mTvDoobyTag = v.findViewById(R.id.tv_dooby_tag);
        mLessonPunchCommentView = v.findViewById(R.id.lesson_punch_comment);
        mLlOrganizationBtn = v.findViewById(R.id.ll_organization_btn);
        mIvOrganizationBtn = v.findViewById(R.id.iv_organization_btn);
        mTvOrganizationBtn = v.findViewById(R.id.tv_organization_btn);
        tvGrowthAlbum = v.findViewById(R.id.tv_growth_album);
        mLlEvaluateDooluu = v.findViewById(R.id.ll_evaluate_dooluu);
        mIvEvaluateDooluuCover = v.findViewById(R.id.iv_evaluate_dooluu_cover);
        mIvEvaluateDooluuName = v.findViewById(R.id.iv_evaluate_dooluu_name);
        mIvEvaluateDooluuDesc = v.findViewById(R.id.iv_evaluate_dooluu_desc);
        mLLEvaluateScoring = v.findViewById(R.id.ll_evaluate_scoring);
        mRatingbarScore = v.findViewById(R.id.ratingbar_score);
        mTvEvaluateLabel = v.findViewById(R.id.tv_evaluate_label);
        mLlProduct = v.findViewById(R.id.ll_product);
        mFlBgProduct1 = v.findViewById(R.id.fl_bg_product1);
        mFlBgProduct2 = v.findViewById(R.id.fl_bg_product2);
        mIvProductCover = v.findViewById(R.id.iv_product_cover);
        mTvProductName = v.findViewById(R.id.tv_product_name);
        mTvOriginalPrice = v.findViewById(R.id.tv_original_price);
        mTvPrice = v.findViewById(R.id.tv_price);
        // Layouts may omit the product card. Every optional view is null-checked before use so one
        // base class serves several layouts.
        if (mLlProduct != null) {
            mLlProduct.setOnClickListener(this);
        }
        mTvCommitGift = v.findViewById(R.id.tv_gift);
        mFlGiftGuide = v.findViewById(R.id.fl_gift_guide);
        llFeedGift = v.findViewById(R.id.ll_feed_gift);

        // The gift banner starts hidden, and `startGiftAnim` makes it visible. Its children are
        // looked up only when the container exists, so they stay null otherwise.
        if (llFeedGift != null) {
            llFeedGift.setVisibility(View.GONE);
            mIvGiftAvatar = v.findViewById(R.id.iv_gift_avatar);
            mTvGiftName = v.findViewById(R.id.tv_gift_name);
            mIvGiftIcon = v.findViewById(R.id.iv_gift_icon);
        }

        // The gift button shows only when the feed accepts gifts. Its click goes through `onClick`
        // to `showDialogGift`.
        if (mTvCommitGift != null) {
            if (mFeedInfo.acceptGift) {
                mTvCommitGift.setVisibility(View.VISIBLE);
            } else {
                mTvCommitGift.setVisibility(View.GONE);
            }
            mTvCommitGift.setOnClickListener(this);
        }

        // The `CommentManager` owns the comment dialog and list. Its two callbacks route sends and
        // deletes back here so the network calls run under this fragment's lifecycle.
        commentsManager = new CommentManager(mContext, mFeedInfo, new CommentManager.CommentActionListener() {
            @Override
            public void onCommentAction(CommentMO toComment, String content, String feedId, String toUserId, int position, TextView sendView) {
                sendComments(toComment, content, feedId, toUserId, position, sendView);
            }

            @Override
            public void onAction(String feedId, String commentId, int position) {
                deteleComments(feedId, commentId, position);
            }
        });

        // An `isExpand` flag asks the host to show the full description right away.
        if (mFeedInfo.isExpand) {
            if (baseOperateCallBack != null) {
                baseOperateCallBack.onShowAllContent();
            }
        }
        // One-shot flag: the dialog opens once and the flag is cleared, so later binds of the same
        // `FeedInfo` do not reopen it.
        if (mFeedInfo != null && mFeedInfo.isShowCommentDialog) {
            commentsManager.show();
            mFeedInfo.isShowCommentDialog = false;
        }
        // An organization-type dooluu fetches a single chat detail; any other dooluu fetches a
        // shop list. Both fill `mChatMo` and may reveal the consultation entry.
        if (mFeedInfo.isDooluuAny()) {
            if (mFeedInfo.dooluu != null && mFeedInfo.dooluu.isOrgType()) {
                dooluuForChat();
            } else {
                shoplistForChat();
            }
        }
        if (mLessonPunchCommentView != null) {
            mLessonPunchCommentView.bindFeed(mFeedInfo, false);
        }
        setDoobyTag();
        showProduct();
        showGrowthAlbum();
        showEvaluateDooluu();
        showEvaluateScoring();
        showOrganizationBarButton();
        initReportSetTag();

        // Registers the full-screen container id, then scans `v` for exposure views under this
        // fragment's page key, after all visibility changes above have been made.
        TrackDataManager.getInstance().addLayoutId(R.id.rl_full_screen);
        TrackDataManager.findExposureView(v, ActivityAndFragmentStatistics.getFragmentPageKey((Fragment) this));
    }

    /**
     * Shows the lesson subject name only when the feed has a lesson, and hides the tag otherwise.
     */
    private void setDoobyTag() {
        if (mTvDoobyTag != null) {
            if (mFeedInfo.hasLesson()) {
                mTvDoobyTag.setVisibility(View.VISIBLE);
                mTvDoobyTag.setText(mFeedInfo.getValidLessonSubjectName());
            } else {
                mTvDoobyTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When the organization bar carries a button, it takes the place of the follow button, which
     * is hidden. The icon shows only for a non-empty icon URL. A click opens the button's scheme,
     * or starts or resumes a consult chat.
     */
    private void showOrganizationBarButton() {
        if (mFeedInfo.organizationBar != null && mFeedInfo.organizationBar.button != null) {
            mTvOrganizationBtn.setText(mFeedInfo.organizationBar.button.text);
            if (!TextUtils.isEmpty(mFeedInfo.organizationBar.button.icon)) {
                GlideUtils.loadImageSafely(mIvOrganizationBtn, mFeedInfo.organizationBar.button.icon);
                mIvOrganizationBtn.setVisibility(View.VISIBLE);
            } else {
                mIvOrganizationBtn.setVisibility(View.GONE);
            }
            if (mFlAttention != null) {
                mFlAttention.setVisibility(View.GONE);
            }
            mLlOrganizationBtn.setVisibility(View.VISIBLE);
            mLlOrganizationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the second tap of a rapid double tap so a route or chat request is not
                    // started twice.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Checked again at click time because the bar's fields are read live from
                    // `mFeedInfo`. A button that is neither a scheme nor a consult type does
                    // nothing.
                    if (mFeedInfo.organizationBar != null && mFeedInfo.organizationBar.button != null) {
                        if (mFeedInfo.organizationBar.button.isScheme()) {
                            RouteUtils.openUrl(mActivity, mFeedInfo.organizationBar.button.scheme);
                        } else if (mFeedInfo.organizationBar.button.isConsult()) {
                            if(mFeedToChatHelper == null){
                                mFeedToChatHelper = new ServiceChatHelper(mActivity,BaseFullFeedFragment.this,mFeedInfo);
                            }
                            if(!TextUtils.isEmpty(mFeedToChatHelper.chatRoomId)) {//已有会话时，直接去聊天
                                mFeedToChatHelper.openChat();
                            } else {
                                mFeedToChatHelper.requestShopChat();//去开启聊天
                            }

                        }
                    }
                }
            });
        }
    }

    /**
     * Status 1 draws the normal top icon and status 2 the pressed icon; any other value hides the
     * button. `onEvent` calls this again after changing the status.
     */
    private void showGrowthAlbum() {
        if (tvGrowthAlbum != null) {
            tvGrowthAlbum.setOnClickListener(this);
            tvGrowthAlbum.setVisibility(View.VISIBLE);
            if (mFeedInfo.growthAlbumStatus == 1) {
                Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_full_album_normal);
                // `setCompoundDrawables` uses the drawable's bounds as given, so they are set to
                // the minimum size first; without them the icon would not appear.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                tvGrowthAlbum.setCompoundDrawables(null, topDrawable, null, null);//只放上面
            } else if (mFeedInfo.growthAlbumStatus == 2) {
                Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_full_album_press);
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                tvGrowthAlbum.setCompoundDrawables(null, topDrawable, null, null);//只放上面
            } else {
                tvGrowthAlbum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the product card from one of two sources. Feedback feeds use the master title,
     * subtitle, note and tag; other feeds use `product`. The card is hidden when the chosen source
     * has no title.
     */
    private void showProduct() {
        if (mLlProduct != null) {
            // Only the first product is tagged, so the track payload carries `productIndex` 0 and
            // that product's id, e.g. {productId: 42, productIndex: 0}.
            if (mFeedInfo != null && mFeedInfo.hasProductTitle()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("productId", mFeedInfo.product.id);
                map.put("productIndex", 0);
                mLlProduct.setTag(TrackDataManager.TAG_STAT_KEY, mFeedInfo.getProductItemTrack(map));
            }
            if (mFeedInfo.isFeedbackBiz()) {
                if (!TextUtils.isEmpty(mFeedInfo.getMasterTitle())) {
                    mLlProduct.setVisibility(View.VISIBLE);
                    mTvProductName.setText(mFeedInfo.getMasterTitle());
                    // For feedback feeds the master subtitle value is passed as the cover image
                    // URL, at thumbnail size 32.
                    ImageBindingUtils.loadImage(mIvProductCover, ImageBindingUtils.getThumbnailUrl(mFeedInfo.getMasterSubtitle(), 32));
                    if (!TextUtils.isEmpty(mFeedInfo.getMasterNote())) {
                        // A price gets the ¥ prefix only when its text is non-empty; an empty
                        // value leaves whatever text the view already had.
                        mTvOriginalPrice.setText("¥" + mFeedInfo.getMasterNote());
                    }

                    // ORs the strike-through bit into the current paint flags so the other bits
                    // already set on the paint are kept.
                    mTvOriginalPrice.getPaint().setFlags(mTvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    //中划线
                    if (!TextUtils.isEmpty(mFeedInfo.getMasterTag())) {
                        mTvPrice.setText("¥" + mFeedInfo.getMasterTag());
                    }

                } else {
                    mLlProduct.setVisibility(View.GONE);
                }
            } else if (mFeedInfo.hasProductTitle()) {
                mLlProduct.setVisibility(View.VISIBLE);
                mTvProductName.setText(mFeedInfo.getProductTitle());
                ImageBindingUtils.loadImage(mIvProductCover, ImageBindingUtils.getThumbnailUrl(mFeedInfo.product.imageUrl, 32));
                if (!TextUtils.isEmpty(mFeedInfo.product.realOriginalPriceMax)) {
                    mTvOriginalPrice.setText("¥" + mFeedInfo.product.realOriginalPriceMax);
                }

                mTvOriginalPrice.getPaint().setFlags(mTvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                //中划线
                if (!TextUtils.isEmpty(mFeedInfo.product.realPriceMax)) {
                    mTvPrice.setText("¥" + mFeedInfo.product.realPriceMax);
                }
                // The two stacked background frames are made visible only when the feed has more
                // than one product.
                if (mFeedInfo.hasMultipleProducts()) {
                    mFlBgProduct1.setVisibility(View.VISIBLE);
                    mFlBgProduct2.setVisibility(View.VISIBLE);
                }

            } else {
                mLlProduct.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The star row needs `hasReview`. The text label needs a feedback feed with a non-empty review
     * comment. Each view is checked separately because either may be absent from the layout.
     */
    private void showEvaluateScoring() {
        if (mLLEvaluateScoring != null) {
            if (mFeedInfo.hasReview()) {
                mLLEvaluateScoring.setVisibility(View.VISIBLE);
                mRatingbarScore.setRating(mFeedInfo.getReviewLevel());
            } else {
                mLLEvaluateScoring.setVisibility(View.GONE);
            }
        }
        if (mTvEvaluateLabel != null) {
            if (mFeedInfo.isFeedbackBiz() && !TextUtils.isEmpty(mFeedInfo.getReviewComment())) {
                mTvEvaluateLabel.setVisibility(View.VISIBLE);
                mTvEvaluateLabel.setText(mFeedInfo.getReviewComment());
            } else {
                mTvEvaluateLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For feedback feeds with a master, a dooluu takes precedence over a shop, which is the same
     * precedence the `ll_evaluate_dooluu` click in `onClick` uses. Without either, the row is
     * hidden.
     */
    private void showEvaluateDooluu() {
        if (mLlEvaluateDooluu != null) {
            mLlEvaluateDooluu.setOnClickListener(this);
            if (mFeedInfo.isFeedbackBiz() && mFeedInfo.master != null) {
                if (mFeedInfo.master.hasDooluu()) {
                    mLlEvaluateDooluu.setVisibility(View.VISIBLE);
                    ImageBindingUtils.loadImage(mIvEvaluateDooluuCover, ImageBindingUtils.getThumbnailUrl(mFeedInfo.master.getDooluu().getIcon(), 32));
                    mIvEvaluateDooluuName.setText(mFeedInfo.master.getDooluu().getSafeName());
                    mIvEvaluateDooluuDesc.setText(mFeedInfo.master.getDooluu().getDesc());
                } else if (mFeedInfo.master.hasShop()) {
                    mLlEvaluateDooluu.setVisibility(View.VISIBLE);
                    ImageBindingUtils.loadImage(mIvEvaluateDooluuCover, ImageBindingUtils.getThumbnailUrl(mFeedInfo.master.getShop().getIcon(), 32));
                    mIvEvaluateDooluuName.setText(mFeedInfo.master.getShop().getName());
                    mIvEvaluateDooluuDesc.setText(mFeedInfo.master.getShop().getDescription());
                } else {
                    mLlEvaluateDooluu.setVisibility(View.GONE);
                }
            } else {
                mLlEvaluateDooluu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cycles through `giftList` one gift per round. Each round slides the banner in from x = -900
     * px over 500 ms, waits 2000 ms, then moves it up 32 dp while fading it out over 500 ms. When
     * the round ends it advances the index and calls itself again. With 3 gifts the indices run 0,
     * 1, 2, 0, and so on until `stopGiftAnim`.
     */
    protected void startGiftAnim() {
        if (llFeedGift == null || mFeedInfo.giftList == null || mFeedInfo.giftList.size() < 1) {
            return;
        }

        llFeedGift.setVisibility(View.VISIBLE);

        // The previous round left the banner transparent and shifted up, so alpha and translation
        // are reset before the next gift is drawn.
        llFeedGift.setAlpha(1);  // 透明度
        llFeedGift.setTranslationX(0);
        llFeedGift.setTranslationY(0);

        // Wraps the index when it has reached the end or the list has shrunk. For example, index 3
        // on a 3-item list becomes 0.
        if (mGiftIndex >= mFeedInfo.giftList.size()) {
            mGiftIndex = 0;
        }

        FeedGiftMo giftMo = mFeedInfo.giftList.get(mGiftIndex);
        ImageBindingUtils.loadImage(mIvGiftIcon, ImageBindingUtils.getThumbnailUrl(giftMo.icon, 50));
        if (giftMo.fromUser != null) {
            mTvGiftName.setText(giftMo.fromUser.name);
            ImageBindingUtils.loadImage(mIvGiftAvatar, ImageBindingUtils.getThumbnailUrl(giftMo.fromUser.avatar, 50));
        }

        // 从左到右
        ObjectAnimator outPic = ObjectAnimator.ofFloat(llFeedGift, "TranslationX", new float[]{-900, 0});
        outPic.setDuration(500);
        // 向上移动
        ObjectAnimator outPic2 = ObjectAnimator.ofFloat(llFeedGift, "TranslationY", new float[]{0,
                -ScreenUtils.dip2px(mContext, 32)});
        outPic2.setStartDelay(2000);
        outPic2.setDuration(500);
        // alpha透明度
        ObjectAnimator outPic3 = ObjectAnimator.ofFloat(llFeedGift, "alpha", new float[]{1f, 0f});
        outPic3.setStartDelay(2000);
        outPic3.setDuration(500);

        mAnimatorSet = new AnimatorSet();
        // Both fade-out animators start when the slide-in ends, each with its own 2000 ms start
        // delay, so one round lasts about 500 + 2000 + 500 = 3000 ms.
        mAnimatorSet.play(outPic2).after(outPic).with(outPic3);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The loop continues through this listener, building a fresh `AnimatorSet` each
                // round, not through stack recursion. Only `stopGiftAnim`, which removes the
                // listener, stops it.
                mGiftIndex++;
                // 再次开启动画
                startGiftAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Listeners are removed before `cancel`, because cancelling an `AnimatorSet` also delivers
     * `onAnimationEnd`, and that would start the next round. The field is nulled so a stopped set
     * is not cancelled twice.
     */
    protected void stopGiftAnim() {
        if (mAnimatorSet != null) {
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }

    /**
     * Hides the soft keyboard using the full-screen container's window token and sets the host
     * window to keep it hidden. It does nothing until `rlFullScreen` is assigned.
     */
    private void hintSoftWindow() {
        if (rlFullScreen == null)
            return;
        IBinder win = rlFullScreen.getWindowToken();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(win, InputMethodManager.HIDE_NOT_ALWAYS);
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Runs only when `AppSdk.isMalt4C()` is true. The popup is pre-filled with the current review,
     * and the host window is dimmed to 0.6 alpha while it is open and restored to 1.0 on dismiss.
     * Submit goes to `onPunchComment`, a confirmed feedback goes to `onDeletePunchComment`, and
     * each path hides the keyboard first.
     */
    public void showPunchCommentDialog() {
        if (!AppSdk.isMalt4C())
            return;
        PunchReviewPopup popup = new PunchReviewPopup(getActivity(), new PunchReviewPopup.PunchReviewListener() {
            @Override
            public void onSubmit(int level, String comment, String simpleId) {
                hintSoftWindow();
                onPunchComment(comment, level);
            }

            @Override
            public void onFeedbackConfirmed() {
                hintSoftWindow();
                onDeletePunchComment();
            }

            @Override
            public void onClose() {
                hintSoftWindow();
            }
        });
        popup.setStarAndComment(mFeedInfo.getReviewComment(), mFeedInfo.getReviewLevel());
        Window w = getCurActWindow();
        if (w != null) {
            popup.setBackgroundAlpha(w, 0.6f);
        }
        popup.getPopupWindow().setOnDismissListener(() -> {
            Window w1 = getCurActWindow();
            if (w1 != null) {
                popup.setBackgroundAlpha(w1, 1.0f);
            }
        });
        // The second argument is true only when the feed can take a review and the current user is
        // a reviewer.
        popup.showWithTitle(getString(R.string.review), mFeedInfo.isCanReview() && mFeedInfo.isReviewer());
    }

    /**
     * Posts the review. On success it builds a local `PunchReviewInfo` from the logged-in user,
     * using the response model as the relation name, stores it on `mFeedInfo`, and tells the host
     * through `onReviewChanged` so the page redraws without reloading. Failures show the server
     * message or the exception text.
     */
    public void onPunchComment(final String comment, final Integer level) {
        showLoading();
        Map<String, Object> args = new ArrayMap<>();
        args.put("feedId", mFeedInfo.feedId);
        args.put("comment", comment);
        // The level is sent only when it is positive, so a null or 0 level submits the comment
        // alone.
        if (level != null && level > 0) {
            args.put("level", level);
        }
        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .submitPunchReview(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> response) {
                        dismissLoading();
                        if (response != null && response.success) {
                            PunchReviewInfo review = new PunchReviewInfo();
                            review.level = level;
                            review.comment = comment;
                            review.owner = true;
                            review.user = new PublisherMO();
                            DUserInfo user = AndroidApp.getUserInfo();
                            review.user.uid = user.getUserId();
                            review.user.name = user.nickname;
                            review.user.relationName = response.model;
                            review.user.avatar = user.avatar;
                            mFeedInfo.review = review;
                            if (baseOperateCallBack != null) {
                                baseOperateCallBack.onReviewChanged();
                            }
                        } else {
                            showErrorMessage(response);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(getActivity(), t.getLocalizedMessage());
                        dismissLoading();
                    }
                })
        );
    }

    /**
     * Asks the server to delete this feed's review. On success it clears `mFeedInfo.review` and
     * notifies the host, and on failure it shows the error.
     */
    public void onDeletePunchComment() {
        showLoading();
        Map<String, Object> args = new ArrayMap<>();
        args.put("feedId", mFeedInfo.feedId);
        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .deletePunchReview(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        dismissLoading();
                        if (response != null && response.success) {
                            mFeedInfo.review = null;
                            if (baseOperateCallBack != null) {
                                baseOperateCallBack.onReviewChanged();
                            }
                        } else {
                            showErrorMessage(response);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(getActivity(), t.getLocalizedMessage());
                        dismissLoading();
                    }
                })
        );
    }

    /**
     * When the activity is embedded in `MainTabAct`, the parent's window is returned instead, so
     * popup dimming covers the whole screen. It returns null once the fragment is detached.
     */
    public Window getCurActWindow() {
        Activity act = getActivity();
        if (act != null && act.getParent() instanceof MainTabAct) {
            act = act.getParent();
        }
        return act != null ? act.getWindow() : null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Releases the image data source and leaves `EventBus` before the view goes away, so sticky
     * `PublishGrowAlbumEvent` deliveries stop reaching this fragment.
     */
    @Override
    public void onDestroyView() {
        if (mDataSource != null) {
            mDataSource.close();
        }
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Override
    public void onVisibleFragment() {
    }

    /**
     * Dispatches by view id. Only views given this fragment as their click listener in
     * `initBaseData` or a subclass arrive here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_avatar_view:
                TrackDataManager.getInstance().trackClick(mFeedInfo.getOrgBarTrack());
                RouteNavigator.openPublisherPage(mFeedInfo, mContext);
                break;
            case R.id.ll_consultation:
                showConsultationPopup(null);
                break;
            case R.id.ll_comments:
                // Feedback feeds open a separate comments page instead of the `CommentManager`
                // dialog.
                if (mFeedInfo.isFeedbackBiz()) {
                    RouteNavigator.openFeedbackComments(mContext, mFeedInfo.feedId);
                    return;

                }
                commentsManager.show();
                break;
            case R.id.ll_evaluate_dooluu:
                // 跳转
                if (mFeedInfo.isFeedbackBiz() && mFeedInfo.master != null) {
                    if (mFeedInfo.master.hasDooluu()) {
                        if (mFeedInfo.master.getDooluu().isPersonalOrTeacher()) {
                            RouteNavigator.openCourseDetail(mActivity, mFeedInfo.master.getDooluu().getId() + "", StatisticsSourceEnum.FEED.code);
                        } else if (mFeedInfo.master.getDooluu().isOrgType() || mFeedInfo.master.getDooluu().isBrandType()) {
                            RouteNavigator.openStoreDetail(mActivity, mFeedInfo.master.getDooluu().getId() + "", StatisticsSourceEnum.FEED.code);
                        }
                    } else if (mFeedInfo.master.hasShop()) {
                        RouteNavigator.openOrganizationDetail(mActivity, mFeedInfo.master.getShop().getId() + "", StatisticsSourceEnum.FEED.code);
                    }
                }
                break;
            case R.id.ll_product:
                // Feedback feeds open the master product's scheme when it is set, otherwise its
                // detail page. Other feeds open a list dialog when there is more than one product,
                // and otherwise the single product's scheme or detail page, tagged with source
                // "feed".
                if (mFeedInfo.isFeedbackBiz()) {
                    if (mFeedInfo.master != null && mFeedInfo.master.getProduct() != null) {
                        if (!TextUtils.isEmpty(mFeedInfo.master.getProduct().getScheme())) {
                            RouteUtils.openUrl(getActivity(), mFeedInfo.master.getProduct().getScheme());
                        } else {
                            RouteNavigator.openProductDetail(getActivity(), mFeedInfo.master.getProduct().getProductId() + "", "feed");
                        }
                    }
                } else {
                    if (mFeedInfo.productList != null && mFeedInfo.productList.size() > 1) {
                        // 多商品
                        new LiveProductDialog(mContext, mFeedInfo.productList);
                    } else if (mFeedInfo.product != null) {
                        // 单商品
                        if (!TextUtils.isEmpty(mFeedInfo.product.scheme)) {
                            RouteUtils.openUrl(mContext, mFeedInfo.product.scheme);
                        } else {
                            RouteNavigator.openProductDetail(getActivity(), mFeedInfo.product.id + "", "feed");
                        }
                    }
                }
                break;
            case R.id.ll_share:
                shareFeed();
                break;
            case R.id.tv_gift:
                showDialogGift();
                break;
            case R.id.tv_growth_album:  //添加到成长册
                // In non-4C builds a baby announcer uses type "baby", a grade announcer uses
                // "grade", and other feeds do nothing. In 4C builds a baby announcer uses
                // "grade_circle", and every other feed opens the album page.
                if (!AppSdk.isMalt4C()) {
                    if (mFeedInfo.isBabyAnnouncer()) {

                        new GrowthBookDispatcher((BaseWeActivity) getActivity(), mFeedInfo, "baby");

                    } else if (mFeedInfo.isGradeAnnouncer()) {

                        new GrowthBookDispatcher((BaseWeActivity) getActivity(), mFeedInfo, "grade");
                    }
                } else {
                    if (mFeedInfo.isBabyAnnouncer()) {
                        new GrowthBookDispatcher((BaseWeActivity) getActivity(), mFeedInfo, "grade_circle");
                    } else {
                        RouteNavigator.openGrowthAlbum(getActivity(), mFeedInfo);
                    }
                }

                break;
            case R.id.tv_media_download:
                downFeedMedia();
                break;
            case R.id.cl_punch_title:
                // The theme page needs the topic's punch id, so nothing happens without a topic.
                if (mFeedInfo == null || mFeedInfo.topic == null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("punch_id_key", mFeedInfo.topic.punchId);
                RouteUtils.startActivity(getActivity(), ParentingThemeInfoAct.class, bundle);
                break;
        }
    }

    /**
     * After a gift is sent, a local `FeedGiftMo` built from the current user goes to the head of
     * `giftList`. The index resets to 0 and the animation restarts, so the new gift is shown next.
     * Without user info the list is left unchanged.
     */
    private void showDialogGift() {
        new GiftDialog(getActivity(), mFeedInfo.buildSendUser(), bean -> {
            FeedGiftMo giftMo = new FeedGiftMo();
            giftMo.icon = bean.getDisplayImage();
            DUserInfo info = AndroidApp.getUserInfo();
            if (info != null) {
                giftMo.fromUser = new PersonMO(info.getUserId(), info.getNickname(), info.getAvatar(), "");
                if (mFeedInfo.giftList == null) {
                    mFeedInfo.giftList = new ArrayList<>();
                }
                mFeedInfo.giftList.add(0, giftMo);
                mGiftIndex = 0;
                stopGiftAnim();
                startGiftAnim();
            }
        });
    }

    /**
     * Toggles the shared `VideoMusicPlayer` singleton. Playing starts the feed's music from the
     * beginning at its volume and scrolls the title as a marquee; pausing turns ellipsizing off.
     * The title listener receives state flag 3 first.
     */
    public void musicDetailClick(TextView title) {
        if (onHideTitle != null) {
            onHideTitle.onTitleStateChanged(3);
        }
        if (VideoMusicPlayer.getInstance().isPlaying()) {
            VideoMusicPlayer.getInstance().pause();
            title.setEllipsize(null);
        } else {
            VideoMusicPlayer.getInstance().playFromStart(mFeedInfo.getMusicUrl(), mFeedInfo.getVolumeOrDefault());
            title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }

    /**
     * 点赞
     */
    protected void onDoubleLike() {
        if (onHideTitle != null) {
            Logger2.debug("guide", "onDoubleLike");
            onHideTitle.onTitleStateChanged(1);
        }
        if (baseOperateCallBack != null) {
            baseOperateCallBack.onDoubleLike();
        }
    }


    /**
     * 打开纯原模式
     */
    public void openPureMode() {
        if (baseOperateCallBack != null) {
            baseOperateCallBack.onOpenPureMode();
        }
    }

    /**
     * 关闭纯原模式
     */
    public void closePureMode() {
        // Skipped when the fragment is no longer attached, so a late call after removal does not
        // reach the host.
        if (!isAdded())
            return;
        if (baseOperateCallBack != null) {
            baseOperateCallBack.onClosePureMode();
        }
    }

    // 下载动态媒体
    public void downFeedMedia() {
        ShareHelper shareHelper = new ShareHelper(getContext(), mFeedInfo);
        if (mFeedInfo.isVideoType()) {
            shareHelper.setMedia(mFeedInfo.getFirstVideoMedia());
        } else if (mPosition >= 1) {
            if (mPosition > mFeedInfo.mediaList.size()) {
                shareHelper.setMedia(mFeedInfo.mediaList.get(mFeedInfo.mediaList.size() - 1));
            } else {
                shareHelper.setMedia(mFeedInfo.mediaList.get(mPosition - 1));
            }
        } else {
            shareHelper.setMedia(mFeedInfo.mediaList.get(0));
        }
        shareHelper.showShareDialog("DOWNLOAD", getString(R.string.save_to_the));
        if (baseOperateCallBack != null) {
            baseOperateCallBack.onDownloadDialogShown(true);
        }
        if (shareHelper.getDialog() != null) {
            shareHelper.getDialog().setOnDismissListener(dialogInterface -> {
                if (baseOperateCallBack != null) {
                    baseOperateCallBack.onDownloadDialogShown(false);
                }
            });
        }
    }

    /**
     * 显示店铺List
     */
    protected void showConsultationPopup(FeedShopChatMo shopChat) {
        if (rlFullScreen == null)
            return;

        if (null == mConsultationPopupWindow) {
            mConsultationPopupWindow = new ShopChatPopupWindow(getActivity(), LayoutInflater.from(mContext)
                    .inflate(R.layout.popup_feed_consultation, null),
                    mChatMo);
            mConsultationPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mConsultationPopupWindow.showAtLocation(rlFullScreen, Gravity.BOTTOM, 0, 0);
            mConsultationPopupWindow.setCallback(new ShopChatPopupWindow.ShopChatCallback() {
                @Override
                public void onShopChange(FeedShopChatMo mo) {
                    onSwitchDialog(mo);
                }

                @Override
                public void onCallShop(FeedShopChatMo mo) {
                    // `localType` 1 is set only by `dooluuForChat`. That single-target case with a
                    // phone number goes straight to the dialer, and every other case goes to the
                    // call popup.
                    if (mo.localType == 1 && mo.hasTel()) {
                        // `ACTION_DIAL` needs no call permission, but no activity may handle it on
                        // the device, so a failure to start is caught and printed.
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + mo.decorationInfo.tel.phone);
                            intent.setData(data);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showCallCaPopup(mo);
                    }
                }

                @Override
                public void onSubscribeShop(FeedShopChatMo mo) {
                    showOrderPopup(mo);
                }
            });
        } else {
            if (shopChat != null) {
                mConsultationPopupWindow.setShopChat(shopChat);
            }
            mConsultationPopupWindow.showAtLocation(rlFullScreen, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 拨打电话
     */
    protected void showCallCaPopup(FeedShopChatMo shopChat) {
        if (rlFullScreen == null)
            return;

        if (mCallPopupWindow == null) {
            mCallPopupWindow = new ShopChatPopup(mContext, LayoutInflater.from(mContext)
                    .inflate(R.layout.popup_consultation_call, null), shopChat);
            mCallPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mCallPopupWindow.showAtLocation(rlFullScreen, Gravity.BOTTOM, 0, 0);
            mCallPopupWindow.setListener(() -> showConsultationPopup(null));
        } else {
            if (shopChat != null) {
                mCallPopupWindow.setChat(shopChat);
            }
            mCallPopupWindow.showAtLocation(rlFullScreen, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 预约弹出框
     */
    protected void showOrderPopup(FeedShopChatMo shopChat) {
        if (rlFullScreen == null)
            return;

        mOrderPopupWindow = new GiftOrderPopup(getActivity(), LayoutInflater.from(mContext)
                .inflate(R.layout.popup_consultation_order, null),
                shopChat);
        mOrderPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mOrderPopupWindow.showAtLocation(rlFullScreen, Gravity.BOTTOM, 0, 0);
        mOrderPopupWindow.setDismissListener(new GiftOrderPopup.DismissListener() {
            @Override
            public void onDismissed() {
                showConsultationPopup(null);
            }
        });

    }

    /**
     * Share queries use type FEEDBACK for feedback feeds and FEED otherwise, in scene NORMAL. A
     * delete from the share dialog posts a sticky `FeedDeleteEvent`, so subscribers that register
     * later still receive it.
     */
    protected void shareFeed() {
        if (rlFullScreen == null)
            return;
        QueryShareInfo queryShareInfo = new QueryShareInfo();
        if (mFeedInfo.isFeedbackBiz()) {
            queryShareInfo.type = ShareQueryEnum.FEEDBACK.code;
        } else {
            queryShareInfo.type = ShareQueryEnum.FEED.code;
        }
        queryShareInfo.targetId = mFeedInfo.feedId;
        queryShareInfo.scene = "NORMAL";
        queryShareInfo.feedInfo = mFeedInfo;

        ShareDialog3 dialog = new ShareDialog3((BaseWeActivity) mActivity,
                LayoutInflater.from(getContext()).inflate(R.layout.popup_share_common, null), queryShareInfo);
        dialog.setDeleteListener(view -> {
            EventBus.getDefault().postSticky(new FeedDeleteEvent(mFeedInfo.feedId));
        });

        dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.showAtLocation(rlFullScreen, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sticky delivery means an event posted before this page registered still arrives on
     * registration. Only an event for this feed id is applied: type 1 or 2 sets the status, and
     * any other type just redraws with the current status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PublishGrowAlbumEvent event) {
        if (mFeedInfo != null && tvGrowthAlbum != null && TextUtils.equals(mFeedInfo.feedId, event.feedId)) {
            if (event.type == 1) {
                mFeedInfo.growthAlbumStatus = 1;
            } else if (event.type == 2) {
                mFeedInfo.growthAlbumStatus = 2;
            }
            showGrowthAlbum();
        }
    }


    // 操作更多dialog
    public void showOperateMoreDialog() {
        if (mFeedInfo == null) {
            return;
        }
        TrackDataManager.getInstance().trackClick(mFeedInfo.getTrackInfo());
        FeedInfo info = mFeedInfo;
        dialogBottomUtil = new BottomDialog2(mContext);
        dialogBottomUtil.setOnItemClickListener(moreClickListener);
        dialogBottomUtil.clearItems();
        if (mFeedInfo.isGoalBiz()) {
            //按打卡权限开放分享、下载、打卡、举报、删除动态
            if (mFeedInfo.localTargetPunch != null && mFeedInfo.localTargetPunch.permissions != null) {
                if (mFeedInfo.localTargetPunch.permissions.punchPermissions) {
                    dialogBottomUtil.addItem("\u91cd\u65b0\u6253\u5361", AGAIN_PUNCH);
                }
                if (mFeedInfo.localTargetPunch.permissions.feedPermissions) {
                    dialogBottomUtil.addItem("\u5206\u4eab", SHARE);
                    dialogBottomUtil.addItem("\u4e0b\u8f7d", DOWNLOAD);
                    dialogBottomUtil.addItem("\u5220\u9664\u52a8\u6001", DELETE);
                    dialogBottomUtil.addItem("\u4e3e\u62a5", REPORT);
                }
            } else if (mFeedInfo.localTargetRecord != null && mFeedInfo.localTargetRecord.localPermissions != null) {
                if (mFeedInfo.localTargetRecord.localPermissions.punchPermissions) {
                    dialogBottomUtil.addItem("\u91cd\u65b0\u6253\u5361", AGAIN_PUNCH);
                }
                if (mFeedInfo.localTargetRecord.localPermissions.feedPermissions) {
                    dialogBottomUtil.addItem("\u5206\u4eab", SHARE);
                    dialogBottomUtil.addItem("\u4e0b\u8f7d", DOWNLOAD);
                    dialogBottomUtil.addItem("\u5220\u9664\u52a8\u6001", DELETE);
                    dialogBottomUtil.addItem("\u4e3e\u62a5", REPORT);
                }
            }

        } else {
            if (mFeedInfo.isLiveEnded()) {
                dialogBottomUtil.addItem("\u5206\u4eab", SHARE);
            }
            if (mFeedInfo.isCommentEnabled()) {
                dialogBottomUtil.addItem("\u4e0b\u8f7d", DOWNLOAD);
            }
            // Edit is offered only in the final branch, and never for live feeds. The three
            // branches before it add delete alone.
            if (info.isFeedBiz() || info.isPunchBiz() || info.isArticleBiz() ||
                    (AppSdk.isMalt4C() && info.isRecipesBiz()) ||
                    info.isLinkShareBiz()) {
                //删除按钮的显示
                if (AppSdk.isMalt4C() && info.isSchoolAnnouncer()) {
                    dialogBottomUtil.addItem("\u5220\u9664", DELETE);
                } else if (info.isPunchBiz() && AppSdk.isMalt4C() && info.isOwnerPunchFeed()) {
                    dialogBottomUtil.addItem("\u5220\u9664", DELETE);
                } else if (info.isDooluuAny() || info.isShopOrganization()) {
                    dialogBottomUtil.addItem("\u5220\u9664", DELETE);
                } else {
                    //编辑按钮
                    if (!info.isLiveType()) {
                        dialogBottomUtil.addItem("\u7f16\u8f91", EDIT);
                    }
                    dialogBottomUtil.addItem("\u5220\u9664", DELETE);
                }
            }
            // Reads the user id from `AndroidApp.getUserInfo()` without a null check, so a user
            // must be logged in here.
            if (info.canEditDooluu(AndroidApp.getUserInfo().getUserId())) {
                dialogBottomUtil.addItem("\u4fe1\u606f", INFORMATION);
            }
            dialogBottomUtil.addItem("\u4e3e\u62a5", REPORT);
        }
        dialogBottomUtil.show();
    }

    /**
     * Runs the action for the chosen item id, then dismisses the sheet for every id, including
     * unknown ones.
     */
    private final BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {

        @Override
        public void onClick(int type) {
            switch (type) {
                case AGAIN_PUNCH:
                    if (mFeedInfo.localTargetPunch != null) {
                        // The punch date is passed to the re-punch route as its decimal string.
                        // `localTargetPunch` wins when both targets exist, the same order used
                        // when building the menu.
                        long currentTime = mFeedInfo.localTargetPunch.punchDate;
                        RouteNavigator.openRePunch(mFeedInfo.localTargetPunch.goalInstanceId, currentTime + "");
                    } else if (mFeedInfo.localTargetRecord != null) {
                        long currentTime = mFeedInfo.localTargetRecord.punchDate;
                        RouteNavigator.openRePunch(mFeedInfo.localTargetRecord.goalInstanceId, currentTime + "");
                    }
                    break;
                case SHARE:
                    shareFeed();
                    break;
                case DOWNLOAD:
                    downFeedMedia();
                    break;
                case EDIT: //到编辑页面

                    // The editor is chosen by biz type, in the same order as the checks that added
                    // EDIT. Articles open a web page with action EDIT, and the other types open
                    // native editors.
                    if (mFeedInfo.isFeedBiz()) {
                        feedEdit(mFeedInfo);
                    } else if (mFeedInfo.isPunchBiz()) {
                        punchEdit(mFeedInfo);
                    } else if (mFeedInfo.isArticleBiz()) {
                        //跳转到文章编辑页面
                        RouteUtils.openWebPage(getContext(), ApiUrls.getArticleActionUrl(mFeedInfo.feedId, "EDIT"));
                    } else if (AppSdk.isMalt4C() && mFeedInfo.isRecipesBiz()) {
                        recipesEdit(mFeedInfo);
                    } else if (mFeedInfo.isLinkShareBiz()) {
                        linkEdit(mFeedInfo);
                    }
                    break;
                case INFORMATION: //信息

                    // Video feeds pass the first video's cover and live feeds pass the display
                    // media URL. Image and text feeds also pass the display media URL, and any
                    // other type opens nothing.
                    if ((!mFeedInfo.isImageType() && !mFeedInfo.isTextFeed())) {
                        if (mFeedInfo.isVideoType()) {
                            FeedStatisticsActivity.Companion.start(getActivity(), mFeedInfo.feedId, mFeedInfo.getFirstVideoMedia().getVideoCoverUrl());
                        } else if (mFeedInfo.isLiveType()) {
                            FeedStatisticsActivity.Companion.start(getActivity(), mFeedInfo.feedId, mFeedInfo.getMediaUrlForDisplay());
                        }
                    } else {
                        FeedStatisticsActivity.Companion.start(getActivity(), mFeedInfo.feedId, mFeedInfo.getMediaUrlForDisplay());
                    }
                    break;
                case REPORT://举报
                    // Owners, and employees of the feed's dooluu, get a toast instead of the
                    // report page.
                    if (mFeedInfo.owner || (mFeedInfo.isDooluuAny() && mFeedInfo.dooluu != null && mFeedInfo.dooluu.containsEmployee(AndroidApp.getUserInfo().getUserId()))) {
                        ToastUtils.showDeduped(getActivity(), "\u4e0d\u80fd\u4e3e\u62a5\u81ea\u5df1\u7684\u52a8\u6001");
                    } else {
                        FeedReportActivity.Companion.start(getActivity(), "FEED", mFeedInfo.feedId);
                    }
                    break;
                case DELETE://删除
                    feedDelete();
                    break;
                default:
            }
            dialogBottomUtil.dismiss();

        }
    };

    /**
     * Shows a two-button confirm dialog. Choice 0 runs `onDeleteFeed`, and any choice dismisses
     * the dialog. If the dialog is not showing right after the call, a fallback toast appears
     * instead.
     */
    protected void feedDelete() {
        String showHint = mFeedInfo.getDeleteConfirmText(!AppSdk.isMalt4C());
        CenterCommDialog centerCommDialog = new CenterCommDialog(getActivity());
        centerCommDialog.showDoubleButton("", showHint, "\u5220\u9664", "\u53d6\u6d88", "", ContextCompat.getColor(getActivity(), R.color.color_ffbd29), 0);
        centerCommDialog.setListener(which -> {
            if (which == 0) {
                onDeleteFeed();
            }
            centerCommDialog.dismiss();
        });
        if (!centerCommDialog.isShowing()) {
            ToastUtils.showDeduped(getActivity(), "\u8bf7\u53cd\u9988\u7ed9\u5f00\u53d1\u8005~");
        }
    }

    /**
     * Copies the link feed into a `ShareLinkFeedModel` with `isEdit` set and opens the link
     * editor. A feed without `link` shows a toast instead.
     */
    public void linkEdit(FeedInfo item) {
        if (item.link != null) {
            Bundle bundleEdit = new Bundle();
            ShareLinkFeedModel shareLinkFeedModel = new ShareLinkFeedModel();
            shareLinkFeedModel.target = item.getLinkTarget();
            shareLinkFeedModel.targetId = item.getLinkTargetId();
            shareLinkFeedModel.link = item.link.url;
            shareLinkFeedModel.cover = item.link.media.getUrl();
            shareLinkFeedModel.title = item.link.title;
            shareLinkFeedModel.strContext = item.description;
            shareLinkFeedModel.desc = item.link.subTitle;
            shareLinkFeedModel.feedId = item.feedId;
            shareLinkFeedModel.locationMO = item.getLocation();

            shareLinkFeedModel.isEdit = true;
            bundleEdit.putSerializable("MODEL_KEY", shareLinkFeedModel);
            // 706 is the request code shared by every editor opened here. `onActivityResult`
            // handles them all the same way.
            RouteUtils.startFragmentActivityForResult(BaseFullFeedFragment.this,
                    YAReleaseUrlActivity.class, bundleEdit, 706);
        } else {
            ToastUtils.showDeduped(getActivity(), "\u6570\u636e\u5f02\u5e38~");
        }
    }

    /**
     * The recipes date falls back to the current time when the feed has none. Nothing opens
     * without a school.
     */
    public void recipesEdit(FeedInfo item) {
        long recipesTime = System.currentTimeMillis();
        if (item.recipesDate != null) {
            recipesTime = item.recipesDate.getTime();
        }
        if (item.school != null) {
            ViewRecipesActivity.start(getContext(), mFeedInfo.school.id, recipesTime, mFeedInfo.recipesId, mFeedInfo.getSchoolName());
        }
    }

    /**
     * Routes by feed shape: text feeds, single image or video feeds, shop-organization feeds
     * (through the ARouter path, and only while attached), then the general editor. Each passes
     * the whole `FeedInfo` under "feed_key".
     */
    public void feedEdit(FeedInfo item) {
        Bundle bundleEdit = new Bundle();
        bundleEdit.putSerializable("feed_key", item);
        if (item.isTextFeed()) {
            RouteUtils.startFragmentActivityForResult(BaseFullFeedFragment.this, PublishTextFeedAct.class, bundleEdit, 706);
        } else if (item.isSingleImageFeed() || item.isSingleVideoFeed()) {
            RouteUtils.startFragmentActivityForResult(BaseFullFeedFragment.this, PublishSingleFeedAct.class, bundleEdit, 706);
        } else if (item.isShopOrganization() && getActivity() != null) {
            ARouter.getInstance().build("/publish/dolu/shop").with(bundleEdit).navigation(getActivity(), 706);
        } else {
            RouteUtils.startFragmentActivityForResult(BaseFullFeedFragment.this, PublishFeedAct.class, bundleEdit, 706);
        }
    }

    /**
     * Punch feeds open the punch editor. The single-media and general fallbacks mirror `feedEdit`.
     */
    public void punchEdit(FeedInfo item) {
        Bundle bundleEdit = new Bundle();
        bundleEdit.putSerializable("feed_key", item);
        if (item.isPunchBiz()) {
            RouteUtils.startFragmentActivityForResult(BaseFullFeedFragment.this, PublishPunchAct.class, bundleEdit, 706);
        } else if (item.isSingleImageFeed() || item.isSingleVideoFeed()) {
            RouteUtils.startFragmentActivityForResult(BaseFullFeedFragment.this, PublishSingleFeedAct.class, bundleEdit, 706);
        } else {
            RouteUtils.startFragmentActivityForResult(BaseFullFeedFragment.this, PublishFeedAct.class, bundleEdit, 706);
        }
    }

    /**
     * 发表评论
     *
     * @param toComment 父评论
     * @param content   评论内容
     * @param feedId    feedid
     */
    public void sendComments(CommentMO toComment, final String content, final String feedId, final String toUserId, final int position, final TextView sendView) {
        mIsReply = false;
        Map<String, Object> args = new ArrayMap<>();
        args.put("feedId", feedId);
        args.put("content", content);

        if (toComment != null) {
            args.put("toCommentId", toComment.id);
            if (!TextUtils.isEmpty(toComment.fromOrgId)) {
                args.put("toOrgId", toComment.fromOrgId);
            }
        }
        if (!TextUtils.isEmpty(toUserId)) {
            args.put("toUserId", toUserId);
            mIsReply = true;
        }
        if (mFeedInfo != null && mFeedInfo.owner) {
            if (mFeedInfo.isDooluuAny() && mFeedInfo.dooluu != null) {
                args.put("fromOrgId", mFeedInfo.dooluu.getId());
            }
        }
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).publishComment(RequestParams.toRequestBody(args)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<CommentId>>() {
            @Override
            public void onSuccess(CommonResult<CommentId> response) {
                dismissLoading();
                if (response != null && response.success) {
                    if (baseOperateCallBack != null) {
                        baseOperateCallBack.onCommentAdded();
                    }
                    // Same rule as `fromOrgId` above, passed as text: the dooluu id for an owner
                    // on a dooluu feed, and "" otherwise.
                    String orgId = "";
                    if (mFeedInfo != null && mFeedInfo.owner) {
                        if (mFeedInfo.isDooluuAny() && mFeedInfo.dooluu != null) {
                            orgId = mFeedInfo.dooluu.getId() + "";
                        }
                    }
                    commentsManager.addReply(response.model, response.model.getCommentId(), orgId, toComment, content, !TextUtils.isEmpty(toUserId), position, response.model.fromUserSubjectOwner);
                } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                    ToastUtils.showDeduped(mContext, response.msgInfo);
                } else {
                    ToastUtils.showDeduped(mContext, "\u8bc4\u8bba\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5~");
                }
                sendView.setClickable(true);
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                sendView.setClickable(true);
                ToastUtils.showDeduped(mContext, "\u8bc4\u8bba\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5~");
            }
        }));
    }

    /**
     * Deletes the comment on the server. On success it notifies the host and removes the row at
     * `position` from the `CommentManager` list. Failures show the server message, a default
     * message or the exception text.
     */
    public void deteleComments(String feedId, String id, final int position) {
        Map<String, Object> args = new ArrayMap<>();
        args.put("feedId", feedId);
        args.put("id", id);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).deleteFeedComment(RequestParams.toRequestBody(args)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResponse>() {

            @Override
            public void onSuccess(CommonResponse response) {
                dismissLoading();
                if (response != null && response.success) {
                    if (baseOperateCallBack != null) {
                        baseOperateCallBack.onCommentDeleted();
                    }
                    commentsManager.removeComment(position);
                } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                    ToastUtils.showDeduped(mContext, response.msgInfo);
                } else {
                    ToastUtils.showDeduped(mContext, "\u5220\u9664\u8bc4\u8bba\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5~");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
            }
        }));
    }

    /**
     * 1-based index of the image page currently shown, defaulting to 1. `downFeedMedia` reads it
     * to pick the media to save.
     */
    protected int mPosition = 1;

    public void setImgageCurrentItem(int position) {
        mPosition = position;
    }

    /**
     * Media control hooks that each subclass implements for its own player or image pager.
     */
    public abstract void startMediaPlay();

    public abstract void stopMediaPlay();

    public abstract void pauseMediaPlay();

    public abstract void setRotating();


    public void setOnHideTitle(TitleVisibilityListener onHideTitle) {
        this.onHideTitle = onHideTitle;
    }

    /**
     * 隐藏顶部View
     */
    public interface TitleVisibilityListener {
        void onTitleStateChanged(int stateFlag);

        void onTitleReset();
    }

    /**
     * Handles the shared editor request code 706 with `RESULT_OK`. An `is_del_key` extra set to
     * true means the feed was deleted in the editor, so a sticky delete event is posted; otherwise
     * the app is told the feed changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 706 && resultCode == Activity.RESULT_OK) {
            boolean isDelKey = false;
            if (data != null) {
                isDelKey = data.getBooleanExtra("is_del_key", false);
            }
            if (isDelKey) {
                EventBus.getDefault().postSticky(new FeedDeleteEvent(mFeedInfo.feedId));
            } else {
                RouteNavigator.notifyFeedEdited(mContext);
            }
        }
    }

    /**
     * 显示动画引导
     */
    protected void showGiftGuidePopup(View view) {
        if (view == null || view.getVisibility() == View.GONE || tvGrowthAlbum == null || mFlGiftGuide == null)
            return;
        mIsFirstShow = false;
        int[] gitfLocation = new int[2];
        view.getLocationOnScreen(gitfLocation);
        int[] rootLoaction = new int[2];
        mFlGiftGuide.getLocationOnScreen(rootLoaction);
        int val = gitfLocation[1] - rootLoaction[1];
        mFlGiftGuide.setVisibility(View.VISIBLE);
        mFlGiftGuide.showNearView(view, Math.abs(val), true);
    }

    /**
     * Cached statistics payload, built lazily by `buildFeedExtJsonStr`.
     */
    private String mFeedExtJsonStr = "";//上报统计扩展信息

    /**
     * Start time of the current visit in milliseconds; 0 means no visit is being timed.
     */
    private long visitTime = 0;

    /**
     * Builds the statistics JSON once and caches it. Punch feeds report the punch id as the owner.
     * While `mFeedQueryInfo` is null the result stays empty, and the build is tried again on the
     * next call.
     */
    private String buildFeedExtJsonStr() {
        if (TextUtils.isEmpty(mFeedExtJsonStr)) {
            if (mFeedQueryInfo != null) {
                String ownerId = mFeedQueryInfo.mFeedOwnerId;
                if (mFeedQueryInfo.isPunchFeed()) {
                    ownerId = mFeedQueryInfo.mPunchId;
                }
                FeedExtInfo feedExtInfo = new FeedExtInfo(mFragmentPosition, FeedQueryInfo.getFeedSourceName(mFeedQueryInfo.mOpenFeedFrom),
                        ownerId);
                mFeedExtJsonStr = GsonUtils.toJson(feedExtInfo);
            }
        }
        return mFeedExtJsonStr;
    }

    @Override
    public void onRegister() {
        super.onRegister();
        if (mFeedInfo != null) {
            TrackDataManager.getInstance().trackExposure(mFeedInfo.getTrackInfo());
        }
        playImageDuration = 0;
        if (!(this instanceof FullOtherFeedFragment)) {
            if (mFeedTotalTypeKey == 100 && mFeedInfo.topic != null) {
                String punchId = mFeedInfo.topic.punchId;
            }
            AppSdk.reportFeedDetailExposureWithExtra(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), buildFeedExtJsonStr());
            AppSdk.reportFeedDetailMediaExposure(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), mFeedInfo.isVideoType());

            visitTime = System.currentTimeMillis();
        }

        if (tvGrowthAlbum != null && !isPureMode) {
            long time = 500;
            if (mIsFirstShow) {
                time = 1000;
            }
            if (mGiftHandler == null) {
                mGiftHandler = new Handler();
            }
            mGiftHandler.postDelayed(() -> {
                ShowFeedGuideBean feedBean = AppSdk.getFeedGuideConfig();
                // The guide config decides whether to show. The show time and an incremented count
                // are saved before the popup appears, so this showing counts toward any limit the
                // config applies.
                if (feedBean.shouldShow(true)) {
                    feedBean.setFullTime(System.currentTimeMillis());
                    feedBean.setShowCount(feedBean.getShowCount() + 1);
                    AppSdk.saveFeedGuideConfig(feedBean);
                    showGiftGuidePopup(tvGrowthAlbum);
                }
            }, time);
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        if (!(this instanceof FullOtherFeedFragment)) {
            if (visitTime > 0) {
                long now = System.currentTimeMillis();
                AppSdk.reportFeedDetailExposureTime(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), now - visitTime);
            }
            if (playDuration > 0) {
                AppSdk.reportFeedDetailVideoPlayTime(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), playDuration);
                reportVideoPlayTime(playDuration);
                playDuration = 0;
            }
            if (mFeedInfo != null && (mFeedInfo.isImageType() || mFeedInfo.isTextFeed())) {
                if (mFeedInfo.mediaList != null && mFeedInfo.mediaList.size() == 1) {
                    if (visitTime > 0) {
                        reportImagePlayTime(System.currentTimeMillis() - visitTime);
                    }
                } else {
                    reportImagePlayTime(playImageDuration);
                }
            }
        }
        visitTime = 0;
        playImageDuration = 0;
        if (mGiftHandler != null) {
            mGiftHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Video play timing. `playStartTime` holds the start in milliseconds, and is 0 or -1 when no
     * play is being timed.
     */
    private long playDuration = 0;
    public long playImageDuration = 0;
    private long playStartTime = 0;

    public void onRecordingVideoTimeStart() {
        playStartTime = System.currentTimeMillis();
    }

    /**
     * Adds the time since the last start only when a start is pending, then reports and resets at
     * once. For example, a start at 5000 and a stop at 12000 reports 7000 ms. Setting -1 makes a
     * second stop without a new start add nothing.
     */
    public void onRecordingVideoTimeStop() {
        if (playStartTime > 0) {
            playDuration += System.currentTimeMillis() - playStartTime;
        }
        playStartTime = -1;
        if (playDuration > 0) {
            AppSdk.reportFeedDetailVideoPlayTime(mFeedInfo.feedId, mFeedInfo.getBizTypeOrDefault(), playDuration);
            reportVideoPlayTime(playDuration);
            playDuration = 0;
        }
    }

    /**
     * Maps the tab key to a source label: 0, 1 and 100 each have their own label, and every other
     * key falls to the last one.
     */
    public String getAdSourceStr() {
        String adSource = "";
        if (mFeedTotalTypeKey == 0) {
            adSource = "\u5b9d\u5b9dtab";
        } else if (mFeedTotalTypeKey == 1) {
            adSource = "\u73ed\u7ea7tab";
        } else if (mFeedTotalTypeKey == 100) {
            adSource = "\u6253\u5361\u4e3b\u9898\u9875";
        } else {
            adSource = "\u5173\u6ce8tab";
        }
        return adSource;
    }

    /**
     * The four start and finish reports send a fixed page key plus the cached ext JSON, and do
     * nothing without a feed.
     */
    public void reportVideoStart() {
        if (mFeedInfo != null) {
            String pageKey = "NEW_FEED_DETAIL_VIDEO_PLAY_START";
            AppSdk.reportFeedClick(mFeedInfo.feedId, pageKey, buildFeedExtJsonStr());
        }
    }

    public void reportImageStart() {
        if (mFeedInfo != null) {
            String pageKey = "NEW_FEED_DETAIL_IMAGE_PLAY_START";
            AppSdk.reportFeedClick(mFeedInfo.feedId, pageKey, buildFeedExtJsonStr());
        }
    }

    public void reportVideoFinish() {
        if (mFeedInfo != null) {
            String pageKey = "NEW_FEED_DETAIL_VIDEO_PLAY_FINISH";
            AppSdk.reportFeedClick(mFeedInfo.feedId, pageKey, buildFeedExtJsonStr());
        }
    }

    public void reportImageFinish() {
        if (mFeedInfo != null) {
            String pageKey = "NEW_FEED_DETAIL_IMAGE_PLAY_FINISH";
            AppSdk.reportFeedClick(mFeedInfo.feedId, pageKey, buildFeedExtJsonStr());
        }
    }

    public void reportVideoPlayTime(long time) {
        if (mFeedInfo != null) {
            String pageKey = "NEW_FEED_DETAIL_VIDEO_PLAY_TIME";
            AppSdk.reportFeedDuration(mFeedInfo.feedId, pageKey, time, buildFeedExtJsonStr());
        }
    }

    public void reportImagePlayTime(long time) {
        if (mFeedInfo != null) {
            String pageKey = "NEW_FEED_DETAIL_IMAGE_PLAY_TIME";
            AppSdk.reportFeedDuration(mFeedInfo.feedId, pageKey, time, buildFeedExtJsonStr());
        }
    }


    /**
     * Deletes the feed on the server. On success it posts a sticky `FeedDeleteEvent` so list pages
     * that register later can still drop the item. Failures show the server message, a default
     * message or the exception text.
     */
    public void onDeleteFeed() {
        Map<String, Object> args = new ArrayMap<>();
        args.put("feedId", mFeedInfo.feedId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).deleteFeed(RequestParams.toRequestBody(args)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult>() {

            @Override
            public void onSuccess(CommonResult response) {
                dismissLoading();
                if (response != null && response.success) {
                    EventBus.getDefault().postSticky(new FeedDeleteEvent(mFeedInfo.feedId));
                } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                    ToastUtils.showDeduped(getActivity(), response.msgInfo);
                } else {
                    ToastUtils.showDeduped(getActivity(), "\u5220\u9664\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5~");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showDeduped(getActivity(), t.getLocalizedMessage());
                dismissLoading();
            }
        }));
    }

    /**
     * Requests the dooluu's shop list for chat. Location is sent only when latitude or longitude
     * is non-zero, so (0, 0) counts as unknown. The consultation entry is shown when the list is
     * non-empty.
     */
    public void shoplistForChat() {
        if (mFeedInfo == null || !mFeedInfo.isDooluuAny() || mFeedInfo.dooluu == null) {
            return;
        }
        Map<String, Object> args = new ArrayMap<>();
        args.put("dooluuId", mFeedInfo.dooluu.getId());
        MaltLocationMo locationMo = H5CacheUtil.getLocation();
        if (locationMo.latitude != 0 || locationMo.longitude != 0) {
            args.put("longitude", locationMo.longitude);
            args.put("latitude", locationMo.latitude);

        }
        onLifecycle(RetrofitClient.getInstance()
                .create(DooluuProductApi.class)
                .getShopListForChat(RequestParams.toRequestBody(args))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedShopChatListMo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedShopChatListMo> response) {
                        dismissLoading();
                        if (response != null && response.success && response.model != null) {
                            mChatMo = response.model;
                            if (mLlConsultation != null && mChatMo.list != null && mChatMo.list.size() > 0) {
                                mLlConsultation.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dismissLoading();
                    }
                })
        );
    }

    /**
     * Requests the single chat target of an organization-type dooluu and wraps it in a one-item
     * list with `localType` 1, the case that dials directly. The consultation entry shows only
     * when that target has any decoration.
     */
    public void dooluuForChat() {
        if (mFeedInfo == null || !mFeedInfo.isDooluuAny() || mFeedInfo.dooluu == null)
            return;
        Map<String, Object> args = new ArrayMap<>();
        args.put("dooluuId", mFeedInfo.dooluu.getId());

        onLifecycle(RetrofitClient.getInstance()
                .create(DooluuProductApi.class).getDooluuDetailForChat(args)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedShopChatMo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedShopChatMo> response) {
                        dismissLoading();
                        if (response != null && response.success && response.model != null) {
                            mChatMo = new FeedShopChatListMo();
                            mChatMo.list = new ArrayList<>();
                            response.model.localType = 1;
                            mChatMo.list.add(response.model);

                            if (mLlConsultation != null && mChatMo.list != null && mChatMo.list.size() > 0) {
                                if (mChatMo.list.get(0).hasAnyDecoration()) {
                                    mLlConsultation.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dismissLoading();
                    }
                })
        );
    }

    /**
     * Lists every chat target as a `ChooseShopMO` and pre-checks the one whose `shopId` matches
     * the current shop. Choosing a shop reopens the consultation popup on it; closing the picker
     * reopens the popup unchanged.
     */
    private void onSwitchDialog(FeedShopChatMo shopChat) {
        if (mChatMo == null || mChatMo.list == null || mChatMo.list.size() == 0)
            return;
        List models = new ArrayList<>();
        if (mChatMo.list != null && mChatMo.list.size() > 0) {
            for (FeedShopChatMo chat : mChatMo.list) {
                ChooseShopMO chooseShopMO = new ChooseShopMO(chat);
                if (shopChat != null && shopChat.shopId == chat.shopId) {
                    chooseShopMO.isChecked = true;
                }
                models.add(chooseShopMO);
            }
        }
        if (models.size() == 0) {
            ToastUtils.showDeduped(getContext(), "\u6682\u65e0\u95e8\u5e97~");
            return;
        }

        DialogListChoose choose = new DialogListChoose<>(getContext());
        choose.setOnClickPresenter((OnClickPresenter<DialogItemViewModel>) (v, model) -> {
            //选择成功时回调
            if (model.item instanceof ChooseShopMO) {
                showConsultationPopup(((ChooseShopMO) model.item).model);
            }
        });
        choose.setOnCloseListener(new DialogListChoose.OnCloseListener() {
            @Override
            public void onClose() {
                showConsultationPopup(null);
            }
        });
        choose.show(models, "\u8bf7\u9009\u62e9\u95e8\u5e97");
    }

    /**
     * Events the host page implements so it can redraw counts, reviews and layout after this
     * fragment changes the feed.
     */
    public interface OperateCallback {
        void onOpenPureMode();

        void onClosePureMode();

        void onShowAllContent();

        void onCommentAdded();//添加一条评论

        void onCommentDeleted();//删除一条评论

        void onDoubleLike();//双击点赞

        void onReviewChanged();//点评内容改变

        void onDownloadDialogShown(boolean isOpen);//下载弹窗是否弹出
    }

    /**
     * Applies a follow change only when it is for this feed's dooluu id. It updates the model,
     * ends the button's loading state, and hides the button when followed or shows it when
     * unfollowed.
     */
    public void switchAttention(boolean isFollow, long dooluuId) {
        if (mFlAttention != null && mFeedInfo.dooluu != null && mFeedInfo.dooluu.getId() == dooluuId) {
            mFeedInfo.dooluu.setFollowed(isFollow);
            mFlAttention.finishLoading(true);
            mFlAttention.setFollow(isFollow);
            if (isFollow) {
                mFlAttention.setVisibility(View.GONE);
            } else {
                mFlAttention.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Shows a mobile-data toast at most once per 2 hours (1000 × 3600 × 2 = 7 200 000 ms). The
     * toast appears only when connected but not on Wi-Fi, and the last-shown time is persisted in
     * `SpHelper`.
     */
    public void netWorkWifi() {
        long aLong = SpHelper.getLong("full_media_play_time", 0L);
        long current = System.currentTimeMillis();
        if ((current - aLong) > 1000 * 3600 * 2 && NetworkUtil.isConnected() && !NetworkUtil.isWifi()) {
            ToastUtils.showDeduped(mContext, "\u6b63\u5728\u4f7f\u7528\u6d41\u91cf\u64ad\u653e");
            SpHelper.put("full_media_play_time", Long.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Ad feeds show the brand logo and name, left empty when there is no brand. Other feeds show
     * the owner's avatar and display name. The owner id and user type name are passed in both
     * cases.
     */
    protected void setHeadRoot(View view) {
        String roleName = "";
        String avatar = "";
        if (mFeedInfo.isAdBiz()) {
            if (mFeedInfo.brand != null) {
                avatar = mFeedInfo.brand.logo;
            }
            if (mFeedInfo.brand != null) {
                roleName = mFeedInfo.brand.name;
            }
        } else {
            avatar = mFeedInfo.getOwnerAvatar();
            roleName = mFeedInfo.getDisplayName(!AppSdk.isMalt4C());
        }

        AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(avatar, mFeedInfo.getOwnerIdText(), mFeedInfo.getUserTypeName(),
                roleName, "", false), view);
    }

    /**
     * Page statistics use biz type FEED, the feed id (or "" before a feed is set) and this page's
     * fixed spm.
     */
    @Override
    public TrackingParams initStatistics() {
        String feedId = mFeedInfo != null ? mFeedInfo.feedId : "";
        return new BizStatisticsBuilder(this).setBizType("FEED").setBizId(feedId)
                .setSpm("b2feedfull");
    }

    public String getSourceStr() {
        return "\u5168\u5c4f";
    }

    /**
     * The list hooks inherited from `BaseEnjoyListFragment` are left empty here; the page shows
     * one feed and loads no pages.
     */
    @Override
    public void reLoadData() {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void loadMoreData(int nextPage) {

    }
}
