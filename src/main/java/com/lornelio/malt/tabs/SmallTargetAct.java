/*
 * Hosts a per-baby goal screen. It works out which baby to show from a deep link, an intent extra,
 * a remembered choice or the user's pick. It then fetches that baby's detail from GoalApi and
 * shows a three-page ViewPager of calendar, feed and honor-wall fragments. switchPageUi and
 * curPageType form a small state machine over loading, no-baby, baby-picker, network-error and
 * home layouts, and onResume re-enters it on each return to the screen. The static sTargetId is
 * the shared current baby id: the list loader, the picker, the switch dialog, scheme parsing and
 * several EventBus handlers write it before requesting detail. LiveData from
 * SmallTargetListViewModel, together with canAddTarget and the current tab, decides which of the
 * two add-goal buttons is visible.
 */
package com.lornelio.malt.tabs;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.app.hubert.guide.model.HighLight;
import com.lornelio.base.PerfectDayGifDialog;
import com.lornelio.base.GifAnimationDialog.AnimationCallback;
import com.lornelio.base.GifAnimationDialog.AnimationParams;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.ShareInfoMo;
import com.lornelio.malt.api.model.SmallTargetBabyDetail;
import com.lornelio.malt.api.model.TargetBabyDetailResp;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CommonTipsDialog;
import com.lornelio.malt.dialogs.SelectBabySmallTargetDialog;
import com.lornelio.malt.events.CanShowGuideEvent;
import com.lornelio.malt.events.PunchSuccessEvent;
import com.lornelio.malt.events.PunchTargetEvent;
import com.lornelio.malt.events.RefreshBabyDetailEvent;
import com.lornelio.malt.events.RefreshCalendarEvent;
import com.lornelio.malt.events.RefreshDetailFromSchemeEvent;
import com.lornelio.malt.events.ShowSharePopupEvent;
import com.lornelio.malt.events.TargetAddFeedEvent;
import com.lornelio.malt.events.TargetSetSuccessEvent;
import com.lornelio.malt.events.TargetStatusEvent;
import com.lornelio.malt.events.UpdateTargetHomeEvent;
import com.lornelio.malt.publish.presenter.TargetPunchPresenter;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.SmallTargetSelectBabyAdapter;
import com.lornelio.malt.ui.adapter.BaseStateFragmentAdapter;
import com.lornelio.malt.ui.baby.AddBabyStep1Act;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.viewmodel.SmallTargetListViewModel;
import com.lornelio.malt.widgets.ShareDialog3;
import com.lornelio.malt.widgets.tablayout.DslTabLayout;
import com.lornelio.malt.widgets.tablayout.ViewPager1Delegate;
import com.solnorio.android.common.DLLoadingView;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.support.library.BaseWeFragment;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.ImageLoadUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixderia.callback.TextCallback;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as a StatisticsInitializer. initStatistics hands the page-view builder to the
 * framework disabled, and loadBabyDetail enables it again after sending a baby-scoped event.
 */
public class SmallTargetAct extends BaseWeActivity implements StatisticsInitializer{

