/*
 * Hosts the home feed: a ViewPager of feed pages under a MagicIndicator tab strip, plus a top bar
 * with search, a task count badge and either a farm energy entrance or a scan button. Tab data
 * goes from AppSdk through onUpdateTab, which keeps the shown tabs, into onUpdateTabData, which
 * builds FeedPageViewModel pages and replaces the adapter data and mDataList together, so a list
 * index equals a pager position. The static mIsShowWhiteTab, set when a baby or grade page is
 * selected, colors both the tab titles and the toolbar. EventBus handlers switch tabs, refresh
 * pages, light red dots and track uploads.
 */
package com.lornelio.malt.tabs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AllBannerMo;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MessageGuideMO;
import com.lornelio.malt.api.model.RecommendEnterMo;
import com.lornelio.malt.api.model.RedPacketListMo;
import com.lornelio.malt.api.model.TaskCountMO;
import com.lornelio.malt.api.model.local.LocalChanelCityMo;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.service.LessonApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.databinding.ActTabFeedBinding;
import com.lornelio.malt.dialogs.LocalCitySelectDialog;
import com.lornelio.malt.events.ChangeTokenEvent;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.FeedRedDotEvent;
import com.lornelio.malt.events.ListenPlayViewEvent;
import com.lornelio.malt.events.RedDotEvent;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.events.RefreshHomeTableEvent;
import com.lornelio.malt.events.ReloadTabEvent;
import com.lornelio.malt.events.ScrollToTopEvent;
import com.lornelio.malt.events.SwitchAppTabEvent;
import com.lornelio.malt.events.SwitchBabyTabEvent;
import com.lornelio.malt.events.SwitchTabEvent;
import com.lornelio.malt.listen.ui.fragment.MoreListenCFragment;
import com.lornelio.malt.live_biz.publish.LivePublishPresenter;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.feeds.FeedNewbieGuides;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.tasks.taskimpl.AliyunAdLoader;
import com.lornelio.malt.tasks.taskimpl.FeedAdLoader;
import com.lornelio.malt.ui.common.MaltPagerTitleView;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.feed.FeedPagerAdapter;
import com.lornelio.malt.ui.globalsearch.GlobalSearchAct;
import com.lornelio.malt.ui.local.LocalChannelFragment;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;
import com.lornelio.malt.ui.task.activity.YAMyTaskActivity;
import com.lornelio.malt.ui.video.ad.VideoMusicPlayer;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.vm.FeedPageViewModel;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.HomeTabLoader;
import com.lornelio.malt.utils.RedDotManager;
import com.lornelio.malt.utils.SineBounceInterpolator;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.lornelio.malt.widgets.DuokanAnimTitleView;
import com.lornelio.malt.widgets.EnergyTipsAnimator;
import com.lornelio.malt.widgets.HomeLocalTitleView;
import com.lornelio.malt.widgets.ListenAnimTitleView;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.EnjoyTabActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Besides the home tab activity base, it is the click handler for the top bar views, the
 * content-top callback behind the toolbar's debounced click, the app bar offset listener added in
 * onResume and removed in onPause, and the statistics page provider.
 */
