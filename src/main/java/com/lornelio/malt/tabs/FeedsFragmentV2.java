/*
 * Drives a paged, pull-to-refresh list of feed posts: the first page replaces the adapter contents
 * and later pages are appended. Each FeedInfo becomes one view model chosen by its business type
 * and then its media type, and an optional box card is spliced in after the feed it is keyed to.
 * Server pages are merged with rows from FeedInfoDao and the in-memory FeedInfoCache, and failed
 * requests fall back to cached rows. The "attention" tab also builds a header of recommendation
 * entries, topics, tasks, live entries, a banner and a background image, each filled by its own
 * request. Item clicks go through onClick(View, BaseViewModel) to navigation, like, comment,
 * follow and edit flows, whose callbacks patch the affected view model and then redraw or remove
 * its row. Scroll callbacks drive an exposure and visible-time pipeline built on mLastVisibleIds,
 * mFeedExposureIds, mLastFeedIds and mLastVisibleBox; onRegister restarts its open timers and
 * onUnregister flushes them.
 */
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
import android.util.ArrayMap;
import android.widget.FrameLayout;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.api.model.HomeRecommendMo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.api.model.ToDoCommonRootMO;
import com.lornelio.malt.api.model.workbench.TaskImportantMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.api.service.MaltApiService;
import com.lornelio.malt.api.service.WorkbenchService;
import com.lornelio.malt.cache.FeedCache;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import io.reactivex.functions.Function;
import java.util.Map;
import com.lornelio.malt.tasks.taskimpl.AliyunAdLoader;
import com.lornelio.malt.tasks.taskimpl.FeedAdLoader;
import com.lornelio.malt.ui.vm.AdFeedInfoViewModel;
import com.lornelio.malt.ui.vm.AdImageFeedInfoViewModel;
import com.lornelio.malt.ui.vm.AliyunAdContainerViewModel;
import com.lornelio.malt.ui.vm.ArticleIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.EvaluateIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.EvaluateIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.FeedBoxAttentionViewModel;
import com.lornelio.malt.ui.vm.FeedBoxCourseViewModel;
import com.lornelio.malt.ui.vm.FeedBoxNewsViewModel;
import com.lornelio.malt.ui.vm.FeedBoxShopViewModel;
import com.lornelio.malt.ui.vm.FeedBoxWebViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfLiveViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.FeedIndexOfVoiceViewModel;
import com.lornelio.malt.ui.vm.FeedUpgradeViewModel;
import com.lornelio.malt.ui.vm.LinkIndexOfFeedViewModel;
import com.lornelio.malt.ui.vm.PunchIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.PunchIndexOfVideoViewModel;
import com.lornelio.malt.ui.vm.ThirdPartyAdContainerViewModel;
import com.lornelio.malt.ui.vm.TrackIndexOfFeedViewModel;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.FeedGiftMo;
import com.lornelio.malt.api.model.GiftListMO;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.punch.PunchReviewPopup;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.force.UpdateChecker;
import com.lornelio.malt.ui.force.UpdateListenerAdapter;
import com.lornelio.malt.ui.location.YAAddressActivity;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;
import com.lornelio.malt.ui.recipes.activity.ViewRecipesActivity;
import com.lornelio.malt.ui.video.ad.ServiceChatHelper;
import com.lornelio.malt.ui.video.view.GiftDialog;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.views.LoadingButton;
import com.like.LikeButton;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ixderia.callback.TextCallback;
import com.ixderia.growth_book.dialog.GradeGrowthLoader;
import com.ixderia.growth_book.dialog.GrowthBookDispatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.ContextCompat;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.publish.PublishFeedAct;
import com.lornelio.malt.publish.PublishPunchAct;
import com.lornelio.malt.publish.PublishTextFeedAct;
import com.lornelio.malt.ui.institutions.PublishSingleFeedAct;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.video.view.ShareHelper;
import com.lornelio.malt.web.ShareLinkFeedModel;
import com.lornelio.malt.web.YAReleaseUrlActivity;
import com.lornelio.malt.widgets.ShareDialog3;
import android.content.ClipData;
import android.content.ClipboardManager;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.model.CommentId;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.model.statistics.OrganizationStatInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.events.CommentEvent;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.events.UserEvent;
import com.lornelio.malt.listen.b.BabyHolder;
import com.ixderia.module_dooby_ai_api.wrapper.Placeholder;
import java.util.Iterator;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.model.BoxOrganizationMO;
import com.lornelio.malt.api.model.PublisherMO;
import com.lornelio.malt.api.model.punch.PunchReviewInfo;
import com.lornelio.malt.db.tables.FeedInfoTable;
import com.lornelio.malt.ui.invitation.YAFocusBabyActivity;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.ui.baby.AddFirstBabyAct;
import com.lornelio.malt.ui.feed.ShowFeedGuideBean;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeFragment;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
import com.luck.picture.lib.tools.ScreenUtils;
import android.app.Activity;
import com.lornelio.malt.api.model.InteractionStatisticsMo;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.statistics.FeedScrollInfo;
import com.lornelio.malt.events.BackFrontEvent;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.FeedDeleteEvent;
import com.lornelio.malt.events.PublishGrowAlbumEvent;
import com.lornelio.malt.events.SwitchAppTabEvent;
import com.lornelio.malt.feeds.vh.BaseImageViewHolder;
import com.lornelio.malt.utils.RedDotManager;
import com.lornelio.malt.widgets.FeedGiftGuideView;
import com.netease.nim.uikit.common.badger.Badger;
import java.util.Collections;

/**
 * 动态列表
 */