    @BindView(R.id.tab_calendar)
    FrameLayout flTabCalendar;
    @BindView(R.id.tab_feed)
    FrameLayout flTabFeed;
    @BindView(R.id.tab_honor_wall)
    FrameLayout flHonorWall;
    @BindView(R.id.ll_switch_baby)
    LinearLayout llSwitchBaby;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_qaq)
    ImageView ivQaq;
    @BindView(R.id.ll_add_target)
    LinearLayout llAddTarget;
    @BindView(R.id.ll_add_target_1)
    LinearLayout llAddTargetV2;
    @BindView(R.id.tv_statictis)
    TextView tvStatictis;
    @BindView(R.id.tv_bar)
    TextView tvBar;
    @BindView(com.luck.picture.lib.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status_tips)
    TextView tvStatusTips;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.switch_baby_page_refreshLayout)
    SmartRefreshLayout llSwitchBabyPage;
    @BindView(R.id.loding_page)
    LinearLayout mLoadingPage;
    @BindView(com.lornelio.malt.biz.R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.recyclerView_baby_list)
    RecyclerView mRecyclerViewBabyList;
    @BindView(R.id.dslTabLayout)
    DslTabLayout mDslTabLayout;
    @BindView(R.id.animation_json_view)
    LottieAnimationView mLottieAnimationView;
    @BindView(R.id.enter_animation_json_view)
    LottieAnimationView mEnterLottieAnimationView;
    @BindView(R.id.fl_enter_guidePage)
    FrameLayout mFlEnterGuidePage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.toolbar_main)
    RelativeLayout mToolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.stub_no_baby_guide)
    ViewStub mViewStub;
    /**
     * Cache of the last successful witness-baby list request. It is cleared and refilled in place,
     * never replaced. switchPageUi, the no-baby branch of loadBabyDetail and the switch-baby
     * dialog all read it.
     */
    public List<SmallTargetBabyDetail> mBabyList = new ArrayList<>();
    public static int curPos;//0 日历  1 Feed  2 荣誉墙
    /**
     * Id of the baby being shown, held in a static field. Detail requests, fragment construction,
     * statistics and the add-goal route all read it. Values of zero or less skip the statistics
     * send and the failure toast in loadBabyDetail.
     */
    public static long sTargetId;
    /**
     * Written twice per successful detail load: first from perfectCount in setBabyInfo, then from
     * perfectDayCount right after. The second value is the one that remains.
     */
    public static int perfectDays;
    public static boolean needRefresh;//切换宝宝后需要刷新
    private SmallTargetCalendarFragment mSmallTargetCalendarFragment;
    private ViewPager mViewPager;
    private List<BaseWeFragment> mFragmentList = new ArrayList<>();
    private BaseStateFragmentAdapter mFragmentAdapter;
    private String nickName;
    /**
     * Plays the perfect-day sound. loadBabyDetail prepares it asynchronously, the perfect-day
     * dialog starts it, completion resets it, and onDestroy releases it.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private DLLoadingView dlLoadingView;//自定义加载指示
    /**
     * The one-shot perfect-day dialog and its looping variant. Tapping the one-shot dialog also
     * cancels the looping one when it exists.
     */
    private PerfectDayGifDialog mBaseMessageGifAnimationDialog, mLoopGifAnimationDialog;
    private BizStatisticsBuilder mCommonStatistics;
    boolean cancel = false;
    private boolean loopAnimShowing = false;
    private View mNoBabyGuideView;//无宝宝提示页面
    /**
     * Page states handled by switchPageUi. curPageType starts at LOADING, so the first onResume
     * takes the guide or baby-list path instead of refreshing a home page that has not been built
     * yet.
     */
    private final int PAGE_TYPE_NOBABY = 1;
    private final int PAGE_TYPE_SELECTBABY = 2;
    private final int PAGE_TYPE_HOME = 3;
    private final int PAGE_TYPE_LOADING = 4;
    private final int PAGE_TYPE_NETERROR = 5;
    private int curPageType = PAGE_TYPE_LOADING;
    /**
     * Toggled by initGuide. A call made while it is true only clears it and shows nothing, and the
     * guide's onRemoved callback clears it as well.
     */
    private boolean guideShowing;
    /**
     * Set together with feedId when a TargetStatusEvent reports SHARE_PUBLISH. The
     * ShowSharePopupEvent handler consumes the pair once and clears the flag.
     */
    private boolean hasSharePopup;
    private String feedId;
    /**
     * True from onPause or onStop until the next onResume. initGuide checks it so the highlight
     * guide is not opened while the screen is in the background.
     */
    private boolean isStop;
    private boolean refreshFromScheme;
    private boolean skipGuideAnim;
    /**
     * Starts false, so both add buttons stay hidden until setAddBtn(true) is called. Both
     * observers and switchTab consult it before showing either button.
     */
    private boolean canAddTarget;//是否显示新增
    /**
     * Scroll distance in pixels over which the large title fades out and the toolbar fades in.
     * setAppBarLayout sets it to 140.
     */
    private int appBarOffset;
    /**
     * Shake animation played on the second add button while that button is visible. It is loaded
     * once in init, so showAddTargetV2 must not run before init.
     */
    private Animation shake;
    private SmallTargetListViewModel mMSmallTargetListViewModel;


    /**
     * Sets up the screen once: layout, view bindings, status bar, pager and tab wiring,
     * pull-to-refresh, app-bar fade, the two LiveData observers, and the baby id from the
     * launching intent. No request is sent here; the first load happens in onResume.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_small_target);
        // Created before the views are bound so that initStatistics and loadBabyDetail find a
        // non-null builder from this point on.
        mCommonStatistics=new BizStatisticsBuilder(this);
        mLoadingPage=findViewById(R.id.loding_page);
        ButterKnife.bind(this);
        shake = AnimationUtils.loadAnimation(this, R.anim.happy_new_year_shake);
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init();
        // The expanded title area must be at least the status bar height plus a 48dp toolbar. For
        // example, a 72px status bar on a 3x-density screen gives 72 + 144 = 216px.
        int statusHeight =  ScreenUtils2.getStatusBarHeight(this);
        int toolbarHeight = ScreenUtils2.dp2px(this,48);
        llTitle.setMinimumHeight(statusHeight+toolbarHeight);
        mViewPager = findViewById(R.id.viewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Both swipes and tab taps end in switchTab, so the add-button rules are applied
                // the same way for each.
                curPos = i;
                switchTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }


        });
        // Links the DslTabLayout to the pager so that tab selection and page position follow each
        // other.
        ViewPager1Delegate.Companion.install(mViewPager,mDslTabLayout);
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeResources(R.color.c_malt_brand_link);
        llSwitchBabyPage.setRefreshHeader(header);
        llSwitchBabyPage.setEnableLoadMore(false);
        // The pull-to-refresh layout is the baby-picker and network-error page. Pulling reloads
        // the list with needCheckDetail false, which shows loading and runs the baby-selection
        // rules again.
        llSwitchBabyPage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadBabyList(false);
            }
        });
        setAppBarLayout();
        // Scoped to this activity, so the tab fragments can share the same ViewModel instance
        // through the activity's ViewModelProvider.
        mMSmallTargetListViewModel = new ViewModelProvider(this).get(SmallTargetListViewModel.class);
        mMSmallTargetListViewModel.isShowBtn().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                refreshAddTargetState(isShow);
            }

            private void refreshAddTargetState(Boolean isShow) {
                // Ignored when the value is null, when the calendar tab is not current, or when
                // adding is disabled. Only the calendar page ever shows an add button.
                if (isShow == null || mViewPager.getCurrentItem() != 0||!canAddTarget) {
                    return;
                }
                boolean hasData = mMSmallTargetListViewModel.getData() != null && mMSmallTargetListViewModel.getData().getValue() != null && mMSmallTargetListViewModel.getData().getValue().size() > 0;
                // An empty goal list on today's date swaps the plain button for the shaking one.
                // For example, isShow true, isToday true and no goals gives the second button
                // visible and shaking, with the plain one gone. Any other case makes the plain
                // button follow isShow and hides the second one.
                if (mMSmallTargetListViewModel.isToday().getValue() != null && mMSmallTargetListViewModel.isToday().getValue() && !hasData) {
                    showAddTargetV2(isShow);
                    llAddTarget.setVisibility(View.GONE);
                } else {
                    llAddTarget.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    showAddTargetV2(false);
                }
            }
        });
        mMSmallTargetListViewModel.isToday().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isToday) {
                refreshAddTargetState(isToday);
            }

            private void refreshAddTargetState(Boolean isToday) {
                boolean hasData = mMSmallTargetListViewModel.getData() != null && mMSmallTargetListViewModel.getData().getValue() != null && mMSmallTargetListViewModel.getData().getValue().size() > 0;
                if(!canAddTarget){
                    showAddTargetV2(false);
                    llAddTarget.setVisibility(View.GONE);
                    return;
                }
                // When today is selected, the plain button is visible and there are no goals, the
                // shaking button replaces it. Otherwise, if the shaking button is showing, it
                // hands its visible state back to the plain button; this covers moving away from
                // today.
                if (isToday && llAddTarget.getVisibility() == View.VISIBLE && !hasData) {
                    showAddTargetV2(true);
                    llAddTarget.setVisibility(View.GONE);
                } else {
                    if (llAddTargetV2.getVisibility() == View.VISIBLE) {
                        llAddTarget.setVisibility(llAddTargetV2.getVisibility());
                        showAddTargetV2(false);
                    }
                }
            }
        });

        // Only fills sTargetId; the detail request waits for onResume.
        initScheme();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before initScheme, because initScheme reads getIntent(); without it
        // the id from the original launch would be parsed again.
        setIntent(intent);
        // This reloads the detail and refreshes all tabs for the baby id that initScheme reads
        // from the new intent.
        initScheme();
        refreshFromScheme=true;
        loadBabyDetail(true);
    }

    /**
     * 解析scheme
     */
    private void initScheme() {
        // A deep-link babyId query parameter takes priority over the babyId extra. With no intent
        // at all, sTargetId keeps the static value left by an earlier screen.
        Intent intent=getIntent();
        if(intent!=null){
            Uri data=intent.getData();
            if(data!=null){
                sTargetId = MediaUtils.parseLong(data.getQueryParameter("babyId"));
            }else{
                sTargetId=getExtraValue(Long.class,"babyId");
            }
        }
    }

    /**
     * switchTab calls this with isShow set to whether the calendar is on today. A null isShowBtn
     * counts as show. For example, isShowBtn null, today selected and no goals gives the shaking
     * button. A past day that has goals gives the plain button. isShowBtn false hides both.
     */
    private void switchAddBtn(boolean isShow) {
        boolean hasData = mMSmallTargetListViewModel.getData() != null && mMSmallTargetListViewModel.getData().getValue() != null && mMSmallTargetListViewModel.getData().getValue().size() > 0;
        if (mMSmallTargetListViewModel.isShowBtn().getValue()==null||mMSmallTargetListViewModel.isShowBtn().getValue()) {
            if (isShow && !hasData) {
                llAddTarget.setVisibility(View.GONE);
                showAddTargetV2(true);
            } else {
                llAddTarget.setVisibility(View.VISIBLE);
                showAddTargetV2(false);
            }

        } else {
            llAddTarget.setVisibility(View.GONE);
            showAddTargetV2(false);
        }
    }

    /**
     * Visibility and the shake animation change together, so a hidden button never keeps
     * animating.
     */
    private void showAddTargetV2(boolean isShow) {
        llAddTargetV2.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if(isShow){
            llAddTargetV2.startAnimation(shake);
        }else{
            llAddTargetV2.clearAnimation();
        }
    }

    //设置新增小目标按钮是否可用
    public void setAddBtn(boolean canAddTarget) {
        // Stores the flag used by the observers and switchTab, hides both buttons at once when
        // adding is disabled, and passes the flag to the ViewModel. Enabling does not show a
        // button here directly.
        this.canAddTarget=canAddTarget;
        if(!this.canAddTarget){
            showAddTargetV2(false);
            llAddTarget.setVisibility(View.GONE);
        }
        mMSmallTargetListViewModel.setAddTarget(this.canAddTarget);
    }

    /**
     * Builds the three tab fragments for the current sTargetId and nickName in page order:
     * calendar, feed, honor wall. These indices match curPos, switchTab and the tab click ids.
     */
    private void initViewPager() {
        // Clearing the list and notifying the adapter first lets an existing adapter drop the old
        // pages before the new ones are added.
        mFragmentList.clear();
        if (mFragmentAdapter != null) {
            mFragmentAdapter.notifyDataSetChanged();
        }
        // Kept in a field so setBabyInfo can tell the calendar to refresh its perfect-day count.
        mSmallTargetCalendarFragment = new SmallTargetCalendarFragment(nickName, sTargetId);
        mFragmentList.add(mSmallTargetCalendarFragment);
        mFragmentList.add(new SmallTargetFeedContainerFragment(sTargetId));
        mFragmentList.add(new SmallTargetHonorWallFragment(sTargetId));
        if (mFragmentAdapter == null) {
            mFragmentAdapter = new BaseStateFragmentAdapter(getSupportFragmentManager(), mFragmentList);
            mViewPager.setAdapter(mFragmentAdapter);
            // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
            // tear down a fragment that refreshFragment later calls.
            mViewPager.setOffscreenPageLimit(3);
        } else {
            mFragmentAdapter.notifyDataSetChanged();
        }
    }

    private void refreshFragment() {
        // Asks each tab fragment to reload its own data. It is called after a detail load that
        // asks for a full refresh and on each punch, status and settings event. Before the pager
        // is built the list is empty and nothing happens.
        for (BaseWeFragment fragment : mFragmentList) {
            fragment.onRetryLoad();
        }
    }

    private boolean hasShowGuideAnim() {
        // Persistent flag written when the first-run guide animation ends, is skipped or fails to
        // load. Once it is true, onResume goes straight to the baby list.
        return SpHelper.getBoolean("SMALL_TRAGET_GUIDE_ANIM", false);
    }

    private void setAppBarLayout() {
        llTitle.setAlpha(1);
        mToolbar.setAlpha(0);
        appBarOffset = 140;
        appBar.addOnOffsetChangedListener((appBarLayout, trackingOffset) -> {
            // The app-bar offset is 0 when fully expanded and negative while collapsing, so it is
            // negated into a positive scroll distance.
            int offset = -trackingOffset;
            if (offset <= 0) {
                mToolbar.setAlpha(0);
                llTitle.setAlpha(1);
            } else if (offset < appBarOffset) {
                //变化中
                float offsetAlpha = (float) offset / appBarOffset;
                // Worked example with appBarOffset 140. An offset of 14 gives a fraction of 0.1:
                // the title stays at 0.9 and the toolbar is raised to its 0.3 floor. An offset of
                // 70 gives 0.5: 1 - 0.5 falls below 0.7, so the title becomes 0 and the toolbar
                // 0.5. The title therefore disappears once the offset passes 42px.
                llTitle.setAlpha(1 - offsetAlpha < 0.7 ? 0 : 1 - offsetAlpha);
                mToolbar.setAlpha(offsetAlpha < 0.3 ? 0.3f : offsetAlpha);
            } else {
                llTitle.setAlpha(0);
                mToolbar.setAlpha(1);

            }
        });
    }

    @Override
    public void onResume() {
        // Resumes the first-run Lottie guide if it was visible when the screen was left.
        super.onResume();
        if(mLottieAnimationView!=null&&mLottieAnimationView.getVisibility()==View.VISIBLE){
            mLottieAnimationView.resumeAnimation();
        }
        // On the home page, reloads the detail without rebuilding the fragments and refreshes the
        // baby list silently, keeping the switch dialog's data current without leaving the page.
        // The loading, no-baby and error states restart selection, or show the first-run guide if
        // it has not run yet. The picker state is left alone.
        if (curPageType == PAGE_TYPE_HOME) {
            loadBabyDetail(false);
            loadBabyList(true);
        } else {
            if (curPageType == PAGE_TYPE_NOBABY ||curPageType == PAGE_TYPE_NETERROR || curPageType == PAGE_TYPE_LOADING) {
                if (hasShowGuideAnim()) {
                    loadBabyList(false);
                } else {
                    showGuideAnim();
                }
            }
        }
        // Registration happens on every resume but unregistration only in onDestroy. The check
        // prevents EventBus from rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isStop = false;
        // Reset on each resume, together with isStop, so a looping dialog from before the pause is
        // no longer counted as showing.
        loopAnimShowing = false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Set again in onStop below, so the flag stays true for the whole time the screen is not
        // in front.
        isStop = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        llAddTargetV2.clearAnimation();
        if (mMediaPlayer != null) {
            // Releasing the player in onDestroy means no later callback may start or reset it.
            mMediaPlayer.release();
        }

    }

    public static void switchBaby(long babyId) {
        // Lets other classes change the shown baby without holding an instance. It only writes the
        // static id and needRefresh; it triggers no request.
        sTargetId = babyId;
        needRefresh = true;
    }

    /**
     * 获取宝宝详情
     *
     * @param needRefreshAllFragment 是否刷新fragment数据
     */
    public void loadBabyDetail(boolean needRefreshAllFragment) {
        // Sends a baby-scoped statistics event first, then enables the builder, but only when both
        // the builder and a positive id exist. The detail request itself is always made.
        if(mCommonStatistics!=null&&sTargetId>0){
            mCommonStatistics.setBizId(sTargetId+"");
            mCommonStatistics.setBizType("BABY");
            mCommonStatistics.setSpm("b1goal");
            mCommonStatistics.send();
            mCommonStatistics.setEnabled(true);
        }
        try {
            // The perfect-day sound is prepared in advance so it can start as soon as the
            // animation begins. Any exception from this setup is printed and swallowed, so the
            // detail request below still goes out.
            Map<?, ?> actionMap = TargetPunchPresenter.Companion.getSoundUrls();
            mMediaPlayer.setDataSource((String) actionMap.get("target_perfect_day"));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", sTargetId);
        // needPerfectDayPopup asks the server to report through canShowPopup whether the
        // perfect-day popup is due.
        params.put("needPerfectDayPopup", true);
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class).queryBabyDetail(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<TargetBabyDetailResp>>() {
            @Override
            public void onSuccess(CommonResult<TargetBabyDetailResp> res) {
                // Stops the pull-to-refresh spinner on every response, including a null one.
                llSwitchBabyPage.finishRefresh();
                if (res == null) {
                    return;
                }
                if (res.isSuccessCode()) {
                    TargetBabyDetailResp detailResp = res.model;
                    // Fragments are created only on the first successful load, while the list is
                    // still empty and the page is not home. Later loads refresh them only when
                    // needRefreshAllFragment is true.
                    if (curPageType != PAGE_TYPE_HOME && mFragmentList.size() == 0) {
                        initViewPager();
                    } else if(needRefreshAllFragment){
                        refreshFragment();
                    }
                    // Remembers the baby for the next launch; loadBabyList prefers this id when it
                    // is still in the list.
                    SpHelper.put("small_target_last_select_babyid", Long.valueOf(sTargetId));
                    switchPageUi(PAGE_TYPE_HOME);
                    setBabyInfo(detailResp);
                    // The 300 ms delay runs initGuide after the home layout has been made visible,
                    // so the views it highlights are laid out.
                    llSwitchBabyPage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initGuide();
                        }
                    }, 300);
                    if(detailResp!=null){
                        // perfectDayCount overwrites the perfectCount that setBabyInfo wrote just
                        // before.
                        perfectDays=detailResp.perfectDayCount;
                        //可以弹出时显示满分日动画，否则检查分享弹窗
                        if (detailResp.canShowPopup && detailResp.babyDetail!=null) {
                            showPerfectDayAnim(detailResp.babyDetail.nickName);
                        } else {
                           // With no perfect-day popup, the share-popup check runs straight away
                           // instead of waiting for the animation to be dismissed.
                           EventBus.getDefault().post(new ShowSharePopupEvent());
                        }
                    }
                } else if (TextUtils.equals(res.msgCode, "10000002") || TextUtils.equals(res.msgCode, "10000001")) {
                    //无宝宝
                    if (mBabyList == null || mBabyList.size() == 0) {
                        // Either of the two message codes above takes this branch. With no cached
                        // list the no-baby page is shown. With a cached list the list is reloaded,
                        // so the selection rules can pick another baby.
                        switchPageUi(PAGE_TYPE_NOBABY);
                    } else {
                        switchPageUi(PAGE_TYPE_LOADING);
                        loadBabyList(false);
                    }
                    ToastUtils.showDeduped(SmallTargetAct.this, res.msgInfo);
                } else {
                    //网络异常
                    switchPageUi(PAGE_TYPE_NETERROR);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure while already on the home page keeps that page; anywhere else it drops
                // to the picker layout.
                if (curPageType != PAGE_TYPE_HOME) {
                    switchPageUi(PAGE_TYPE_SELECTBABY);
                }
                // The failure toast is shown only when a real baby id was requested.
                if(sTargetId>0){
                    ToastUtils.showDeduped(SmallTargetAct.this, throwable.getLocalizedMessage());
                }
                llSwitchBabyPage.finishRefresh();
            }
        }));
    }

    private void showPerfectDayAnim(final String nickName) {
        // Returns early while a perfect-day dialog is already on screen, so repeated detail loads
        // do not stack dialogs.
        if (mBaseMessageGifAnimationDialog != null && mBaseMessageGifAnimationDialog.getAlertDialog().isShowing()) {
            return;
        }
        cancel = false;
        AnimationParams animationParams = new AnimationParams();
        animationParams.setAnimationName("perfectDay.json");
        animationParams.setImageAssetsFolder("perfectDay/");
        // Shows a congratulation toast with the baby's nickname before the animation starts.
        ToastUtils.showDeduped(this,String.format("恭喜%s完成了今天所有的小目标，获得1个满分日！", nickName));
        mBaseMessageGifAnimationDialog = new PerfectDayGifDialog(this, animationParams, new AnimationCallback() {
            @Override
            public void onStarted() {
                try {
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // reset returns the player to its idle state. The next loadBabyDetail
                            // needs that state before it can set a data source again.
                            mMediaPlayer.reset();
                        }
                    });
                    mMediaPlayer.start();
                } catch (Exception e) {

                }
                // Records an exposure for this baby's perfect-day popup each time the animation
                // starts.
                TrackBusinessBean trackBusinessBean = new TrackBusinessBean(0, String.valueOf(sTargetId), "BABY", "c1goalperfectday");
                TrackDataManager.getInstance().trackExposure(trackBusinessBean);
            }

            @Override
            public void onFinished() {
            }
        });
        // A tap anywhere on the dialog closes it and any looping dialog. It then marks the popup
        // closed on the server and triggers the share-popup check.
        mBaseMessageGifAnimationDialog.dialogView.setOnClickListener(v -> {
            mBaseMessageGifAnimationDialog.cancel();
            cancel = true;
            if (mLoopGifAnimationDialog != null) {
                mLoopGifAnimationDialog.cancel();
            }
            onPerfectAnimComplete();
        });
        // setDismissOnEnd(false) keeps the dialog open after the animation finishes, until the
        // user taps it.
        mBaseMessageGifAnimationDialog.setDismissOnEnd(false).show();

    }

    private void showLoopPerfectDayAnim(final boolean hide, int firstMinCount) {
        // Always closes the popup on the server and triggers the share check first. When hide is
        // true, nothing else happens.
        onPerfectAnimComplete();
        loopAnimShowing = true;
        if (hide) {
            return;
        }
        AnimationParams animationParams = new AnimationParams();
        animationParams.setAnimationName("perfectDay.json");
        animationParams.setImageAssetsFolder("perfectDay/");
        mLoopGifAnimationDialog = new PerfectDayGifDialog(this, animationParams, null);
        mLoopGifAnimationDialog.dialogView.setOnClickListener(v -> {
            mBaseMessageGifAnimationDialog.cancel();
            mLoopGifAnimationDialog.cancel();
            loopAnimShowing = false;
        });
        // The loop starts from frame firstMinCount and repeats up to 100 times, until the user
        // taps it.
        mLoopGifAnimationDialog.setMinFrame(firstMinCount);
        mLoopGifAnimationDialog.setRepeatCount(100);
        mLoopGifAnimationDialog.setDismissOnEnd(false);
        if (hide) {
            return;
        }
        mLoopGifAnimationDialog.show();
    }

    private void onPerfectAnimComplete() {
        // The share popup is requested only after the perfect-day popup is gone, so the two
        // dialogs do not appear together.
        closePerfectDayPopop();
        EventBus.getDefault().post(new ShowSharePopupEvent());
    }

    /**
     * 关闭满分提示页
     */
    private void closePerfectDayPopop() {
        // Tells the server the perfect-day popup for the current baby has been closed. Success and
        // error are both ignored.
        Map<String, Object> params = new HashMap<>();
        params.put("babyId", sTargetId);
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class).closeBabyPerfectPopup(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new CommonResultCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /**
     * 新手引导动画
     */
    private void showGuideAnim() {
        // Returns early if the guide animation is already playing, so repeated resumes do not
        // restart it.
        if (mLottieAnimationView != null && mLottieAnimationView.getVisibility() == View.VISIBLE) {
            return;
        }
        // The loading state sits behind the animation, so the page underneath shows the spinner
        // while the guide plays.
        switchPageUi(PAGE_TYPE_LOADING);
        mLottieAnimationView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //拦截所有触摸事件.
                return true;
            }
        });
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping loads the list, marks the guide as shown and opens the goal library
                // with -1L instead of a baby id.
                loadBabyList(false);
                onGuideAnimFinish();
                RouteNavigator.openSmallTargetLib(SmallTargetAct.this, -1L);
            }
        });
        mLottieAnimationView.setVisibility(View.VISIBLE);
        mLottieAnimationView.setAnimation("smallTargetGuide.json");
        mLottieAnimationView.setImageAssetsFolder("smallTargetGuide/");
        mLottieAnimationView.addAnimatorUpdateListener(valueAnimator -> {
            // Runs on each frame, so the skip button appears as soon as playback starts.
            tvSkip.setVisibility(View.VISIBLE);
            /**
             * 动画最后一帧画面
             */
            if (valueAnimator.getAnimatedFraction() == 1) {
                // 加载宝宝列表
                loadBabyList(false);
                // On the last frame the list is loaded, the guide is marked as shown, and the
                // overlay that explains the plus button takes over.
                tvSkip.setVisibility(View.GONE);
                SpHelper.put("SMALL_TRAGET_GUIDE_ANIM", true);
                mLottieAnimationView.setVisibility(View.GONE);
                mLottieAnimationView.clearAnimation();
                showEnterGuideAnim();
            }
        });
        mLottieAnimationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable throwable) {
                onGuideLoadFailed(throwable);
            }

            public void onGuideLoadFailed(Throwable throwable) {
                // If the animation cannot load, the screen falls back to the normal baby-list flow
                // and marks the guide as shown, so it is not tried again.
                tvSkip.setVisibility(View.GONE);
                loadBabyList(false);
                onGuideAnimFinish();
            }
         });
    }

    public void onGuideAnimFinish() {
        // Marks the guide as shown and tears down the animation. Its visibility going to GONE is
        // what lets showGuideAnim and onResume treat the guide as finished.
        mLottieAnimationView.setVisibility(View.GONE);
        SpHelper.put("SMALL_TRAGET_GUIDE_ANIM", true);
        mLottieAnimationView.cancelAnimation();
        mLottieAnimationView.clearAnimation();
        tvSkip.setVisibility(View.GONE);
    }

    /**
     * 加号红点点击进入引导
     */
    private void showEnterGuideAnim() {
        // Full-screen overlay that swallows all touches, so only the Lottie view inside it can be
        // clicked. While it is visible, initGuide returns without showing the highlight guide.
        mFlEnterGuidePage.setVisibility(View.VISIBLE);
        mFlEnterGuidePage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        mEnterLottieAnimationView.setAnimation("smallTargetEnterGuide.json");
        mEnterLottieAnimationView.setImageAssetsFolder("smallTargetEnterGuide/");
        mEnterLottieAnimationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable throwable) {
                onEnterGuideLoadFailed(throwable);
            }

            public void onEnterGuideLoadFailed(Throwable throwable) {
                // When the overlay animation cannot load, the overlay is simply hidden and nothing
                // else changes.
                mFlEnterGuidePage.setVisibility(View.GONE);
            }
        });
        mEnterLottieAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the goal library without a baby id and hides the overlay 500 ms later,
                // then stops the animation.
                RouteNavigator.openSmallTargetLib(SmallTargetAct.this, -1L);
                mFlEnterGuidePage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFlEnterGuidePage.setVisibility(View.GONE);
                    }
                }, 500);
                mEnterLottieAnimationView.cancelAnimation();
                mEnterLottieAnimationView.clearAnimation();
            }
        });
    }

    /**
     * 设置可选择的宝宝列表
     *
     * @param target 宝宝列表
     */
    private void setSelectBabyList(List<SmallTargetBabyDetail> target) {
        // Builds a new adapter for each list. Tapping a row shows loading, writes that baby's id
        // to sTargetId and loads its detail with a full fragment refresh.
        SmallTargetSelectBabyAdapter adapter = new SmallTargetSelectBabyAdapter(this, R.layout.item_small_target_select_baby, target);
        adapter.setOnClickTitleListenerListener(position -> {
            switchPageUi(PAGE_TYPE_LOADING);
            sTargetId= target.get(position).babyId;
            loadBabyDetail(true);
        });
        mRecyclerViewBabyList.setAdapter(adapter);
    }

    private void switchPageUi(int type) {
        // Sets curPageType before changing any views, so callbacks that read it during this call
        // see the new state.
        curPageType = type;
        switch (curPageType) {
            case PAGE_TYPE_NETERROR:
            case PAGE_TYPE_SELECTBABY:
                // The error and picker states share one layout: the list shows only when babies
                // are cached, and the status text changes as shown below.
                mRecyclerViewBabyList.setVisibility(mBabyList == null || mBabyList.size() == 0 ? View.GONE : View.VISIBLE);
                mLoadingPage.setVisibility(View.GONE);
                if (mNoBabyGuideView != null) {
                    mNoBabyGuideView.setVisibility(View.GONE);
                }
                llSwitchBabyPage.setVisibility(View.VISIBLE);
                disLoading();
                break;
            case PAGE_TYPE_NOBABY:
                mLoadingPage.setVisibility(View.GONE);
                if(mNoBabyGuideView==null){
                    // The no-baby view is inflated from the stub only once; later visits reuse it.
                    // Its click listeners are set again on each visit.
                    mNoBabyGuideView=mViewStub.inflate();
                }
                mNoBabyGuideView.findViewById(R.id.tv_notity_add_baby).setOnClickListener((view)-> showTipsDialog());
                mNoBabyGuideView.findViewById(R.id.tv_add_baby).setOnClickListener((view)->{
                    // The add-baby button only navigates when AppSdk.isMalt4C() is true; otherwise
                    // the tap does nothing.
                    if(AppSdk.isMalt4C()){
                        RouteUtils.startActivity(this, AddBabyStep1Act.class);
                    }
                });
                mNoBabyGuideView.setVisibility(View.VISIBLE);
                llSwitchBabyPage.setVisibility(View.GONE);
                disLoading();
                break;
            case PAGE_TYPE_LOADING:
                // Loading only adds the spinner page on top; it does not hide the picker or
                // no-baby layers.
                showCustomLoading();
                mLoadingPage.setVisibility(View.VISIBLE);
                break;
            case PAGE_TYPE_HOME:
                mLoadingPage.setVisibility(View.GONE);
                if (mNoBabyGuideView != null) {
                    mNoBabyGuideView.setVisibility(View.GONE);
                }
                // Home hides the picker layer and the no-baby view. The home content itself is not
                // toggled here.
                llSwitchBabyPage.setVisibility(View.GONE);
                disLoading();
                break;
        }
        tvStatusTips.setText(type == PAGE_TYPE_NETERROR ? "网络异常请重试" : "进入哪个宝宝的小目标?");
    }

    /**
     *   新手引导
     */
    private void initGuide() {
        // Does nothing while the plus-button overlay is up. Once the guide is recorded as shown,
        // it only tells listeners the guide is done, and only on the calendar tab.
        if (mFlEnterGuidePage.getVisibility() == View.VISIBLE) {
            return;
        }
        boolean needShow = com.app.hubert.guide.NewbieGuide.hasShown(this, "SMALL_TARGET_GUIDE_HOME");

        if (needShow && !guideShowing && mViewPager.getCurrentItem() == 0) {
            EventBus.getDefault().post(new CanShowGuideEvent(true));
            return;
        }
        // A call made while the guide is marked as showing only clears the flag. The guide is
        // built only when the flag was false and the screen is in front.
        if (guideShowing) {
            guideShowing = false;
        } else {
            if (isStop) {
                return;
            }
            guideShowing = true;
            List<com.app.hubert.guide.model.GuidePage> builders = new ArrayList<>();
            // Two pages: the first highlights the title area and a tap moves to the next page; the
            // second highlights ivQaq and a tap removes the guide.
            builders.add(com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(rlTitle, HighLight.Shape.ROUND_RECTANGLE, 100,
                    ScreenUtils2.dp2px(this, 8), new com.app.hubert.guide.model.RelativeGuide(R.layout.newbie_guide_small_target_switch, 2, 0) {
                        @Override
                        protected void onLayoutInflated(View view, final com.app.hubert.guide.core.Controller controller) {
                            ImageView textView = view.findViewById(R.id.iv_content);
                            if (textView != null) {
                                textView.setOnClickListener(v -> completeGuideStep(controller, v));
                            }
                        }

                        private void completeGuideStep(@Nullable com.app.hubert.guide.core.Controller controller, @NonNull View v) {
                            if (controller != null) {
                                controller.showNextPage();
                            }
                        }
                    }).setEverywhereCancelable(true));
            builders.add(com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(ivQaq, HighLight.Shape.CIRCLE, 30,
                    ScreenUtils2.dp2px(this, 10), new com.app.hubert.guide.model.RelativeGuide(R.layout.newbie_guide_small_target_qaq, 2, 0) {
                        @Override
                        protected void onLayoutInflated(View view, final com.app.hubert.guide.core.Controller controller) {
                            FrameLayout textView = view.findViewById(R.id.root);
                            if (textView != null) {
                                textView.setOnClickListener(v -> completeGuideStep(controller, v));
                            }
                        }

                        private void completeGuideStep(@Nullable com.app.hubert.guide.core.Controller controller, @NonNull View v) {
                            if (controller != null) {
                                controller.remove();
                            }
                        }
                    }).setEverywhereCancelable(true));
            // The SMALL_TARGET_GUIDE_HOME label is the key that hasShown checks above, tying this
            // guide's shown state to later calls.
            com.app.hubert.guide.NewbieGuide.with(this).setLabel("SMALL_TARGET_GUIDE_HOME").anchor(getWindow().getDecorView()).addGuidePages(builders).setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                @Override
                public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                    // When the guide is removed, the flag is cleared, listeners are told the guide
                    // is done, and the ViewModel's cover flag is turned off.
                    guideShowing = false;
                    EventBus.getDefault().post(new CanShowGuideEvent(true));
                    if (mMSmallTargetListViewModel != null) {
                        mMSmallTargetListViewModel.setIsCoverShow(false);
                    }
                }

                @Override
                public void onShowed(com.app.hubert.guide.core.Controller controller) {

                }
            }).show();
            // While the guide is not yet recorded as shown, the ViewModel is told a cover is on
            // screen; onRemoved clears this again.
            if (!com.app.hubert.guide.NewbieGuide.hasShown(SmallTargetAct.this, "SMALL_TARGET_GUIDE_HOME")) {
                if (mMSmallTargetListViewModel != null) {
                    mMSmallTargetListViewModel.setIsCoverShow(true);
                }
            }
        }
    }

    /**
     * 展示当前宝宝信息
     *
     * @param detailResp 当前宝宝信息
     */
    private void setBabyInfo(TargetBabyDetailResp detailResp) {
        // A null response leaves all views unchanged. Without babyDetail, only the statistics line
        // is updated.
        if (detailResp == null) {
            return;
        }
        if (detailResp.babyDetail != null) {
            tvBar.setText(detailResp.babyDetail.getDisplayName() + "的小目标");
            tvTitle.setText(detailResp.babyDetail.getDisplayName() + "的小目标");
            ImageLoadUtils.loadImageIntoView(ivAvatar, detailResp.babyDetail.avatar);
            // nickName is stored for getNickName and for calendar fragments built later by
            // initViewPager.
            nickName = detailResp.babyDetail.nickName;
            perfectDays=detailResp.perfectCount;
            mMSmallTargetListViewModel.setRole(detailResp.babyDetail.role);
        }
        // For example, medalQuantity 3 and perfectCount 5 produce the text "3枚勋章 | 5个满分日".
        tvStatictis.setText(detailResp.medalQuantity + "枚勋章 | " + detailResp.perfectCount + "个满分日");
        if (mSmallTargetCalendarFragment != null) {
            mSmallTargetCalendarFragment.setPerfectCount();
        }
    }

    @OnClick
    public void handleClick(View view) {
        // Both the qaq area and the share icon open the same order page. Both add buttons open the
        // goal library for the current baby.
        switch (view.getId()) {
            case R.id.fl_qaq:
            case R.id.iv_share:
                RouteNavigator.openOrderPage(this, "bonus/guide/goal");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add_target_1:
            case R.id.ll_add_target:
                RouteNavigator.openSmallTargetLib(this, sTargetId);
                break;
            case R.id.tab_calendar:
                switchTab(0);
                break;
            case R.id.tab_feed:
                switchTab(1);
                break;
            case R.id.tab_honor_wall:
                switchTab(2);
                break;
            case R.id.ll_switch_baby:
                //切换宝宝
                showSwitchBabyDialog();
                break;
        }
    }

    private void switchTab(int position) {
        // Only the calendar page can show an add button, and only while adding is enabled. The
        // feed and honor-wall pages always hide both buttons.
        switch (position) {
            case 0:
                mViewPager.setCurrentItem(0);
                if(canAddTarget){
                    if (mMSmallTargetListViewModel.isToday().getValue() != null && mMSmallTargetListViewModel.isToday().getValue()) {
                        switchAddBtn(true);
                    } else {
                        switchAddBtn(false);
                    }
                }else{
                    llAddTarget.setVisibility(View.GONE);
                    showAddTargetV2(false);
                }
                break;
            case 1:
                mViewPager.setCurrentItem(1);
                llAddTarget.setVisibility(View.GONE);
                showAddTargetV2(false);
                break;
            case 2:
                mViewPager.setCurrentItem(2);
                llAddTarget.setVisibility(View.GONE);
                showAddTargetV2(false);
                break;
        }
    }

    private void showSwitchBabyDialog() {
        // Nothing opens while the cached list is empty.
        if (mBabyList != null && mBabyList.size() > 0) {
            SelectBabySmallTargetDialog dialog = SelectBabySmallTargetDialog.newInstance(mBabyList, "",sTargetId);
            dialog.setCloudSelectClick(new TextCallback() {
                @Override
                public void onFailure(String s) {

                }
                @Override
                public void onMessage(String s) {
                    try {
                        // The dialog returns the chosen id as text. If it does not parse, the
                        // exception is printed and sTargetId stays unchanged, so no reload
                        // happens.
                        sTargetId = Long.parseLong(s);
                        loadBabyDetail(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMessagePair(String s, String s1) {

                }
            });
            dialog.show(getSupportFragmentManager(), "smalltarget");
        }
    }

    /**
     * 显示使用TIPS
     */
    private void showTipsDialog() {
        // Simple tips dialog opened from the no-baby page's notify link.
        new CommonTipsDialog().showSimple(this, "如何关注宝宝", "你可以联系宝宝的父母，通过微信邀请你关注宝宝。");
    }

    /**
     * 自定义loading加载
     */
    private void showCustomLoading() {
        // Removes any previous spinner first, so the view is never added twice; addView rejects a
        // child that already has a parent.
        if (mLoadingPage != null && dlLoadingView != null) {
            mLoadingPage.removeView(dlLoadingView);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        if (dlLoadingView == null) {
            dlLoadingView = new DLLoadingView(this);
        } else {
            dlLoadingView.setVisibility(View.VISIBLE);
        }
        dlLoadingView.setColors(ContextCompat.getColor(this, R.color.color_ffbd29)
                , ContextCompat.getColor(this, R.color.color_fc5855)
                , ContextCompat.getColor(this,R.color.transparent)
               );
        if (mLoadingPage != null) {
            // Inserted at index 0, so the spinner sits before the loading page's existing children
            // and fills the page.
            mLoadingPage.addView(dlLoadingView, 0, params);
            dlLoadingView.startLoading();
        }
    }

    public void disLoading() {
        // Falls back to the base class's dismissLoading when the custom spinner was never created.
        if (dlLoadingView != null) {
            dlLoadingView.stopLoading();
            dlLoadingView.setVisibility(View.GONE);
            if (mLoadingPage != null) {
                mLoadingPage.removeView(dlLoadingView);
            }
        } else {
            dismissLoading();
        }
    }

    /**
     * 记录关闭小目标tab页红点的时间
     */
    private void cacheCloseSmallTargetRedDot() {
        // Stores the current date, formatted with the default pattern, under the red-dot key.
        SpHelper.put("small_target_red_dot_show", DateUtils2.formatWithPattern(new Date(), DateUtils2.defaultPattern));
    }

    /**
     * 加载宝宝列表
     */
    private void loadBabyList(boolean needCheckDetail) {
        // With needCheckDetail true, the call is a silent refresh that only replaces mBabyList.
        // With false it shows loading and applies the selection rules to the new list.
        if (!needCheckDetail) {
            switchPageUi(PAGE_TYPE_LOADING);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("needSelected", true);
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class).queryWitnessBabyList(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new CommonResultCallback<List<SmallTargetBabyDetail>>() {
            @Override
            public void onSuccess(List<SmallTargetBabyDetail> target) {
                llSwitchBabyPage.finishRefresh();
                mBabyList.clear();
                mBabyList.addAll(target);
                if (needCheckDetail) {
                    return;
                }
                //本地缓存的上次选择的宝宝
                long lastSelectedBabyId = SpHelper.getLong("small_target_last_select_babyid", -1L);
                //上次选择的宝宝仍在列表中直接进入，只有一个宝宝直接选中，多个宝宝选择宝宝列表
                if (target == null || target.size() == 0) {
                    //无宝宝
                    switchPageUi(PAGE_TYPE_NOBABY);
                } else {
                    // A refresh while already on the picker just redraws the picker state; it does
                    // not auto-select a baby.
                    if(curPageType==PAGE_TYPE_SELECTBABY){
                        switchPageUi(PAGE_TYPE_SELECTBABY);
                        return;
                    }
                    // For example, with list [5, 9] and a remembered id of 9, baby 9 loads
                    // directly. With a remembered id of -1, a one-baby list selects that baby and
                    // remembers it, and a longer list opens the picker.
                    for (SmallTargetBabyDetail detail : target) {
                        if (detail.babyId == lastSelectedBabyId) {
                            sTargetId = lastSelectedBabyId;
                            loadBabyDetail(true);
                            return;
                        }
                    }
                    if (target.size() == 1) {
                        sTargetId = target.get(0).babyId;
                        loadBabyDetail(true);
                        SpHelper.put("small_target_last_select_babyid", Long.valueOf(sTargetId));
                    } else {
                        switchPageUi(PAGE_TYPE_SELECTBABY);
                        setSelectBabyList(target);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                llSwitchBabyPage.finishRefresh();
                // Any request error shows the network-error layout, which is the same layout as
                // the picker, and a toast.
                switchPageUi(PAGE_TYPE_NETERROR);
                ToastUtils.showDeduped(SmallTargetAct.this, throwable.getLocalizedMessage());
            }
        }));
    }

    private void getFeedInfo(String targetId) {
        // Asks FeedApi for share data for one feed. A null, empty or unsuccessful reply, or a
        // failure, shows nothing.
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", ShareQueryEnum.FEED.code);
        params.put("targetId", targetId);
        params.put("scene", "NORMAL");
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryShareInfo(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<ShareInfoMo>>() {
            @Override
            public void onSuccess(CommonResult<ShareInfoMo> res) {
                if (res == null || res.model == null || !res.isSuccessCode()) {
                    return;
                }
                QueryShareInfo shareInfo = new QueryShareInfo();
                shareInfo.type = ShareQueryEnum.FEED.code;
                shareInfo.targetId = targetId;
                shareInfo.scene = "NORMAL";

                // The share popup gets both the query that was sent and the returned share data,
                // and opens at the bottom of the window anchored on the pager.
                ShareDialog3 shareDialog = new ShareDialog3(SmallTargetAct.this, LayoutInflater.from(SmallTargetAct.this).inflate(R.layout.popup_share_common, null), shareInfo, res.model);
                shareDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                shareDialog.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadDetail(RefreshBabyDetailEvent event) {
        // Reloads the header and the detail state without rebuilding or refreshing the tab
        // fragments.
        loadBabyDetail(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void targetStatus(TargetStatusEvent event) {
        // Refreshes every tab. A SHARE_PUBLISH status also remembers the feed, so the next
        // ShowSharePopupEvent can offer it for sharing.
        refreshFragment();
        if (TextUtils.equals("SHARE_PUBLISH", event.status)) {
            hasSharePopup = true;
            feedId = event.targetId;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void punchStatus(RefreshDetailFromSchemeEvent event) {
        // Only records the id; the next onResume or detail load uses it.
        sTargetId=event.id;
        refreshFromScheme=true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void punchStatus(PunchTargetEvent event) {
        refreshFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void punchStatus(PunchSuccessEvent event) {
        refreshFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void settingStatus(TargetSetSuccessEvent event) {
        refreshFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void settingStatus(RefreshCalendarEvent event) {
        // Settings changes refresh the tabs, silently refresh the baby list and reload the detail.
        refreshFragment();
        loadBabyList(true);
        loadBabyDetail(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void settingStatus(ShowSharePopupEvent event) {
        // Opens the share popup at most once per SHARE_PUBLISH status, and only when a feed id was
        // recorded.
        if (hasSharePopup && !TextUtils.isEmpty(feedId)) {
            getFeedInfo(feedId);
            hasSharePopup = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void settingStatus(UpdateTargetHomeEvent event) {
        // Ignored on the home page. Elsewhere it switches to the event's baby, which arrives as
        // text and is parsed to a long, and loads it without refreshing the fragments.
        if (curPageType != PAGE_TYPE_HOME) {
            sTargetId = Long.parseLong(event.babyId);
            switchPageUi(PAGE_TYPE_LOADING);
            loadBabyDetail(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFeedEvent(TargetAddFeedEvent event) {
        // Jumps to the calendar page; the page-change listener then applies the add-button rules.
        mViewPager.setCurrentItem(0);
    }

    public String getNickName() {
        return nickName;
    }

    @Nullable
    @Override
    public TrackingParams initStatistics() {
        // Returned disabled so nothing is sent before a baby is known; loadBabyDetail enables it
        // after its own send.
        mCommonStatistics.setEnabled(false);
        return  mCommonStatistics;
    }

    @Nullable
    @Override
    public String getToolbarTitle() {
        // Returns null, giving no toolbar title from here; the title text is set in setBabyInfo.
        return null;
    }

    @Override
    public void onRetryLoad() {

    }
}