public class FeedTabAct extends EnjoyTabActivity
        implements View.OnClickListener, DebouncedClickListener.ContentTopCallback
        , AppBarLayout.OnOffsetChangedListener, SpmProvider {

    /**
     * Used as the log tag and also returned by getPageName as the statistics page name.
     */
    private static final String TAG = "FeedTabAct";
    private ViewPager mViewPager;
    private FeedPagerAdapter mPagerAdapter;
    /**
     * Page models in tab order, read by the navigator adapter, the page change listener and the
     * EventBus handlers. The list is only refilled in onUpdateTabData, right after the adapter
     * gets the same entries, which keeps index i here and pager position i on the same page.
     */
    private List<FeedPageViewModel> mDataList = new ArrayList<>();
    /**
     * The shared bar state bound to the layout in onInit; it is refreshed with the ids from
     * getCurBabyId and getCurGradeId whenever the bar needs redrawing.
     */
    private FeedBarData mBarData = FeedBarData.INSTANCE;

    private CommonNavigator mTabNavigator;
    /**
     * Snapshot of AppSdk's tab data taken once in initTab; RefreshHomeTableEvent passes it to
     * HomeTabLoader.hasTabChanged to decide whether the tabs must be rebuilt.
     */
    HomeTabData mHomeTabData;
    /**
     * Cities for the local tab's picker dialog. It is null when there was no tab data, and the
     * local tab gets its arrow title view only when this list is non-empty.
     */
    private List<LocalChanelCityMo> switchCityDTOList;
    /**
     * Tab type to return to, stored by SwitchAppTabEvent. While it is not -1, onKeyDown consumes
     * the key, posts a switch back to this type and resets it to -1, so the return happens once.
     */
    private int mLastTabType = -1;
    protected float mPreAlpha = 0.0f;
    //消息通知action类型
    public static int sActionType = -1;
    //需要打开的目标帖子id
    public static String sTargetFeedId = "";
    //打开育儿帖子详情时附带的帖子id
    public static String sShareFeedId = "";
    // 育儿->帖子详情的帖子id
    public static long sTargetPunchId = -1L;
    /**
     * Filled by messagePopup on a successful response and consumed once by guideOnline, which
     * clears it after use.
     */
    private MessageGuideMO messageGuideMO;
    private boolean mIsSaveInstanceState = false;//是否保存过实例状态
    /**
     * First item of the options menu; null until onCreateOptionsMenu runs, which is why
     * setToolBarStyle checks it before swapping the add icon.
     */
    private MenuItem mAddMenu;
    private ActTabFeedBinding mBinding;
    /**
     * Energy flag as of the last onUpdateFarm. The delayed mProgressBar check compares it with the
     * current bar state so the farm view and its animation are rebuilt only when the flag changed.
     */
    boolean hasEnergy = false;
    /**
     * Pulse animation of the farm icon; cancelled in onPause through onFarmStop and dropped in
     * onFarmStart when there is no energy.
     */
    AnimatorSet mFarmAnimator;
    private ImageView mIvHomeSearch;
    private TextView mTvHomeSearch;
    private TextView mTvTaskNum;
    private ImageView mIvTaskMore;

    private LinearLayout mLlSearch;
    private FrameLayout mIvFarmContainer;
    private ViewGroup mFarmBg;
    private ImageView mFarmDefault;
    private ImageView mFarm;
    private TextView mFarmEnergy;
    private AnimatorSet mAnimatorSet;
    private LinearLayout mLyEnergyTips;
    private ImageView mIvEnergyTips;
    private TextView mTvEnergyCount;
    private TextView mTvEnergyDesc;
    private RelativeLayout mRlTopRoot;
    private AppBarLayout mBarLayout;
    public View mLlPlaceholders;
    private RotateAnimation mRedPacketAnimator;
    private LivePublishPresenter mLivingCheckPresenter;
    /**
     * Last task count from the server; onShowGuide uses it to decide on the profile task guide and
     * the task click passes its count to the task screen.
     */
    private TaskCountMO mTaskCountMO;
    private boolean mHasShow;
    /**
     * Static so the navigator's title views can read it. It is true while a baby or grade page is
     * selected, is reset to false in onInit and when the rebuilt tabs restore position 0, and both
     * tab colors and toolbar style follow it.
     */
    public static boolean mIsShowWhiteTab;
    /**
     * Kept so a second tap on the selected local tab dismisses the open dialog instead of stacking
     * a new one.
     */
    private LocalCitySelectDialog mSelectDialog;
    /**
     * The most recently built local title view; it is replaced on each navigator rebuild and read
     * by the city dialog for the current city name and to show a newly picked one.
     */
    private HomeLocalTitleView localTitleView;
    /**
     * Last vertical offset reported by the app bar in onOffsetChanged.
     */
    private int state;
    /**
     * Number of duokan and duoting pages, recomputed before each navigator rebuild; the listen tab
     * gets its animated title only while this is below 2.
     */
    private int mShowTabAnimCount;

    @Override
    protected boolean isHomeExit() {
        return true;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    /**
     * Setup order matters: views and the pager adapter come first, then initTab creates the
     * navigator, then onUpdateTab fills the pages. onUpdateTabView refreshes the tab titles only
     * when mTabNavigator exists, so updating tabs before initTab would leave the strip without
     * titles.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        //清除缓存
        FeedInfoCache.clear();
        // Every view field below is taken from this binding, so nothing may read a view before
        // this call.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_tab_feed);

        if (savedInstanceState != null) {
            // Falls back to false when the bundle lacks the key; onSaveInstanceState writes true
            // under the same key.
            mIsSaveInstanceState = savedInstanceState.getBoolean("isSaveInstanceState", false);
        }
        // The flag is static and may still hold a previous instance's value, so it is reset before
        // any title view or toolbar style reads it.
        mIsShowWhiteTab = false;
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ScreenUtils2.setTopPadding(this, mBinding.rlTopRoot);
        ScreenUtils2.applyStatusBarMode(this);
        mLlPlaceholders = mBinding.llPlaceholders;
        mViewPager = mBinding.vpFeed;
        // Keeps four pages on each side of the current one alive, so moving among nearby tabs does
        // not recreate their fragments and lose scroll or loading state.
        mViewPager.setOffscreenPageLimit(4);
        mPagerAdapter = new FeedPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mBarLayout = mBinding.toolBarLayout;
        mRlTopRoot = mBinding.rlTopRoot;

        mTvHomeSearch = mBinding.tvHomeSearch;
        mIvHomeSearch = mBinding.ivHomeSearch;

        mTvTaskNum = mBinding.tvTaskNum;
        mIvTaskMore = mBinding.ivTaskMore;
        mLlSearch = mBinding.llSearch;
        mLlSearch.setOnClickListener(this);

        initTab();
        onUpdateTab();
        mFarmEnergy = mBinding.tvEnergyTips;
        mTvEnergyDesc = mBinding.tvEnergyDesc;
        mTvEnergyCount = mBinding.tvEnergyCount;
        mLyEnergyTips = mBinding.lyEnergyTips;
        mIvEnergyTips = mBinding.ivEnergyTips;
        mFarmDefault = mBinding.ivFarmDefault;
        mFarm = mBinding.ivFarm;
        mFarmBg = mBinding.ivFarmBg;
        mIvFarmContainer = mBinding.ivFarmContainer;
        // Binds the shared bar data to the layout and resets its invite index before the first
        // refresh in onResume.
        mBinding.setFeedBar(mBarData);
        FeedBarData.INSTANCE.resetInviteIndex();
        mBinding.ivFarmContainer.setOnClickListener(this);
        mBinding.setClickListener(this);
        mBinding.ivHomeScan.setOnClickListener(this);

        mLivingCheckPresenter = new LivePublishPresenter(this);
        mLivingCheckPresenter.setShowLoading(false);
        // Posting delays the live status check until the pager has been attached and laid out,
        // rather than running it during onInit.
        mBinding.vpFeed.post(() -> mLivingCheckPresenter.checkLiveStatus());
        mBinding.flTaskRoot.setOnClickListener(this);
        onLoadRedData();
        mSpmPageValue = "b1";
        // The config decides which of the two entrances appears; exactly one of the farm container
        // and the scan button is visible after this.
        if (AppSdk.getAppOpenRedPackageConfig().hiddenEnergyEntrance) {
            mBinding.ivFarmContainer.setVisibility(View.GONE);
            mBinding.ivHomeScan.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivFarmContainer.setVisibility(View.VISIBLE);
            mBinding.ivHomeScan.setVisibility(View.GONE);
        }
    }

    /*** 刷新FeedsFragment中banner的数据*/
    private void refreshTabFragmentBannerData() {
        // Each fragment gets at most one refreshBannerData call, from the first type that matches
        // in the order baby, grade, then FeedsFragmentV2. The loop reads the SparseArray by key,
        // treating its keys as positions 0 to size minus 1.
        FeedBarData.INSTANCE.showStatus.set(true);
        for (int i = 0; i < mPagerAdapter.getAllFragments().size(); i++) {
            Fragment fm = mPagerAdapter.getAllFragments().get(i);
            if (fm instanceof BabyFeedsFragment) {
                ((BabyFeedsFragment) fm).refreshBannerData();
            } else if (fm instanceof GradeFeedsFragment) {
                ((GradeFeedsFragment) fm).refreshBannerData();
            } else if (fm instanceof FeedsFragmentV2) {
                ((FeedsFragmentV2) fm).refreshBannerData();
            }
        }
    }

    /**
     * Passes this activity as the ContentTopCallback, so its backToContentTop scrolls the current
     * page when the toolbar listener fires.
     */
    @Override
    public void onCreateAfter() {
        if (mToolbar != null) {
            mToolbar.setOnClickListener(new DebouncedClickListener(this));
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.app_tab_01);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The parent is looked up through AppSdk's current activity rather than this activity, and
        // onTabsReady runs only when that parent is a MainTabAct.
        if (null != AppSdk.INSTANCE.getCurrentActivity() && AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
            ((MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent()).onTabsReady();
        }
        // Only logged-in users are asked for a pending red packet.
        if (AppSdk.isUserLoggedIn()) {
            queryFarmRedPacket();
        }
    }

    private void queryFarmRedPacket() {
        // Once the farm entrance has been clicked, onClick stores this flag and no query is made
        // again. Both places must use the identical key string, trailing space included, for the
        // skip to work.
        if (SpHelper.getBoolean("CLICK_GET_REDPACKET ", false)) {
            return;
        }
        UserService service = RetrofitClient.getInstance().create(UserService.class);
        onLifecycle(service.queryUserRedPacket()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<RedPacketListMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<RedPacketListMo>> response) {
                        // The red packet icon is shown and animated only when some entry has type
                        // "TIRO" and status 0; the first such entry ends the loop. With no match
                        // the icon's alpha stays as it was.
                        if (null != response && response.isSuccessCode() && response.model != null && response.model.size() > 0) {
                            for (RedPacketListMo mo : response.model) {
                                if (TextUtils.equals(mo.getType(), "TIRO") && mo.getStatus() == 0) {
                                    mBinding.ivGetRedPacket.setAlpha(1f);
                                    startRedPacketAnimator();
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the icon is hidden; zero alpha also keeps
                        // startRedPacketAnimator from running later.
                        mBinding.ivGetRedPacket.setAlpha(0f);
                    }
                }));

    }

    /**
     * Example: pages attention, duoting and duokan give a count of 2, so the listen tab falls
     * through to the plain title view while the duokan tab still gets its animated one.
     */
    private void formatShowTabAnimCount() {
        mShowTabAnimCount = 0;
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).isDuokanPage() || mDataList.get(i).isDuotingPage()) {
                    mShowTabAnimCount++;
                }
            }
        }

    }

    /**
     * The adapter reads mDataList lazily, so the strip is empty at first and titles appear when
     * onUpdateTabView calls notifyDataSetChanged on the navigator.
     */
    private void initTab() {
        if (AppSdk.INSTANCE.getHomeTabData() != null) {
            mHomeTabData = AppSdk.INSTANCE.getHomeTabData().copy();
        }
        // Null when AppSdk had no tab data, which disables the local tab's city title below.
        switchCityDTOList = mHomeTabData != null ? mHomeTabData.switchCityDTOList : null;
        final MagicIndicator magicIndicator = mBinding.homeTabs;
        formatShowTabAnimCount();
        mTabNavigator = new CommonNavigator(this);
        mTabNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                // The branches are tried in order: listen tab with fewer than two animated tabs,
                // duokan tab, local tab with cities, then the plain text title. Every branch wraps
                // its view in a BadgePagerTitleView that shows a red dot only when the page's red
                // dot flag is set.
                FeedPageViewModel tab = mDataList.get(index);

                // A listen tab that fails the count test continues to the following branches and
                // ends in the plain title view unless it also matches one of them.
                if (tab.isDuotingPage() && mShowTabAnimCount < 2) {
                    ListenAnimTitleView simplePagerTitleView = new ListenAnimTitleView(context);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mViewPager.setCurrentItem(index);
                            if (DoubleUtils.isFastDoubleClick()) {
                                // When the tap comes soon after the previous one as judged by
                                // DoubleUtils, the page at this index is looked up by key and
                                // scrolled to top only if it is a MoreListenCFragment.
                                Fragment fragment = mPagerAdapter.getAllFragments().get(index);
                                if (fragment instanceof MoreListenCFragment) {
                                    ((MoreListenCFragment) fragment).scrollToTop();
                                }
                            }
                        }
                    });
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    // The dot sits at the right edge of the title content shifted 4 dp back to the
                    // left and aligned to its top. Auto cancel is off, so selecting the tab keeps
                    // the dot until onCancelTabRedDot clears the flag and the titles are rebuilt.
                    if (tab.isRedDot()) {
                        final ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.tab_red_dot_badge_view, null);
                        badgePagerTitleView.setXBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 4.0)));
                        badgePagerTitleView.setYBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                        badgePagerTitleView.setAutoCancelBadge(false);
                        badgePagerTitleView.setBadgeView(badgeImageView);
                    } else {
                        badgePagerTitleView.setBadgeView(null);
                    }
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    return badgePagerTitleView;
                } else if (tab.isDuokanPage()) {
                    // Duokan tabs always get the animated title, whatever the count; tapping only
                    // selects the page.
                    DuokanAnimTitleView simplePagerTitleView = new DuokanAnimTitleView(context);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    if (tab.isRedDot()) {
                        final ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.tab_red_dot_badge_view, null);
                        badgePagerTitleView.setXBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 4.0)));
                        badgePagerTitleView.setYBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                        badgePagerTitleView.setAutoCancelBadge(false);
                        badgePagerTitleView.setBadgeView(badgeImageView);
                    } else {
                        badgePagerTitleView.setBadgeView(null);
                    }
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    return badgePagerTitleView;
                } else if (tab.isLocalPage() && switchCityDTOList != null && switchCityDTOList.size() > 0) {
                    // The field is overwritten on each rebuild so that showLocalCityList always
                    // reads the view currently on screen.
                    localTitleView = new HomeLocalTitleView(context);
                    localTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on the already selected local tab opens or closes the city
                            // picker; a tap on any other state just selects the page.
                            if (mViewPager.getCurrentItem() == index) {
                                showLocalCityList();
                            } else {
                                mViewPager.setCurrentItem(index);
                            }
                        }
                    });
                    TextView title = localTitleView.findViewById(com.luck.picture.lib.R.id.tv_title);
                    title.setText(tab.getTitle());
                    ImageView arrowImageView = localTitleView.findViewById(R.id.image);
                    // Colors and arrow are fixed when the view is built, from the selection and
                    // white flag at that moment, and change only when the navigator rebuilds its
                    // titles.
                    if (mViewPager.getCurrentItem() == index) {
                        if (mIsShowWhiteTab) {
                            title.setTextColor(context.getResources().getColor(R.color.white));
                            arrowImageView.setImageResource(R.mipmap.icon_home_tab_local_down);
                        } else {
                            title.setTextColor(context.getResources().getColor(R.color.color_333333));
                            arrowImageView.setImageResource(R.mipmap.icon_home_tab_local_down_gray);
                        }
                    } else {
                        if (mIsShowWhiteTab) {
                            title.setTextColor(context.getResources().getColor(R.color.color_b3ffffff));
                            arrowImageView.setImageResource(R.mipmap.icon_home_tab_local_down);
                        } else {
                            title.setTextColor(context.getResources().getColor(R.color.color_999999));
                            arrowImageView.setImageResource(R.mipmap.icon_home_tab_local_down_gray);
                        }
                    }
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    if (tab.isRedDot()) {
                        final ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.tab_red_dot_badge_view, null);
                        badgePagerTitleView.setXBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 4.0)));
                        badgePagerTitleView.setYBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                        badgePagerTitleView.setAutoCancelBadge(false);
                        badgePagerTitleView.setBadgeView(badgeImageView);
                    } else {
                        badgePagerTitleView.setBadgeView(null);
                    }
                    badgePagerTitleView.setInnerPagerTitleView(localTitleView);
                    return badgePagerTitleView;
                } else {
                    // Used for every tab not matched above, including a local tab when no cities
                    // exist.
                    MaltPagerTitleView maltPagerTitleView = new MaltPagerTitleView(context);
                    if (mIsShowWhiteTab) {
                        // On the dark background unselected titles are white at about 70 percent
                        // opacity (alpha 0xb3 is 179 of 255), selected ones fully white; otherwise
                        // gray 999999 and dark 333333.
                        maltPagerTitleView.setNormalColor(0xb3FFFFFF);
                        maltPagerTitleView.setSelectedColor(Color.WHITE);
                    } else {
                        maltPagerTitleView.setNormalColor(0xFF999999);
                        maltPagerTitleView.setSelectedColor(0xFF333333);
                    }
                    maltPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    maltPagerTitleView.setNormalTextType(Typeface.BOLD);
                    maltPagerTitleView.setSelectedTextType(Typeface.BOLD);
                    // With six or more pages each title gets 8 dp of padding on both sides.
                    if (mDataList != null && mDataList.size() >= 6) {
                        maltPagerTitleView.setPadding(UIUtil.dip2px(context, 8.0), 0, UIUtil.dip2px(context, 8.0), 0);
                    }
                    maltPagerTitleView.setText(tab.getTitle());
                    maltPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    if (tab.isRedDot()) {
                        final ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.tab_red_dot_badge_view, null);
                        badgePagerTitleView.setXBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 4.0)));
                        badgePagerTitleView.setYBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                        badgePagerTitleView.setAutoCancelBadge(false);
                        badgePagerTitleView.setBadgeView(badgeImageView);
                    } else {
                        badgePagerTitleView.setBadgeView(null);
                    }
                    badgePagerTitleView.setInnerPagerTitleView(maltPagerTitleView);
                    return badgePagerTitleView;
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xFFFFBD29);
                return indicator;
            }
        });
        magicIndicator.setNavigator(mTabNavigator);
        // Binding makes the strip follow pager scrolls and selections; the listener below adds the
        // feed-specific reactions.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, mViewPager);
        // On every selection the listen player view is shown only for duoting pages, duokan
        // selections are reported, and the white style is recomputed for the new position.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards the get below, which would throw when selection events arrive before any
                // pages exist.
                if (mDataList == null || mDataList.size() == 0) {
                    return;
                }
                FeedPageViewModel tab = mDataList.get(position);
                if (tab != null && tab.isDuotingPage()) {
                    EventBus.getDefault().post(new ListenPlayViewEvent(true));
                } else {
                    EventBus.getDefault().post(new ListenPlayViewEvent(false));
                }
                if (tab != null && tab.isDuokanPage()) {
                    AppSdk.reportDuokanTabClick();
                }
                setCurTabShowWhite(position);
            }
        });
    }

    private void showLocalCityList() {
        // Acts as a toggle: an open dialog is dismissed with animation and no new one is built.
        if (mSelectDialog != null && mSelectDialog.isShowing()) {
            mSelectDialog.dismissWithAnimation();
            return;
        }
        mSelectDialog = new LocalCitySelectDialog(this, new LocalCitySelectDialog.CitySelectListener() {
            @Override
            public void itemClick(String currentCode, String currentCityName) {
                // The picked city reaches the page only when a local fragment is loaded and a
                // cached location exists; the tab title shows the new name in either case, and the
                // dialog closes afterwards.
                LocalChannelFragment localFragment = getCurLocalFragment();
                if (localFragment != null && H5CacheUtil.getLocation() != null) {
                    localFragment.cityCode = currentCode;
                    if (localFragment.getHomeTopView() != null) {
                        localFragment.getHomeTopView().setCityCode("", currentCode);
                    }
                    localFragment.onRefresh();
                }

                if (localTitleView != null) {
                    TextView title = localTitleView.findViewById(com.luck.picture.lib.R.id.tv_title);
                    if (title != null) {
                        title.setText(currentCityName);
                    }
                }
                mSelectDialog.dismissWithAnimation();
            }
        });
        // The current title text is passed as the selected city; it stays empty when no local
        // title view has been built.
        String localCityName = "";
        if (localTitleView != null) {
            TextView title = localTitleView.findViewById(com.luck.picture.lib.R.id.tv_title);
            String titleName = title.getText().toString();
            localCityName = titleName;
        }
        mSelectDialog.showCityList(switchCityDTOList, mBinding.homeTabs, localCityName);
    }


    /**
     * 返回已加载的同城Fragment
     */
    public LocalChannelFragment getCurLocalFragment() {
        // Returns the first LocalChannelFragment found by key among the loaded fragments, whether
        // or not it is selected, or null when none is loaded.
        if (mPagerAdapter.getCount() > 0) {
            SparseArray<Fragment> fragments = mPagerAdapter.getAllFragments();
            if (fragments != null && fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); ++i) {
                    if (fragments.get(i) instanceof LocalChannelFragment) {
                        return (LocalChannelFragment) fragments.get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Collects guide pages into one list shown as the named guide "FeedNewbieGuide" over the
     * parent window. When no page is collected, MainTabAct is told the guide is not showing and
     * finished, so whatever it waits on can continue.
     */
    public void onShowGuide(final View view, final RecommendEnterMo mo) {

        boolean needPerInfoGuide = false;
        // A profile task guide is wanted when the task count has a date and a positive count,
        // unless the task guide was already shown.
        if (mTaskCountMO != null && mTaskCountMO.getDate() != null && mTaskCountMO.getCount() > 0) {
            needPerInfoGuide = true;
        }
        //需要完善资料但是之前已经显示过引导
        if (needPerInfoGuide && com.app.hubert.guide.NewbieGuide.hasShown(FeedTabAct.this, "FeedNewbieTaskGuide")) {
            needPerInfoGuide = false;
        }

        final List<com.app.hubert.guide.model.GuidePage> guideBuilders = new ArrayList<>();
        // The baby, grade and study tab pages are only built while the main guide has never been
        // shown.
        if (!com.app.hubert.guide.NewbieGuide.hasShown(FeedTabAct.this, "FeedNewbieGuide")) {

            int mBabyIndex = 0; //宝宝样例Tab下标
            int mGradeIndex = 0;//年级Tab下标
            int mIndex = 0;//Tab下标
            int mTopIndex = 0;//最上面一层的引导下标
            int mDownIndex = 0;//最下面一层的引导下标
            int mGradeDownIndex = 0;//年级引导的下层下标

            int mTabSize = 0;//最终显示的tab数目
            List<HomeTabInfo> infoList = AppSdk.getHomeTabList();
            if (infoList != null) {
                // Indexes count only tabs with show set, so they match title positions in the
                // strip; a missing baby or grade tab leaves its index at 0.
                for (HomeTabInfo tab : infoList) {
                    if (tab.show) {
                        if (tab.isBabyTab()) {
                            mBabyIndex = mIndex;
                        } else if (tab.isGradeTab()) {
                            mGradeIndex = mIndex;
                        }
                        mTabSize++;
                        mIndex++;
                    }
                }
            }

            int[] barLocation = new int[2];
            ((MainTabAct) getParent()).binding.bottomNavigation.getLocationOnScreen(barLocation);

            boolean hasBabyGuide = false;
            boolean hasGradeGuide = false;
            boolean hasTalentGuide = false;
            // The baby guide needs its index inside both the shown tab count and the title
            // container's children.
            if (mTabSize > 0 && mBabyIndex < mTabSize && mTabNavigator.getTitleContainer() != null
                    && mBabyIndex < mTabNavigator.getTitleContainer().getChildCount()) {
                hasBabyGuide = true;
            }
            // The grade guide additionally needs AppSdk.hasShowTab and an existing title view at
            // the grade index.
            if (mTabSize > 0 && AppSdk.hasShowTab() && mGradeIndex < mTabSize && mTabNavigator.getTitleContainer() != null && mTabNavigator.getTitleContainer().getChildAt(mGradeIndex) != null) {
                hasGradeGuide = true;
            }
            if (getParent() instanceof MainTabAct && ((MainTabAct) getParent()).getStudyTabView() != null) {
                hasTalentGuide = true;
            }
            //计算各引导的层级下标
            if (hasBabyGuide) {
                // Layer indexes follow the guides present. With baby, grade and study tab guides:
                // top 1, then 2, then 3; down 2, then 3; grade down 2. With none of them: top 0,
                // down 1, grade down 1.
                mTopIndex = 1;
                mDownIndex = 2;
                mGradeDownIndex = 2;
            } else {
                mDownIndex = 1;
                mGradeDownIndex = 1;
            }
            if (hasGradeGuide) {
                mTopIndex++;
                mDownIndex++;
            }
            if (hasTalentGuide) {
                mTopIndex++;
            }
            if (hasBabyGuide) {
                int[] babyTabLocation = new int[2];
                mTabNavigator.getTitleContainer().getChildAt(mBabyIndex).getLocationOnScreen(babyTabLocation);
                // A location of (0, 0) means the title is not yet placed on screen; the whole
                // method returns without building or showing any guide and without notifying
                // MainTabAct.
                if (babyTabLocation[0] == 0 && babyTabLocation[1] == 0) {
                    mHasShow = false;
                    return;
                }
                // The baby page always uses 1 as its lower layer, while the grade page uses
                // mGradeDownIndex and the study tab page mDownIndex.
                guideBuilders.add(FeedNewbieGuides.buildBabyNumberGuide(FeedTabAct.this, mTopIndex, 1, babyTabLocation[0], babyTabLocation[1]));
            }
            if (hasGradeGuide) {
                int[] gradeTabLocation = new int[2];
                mTabNavigator.getTitleContainer().getChildAt(mGradeIndex).getLocationOnScreen(gradeTabLocation);
                if (gradeTabLocation[0] == 0 && gradeTabLocation[1] == 0) {
                    mHasShow = false;
                    return;
                }
                guideBuilders.add(FeedNewbieGuides.buildGradeGuide(FeedTabAct.this, mTopIndex, mGradeDownIndex, gradeTabLocation[0], gradeTabLocation[1]));
            }
            Activity activity = FeedTabAct.this.getParent();
            if (hasTalentGuide) {
                View talentView = ((MainTabAct) activity).getStudyTabView();
                if (talentView != null) {
                    guideBuilders.add(FeedNewbieGuides.buildSmallTargetGuide(FeedTabAct.this, talentView, mTopIndex, mDownIndex,
                            new FeedNewbieGuides.GuideClickCallback() {
                                @Override
                                public void onAction() {

                                }
                            }));
                }
            }
        }
        // The task guide is added only when the profile guide is not needed and neither the task
        // guide nor the main guide has been shown; onShowTaskGuide applies its own
        // once-per-instance check too.
        if (!needPerInfoGuide && !com.app.hubert.guide.NewbieGuide.hasShown(FeedTabAct.this, "FeedNewbieTaskGuide") && !com.app.hubert.guide.NewbieGuide.hasShown(FeedTabAct.this, "FeedNewbieGuide")) {
            com.app.hubert.guide.model.GuidePage taskGruide = onShowTaskGuide(((MainTabAct) getParent()).getStudyTabView(), mo);
            if (taskGruide != null) {
                guideBuilders.add(taskGruide);
            }
        }

        // The more-listen page is skipped once this instance has produced it or the main guide has
        // been shown.
        if (!mMoreListenShow && !com.app.hubert.guide.NewbieGuide.hasShown(FeedTabAct.this, "FeedNewbieGuide")) {
            com.app.hubert.guide.model.GuidePage moreListenGuide = onShowMoreListenGuide(((MainTabAct) getParent()).getStudyTabView());
            if (moreListenGuide != null) {
                guideBuilders.add(moreListenGuide);
            }
        }
        // The same two MainTabAct calls run here and when a shown guide is removed, so the parent
        // is released either way.
        if (guideBuilders.size() == 0) {
            if (null != AppSdk.INSTANCE.getCurrentActivity() && AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
                MainTabAct mainAct = (MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent();
                mainAct.setGuideShowing(false);
                mainAct.onGuideFinished();
            }
        } else {
            Logger2.logInfo("localGuide", "" + guideBuilders.size());
            // Attaching to the parent's decor view lets the guide cover the bottom navigation as
            // well as this tab.
            FeedNewbieGuides.buildNamedGuide(FeedTabAct.this, FeedTabAct.this.getParent().getWindow().getDecorView(),
                    guideBuilders, "FeedNewbieGuide", new com.app.hubert.guide.listener.OnGuideChangedListener() {
                        @Override
                        public void onRemoved(com.app.hubert.guide.core.Controller guideController) {
                            if (null != AppSdk.INSTANCE.getCurrentActivity() && AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
                                MainTabAct mainAct = (MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent();
                                mainAct.setGuideShowing(false);
                                mainAct.onGuideFinished();
                            }
                        }

                        @Override
                        public void onShowed(com.app.hubert.guide.core.Controller guideController) {
                        }
                    });
        }
    }


    /**
     * Shows the stored message guide once: a floating entry takes precedence over a bubble, and
     * the stored value is cleared afterwards, so later calls do nothing until messagePopup stores
     * a new one.
     */
    public void guideOnline() {
        View talentView = ((MainTabAct) getParent()).getStudyTabView();

        if (this.messageGuideMO != null) {
            if (messageGuideMO.floating != null) {
                onShowTalentGuide(talentView, messageGuideMO.floating);
            } else if (messageGuideMO.bubble != null) {
                ((MainTabAct) getParent()).showBubble(messageGuideMO.bubble);
                ((MainTabAct) getParent()).showBubble(messageGuideMO.bubble);
            }
            this.messageGuideMO = null;
        }
    }

    private boolean mMoreListenShow;

    /**
     * Returns at most one page per instance. The flag is set before the view check, so a null view
     * still uses up the chance and later calls return null.
     */
    public com.app.hubert.guide.model.GuidePage onShowMoreListenGuide(View talentView) {
        if (mMoreListenShow || com.app.hubert.guide.NewbieGuide.hasShown(FeedTabAct.this, "FeedNewbieMoreGuide")) {
            return null;
        }
        mMoreListenShow = true;
        new com.app.hubert.guide.model.GuidePage();
        if (talentView != null) {
            com.app.hubert.guide.model.GuidePage talentGuide = FeedNewbieGuides.buildMoreListenGuide(this, talentView, new FeedNewbieGuides.GuideClickCallback() {
                @Override
                public void onAction() {

                }
            });
            if (talentGuide == null) {
                return null;
            }
            return talentGuide;
        }
        return null;
    }

    /**
     * The guide's action button confirms the lesson popup with the server. The parent is marked as
     * showing a guide only while the talent guide has not been shown before, and removal of the
     * guide releases it.
     */
    public void onShowTalentGuide(View talentView, RecommendEnterMo mo) {
        if (mo == null) {
            return;
        }
        List<com.app.hubert.guide.model.GuidePage> guideBuilders = new ArrayList<>();
        if (talentView != null) {
            guideBuilders.add(FeedNewbieGuides.buildTalentGuide(this, talentView, mo, new FeedNewbieGuides.GuideClickCallback() {
                @Override
                public void onAction() {
                    confirmLessonPopup(mo);
                }
            }));
            if (guideBuilders.size() == 0) {
                return;
            }
            // buildAutoStartGuide is called after this check whether or not the talent guide was
            // shown before.
            if (!com.app.hubert.guide.NewbieGuide.hasShown(FeedTabAct.this, "FeedNewbieTalentGuide")
                    && null != AppSdk.INSTANCE.getCurrentActivity() && AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
                ((MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent()).setGuideShowing(true);
            }
            FeedNewbieGuides.buildAutoStartGuide(FeedTabAct.this, FeedTabAct.this.getParent().getWindow().getDecorView(), guideBuilders, "FeedNewbieTalentGuide", new com.app.hubert.guide.listener.OnGuideChangedListener() {
                @Override
                public void onRemoved(com.app.hubert.guide.core.Controller guideController) {
                    if (null != AppSdk.INSTANCE.getCurrentActivity() && AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
                        MainTabAct mainAct = (MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent();
                        mainAct.setGuideShowing(false);
                        mainAct.onGuideFinished();
                    }
                }

                @Override
                public void onShowed(com.app.hubert.guide.core.Controller guideController) {

                }
            });
        }
    }

    private boolean mHasTaskShow;

    /**
     * Highlights the task entry in the top bar; the flag allows at most one page per instance, and
     * the stored guide name blocks it after it was shown.
     */
    public com.app.hubert.guide.model.GuidePage onShowTaskGuide(final View talentView, RecommendEnterMo mo) {
        if (mHasTaskShow || com.app.hubert.guide.NewbieGuide.hasShown(FeedTabAct.this, "FeedNewbieTaskGuide")) {
            return null;
        }
        mHasTaskShow = true;
        new com.app.hubert.guide.model.GuidePage();
        com.app.hubert.guide.model.GuidePage taskGuide = FeedNewbieGuides.buildTaskGuide(this, mBinding.flTaskRoot, new FeedNewbieGuides.GuideClickCallback() {
            @Override
            public void onAction() {
                View view = talentView;
            }
        });
        return taskGuide;

    }

    /**
     * Shows the lesson guide only when the popup image and target view exist, the view is placed
     * on screen with a non-zero measured size, and the current page is not a FeedsFragmentV2 other
     * than the attention tab.
     */
    public void onShowLessonGuide(View talentView, RecommendEnterMo mo) {
        if (mo == null || mo.popupImage == null || talentView == null) {
            return;
        }
        Fragment fragment = getCurFragment();
        // Pages that are not FeedsFragmentV2, such as a local or listen page, pass this check.
        if (fragment instanceof FeedsFragmentV2 && !((FeedsFragmentV2) fragment).getFeedTabStr().equals("attention")) {
            return;
        }
        int[] location = new int[2];
        talentView.getLocationOnScreen(location);
        if (location[0] == 0 && location[1] == 0) {
            return;
        }
        if (talentView.getMeasuredWidth() == 0 || talentView.getMeasuredHeight() == 0) {
            return;
        }

        List<com.app.hubert.guide.model.GuidePage> builderList = new ArrayList<>();
        builderList.add(FeedNewbieGuides.buildLessonGuide(this, talentView, mo.popupImage, mo));
        if (null != AppSdk.INSTANCE.getCurrentActivity() && AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
            ((MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent()).setGuideShowing(true);
        }
        // The popup is confirmed with the server before the guide is started, independent of
        // whether the guide actually appears.
        confirmLessonPopup(mo);
        FeedNewbieGuides.buildAutoStartGuide(this, FeedTabAct.this.getParent().getWindow().getDecorView(), builderList, "FeedNewbieLessonGuide", new com.app.hubert.guide.listener.OnGuideChangedListener() {
            @Override
            public void onRemoved(com.app.hubert.guide.core.Controller guideController) {
                if (null != AppSdk.INSTANCE.getCurrentActivity() && AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
                    MainTabAct mainAct = (MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent();
                    mainAct.setGuideShowing(false);
                    mainAct.onGuideFinished();
                }
            }

            @Override
            public void onShowed(com.app.hubert.guide.core.Controller guideController) {

            }
        });
    }


    /**
     * Sends popupType and popupConfigId, plus babyId and systemId when a talent lab target is
     * present; the response only has its success flag read and failures are ignored.
     */
    private void confirmLessonPopup(RecommendEnterMo mo) {
        if (mo == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("popupType", mo.popupType);
        params.put("popupConfigId", mo.popupConfigId);
        if (mo.talentLabTarget != null) {
            params.put("babyId", mo.talentLabTarget.babyId);
            params.put("systemId", mo.talentLabTarget.lessonSystemId);
        }
        LessonApi service = RetrofitClient.getInstance().create(LessonApi.class);
        onLifecycle(service.confirmLessonPopup(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (null != result && result.model != null) {
                            result.isSuccessCode();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    /**
     * Fetches the growth message with empty parameters and keeps it for guideOnline; errors are
     * only logged.
     */
    public void messagePopup() {
        HashMap<String, Object> params = new HashMap<>();
        LessonApi service = RetrofitClient.getInstance().create(LessonApi.class);
        onLifecycle(service.getGrowMessage(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MessageGuideMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MessageGuideMO> result) {
                        if (null != result && result.model != null && result.isSuccessCode()) {
                            FeedTabAct.this.messageGuideMO = result.model;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger2.logInfo("tttt", t == null ? "" : t.getMessage());
                    }
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The first item of this menu becomes mAddMenu, whose icon setToolBarStyle switches with
        // the white style.
        getMenuInflater().inflate(R.menu.menu_home_feed_without_scan, menu);
        mAddMenu = menu.getItem(0);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both landscape and portrait requests lock the screen to portrait; any other orientation
        // value leaves the request unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // 保存状态
        outState.putBoolean("isSaveInstanceState", true);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs on each return to the tab: reloads the task count, re-adds the offset listener,
     * restyles the toolbar, registers for events, refreshes bar and farm, consumes pending
     * navigation targets and updates banners.
     */
    @Override
    public void onResume() {
        super.onResume();
        onLoadRedData();

        // Paired with the removal in onPause so the listener is attached only while the tab is in
        // the foreground.
        mBarLayout.addOnOffsetChangedListener(this);
        setToolBarStyle();
        // Registration happens once and lasts until onDestroy, so events keep arriving while
        // paused. Registering delivers pending sticky events to the sticky handlers, which remove
        // them after handling.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A pending task refresh flag is consumed here and skips the bar refresh for this one
        // resume.
        if (AppSdk.isTaskRefresh()) {
            AppSdk.setTaskRefresh(false);
        } else {
            mBarData.refreshBar(getCurBabyId(), getCurGradeId());
        }
        onUpdateFarm();
        mBarData.fetchTaskData();
        // Pending targets are opened in priority order, full-screen feed first, then the parenting
        // detail; the static values are cleared so each target opens once. Only when neither is
        // set is MainTabAct told its guide step finished.
        if (!TextUtils.isEmpty(sTargetFeedId)) {
            FeedQueryInfo queryInfo = new FeedQueryInfo();
            queryInfo.mTargetFeedId = sTargetFeedId;
            queryInfo.isScrollableFeeds = true;

            ARouter.getInstance().build("/lib/feed/full/index")
                    .withSerializable("feed_query_info", queryInfo)
                    .navigation();
            sTargetFeedId = "";
            sActionType = -1;
        } else if (sTargetPunchId > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("punch_id_key", "" + sTargetPunchId);
            bundle.putString("feed_id_key", sShareFeedId);
            bundle.putBoolean("is_from_feed", true);
            RouteUtils.startActivity(this, ParentingThemeInfoAct.class, bundle);
            sTargetPunchId = -1L;
            sShareFeedId = "";
        } else if (null != AppSdk.INSTANCE.getCurrentActivity() && AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
            ((MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent()).onGuideFinished();
        }
        // Expired banner data is fetched again and refreshes the pages on success; otherwise the
        // cached data is pushed to the pages right away.
        if (FeedBarData.INSTANCE.isBannerExpired()) {
            getRemoteBannerData();
        } else {
            refreshTabFragmentBannerData();
        }

        // The page change listener only fires on a selection change, so the listen player view
        // state is posted again for the current page.
        if (mDataList != null && mDataList.size() > 0 && mViewPager != null) {
            FeedPageViewModel tab = mDataList.get(mViewPager.getCurrentItem());
            if (tab != null && tab.isDuotingPage()) {
                EventBus.getDefault().post(new ListenPlayViewEvent(true));
            } else {
                EventBus.getDefault().post(new ListenPlayViewEvent(false));
            }
        }
    }

    /**
     * Records the energy flag first so the delayed mProgressBar check compares against what is now
     * on screen.
     */
    private void onUpdateFarm() {
        hasEnergy = FeedBarData.INSTANCE.hasEnergy();
        onFarmStart();
    }

    /**
     * Stops what should not run in the background: the farm pulse, background music, feed video
     * and image banners, and auto play of visible top banners.
     */
    @Override
    public void onPause() {
        super.onPause();
        mBarLayout.removeOnOffsetChangedListener(this);
        onFarmStop();
        VideoMusicPlayer.getInstance().pause();
        /*暂停播放帖子视频*/
        FeedController.getInstance().pauseVideo();
        FeedController.getInstance().pauseImageBanner();

        /*停止各Feed页顶部banner的自动播放*/
        for (int i = 0; i < mPagerAdapter.getAllFragments().size(); i++) {
            // Only FeedsFragmentV2 pages whose top banner exists and is visible have auto play
            // stopped; pages are read by key as in refreshTabFragmentBannerData.
            Fragment fm = mPagerAdapter.getAllFragments().get(i);
            if (fm instanceof FeedsFragmentV2) {
                FeedsFragmentV2 feedsFragmentV2 = (FeedsFragmentV2) fm;
                if (feedsFragmentV2.mTopBanner != null && feedsFragmentV2.mTopBanner.getVisibility() == View.VISIBLE) {
                    feedsFragmentV2.mTopBanner.stopAutoPlay();
                }
            }
        }
    }

    /**
     * 获取远端banner数据
     */
    public void getRemoteBannerData() {
        // On success the timestamp is stored before the data and the pages are refreshed; a failed
        // or unsuccessful response leaves the previous cache in place.
        MaltApi service = RetrofitClient.getInstance().create(MaltApi.class);
        onLifecycle(service.queryBannerList()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AllBannerMo>>() {
                    @Override
                    public void onSuccess(CommonResult<AllBannerMo> result) {
                        if (null != result && result.isSuccessCode() && result.model != null) {
                            // 先缓存，然后再更新数据
                            FeedBarData.lastModifyTime = System.currentTimeMillis();
                            FeedBarData.INSTANCE.bannerData = result.model;
                            refreshTabFragmentBannerData();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    /**
     * 更新首页tab
     */
    private void onUpdateTabData(List<HomeTabInfo> data) {
        // The first pass takes the baby tab's default id, which the attention page uses as its id.
        // Example: tabs attention and baby with default id 42 give the attention page id 42;
        // without a baby tab it stays 0.
        List<FeedPageViewModel> dataList = new ArrayList<>();
        long babyId = 0;
        for (int i = 0; i < data.size(); i++) {
            HomeTabInfo tab = data.get(i);
            if (tab.isBabyTab()) {
                babyId = tab.getDefaultSelectId();
                break;
            }
        }
        // Each known tab type maps to a page type string; the duokan page carries the tab's web
        // url instead of an id.
        for (int i = 0; i < data.size(); i++) {
            HomeTabInfo tab = data.get(i);
            FeedPageViewModel viewModel = null;
            if (tab.isBabyTab()) {
                viewModel = new FeedPageViewModel(tab.tabName, "baby", tab.getDefaultSelectId());
                viewModel.isSelected = tab.selected;
                viewModel.setRedDot(tab.viewed);
                dataList.add(viewModel);
            } else if (tab.isAttentionTab()) {
                viewModel = new FeedPageViewModel(tab.tabName, "attention", babyId);
                viewModel.isSelected = tab.selected;
                viewModel.setRedDot(tab.viewed);
                dataList.add(viewModel);
            } else if (tab.isLocalTab()) {
                // Local, listen, duokan, recommend and teacher-circle tabs never take a red dot
                // from the server data. Tabs of any other type are dropped.
                viewModel = new FeedPageViewModel(tab.tabName, "local", 0L);
                viewModel.isSelected = tab.selected;
                dataList.add(viewModel);
            } else if (tab.isListenTab()) {
                viewModel = new FeedPageViewModel(tab.tabName, "duoting", tab.getDefaultSelectId());
                viewModel.isSelected = tab.selected;
                dataList.add(viewModel);
            } else if (tab.isGradeTab()) {
                viewModel = new FeedPageViewModel(tab.tabName, "grade", tab.getDefaultSelectId());
                viewModel.isSelected = tab.selected;
                viewModel.setRedDot(tab.viewed);
                dataList.add(viewModel);
            } else if (tab.isDuokanTab()) {
                viewModel = new FeedPageViewModel(tab.tabName, "duokan", tab.getWebUrl());
                viewModel.isSelected = tab.selected;
                dataList.add(viewModel);
            } else if (tab.isRecommendTab()) {
                viewModel = new FeedPageViewModel(tab.tabName, "recommend", 0L);
                viewModel.isSelected = tab.selected;
                dataList.add(viewModel);
            } else if (tab.isTeacherCircleTab()) {
                viewModel = new FeedPageViewModel(tab.tabName, "nursery", 0L);
                viewModel.isSelected = tab.selected;
                dataList.add(viewModel);
            }

        }

        // An empty result leaves the current pages and adapter unchanged.
        if (dataList.size() > 0) {
            int curPos = -1;
            boolean isListenPage = false;
            // The position to restore comes from the selected flag of the old pages, not from the
            // pager's current item. Example: if the third old page was marked selected, the pager
            // returns to position 2 after the rebuild.
            for (int i = 0; i < mDataList.size(); i++) {
                FeedPageViewModel feedPageViewModel = mDataList.get(i);
                if (feedPageViewModel.isSelected) {
                    curPos = i;
                    isListenPage = feedPageViewModel.isDuotingPage();
                    break;
                }
            }
            // Position 0 is restored with the dark-on-light style, so the white flag is cleared
            // before pages are replaced.
            if (curPos == 0) {
                mIsShowWhiteTab = false;
                setToolBarStyle();
            }
            // Adapter data and mDataList are emptied and refilled with the same entries, keeping
            // index and position aligned; the navigator refresh is posted before the adapter is
            // notified.
            mPagerAdapter.setData(null);
            mDataList.clear();
            mPagerAdapter.addAll(dataList);
            mDataList.addAll(dataList);
            onUpdateTabView();
            mPagerAdapter.notifyDataSetChanged();
            // On the first fill no old page is selected, curPos stays -1 and the pager keeps its
            // initial position.
            if (curPos >= 0) {
                mViewPager.setCurrentItem(curPos);
                if (isListenPage) {
                    EventBus.getDefault().post(new ListenPlayViewEvent(true));
                } else {
                    EventBus.getDefault().post(new ListenPlayViewEvent(false));
                }
            }
        }
    }

    /**
     * Three request codes are handled, each only with RESULT_OK: 667 is forwarded to MainTabAct,
     * 703 refreshes the current page and 603 toasts the scan text when present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //是否为扫一扫返回的
        if (requestCode == 667) {
            if (RESULT_OK == resultCode) {
                if (null != AppSdk.INSTANCE.getCurrentActivity() &&
                        AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
                    ((MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent()).onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if (requestCode == 703) {
            if (RESULT_OK == resultCode) {
                onRefreshCurrentFragment();
            }
        } else if (requestCode == 603) {
            if (RESULT_OK == resultCode) {
                if (null != data && data.getStringExtra("scanResult") != null) {
                    ToastUtils.showDeduped(this, getString(R.string.scan_content, data.getStringExtra("scanResult")));
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedRedDotEvent e) {
        // Type 1002 shows the energy tips; type 1003 lights dots on attention, baby and grade
        // pages; other types do nothing.
        if (e.refreshType == 1002) {
            onEnergyCome(e.energyDesc, e.energy);
        } else if (e.refreshType == 1003) {
            /**
             * 点亮关注、宝宝、班级tab上面的红点
             */
            boolean hasNewFeedOfBabies = false;
            // Dots are only turned on here, never off: pages already lit are skipped, and the
            // titles are rebuilt only if at least one page changed.
            for (FeedPageViewModel feedPageViewModel : mDataList) {
                if (feedPageViewModel.isAttentionPage()) {
                    if (feedPageViewModel.isRedDot()) {
                        continue;
                    }
                    if (AppSdk.hasAttentionRedDot()) {

                        feedPageViewModel.setRedDot(true);
                        hasNewFeedOfBabies = true;
                    }
                } else if (feedPageViewModel.isBabyPage()) { //宝宝的小红点
                    //没有点亮，并且有新的动态，则把小红点点亮
                    if (feedPageViewModel.isRedDot()) {
                        continue;
                    }
                    if (AppSdk.hasBabyNewFeed(feedPageViewModel.getBizId())) {
                        feedPageViewModel.setRedDot(true);
                        hasNewFeedOfBabies = true;
                    }
                } else if (feedPageViewModel.isGradePage()) { //班级的小红点
                    //没有点亮，并且有新的动态，则把小红点点亮
                    if (feedPageViewModel.isRedDot()) {
                        continue;
                    }
                    if (AppSdk.hasClassNewFeed(feedPageViewModel.getBizId())) {
                        feedPageViewModel.setRedDot(true);
                        hasNewFeedOfBabies = true;
                    }
                }
            }
            if (hasNewFeedOfBabies) {
                onUpdateTabView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RefreshFeedEvent e2) {
        // The sticky event is removed first, so it is handled once even though registration can
        // deliver it again later.
        EventBus.getDefault().removeStickyEvent(e2);
        if (e2.refresh) {
            if (e2.refreshType == 0) {
                onRefreshCurrentFragment();
            } else if (e2.refreshType == 1001) {
                onUpdateFarm();
            }
        }
    }

    /**
     * Any reload event rebuilds pages from the current AppSdk tab list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ReloadTabEvent e) {
        EventBus.getDefault().removeStickyEvent(e);
        onUpdateTab();
    }

    /**
     * 平滑滚动到顶部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToTopEvent e) {
        backToContentTop();
    }

    /**
     * Calls instantiateItem for the current position, whose result getCurBabyId, getCurGradeId and
     * backToContentTop then type-check; null when the adapter has no pages.
     */
    public Fragment getCurFragment() {
        if (mPagerAdapter.getCount() > 0) {
            return mPagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedBarEvent e) {
        // Type 1 is upload progress: the bar counts as uploading below 100 percent. Types 2 and 3
        // only refresh the bar; type 4 clears upload state and progress first.
        switch (e.eventType) {
            case 1:
                if (e.progress < 100) {
                    mBarData.isUpload.set(true);
                } else {
                    mBarData.isUpload.set(false);
                }
                onUpdateUpload(e);
                mBarData.refreshBar(getCurBabyId(), getCurGradeId());
                break;
            case 2:
                mBarData.refreshBar(getCurBabyId(), getCurGradeId());
                break;
            case 3:
                mBarData.refreshBar(getCurBabyId(), getCurGradeId());
                break;
            case 4:
                mBarData.isUpload.set(false);
                mBarData.publishProgress.set(0);
                mBarData.refreshBar(getCurBabyId(), getCurGradeId());
                break;
            default:
                break;
        }
        // Every event queues another energy check 300 ms later; extra checks do nothing when the
        // flag has not changed.
        mViewPager.postDelayed(mProgressBar, 300);
    }

    /**
     * Rebuilds the farm view only when the energy flag differs from the one last drawn.
     */
    private Runnable mProgressBar = new Runnable() {
        @Override
        public void run() {
            if (hasEnergy != FeedBarData.INSTANCE.hasEnergy()) {
                onUpdateFarm();
            }
        }
    };

    /**
     * type 0关注，1宝宝，2年级，3多听，4同城，5多看，6推荐
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SwitchTabEvent e) {
        // An empty type means attention. Otherwise the type must be an integer, or parseInt throws
        // NumberFormatException; 0 to 6 map to page types and any other number falls back to
        // attention.
        String type;
        if (TextUtils.isEmpty(e.type)) {
            type = "attention";
        } else {
            int tempType = Integer.parseInt(e.type);
            if (tempType == 0) {
                type = "attention";
            } else if (tempType == 1) {
                type = "baby";
            } else if (tempType == 2) {
                type = "grade";
            } else if (tempType == 3) {
                type = "duoting";
            } else if (tempType == 4) {
                type = "local";
            } else if (tempType == 5) {
                type = "duokan";
            } else if (tempType == 6) {
                type = "recommend";
            } else {
                type = "attention";
            }
        }
        // The first page of the wanted type is selected, or position 0 when none matches. Example:
        // type "2" with bizId "15" sets id 15 on the grade page and selects it; ids are only set
        // on pages up to the match because the loop stops there.
        int index = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            FeedPageViewModel tabInfo = mDataList.get(i);
            //需要刷新年级和宝宝所在的班级和ID
            if (type.equals("grade") && tabInfo.isGradePage() && !TextUtils.isEmpty(e.bizId)) {
                tabInfo.setBizId(Long.parseLong(e.bizId));
            }
            if (type.equals("baby") && tabInfo.isBabyPage() && !TextUtils.isEmpty(e.bizId)) {
                tabInfo.setBizId(Long.parseLong(e.bizId));
            }

            if (tabInfo.getPageType().equals(type)) {
                index = i;
                break;
            }
        }
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(index);
        EventBus.getDefault().removeStickyEvent(e);
    }

    /**
     * A token change fetches the tab data again, which rebuilds the pages on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeTokenEvent e) {
        queryTableInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshHomeTableEvent e) {
        // Pages are rebuilt when the loader reports a change against the snapshot from initTab, or
        // when the event forces it.
        if (HomeTabLoader.hasTabChanged(mHomeTabData) || e.isForceRefresh) {
            onUpdateTab();
        }
    }


    /**
     * 查询tab
     */
    private void queryTableInfo() {
        // The cached location is sent when available; on success the data is stored in AppSdk
        // first, because onUpdateTab reads the tab list from there.
        HashMap<String, Object> params = new HashMap<>();
        MaltLocationMo mo = H5CacheUtil.getLocation();
        if (mo != null) {
            params.put("province", mo.province);
            params.put("city", mo.city);
            params.put("longitude", mo.longitude);
            params.put("latitude", mo.latitude);
        }
        UserService service = RetrofitClient.getInstance().create(UserService.class);
        onLifecycle(service.queryTabInfo(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<HomeTabData>>() {
                    @Override
                    public void onSuccess(CommonResult<HomeTabData> result) {
                        if (null != result && result.isSuccessCode() && result.model != null) {
                            AppSdk.setHomeTabData(result.model);
                            onUpdateTab();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    /**
     * Same type mapping as SwitchTabEvent, but ids are not updated and the adapter is not
     * notified; it also remembers the previous type for the key handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchAppTabEvent e) {
        if (mDataList == null || mViewPager == null) {
            return;
        }
        String type;
        if (TextUtils.isEmpty(e.type)) {
            type = "attention";
        } else {
            int tempType = Integer.parseInt(e.type);
            if (tempType == 0) {
                type = "attention";
            } else if (tempType == 1) {
                type = "baby";
            } else if (tempType == 2) {
                type = "grade";
            } else if (tempType == 3) {
                type = "duoting";
            } else if (tempType == 4) {
                type = "local";
            } else if (tempType == 5) {
                type = "duokan";
            } else if (tempType == 6) {
                type = "recommend";
            } else {
                type = "attention";
            }
        }
        // Stored before selecting, so the next key press switches back to this type.
        mLastTabType = e.lastType;
        int index = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            FeedPageViewModel tabInfo = mDataList.get(i);
            if (tabInfo.getPageType().equals(type)) {
                index = i;
                break;
            }
        }
        mViewPager.setCurrentItem(index);
        EventBus.getDefault().removeStickyEvent(e);
    }

    /**
     * Selects the first baby page, or position 0 when none exists, then switches the baby only
     * when the page now current is a BabyFeedsFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SwitchBabyTabEvent e) {
        if (mDataList == null || mViewPager == null) {
            return;
        }
        int index = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            FeedPageViewModel tabInfo = mDataList.get(i);
            if (tabInfo.getPageType().equals("baby")) {
                index = i;
                break;
            }
        }
        mViewPager.setCurrentItem(index);

        // Looked up after setCurrentItem so it refers to the newly selected position.
        Fragment babyFragment = getCurFragment();
        if (babyFragment instanceof BabyFeedsFragment) {
            ((BabyFeedsFragment) babyFragment).changeBaby(e.babyId);
        }
        EventBus.getDefault().removeStickyEvent(e);
    }

    /**
     * Progress only moves forward: with 60 stored, an event with 40 leaves 60. At 100 or more the
     * current FeedsFragmentV2 is fully refreshed; below that a positive local id refreshes one
     * post, and status -101 is checked only when neither applies.
     */
    private void onUpdateUpload(FeedBarEvent e) {
        mBarData.publishStatus.set(e.status);

        if (e.progress >= mBarData.publishProgress.get()) {
            mBarData.publishProgress.set(e.progress);
        }
        Logger2.logDebug(TAG, "progress= " + e.progress);
        if (e.progress >= 100) { // 成功
            Logger2.logDebug(TAG, "progress,e.progress >= 100");
            Fragment tempFragment = getCurFragment();
            Logger2.logDebug(TAG, "progress getCurFragment=" + tempFragment
                    + (tempFragment instanceof FeedsFragmentV2 ? ",mIsLoading=" + ((FeedsFragmentV2) tempFragment).mIsLoading : ""));
            if (tempFragment instanceof FeedsFragmentV2) {
                Logger2.logDebug(TAG, "progress onRefresh");
                FeedsFragmentV2 curFeedsFragment = (FeedsFragmentV2) tempFragment;
                curFeedsFragment.onRefresh();
            }
            mBarData.isUpload.set(false);
        } else if (e.localId > 0) { //只刷新当前列表中的某贴
            Logger2.logDebug(TAG, "progress, e.localId=" + e.localId + " > 0  ");
            Fragment tempFragment = getCurFragment();
            if (tempFragment instanceof FeedsFragmentV2) {
                FeedsFragmentV2 curFeedsFragment = (FeedsFragmentV2) tempFragment;
                curFeedsFragment.onRefresh(e.localId, e.feedId);
            }
        } else if (e.status == -101) { //等待WiFi
            showNotWiFi();
        }
    }

    /**
     * Dispatches by view id for the scan, farm, upload bar, action, search and task views set up
     * in onInit and through the binding.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_scan:
                AppSdk.startQrScan(this);
                break;
            case R.id.iv_farm_container: //果树
                // Storing the flag stops queryFarmRedPacket from asking again, and stopping the
                // animation hides the red packet before the farm page opens.
                SpHelper.put("CLICK_GET_REDPACKET ", true);
                stopRedPacketAnimator();
                Intent intent = new Intent(this, MaltWebToolbarAct.class);
                intent.putExtra("url_key", ApiUrls.getFarmUrl() + "/farm");
                startActivity(intent);
                break;
            case R.id.tv_bar_wifi: //wifi问题
                // Bar show type 1000 asks about uploading without Wi-Fi; any other type opens the
                // upload list.
                if (FeedBarData.INSTANCE.showType == 1000) {
                    showNotWiFi();
                } else {
                    ARouter.getInstance().build("/upload/feedList").navigation();
                }
                break;
            case R.id.ll_upload_container:
                ARouter.getInstance().build("/upload/feedList").navigation();
                break;
            case R.id.action_container:
                FeedBarData.INSTANCE.onBarClick(R.id.action_container, getCurBabyId(), getCurGradeId());
                break;
            case R.id.ll_search:// 搜索
                RouteUtils.startActivity(this, GlobalSearchAct.class);
                break;
            case R.id.fl_task_root:// 任务
                Bundle bundle = new Bundle();
                // With pending tasks the task screen opens at position 1 and receives the count;
                // otherwise at position 0.
                if (mTaskCountMO != null && mTaskCountMO.getCount() > 0) {
                    bundle.putInt("task_position", 1);
                    bundle.putInt("task_count", mTaskCountMO.getCount());
                } else {
                    bundle.putInt("task_position", 0);
                }
                RouteUtils.startActivity(this, YAMyTaskActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RedDotEvent event) {

        EventBus.getDefault().removeStickyEvent(event);
        if (event.hasRed) {
            switch (event.tabType) {
                case "MESSAGE":
                    break;
                default:
                    break;
            }
        } else {
            switch (event.tabType) {
                case "MESSAGE":
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The positive button enables restart over mobile data and starts the default tasks, ignoring
     * a tap that follows too quickly on the previous one.
     */
    private void showNotWiFi() {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(this);
        builder.content("当前是非Wi-Fi网络，是否继续上传?");
        builder.onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    AppSdk.setWiFiRestart(true);
                    TaskStarter.startDefault();
                }

            }
        });
        builder.show();
    }

    /**
     * Runs only for the isMalt4C build. With energy the default icon shrinks to 12 dp and hides
     * while the farm and its background pulse; without it the default icon returns at 24 dp and a
     * running pulse is cancelled and dropped.
     */
    private void onFarmStart() {
        if (!AppSdk.isMalt4C()) {
            return;
        }
        if (FeedBarData.INSTANCE.hasEnergy()) {
            ViewGroup.LayoutParams layoutParams = mFarmDefault.getLayoutParams();
            layoutParams.width = ScreenUtils.dip2px(this, 12);
            layoutParams.height = ScreenUtils.dip2px(this, 12);
            mFarmDefault.setLayoutParams(layoutParams);
            mFarmDefault.setVisibility(View.GONE);
            mFarm.setVisibility(View.VISIBLE);
            mFarmBg.setVisibility(View.VISIBLE);
            onFarmSunny();
        } else {
            mFarmDefault.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mFarmDefault.getLayoutParams();
            layoutParams.width = ScreenUtils.dip2px(this, 24);
            layoutParams.height = ScreenUtils.dip2px(this, 24);
            mFarmDefault.setLayoutParams(layoutParams);
            mFarm.setVisibility(View.GONE);
            mFarmBg.setVisibility(View.GONE);
            if (mFarmAnimator != null && mFarmAnimator.isRunning()) {
                mFarmAnimator.cancel();
                mFarmAnimator = null;
            }
        }
    }

    /**
     * Cancels the pulse but keeps the reference; onFarmSunny calls this before creating a new set,
     * so at most one pulse runs.
     */
    private void onFarmStop() {
        if (mFarmAnimator != null) {
            mFarmAnimator.cancel();
        }
    }

    /**
     * Starts only while the icon is fully opaque, so a hidden or failed red packet never animates.
     */
    private void startRedPacketAnimator() {
        if (mBinding.ivGetRedPacket.getAlpha() != 1f) {
            return;
        }
        // Rotates around the view's center. Under CycleInterpolator(2) the interpolated value
        // swings between -1 and 1, so the icon rocks between -5 and 5 degrees, twice per 1000 ms
        // cycle, without end.
        mRedPacketAnimator = new RotateAnimation(0f, 5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        mRedPacketAnimator.setDuration(1000);
        mRedPacketAnimator.setRepeatMode(Animation.RESTART);
        mRedPacketAnimator.setRepeatCount(Animation.INFINITE);
        mRedPacketAnimator.setInterpolator(new CycleInterpolator(2));
        mBinding.ivGetRedPacket.setAnimation(mRedPacketAnimator);
        mRedPacketAnimator.start();
    }

    /**
     * Zero alpha both hides the icon and blocks later restarts through the alpha check in
     * startRedPacketAnimator.
     */
    private void stopRedPacketAnimator() {
        if (mRedPacketAnimator != null) {
            mRedPacketAnimator.cancel();
        }
        mBinding.ivGetRedPacket.setAlpha(0f);

    }

    /**
     * The farm icon grows from 1.0 to 1.15 times while its background grows from 0.8 to 1.3 times,
     * all four scales together over 2000 ms and repeating without end.
     */
    private void onFarmSunny() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mFarm, "scaleX", 1.0f, 1.15f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mFarm, "scaleY", 1.0f, 1.15f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleBgX = ObjectAnimator.ofFloat(mFarmBg, "scaleX", 0.8f, 1.3f);
        ObjectAnimator scaleBgY = ObjectAnimator.ofFloat(mFarmBg, "scaleY", 0.8f, 1.3f);
        scaleBgX.setRepeatCount(ValueAnimator.INFINITE);
        scaleBgY.setRepeatCount(ValueAnimator.INFINITE);

        onFarmStop();
        mFarmAnimator = new AnimatorSet();
        mFarmAnimator.playTogether(scaleX, scaleY, scaleBgX, scaleBgY);
        mFarmAnimator.setDuration(2000);
        mFarmAnimator.setInterpolator(new SineBounceInterpolator());
        mFarmAnimator.start();
    }

    /**
     * Only FeedsFragmentV2 and LocalChannelFragment pages scroll to top; other page types ignore
     * the request.
     */
    @Override
    public void backToContentTop() {
        Fragment fragment = getCurFragment();
        if (fragment instanceof FeedsFragmentV2) {
            FeedsFragmentV2 feedsFragmentV2 = (FeedsFragmentV2) fragment;
            feedsFragmentV2.scrollToTop();
        } else if (fragment instanceof LocalChannelFragment) {
            LocalChannelFragment localFragment = (LocalChannelFragment) fragment;
            localFragment.scrollToTop();
        }
    }

    /**
     * Only FeedsFragmentV2 pages are refreshed; other page types are left as they are.
     */
    public void onRefreshCurrentFragment() {
        Fragment fragment = getCurFragment();
        if (fragment instanceof FeedsFragmentV2) {
            FeedsFragmentV2 feedsFragmentV2 = (FeedsFragmentV2) fragment;
            feedsFragmentV2.onRefresh();
        }
    }

    /**
     * Baby and grade pages use the white style. The titles are rebuilt and the toolbar restyled
     * only when the flag actually changes, which avoids a rebuild on every page switch.
     */
    public void setCurTabShowWhite(int curIndex) {
        FeedPageViewModel tab = mDataList.get(curIndex);
        boolean value = tab.isBabyPage() || tab.isGradePage();
        if (mIsShowWhiteTab != value) {
            mIsShowWhiteTab = value;

            mTabNavigator.notifyDataSetChanged();
            setToolBarStyle();
        }
    }

    /**
     * Switches menu icon, search icon, text color, search background, top and tab backgrounds and
     * status bar font together. Any exception is caught and ignored, leaving whatever part was
     * already applied.
     */
    private void setToolBarStyle() {
        try {
            if (mIsShowWhiteTab) {
                if (mAddMenu != null) {
                    mAddMenu.setIcon(R.mipmap.icon_home_add_white);
                }
                mIvHomeSearch.setImageResource(R.mipmap.icon_home_search_white);
                mTvHomeSearch.setTextColor(getResources().getColor(R.color.white));
                mLlSearch.setBackgroundResource(R.drawable.bg_home_search_white);
                // the white words and icons on a dark ground
                mRlTopRoot.setBackgroundResource(R.color.color_666666);
                mBinding.homeTabs.setBackgroundResource(R.color.color_666666);
                // ImmersionBar is only touched while the activity is neither finishing nor
                // destroyed.
                if (!isFinishing() && !isDestroyed()) {
                    //设置共同沉浸式样式
                    ImmersionBar.with(this).statusBarDarkFont(false).init();
                }
            } else {
                if (mAddMenu != null) {
                    mAddMenu.setIcon(R.drawable.ic_menu_add);
                }
                mIvHomeSearch.setImageResource(R.mipmap.icon_home_search_gray);
                mLlSearch.setBackgroundResource(R.drawable.bg_home_search_gray);
                mRlTopRoot.setBackgroundResource(0);
                mBinding.homeTabs.setBackgroundResource(0);
                mTvHomeSearch.setTextColor(getResources().getColor(R.color.color_999999));
                if (!isFinishing() && !isDestroyed()) {
                    //设置共同沉浸式样式
                    ImmersionBar.with(this).statusBarDarkFont(true).init();
                }
            }
        } catch (Exception e) {

        }

    }

    /*
      取消指定类型tab上的红点，并清除对应的新动态标记
     */
    public void onCancelTabRedDot(String tabType) {
        // Clears the dot of every matching page visited, and titles are rebuilt only if one of
        // them had a dot. Example: a baby page with its dot lit clears it, clears the stored
        // new-feed mark and triggers one rebuild.
        boolean isRedDotChanged = false;
        for (FeedPageViewModel feedPageViewModel : mDataList) {
            if (!feedPageViewModel.isPageTypeEqual(tabType)) {
                continue;
            }
            if (feedPageViewModel.isRedDot()) {
                isRedDotChanged = true;
            }
            feedPageViewModel.setRedDot(false);

            // The stored new-feed marker is cleared for the first matching attention, baby or
            // grade tab, and the loop stops there. Baby uses the static id of its fragment, grade
            // the id of its page.
            if (feedPageViewModel.isAttentionPage()) {
                AppSdk.clearAttentionRedDot();
                break;
            } else if (feedPageViewModel.isBabyPage()) {
                AppSdk.clearBabyNewFeed(BabyFeedsFragment.mBizId);
                break;
            } else if (feedPageViewModel.isGradePage()) {
                AppSdk.clearClassNewFeed(feedPageViewModel.getBizId());
                break;
            }
        }
        if (isRedDotChanged) {
            onUpdateTabView();
        }
    }

    /*
      重新计算动画tab数目并刷新tab栏显示
     */
    public void onUpdateTabView() {
        // Posting runs the recount and rebuild after the current main thread work, so mDataList
        // and the adapter are already updated when the titles are rebuilt.
        if (mTabNavigator != null) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    formatShowTabAnimCount();
                    mTabNavigator.notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * Returns BabyFeedsFragment's static id only while a baby page is current, otherwise 0.
     */
    public long getCurBabyId() {
        if (getCurFragment() instanceof BabyFeedsFragment) {
            return BabyFeedsFragment.mBizId;
        }
        return 0;
    }


    /**
     * Lets callers refresh the bar with ids of their choosing instead of those read from the
     * current page.
     */
    public void updateBarView(long babyId, long gradeId) {
        mBarData.refreshBar(babyId, gradeId);
    }

    /**
     * Returns the current grade page's own id, or 0 when another page type is current.
     */
    public long getCurGradeId() {
        if (getCurFragment() instanceof GradeFeedsFragment) {
            return ((GradeFeedsFragment) getCurFragment()).mBizId;
        }
        return 0;
    }

    /**
     * Always reads the latest tab list from AppSdk, so callers store new tab data there first.
     */
    public void onUpdateTab() {
        onUpdateTab(AppSdk.getHomeTabList());
    }

    /**
     * The local tab's value becomes AppSdk's local city code even when that tab is hidden. For
     * repeated tab types the last shown one is kept as the reference for the new-user selection
     * below.
     */
    private void onUpdateTab(List<HomeTabInfo> data) {
        List<HomeTabInfo> showList = new ArrayList<>();
        HomeTabInfo meTabViewModel = null;
        HomeTabInfo babyTabViewModel = null;
        HomeTabInfo listenTabViewModel = null;
        if (data != null && data.size() > 0) {
            for (HomeTabInfo tab : data) {
                if (tab.isLocalTab()) {
                    AppSdk.INSTANCE.setLocalChannelCityCode(tab.tabValue);
                }
                if (tab.show) {
                    showList.add(tab);
                }
                if (tab.isAttentionTab() && tab.show) {
                    meTabViewModel = tab;
                } else if (tab.isBabyTab() && tab.show) {
                    babyTabViewModel = tab;
                } else if (tab.isListenTab() && tab.show) {
                    listenTabViewModel = tab;
                }
            }
        }
        // With no shown tab a default baby tab is created, so the pager always gets at least one
        // page.
        if (showList.size() == 0) {
            babyTabViewModel = HomeTabInfo.createBabyTab();
            showList.add(babyTabViewModel);
        }
        //新用户默认选中宝宝
        if (AppSdk.isMalt4C() && !com.app.hubert.guide.NewbieGuide.hasShown(FeedTabAct.this, "FeedNewbieGuide") && babyTabViewModel != null) {
            // Changes the selected flags on the tab objects from AppSdk's list; onUpdateTabData
            // then copies them to the pages.
            babyTabViewModel.selected = true;
            if (meTabViewModel != null) {
                meTabViewModel.selected = false;
            }
            if (listenTabViewModel != null) {
                listenTabViewModel.selected = false;
            }
        }
        onUpdateTabData(showList);
    }

    /**
     * Tips play only while the farm container is visible, with a non-empty description and a
     * positive count, and not while mAnimatorSet is running. Example: count 3 shows "+3" over the
     * farm.
     */
    private void onEnergyCome(String desc, long count) {
        if (mIvFarmContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!TextUtils.isEmpty(desc) && count > 0) {
            if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
                return;
            }
            EnergyTipsAnimator animator = new EnergyTipsAnimator(this, mLyEnergyTips, mIvEnergyTips, mTvEnergyCount, mTvEnergyDesc);
            animator.showEnergyTips(desc, count);
            animator.playTipsAnimation(mIvFarmContainer, mFarmEnergy, mFarmBg);
            mFarmEnergy.setText("+" + count);
        }
    }

    /**
     * While a return tab is pending, any key press is consumed to switch back to it once;
     * otherwise the base handler runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (mLastTabType != -1) {
            EventBus.getDefault().post(new SwitchAppTabEvent(mLastTabType + "", ""));
            mLastTabType = -1;
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Unregisters from EventBus and releases animations, players and ad loaders tied to the tab.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            if (mLyEnergyTips != null) {
                mLyEnergyTips.setVisibility(View.INVISIBLE);
            }
        }
        stopRedPacketAnimator();
        VideoMusicPlayer.getInstance().release();
        FeedController.getInstance().releasePlayer();
        FeedController.getInstance().pauseVideo();
        FeedAdLoader.destroy();
        AliyunAdLoader.destroyAds();

    }


    /**
     * Stores the latest offset in state and logs it.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        state = verticalOffset;
        float percent = Math.abs((float) verticalOffset / (float) appBarLayout.getTotalScrollRange());
        Logger2.logInfo(TAG, verticalOffset + "");
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getSpm() {
        return "b1home";
    }

    /**
     * Called from onInit and every onResume to refresh the task badge; failures reset the shared
     * red dots with null.
     */
    public void onLoadRedData() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        MaltApi service = RetrofitClient.getInstance().create(MaltApi.class);
        onLifecycle(service.queryMineProcessCount(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<TaskCountMO>>() {
                    @Override
                    public void onSuccess(CommonResult<TaskCountMO> result) {
                        if (null != result && result.isSuccessCode() && result.model != null) {
                            mTaskCountMO = result.model;
                            onUpdateData(result.model);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        RedDotManager.updateRedDots(null);
                    }
                }));
    }

    /**
     * Without a date the count badge is hidden. Above 99 the more icon replaces the number; 1 to
     * 99 shows the number; 0 or less shows nothing. Example: 120 shows the more icon, 7 shows "7".
     */
    private void onUpdateData(TaskCountMO model) {
        mIvTaskMore.setVisibility(View.GONE);
        if (model == null || model.getDate() == null) {
            mTvTaskNum.setVisibility(View.GONE);
            return;
        }
        this.mTaskCountMO = model;
        if (model.getCount() > 99) {
            mIvTaskMore.setVisibility(View.VISIBLE);
            mTvTaskNum.setVisibility(View.GONE);
        } else if (model.getCount() > 0) {
            mTvTaskNum.setText("" + model.getCount());
            mTvTaskNum.setVisibility(View.VISIBLE);
        } else {
            mTvTaskNum.setVisibility(View.GONE);
        }
    }

}