public class FeedsFragmentV2 extends BaseEnjoyListFragment<BaseViewModel> implements View.OnClickListener,
        OnClickPresenter<BaseViewModel>, FeedsAdapter.OperateCallback, SpmProvider {

    //动态操作
    protected static final int SHARE = 10;
    /**
     * Numeric ids for the more-actions sheet. showOperateMoreDialog passes them to addItem, and
     * BottomDialog2 hands the chosen one back to moreClickListener.onClick, whose switch
     * dispatches SHARE, DOWNLOAD, EDIT, INFORMATION, REPORT and DELETE. The values only need to
     * differ from each other; their size carries no meaning in the shown code.
     */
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

    /**
     * Compared by text with "SubjectAct" and "ClockInThemeDetailAct" when rows are built, giving
     * each feed a localSourceType of 1, 2 or otherwise 0. toFullFeedAct compares it again to pick
     * the topic or the punch open-from key for subject feeds. Nothing in this class assigns it, so
     * here it stays null, which matches neither value.
     */
    protected String mPageType;
    /**
     * The single more-actions sheet for the whole list. onViewCreated creates it with
     * moreClickListener attached, showOperateMoreDialog empties and refills it for every feed, and
     * the listener dismisses it after a choice made for a recorded feed.
     */
    protected BottomDialog2 dialogBottomUtil;
    private AppGlobalConfig mGlobalConfig;
    /**
     * Screen width in pixels, copied from DensityUtils only when an activity is attached.
     * setAttentionBgHeight needs it to scale the background; a value of 0 makes that method hide
     * the background instead of sizing it.
     */
    private int mScreenWidth;
    //无网络时的提示容器
    ViewGroup mNoNetworkViewContainer;
    //空视图容器
    ViewGroup mEmptyViewFeedContainer;


    /**
     * Root of the attention header. Its measured height is the target the background image is
     * fitted to. On tabs other than attention it stays null, and setAttentionBgHeight then does
     * nothing.
     */
    protected LinearLayout mFlHeaderRoot;

    //第二页签
    protected FeedSecondTabView mViewSecondTab;
    /**
     * Recommended-topic strip in the attention header. getRecommendData fills, shows or hides it.
     * onRegister restarts its auto-scroll half a second after the fragment becomes active,
     * onUnregister stops it, and an idle scroll asks it to check its own exposure.
     */
    protected FeedTopicListView mViewTopicList;
    /**
     * Separator that is shown and hidden together with the topic strip, so both appear or vanish
     * as one unit.
     */
    private View mViewTopicTop;

    /**
     * Header placeholder whose visibility follows the publish bar. onRegister shows it when
     * FeedBarData.showBar is 1, and a FeedBarEvent shows it while upload progress is below 100.
     * Every change in its visibility is followed by changePublishSubstituteView, which re-measures
     * the host's placeholder row.
     */
    protected View mPublishSubstituteView;
    //背景
    private ImageView mAttentionIvTopImage;
    /**
     * Background image behind the attention header. getAttentionBg sets its data source, and
     * setAttentionBgHeight sizes it or hides it.
     */
    protected MultipleTypeDisplayView mMvAttentionBg;
    /**
     * Record-time filter copied into the FeedQueryInfo that toFullFeedAct builds in every branch
     * except the parent-child one, so it travels with the request that opens the full-screen feed
     * route.
     */
    public String recordTimeFilter;
    /**
     * Create-time filter, handled the same way as recordTimeFilter when a feed is opened full
     * screen.
     */
    public String createTimeFilter;
    /**
     * Important-task list in the attention header. initImportantTaskList shows it only when the
     * request succeeds with at least one task, hides it on any other delivered response, and
     * leaves it as it was when the request fails.
     */
    private HomeWorkListView mViewWorkList;
    /**
     * Live entry list in the attention header, filled by getToLiveList whenever that request
     * returns a non-null list.
     */
    protected FeedToLiveListView mLiveListLayout;
    private boolean mIsShowAttentionBg;
    /**
     * Comment input sheet from the most recent onCommentFeedInit call. onUpdateComment dismisses
     * whatever sheet this field holds once the server accepts a comment, so a sheet opened later
     * replaces the one that would be closed.
     */
    BottomDialog mBottomDialog;
    /**
     * Banner in the attention header. refreshBannerData fills it, and onRegister and onUnregister
     * start and stop its auto-play only while it is visible.
     */
    protected Banner mTopBanner;
    /**
     * Input and send views of the comment sheet. They are looked up again each time a sheet binds,
     * so they always point at the latest sheet's views.
     */
    private EditText mEditText;
    private TextView mButton;
    /**
     * When true, onUnregister keeps the EventBus subscription, so events keep arriving while the
     * fragment is hidden; onDestroy unregisters regardless.
     */
    protected boolean unCancelRegisterEvent;

    /**
     * Baby id for feed queries. It starts from the "babyId" argument and is replaced by any sticky
     * BabyHolder event that carries a baby. Queries include it only when it is greater than 0, so
     * 0 means no baby filter. A change takes effect on the next request, not on rows already
     * shown.
     */
    private long mBabyId;
    /**
     * Scroll distance in pixels accumulated by onScrolled since the last visibility check. Once it
     * leaves the band of plus or minus 8dp, the feed and box visible-time checks run and it resets
     * to 0. For example, with 8dp at 24px, scrolls of 10, 10 and 10 give 10, 20 and 30. The next
     * callback sees 30, runs the checks and resets without adding its own dy.
     */
    private int distance;
    /**
     * Set once the first feed whose baby differs from the target baby has been marked with
     * localOwnerFirstType 2. Only onReplaceFeedData resets it, so the marking continues across
     * appended pages.
     */
    private boolean isFirstOtherType;
    /**
     * Partner of isFirstOtherType for the first feed whose baby is the target baby; that feed is
     * marked with localOwnerFirstType 1.
     */
    private boolean isFirstOwnerType;
    /**
     * Index, within the box's organization list, of the organization last followed through
     * onAttention. It is read back when request 2005 returns.
     */
    private int mCurrentAttentionPosition;
    /**
     * Box view model that onAttention last handled. It is kept so onActivityResult can redraw the
     * box's follow state after request 2005 returns RESULT_OK.
     */
    private FeedInfoViewModel mCurrentAttentionVm;
    /**
     * Feed whose more-actions sheet was opened last. moreClickListener reads it when an item is
     * chosen; it is not cleared afterwards.
     */
    protected FeedInfoViewModel mCurrentOperateModel;
    /**
     * Interaction counts used by updateRedDot. A FeedBarEvent of type 2 calls that method only
     * when this is non-null.
     */
    private InteractionStatisticsResp mInteractionStatisticsResp;
    /**
     * Paging cursor, sent as feedId in every feed query. superReLoadData resets it to an empty
     * string before the first page, and onUpdateListFeedId moves it to the last real feed of each
     * successful page.
     */
    protected String mLastFeedId;
    /**
     * Linear layout manager from LayoutManagerFactory. Its visible-range queries return adapter
     * positions, which include the header row on the attention tab.
     */
    protected LinearLayoutManager mLayoutManager;
    /**
     * Optional listener told when a reload or a load-more ends. Wherever this class notifies it,
     * onLoadComplete is called first and onLoadFinished right after.
     */
    protected LoadDataCompleteCallback mLoadDataCompleteCallBack;

    // 底部更多操作弹窗的点击处理
    private final BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {
        @Override
        public void onClick(int which) {
            // With no recorded feed nothing happens and the sheet stays open, because the dismiss
            // call is inside this check.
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
                        // Editors are tried in the order feed, punch, article, recipes and link,
                        // and the first matching kind wins. Recipes are editable only when
                        // AppSdk.isMalt4C() is false. An article edit opens the EDIT action URL
                        // instead of a local screen. A feed that matches none of these kinds gets
                        // no editor.
                        if (feedInfo.isFeedBiz()) {
                            feedEdit(mCurrentOperateModel);
                        } else if (feedInfo.isPunchBiz()) {
                            punchEdit(mCurrentOperateModel);
                        } else if (feedInfo.isArticleBiz()) {
                            RouteUtils.openUrl(getContext(),
                                    ApiUrls.getArticleActionUrl(mCurrentOperateModel.feedInfo.feedId, "EDIT"));
                        } else if (!AppSdk.isMalt4C() && feedInfo.isRecipesBiz()) {
                            recipesEdit(mCurrentOperateModel);
                        } else if (feedInfo.isLinkShareBiz()) {
                            linkEdit(mCurrentOperateModel);
                        }
                        break;
                    case INFORMATION:
                        // The statistics screen receives the media URL for video, audio and image
                        // feeds, and the link cover for link-share feeds; a feed of any other kind
                        // opens nothing. Video and audio are checked before link share, so a
                        // link-share feed that is also a video passes its media URL.
                        if (feedInfo.isVideoType() || feedInfo.isAudioOrAudioImage()) {
                            FeedStatisticsActivity.Companion.start(getActivity(), feedInfo.feedId, feedInfo.getMediaUrlForDisplay());
                        } else if (feedInfo.isLinkShareBiz()) {
                            FeedStatisticsActivity.Companion.start(getActivity(), feedInfo.feedId,
                                    feedInfo.getLinkCoverUrl());
                        } else if (feedInfo.isImageType()) {
                            FeedStatisticsActivity.Companion.start(getActivity(), feedInfo.feedId, feedInfo.getMediaUrlForDisplay());
                        }
                        break;
                    case REPORT:
                        // A report is sent only for a feed the user does not own, and only when
                        // the feed is not a dooluu feed that lists the current user as an
                        // employee. A dooluu feed with a null dooluu object is reportable. Every
                        // refused case shows a toast instead.
                        if (!feedInfo.owner && (!feedInfo.isDooluuAny() || feedInfo.dooluu == null
                                || !feedInfo.dooluu.containsEmployee(AndroidApp.getUserInfo().getUserId()))) {
                            FeedReportActivity.Companion.start(getActivity(), "FEED", feedInfo.feedId);
                        } else {
                            ToastUtils.showDeduped(getActivity(), "\u4e0d\u80fd\u4e3e\u62a5\u81ea\u5df1\u7684\u52a8\u6001");
                        }
                        break;
                    case DELETE:
                        feedDelete(mCurrentOperateModel);
                        break;
                    default:
                        break;
                }
                // The sheet is dismissed after any choice, recognised or not, as long as a feed
                // was recorded.
                dialogBottomUtil.dismiss();
            }
        }
    };

    /**
     * Marks the home tab as ready in AppSdk. onReplaceFeedData calls it after every rebuild,
     * whether the page was empty or not.
     */
    public void onHomeTabOk() {
        AppSdk.setHomeTabOk(true);
    }

    /**
     * Shows the empty container if onInitEmptyView has found it. onReplaceFeedData calls this when
     * a first page has no rows.
     */
    public void onUpdateEmptyView() {
        if (mEmptyView != null)
            mEmptyView.setVisibility(View.VISIBLE);
    }


    /**
     * Called from onRegister. With an attention red dot it triggers the refresh layout's auto
     * refresh, which runs the onRefresh listener set in onViewCreated. Otherwise it runs
     * tryPlayMedia, which starts a load-more only when the list is near its end.
     */
    public void onRefreshFeedData() {
        if (AppSdk.hasAttentionRedDot()) {
            mRefreshLayout.autoRefresh();
        } else {
            tryPlayMedia(mRecyclerView, false);
        }
    }

    /**
     * The page size of 20 matches the limit sent in every feed query. The babyId argument is
     * unboxed into a long field, so if getArgumentByKey yields null here the unboxing throws a
     * NullPointerException.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPageSize = 20;
        mBabyId = (Long) getArgumentByKey("babyId");
        return inflater.inflate(R.layout.frg_feeds_v2, container, false);
    }

    /**
     * mRefreshLayout must be assigned before initList, because initList casts it to
     * SmartRefreshLayout to register it for exposure tracking. The attention tab gets a refresh
     * header whose spinner sits 280dp lower; other tabs get a plain MaterialHeader. Both use the
     * brand link color.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mActivity != null) {
            mScreenWidth = DensityUtils.screenWidth;
        }
        mGlobalConfig = ApiApplication.getAppGlobalConfig();
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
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
        // The sheet is built once here and reused; showOperateMoreDialog only swaps its items.
        dialogBottomUtil = new BottomDialog2(getActivity());
        dialogBottomUtil.setOnItemClickListener(moreClickListener);
        // The loading container id comes from the record module's R class, as does the recycler id
        // used in initList.
        initLoadingView((LinearLayout) view.findViewById(com.lornelio.record.R.id.ll_loading));
        initList(view);
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        mRefreshLayout.setEnableNestedScroll(true);
        // A refresh reloads the first page and, on the attention tab, asks HomeTabLoader for the
        // tab list when no tabs are shown yet. A load-more asks for page mCurPageNum + 1 with 20
        // rows; superLoadMoreData later checks that number against mCurPageNum.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                FeedsFragmentV2.this.onRefresh();
                if (TextUtils.equals(getFeedTabStr(), "attention") && !AppSdk.hasShowTab()) {
                    HomeTabLoader.loadHomeTabs();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                FeedsFragmentV2.this.onLoadMore(mCurPageNum + 1, 20);
            }
        });
        // onLoadLocal is an empty hook here. A subclass can use it to fill the list from local
        // data before the empty view is set up.
        onLoadLocal();
        onInitEmptyView(view);

        // Restores the top image offset saved in onSaveInstanceState. Only positive offsets are
        // applied, and only on a tab that created mTopImageUtils, which is the attention tab.
        if (savedInstanceState != null) {
            int offset = savedInstanceState.getInt("top_image_scroll_y", 0);
            if (offset > 0 && mTopImageUtils != null) {
                mTopImageUtils.setScrollOffset(offset);
            }
        }
        Logger2.info(TAG, "onViewCreated");
        // SPM value for statistics; getSpm returns the same string.
        mSpmValue = "b1attention";
    }

    /**
     * Each time the fragment becomes visible, the recycler id is registered again with
     * TrackDataManager, in addition to the registration made in initList.
     */
    @Override
    public void onUserVisible(boolean visible) {
        super.onUserVisible(visible);
        Logger2.debug("duanwujie", "feeds---->onUserVisible=" + visible);
        if (visible) {
            int[] ids = {com.lornelio.record.R.id.recycler_view};
            Log.e("addLayoutIds", "feeds=" + ids[0]);
            TrackDataManager.getInstance().addLayoutIds(ids);
        }
    }

    /**
     * Saves the top image scroll offset before the superclass state, under the key that
     * onViewCreated reads back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (mTopImageUtils != null)
            outState.putInt("top_image_scroll_y", mTopImageUtils.scrollOffset);
        super.onSaveInstanceState(outState);
    }

    /**
     * The loading view shown here is hidden again by disLoading in both the success and the
     * failure callback of the first-page request that reLoadData starts.
     */
    @Override
    public void onVisibleFragment() {
        showLoading();
        Logger2.info(TAG, "onVisibleFragment");
        reLoadData();
        if (Logger2.isDebug()) Logger2.debug(TAG, "onVisibleFragment()");
    }

    /**
     * Listener for the end of a load. This class always calls the two methods together,
     * onLoadComplete first.
     */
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
        // removeAllStickyEvents clears every sticky event held by the default EventBus, not only
        // the event types this fragment subscribes to.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        // Drops pending runnables on mHandler so nothing queued on it runs after destruction. The
        // handler may still be null, since it is only created when first needed.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Fills the top banner only while the fragment is registered on EventBus and
     * FeedBarData.showBar is 4. setAttentionBgHeight is posted first, so the background is
     * re-measured on the next frame. The 16 is the padding argument passed to
     * MyBindingAdapter.initBannerPadded.
     */
    protected void refreshBannerData() {
        if (EventBus.getDefault().isRegistered(this) && FeedBarData.INSTANCE.showBar.get() == 4) {
            setAttentionBgHeight();
            MyBindingAdapter.initBannerPadded(mTopBanner, FeedBarData.INSTANCE.getAttentionBanners(), 16);
        }
    }

    /**
     * Only hides the loading view; media is paused in onUnregister, through onPauseVideo, not
     * here.
     */
    @Override
    public void onInvisibleFragment() {
        disLoading();
        Logger2.info(TAG, "onInvisibleFragment");
        if (Logger2.isDebug()) Logger2.debug(TAG, "onPauseMedia()");
    }

    /**
     * Hides the empty view's action button, keeps the empty container in mEmptyView and sets the
     * home tip text. onViewCreated calls it after initList.
     */
    @Override
    public void onInitEmptyView(View view) {
        view.findViewById(R.id.tv_empty_action_btn).setVisibility(View.GONE);
        mEmptyView = view.findViewById(R.id.feed_empty_container);
        TextView emptyView = view.findViewById(R.id.tv_empty_tips);
        emptyView.setText(R.string.empty_tip_for_home);
    }

    /**
     * Last background returned by getAttentionBg with a non-empty image URL; its imageWidth and
     * imageHeight set the background's scaled height. Until one arrives it is null, which keeps
     * the background hidden.
     */
    private AttentionTabBgMO attentionTabBg;
    /**
     * Boxes currently counted as fully on screen, each with its own per-organization timers.
     * onBoxExposureTime adds and removes boxes, onRegister restarts their timers and onUnregister
     * flushes them.
     */
    private List<FeedBoxMO> mLastVisibleBox = new ArrayList<>();
    /**
     * Maps feed id to exposure record for feeds counted as visible. onFeedExposure adds entries
     * with currentTime set to the moment of exposure. onFeedExposureTime reports and removes the
     * entries that have left the screen, and onUnregister reports all of them without removing
     * them.
     */
    private HashMap<String, AdStatInfo> mLastVisibleIds = new HashMap<>();
    // 该ID下的曝光数据已经上报
    private Set<String> mFeedExposureIds = new HashSet<>();

    /**
     * Exposure records from the previous onFeedExposure pass, used to find rows that a fast scroll
     * skipped between two passes.
     */
    private List<AdStatInfo> mLastFeedIds = new ArrayList<>();
    private BaseFeedViewHolder mLastFeedViewHolder = null;
    /**
     * Views that currently own playback. A WeakReference does not keep a recycled row alive, so
     * each get() may return null once the view has been collected.
     */
    WeakReference<FeedVideoControllerView> mVideoView = new WeakReference<>(null);
    WeakReference<com.ms.banner.Banner> mImageListView = new WeakReference<>(null);
    WeakReference<FeedVoiceControllerView> mFeedVoiceControllerView = new WeakReference<>(null);
    WeakReference<FeedSmallVoiceControllerView> mFeedSmallVoiceControllerView = new WeakReference<>(null);
    /**
     * Sort order handed to setFeedSort when a feed is opened full screen.
     */
    public String mOrder;

    /**
     * Grade-circle flag, forwarded to the adapter and copied into the query info built in initList
     * and toFullFeedAct.
     */
    private boolean mIsGradeCircle;

    /**
     * True until the first non-empty live list arrives. That first arrival resets the page's
     * exposure records once; later arrivals do not.
     */
    private boolean isQueryToDoListInit = true;

    /**
     * Root of the attention header inflated in initList; null on other tabs.
     */
    private View mMInteractionAreaHeder;


    protected String mEmptyTxt;
    private boolean mIsInit = true;

    /**
     * Set by the private onCommentFeed when the comment answers another user, and passed on to
     * onUpdateComment with the result.
     */
    private boolean mIsReply = false;

    /**
     * Stores the flag and pushes it into the adapter if one exists. When this is called before
     * initList, only the field is set, and initList then copies it into the adapter's
     * FeedQueryInfo.
     */
    public void setIsGradeCircle(boolean isGradeCircle) {
        mIsGradeCircle = isGradeCircle;
        if (mAdapter instanceof FeedsAdapter)
            ((FeedsAdapter) mAdapter).setIsGradeCircle(isGradeCircle);
    }

    /**
     * Divider added in initList: official_account uses the 24 margin divider drawable and every
     * other tab uses the feed divider.
     */
    protected DividerItemDecoration2 mItemDecoration;

    /**
     * Builds the list in a fixed order: the top image helper for attention, the layout manager and
     * divider, the tracking registration, a FeedsAdapter with this fragment as click presenter and
     * operate callback, the scroll listener, and last the attention header. On other tabs the
     * header views stay null, which several methods check before use.
     */
    public void initList(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(com.lornelio.record.R.id.recycler_view);
        // Only the attention tab creates the top image helper, attached to the top image view and
        // the recycler; on other tabs mTopImageUtils stays null.
        if (getFeedTabStr().equals("attention")) {
            mAttentionIvTopImage = view.findViewById(R.id.iv_top_image);

            mTopImageUtils = new ScrollTopImageHelper();
            mTopImageUtils.attach(mActivity, mAttentionIvTopImage, mRecyclerView);
            mAttentionIvTopImage.setBackgroundResource(R.color.white);
        }
        // The factory result is cast to LinearLayoutManager, so the factory must produce one;
        // every visible-range query in this class depends on it.
        mLayoutManager = (LinearLayoutManager) LayoutManagerFactory.getInstance().create(getActivity());
        if (TextUtils.equals(getFeedTabStr(), "official_account")) {//服务号分割线
            mItemDecoration = new DividerItemDecoration2(getActivity(), R.drawable.rv_item_divider_margin_24, false, false);
        } else {
            mItemDecoration = new DividerItemDecoration2(getActivity(), R.drawable.rv_item_feed_divider, false, false);
        }
        // The refresh layout is cast to SmartRefreshLayout for the exposure registration, which is
        // why onViewCreated assigns mRefreshLayout first.
        TrackDataManager.getInstance().addLayoutId(com.lornelio.record.R.id.recycler_view);

        TrackDataManager.registerExposureView(ActivityAndFragmentStatistics.getFragmentPageKey(this),
                (SmartRefreshLayout) mRefreshLayout);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setLayoutManager(mLayoutManager);
        /**初始化adapter*/
        FeedQueryInfo info = new FeedQueryInfo();
        info.mOpenFeedFrom = "open_feed_from_home";
        info.mFeedTab = getFeedTabStr();
        info.mFeedOwnerId = "" + getFeedOwnerId();
        info.mFeedOwnerType = getFeedOwnerType();
        info.isGradeCircle = mIsGradeCircle;

        // The fragment is both click presenter and operate callback. Item clicks arrive at
        // onClick(View, BaseViewModel), and box actions arrive at onAttention, onBoxClose and the
        // other callback methods.
        mAdapter = new FeedsAdapter(info, this);
        // Load-more footer in the variant that also shows when there is nothing more to load.
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        ((FeedsAdapter) mAdapter).setOperateCallBack(this);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnClickPresenter(this);
        addRecyclerViewScrollListener();

        // The header binding uses the shared FeedBarData singleton and this fragment as click
        // listener. onClick(View) is empty here, so header clicks bound to that listener do
        // nothing at this level.
        if (getFeedTabStr().equals("attention")) {
            ItemHeadFeedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_head_feed, null, false);
            binding.setFeedBar(FeedBarData.INSTANCE);
            binding.setClickListener(this);
            mMInteractionAreaHeder = binding.getRoot();
            mViewSecondTab = mMInteractionAreaHeder.findViewById(R.id.view_second_tab);
            mViewSecondTab.setTag(TrackDataManager.TAG_STAT_KEY, "exp");
            mViewTopicList = mMInteractionAreaHeder.findViewById(R.id.view_topic_list);
            mViewTopicTop = mMInteractionAreaHeder.findViewById(R.id.view_topic_top);
            mMvAttentionBg = mMInteractionAreaHeder.findViewById(R.id.mv_attention_bg);
            mFlHeaderRoot = mMInteractionAreaHeder.findViewById(R.id.fl_header_root);
            mViewWorkList = mMInteractionAreaHeder.findViewById(R.id.view_work_list);
            mLiveListLayout = mMInteractionAreaHeder.findViewById(R.id.live_list_layout);
            mPublishSubstituteView = mMInteractionAreaHeder.findViewById(R.id.view_publish_substitute);

            View headerTopView = mMInteractionAreaHeder.findViewById(R.id.header_view_top);
            if (getFeedTabStr().equals("attention")) {
                // The top spacer's height is the status bar height plus 88dp. For example, a 72px
                // status bar at 3x density gives 72 + 264 = 336px.
                int statusBarHeight = ScreenUtils2.getStatusBarHeight(mActivity);
                headerTopView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = headerTopView.getLayoutParams();
                //设置顶部占位的View的高度：状态栏的高度+88dp
                lp.height = statusBarHeight + DensityUtils.dp2px(mActivity, 88.0F);
                headerTopView.setLayoutParams(lp);
            }

            // The banner margins are set on its existing params object before the header is
            // attached, so the first layout uses them without a setLayoutParams call.
            mTopBanner = binding.feedTopBanner;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTopBanner.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(mActivity, 8.0F);
            layoutParams.bottomMargin = DensityUtils.dp2px(mActivity, 12.0F);

            // The child-list tag points TrackDataManager at ll_head_root inside the header.
            // addHeaderView then makes the header the first adapter row.
            mMInteractionAreaHeder.setTag(TrackDataManager.TAG_CHILD_LIST_ID, R.id.ll_head_root);
            mAdapter.addHeaderView(mMInteractionAreaHeder);

            //头部区域进行曝光
            TrackDataManager.registerExposureView(ActivityAndFragmentStatistics.getFragmentPageKey(this), mMInteractionAreaHeder);
        }
    }


    /**
     * Refreshes one row from the database. The first row whose feed matches by localId, or by a
     * non-empty feedId, gets the stored FeedInfo, and the whole list is redrawn. With no stored
     * feed or no matching row nothing changes. The banner is refreshed in every case.
     */
    public void onRefresh(long localId, String feedId) {
        FeedInfo feedInfo = FeedInfoDao.findFeed(localId, feedId);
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
                mAdapter.notifyDataSetChanged();
            }
        }
        refreshBannerData();
    }

    /**
     * Index in the adapter's list, not counting the header, of the row being edited, deleted or
     * gifted. -1 means none, and onNotifyRemove then reloads the whole list. onActivityResult
     * resets it after request 706.
     */
    protected int mCurPosition = -1;

    /**
     * Delegates to superReLoadData, a separate public method that subclasses can call directly.
     */
    @Override
    public void reLoadData() {
        superReLoadData();
    }

    /**
     * Created on first use; onDestroy clears its queue when it exists.
     */
    private Handler mHandler;


    /**
     * Top image scroll helper, created in initList for the attention tab only. Its offset survives
     * recreation through onSaveInstanceState.
     */
    private ScrollTopImageHelper mTopImageUtils;

    /**
     * Loads the attention background only when AppSdk.isMalt4C() is true and the header exists.
     * The request asks for location C_APP_ATTENTION_BACKDROP with the red packet popup turned off.
     * A result is applied only when it succeeded and carries an image URL; a failure leaves the
     * previous background in place.
     */
    private void getAttentionBg() {
        if (!AppSdk.isMalt4C() || mMvAttentionBg ==null){
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("needFarmEnergyRedPacketPop", false);
        params.put("locationNo", "C_APP_ATTENTION_BACKDROP");
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService.class)
                .getAttentionTabBackdrop(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AttentionTabBgMO>>() {
                    @Override
                    public void onSuccess(CommonResult<AttentionTabBgMO> result) {
                        // attentionTabBg is stored before setAttentionBgHeight runs, because that
                        // method reads its width and height.
                        if (result != null && result.success && result.model != null && !TextUtils.isEmpty(result.model.imageUrl)){
                            attentionTabBg = result.model;
                            mMvAttentionBg.setDataSource(result.model.toSupportImageMo());
                            mIsShowAttentionBg = true;
                            setAttentionBgHeight();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                }));

    }


    /**
     * Reloads page one. It clears the tab's red dot on a FeedTabAct host, resets mCurPageNum to 0
     * and the cursor to an empty string, and sends a 20-row query with the baby id and location
     * when available. The result is merged with locally stored feeds inside map and then replaces
     * the adapter contents. On the attention tab, four header requests start alongside and finish
     * independently.
     */
    public void superReLoadData() {
        if (getActivity()  instanceof FeedTabAct){
            ((FeedTabAct)getActivity()).onCancelTabRedDot(getFeedTabStr());
        }
        mCurPageNum = 0;
        mLastFeedId = "";
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", mLastFeedId);
        params.put("limit", 20);
        // babyId is sent only when it is positive.
        if (mBabyId > 0) params.put("babyId", mBabyId);

        // The location is sent when either coordinate is nonzero. getToLiveList and
        // superLoadMoreData instead require both coordinates to be above zero.
        MaltLocationMo l = H5CacheUtil.getLocation();
        if (l.latitude != 0 || l.longitude != 0) {
            QueryFeedsLocationMo loc = new QueryFeedsLocationMo(l.latitude + "", l.longitude + "",
                    l.province, l.city, l.area, AppSdk.INSTANCE.getLocalChannelCityCode());
            params.put("location", loc);
        }
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeeds(RequestBodies.mapBody(params))
                .map((Function<CommonResult<FeedListInfo>, CommonResult<FeedListInfo>>) result -> {
                    // A null response becomes an empty CommonResult, so the callbacks never
                    // receive null from this path.
                    if (result == null) return new CommonResult<>("");
                    if (result.isSuccessCode() && result.model != null) {
                        List<FeedInfo> feeds = result.model.getFeedList();
                        if (feeds == null) feeds = new ArrayList<>();
                        // A successful non-empty page gets its local boxes spliced in, replaces
                        // the tab's in-memory cache, moves the cursor and is saved. An empty page
                        // saves an empty list for the tab.
                        if (feeds.size() > 0) {
                            addLocalBoxFeed(result.model, feeds);
                            FeedInfoCache.replaceFeeds(getFeedTabStr(), feeds);
                            onUpdateListFeedId(feeds);
                            long t = System.currentTimeMillis();
                            FeedCache.saveFeeds(getFeedTabStr(), getFeedOwnerId() + "", feeds);
                            Logger2.log("FeedsFragmentV2", "savefeeds.cost=" + (System.currentTimeMillis() - t) + "," + Thread.currentThread());
                        } else {
                            FeedCache.saveFeeds(getFeedTabStr(), getFeedOwnerId() + "", new ArrayList<>());
                        }
                        // Locally stored rows for this tab and owner are placed before the remote
                        // rows. For example, two stored rows and a 20-row page give 22 rows, with
                        // the two stored ones on top.
                        List<FeedInfo> localFeeds = FeedInfoDao.listByTarget(getFeedTabStr(), getFeedOwnerId() + "");
                        result.model.setFeedList(localFeeds);
                        result.model.getFeedList().addAll(feeds);
                    } else {
                        // On an error code only the locally stored rows are kept, placed in a new
                        // FeedListInfo if the response had no model.
                        if (result.model == null) result.model = new FeedListInfo();
                        List<FeedInfo> localFeeds = FeedInfoDao.listByTarget(getFeedTabStr(), getFeedOwnerId() + "");
                        result.model.setFeedList(localFeeds);
                    }
                    return result;
                }).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> result) {
                        // Loading, the refresh state and the completion callbacks are finished
                        // before any rows are built.
                        disLoading();
                        onRefreshComplete();
                        if (mLoadDataCompleteCallBack != null){
                            mLoadDataCompleteCallBack.onLoadComplete();
                            mLoadDataCompleteCallBack.onLoadFinished();
                        }

                        // Normalises the result so every later step can read
                        // result.model.getFeedList() without null checks.
                        if (result == null) result = new CommonResult<>("");
                        if (result.model == null) result.model = new FeedListInfo();
                        if (result.model.getFeedList() == null)
                            result.model.setFeedList(new ArrayList<>());
                        // Load-more is enabled only when there is at least one row; an empty page
                        // leaves its setting as it was.
                        if (!MediaUtils.isListEmpty(result.model.getFeedList()))
                            mRefreshLayout.setEnableLoadMore(true);
                        // onUpdateHeader is an empty hook here and runs before the rows are
                        // replaced.
                        onUpdateHeader(result.model);
                        onReplaceFeedData(result.model, false);
                        // After an error code, the merged rows just shown are replaced a second
                        // time by up to 20 cached rows from listWithCached. When there are any,
                        // they also set the cursor and the in-memory cache.
                        if (!result.isSuccessCode()) {
                            List<FeedInfo> limited = FeedInfoDao.listWithCached(getFeedTabStr(), getFeedOwnerId() + "", 20);
                            if (limited.size() > 0) {
                                mRefreshLayout.setEnableLoadMore(true);
                                onUpdateListFeedId(limited);
                                FeedInfoCache.replaceFeeds(getFeedTabStr(), limited);
                            }
                            FeedListInfo feedListInfo = new FeedListInfo();
                            feedListInfo.setFeedList(limited);
                            onReplaceFeedData(feedListInfo, false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed request shows up to 20 cached rows instead. With none cached,
                        // the list is emptied and onReplaceFeedData shows the empty view.
                        disLoading();
                        List<FeedInfo> limited = FeedInfoDao.listWithCached(getFeedTabStr(), getFeedOwnerId() + "", 20);
                        if (limited.size() > 0) {
                            mRefreshLayout.setEnableLoadMore(true);
                            onUpdateListFeedId(limited);
                            FeedInfoCache.replaceFeeds(getFeedTabStr(), limited);
                        }
                        FeedListInfo result = new FeedListInfo();
                        result.setFeedList(limited);
                        onReplaceFeedData(result, false);
                        onRefreshComplete();
                        if (mLoadDataCompleteCallBack != null){
                            mLoadDataCompleteCallBack.onLoadComplete();
                            mLoadDataCompleteCallBack.onLoadFinished();
                        }
                    }
                }));

        // Attention-only header requests; each is independent of the feed request and of the
        // others.
        if (getFeedTabStr().equals("attention")) {
            getRecommendData(true);
            initImportantTaskList();
            getToLiveList();
            getAttentionBg();
        }
    }

    /**
     * Splices boxes flagged as local into a page, directly after the feed whose id they carry.
     * Only boxes with a feed object and a non-empty feedId are used. When two boxes carry the same
     * id, the later one in the box list wins.
     */
    private void addLocalBoxFeed(FeedListInfo body, List<FeedInfo> feedList) {
        if (body.getBoxList() != null) {
            HashMap<String, FeedBoxMO> map = new HashMap<>();
            for (FeedBoxMO feedBox : body.getBoxList()) {
                if (feedBox.isLocalFeed() && feedBox.feed != null && !TextUtils.isEmpty(feedBox.feedId)) {
                    map.put(feedBox.feedId, feedBox);
                }
            }
            for (int i = 0; i < feedList.size(); i++) {
                FeedInfo info = feedList.get(i);
                FeedBoxMO feedBox = map.get(info.feedId);
                // The box feed is inserted directly after its match. A match on the last item
                // appends it at the end. For example, with 5 feeds and a match at index 3, the box
                // feed goes to index 4.
                if (feedBox != null && !info.isLocalBoxFeed) {
                    // The inserted feed is marked as a local box feed. When the loop visits it at
                    // i + 1 it inserts nothing for it, and onUpdateListFeedId will not use it as
                    // the cursor.
                    feedBox.feed.isLocalBoxFeed = true;
                    if (i + 1 <= feedList.size()) {
                        if (i + 1 == feedList.size()) {
                            feedList.add(feedBox.feed);
                        } else {
                            feedList.add(i + 1, feedBox.feed);
                        }
                    }
                }
            }
        }

    }

    /**
     * Prepares feedback feeds. One with video media keeps only its first video, in a new media
     * list. Every feed's isEvaluateNotMedia is recomputed, and it is true only for a feedback feed
     * left with no media. For example, media [image, video A, video B] becomes [video A].
     */
    protected void initEvaluateFeed(FeedListInfo result) {
        if (result != null && result.getFeedList() != null) {
            for (FeedInfo feed : result.getFeedList()) {
                if (feed.isFeedbackBiz() && feed.hasVideoMedia() && feed.mediaList != null) {
                    for (MaltMediaMO media : feed.mediaList) {
                        if (media.isVideo()){
                            feed.mediaList = new ArrayList<>();
                            feed.mediaList.add(media);
                            break;
                        }
                    }
                }
                if (feed.isFeedbackBiz() && (feed.mediaList == null || feed.mediaList.size() == 0)) {
                    feed.isEvaluateNotMedia = true;
                } else {
                    feed.isEvaluateNotMedia = false;
                }
            }
        }
    }

    /**
     * Fits the background to the header after the next layout pass. The work is posted because the
     * header's height is only known once it has been measured.
     */
    private void setAttentionBgHeight() {
        if (mFlHeaderRoot != null) {
            mFlHeaderRoot.post(() -> {
                if(mMvAttentionBg == null){
                    return;
                }
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mMvAttentionBg.getLayoutParams();
                // Needs a loaded background with positive dimensions and a known screen width; in
                // any other case the background is hidden.
                if (attentionTabBg!=null && attentionTabBg.imageWidth > 0 && attentionTabBg.imageHeight > 0 && mScreenWidth > 0) {
                    // The scaled height keeps the image's aspect ratio at full screen width. For
                    // example, a 750x600 image on a 1080px screen gives 600 * 1080 / 750 = 864px.
                    // The multiplication comes before the integer division, so no precision is
                    // lost in between.
                    int bgHeight = attentionTabBg.imageHeight * mScreenWidth / attentionTabBg.imageWidth;
                    // A background taller than the header is aligned to the header's bottom with a
                    // negative top margin, so its top is cut off. With the 864px example and a
                    // 700px header, topMargin is 700 - 864 = -164. A background no taller than the
                    // header is stretched to the header's height with no margin.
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
            });
        }
    }

    /**
     * Queries the live to-do list, sending province and city only when both coordinates are above
     * zero. The live bar status in FeedBarData becomes true for a non-empty list and false
     * otherwise. Errors are ignored and leave the previous state.
     */
    private void getToLiveList() {
        Map<String, Object> params = new HashMap<>();
        MaltLocationMo l = H5CacheUtil.getLocation();
        if (l.latitude > 0 && l.longitude > 0) {
            params.put("province", l.province);
            params.put("city", l.city);
        }
        onLifecycle(RetrofitClient.getInstance()
                .create(LiveApi.class).queryToDoList(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new CommonResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleToDoList((List<ToDoCommonRootMO>) data);
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    public void handleToDoList(List<ToDoCommonRootMO> list) {
                        if (list != null && list.size() > 0) {
                            FeedBarData.INSTANCE.liveLiveShowStatus.set(true);
                        } else {
                            FeedBarData.INSTANCE.liveLiveShowStatus.set(false);
                        }
                        // A null list leaves the live layout untouched, even though the bar status
                        // was just set to false.
                        if (list != null) {
                            mLiveListLayout.setData(list);
                            // Only the first non-empty list resets exposure for the page.
                            if (list.size() > 0 && isQueryToDoListInit) {
                                TrackDataManager.resetExposure(ActivityAndFragmentStatistics.getFragmentPageKey(FeedsFragmentV2.this));
                                isQueryToDoListInit = false;
                            }
                        }

                    }


                })
        );
    }

    /**
     * Skipped when AppSdk.isMalt4C() is true. The request sends an empty body. When tasks arrive,
     * the background is re-fitted before the list is shown.
     */
    private void initImportantTaskList() {
        if(AppSdk.isMalt4C()){
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(WorkbenchService.class).getImportantTaskListRecommend(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<TaskImportantMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<TaskImportantMO>> result) {
                        if (result != null && result.model != null && result.isSuccessCode() && result.model.size() > 0) {
                            if (mViewWorkList != null) {
                                setAttentionBgHeight();
                                mViewWorkList.setVisibility(View.VISIBLE);
                                mViewWorkList.setDate(result.model);
                            }
                        }else {
                            if (mViewWorkList != null) {
                                mViewWorkList.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                }));
    }

    // 获取推荐数据
    private void getRecommendData(final boolean autoScroll) {
        // Returns early when neither header view exists, which is the case on every tab except
        // attention. Past that check the host is cast to FeedTabAct without a type test to show
        // its message popup, so any other host type throws a ClassCastException there. The entries
        // decide the second tab and its guide; the topics decide the topic strip.
        if(mViewSecondTab == null && mViewTopicList == null){
            return;
        }
        ((FeedTabAct) getActivity()).messagePopup();
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryHomeRecommendContent()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<HomeRecommendMo>>() {
                    @Override
                    public void onSuccess(CommonResult<HomeRecommendMo> result) {
                        // Only a successful response with a model changes the header; anything
                        // else leaves it as it was.
                        if (result != null && result.success && result.model != null) {
                            setAttentionBgHeight();
                            // With entries, exposure records are reset, the second tab is shown
                            // and filled, and the guide follows 300ms later. Without entries the
                            // tab is hidden and a FeedTabAct host is told there is no guide.
                            if (result.model.enters != null && result.model.enters.size() > 0) {
                                TrackDataManager.resetExposure(ActivityAndFragmentStatistics.getFragmentPageKey(FeedsFragmentV2.this));
                                mViewSecondTab.setVisibility(View.VISIBLE);
                                mViewSecondTab.setRootData(result.model);
                                mViewSecondTab.postDelayed(() -> showGuide(), 300);
                            } else {
                                mViewSecondTab.setVisibility(View.GONE);
                                if (getActivity() instanceof FeedTabAct) {
                                    ((FeedTabAct) getActivity()).onShowGuide(null, null);
                                }

                            }
                            //推荐话题
                            if (result.model.topics != null && result.model.topics.content != null && result.model.topics.content.size() > 0) {
                                mViewTopicList.setVisibility(View.VISIBLE);
                                if (mViewTopicTop!=null){
                                    mViewTopicTop.setVisibility(View.VISIBLE);
                                }

                                // Topic auto-scroll starts 500ms later, and only when the caller
                                // asked for it; the Placeholder event path passes false.
                                mViewTopicList.setTopics(result.model.topics, OrganizationTypeTypeEnum.ATTENTION.code);
                                if (mViewTopicList != null && autoScroll) {
                                    mViewTopicList.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mViewTopicList.startAutoScroll();
                                        }
                                    }, 500);
                                }
                            } else {
                                mViewTopicList.setVisibility(View.GONE);
                                if (mViewTopicTop!=null){
                                    mViewTopicTop.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // Picks the guide by build type. When AppSdk.isMalt4C() is true, a FeedTabAct
                    // host gets the current tab and popup entry, or nulls when either is missing.
                    // Otherwise a FeedTabAct2 host gets the activity tab, or null. A host of the
                    // other type gets no call.
                    private void showGuide() {
                        if(AppSdk.isMalt4C()){
                            if (mViewSecondTab.currentTab != null && mViewSecondTab.popupEnter != null) {
                                if (getActivity() instanceof FeedTabAct) {
                                    ((FeedTabAct) getActivity()).onShowGuide(mViewSecondTab.currentTab, mViewSecondTab.popupEnter);
                                }
                            }else {
                                if (getActivity() instanceof FeedTabAct) {
                                    ((FeedTabAct) getActivity()).onShowGuide(null, null);
                                }
                            }
                        }else {
                            if (mViewSecondTab.activityTab != null ) {
                                if (getActivity() instanceof FeedTabAct2) {
                                    ((FeedTabAct2) getActivity()).onShowGuide(mViewSecondTab.activityTab);
                                }
                            }else {
                                if (getActivity() instanceof FeedTabAct2) {
                                    ((FeedTabAct2) getActivity()).onShowGuide(null);
                                }
                            }
                        }
                    }

                    // On failure the host is told there is no guide, and the error's localized
                    // message is shown as a toast.
                    @Override
                    public void onFailure(Throwable error) {
                        if (getActivity() instanceof FeedTabAct) {
                            ((FeedTabAct) getActivity()).onShowGuide(null, null);
                        }
                        ToastUtils.showDeduped(getContext(), error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Moves the paging cursor to the last feed, scanning from the end, that is not an ad, has an
     * id and is not a spliced local box feed. For example, [A, B, ad, box feed] sets the cursor to
     * B. A list with no such feed leaves the cursor unchanged.
     */
    protected void onUpdateListFeedId(List<FeedInfo> feeds) {
        if (feeds == null || feeds.size() <= 0) {
            return;
        }
        for (int i = feeds.size() - 1; i >= 0; i--) {
            FeedInfo feed = feeds.get(i);
            if (!feed.isAdBiz() && !TextUtils.isEmpty(feed.feedId) && !feed.isLocalBoxFeed) {
                mLastFeedId = feed.feedId;
                return;
            }
        }

    }

    /**
     * feed列表解析后刷新
     */
    protected void onReplaceFeedData(FeedListInfo feedListInfo, boolean refresh, int feedOwnerType) {
        // Rebuilds the adapter from a page. The adapter is cleared without notification, one view
        // model is added per feed with any box for that feed right after it, and a single
        // notifyDataSetChanged follows. An empty page shows the empty view instead. Every call
        // with a non-null page ends by marking the home tab ready and running the exposure pass.
        if (feedListInfo == null) {
            return;
        }

        // Boxes are indexed by the feedId they follow; a later box with the same id replaces an
        // earlier one.
        HashMap<String, FeedBoxMO> boxMOMap = new HashMap<>();
        if (feedListInfo.getBoxList() != null) {
            List<FeedBoxMO> boxMOList = feedListInfo.getBoxList();
            for (int i=0; i < boxMOList.size(); i++) {
                FeedBoxMO boxMO = boxMOList.get(i);
                if (boxMO != null && !TextUtils.isEmpty(boxMO.feedId)) {
                    boxMOMap.put(boxMOList.get(i).feedId, boxMO);
                }
            }
        }

        List<FeedInfo> dataList = feedListInfo.getFeedList();
        mAdapter.clear(false);
        // The first-owner markers start over for a full rebuild.
        isFirstOwnerType = false;
        isFirstOtherType = false;
        if (dataList != null && dataList.size() > 0) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }

            for (FeedInfo viewModel : dataList) {
                // localSourceType, chosen by mPageType, is written on the object that
                // FeedInfoCache.resolveFeed returns for this feed.
                FeedInfo newViewModel = FeedInfoCache.resolveFeed(viewModel);
                if (TextUtils.equals(mPageType, "SubjectAct")) {
                    newViewModel.localSourceType = 1;
                } else if (TextUtils.equals(mPageType, "ClockInThemeDetailAct")) {
                    newViewModel.localSourceType = 2;
                } else {
                    newViewModel.localSourceType = 0;
                }

                // Only the parent-child owner type marks first feeds. isOwner is 0 when the feed's
                // baby is the adapter's target baby, 1 for another baby, and -1 when either side
                // is missing; -1 is never marked.
                if (getFeedOwnerType() == FeedQueryInfo.FEED_PARENT_CHILD_INTERACTION) {
                    int isOwner = -1;
                    if ((((FeedsAdapter)mAdapter).getFeedQueryInfo() != null) && (viewModel.baby != null)) {
                        if (((FeedsAdapter) mAdapter).getFeedQueryInfo().targetBabyId == viewModel.baby.id ) {
                            isOwner = 0;
                        } else {
                            isOwner = 1;
                        }
                    }

                    if (!isFirstOwnerType && (isOwner == 0)) {
                        isFirstOwnerType = true;
                        viewModel.localOwnerFirstType = 1;
                    } else if (!isFirstOtherType && (isOwner == 1)) {
                        isFirstOtherType = true;
                        viewModel.localOwnerFirstType = 2;
                    } else {
                        viewModel.localOwnerFirstType = 0;
                    }

                } else {
                    viewModel.localOwnerFirstType = 0;
                }

                // position is mAdapter.getBasicItemCount() taken before this feed's view model is
                // added.
                viewModel.position = mAdapter.getBasicItemCount();
                // The view model is chosen by business type first and media type second, with
                // FeedUpgradeViewModel as the fallback for any combination not recognised. Ads
                // wrap the feed object itself; every other kind uses the cached copy from
                // FeedInfoCache.resolveFeed.
                if (viewModel.isAdBiz()) {
                    // RHAD and ALIYUN slots have their feedId overwritten with that provider value
                    // and get a container view model. The matching loader starts only when it is
                    // not already loading and its ad pool is empty.
                    if ("RHAD".equals(viewModel.thirdParty)) { // 第三方广告
                        viewModel.feedId = "RHAD";
                        mAdapter.add(new ThirdPartyAdContainerViewModel(viewModel, feedOwnerType), false);
                        Logger2.log("SyncSTAdDataTask", "后台返回广告坑位，位置" + viewModel.position);
                        if (!FeedAdLoader.isLoading && FeedAdLoader.isAdPoolEmpty()) { // 加载列表下发的广告坑位
                            new FeedAdLoader(getActivity(), 1).loadAd();
                        }
                    } else if ("ALIYUN".equals(viewModel.thirdParty)) { // 阿里云广告商
                        viewModel.feedId = "ALIYUN";
                        mAdapter.add(new AliyunAdContainerViewModel(viewModel, feedOwnerType), false);
                        Logger2.log("SyncAliyunAdDataTask", "后台返回广告坑位，位置" + viewModel.position);
                        if (!AliyunAdLoader.isLoading && AliyunAdLoader.isAdPoolEmpty()) { // 加载列表下发的广告坑位
                            new AliyunAdLoader(getActivity()).loadAds();
                        }
                    } else if (viewModel.isVideoType()) {
                        mAdapter.add(new AdFeedInfoViewModel(viewModel, feedOwnerType), false);
                    } else if (viewModel.isPhotoType()) {
                        mAdapter.add(new AdImageFeedInfoViewModel(viewModel, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(viewModel, feedOwnerType), false);
                    }
                } else if (viewModel.isPunchBiz()) {
                    // Punch feeds map to video, then image or audio-image, then audio, and
                    // otherwise to the fallback view model.
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    if (viewModel.isVideoType()) {
                        mAdapter.add(new PunchIndexOfVideoViewModel(info, feedOwnerType), false);
                    } else if (viewModel.isPhotoType() || viewModel.isAudioImageType()) {
                        mAdapter.add(new PunchIndexOfImageViewModel(info, feedOwnerType), false);
                    } else if (viewModel.isAudioType()) {
                        mAdapter.add(new FeedIndexOfVoiceViewModel(info, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                    }
                } else if (viewModel.isFeedBiz() || viewModel.isGoalBiz() || viewModel.isRecipesBiz()) {
                    // Plain feeds, goals and recipes share one mapping: video, photo, live, and
                    // otherwise the fallback.
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    if (viewModel.isVideoType()) {
                        mAdapter.add(new FeedIndexOfVideoViewModel(info, feedOwnerType), false);
                    } else if (viewModel.isPhotoType()) {
                        mAdapter.add(new FeedIndexOfImageViewModel(info, feedOwnerType), false);
                    } else if (viewModel.isLiveType()) {
                        mAdapter.add(new FeedIndexOfLiveViewModel(info, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                    }
                } else if (viewModel.isDiaryBiz() || viewModel.isArticleBiz() || viewModel.isNoticeBiz()) {
                    // Diary, article and notice feeds use the long image-text card only when their
                    // type says so.
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    if (viewModel.isLongImageTextType()) {
                        mAdapter.add(new ArticleIndexOfImageViewModel(info, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                    }
                } else if (viewModel.isLinkShareBiz()) {
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    if (viewModel.isLinkType()) {
                        mAdapter.add(new LinkIndexOfFeedViewModel(info, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                    }
                } else if (viewModel.isTrackBiz()) {
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    mAdapter.add(new TrackIndexOfFeedViewModel(info, feedOwnerType), false);
                } else if (viewModel.isFeedbackBiz()) {
                    // When called through the two-argument overload, feedback feeds were already
                    // trimmed by initEvaluateFeed, so a feed with video here holds only one video.
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    if (viewModel.hasVideoMedia()) {
                        mAdapter.add(new EvaluateIndexOfVideoViewModel(info, feedOwnerType), false);
                    } else if (viewModel.hasNoPicMedia()) {
                        mAdapter.add(new EvaluateIndexOfImageViewModel(info, feedOwnerType), false);
                    } else {
                        mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                    }
                } else {
                    // Any other business type uses the fallback view model.
                    FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                    mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                }

                // Runs after every feed, so a box always sits directly below the feed it names.
                onAppendBoxData(viewModel.feedId, boxMOMap);
            }
            // One full notify covers the whole rebuild, followed by registerEmptyView.
            mAdapter.notifyDataSetChanged();
            registerEmptyView();
        } else {
            // Empty page: the empty view is shown, checkIfEmptyView hides the footer and disables
            // load-more, and the cleared adapter is redrawn.
            onUpdateEmptyView();
            checkIfEmptyView();
            mAdapter.notifyDataSetChanged();
        }

        onHomeTabOk();
        onFeedExposure2();
    }

    /**
     * Adds at most one box row for a feed. An H5 container is added without any content check. The
     * attention, news, shop and course kinds are added only when their list is non-null and
     * non-empty. A box that matches none of these adds nothing.
     */
    private void onAppendBoxData(String feedId, HashMap<String, FeedBoxMO> boxMOMap) {
        if (boxMOMap == null) {
            return;
        }

        FeedBoxMO boxMO = boxMOMap.get(feedId);
        if (boxMO != null) {
            if (boxMO.isH5Container()) {
                mAdapter.add(new FeedBoxWebViewModel(boxMO, getFeedOwnerType()), false);
            } else if (boxMO.isRecommendAttention() && boxMO.organizationList != null && boxMO.organizationList.size() > 0) {
                mAdapter.add(new FeedBoxAttentionViewModel(boxMO, getFeedOwnerType()), false);
            } else if (boxMO.isRecommendFeed() && boxMO.feedList != null && boxMO.feedList.size() > 0) {
                mAdapter.add(new FeedBoxNewsViewModel(boxMO, getFeedOwnerType()), false);
            } else if (boxMO.isRecommendShop() && boxMO.shopList != null && boxMO.shopList.size() > 0) {
                mAdapter.add(new FeedBoxShopViewModel(boxMO, getFeedOwnerType()), false);
            } else if (boxMO.isPublicClass() && boxMO.productList != null && boxMO.productList.size() > 0) {
                mAdapter.add(new FeedBoxCourseViewModel(boxMO, getFeedOwnerType()), false);
            }
        }
    }
    /**
     * feed列表解析后刷新
     */
    protected void onReplaceFeedData(FeedListInfo feedListInfo, boolean refresh) {
        // Trims feedback media before building rows; calling the three-argument overload directly
        // skips that step.
        initEvaluateFeed(feedListInfo);
        onReplaceFeedData(feedListInfo, refresh, getFeedOwnerType());
    }

    /**
     * feed列表解析后刷新
     */
    protected void onAppendFeedData(FeedListInfo feedListPage, boolean isRefresh, int feedOwnerType) {
        // Appends a page after the existing rows. A null or empty page returns without any notify.
        // Rows are built exactly as in onReplaceFeedData, except that the first-owner markers are
        // not reset and only the inserted range is notified.
        if (feedListPage == null) {
            return;
        }

        initEvaluateFeed(feedListPage);

        List<FeedInfo> dataList = feedListPage.getFeedList();
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        HashMap<String, FeedBoxMO> boxMOMap = new HashMap<>();
        if (feedListPage.getBoxList() != null) {
            List<FeedBoxMO> boxMOList = feedListPage.getBoxList();
            for (int i=0; i < boxMOList.size(); i++) {
                FeedBoxMO boxMO = boxMOList.get(i);
                if (boxMO != null && !TextUtils.isEmpty(boxMO.feedId)) {
                    boxMOMap.put(boxMOList.get(i).feedId, boxMO);
                }
            }
        }

        // startIndex is the adapter position of the first new row, counting the header. For
        // example, with one header and 20 rows, a page of 20 feeds and one box gives startIndex 21
        // and an inserted count of 21.
        int startIndex = mAdapter.getBasicItemCount() + mAdapter.getHeaderSize();
        for (FeedInfo viewModel : dataList) {
            FeedInfo newViewModel = FeedInfoCache.resolveFeed(viewModel);
            if (TextUtils.equals(mPageType, "SubjectAct")) {
                newViewModel.localSourceType = 1;
            } else if (TextUtils.equals(mPageType, "ClockInThemeDetailAct")) {
                newViewModel.localSourceType = 2;
            } else {
                newViewModel.localSourceType = 0;
            }
            // The first-owner markers carry over from earlier pages, so once one page has marked
            // the first owned feed, later pages do not mark another.
            if (getFeedOwnerType() == FeedQueryInfo.FEED_PARENT_CHILD_INTERACTION) {
                int isOwner = -1;
                if ((((FeedsAdapter)mAdapter).getFeedQueryInfo() != null) && (viewModel.baby != null)) {
                    if (((FeedsAdapter) mAdapter).getFeedQueryInfo().targetBabyId == viewModel.baby.id ) {
                        isOwner = 0;
                    } else {
                        isOwner = 1;
                    }
                }

                if (!isFirstOwnerType && (isOwner == 0)) {
                    isFirstOwnerType = true;
                    viewModel.localOwnerFirstType = 1;
                } else if (!isFirstOtherType && (isOwner == 1)) {
                    isFirstOtherType = true;
                    viewModel.localOwnerFirstType = 2;
                } else {
                    viewModel.localOwnerFirstType = 0;
                }

            } else {
                viewModel.localOwnerFirstType = 0;
            }

            // Same position rule as in onReplaceFeedData.
            viewModel.position = mAdapter.getBasicItemCount();
            if (viewModel.isAdBiz()) {
                if ("RHAD".equals(viewModel.thirdParty)) { // 第三方广告
                    viewModel.feedId = "RHAD";
                    mAdapter.add(new ThirdPartyAdContainerViewModel(viewModel, feedOwnerType), false);
                    Logger2.log("SyncSTAdDataTask", "后台返回广告坑位,位置" + viewModel.position);
                    if (!FeedAdLoader.isLoading && FeedAdLoader.isAdPoolEmpty()) { // 加载列表下发的广告坑位
                        new FeedAdLoader(getActivity(), 1).loadAd();
                    }
                } else if ("ALIYUN".equals(viewModel.thirdParty)) { // 阿里云广告商
                    viewModel.feedId = "ALIYUN";
                    mAdapter.add(new AliyunAdContainerViewModel(viewModel, feedOwnerType), false);
                    Logger2.log("SyncAliyunAdDataTask", "后台返回广告坑位，位置" + viewModel.position);
                    if (!AliyunAdLoader.isLoading && AliyunAdLoader.isAdPoolEmpty()) { // 加载列表下发的广告坑位
                        new AliyunAdLoader(getActivity()).loadAds();
                    }
                } else if (viewModel.isVideoType()) {
                    mAdapter.add(new AdFeedInfoViewModel(viewModel, feedOwnerType), false);
                } else if (viewModel.isPhotoType()) {
                    mAdapter.add(new AdImageFeedInfoViewModel(viewModel, feedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(viewModel, feedOwnerType), false);
                }
            } else if (viewModel.isPunchBiz()) {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                if (viewModel.isVideoType()) {
                    mAdapter.add(new PunchIndexOfVideoViewModel(info, feedOwnerType), false);
                } else if (viewModel.isPhotoType() || viewModel.isAudioImageType()) {
                    mAdapter.add(new PunchIndexOfImageViewModel(info, feedOwnerType), false);
                } else if (viewModel.isAudioType()) {
                    mAdapter.add(new FeedIndexOfVoiceViewModel(info, feedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                }
            } else if (viewModel.isFeedBiz() || viewModel.isGoalBiz() || viewModel.isRecipesBiz()) {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                if (viewModel.isVideoType()) {
                    mAdapter.add(new FeedIndexOfVideoViewModel(info, feedOwnerType), false);
                } else if (viewModel.isPhotoType()) {
                    mAdapter.add(new FeedIndexOfImageViewModel(info, feedOwnerType), false);
                } else if (viewModel.isLiveType()) {
                    mAdapter.add(new FeedIndexOfLiveViewModel(info, feedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                }
            } else if (viewModel.isDiaryBiz() || viewModel.isArticleBiz() || viewModel.isNoticeBiz()) {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                if (viewModel.isLongImageTextType()) {
                    mAdapter.add(new ArticleIndexOfImageViewModel(info, feedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                }
            } else if (viewModel.isLinkShareBiz()) {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                if (viewModel.isLinkType()) {
                    mAdapter.add(new LinkIndexOfFeedViewModel(info, feedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                }
            } else if (viewModel.isTrackBiz()) {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                mAdapter.add(new TrackIndexOfFeedViewModel(info, feedOwnerType), false);
            } else if (viewModel.isFeedbackBiz()) {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                if (viewModel.hasVideoMedia()) {
                    mAdapter.add(new EvaluateIndexOfVideoViewModel(info, feedOwnerType), false);
                } else if (viewModel.hasNoPicMedia()) {
                    mAdapter.add(new EvaluateIndexOfImageViewModel(info, feedOwnerType), false);
                } else {
                    mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
                }
            } else {
                FeedInfo info = FeedInfoCache.resolveFeed(viewModel);
                mAdapter.add(new FeedUpgradeViewModel(info, feedOwnerType), false);
            }

            onAppendBoxData(viewModel.feedId, boxMOMap);
        }

        try {
            // If the adapter throws on the range notify, a full redraw is done instead.
            mAdapter.notifyItemRangeInserted(startIndex, mAdapter.getBasicItemCount() + mAdapter.getHeaderSize() - startIndex);
        } catch (Exception e) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * feed列表解析后刷新
     */
    protected void onAppendFeedData(FeedListInfo feedListPage, boolean isRefresh) {
        // Uses the fragment's own owner type for every row.
        onAppendFeedData(feedListPage, isRefresh, getFeedOwnerType());
    }

    @Override
    public void loadMoreData(int pageNum) {
        superLoadMoreData(pageNum);
    }

    /**
     * Loads the next page using the cursor. An empty list finishes refreshing and notifies the
     * listener without a request. A list of fewer than 10 rows only lets checkLoadMoreStatus
     * settle the footer. Otherwise the query repeats the first-page parameters with the current
     * cursor, and only a response for page mCurPageNum + 1 is applied.
     */
    private void superLoadMoreData(int pageNum) {
        if (mAdapter.getList().size() == 0) {
            onRefreshComplete();

            if (mLoadDataCompleteCallBack != null) {
                mLoadDataCompleteCallBack.onLoadComplete();
                mLoadDataCompleteCallBack.onLoadFinished();
            }

            return;
        } else if (mAdapter.getList().size() < 10) {
            checkLoadMoreStatus(mRecyclerView, null);

            return;
        }

        final Map<String, Object> map = new ArrayMap<>();
        map.put("feedId", mLastFeedId);
        map.put("limit", 20);

        if (mBabyId > 0) {
            map.put("babyId", mBabyId);
        }

        // 发送定位到服务器
        MaltLocationMo locationMo = H5CacheUtil.getLocation();
        // Unlike the first-page query, the location is sent only when both coordinates are above
        // zero.
        if (locationMo.latitude > 0 && locationMo.longitude > 0) {
            map.put("location"
                    , new QueryFeedsLocationMo(
                            locationMo.latitude + ""
                            , locationMo.longitude + ""
                            , locationMo.province
                            , locationMo.city
                            , locationMo.area
                            , AppSdk.INSTANCE.getLocalChannelCityCode())
            );
        }

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeeds(RequestBodies.mapBody(map))
                .map(new Function<CommonResult<FeedListInfo>, CommonResult<FeedListInfo>>() {
                    @Override
                    public CommonResult<FeedListInfo> apply(CommonResult<FeedListInfo> result) throws Exception {
                        // a page that is no longer the next one is passed on unconverted and dropped on delivery
                        if ( (FeedsFragmentV2.this.mCurPageNum+1) != pageNum) {
                            return result;
                        }

                        return convertCommonResult(result);
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedListInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedListInfo> info) {
                        // Example: with mCurPageNum at 2, two requests for page 3 may be in
                        // flight. The first to succeed sets mCurPageNum to 3, so the second sees 3
                        // + 1 = 4, which is not 3, and returns.
                        if (mCurPageNum+1 != pageNum) {
                            return;
                        }

                        // Only a successful page with a model advances the page number and appends
                        // rows; the header hook runs first.
                        if (info != null && info.isSuccessCode() && info.model != null) {
                            onUpdateHeader(info.model);

                            FeedsFragmentV2.this.mCurPageNum = pageNum;
                            onAppendFeedData(info.model, false);
                        }

                        // A missing model or an empty row list ends load-more. Otherwise
                        // checkLoadMoreStatus decides, using the page just received.
                        if (info == null || info.model == null ||
                                MediaUtils.isListEmpty(info.model.getFeedList())) {
                            onFinishLoadMore();
                            if (mLoadDataCompleteCallBack != null) {
                                mLoadDataCompleteCallBack.onLoadComplete();
                                mLoadDataCompleteCallBack.onLoadFinished();
                            }
                        } else {
                            checkLoadMoreStatus(mRecyclerView, info.model.getFeedList());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure ends load-more without changing the page number or the cursor,
                        // so the next load-more sends the same request again.
                        onFinishLoadMore();

                        if (mLoadDataCompleteCallBack != null) {
                            mLoadDataCompleteCallBack.onLoadComplete();
                            mLoadDataCompleteCallBack.onLoadFinished();
                        }
                    }
                }));
    }

    /**
     * Same value as the 706 used by the edit screens, so a result from a recipes screen started
     * with this code is handled by the 706 branch of onActivityResult.
     */
    private static final int REQUEST_SELECT_RECIPES = 706;

    /**
     * Runs inside the load-more map before delivery. For a response with rows, local boxes are
     * spliced in and the cursor moved only on a success code, while the rows are appended to the
     * tab's in-memory cache whatever the code. The same object is returned, possibly null.
     */
    @Nullable
    CommonResult<FeedListInfo> convertCommonResult(CommonResult<FeedListInfo> data) {
        if (data != null && data.model != null
                && !MediaUtils.isListEmpty(data.model.getFeedList())) {
            List<FeedInfo> remoteDatas = data.model.getFeedList();
            if (data.isSuccessCode()) {
                addLocalBoxFeed(data.model, remoteDatas);
                onUpdateListFeedId(remoteDatas);
            }
            FeedInfoCache.appendFeeds(getFeedTabStr(), data.model.getFeedList());
        }
        return data;
    }

    /**
     * Routes item clicks, and the order of checks matters. Fast double clicks and the sponsor view
     * are dropped, the click is tracked, then the voice toggle and ad containers are handled.
     * Anything that is not a feed view model is ignored, feeds not in normal status only allow
     * retry, delete and a tip, and all remaining feeds are dispatched by view id.
     */
    @Override
    public void onClick(View view, BaseViewModel vm) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        // 广告图
        if (view.getId() == R.id.ad_feed_sponsor) {
            return;
        }
        
        TrackDataManager.getInstance().trackClickView(view);
        // The voice toggle flips the playing flag of the three view model types that have one;
        // other types ignore it. It returns before the ad and feed checks below.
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

        // A click on an ad's container reports AD_CLICK with the feed id. It then opens the jump
        // URL in an external browser through ACTION_VIEW when renderAdInBrowser is set, or in the
        // app's web page otherwise. A non-ad feed in this view model falls through to the checks
        // below.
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

        if (!(vm instanceof FeedInfoViewModel)) {
            return;
        }

        FeedInfoViewModel feedInfoViewModel = (FeedInfoViewModel) vm;
        // A feed not in normal status reacts only to retry and delete; any other click shows a tip
        // whose text differs for video.
        if (!feedInfoViewModel.feedInfo.isNormalStatus()) {
            switch (view.getId()) {
                case R.id.tv_feed_retry:
                    // A missing feed, or one whose media needs refreshing, cannot be retried; it
                    // is removed from the list with a toast.
                    if (feedInfoViewModel.feedInfo == null || feedInfoViewModel.feedInfo.needsMediaRefresh()) {
                        ToastUtils.showDeduped(mActivity, "数据已经丢失，请重新发布~");
                        mAdapter.remove(vm);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                    // For a video in status 70 or 80, compressUseType is toggled between 0 and 1
                    // before the retry, so the retry uses the other value.
                    if (feedInfoViewModel.feedInfo.isVideoType() &&
                            (feedInfoViewModel.feedInfo.status == 70 || feedInfoViewModel.feedInfo.status == 80)) {
                        // 切换压缩模式后重试
                        if (feedInfoViewModel.feedInfo.compressUseType == 0) {
                            feedInfoViewModel.feedInfo.compressUseType = 1;
                        } else {
                            feedInfoViewModel.feedInfo.compressUseType = 0;
                        }
                    }
                    // Status 1 is saved before TaskStarter.startDefault runs. Only this row is
                    // then redrawn, at its list index plus the header count.
                    feedInfoViewModel.feedInfo.status = 1;
                    FeedInfoDao.saveOrUpdate(feedInfoViewModel.feedInfo);

                    mAdapter.notifyItemChanged(mAdapter.getList().indexOf(vm) + mAdapter.getHeaderSize());
                    TaskStarter.startDefault();
                    break;
                // Delete asks for confirmation, then removes the row and the stored feed; no
                // server request is made here.
                case R.id.tv_feed_delete:
                    MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(getActivity());
                    builder.content("确定要取消上传吗?");
                    builder.onPositive((dialog, which) -> {
                        mAdapter.remove(vm);
                        FeedInfoDao.deleteFeed(feedInfoViewModel.feedInfo);
                    });
                    builder.show();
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

        // The remaining ids open pages, toggle likes, start comments or run follow flows. A case
        // that finds required data missing simply breaks, with no feedback.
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
            // Punch review popup, not offered when AppSdk.isMalt4C() is true. The host window is
            // dimmed to 0.6 alpha and restored to 1.0 on dismiss, looking the window up again at
            // that point. Submitting posts the review; confirming feedback deletes it.
            case R.id.punch_review_container: {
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
                popup.setStarAndComment(feedInfoViewModel.feedInfo.getReviewCommentText(), feedInfoViewModel.feedInfo.getReviewStarLevel());
                Window window = getCurActWindow();
                if (window != null) {
                    popup.setBackgroundAlpha(window, 0.6f);
                }

                popup.getPopupWindow().setOnDismissListener(() -> {
                    Window window1 = getCurActWindow();
                    if (window1 != null) {
                        popup.setBackgroundAlpha(window1, 1.0f);
                    }
                });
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
            // A goal's own scheme takes priority over the built-in small target page, which is
            // opened with -1L as its second id.
            case R.id.feed_target_container:
                if (feedInfoViewModel.feedInfo.goal != null) {
                    if (!TextUtils.isEmpty(feedInfoViewModel.feedInfo.goal.scheme)) {
                        RouteUtils.openUrl(mActivity, feedInfoViewModel.feedInfo.goal.scheme);
                        break;
                    }
                    RouteNavigator.openSmallTargetDetail(mActivity, feedInfoViewModel.feedInfo.goal.goalLibraryId, -1L);
                }
                break;
            // Feedback feeds open their comment list; other feeds open the comment sheet with no
            // comment to reply to.
            case R.id.ll_comment_bottom:
            case R.id.feed_commit:
                if (feedInfoViewModel.feedInfo.isFeedbackBiz()) {
                    RouteNavigator.openFeedComments(getActivity(), feedInfoViewModel.feedInfo.feedId);
                    break;
                }
                AppSdk.onEventOfComment(getActivity());
                onCommentFeed(feedInfoViewModel, null);
                break;
            // The container passes the click on by calling performClick on its btn_like child.
            case R.id.feed_praised:
                LikeButton likeButton = view.findViewById(R.id.btn_like);
                likeButton.performClick();
                break;
            // A like already in flight only resets the button to the stored state. Otherwise
            // praised is flipped and shown at once, and onPraised sends the new state; a failure
            // flips it back.
            case R.id.btn_like:
                if (feedInfoViewModel.feedInfo.isLikeing) {
                    ((LikeButton) view).setLiked(feedInfoViewModel.feedInfo.praised);
                    break;
                }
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
            // Opens the theme page only for a feed that has a topic title and whose view model
            // reports isShown.
            case R.id.feed_punch_container:

                if (!feedInfoViewModel.feedInfo.hasTopicTitle()) {
                    break;
                }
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
            // The location page opens only when shouldHideFooter is true.
            case R.id.cl_ad_location:
                if (feedInfoViewModel.feedInfo.shouldHideFooter()) {
                    YAAddressActivity.startAct(getActivity(), feedInfoViewModel.feedInfo.getNamedLocation());
                }
                break;
            // Ad jump areas report AD_CLICK with their own jump id instead of the feed id. They
            // then open the URL in an external browser or the app's web page, chosen the same way
            // as for ad containers. An empty URL does nothing.
            case R.id.ll_ad_jump_1:
                if (!TextUtils.isEmpty(feedInfoViewModel.feedInfo.getJumpUrl1())) {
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
            // Manual update check, with a listener adapter that adds no handling of its own.
            case R.id.tv_app_upgrade: {
                UpdateChecker.getInstance().startCheck(true, new UpdateListenerAdapter());
                break;
            }
            // A product's scheme takes priority over the commodity detail page, which receives the
            // product id as text and the source feed.
            case R.id.tv_ev_product:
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
            // A personal dooluu opens the person page, and organization and brand types open the
            // organization page; other types do nothing.
            case R.id.tv_evaluate_dooluu:
                if (feedInfoViewModel.feedInfo.master != null && feedInfoViewModel.feedInfo.master.hasDooluu()) {
                    if (feedInfoViewModel.feedInfo.master.getDooluu().isPersonal()) {
                        RouteNavigator.openDooluuPersonById(mActivity, feedInfoViewModel.feedInfo.master.getDooluu().getId() + "", StatisticsSourceEnum.FEED.code);
                    } else if (feedInfoViewModel.feedInfo.master.getDooluu().isOrganization()
                            || feedInfoViewModel.feedInfo.master.getDooluu().isBrandType()) {
                        RouteNavigator.openOrganization(mActivity, feedInfoViewModel.feedInfo.master.getDooluu().getId() + "", StatisticsSourceEnum.FEED.code);
                    }
                }
                break;
            case R.id.tv_evaluate_shop:
                if (feedInfoViewModel.feedInfo.master != null && feedInfoViewModel.feedInfo.master.hasShop()) {
                    RouteNavigator.openStoreDetail(mActivity,
                            feedInfoViewModel.feedInfo.master.getShop().getId() + "", StatisticsSourceEnum.FEED.code);
                }
                break;
            // Follows only a dooluu that is not yet followed. The position -1 tells
            // httpDooluuFollow there is no box row to update.
            case R.id.fl_evaluate_attention:
                if (feedInfoViewModel.feedInfo.master != null
                        && feedInfoViewModel.feedInfo.master.hasDooluu()
                        && !feedInfoViewModel.feedInfo.master.getDooluu().isFollowed()) {
                    httpDooluuFollow((LoadingButton) view, feedInfoViewModel,
                            feedInfoViewModel.feedInfo.master.getDooluu().getId() + "", -1);
                }
                break;
            // Depending on its type, the organization button either opens its scheme or starts a
            // shop chat.
            case R.id.ll_organization_btn:
                if (feedInfoViewModel.feedInfo.organizationBar != null
                        && feedInfoViewModel.feedInfo.organizationBar.button != null) {
                    if (feedInfoViewModel.feedInfo.organizationBar.button.isScheme()) {
                        RouteUtils.openUrl(mActivity, feedInfoViewModel.feedInfo.organizationBar.button.scheme);
                    } else if (feedInfoViewModel.feedInfo.organizationBar.button.isConsult()) {
                        ServiceChatHelper chatHelper = new ServiceChatHelper(mActivity, this, feedInfoViewModel.feedInfo);
                        chatHelper.requestShopChat();
                    }
                }
                break;
            // Shows the recipes bound to this post for the current time, with
            // REQUEST_SELECT_RECIPES as the request code.
            case R.id.tv_recipes_flag:
                //帖子查看食谱绑定关系
                if (feedInfoViewModel.feedInfo.school != null) {
                    ViewRecipesActivity.start(this, feedInfoViewModel.feedInfo.school.id, System.currentTimeMillis(),
                            feedInfoViewModel.feedInfo.recipesId, feedInfoViewModel.feedInfo.getSchoolName(), REQUEST_SELECT_RECIPES);

                }
                break;
            // The growth album branches differ by build. When AppSdk.isMalt4C() is true, teacher
            // and grade announcers get a GrowthBookDispatcher, and a school announcer with a
            // school gets a GradeGrowthLoader. Otherwise a teacher gets the dispatcher, a school
            // announcer with a school gets the loader, and every other feed opens the growth
            // publish page directly.
            case R.id.ll_baby_album:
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

                // The loader's result arrives through onFailure. A non-empty message is stored as
                // the feed's localGrowthGradeId and the growth flow continues with it; an empty
                // one does nothing.
                if (loader != null) {
                    loader.setCloudSelectListener(new TextCallback() {
                        @Override
                        public void onMessage(String message) {

                        }

                        @Override
                        public void onFailure(String message) {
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
            // Emoji shortcuts prefill the comment sheet with the emoji text three times, separated
            // by spaces, so X becomes "X X X". Feedback feeds open their comment list instead.
            case R.id.tv_emoji_1:
            case R.id.tv_emoji_2:
            case R.id.tv_emoji_3:
            case R.id.tv_emoji_4:
                String emojiTxt = "";
                if (view instanceof TextView) {
                    emojiTxt = ((TextView) view).getText().toString();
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
                // The recipes date falls back to the current time when the feed has none. Without
                // a school nothing opens.
                long recipesTime = feedInfoViewModel.feedInfo.recipesDate != null ? feedInfoViewModel.feedInfo.recipesDate.getTime() : currentTime;
                if (feedInfoViewModel.feedInfo.school != null){
                    ViewRecipesActivity.start(this, feedInfoViewModel.feedInfo.school.id, recipesTime,
                            feedInfoViewModel.feedInfo.recipesId, feedInfoViewModel.feedInfo.getSchoolName(), REQUEST_SELECT_RECIPES);
                }
                break;
            // The click is reported after every branch except the two that return because live is
            // null. The reported position is the list index minus the header count.
            case R.id.live_container:

                // A scheme-based live entry takes priority; the playback, recording and streaming
                // states are only checked when there is no usable scheme, and recording and
                // streaming both go to openLivePlayBack, which opens the live page.
                if (feedInfoViewModel.feedInfo.live != null && feedInfoViewModel.feedInfo.live.isSchemeLive()) {
                    String jumpUrl = feedInfoViewModel.feedInfo.live.getScheme();
                    RouteNavigator.openUrlOrScheme(getActivity(), jumpUrl);
                } else if (feedInfoViewModel.feedInfo.isLivePlayback()) {
                    // 直播间点击,已回播
                    RouteNavigator.openLivePlay(getActivity(), feedInfoViewModel.feedInfo.live.getLiveId());
                } else if (feedInfoViewModel.feedInfo.isLiveRecording()) {
                    // 直播间点击,录播
                    if (feedInfoViewModel.feedInfo.live == null) {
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
                String ext = AppSdk.buildFeedExt(pos, feedInfoViewModel, "" + getFeedOwnerId());
                AppSdk.reportNewFeedClick(feedInfoViewModel.feedInfo.feedId,
                        feedInfoViewModel.feedInfo.getBizTypeOrDefault(), ext);
                break;

        }
    }

    /**
     * Records the row in mCurPosition and builds a gift dialog for the feed's publisher. A
     * successful gift is added at the front of the feed's gift list, sent by the current user, and
     * the row is redrawn; with no user info nothing is added. The row index is also passed to the
     * dialog as its source type.
     */
    private void showDialogGift(FeedInfoViewModel feedInfoViewModel) {
        mCurPosition = mAdapter.getList().indexOf(feedInfoViewModel);
        GiftDialog giftDialog = new GiftDialog(getActivity(), feedInfoViewModel.feedInfo.buildSendUser(),
                new GiftDialog.GiftSendListener() {
                    @Override
                    public void onSendGiftSuccess(GiftListMO.DataBean result) {
                        //上传礼物成功
                        FeedGiftMo feedGiftMo = new FeedGiftMo();
                        feedGiftMo.icon = result.getDisplayImage();
                        DUserInfo userInfo = AndroidApp.getUserInfo();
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
        builder.content("当前是非Wi-Fi网络，是否继续上传?");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog,
                                @NonNull DialogAction which) {
                if (DoubleUtils.isFastDoubleClick()) return;
                AppSdk.setWiFiRestart(true);
                TaskStarter.startDefault();
            }
        });
        builder.show();
    }

    /**
     * Opens a feed full screen. The checks go in order: a target scheme, baby or grade feeds,
     * punch feeds, article, notice or activity feeds, new and hot subject feeds, parent-child
     * feeds, and finally the home route. Most branches build a FeedQueryInfo for the
     * /lib/feed/full/index route with the feed id, tab, owner and filters; article-like feeds open
     * a web page. The click is reported afterwards in every case.
     */
    private void toFullFeedAct(FeedInfoViewModel feedInfoViewModel) {
        if(!TextUtils.isEmpty(feedInfoViewModel.feedInfo.targetScheme)) {
            RouteUtils.openUrl(getActivity(), feedInfoViewModel.feedInfo.targetScheme);
        } else if (feedInfoViewModel.isBabyOrGrade()) {
            // Inside the baby or grade branch, article, notice and activity feeds still open the
            // web article. The rest use owner type 0 for baby and 1 for grade.
            if (!(feedInfoViewModel.feedInfo.isArticleBiz() || feedInfoViewModel.feedInfo.isNoticeBiz() ||
                    feedInfoViewModel.feedInfo.isActivityFeed())) {
                FeedQueryInfo queryInfo = new FeedQueryInfo();
                queryInfo.mOpenFeedFrom = feedInfoViewModel.isBabyType() ? "open_feed_from_baby_zone" : "open_feed_from_grade_zone";
                queryInfo.mTargetFeedId = feedInfoViewModel.feedInfo.feedId;
                queryInfo.mFeedTab = getFeedTabStr();
                queryInfo.mFeedOwnerId = getFeedOwnerId() + "";
                queryInfo.isGradeCircle = mIsGradeCircle;
                queryInfo.setCreateTimeFilter(createTimeFilter);
                queryInfo.setRecordTimeFilter(recordTimeFilter);
                queryInfo.setFeedSort(mOrder);
                queryInfo.mFeedOwnerType = feedInfoViewModel.isBabyType() ? 0 : 1;
                ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
            } else {
                RouteUtils.openWebPage(getContext(), ApiUrls.getArticleUrl(feedInfoViewModel.feedInfo.feedId));
            }
        } else if (feedInfoViewModel.isPunchType()) {
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            queryInfo.mOpenFeedFrom = "open_feed_from_punch";
            queryInfo.mTargetFeedId = feedInfoViewModel.feedInfo.feedId;
            queryInfo.mFeedTab = getFeedTabStr();
            queryInfo.mFeedOwnerId = getFeedOwnerId() + "";
            // Punch feeds are opened with owner type 100.
            queryInfo.mFeedOwnerType = 100;
            queryInfo.isGradeCircle = mIsGradeCircle;
            queryInfo.setCreateTimeFilter(createTimeFilter);
            queryInfo.setRecordTimeFilter(recordTimeFilter);
            queryInfo.setFeedSort(mOrder);

            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
        } else if(feedInfoViewModel.feedInfo.isArticleBiz() || feedInfoViewModel.feedInfo.isNoticeBiz() ||
                feedInfoViewModel.feedInfo.isActivityFeed()) {
            RouteUtils.openWebPage(getContext(), ApiUrls.getArticleUrl(feedInfoViewModel.feedInfo.feedId));
        } else if(feedInfoViewModel.isSubjectNewType()) {
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            // Subject feeds pick the topic key when mPageType is SubjectAct and the punch key
            // otherwise. They also pass the adapter's page number when the adapter is a
            // FeedsAdapter.
            if(TextUtils.equals(mPageType, "SubjectAct")) {
                queryInfo.mOpenFeedFrom = "open_feed_from_c_topic_type_new";
            } else {
                queryInfo.mOpenFeedFrom = "open_feed_from_c_punch_type_new";
            }
            queryInfo.setCreateTimeFilter(this.createTimeFilter);
            queryInfo.setRecordTimeFilter(this.recordTimeFilter);
            queryInfo.setFeedSort(this.mOrder);
            queryInfo.mTargetFeedId = feedInfoViewModel.feedInfo.feedId;
            queryInfo.mFeedTab = getFeedTabStr();
            queryInfo.mFeedOwnerId = getFeedOwnerId();
            queryInfo.mFeedOwnerType = getFeedOwnerType();
            if (mAdapter instanceof FeedsAdapter){
                queryInfo.mPageNum = ((FeedsAdapter) mAdapter).getPagerNum();
            }
            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
        } else if (feedInfoViewModel.isSubjectHotType()) {
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            if(TextUtils.equals(mPageType, "SubjectAct")) {
                queryInfo.mOpenFeedFrom = "open_feed_from_c_topic_type_hot";
            } else {
                queryInfo.mOpenFeedFrom = "open_feed_from_c_punch_type_hot";
            }
            queryInfo.mTargetFeedId = feedInfoViewModel.feedInfo.feedId;
            queryInfo.mFeedTab = getFeedTabStr();
            queryInfo.mFeedOwnerId = getFeedOwnerId();
            queryInfo.mFeedOwnerType = getFeedOwnerType();
            queryInfo.setCreateTimeFilter(this.createTimeFilter);
            queryInfo.setRecordTimeFilter(this.recordTimeFilter);
            queryInfo.setFeedSort(this.mOrder);
            if (mAdapter instanceof FeedsAdapter){
                queryInfo.mPageNum = ((FeedsAdapter) mAdapter).getPagerNum();
            }
            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
        } else if (feedInfoViewModel.isParentChildType()) {
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            queryInfo.mOpenFeedFrom = "open_feed_parent_child_interaction";
            queryInfo.mTargetFeedId = feedInfoViewModel.feedInfo.feedId;
            // Parent-child feeds carry the adapter's target baby id and skip the time filters and
            // the sort.
            if (((FeedsAdapter) mAdapter).getFeedQueryInfo() != null) {
                queryInfo.targetBabyId = ((FeedsAdapter) mAdapter).getFeedQueryInfo().targetBabyId;
            }
            queryInfo.mFeedTab = getFeedTabStr();
            queryInfo.mFeedOwnerId = getFeedOwnerId() + "";
            queryInfo.mFeedOwnerType =getFeedOwnerType();

            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
        } else {
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            queryInfo.mOpenFeedFrom = "open_feed_from_home";
            queryInfo.mTargetFeedId = feedInfoViewModel.feedInfo.feedId;
            queryInfo.mFeedTab = getFeedTabStr();
            queryInfo.mFeedOwnerId = getFeedOwnerId() + "";
            // The default route uses owner type 200, the same value getFeedOwnerType returns here.
            queryInfo.mFeedOwnerType = 200;
            queryInfo.isGradeCircle = mIsGradeCircle;
            queryInfo.setCreateTimeFilter(createTimeFilter);
            queryInfo.setRecordTimeFilter(recordTimeFilter);
            queryInfo.setFeedSort(mOrder);
            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
        }
        // The reported position is the list index minus the header count.
        int position = mAdapter.getList().indexOf(feedInfoViewModel) - mAdapter.getHeaderSize();
        AppSdk.reportNewFeedClick(feedInfoViewModel.feedInfo.feedId, feedInfoViewModel.feedInfo.type, AppSdk.buildFeedExt(position, feedInfoViewModel, getFeedOwnerId() + ""));
    }

    /**
     * Opens the common share popup for the feed, typed FEEDBACK for feedback feeds and FEED
     * otherwise, with scene NORMAL. The popup's delete listener removes the row through
     * onNotifyRemove. The popup resizes for the soft keyboard and is anchored to the bottom of the
     * list.
     */
    protected void shareFeed(FeedInfoViewModel feedInfoViewModel) {
        QueryShareInfo model = new QueryShareInfo();
        if (feedInfoViewModel.feedInfo.isFeedbackBiz()) {
            model.type = ShareQueryEnum.FEEDBACK.code;
        } else {
            model.type = ShareQueryEnum.FEED.code;
        }
        model.targetId = feedInfoViewModel.feedInfo.feedId;
        model.scene = "NORMAL";
        model.feedInfo = feedInfoViewModel.feedInfo;
        ShareDialog3 popupWindow = new ShareDialog3(mActivity, LayoutInflater.from(getContext()).inflate(R.layout.popup_share_common, null), model);

        // onNotifyRemove runs only once the dialog's delete has succeeded, not when it just closes.
        popupWindow.setDeleteListener(feedId -> {
            onNotifyRemove(feedInfoViewModel);
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Video feeds download their first video; other feeds download the media the view model
     * currently shows.
     */
    protected void downloadFeedMedia(FeedInfoViewModel feedInfoViewModel){
        ShareHelper shareHelper = new ShareHelper(getContext(), feedInfoViewModel.feedInfo);
        if (feedInfoViewModel.feedInfo.isVideoType()) {
            shareHelper.setMedia(feedInfoViewModel.feedInfo.getFirstVideoMedia());
        } else {
            shareHelper.setMedia(feedInfoViewModel.getCurrentMedia());
        }
        shareHelper.showShareDialog("DOWNLOAD", getString(R.string.save_to_the));
    }
    /**
     * 链接编辑
     */
    public void linkEdit(FeedInfoViewModel feedInfoViewModel) {
        // Editing needs the feed's link. The edit model copies the target, link, cover when
        // present, title, text, subtitle, id and location. The editor starts with request 706,
        // whose result removes the row or reloads the list.
        if (feedInfoViewModel.feedInfo.link != null) {
            mCurPosition = mAdapter.getList().indexOf(feedInfoViewModel);
            Bundle bundle = new Bundle();
            ShareLinkFeedModel shareLinkFeedModel = new ShareLinkFeedModel();
            shareLinkFeedModel.target = feedInfoViewModel.feedInfo.getLinkTarget();
            shareLinkFeedModel.targetId = feedInfoViewModel.feedInfo.getLinkTargetId();
            shareLinkFeedModel.link = feedInfoViewModel.feedInfo.link.url;
            if (feedInfoViewModel.feedInfo.link.media != null) {
                shareLinkFeedModel.cover = feedInfoViewModel.feedInfo.link.media.getCoverUrl();
            }
            shareLinkFeedModel.title = feedInfoViewModel.feedInfo.link.title;
            shareLinkFeedModel.strContext = feedInfoViewModel.feedInfo.description;
            shareLinkFeedModel.desc = feedInfoViewModel.feedInfo.link.subTitle;
            shareLinkFeedModel.feedId = feedInfoViewModel.feedInfo.feedId;
            shareLinkFeedModel.locationMO = feedInfoViewModel.feedInfo.getLocation();
            shareLinkFeedModel.isEdit = true;
            bundle.putSerializable("MODEL_KEY", shareLinkFeedModel);
            RouteUtils.startFragmentActivityForResult(this, YAReleaseUrlActivity.class, bundle, 706);
        } else {
            ToastUtils.showDeduped(getActivity(), "数据异常~");
        }
    }

    /**
     * 食谱编辑
     */
    public void recipesEdit(FeedInfoViewModel feedInfoViewModel) {
        // Opens the recipes screen for the feed's school on its recipes date, or on the current
        // time when it has none. Without a school nothing opens and mCurPosition is left
        // unchanged.
        long date = System.currentTimeMillis();
        if (feedInfoViewModel.feedInfo.recipesDate != null) {
            date = feedInfoViewModel.feedInfo.recipesDate.getTime();
        }
        if (feedInfoViewModel.feedInfo.school != null) {
            ViewRecipesActivity.start(getContext(), feedInfoViewModel.feedInfo.school.id, date, feedInfoViewModel.feedInfo.recipesId, feedInfoViewModel.feedInfo.title);
            mCurPosition = mAdapter.getList().indexOf(feedInfoViewModel);
        }
    }

    /**
     * Shows a delete confirmation whose text depends on ownership. Button 0 deletes the feed on
     * the server, and any button closes the dialog. If the dialog is not showing right after the
     * show call, a toast is shown instead.
     */
    public void feedDelete(FeedInfoViewModel feedInfoViewModel) {
        String errorStr = feedInfoViewModel.feedInfo.getDeleteConfirmText(feedInfoViewModel.feedInfo.owner);
        CenterCommDialog dlalog = new CenterCommDialog(getActivity());
        dlalog.showDoubleButton("", errorStr, "删除", "取消", "", ContextCompat.getColor(getActivity(), R.color.color_ffbd29), 0);
        dlalog.setListener((i -> {
            if (i == 0) {
                onDeleteFeed(feedInfoViewModel);
            }
            dlalog.dismiss();
        }));
        if (!dlalog.isShowing()) {
            ToastUtils.showDeduped(getActivity(), "请反馈给开发者~");
        }

    }

    /**
     * Picks the editor in order: text feeds, then single image or single video feeds, then shop
     * organizations through ARouter when an activity is attached, and the general editor
     * otherwise. All use request 706, and mCurPosition marks the row for onActivityResult.
     */
    public void feedEdit(FeedInfoViewModel feedInfoViewModel) {
        Bundle bundle;
        mCurPosition = mAdapter.getList().indexOf(feedInfoViewModel);
        bundle = new Bundle();
        bundle.putSerializable("feed_key", feedInfoViewModel.feedInfo);
        if (feedInfoViewModel.feedInfo.isTextFeed()) {
            RouteUtils.startFragmentActivityForResult(this, PublishTextFeedAct.class, bundle, 706);
        } else if (feedInfoViewModel.feedInfo.isSingleImageFeed() || feedInfoViewModel.feedInfo.isSingleVideoFeed()) {
            RouteUtils.startFragmentActivityForResult(this, PublishSingleFeedAct.class, bundle, 706);
        } else if(feedInfoViewModel.feedInfo.isShopOrganization() && getActivity() != null) {
            ARouter.getInstance().build("/publish/dolu/shop").with(bundle).navigation(getActivity(), 706);
        } else {
            RouteUtils.startFragmentActivityForResult(this, PublishFeedAct.class, bundle, 706);
        }
    }

    /**
     * Punch feeds open the punch editor, single image or video feeds the single editor, and others
     * the general editor, all with request 706.
     */
    public void punchEdit(FeedInfoViewModel feedInfoViewModel) {
        mCurPosition = mAdapter.getList().indexOf(feedInfoViewModel);
        Bundle bundle = new Bundle();
        bundle.putSerializable("feed_key", feedInfoViewModel.feedInfo);
        if (feedInfoViewModel.feedInfo.isPunchBiz()) {
            RouteUtils.startFragmentActivityForResult(this, PublishPunchAct.class, bundle, 706);
        } else if (feedInfoViewModel.feedInfo.isSingleImageFeed() || feedInfoViewModel.feedInfo.isSingleVideoFeed()) {
            RouteUtils.startFragmentActivityForResult(this, PublishSingleFeedAct.class, bundle, 706);
        } else {
            RouteUtils.startFragmentActivityForResult(this, PublishFeedAct.class, bundle, 706);
        }
    }

    private void gotoUserInfoAct(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id_key", id);
        RouteUtils.startActivity(getActivity(), YAGradeUserInfoActivity.class, bundle);
    }

    @Override
    public void onRetryLoad() {
        reLoadData();
    }

    /**
     * 点赞
     */
    public void onPraised(LikeButton likeButton, final FeedInfoViewModel feedInfoViewModel) {

        // Sends the like state the caller has already set on the feed: delete is true when praised
        // is now false. For example, tapping an unliked feed sets praised to true and sends delete
        // false. isLikeing blocks a second request until this one ends, whether it succeeds or
        // not.
        if (null == feedInfoViewModel || null == feedInfoViewModel.feedInfo) {
            return;
        }
        if (feedInfoViewModel.feedInfo.isLikeing) {
            return;
        }
        feedInfoViewModel.feedInfo.isLikeing = true;
        Map<String, Object> map = new ArrayMap<>();
        map.put("feedId", feedInfoViewModel.feedInfo.feedId);
        map.put("delete", !feedInfoViewModel.feedInfo.praised);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .publishPraise(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        FeedsFragmentV2.this.onUpdatePraise(result, feedInfoViewModel, likeButton);
                        feedInfoViewModel.feedInfo.isLikeing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the praised flag is flipped back and the button is
                        // set to match it.
                        feedInfoViewModel.feedInfo.praised = !feedInfoViewModel.feedInfo.praised;
                        likeButton.setLiked(feedInfoViewModel.feedInfo.praised);
                        ToastUtils.showDeduped(getActivity(), "点赞失败，请重试~");
                        feedInfoViewModel.feedInfo.isLikeing = false;
                    }
                })
        );
    }

    /**
     * Applies a like response. On a success code the current user is added to or removed from
     * praiseList by uid, and the row is redrawn; an added entry takes the response model as its
     * relation name. Any other code flips praised back and resets the button.
     */
    private void onUpdatePraise(CommonResult<String> result, FeedInfoViewModel data, LikeButton likeButton) {
        if (null != result && result.isSuccessCode()) {
            String fromId = "";
            if(data.isPunchType() && data.feedInfo.topic != null) {
                fromId = data.feedInfo.topic.punchId;
            }
            if (null == data.feedInfo.praiseList) {
                data.feedInfo.praiseList = new ArrayList<>();
            }
            DUserInfo userInfo = AndroidApp.getUserInfo();
            if (data.feedInfo.praised) {
                // add the current user to the praise list if not yet there
                PersonMO praise = null;
                for (PersonMO p : data.feedInfo.praiseList) {
                    if (p.uid.equals(userInfo._id + "")) {
                        praise = p;
                        break;
                    }
                }
                if (null == praise) {
                    PersonMO person = new PersonMO();
                    person.uid = userInfo._id + "";
                    person.name = userInfo.nickname;
                    person.avatar = userInfo.avatar;
                    person.relationName = result.model;
                    data.feedInfo.praiseList.add(person);
                }
            } else {
                PersonMO praise = null;
                for (PersonMO p : data.feedInfo.praiseList) {
                    if (p.uid.equals(userInfo._id + "")) {
                        praise = p;
                        break;
                    }
                }
                if (null != praise) {
                    data.feedInfo.praiseList.remove(praise);
                }
            }
            onNotifyFeedData(data);
        } else {
            data.feedInfo.praised = !data.feedInfo.praised;
            likeButton.setLiked(data.feedInfo.praised);
        }
    }

    /**
     * Redraws a single row with a payload update; the adapter position is the list index plus the
     * header count.
     */
    private void onNotifyFeedData(FeedInfoViewModel data) {
        int position = mAdapter.getList().indexOf(data) + mAdapter.getHeaderSize();
        FeedsAdapter feedsAdapter = (FeedsAdapter) mAdapter;
        feedsAdapter.onUpdatePayload(mRecyclerView, position, data);
    }

    // 评论回复
    public void onCommentFeed(final FeedInfoViewModel data, final CommentMO comment) {
        // Opens the comment sheet with no prefilled text. comment is the comment being replied to,
        // or null for a new comment.
        onCommentFeedInit(data, comment, "");
    }

    /**
     * Shows a bottom sheet with the comment layout, dimmed to 0.6 and not closed by a tap outside.
     * When the sheet binds its view, a non-empty commentStr is prefilled before initView wires the
     * rest, so initView sees the prefill when it styles the send button.
     */
    public void onCommentFeedInit(final FeedInfoViewModel data, final CommentMO comment, String commentStr){
        mBottomDialog = BottomDialog.create(getFragmentManager())
                .setLayoutRes(R.layout.fragment_comment_dialog)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        mEditText = v.findViewById(R.id.et_comment);
                        if(!TextUtils.isEmpty(commentStr)) {
                            mEditText.setText(commentStr);
                        }
                        initView(data, v, comment);
                    }
                })
                .setDimAmount(0.6f)
                .setCancelOutside(false)
                .setTag("comment")
                .show();
    }
    /**
     * Wires the comment sheet. It tracks the feed's exposure, sets a reply hint naming the
     * original author or the default hint, styles the send button by whether there is text, opens
     * the keyboard once the view is attached, and sends only non-empty text.
     */
    private void initView(final FeedInfoViewModel data, View v, final CommentMO comment) {
        if(null != data && null != data.feedInfo) {
            TrackDataManager.getInstance().trackExposure(data.feedInfo.getTrackInfo());
        }
        mEditText = v.findViewById(R.id.et_comment);
        mButton = v.findViewById(R.id.iv_send);

        // A reply needs a non-null comment.fromUser here, because its name goes into the hint.
        if (comment != null) {
            mEditText.setHint("回复" + comment.fromUser.name + ":");
        } else {
            mEditText.setHint(R.string.say_something);
        }
        if (!TextUtils.isEmpty(mEditText.getText().toString())) {
            mButton.setBackgroundResource(R.drawable.bg_btn_geberal_ffbd29);
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mButton.setBackgroundResource(R.drawable.bg_btn_geberal_ffbd29);
                } else {
                    mButton.setBackgroundResource(R.drawable.bg_btn_geberal_dddddd);
                }
            }
        });
        mEditText.requestFocus();
        // The keyboard is requested in a posted runnable, after the sheet's view is in the window;
        // it is skipped if the fragment has lost its activity by then.
        mEditText.post(() -> {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);
            }
        });
        // Fast repeated taps show a toast and send nothing.
        mButton.setOnClickListener(v1 -> {
            if (DoubleUtils.isFastDoubleClick()) {
                ToastUtils.showDedupedResId(getActivity(), R.string.app_click_fast);
                return;
            }
            String sendStr = mEditText.getText().toString();
            if (!TextUtils.isEmpty(sendStr))
                FeedsFragmentV2.this.onCommentFeed(data, comment, sendStr);
        });
    }
    /**
     * Runs when the fragment becomes the active page. It syncs the publish placeholder, registers
     * for events, adjusts the header animations, and tells a FeedTabAct host which class or
     * teacher to show. It then refreshes or resumes the list, restarts all open visibility timers
     * at the current time, and resumes the banner, web boxes and ALIYUN ad rows.
     */
    @Override
    public void onRegister() {
        if ((getActivity() instanceof FeedTabAct || getActivity() instanceof FeedTabAct2) && mPublishSubstituteView != null) {
            if(FeedBarData.INSTANCE.showBar.get() == 1){
                mPublishSubstituteView.setVisibility(View.VISIBLE);
            } else {
                mPublishSubstituteView.setVisibility(View.GONE);
            }
            changePublishSubstituteView();
        }
        // The check avoids registering twice, which EventBus rejects with an exception; the
        // fragment may still be registered if unCancelRegisterEvent kept it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(mViewSecondTab != null) {
            mViewSecondTab.stopRolling();
        }
        if(mViewTopicList != null) {
            new Handler().postDelayed(() ->{mViewTopicList.startAutoScroll();}, 500);
        }
        // A zero id means none applies. Only BabyFeedsFragment supplies a class id and only
        // GradeFeedsFragment a teacher id, the baby's from its static mBizId, the grade's from this
        // fragment's own.
        if(getActivity() instanceof FeedTabAct) {
            long classId = 0;
            long teacherId = 0;
            if (this instanceof BabyFeedsFragment) {
                classId = BabyFeedsFragment.mBizId;
            }
            if (this instanceof GradeFeedsFragment) {
                teacherId = ((GradeFeedsFragment) this).mBizId;
            }
            ((FeedTabAct) getActivity()).updateBarView(classId, teacherId);
        }

        mIsInit = false;
        onRefreshFeedData();
        // Restarting the timers here pairs with onUnregister, which reports up to the moment of
        // hiding, so time spent hidden is not counted.
        if (mLastVisibleIds != null && mLastVisibleIds.size() > 0){
            long now = System.currentTimeMillis();
            Iterator iterator = mLastVisibleIds.keySet().iterator();
            while(iterator.hasNext()){
                String key = (String) iterator.next();
                AdStatInfo info = mLastVisibleIds.get(key);
                if (info != null){
                    info.currentTime = now;
                }
            }
        }
        if (mLastVisibleBox != null && mLastVisibleBox.size() > 0){
            for (int i = 0; i < mLastVisibleBox.size(); i++){
                FeedBoxMO feedBoxMO = mLastVisibleBox.get(i);
                if (feedBoxMO.lastVisibleIds != null && feedBoxMO.lastVisibleIds.size() > 0){
                    long now = System.currentTimeMillis();
                    for (Map.Entry<String, OrganizationStatInfo> stringOrganizationStatInfoEntry : feedBoxMO.lastVisibleIds.entrySet()){
                        OrganizationStatInfo stat = stringOrganizationStatInfoEntry.getValue();
                        stat.visibleTime = now;
                    }
                }
            }
        }
        if(mTopBanner != null && mTopBanner.getVisibility() == View.VISIBLE){
            mTopBanner.startAutoPlay();
        }
        // Web boxes are resumed with isPaused false, and ALIYUN ad rows are asked to load again.
        onWebViewReload(false);
        onAliyunAdReload();
    }

    /**
     * 处理Feed 动态类型 webView播放事件
     */
    public void onWebViewReload(boolean isPaused){
        // Walks only the visible range and passes each web box row, by adapter position, to the
        // adapter with the pause flag. Negative positions mean no laid-out rows, and then nothing
        // happens.
        int start = mLayoutManager.findFirstVisibleItemPosition();
        int end = mLayoutManager.findLastVisibleItemPosition();
        if (start < 0 || end < 0){
            return;
        }
        for (int i = start; i <= end; i++){
            BaseViewModel item = mAdapter.getItem(i);
            if (item instanceof FeedBoxWebViewModel){
                FeedInfoViewModel boxModel = (FeedInfoViewModel) item;
                ((FeedsAdapter)mAdapter).onUpdateWebViewLoad(mRecyclerView, i, boxModel, isPaused);
            }
        }
    }
    /**
     * 刷新聚合广告内容消息接口
     */
    public void onAliyunAdReload(){
        // For each visible ALIYUN container with a bound view holder, asks its display area to
        // load an ad keyed by the feed's hash code and stored position.
        int start = mLayoutManager.findFirstVisibleItemPosition();
        int end = mLayoutManager.findLastVisibleItemPosition();
        if (start < 0 || end < 0){
            return;
        }
        for (int i = start; i <= end; i++){
            if (mAdapter.getItem(i) instanceof AliyunAdContainerViewModel){
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof FeedsAdapter.AliyunAdViewHolder){
                    FeedInfo adFeed = ((AliyunAdContainerViewModel) mAdapter.getItem(i)).feedInfo;
                    ((FeedsAdapter.AliyunAdViewHolder) viewHolder).aliyunAdDisplayArea.loadAd(adFeed.hashCode(), adFeed.position);
                }
            }
        }
    }
    /**
     * 记录当前选中的宝宝
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BabyHolder event) {
        // A sticky BabyHolder is delivered on registration even if it was posted earlier. The id
        // is taken only when the event has a baby, and the event is removed so later registrations
        // do not receive it again.
        if (event.baby != null) {
            mBabyId = event.baby.id;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }
    /**
     * 刷新推荐数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Placeholder placeholder) {
        // Reloads the recommendations without topic auto-scroll, then removes the sticky event so
        // it is handled only once.
        getRecommendData(false);
        EventBus.getDefault().removeStickyEvent(placeholder);
    }
    /**
     * Runs when the fragment stops being the active page. It unregisters unless
     * unCancelRegisterEvent is set, swaps the header animations and pauses media. It reports
     * visible time for every open feed and box entry without removing them, then pauses the banner
     * and the web boxes.
     */
    @Override
    public void onUnregister() {
        if (!unCancelRegisterEvent) {
            EventBus.getDefault().unregister(this);
        }
        if(mViewSecondTab != null) {
            mViewSecondTab.startRolling();
        }
        if(mViewTopicList != null) {
            mViewTopicList.stopAutoScroll();
        }
        onPauseVideo();
        // Each open feed entry with a start time reports its visible time twice, to the
        // visible-time report and the new exposure report, and then restarts at now. The entries
        // stay in the map for onRegister to restart.
        if (mLastVisibleIds != null && mLastVisibleIds.size() > 0){
            Iterator iterator = mLastVisibleIds.keySet().iterator();
            while(iterator.hasNext()){
                String key = (String) iterator.next();
                long now = System.currentTimeMillis();
                AdStatInfo info = mLastVisibleIds.get(key);
                if (info != null){
                    if (info.currentTime > 0){
                        long visibleTime = now - info.currentTime;
                        AppSdk.reportFeedVisibleTime(key, visibleTime, info.bizType);
                        AppSdk.reportNewFeedExposure(key, "", visibleTime, info.ext);
                    }
                    info.currentTime = now;
                }
            }
        }

        if (mLastVisibleBox != null && mLastVisibleBox.size() > 0){
            for (int i = 0; i < mLastVisibleBox.size(); i++){
                FeedBoxMO feedBoxMO = mLastVisibleBox.get(i);
                if (feedBoxMO.lastVisibleIds != null && feedBoxMO.lastVisibleIds.size() > 0){
                    long now = System.currentTimeMillis();
                    for (Map.Entry<String, OrganizationStatInfo> stringOrganizationStatInfoEntry : feedBoxMO.lastVisibleIds.entrySet()){
                        OrganizationStatInfo stat = stringOrganizationStatInfoEntry.getValue();
                        // A recommended-feed box reports each feed with a JSON ext holding feed
                        // index, organization type, owner id, index, box type and the box's report
                        // params. Other boxes report organization exposure with RECOMMEND_BOX as
                        // the source.
                        if (feedBoxMO.isRecommendFeed()){
                            FeedExtInfo feedExt = new FeedExtInfo(stat.feedIndex, stat.organizationType, getFeedOwnerId()+"", stat.index, feedBoxMO.boxType);
                            feedExt.reportParams = feedBoxMO.reportParams;
                            String extValue = GsonUtils.toJson(feedExt);
                            AppSdk.reportNewFeedExposure(stringOrganizationStatInfoEntry.getKey(), "", now - stat.visibleTime, extValue);
                        } else {
                            AppSdk.reportOrganizationExposureIndexed(stringOrganizationStatInfoEntry.getKey(), stat.type, now - stat.visibleTime, StatisticsSourceEnum.RECOMMEND_BOX.code, stat.feedIndex, stat.index);
                        }
                        stat.visibleTime = now;
                    }
                }
            }
        }

        if(mTopBanner != null && mTopBanner.getVisibility() == View.VISIBLE){
            mTopBanner.stopAutoPlay();
        }
        onWebViewReload(true);
    }
    /**
     * Handles a tap on a comment. Comment-list feeds open the comments page, and full-feed types
     * set isShowCommentDialog and open full screen. The user's own comment offers copy and delete,
     * another user's comment on the user's own feed offers reply and delete, and anything else
     * opens a reply sheet. Menu positions 0 and 1 depend on the order of the string arrays.
     */
    @Subscribe
    public void onEvent(CommentEvent event){
        CommentMO comment = event.comment;
        FeedInfoViewModel viewModel = event.viewModel;
        boolean owner = false;
        if (viewModel != null && viewModel.feedInfo != null) {
            owner = viewModel.feedInfo.owner;
        }
        if(viewModel != null && viewModel.feedInfo != null && viewModel.feedInfo.isCommentListFeed()){
            RouteNavigator.openFeedComments(getActivity(), viewModel.feedInfo.feedId);
        } else if(viewModel != null && viewModel.feedInfo != null && viewModel.feedInfo.isFullFeedType()){
            viewModel.feedInfo.isShowCommentDialog = true;
            toFullFeedAct(viewModel);
        }else if((AndroidApp.getUserInfo()._id + "").equals( comment.fromUser.uid)){
            String[] items = getResources().getStringArray(R.array.feed_comment_action);
            new MaterialDialog.Builder(mActivity)
                    .items(items)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        switch (which) {
                            case 0: // Copy content
                                ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManager.setPrimaryClip(ClipData.newPlainText("comment", event.comment.content));
                                ToastUtils.showDedupedResId(getActivity(), R.string.copy_content_success);
                                break;
                            case 1: // Delete
                                MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(getActivity());
                                builder.title("确认");
                                builder.content("确定要删除评论吗?");
                                builder.onPositive((dialogInterface, action) ->
                                        onDeleteComment(viewModel, comment));
                                builder.show();
                                break;
                        }

                    })
                    .show();
        } else if (owner){
            String[] items = getResources().getStringArray(R.array.feed_comment_owner_action);
            new MaterialDialog.Builder(mActivity)
                    .items(items)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        switch (which) {
                            case 0: // Reply
                                onCommentFeed(viewModel, comment);
                                break;
                            case 1: // Delete
                                MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(getActivity());
                                builder.title("确认");
                                builder.content("确定要删除评论吗?");
                                builder.onPositive((dialogInterface, action) ->
                                        onDeleteComment(viewModel, comment));
                                builder.show();
                                break;
                        }

                    })
                    .show();
        } else {
            onCommentFeed(viewModel, comment);
        }
    }
    /**
     * Handles refresh requests by type: 0 reloads, 1000 calls the onNotifyFeedChanged hook, and
     * 1002 patches one visible feed. Events with refresh false are ignored. The subscription is
     * sticky and this handler does not remove the event, so the latest one is delivered again
     * whenever the fragment registers anew.
     */
    @Subscribe(sticky = true)
    public void onEvent(RefreshFeedEvent event) {
        if (!event.refresh) {
            return;
        }
        switch(event.refreshType) {
            case 0:
                // 重新加载
                reLoadData();
                break;
            case 1000:
                onNotifyFeedChanged();
                break;
            case 1002:
                // 更新单条动态
                if (TextUtils.isEmpty(event.feedId)){
                    return;
                }
                // Only the visible range is searched, so a matching feed outside it is not
                // patched, and only the first visible match is updated. Praise and comment lists
                // are copied only when non-empty, and praised only when non-null.
                int start = mLayoutManager.findFirstVisibleItemPosition();
                int end = mLayoutManager.findLastVisibleItemPosition();
                if (start < 0 || end < 0){
                    return;
                }
                for (int i = start; i <= end; i++){
                    BaseViewModel item = mAdapter.getItem(i);
                    if (item instanceof FeedInfoViewModel) {
                        FeedInfoViewModel model = (FeedInfoViewModel) item;
                        if (TextUtils.equals(event.feedId, model.feedInfo.feedId)) {
                            if (event.notifyActionModel != null && event.notifyActionModel.feedInfo != null) {
                                if (event.notifyActionModel.feedInfo.praiseList != null && event.notifyActionModel.feedInfo.praiseList.size() > 0){
                                    model.feedInfo.praiseList = event.notifyActionModel.feedInfo.praiseList;
                                }
                                if (event.notifyActionModel.feedInfo.commentList != null && event.notifyActionModel.feedInfo.commentList.size() > 0){
                                    model.feedInfo.commentList = event.notifyActionModel.feedInfo.commentList;
                                }
                                if (event.notifyActionModel.feedInfo.praised != null){
                                    model.feedInfo.praised = event.notifyActionModel.feedInfo.praised;
                                }
                                onNotifyFeedData(model);
                            }
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Opens a profile for a user tap. A DOOLUU announcer with a dooluu id opens the organization;
     * every other case, including DOOLUU without an id, opens the person page by uid. An empty uid
     * does nothing.
     */
    @Subscribe(sticky = true)
    public void onEvent(UserEvent event) {
        if (!TextUtils.isEmpty(event.uid)){
            if (event.announcer == MaltClientEnum.DOOLUU_PERSONAL.code){
                //用户
                RouteNavigator.openDooluuPerson(getActivity(), "", event.uid, StatisticsSourceEnum.FEED.code);
            } else if (event.announcer == MaltClientEnum.DOOLUU.code && !TextUtils.isEmpty(event.dooluuId)){
                //组织
                RouteNavigator.openOrganization( getActivity(), event.dooluuId, StatisticsSourceEnum.FEED.code);
            } else {
                //用户
                RouteNavigator.openDooluuPerson(getActivity(), "", event.uid, StatisticsSourceEnum.FEED.code);
            }
        }
    }

    /**
     * 评论动态
     *
     */
    private void onCommentFeed(FeedInfoViewModel model, CommentMO comment, String content) {
        // Posts a comment. toUserId is sent, and mIsReply becomes true, only when the target
        // comment has an author uid; toCommentId is sent whenever there is a target comment. An
        // owner commenting on an organization announcer's feed comments as that organization
        // through fromOrgId.
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", model.feedInfo.feedId);
        params.put("content", content);
        mIsReply = false;
        if (comment != null && comment.fromUser != null && !TextUtils.isEmpty(comment.fromUser.uid)){
            params.put("toUserId", comment.fromUser.uid);
            mIsReply = true;
        }
        if (comment != null){
            params.put("toCommentId", comment.toCommentId);
        }
        if (model.feedInfo != null && model.feedInfo.owner && model.feedInfo.isOrgAnnouncer() && model.feedInfo.dooluu != null){
            params.put("fromOrgId", model.feedInfo.dooluu.getId());
        }
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).publishComment(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.<CommonResult<CommentId>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<CommentId>>() {
                    @Override
                    public void onSuccess(CommonResult<CommentId> commonResult) {
                        disLoading();
                        onUpdateComment(commonResult, model, comment, content, mIsReply);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        disLoading();
                        ToastUtils.showDeduped(getActivity(), "评论失败，请重试~");
                    }
                }));
    }
    /**
     * On a success code, the new comment is built locally from the response id and the sent text.
     * The current user is its author, the organization is added as author when it applies, and the
     * original comment's authors become its recipients. It is appended, the row is redrawn and the
     * sheet closed. On failure the server message, or a default text, is toasted, the refresh is
     * finished as failed, and the sheet stays open.
     */
    private void onUpdateComment(CommonResult<CommentId> commonResult, FeedInfoViewModel model, CommentMO mo, String content, boolean isReply){
        if (commonResult != null && commonResult.isSuccessCode()) {
            if (model.isPunchType() && model.feedInfo.topic != null){
                String punchId = model.feedInfo.topic.punchId;
            }
            if (model.feedInfo.commentList == null){
                model.feedInfo.commentList = new ArrayList<>();
            }
            CommentMO commentMO = new CommentMO();
            commentMO.isJustComment = true;
            commentMO.id = commonResult.model.commentId;
            commentMO.content = content;
            // The relation name from the response is dropped when the feed hides relation names.
            String relativeTips = model.feedInfo.hidesRelationName() ? "" : commonResult.model.relationName;
            String orgId = "";
            if (model.feedInfo != null && model.feedInfo.owner && model.feedInfo.isOrgAnnouncer() && model.feedInfo.dooluu != null){
                orgId = model.feedInfo.dooluu.getId() + "";
            }
            if (!TextUtils.isEmpty(orgId)){
                commentMO.fromOrgId = orgId;
                if (model.feedInfo.isOrgAnnouncer() && model.feedInfo.dooluu != null) {
                    commentMO.fromOrgUser = new PersonMO(model.feedInfo.dooluu.getId() + "", model.feedInfo.dooluu.getSafeName(), model.feedInfo.dooluu.getIcon(), "");
                }
            }
            commentMO.fromUser = new PersonMO(AndroidApp.getUserInfo().getUserId(), AndroidApp.getUserInfo().nickname, AndroidApp.getUserInfo().avatar, relativeTips);
            if (mo != null){
                commentMO.toUser = mo.fromUser;
                commentMO.toOrgUser = mo.fromOrgUser;
            }
            if (model.feedInfo != null && model.feedInfo.owner && model.feedInfo.isOrgAnnouncer() && model.feedInfo.dooluu != null){
                commentMO.fromOrgUser = new PersonMO(model.feedInfo.dooluu.getId() + "", model.feedInfo.dooluu.getSafeName(), model.feedInfo.dooluu.getIcon(), "");
           }
            model.feedInfo.commentList.add(commentMO);
            onNotifyFeedData(model);
            mBottomDialog.dismiss();
        } else {
            String msgInfo=null;
            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                msgInfo = commonResult.msgInfo;
            }

            if (msgInfo == null) {
                msgInfo = "评论失败，请重试~";
            }

            ToastUtils.showDeduped(getActivity(), msgInfo);
            mRefreshLayout.finishRefresh(false);
        }
    }
    /**
     * Removes a deleted comment from the feed's list by equality and redraws the row; a feed
     * without a list is left alone.
     */
    private void onUpdateComment(FeedInfoViewModel model, CommentMO mo){
        if (model.feedInfo.commentList != null){
            model.feedInfo.commentList.remove(mo);
            onNotifyFeedData(model);
        }
    }

    /**
     * 删除评论
     */
    private void onDeleteComment(FeedInfoViewModel model, CommentMO mo) {
        // Deletes a comment by feed id and comment id. The local list changes only when
        // isCode00000000 returns true; other responses show the server error.
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", model.feedInfo.feedId);
        params.put("id", mo.id);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).deleteFeedComment(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse commonResponse) {
                        if (commonResponse != null && commonResponse.isCode00000000()) {
                            onUpdateComment(model, mo);
                        } else {
                            showErrorMessage(commonResponse);
                        }
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(getActivity(), t.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * Posts a punch review, sending level only when it is non-null and above 0. On success the
     * review is rebuilt locally with the current user as owner and the response model as relation
     * name, and the row is redrawn.
     */
    public void onPunchComment(FeedInfoViewModel model, String commit, final Integer level) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", model.feedInfo.feedId);
        params.put("comment", commit);
        if (level != null && level > 0) {
            params.put("level", level);
        }
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .submitPunchReview(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.isSuccessCode()) {
                            PunchReviewInfo reviewInfo = new PunchReviewInfo();
                            reviewInfo.level = level;
                            reviewInfo.comment = commit;
                            reviewInfo.owner = true;
                            reviewInfo.user = new PublisherMO();
                            DUserInfo user = AndroidApp.getUserInfo();
                            reviewInfo.user.uid = user.getUserId();
                            reviewInfo.user.name = user.nickname;
                            reviewInfo.user.relationName = result.model;
                            reviewInfo.user.avatar = user.avatar;
                            model.feedInfo.review = reviewInfo;
                            onNotifyFeedData(model);
                        } else {
                            showErrorMessage(result);
                        }
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * Follows the organization at position in the box. A box without a list, or a position past
     * its end, returns without a request.
     */
    private void duoluuFollow(final LoadingButton btnAttention, final FeedInfoViewModel feed, final int position) {
        if (feed.feedBox == null
                || feed.feedBox.organizationList == null
                || position >= feed.feedBox.organizationList.size()) {
            return;
        }
        BoxOrganizationMO mo = feed.feedBox.organizationList.get(position);
        httpDooluuFollow(btnAttention, feed, mo.organizationId + "", position);
    }

    /**
     * Follows a dooluu while the button shows its loading state. On success the button finishes as
     * followed, the box row is redrawn when position is at least 0, and an evaluated dooluu feed
     * is marked followed. A failure finishes the button as not followed and shows the error.
     */
    private void httpDooluuFollow(final LoadingButton btnAttention,
                                  final FeedInfoViewModel feed,
                                  String dooluuId, final int position) {

        btnAttention.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("dooluuId", dooluuId);
        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class)
                .follow(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        if (result != null && result.isSuccessCode()) {
                            btnAttention.finishLoading(true);
                            if (position >= 0) {
                                int adapterPosition = mAdapter.getList().indexOf(feed)
                                        + mAdapter.getHeaderSize();
                                ((FeedsAdapter) mAdapter).onUpdateBoxAttention(feed, mRecyclerView, adapterPosition, position);
                            }
                            if (feed.feedInfo.isDooluuAny() && feed.feedInfo.master != null
                                    && feed.feedInfo.master.hasDooluu()) {
                                feed.feedInfo.master.getDooluu().setFollowed(true);
                            }
                        } else {
                            btnAttention.finishLoading(false);
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        btnAttention.finishLoading(false);
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Opens the baby follow screen for the box's organization with request 2005. When it returns
     * RESULT_OK, onActivityResult redraws the box from mCurrentAttentionVm and
     * mCurrentAttentionPosition.
     */
    private void babyFollow(FeedInfoViewModel feed, int position) {
        if (feed.feedBox == null
                || feed.feedBox.organizationList == null
                || position >= feed.feedBox.organizationList.size()) {
            return;
        }
        BoxOrganizationMO mo = feed.feedBox.organizationList.get(position);
        if (mo == null) return;
        Bundle args = new Bundle();
        args.putBoolean("model_bool_key", true);
        args.putString("type", "box_attention_baby");
        args.putSerializable("babyId", mo.organizationId + "");
        RouteUtils.startFragmentActivityForResult(this, YAFocusBabyActivity.class, args, 2005);
    }

    /**
     * Deletes the punch review and clears it locally when the response's success flag is set.
     */
    private void onDeletePunchComment(FeedInfoViewModel feed) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feed.feedInfo.feedId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .deletePunchReview(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse result) {
                        if (result != null && result.success) {
                            feed.feedInfo.review = null;
                            onNotifyFeedData(feed);
                        } else {
                            showErrorMessage(result);
                        }
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * Deletes the feed on the server. On a success code the feed is removed from every in-memory
     * feed list, from the database and from this list. Otherwise the server message, or a default
     * text, is shown as a toast.
     */
    @SuppressLint("CheckResult")
    private void onDeleteFeed(FeedInfoViewModel feed) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feed.feedInfo.feedId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .deleteFeed(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {

                    @Override
                    public void onSuccess(CommonResult result) {
                        disLoading();
                        if (result != null && result.isSuccessCode()) {
                            FeedInfoCache.removeFromAllFeeds(feed.feedInfo.feedId);
                            FeedInfoDao.delete(FeedInfoTable.getTableName(),
                                    FeedInfoTable.feedId.name(), feed.feedInfo.feedId);
                            onNotifyRemove(feed);

                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(getActivity(), result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(getActivity(), "删除失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * Jumps to position 0 without animation; on the attention tab that is the header.
     */
    public void scrollToTop() {
        if (mRecyclerView != null)
            mRecyclerView.scrollToPosition(0);
    }

    /**
     * Request 706 comes back from the edit screens and the recipes screen. With RESULT_OK,
     * is_del_key removes the row at mCurPosition and REFRESH reloads the list; removal takes
     * priority. mCurPosition is reset after 706 whatever the result. Request 1007 is ignored, and
     * 2005 with RESULT_OK redraws the box followed in babyFollow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 706) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                boolean isDel = false;
                boolean refresh = false;
                if (data != null) {
                    isDel = data.getBooleanExtra("is_del_key", false);
                    refresh = data.getBooleanExtra("REFRESH", false);
                }
                if (isDel) {
                    onNotifyRemove();
                } else if (refresh) {
                    reLoadData();
                }
            }
            mCurPosition = -1;
        } else if (requestCode == 1007) {
            // nothing to do for this request
        } else if (resultCode == android.app.Activity.RESULT_OK) {
            if (requestCode == 2005 && mCurrentAttentionVm != null) {
                int adapterPosition = mAdapter.getList().indexOf(mCurrentAttentionVm);
                adapterPosition += mAdapter.getHeaderSize();
                ((FeedsAdapter) mAdapter).onUpdateBoxAttention(mCurrentAttentionVm, mRecyclerView, adapterPosition, mCurrentAttentionPosition);
            }
        }
    }

    /**
     * Removes a feed's row, its in-memory copy for this tab and its database row. When the view
     * model is not in the list, indexOf gives -1, and onNotifyRemove reloads the whole list
     * instead.
     */
    public void onNotifyRemove(FeedInfoViewModel feed) {
        mCurPosition = mAdapter.getList().indexOf(feed);
        onNotifyRemove();
        FeedInfoCache.removeFeed(getFeedTabStr(), feed.feedInfo.feedId);
        FeedInfoDao.delete(FeedInfoTable.getTableName(),
                FeedInfoTable.feedId.name(), feed.feedInfo.feedId);
    }

    /**
     * The position is copied into a local before posting because mCurPosition is reset to -1
     * straight away, before the posted removal runs. With no position recorded, the whole list is
     * reloaded.
     */
    protected void onNotifyRemove() {
        if (mCurPosition >= 0) {
            final int pos = mCurPosition;
            mRecyclerView.post(() -> {
                mAdapter.remove(pos);
                checkIfEmptyView();
            });
        } else {
            reLoadData();
        }
        mCurPosition = -1;
    }

    /**
     * Finds the first feed row with this id and removes it along with its cached and stored
     * copies. No match does nothing; it does not reload the list.
     */
    private void onNotifyRemove(String feedId) {
        int position = -1;
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            BaseViewModel vm = mAdapter.getList().get(i);
            if (vm instanceof FeedInfoViewModel) {
                if (((FeedInfoViewModel) vm).feedInfo != null &&
                        TextUtils.equals(feedId, ((FeedInfoViewModel) vm).feedInfo.feedId)) {
                    position = i;
                    break;
                }
            }
        }
        if (position != -1) {
            mCurPosition = position;
            onNotifyRemove();
            FeedInfoCache.removeFeed(getFeedTabStr(), feedId);
            FeedInfoDao.delete(FeedInfoTable.getTableName(),
                    FeedInfoTable.feedId.name(), feedId);
        }
    }

    /**
     * An idle scroll with no refresh in progress runs the exposure pass, the topic exposure check
     * and the load-more check. While scrolling, the visibility timers are checked each time the
     * accumulated distance passes 8dp.
     */
    protected void addRecyclerViewScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mRefreshLayout.getState() == RefreshState.None
                        && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onFeedExposure2();
                    if (mViewTopicList != null) {
                        mViewTopicList.checkExposure();
                    }
                    playMediaOnIdle(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int dp8 = DensityUtils.dp2px(recyclerView.getContext(), 8.0F);
                if (distance < dp8 && distance > -dp8) {
                    distance = distance + dy;
                } else {
                    onFeedExposureTime();
                    onBoxExposureTime();
                    distance = 0;
                }
            }

            private void playMediaOnIdle(RecyclerView rv) {
                tryPlayMedia(rv, true);
            }
        });
    }

    /**
     * Reports the exposure time of feeds that are no longer visible enough.
     * The container measured depends on the feed type (video, link, recipes, content or images).
     */
    private void onFeedExposureTime() {
        // A feed counts as still visible while its media container shows at least the required
        // height. Video feeds require getDisplayHeight; other kinds require what getScaledHeight
        // derives from their container's height. Tracked feeds that fail this test are reported
        // with their visible time and removed.
        int firstVisibleIndex = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleIndex = mLayoutManager.findLastVisibleItemPosition();
        List<String> idList = new ArrayList<>();

        if (firstVisibleIndex >= 0 && lastVisibleIndex >= 0) {
            for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
                FeedInfo feedInfo = null;
                BaseViewModel vm = mAdapter.getItem(i);
                if (vm != null && vm instanceof FeedInfoViewModel) {
                    feedInfo = ((FeedInfoViewModel) vm).feedInfo;
                }
                if (feedInfo != null) {
                    int visible = feedInfo.getDisplayHeight();
                    if (visible > 0) {
                        View view = mLayoutManager.findViewByPosition(i);
                        if (view != null) {
                            ViewGroup container = null;
                            if (feedInfo.isVideoType()) {
                                container = view.findViewById(R.id.video_cover);
                            } else if (feedInfo.isLinkShareBiz()) {
                                container = view.findViewById(R.id.ll_link_content);
                                if (container != null) {
                                    visible = feedInfo.getScaledHeight(container.getHeight());
                                }
                            } else if (feedInfo.isRecipesBiz()) {
                                container = view.findViewById(R.id.ll_recipes_content);
                                if (container != null) {
                                    visible = feedInfo.getScaledHeight(container.getHeight());
                                }
                            } else if (feedInfo.isContentFeed()) {
                                container = view.findViewById(R.id.content_container);
                                if (container != null) {
                                    visible = feedInfo.getScaledHeight(container.getHeight());
                                }
                            } else {
                                container = view.findViewById(R.id.image_container);
                                if (container != null) {
                                    visible = feedInfo.getScaledHeight(container.getHeight());
                                }
                            }
                            if (container != null) {
                                Rect r = new Rect();
                                container.getLocalVisibleRect(r);

                                // Rejects a container that is off screen, one that shows less than
                                // the required height, and one whose visible top is above 0 while
                                // its visible bottom lies more than 50px past its height. For
                                // example, with 300px required, a visible rect from 400 to 600
                                // shows only 200px and is rejected.
                                if (r.top < 0 && r.bottom <= 0) {
                                    continue;
                                }
                                if (r.bottom - r.top < visible) {
                                    continue;
                                }
                                if (container.getHeight() > 0
                                        && (r.top > 0 && r.bottom > container.getHeight() + 50)) {
                                    continue;
                                }
                                idList.add(feedInfo.feedId);
                            }
                        }
                    }
                }
            }
        }

        // Ids missing from this pass are reported first and removed in a second loop, because
        // removing entries while iterating the key set would throw.
        List<String> outList = new ArrayList<>();
        for (String id : mLastVisibleIds.keySet()) {
            if (!idList.contains(id)) {
                long ct = System.currentTimeMillis();
                outList.add(id);
                AdStatInfo info = mLastVisibleIds.get(id);
                if (info != null && info.currentTime > 0) {
                    AppSdk.reportFeedVisibleTime(id, ct - info.currentTime, info.bizType);
                    AppSdk.reportNewFeedExposure(id, "", ct - info.currentTime, info.ext);
                }
            }
        }
        for (int i = 0; i < outList.size(); i++) {
            mLastVisibleIds.remove(outList.get(i));
        }
    }

    /**
     * Tracks the exposure of box rows. A box fully on screen, meaning top 0 and bottom within 20px
     * of its height, starts the timers of its organizations that are not running and joins the
     * visible list. A box partly off the edges is flushed: intervals over 200ms are reported and
     * its timers reset to 0. When no visible row is a box, every tracked box is flushed and the
     * list cleared.
     */
    private void onBoxExposureTime() {
        int firstVisibleIndex = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleIndex = mLayoutManager.findLastVisibleItemPosition();

        if (firstVisibleIndex < 0 || lastVisibleIndex < 0) {
            return;
        }
        List<FeedBoxMO> visibleList = new ArrayList<>();
        List<FeedBoxMO> compareList = new ArrayList<>();
        boolean visibleNone = true;
        for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
            FeedInfoViewModel feed = null;
            BaseViewModel vm = mAdapter.getItem(i);
            View view = mLayoutManager.findViewByPosition(i);
            ViewGroup container = null;
            if (vm instanceof FeedBoxAttentionViewModel) {
                feed = (FeedInfoViewModel) vm;
                if (view != null && feed.feedBox != null) {
                    container = view.findViewById(R.id.ll_attention_root);
                }
            } else if (vm instanceof FeedBoxNewsViewModel) {
                feed = (FeedInfoViewModel) vm;
                if (view != null && feed.feedBox != null) {
                    container = view.findViewById(R.id.ll_news_root);
                }
            } else if (vm instanceof FeedBoxShopViewModel) {
                feed = (FeedInfoViewModel) vm;
                if (view != null && feed.feedBox != null) {
                    container = view.findViewById(R.id.vp_shop);
                }
            } else if (vm instanceof FeedBoxCourseViewModel) {
                feed = (FeedInfoViewModel) vm;
                if (view != null && feed.feedBox != null) {
                    container = view.findViewById(R.id.ll_course_root);
                }
            }

            if (container != null && feed != null && feed.feedBox != null) {
                Rect r = new Rect();
                container.getLocalVisibleRect(r);
                int containerHeight = container.getHeight();
                // For a 400px container, a visible rect from 0 to 390 counts as fully visible,
                // since 390 is within 20px. A rect from 120 to 400 is neither fully visible nor
                // past the edges, so that box is neither started nor flushed in this pass.
                if (containerHeight > 0
                        && r.top == 0
                        && r.bottom >= containerHeight - 20
                        && r.bottom <= containerHeight + 20) {
                    long ct = System.currentTimeMillis();
                    for (Map.Entry<String, OrganizationStatInfo> entry : feed.feedBox.lastVisibleIds.entrySet()) {
                        OrganizationStatInfo info = entry.getValue();
                        // A timer that is already running keeps its start time; only timers at 0
                        // start at now.
                        if (info.visibleTime == 0) {
                            info.visibleTime = ct;
                        }
                    }
                    feed.feedBox.index = i;
                    visibleList.add(feed.feedBox);
                }

                Logger2.debug("FEEDFRAGMENT", "top=" + r.top + " bottom=" + r.bottom);
                if (r.top < 0 || r.bottom < 0
                        || r.top > containerHeight
                        || r.bottom > containerHeight) {
                    compareList.add(feed.feedBox);
                }
                visibleNone = false;
            }
        }

        if (visibleNone) {
            compareList.addAll(mLastVisibleBox);
        }

        List<FeedBoxMO> outList = new ArrayList<>();
        for (int i = 0; i < mLastVisibleBox.size(); i++) {
            FeedBoxMO box = mLastVisibleBox.get(i);
            if (compareList.contains(box)) {
                outList.add(box);
                long ct = System.currentTimeMillis();
                for (Map.Entry<String, OrganizationStatInfo> entry : box.lastVisibleIds.entrySet()) {
                    OrganizationStatInfo info = entry.getValue();
                    // Intervals of 200ms or less are dropped without a report, but the timer is
                    // reset either way.
                    if (ct - info.visibleTime > 200) {
                        if (box.isRecommendFeed()) {
                            FeedExtInfo extInfo = new FeedExtInfo(info.feedIndex, info.organizationType,
                                    getFeedOwnerId() + "", info.index, box.boxType);
                            String extInfoStr = GsonUtils.toJson(extInfo);
                            AppSdk.reportNewFeedExposure(entry.getKey(), "", ct - info.visibleTime, extInfoStr);
                        } else {
                            AppSdk.reportOrganizationExposureIndexed(entry.getKey(), info.type, ct - info.visibleTime,
                                    StatisticsSourceEnum.RECOMMEND_BOX.code, info.feedIndex, info.index);
                        }
                    }
                    info.visibleTime = 0;
                }
            }
        }
        // Flushed boxes leave the list, and newly visible boxes join it without duplicates.
        if (visibleNone) {
            mLastVisibleBox.clear();
        } else {
            mLastVisibleBox.removeAll(outList);
            for (int i = 0; i < visibleList.size(); i++) {
                FeedBoxMO box = visibleList.get(i);
                if (!mLastVisibleBox.contains(box)) {
                    mLastVisibleBox.add(box);
                }
            }
        }
    }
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
            if (iv_height == 0) {
                iv_height = ScreenUtils.dip2px(view.getContext(), 2);
            }
            if (ivGrowthBook.getHeight() == itemHeight) {
                return;
            }
            if (!(rect.top < 0 && rect.bottom <= 0 || rect.bottom - rect.top < iv_height || ivGrowthBook.getHeight() > 0 && rect.top > 0 && rect.bottom > iv_height)) {
                if (viewHolder instanceof BaseFeedViewHolder) {
                    feedViewHolder = (BaseFeedViewHolder) viewHolder;
                    feedViewHolder.position = position - mAdapter.getHeaderSize();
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
            if (mHandler == null) {
                mHandler = new Handler();
            }
            BaseFeedViewHolder finalFeedViewHolder = feedViewHolder;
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

    /**
     * Reveals a row's comment bar. It returns when the row or its tip view is missing, when the
     * bar is already 32dp high, when the tip view is not fully visible, or when an animation is
     * pending. Otherwise the bar grows from 0 to 32dp over 300ms after a 3s delay.
     */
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
        if (ll_comment_bottom != null && ll_comment_bottom.getHeight() == itemHeight) {
            return;
        }
        if (rect.top < 0 && rect.bottom <= 0 || rect.bottom - rect.top < iv_height || iv_comment_anim_tips.getHeight() > 0 && rect.top > 0 && rect.bottom > iv_height) {
            return;
        }
        if (ll_comment_bottom != null) {
            // The tag "start" is set before the delayed start, so exposure passes during the 3s
            // wait skip the row. End and cancel both set the full height and tag the bar "end" or
            // "cancel".
            if (ll_comment_bottom.getTag() instanceof String && TextUtils.equals((String) ll_comment_bottom.getTag(), "start")) {
                return;
            }
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, itemHeight);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (int) animation.getAnimatedValue();
                    // A value of 0 is skipped, so the bar keeps its current height until the first
                    // positive frame.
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
            ll_comment_bottom.setTag("start");
            valueAnimator.setStartDelay(3000);
            valueAnimator.start();
        }
    }

    /**
     * Reports first exposures. Every visible row starts its comment bar animation. Each feed not
     * yet exposed whose media container passes the visibility test gets an AdStatInfo with its
     * adapter index and a JSON ext. Video feeds and other feeds go to separate batches, all go to
     * the general report, and each becomes an open visible-time entry. Rows skipped between two
     * passes are reported through onFeedScrollExposure.
     */
    private void onFeedExposure() {
        int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        List<AdStatInfo> statInfos = new ArrayList<>();
        List<AdStatInfo> normalAdStatInfos = new ArrayList<>();
        List<AdStatInfo> videoStatInfos = new ArrayList<>();
        List<String> vfeedIds = new ArrayList<>();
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
                    // mFeedExposureIds keeps a feed from being reported twice while it stays in
                    // the visible range.
                    if (!mFeedExposureIds.contains(item.feedId)) {
                        int height = item.getDisplayHeight();
                        if (height > 0) {
                            View itemView = mLayoutManager.findViewByPosition(a);
                            if (itemView != null) {
                                ViewGroup containerView = null;
                                // The container to measure depends on the kind, in this order:
                                // video cover, link content, recipes content, track content, the
                                // live container for live plain feeds, the RHAD display area,
                                // evaluation content, and otherwise the image container. Every
                                // kind except video uses getScaledHeight of that container as the
                                // required height.
                                if (item.isVideoType()) {
                                    containerView = itemView.findViewById(R.id.video_cover);
                                } else if (item.isLinkShareBiz()) {
                                    containerView = itemView.findViewById(R.id.ll_link_content);
                                    if (containerView != null) {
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
                                    if (rect.top < 0 && rect.bottom <= 0 || rect.bottom - rect.top < height || containerView.getHeight() > 0 && rect.top > 0 && rect.bottom > containerView.getHeight() + 50) {
                                        continue;
                                    }
                                    // RHAD slots are reported under a new THIRD_AD record with ext
                                    // FEED, which does not carry the index set just above.
                                    AdStatInfo info = new AdStatInfo(item.feedId, item.getBizTypeOrDefault(), item.type);
                                    info.index = a;
                                    if (TextUtils.equals(feedViewModel.feedInfo.thirdParty, "RHAD")) {
                                        info = new AdStatInfo("RHAD",
                                                "THIRD_AD",
                                                "");
                                        info.ext = "FEED";
                                    } else {
                                        // The ext index is the row position minus the header
                                        // count. Baby and grade feeds send the owner id, punch
                                        // feeds send ParentingThemeFragment.mPunchId, and all
                                        // others send the attention kind with the owner id.
                                        if (feedViewModel.isBabyType()) {
                                            String ownerId = "" + FeedsFragmentV2.this.getFeedOwnerId();
                                            info.ext = GsonUtils.toJson(new FeedExtInfo(a - mAdapter.getHeaderSize(), "baby", "" + FeedsFragmentV2.this.getFeedOwnerId()));
                                        } else if (feedViewModel.isGradeType()) {
                                            String ownerId = "" + FeedsFragmentV2.this.getFeedOwnerId();
                                            info.ext = GsonUtils.toJson(new FeedExtInfo(a - mAdapter.getHeaderSize(), "grade", "" + FeedsFragmentV2.this.getFeedOwnerId()));
                                        } else if (feedViewModel.isPunchType()) {
                                            String punchId = ParentingThemeFragment.mPunchId;
                                            String ownerId = "" + FeedsFragmentV2.this.getFeedOwnerId();
                                            info.ext = GsonUtils.toJson(new FeedExtInfo(a - mAdapter.getHeaderSize(), "punch", "" + punchId));
                                        } else {
                                            item.getBizTypeOrDefault();
                                            info.ext = GsonUtils.toJson(new FeedExtInfo(a - mAdapter.getHeaderSize(), "attention", "" + FeedsFragmentV2.this.getFeedOwnerId()));
                                        }
                                    }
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
            // With no laid-out rows but a non-empty adapter, item 0 is reported without a
            // visibility test, at index 0.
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
                        info.ext = GsonUtils.toJson(new FeedExtInfo(0, "baby", "" + FeedsFragmentV2.this.getFeedOwnerId()));
                    } else if (feedViewModel.isGradeType()) {
                        info.ext = GsonUtils.toJson(new FeedExtInfo(0, "grade", "" + FeedsFragmentV2.this.getFeedOwnerId()));
                    } else if (feedViewModel.isPunchType()) {
                        String punchId = ParentingThemeFragment.mPunchId;
                        String ownerId = "" + FeedsFragmentV2.this.getFeedOwnerId();
                        info.ext = GsonUtils.toJson(new FeedExtInfo(0, "punch", "" + punchId));
                    } else {
                        info.ext = GsonUtils.toJson(new FeedExtInfo(0, "attention", "" + FeedsFragmentV2.this.getFeedOwnerId()));
                    }
                }
                statInfos.add(info);
            }
        }
        if (normalAdStatInfos.size() > 0) {
            AppSdk.reportFeedImageExposureBatch(normalAdStatInfos);
        }
        if (videoStatInfos.size() > 0) {
            AppSdk.reportFeedVideoExposureBatch(videoStatInfos);
        }
        // Every reported record is marked as exposed and starts its visible timer at now.
        if (statInfos.size() > 0) {
            AppSdk.reportFeedExposure(statInfos);
            for (AdStatInfo info : statInfos) {
                mFeedExposureIds.add(info.feedId);
                info.currentTime = System.currentTimeMillis();
                Logger2.debug("onFeedVisibleTime", info.feedId + ",index=" + info.index);
                mLastVisibleIds.put(info.feedId, info);
            }
        }
        // Detects rows passed over between passes. When the previous batch's first index is below
        // the current first index, the scroll went down and the gap runs from the previous batch's
        // last index to the current first. Otherwise the scroll went up and the gap runs from the
        // current last index to the previous first. For example, previous indices 2 to 4 and a
        // current first index of 9 give a gap from 4 to 9.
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
        // Ids outside the current visible range are dropped from mFeedExposureIds, so they count
        // as new when scrolled back into view.
        mLastFeedIds = statInfos;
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
        // Reloads the home tab data, sending the cached location when AppSdk.isMalt4C() is true
        // and querying by version otherwise. A good result resets the tabs through resetTab;
        // anything else shows the error.
        if (AppSdk.isMalt4C()) {
            HashMap<String, Object> map = new HashMap<>();
            MaltLocationMo maltLocationMo = H5CacheUtil.getLocation();
            if (maltLocationMo != null) {
                map.put("province", maltLocationMo.province);
                map.put("city", maltLocationMo.city);
                map.put("longitude", maltLocationMo.longitude);
                map.put("latitude", maltLocationMo.latitude);
            }
            onLifecycle(RetrofitClient.getInstance().create(UserService.class).queryTabInfo(RequestParams.toRequestBody(map)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<HomeTabData>>() {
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

            onLifecycle(RetrofitClient.getInstance().create(UserService.class).queryTabInfoByVersion().compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<HomeTabData>>() {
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
        // A user without a baby is sent to the add-baby screen and the host activity is finished;
        // nothing else runs.
        if (!data.hasBaby) {
            RouteUtils.startActivity(getActivity(), AddFirstBabyAct.class);
            getActivity().finish();
            return;
        }
        // When the NewbieGuide.hasShown check for "FeedNewbieGuide" returns false, the baby tab is
        // forced to be the selected tab and the attention and grade tabs are deselected.
        if (!com.app.hubert.guide.NewbieGuide.hasShown(mActivity, "FeedNewbieGuide") && data.tabList != null) {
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
        // Stores the tab data in AppSdk and asks a FeedTabAct host to rebuild its tabs.
        AppSdk.setHomeTabData(data);
        if (getActivity() instanceof FeedTabAct) {
            ((FeedTabAct) getActivity()).onUpdateTab();
        }
    }

    @Override
    public void checkIfEmptyView() {
        // The list counts as empty with no rows, or with one row while the load-more view is
        // showing; then the footer is hidden and load-more disabled. In every case the shared
        // video and banner playback is paused and the load-more check is posted.
        if (mEmptyView != null && mAdapter != null) {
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
        mRecyclerView.post(() -> tryPlayMedia(mRecyclerView, false));
    }

    public void tryPlayMedia(RecyclerView view, boolean isloadmore) {
        mLayoutManager.findFirstVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        // Loads the next page when the adapter has more than 10 items and the last visible
        // position is within 5 of the end. For example, with 30 items a last visible position of
        // 25 qualifies, because 25 + 5 = 30.
        if (mAdapter.getItemCount() > 10) {
            if (lastCompletelyVisibleItemPosition + 5 >= mAdapter.getItemCount()) {
                onLoadMore(mCurPageNum + 1, 20);
            }
        }
    }


    private void restartVideo(FeedVideoControllerView videoView, boolean isClick) {
        if (videoView != mVideoView.get()) {
            if (mVideoView.get() != null) {
                mVideoView.get().pause();
            }
            if (videoView != null) {
                mVideoView = new WeakReference<>(videoView);
                if (isClick) {
                    videoView.getFeedInfo().enabled.set(true);
                }
                FeedController.attachVideoController(videoView).playFeedDelayed(videoView.getFeedInfo().feedInfo);
            }
        } else {
            if (!videoView.isPlaying()) {
                if (isClick) {
                    videoView.getFeedInfo().enabled.set(true);
                }
                FeedController.attachVideoController(mVideoView.get()).playFeedDelayed(mVideoView.get().getFeedInfo().feedInfo);
            }
        }
    }

    private void restartImageList(com.ms.banner.Banner imageList, boolean isPlay) {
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
        // Clearing the exposure ids makes every visible feed count as new on the next exposure
        // pass.
        mFeedExposureIds.clear();
        // The shared music player is paused along with the video or the banner.
        if (mVideoView.get() != null) {
            FeedController.attachVideoController(mVideoView.get()).pauseVideo();
            VideoMusicPlayer.getInstance().pause();
        }
        if (mImageListView.get() != null) {
            FeedController.attachBanner(mImageListView.get()).pauseImageBanner();
            VideoMusicPlayer.getInstance().pause();
        }
        onPauseVoiceView();
    } //面包词语音组件

    /**
     * 暂停语音组件播放
     */
    private void onPauseVoiceView() {
        // Stops the tracked voice players and marks them isStarted; BackFrontEvent uses that mark
        // to resume them when the app returns to the foreground. Every visible row's playing voice
        // view is then stopped, marked and tracked the same way.
        if (mFeedVoiceControllerView.get() != null && mFeedVoiceControllerView.get().isCurrentMediaPlaying()) {
            mFeedVoiceControllerView.get().stopPlayback();
            mFeedVoiceControllerView.get().isStarted = true;
        }

        if (mFeedSmallVoiceControllerView.get() != null && mFeedSmallVoiceControllerView.get().isCurrentMediaPlaying()) {
            mFeedSmallVoiceControllerView.get().stopPlayback();
            mFeedSmallVoiceControllerView.get().isStarted = true;
        }

        if (mLayoutManager == null || mAdapter == null) {
            return;
        }

        //遍历所有播放语音的播放器，暂停播放，并把状态置为true，当返回界面的时候，界面中有语音播放器继续播放
        int firstVisible = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = mLayoutManager.findLastVisibleItemPosition();
        int total = lastVisible - firstVisible;
        for(int i=0; i<=total; i++) {
            View view = mRecyclerView != null ? mRecyclerView.getChildAt(i) : null;
            if (view == null) {
                continue;
            }

            int index = firstVisible + i;
            RecyclerView.ViewHolder viewHolder =mRecyclerView.findViewHolderForAdapterPosition(index);
            BaseViewModel baseViewModel = mAdapter.getItem(index);

            if (baseViewModel instanceof FeedInfoViewModel) {
                // 正在播放的语音
                if (viewHolder instanceof BaseImageViewHolder) {
                    BaseImageViewHolder itemViewHolder = (BaseImageViewHolder) viewHolder;
                    if (itemViewHolder.voiceView != null &&
                            itemViewHolder.voiceView.isCurrentMediaPlaying()) {
                        mFeedSmallVoiceControllerView =
                                new WeakReference<>(itemViewHolder.voiceView);
                        mFeedSmallVoiceControllerView.get().stopPlayback();
                        mFeedSmallVoiceControllerView.get().isStarted = true;
                    }
                } else if (viewHolder instanceof FeedsAdapter.FeedVoiceViewHolder) {
                    FeedsAdapter.FeedVoiceViewHolder itemViewHolder =
                            (FeedsAdapter.FeedVoiceViewHolder) viewHolder;
                    if (itemViewHolder.controllerView != null &&
                            itemViewHolder.controllerView.isCurrentMediaPlaying()) {
                        mFeedVoiceControllerView =
                                new WeakReference<>(itemViewHolder.controllerView);
                        mFeedVoiceControllerView.get().stopPlayback();
                        mFeedVoiceControllerView.get().isStarted = true;
                    }
                }
            }
        }
    }

    protected void onResumeVideo() {
        // Resumes the tracked video when at least its minimum visible height shows, pausing image
        // banners first. Otherwise it resumes the tracked banner when at least 350px of it shows,
        // suspending video.
        boolean resumeOK = false;
        if (this.mVideoView.get() != null) {
            Rect visibleRect = new Rect();
            FeedVideoControllerView videoView = this.mVideoView.get();

            videoView.getLocalVisibleRect(visibleRect);
            int minVisibleHeight = videoView.getMinVisibleHeight();
            if ((visibleRect.top >= 0 || visibleRect.bottom > 0) && (
                    (visibleRect.bottom - visibleRect.top) >= minVisibleHeight)) {
                resumeOK = true;
                // 停止图片和大图播放
                FeedController.getInstance().pauseImageBanner();
                FeedController.attachVideoController(videoView)
                        .playFeedDelayed(videoView.getFeedInfo().feedInfo);
            }
        }

        if (resumeOK == true) {
            return;
        }

        if (this.mImageListView.get() != null) {
            Rect visibleRect = new Rect();

            com.ms.banner.Banner bannerView = this.mImageListView.get();
            bannerView.getLocalVisibleRect(visibleRect);
            if (visibleRect.top >= 0 || visibleRect.bottom > 0) {
                if ((visibleRect.bottom - visibleRect.top) >= 350) {
                    FeedController.getInstance().suspendVideo();
                    FeedController.attachBanner(bannerView).startImageBanner(false);
                }
            }
        }
    }

    private void onFeedScrollExposure(int start, int end, boolean downScroll){
        // Reports the rows strictly between start and end that have a positive display height,
        // with indices shifted by the header count. For example, start 4 and end 9 with one header
        // cover rows 5 to 8 and report 4 to 7; scrolling up reverses the ids and reports 7 to 4.
        // Any exception is caught and ignored.
        try {
            List<String> exposureFeedIds = new ArrayList<>();
            start += 1;
            end -= 1;
            int count = end - start;
            if (start >= 0 && end >= 0 && count >= 0) {
                for (int i = start; i <= end; i ++) {
                    BaseViewModel baseViewModel = mAdapter.getItem(i);
                    FeedInfo info = null;
                    if (baseViewModel != null && baseViewModel instanceof FeedInfoViewModel) {
                        info = ((FeedInfoViewModel) baseViewModel).feedInfo;
                    }

                    if (info != null && info.getDisplayHeight() > 0) {
                        exposureFeedIds.add(info.feedId);
                    }
                }
            }
            if (exposureFeedIds.size() > 0) {
                if (downScroll) {
                    AppSdk.reportFeedScroll(new FeedScrollInfo(start - mAdapter.getHeaderSize(), end - mAdapter.getHeaderSize(), exposureFeedIds));
                } else {
                    Collections.reverse(exposureFeedIds);
                    AppSdk.reportFeedScroll(new FeedScrollInfo(end - mAdapter.getHeaderSize(), start - mAdapter.getHeaderSize(), exposureFeedIds));
                }
            }
        } catch (Exception e) {
        }
    }

    protected void onFeedExposure2() {
        // When only position 0 is laid out and it is not a feed, for example the header alone, the
        // exposure pass waits 300ms; otherwise it runs at once. Any exception is caught and
        // ignored.
        try {
            boolean isNeedDelay = false;
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            if (firstVisibleItem == 0 && lastVisibleItem == 0) {
                BaseViewModel baseViewModel = mAdapter.getItem(0);
                if (baseViewModel != null && baseViewModel instanceof FeedInfoViewModel) {
                    isNeedDelay = false;
                } else {
                    isNeedDelay = true;
                }
            }

            if (isNeedDelay) {
                mRecyclerView.postDelayed(() -> onFeedExposure(), 300l);
            } else {
                onFeedExposure();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empty hook.
     */
    public void onCreatePunch() {
    }

    /**
     * Uses the parent activity's window when the host is nested in a MainTabAct, and the host's
     * own window otherwise; null when there is no activity.
     */
    public Window getCurActWindow() {
        Activity act = getActivity();
        if (act != null && (act.getParent() instanceof MainTabAct)) {
            act = act.getParent();
        }

        return act != null ? act.getWindow() : null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedBarEvent event) {

        // Event type 2 updates the message badge once counts are loaded. For a FeedTabAct or
        // FeedTabAct2 host, type 1 shows the placeholder while upload progress is below 100 and
        // hides it at 100 or more, and type 2 follows FeedBarData.showBar. Visibility changes only
        // on a real transition, so changePublishSubstituteView runs once per switch.
        if (event.eventType == 2
                && mInteractionStatisticsResp != null) {
            updateRedDot();
        }

        if (getActivity() instanceof FeedTabAct || getActivity() instanceof FeedTabAct2) {
            if (event.eventType == 1) {
                if (event.progress < 100) {
                    if (mPublishSubstituteView != null && mPublishSubstituteView.getVisibility() == View.GONE) {
                        mPublishSubstituteView.setVisibility(View.VISIBLE);
                        changePublishSubstituteView();
                    }
                } else {
                    if (mPublishSubstituteView != null && mPublishSubstituteView.getVisibility() == View.VISIBLE) {
                        mPublishSubstituteView.setVisibility(View.GONE);
                        changePublishSubstituteView();
                    }
                }
            } else if (event.eventType == 2) {
                if (mPublishSubstituteView != null) {
                    if (FeedBarData.INSTANCE.showBar.get() == 1 && mPublishSubstituteView.getVisibility() == View.GONE) {
                        mPublishSubstituteView.setVisibility(View.VISIBLE);
                        changePublishSubstituteView();
                    } else if (FeedBarData.INSTANCE.showBar.get() != 1 && mPublishSubstituteView.getVisibility() == View.VISIBLE) {
                        mPublishSubstituteView.setVisibility(View.GONE);
                        changePublishSubstituteView();
                    }
                }
            }
        }
    }

    /**
     * 改变了界面的显示和隐藏，子界面对应一些布局的显示和隐藏
     */
    protected void changePublishSubstituteView() {
        // Measures the host's placeholder row after layout and passes its height to
        // changeChildPlaceholdersView; the host is read again when the posted runnable runs. Hosts
        // other than FeedTabAct and FeedTabAct2 get nothing.
        View llPlaceholders = null;
        if (getActivity() instanceof FeedTabAct) {
            llPlaceholders = ((FeedTabAct) getActivity()).mLlPlaceholders;
        } else if (getActivity() instanceof FeedTabAct2) {
            llPlaceholders = ((FeedTabAct2) getActivity()).mLlPlaceholders;
        }

        if (llPlaceholders != null) {
            llPlaceholders.post(new Runnable() {
                @Override
                public void run() {
                    View llPlaceholders = null;
                    if (getActivity() instanceof FeedTabAct) {
                        llPlaceholders = ((FeedTabAct) getActivity()).mLlPlaceholders;
                    } else if (getActivity() instanceof FeedTabAct2) {
                        llPlaceholders = ((FeedTabAct2) getActivity()).mLlPlaceholders;
                    }

                    if (llPlaceholders != null) {
                        changeChildPlaceholdersView(llPlaceholders.getHeight());
                    }
                }
            });

        }
    }

    /**
     * Empty hook.
     */
    public void refreshLiveSubstituteView(int height) {
    }

    /**
     * 改变了界面的显示和隐藏，子界面对应一些布局重新改变
     */
    protected void changeChildPlaceholdersView(int height) {
        // Passes the new placeholder height to the top image helper, which exists only on the
        // attention tab.
        if (mTopImageUtils != null) {
            mTopImageUtils.updateHeight(getContext(), height);
        }
    }

    /**
     * Removes the row of a deleted feed by id; this handler does not remove the sticky event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedDeleteEvent event) {
        onNotifyRemove(event.feedId);
    }

    /**
     * On return to the foreground, resumes the voice players that onPauseVoiceView stopped and
     * marked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BackFrontEvent event) {
        if (!event.isBack) {
            if (mFeedVoiceControllerView.get() != null && mFeedVoiceControllerView.get().isStarted) {
                mFeedVoiceControllerView.get().startPlayback();
            }
            if(mFeedSmallVoiceControllerView.get() != null && mFeedSmallVoiceControllerView.get().isStarted){
                mFeedSmallVoiceControllerView.get().startPlayback();
            }
        }
    }

    /**
     * Sets the growth album status of the first matching feed to 1 or 2, as the event says, and
     * redraws that row. Other event types and unknown ids do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PublishGrowAlbumEvent event) {
        int position = -1;
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            BaseViewModel baseViewModel = mAdapter.getList().get(i);
            if (baseViewModel instanceof FeedInfoViewModel) {
                FeedInfoViewModel mo = (FeedInfoViewModel) baseViewModel;
                if (mo.feedInfo != null && TextUtils.equals(event.feedId, mo.feedInfo.feedId)) {
                    position = i;
                    break;
                }
            }
        }
        if (position != -1) {
            BaseViewModel baseViewModel = mAdapter.getList().get(position);
            if (baseViewModel instanceof FeedInfoViewModel) {
                if (event.type == 1) {
                    ((FeedInfoViewModel) baseViewModel).feedInfo.growthAlbumStatus = 1;
                    mAdapter.notifyItemChanged(mAdapter.getList().indexOf(baseViewModel) + mAdapter.getHeaderSize());
                } else if (event.type == 2) {
                    ((FeedInfoViewModel) baseViewModel).feedInfo.growthAlbumStatus = 2;
                    mAdapter.notifyItemChanged(mAdapter.getList().indexOf(baseViewModel) + mAdapter.getHeaderSize());
                }
            }
        }
    }

    /**
     * Adds up the counts of MESSAGE items. When the total is above 0, it updates the launcher
     * badge and posts a MESSAGE red dot with the total.
     */
    private void updateRedDot() {
        int total = 0;
        for (InteractionStatisticsMo item : mInteractionStatisticsResp.item) {
            if (item.typeResp.interactionType.equals("MESSAGE")) {
                total += item.count;
            }
        }
        if (total > 0) {
            Badger.updateBadgerCount(total);
            RedDotManager.postRedDotEvent("MESSAGE", true, total);
        }
    }

    /**
     * Hook run for each successful page before its rows are applied; empty here.
     */
    protected void onUpdateHeader(FeedListInfo model) {
    }

    /**
     * Empty hook.
     */
    public void updateSelection(int position, long scrollY){
    }

    /**
     * Header click listener set in initList; empty here.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Fills and shows the more-actions sheet for one feed and records the feed for
     * moreClickListener. Share is added when isLiveEnded is true, download when isCommentEnabled
     * is true, edit and delete for owner content by the rules below, information when
     * canEditDooluu allows it, and report always, as the last item.
     */
    protected void showOperateMoreDialog(FeedInfoViewModel baseViewModel) {
        if (baseViewModel == null || baseViewModel.feedInfo == null) {
            return;
        }

        mCurrentOperateModel = baseViewModel;
        FeedInfo feedInfo = baseViewModel.feedInfo;
        // Items appear in the order they are added. The numeric ids tell the dialog which action
        // was chosen, and every delete path uses DELETE.
        dialogBottomUtil.clearItems();
        if (feedInfo.isLiveEnded()) {
            dialogBottomUtil.addItem("分享", SHARE);
        }
        if (feedInfo.isCommentEnabled()) {
            dialogBottomUtil.addItem("下载", DOWNLOAD);
        }
        // Owner content gets delete only in three cases: a baby-with-grade feed when
        // AppSdk.isMalt4C() is false, a punch feed by a baby announcer under the same condition,
        // or any organization announcer feed. Other owner content gets edit, unless it is live,
        // followed by delete.
        if (feedInfo.isOwnerDeletable() || feedInfo.isOwnerPunchFeed()
                || feedInfo.isOwnerContentFeed()
                || (!AppSdk.isMalt4C() && feedInfo.isOwnerRecipes())
                || feedInfo.isOwnerLink()) {

            if (!AppSdk.isMalt4C() && feedInfo.isBabyWithGrade()) {
                dialogBottomUtil.addItem("删除", DELETE);
            } else if ((feedInfo.isOwnerPunchFeed()) && !AppSdk.isMalt4C() && feedInfo.isBabyAnnouncer()) {
                // 当前宝贝创作人打卡Feed，只能删除
                dialogBottomUtil.addItem("删除", DELETE);
            } else if (feedInfo.isOrgAnnouncer()) {
                // 机构创作人只能删除
                dialogBottomUtil.addItem("删除", DELETE);
            } else {
                if (!feedInfo.isLiveType()) {
                    dialogBottomUtil.addItem("编辑", EDIT);
                }
                dialogBottomUtil.addItem("删除", DELETE);
            }
        }

        if (feedInfo.canEditDooluu(AndroidApp.getUserInfo().getUserId())) {
            dialogBottomUtil.addItem("信息", INFORMATION);
        }
        dialogBottomUtil.addItem("举报", REPORT);

        dialogBottomUtil.show();
    }

    public void onLoadLocal() {
    }

    public void onNotifyFeedChanged() {

    }

    /**
     * Finds the organization in the box by id, falling back to position 0 when it is absent, and
     * records the box and position for the 2005 result. It then starts the baby or the dooluu
     * follow flow; other organization kinds do nothing.
     */
    @Override
    public void onAttention(LoadingButton btnFollowFeed, FeedInfoViewModel model, BoxOrganizationMO mo) {
        if (model.feedBox == null || model.feedBox.organizationList == null || mo == null) {
            return;
        }
        int position = 0;
        for (int index = 0; index < model.feedBox.organizationList.size(); index++) {
            if (mo.organizationId == model.feedBox.organizationList.get(index).organizationId) {
                position = index;
                break;
            }
        }

        mCurrentAttentionVm = model;
        mCurrentAttentionPosition = position;

        if (mo.isBabyOrganization()) {
            babyFollow(model, position);
        } else if (mo.isDooluuOrganization()) {
            duoluuFollow(btnFollowFeed, model, position);
        }

    }

    /**
     * Reports the dismissed organization with the box's adapter position and its own index. It
     * then removes the whole box row when this was the last organization, or lets the adapter
     * animate the card away otherwise, and finally drops it from the list. An organization that is
     * not found uses index 0.
     */
    @Override
    public void onBoxClose(FeedInfoViewModel model, BoxOrganizationMO organizationMO) {
        int curVMPosition = mAdapter.getList().indexOf(model) + mAdapter.getHeaderSize();
        if (model.feedBox == null || model.feedBox.organizationList == null || organizationMO == null) {
            return;
        }

        int position = 0;
        for (int i = 0; i < model.feedBox.organizationList.size(); i++) {
            if (organizationMO.organizationId == model.feedBox.organizationList.get(i).organizationId) {
                position = i;
                break;
            }
        }
        AppSdk.reportOrganizationNotLike(organizationMO.organizationId+"", organizationMO.organizationType, StatisticsSourceEnum.RECOMMEND_BOX.code, curVMPosition, position);

        if (model.feedBox.organizationList.size() == 1) {
            mCurPosition = mAdapter.getList().indexOf(model);
            onNotifyRemove();
        } else {
            ((FeedsAdapter) mAdapter).onCloseBoxAttention(mRecyclerView, curVMPosition, position);
        }

        model.feedBox.organizationList.remove(organizationMO);
    }

    /**
     * The last item of a news box works as a more link: a followed personal dooluu switches to app
     * tab 2, otherwise the box's action schema opens, otherwise the nearby page. Other items are
     * reported and open full screen from the box's feed list with owner type 200.
     */
    @Override
    public void onBoxFeedClick(FeedInfoViewModel model, int index) {
        if (model.feedBox == null || model.feedBox.feedList == null || index >= model.feedBox.feedList.size()) {
            return;
        }
        FeedInfo feedInfo = model.feedBox.feedList.get(index);

        if (index == model.feedBox.feedList.size() - 1) {
            if(feedInfo.isDooluuPersonalAnnouncer() && feedInfo.dooluu != null && feedInfo.dooluu.isFollowed()){
                EventBus.getDefault().post(new SwitchAppTabEvent("2", ""));
            }else if (!TextUtils.isEmpty(model.feedBox.boxActionSchema)) {
                RouteUtils.openUrl(getActivity(), model.feedBox.boxActionSchema);
            } else {
                YANearActivity.startNearActivity(getActivity(), "");
            }
        } else {
            int curPosition = mAdapter.getList().indexOf(model) - mAdapter.getHeaderSize();
            AppSdk.reportNewFeedClick(feedInfo.feedId, feedInfo.getBizTypeOrDefault(), AppSdk.buildFeedExtWithIndex(curPosition, model, getFeedOwnerId() + "", index, model.feedBox.boxType));

            // The box's list is cached under feed_home_box, the same key passed below as the tab
            // of the full-screen query.
            FeedInfoCache.replaceFeeds("feed_home_box", model.feedBox.feedList);
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            queryInfo.mOpenFeedFrom = "open_feed_from_home_box";
            queryInfo.mTargetFeedId = feedInfo.feedId;
            queryInfo.mFeedTab = "feed_home_box";
            queryInfo.mFeedOwnerId = getFeedOwnerId() + "";
            queryInfo.mFeedOwnerType = 200;
            ARouter.getInstance().build("/lib/feed/full/index").withSerializable("feed_query_info", queryInfo).navigation();
        }
    }

    /**
     * Reports a product click. A scheme starting with http, which covers https, opens the in-app
     * web view route; any other scheme, including an empty one, goes to RouteUtils.openUrl.
     */
    @Override
    public void onBoxProductClick(FeedInfoViewModel infoViewModel, int position) {
        if (infoViewModel.feedBox == null || infoViewModel.feedBox.productList == null || position >= infoViewModel.feedBox.productList.size()) {
            return;
        }
        ProductMO productMO = infoViewModel.feedBox.productList.get(position);
        AppSdk.reportOrganizationClick(productMO.getProductId() + "", "PRODUCT", StatisticsSourceEnum.RECOMMEND_BOX.code);

        if (!TextUtils.isEmpty(productMO.getScheme()) && productMO.getScheme().startsWith("http")) {
            ARouter.getInstance().build("/ixderia/webView/").withSerializable("webUrl", productMO.getScheme()).navigation();
        } else {
            RouteUtils.openUrl(getActivity(), productMO.getScheme());
        }
    }

    /**
     * Default owner id; subclasses override it. It is used as text in cache and database keys,
     * query info and exposure ext.
     */
    public String getFeedOwnerId() {
        return "0";
    }

    /**
     * Shows the gift guide next to a visible gift button. The popup height is the absolute
     * vertical distance between the two on screen, so a button at y 1500 and a guide at y 1200
     * give 300.
     */
    protected void showGiftGuidePopup(View btnGiftGift, FeedGiftGuideView giftGuideView) {
        if (btnGiftGift == null || btnGiftGift.getVisibility() == View.GONE) {
            return;
        }
        if (giftGuideView == null) {
            return;
        }

        int[] location = new int[2];
        btnGiftGift.getLocationOnScreen(location);

        int[] popGuideLocation = new int[2];
        giftGuideView.getLocationOnScreen(popGuideLocation);

        int popupHeight = location[1] - popGuideLocation[1];

        giftGuideView.setVisibility(View.VISIBLE);
        giftGuideView.showNearView(btnGiftGift, Math.abs(popupHeight), false);
    }

    /**
     * Default owner type, 200; the rows, box view models and query info all read it.
     */
    public int getFeedOwnerType() {
        return 200;
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setLoadDataCompleteCallBack(LoadDataCompleteCallback callBack) {
        mLoadDataCompleteCallBack = callBack;
    }

    /**
     * Returns the same SPM value stored in mSpmValue.
     */
    @Override
    public String getSpm() {
        return "b1attention";
    }

    /**
     * Tab name. Every "attention" check in this class reads it, so a subclass returning another
     * name gets no header, no padded refresh header and no attention requests. It also keys the
     * caches and the query info.
     */
    public String getFeedTabStr(){
        return "attention";
    }


    /**
     * UI type, 0 by default, for subclasses to override.
     */
    public int getFeedUIType() {
        return 0;
    }
}
