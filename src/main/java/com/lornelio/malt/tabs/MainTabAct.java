/*
 * Hosts the app's main tab screen. TabConfig builds the tab pages into a TabSwitcher over the
 * TabHost, and the bottom navigation's items select tab indexes 0, 1, 3 and 4, while the middle
 * item starts publishing instead of switching tabs. Deep links are parsed by handleIntent into
 * fields and static targets on the tab pages, and gotoTargetTab later selects the matching
 * navigation item. After login, onPostCreate runs an update check whose UpdateListener callbacks
 * load the guide config. The guide config feeds showFeedGuide, which uses guideStep as a gate to
 * show queued alerts, ads and popups one at a time. EventBus events, received only between
 * onResume and onPause, drive badges, tab switches and the post-publish share sheet.
 */
package com.lornelio.malt.tabs;

import android.Manifest;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.constants.AlterApiNames;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.LessonApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.AlertButtonMo;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.AppGuideData;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BizDefinitionMenuMo;
import com.lornelio.malt.api.model.CommonBubbleMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DeviceExtInfoMo;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.MsgTabTaskBarConfig;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.ShareInfoMo;
import com.lornelio.malt.api.model.SupportImageMo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.app.TabConfig;
import com.lornelio.malt.app.im.ImClientManager;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.cache.GuideCache;
import com.lornelio.malt.databinding.ActTabMainBinding;
import com.lornelio.malt.dialogs.AlertInfoDialog;
import com.lornelio.malt.dialogs.OpenNotifyDialog;
import com.lornelio.malt.dialogs.PublishDialog;
import com.lornelio.malt.events.CourseCoinEvent;
import com.lornelio.malt.events.FeedUploadCompleteEvent;
import com.lornelio.malt.events.ListenPlayViewEvent;
import com.lornelio.malt.events.RedDotEvent;
import com.lornelio.malt.events.RefreshEvent;
import com.lornelio.malt.events.RefreshWorkbenchEvent;
import com.lornelio.malt.events.ScreenStatusEvent;
import com.lornelio.malt.events.ScrollToTopEvent;
import com.lornelio.malt.events.SwitchMainTabEvent;
import com.lornelio.malt.events.SwitchTabEvent;
import com.lornelio.malt.events.WxMsgFromH5Event;
import com.lornelio.malt.jpush.JPushManager;
import com.lornelio.malt.listen.views.ListenPlayView;
import com.lornelio.malt.publish.PublishStep2Act;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.force.UpdateChecker;
import com.lornelio.malt.ui.baby.AddFirstBabyAct;
import com.lornelio.malt.ui.common.PermissionsGuideAct;
import com.lornelio.malt.ui.im.common.ScreenStatusReceiver;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.user.LoginAct;
import com.lornelio.malt.updatepluginlib.listener.UpdateListener;
import com.lornelio.malt.updatepluginlib.model.UpdateInfo;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.lornelio.malt.utils.DeviceInfo;
import com.lornelio.malt.utils.LaunchTimer;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.RedDotManager;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.web.cache.H5CacheLoader;
import com.lornelio.malt.widgets.CommonNotifyDialog;
import com.lornelio.malt.widgets.ShareDialog3;
import com.lornelio.malt.widgets.floatview.FloatPopupManager;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.tabbar.TabInfo;
import com.solnorio.android.tabbar.TabSwitcher;
import com.solnorio.android.ui.EnjoyTabActivity;
import com.solnorio.android.utils.ActivityAnims;
import com.solnorio.android.utils.ImageLoadUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.pelvavik.fusionsdk.model.AdCode;
import com.luck.picture.lib.tools.DoubleUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixderia.module_im.client.model.Conversation;
import com.daldenor.im.gate.GateClient;
import com.qiniu.pili.droid.shortvideo.PLAuthenticationResultCallback;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Serves as the UpdateListener handed to UpdateChecker.startCheck, so each update outcome comes
 * back here and starts guide loading, and as the click listener bound to the drawer layout's data
 * binding.
 */
public class MainTabAct extends TabActivity implements View.OnClickListener, PublishDialog.OnBabySelectListener, UpdateListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request code passed by openAddBaby and matched in onActivityResult to resume publishing or
     * refresh the baby tab.
     */
    private static final int REQUEST_ADD_BABY = 668;

    /**
     * Created in initTabs; it must exist before the navigation listener, restoreState, saveState
     * or showBubble use it, which is why initTabs runs early in onCreate.
     */
    private TabSwitcher tabSwitcher;

    /**
     * Static so code outside this instance can reach the cover view; it is set in onCreate, hidden
     * when the study tab is chosen in the 4C flavor, and set back to null in onDestroy.
     */
    public static View coverView;

    /**
     * When non-empty, startPublish opens this path through RouteNavigator instead of starting
     * PublishStep2Act.
     */
    public static String publishJumpUrl;

    /**
     * Millisecond timestamp checked by loadTaskBarConfig on every resume; 0 means no pending
     * redirect, and a redirect within 600000 ms (10 minutes) of it opens the order page and resets
     * it to 0.
     */
    public static long officialAccountRedirectTime;

    /** The school whose feeds page is open in the B app ("" when none). */
    public static String schoolOwnerId = "";

    /**
     * Besides being the publish icon, it anchors the post-publish share popup at the bottom and
     * posts the delayed runnables that chain popups back into showFeedGuide.
     */
    public ImageView publishButton;

    /**
     * 标记是否需要检查权限（打开添加宝贝界面用）
     */
    public boolean pendingPermissionCheck = false;

    /**
     * Filled by TabConfig.createTabs and then handed to the TabSwitcher; its order defines the tab
     * indexes used below.
     */
    private List<TabInfo> tabs = new ArrayList<>();

    /**
     * Only the presence of this extra is checked, not its value: an intent with no data URI that
     * carries it makes handleIntent target the MESSAGE tab.
     */
    public static String fromNotificationExtra = "from_notification";

    /**
     * Holds the tab keyword parsed from the last intent ("FEED", "MESSAGE", "BABY", "SCHOOL",
     * "STUDY", "WORKBENCH", "TARGET", "MINE") or null; handleIntent resets it first, and
     * gotoTargetTab reads it without clearing it.
     */
    private String targetTab;
    /**
     * Link ids default to -1 when absent or unparsable, and the code treats only values above 0 as
     * present. handleIntent overwrites them only in the matching case and never clears them, so a
     * value from an earlier link stays in place when a later link omits it.
     */
    private long babyId, schoolId, gradeId, homeworkId, punchTopicId;
    private String jumpUrl, feedId, chatroomId, shareFeedId, messageType;
    /**
     * An actionType of 2 makes gotoTargetTab open publishing for the FEED target; -1 is the
     * default when the link has none.
     */
    private int actionType;
    public TabHost tabHost;
    private BottomNavigationViewEx bottomNav;
    /**
     * One view is shared by the tips banner (showHappyNewYear) and the first-publish hint
     * (showFirstPublishHint), so the two displays replace each other.
     */
    private MultipleTypeDisplayView happyNewYearView;

    /**
     * Gate for the feed branch of showGuide: nothing is shown unless it is true. Update-check
     * callbacks, guide completions and alert closes set it true; a PACT alert and any update
     * result other than type 1 set it false.
     */
    private boolean needsHomeRefresh = false;
    /**
     * While true, showHappyNewYear returns at once; publishing and the first-publish hint set it,
     * and a RED_PACKAGE_FLAG event or hiding the hint clears it.
     */
    private boolean happyNewYearDismissed = false;

    /**
     * Time of the last update check on return to the foreground, or 0 before the first onStart;
     * onStart compares it against a five-minute window.
     */
    public long lastStartTime = 0;
    /**
     * Set when an alert's action opens its jumpUrl, so the next onResume resets the gate and
     * continues the guide queue.
     */
    private boolean needGuideRefresh = false; // 是否在onResume时刷新引导接口
    private ListenPlayView listenPlayView;
    /**
     * 正在展示的引导类型
     */
    private int guideStep = -1;
    /**
     * 用户开启通知权限引导
     */
    private final int notifyGuideType = 1;
    /**
     * 首页启动引导
     */
    private final int feedGuideType = 2;

    /**
     * Created in onCreate; onDestroy removes every callback posted through it, which cancels
     * pending alert and guide runnables and the tips hide timer, but not runnables posted through
     * views.
     */
    Handler handler;
    /**
     * The dialog returned by AlertInfoDialog.showDialog. While it is showing, showAlertDialog and
     * the feed guide do nothing; PACT dialogs and ads are not stored here.
     */
    AlertDialog popupDialog;
    /**
     * Kept so onResume and onPause can resume and pause the web view inside the alert dialog.
     */
    AlertInfoDialog alertInfoDialog;

    /**
     * Becomes true once a guide-config load finishes its background work; the delayed guideOnline
     * call in showGuide runs only after that.
     */
    private boolean guideDataLoaded = false;    // 是否已经请求接口，获取到最新的引导数据
    /**
     * Badges are created lazily the first time a tab needs one and then reused; index 2, the
     * publish item, never gets one.
     */
    private Badge feedBadge, studyBadge, messageBadge, mineBadge;

    /**
     * Registered in onCreate for screen on and off broadcasts and unregistered in onDestroy.
     */
    private ScreenStatusReceiver screenReceiver;
    /**
     * Makes the first onResume call checkLocation unconditionally; later resumes call it only when
     * the cached location has a non-positive coordinate.
     */
    private boolean firstResumeDone;
    /**
     * Set to true in onCreate for the 4C flavor; while true, the feed branch of showGuide shows
     * nothing.
     */
    private boolean skipGuide;
    /**
     * Kept so onDestroy can dispose the share-info request if it is still running.
     */
    ResponseCallback<CommonResult<ShareInfoMo>> shareCall;
    /**
     * showPopupV2 will not open another popup while this dialog is showing.
     */
    private CommonNotifyDialog notifyDialog;
    /**
     * Found and shown by showBubble; selecting the study tab hides it.
     */
    private View bubbleView;
    // 左侧抽屉菜单项
    private List<BizDefinitionMenuMo> menuList;
    public ActTabMainBinding binding;
    /**
     * Set from the binding in initDrawer; posting through it returns background results to the
     * main thread.
     */
    public DrawerLayout drawerLayout;

    public MainTabAct() {
        super();
    }

    /**
     * Launch timing is marked first, and the handler and status bar are set up before
     * super.onCreate. handleIntent only stores fields and posts events, so it can run before the
     * layout exists; everything that touches views follows setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LaunchTimer.markStart("launch_view_did_load");
        LaunchTimer.getElapsed("launch_splash_show_time");

        needsHomeRefresh = false;
        handler = new Handler();
        setStatusBarDark();

        super.onCreate(savedInstanceState);
        // EventBus throws when an object registers twice, so registration is guarded here and
        // again in onResume; onPause unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs before the views exist; the target tab it stores is applied later by gotoTargetTab
        // from onTabsReady or onPostCreate, once bottomNav is set.
        handleIntent(getIntent());
        // initDrawer reads this binding, so the layout must be inflated before the drawer is set
        // up.
        binding = DataBindingUtil.setContentView(this, R.layout.act_tab_main);
        if (AppSdk.isMalt4C()) {
            skipGuide = true;
        }
        // Must run before loadDeviceInfo, which reads DensityUtils.screenWidth and screenHeight.
        DensityUtils.init(this);
        initDrawer();
        JPushManager.getInstance().reportClientId();

        checkShortVideoAuth();
        tabHost = findViewById(android.R.id.tabhost);
        listenPlayView = findViewById(R.id.view_play_listen);
        bottomNav = findViewById(R.id.bottom_navigation);
        publishButton = findViewById(R.id.iv_publish);
        happyNewYearView = findViewById(R.id.iv_happy_new_year);
        coverView = findViewById(R.id.cover);

        // Starts the IM long link only when the app's restartPending flag is false.
        if (!AndroidApp.getInstance2().restartPending) {
            Logger2.d("MainTabAct", " ImClientManager.start()");
            ImClientManager.startLongLink();
            AndroidApp.getInstance2().restartPending = false;
        }
        // Tabs must exist before the navigation listener and restoreState below, both of which use
        // tabSwitcher.
        initTabs();
        registerScreenReceiver();

        // A null tint list shows the icon drawables in their own colors; with animation and
        // shifting turned off, every item keeps its label and a fixed width.
        bottomNav.setItemIconTintList(null);
        bottomNav.enableAnimation(false);
        bottomNav.enableShiftingMode(false);
        bottomNav.enableItemShiftingMode(false);
        bottomNav.setTextSize(10.0F);

        // Maps navigation ids to tab indexes: tab_01 to 0, tab_02 to 1, tab_04 to 3, tab_05 to 4.
        // tab_03 is the publish button and returns false, so the previous item stays selected.
        // gotoTargetTab and onActivityResult drive this same listener through setSelectedItemId.
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every selection first locks the drawer closed and cancels any pending add-baby
                // permission flow; only tab_05 unlocks the drawer again.
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                pendingPermissionCheck = false;

                int itemId = item.getItemId();
                if (itemId == R.id.tab_01) {
                    // Switching to the feed from another tab updates the play view, whose pause
                    // control shows in the 4C flavor and hides otherwise. Pressing the feed while
                    // it is current posts ScrollToTopEvent only on a fast second tap.
                    if (tabSwitcher.getCurrentIndex() != 0) {
                        if (listenPlayView != null) {
                            if (AppSdk.isMalt4C()) {
                                listenPlayView.setVisibility(View.VISIBLE);
                            }
                            if (AppSdk.isMalt4C()) {
                                listenPlayView.setPauseShow(true);
                            } else {
                                listenPlayView.setPauseShow(false);
                            }
                        }
                    } else {
                        // 双击当前tab回到顶部
                        if (DoubleUtils.isFastDoubleClick()) {
                            EventBus.getDefault().post(new ScrollToTopEvent());
                        }
                    }
                    tabSwitcher.setCurrentIndex(0);
                } else if (itemId == R.id.tab_02) {
                    // The bubble is hidden on the study tab, and showBubble refuses to show it
                    // while index 1 is current.
                    if (bubbleView != null) {
                        bubbleView.setVisibility(View.GONE);
                    }
                    tabSwitcher.setCurrentIndex(1);
                    if (listenPlayView != null) {
                        if (AppSdk.isMalt4C()) {
                            listenPlayView.setVisibility(View.GONE);
                        }
                        listenPlayView.setPauseShow(false);
                    }
                    // In the 4C flavor the study tab also hides the tips banner for good and the
                    // cover overlay.
                    if (AppSdk.isMalt4C()) {
                        hideHappyNewYear();
                        if (coverView != null) {
                            coverView.setVisibility(View.GONE);
                        }
                    }
                } else if (itemId == R.id.tab_03) {
                    // 中间的发布按钮，不切换tab
                    onPublishClick();
                    // Returning false keeps the highlight on the current tab, since publishing
                    // opens a separate screen.
                    return false;
                } else if (itemId == R.id.tab_04) {
                    if (tabSwitcher.getCurrentIndex() != 3 && listenPlayView != null) {
                        if (AppSdk.isMalt4C()) {
                            listenPlayView.setVisibility(View.VISIBLE);
                        }
                        if (AppSdk.isMalt4C()) {
                            listenPlayView.setPauseShow(false);
                        } else {
                            listenPlayView.setPauseShow(true);
                        }
                    }
                    tabSwitcher.setCurrentIndex(3);
                } else if (itemId == R.id.tab_05) {
                    // The mine tab is the only one where the side drawer can be swiped open; it
                    // also switches the status bar to transparent.
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    tabSwitcher.setCurrentIndex(4);
                    if (listenPlayView != null) {
                        if (AppSdk.isMalt4C()) {
                            listenPlayView.setVisibility(View.VISIBLE);
                        }
                        listenPlayView.setPauseShow(false);
                    }

                    ImmersionBar.with(MainTabAct.this)
                            .statusBarColor(R.color.transparent)
                            .init();
                }
                return true;
            }
        });

        // Restores the selected tab after the switcher and listener exist.
        tabSwitcher.restoreState(savedInstanceState);
        loadDeviceInfo();
        ImmersionBar.with(this)
                .transparentStatusBar().init();
    }


    /**
     * Both getters return the bottom item view at position 1, the study tab, or null before
     * onCreate has found bottomNav.
     */
    public View getStudyTabView() {
        return bottomNav == null ? null : bottomNav.getBottomNavigationItemView(1);

    }

    public View getStudyTabItemView() {
        return bottomNav == null ? null : bottomNav.getBottomNavigationItemView(1);

    }

    /**
     * Prefers the application context and falls back to this activity when it is null; the
     * authentication result is not used.
     */
    private void checkShortVideoAuth() {
        Context context = AndroidApp.getAppContext();
        PLShortVideoEnv.checkAuthentication(context == null ? this : context,
                new PLAuthenticationResultCallback() {

                    @Override
                    public void onAuthorizationResult(int result) {
                    }
                });
    }

    /**
     * Parses a deep-link URI into fields and static targets. Example:
     * tabIndex=FEED&feedId=abc&actionType=2&babyId=12 sets targetTab "FEED", feedId "abc",
     * actionType 2 and babyId 12. Because feedId is non-empty, the feed pages receive "abc" and 2,
     * and in the 4C flavor gotoTargetTab then opens publishing for baby "12".
     */
    private void handleIntent(Intent intent) {
        // Reset on every intent, so an intent without a link or notification extra leaves no tab
        // to switch to.
        targetTab = null;
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                jumpUrl = data.getQueryParameter("jumpUrl");
                targetTab = data.getQueryParameter("tabIndex");
                Logger2.d("customMessage3", "" + targetTab);

                String objType = data.getQueryParameter("objType");
                String objId = data.getQueryParameter("objId");
                // An objType forces the FEED target whatever tabIndex says, and objId defaults to
                // "0". The event is sticky, so a feed page that registers later still receives it.
                if (!TextUtils.isEmpty(objType)) {
                    targetTab = "FEED";
                    EventBus.getDefault().postSticky(new SwitchTabEvent(objType, objId == null ? "0" : objId));
                }
                // The JUMP_URL extra is opened only when the intent also carries a data URI.
                if (!TextUtils.isEmpty(intent.getStringExtra("JUMP_URL"))) {
                    RouteUtils.openUrl(this, intent.getStringExtra("JUMP_URL"));
                }

                if (!TextUtils.isEmpty(targetTab)) {
                    switch (targetTab) {
                        case "FEED":
                            feedId = data.getQueryParameter("feedId");
                            actionType = NumberParser.parseIntOrDefault(data.getQueryParameter("actionType"), -1);
                            babyId = NumberParser.parseLongOrDefault(data.getQueryParameter("babyId"), -1);
                            gradeId = NumberParser.parseIntOrDefault(data.getQueryParameter("gradeId"), -1);
                            punchTopicId = NumberParser.parseIntOrDefault(data.getQueryParameter("punchTopicId"), -1);
                            shareFeedId = data.getQueryParameter("shareFeedId");
                            break;
                        case "MESSAGE":
                            chatroomId = data.getQueryParameter("chatroomId");
                            messageType = data.getQueryParameter("type");
                            // chatType 1 opens a group conversation; any other value, including
                            // the default 0, opens a single chat. Nothing opens without a
                            // chatroomId.
                            int chatType = NumberParser.parseIntOrDefault(data.getQueryParameter("chatType"), 0);
                            if (!TextUtils.isEmpty(chatroomId)) {
                                if (chatType == 1) {
                                    startActivity(ConversationActivity.buildConversationIntent(this, Conversation.ConversationType.Group, chatroomId, 0L, 0L));

                                } else {
                                    startActivity(ConversationActivity.buildConversationIntent(this, Conversation.ConversationType.Single, chatroomId, 0L, 0L));
                                }
                            }
                            break;
                        case "BABY":
                        case "SCHOOL":
                            babyId = NumberParser.parseLongOrDefault(data.getQueryParameter("babyId"), -1);
                            gradeId = NumberParser.parseIntOrDefault(data.getQueryParameter("gradeId"), -1);
                            schoolId = NumberParser.parseIntOrDefault(data.getQueryParameter("schoolId"), -1);
                            homeworkId = NumberParser.parseIntOrDefault(data.getQueryParameter("homeworkId"), -1);
                            punchTopicId = NumberParser.parseIntOrDefault(data.getQueryParameter("punchTopicId"), -1);
                            break;
                        case "STUDY":
                            babyId = NumberParser.parseLongOrDefault(data.getQueryParameter("babyId"), -1);
                            //学习tab
                            break;
                        case "WORKBENCH":
                            String orgId = data.getQueryParameter("orgId");
                            String orgType = data.getQueryParameter("orgType");
                            EventBus.getDefault().post(new RefreshWorkbenchEvent(orgId, orgType));
                            break;
                        case "TARGET":
                            // the small-target home reads the link's babyId itself
                            startActivity(new Intent(this, SmallTargetAct.class).setData(data));
                            break;
                        default:
                            // do nothing
                            break;
                    }
                }
            } else if (intent.hasExtra(fromNotificationExtra) || intent.hasExtra("INTENT_ACTION_AVCHAT")) {
                // 点击通知栏和聊天消息
                targetTab = "MESSAGE";
            }
        }

        // Hands the parsed ids to the tab pages through their static fields. FEED needs a feedId
        // or a positive punchTopicId. For SCHOOL only the first positive id in the order grade,
        // school, homework, punch is passed: gradeId -1, schoolId 7, homeworkId 3 sets only
        // sTargetSchoolId to 7.
        if ("FEED".equals(targetTab) && (!TextUtils.isEmpty(feedId) || punchTopicId > 0)) {
            FeedTabAct2.sTargetFeedId = feedId;
            FeedTabAct2.sActionType = actionType;
            FeedTabAct.sTargetFeedId = feedId;
            FeedTabAct.sActionType = actionType;

            FeedTabAct.sTargetPunchId = punchTopicId;
            FeedTabAct.sShareFeedId = shareFeedId;

        } else if ("BABY".equals(targetTab) && babyId > 0) {
            BabyTabAct.sTargetId = babyId;
        } else if ("SCHOOL".equals(targetTab) && (gradeId > 0 || schoolId > 0 || homeworkId > 0 || punchTopicId > 0)) {
            if (gradeId > 0) {
                TeacherTabAct.sTargetGradeId = gradeId;
            } else if (schoolId > 0) {
                TeacherTabAct.sTargetSchoolId = schoolId;
            } else if (homeworkId > 0) {
                TeacherTabAct.sTargetHomeworkId = homeworkId;
            } else if (punchTopicId > 0) {
                TeacherTabAct.sTargetPunchId = punchTopicId;
            }
        } else if ("MESSAGE".equals(targetTab) && !TextUtils.isEmpty(chatroomId)) {
            YAMessageTabAct.sSessionId = chatroomId;
            YAMessageTabAct.sTypeId = messageType;
        }
    }

    /**
     * Called before super.onCreate so the dark status bar mode is applied before the window
     * content is built.
     */
    protected void setStatusBarDark() {
        BaseWeActivity.setMiuiStatusBarDarkMode(this, true);
    }

    /**
     * Starts the permission flow for publishing and hides the tips banner. The dismissed flag
     * keeps showHappyNewYear from bringing it back until a RED_PACKAGE_FLAG event clears it.
     */
    public void onPublishClick() {
        checkPublishPermission();
        happyNewYearDismissed = true;
        happyNewYearView.clearAnimation();
        happyNewYearView.setVisibility(View.GONE);
    }

    /**
     * getTabHost returns the TabHost from the layout, so this must run after setContentView.
     */
    private void initTabs() {
        TabConfig.createTabs(this, tabs);
        tabSwitcher = new TabSwitcher(tabs, getTabHost());
    }

    /**
     * Saves the selected tab so restoreState in onCreate can bring it back after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        tabSwitcher.saveState(outState);
    }

    /**
     * Applies a link delivered to the running activity. In the 4C flavor with no baby tab, it
     * sends the user to add a first baby and finishes instead of switching tabs.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 没有宝贝，跳转到添加宝贝页面
        if (!AppSdk.hasBabyTab() && AppSdk.isMalt4C()) {
            RouteUtils.startActivity(this, AddFirstBabyAct.class);
            finish();
            return;
        }
        handleIntent(intent);
        gotoTargetTab();
    }

    /** the first tab page is up: go to the tab the start intent asked for */
    public void onTabsReady() {
        // Runs the pending tab switch once a tab page reports it is ready, so setSelectedItemId
        // runs against fully built tabs.
        gotoTargetTab();
    }

    /**
     * Sets the target without link ids, so only the tab selection happens; it is tab_04 in the 4C
     * flavor and tab_01 otherwise.
     */
    public void showBabyTab() {
        targetTab = "BABY";
        gotoTargetTab();
    }

    /** a tab page shows its own newbie guide: this host holds its guides and alerts meanwhile */
    public void setGuideShowing(boolean showing) {
        // A page guide holds the gate by setting guideStep to the feed value, which makes
        // canShowGuide false until it is reset to -1.
        guideStep = showing ? feedGuideType : -1;
    }

    /** a tab page's guide is done: show the next pending guide or alert */
    public void onGuideFinished() {
        // Reopens the gate and turns the home refresh on, so showFeedGuide can continue with
        // queued alerts or popups.
        guideStep = -1;
        needsHomeRefresh = true;
        showFeedGuide();
    }

    /**
     * Maps targetTab to a navigation item in two flavor tables. 4C: FEED to tab_01, BABY, SCHOOL
     * and MESSAGE to tab_04, MINE to tab_05, STUDY to tab_02. Otherwise: FEED, BABY and SCHOOL to
     * tab_01, MESSAGE to tab_04, MINE to tab_05, WORKBENCH to tab_02. Other values select nothing.
     * targetTab is not cleared, so later calls select the same item again.
     */
    private void gotoTargetTab() {
        Logger2.d("customMessage", "onGotoAct");
        Logger2.d("customMessage", "onGotoAct" + targetTab);
        if (!TextUtils.isEmpty(targetTab)) {
            //做tab定向
            if (AppSdk.isMalt4C()) {
                switch (targetTab) {
                    case "FEED":
                        bottomNav.setSelectedItemId(R.id.tab_01);
                        // actionType 2 opens publishing for a specific target: the 4C flavor saves
                        // and passes babyId, for example 12 becomes "12". Without a positive id it
                        // falls back to the normal publish flow. Any other action opens jumpUrl
                        // once and then blanks it, so repeated calls do not reopen it.
                        if (actionType == 2) {
                            if (babyId > 0) {
                                SpHelper.put("babyId", babyId);
                                RouteNavigator.openPublishPath(this, String.valueOf(babyId));
                            } else {
                                onPublishClick();
                            }
                        } else {
                            if (!TextUtils.isEmpty(jumpUrl)) {
                                RouteUtils.openUrl(this, jumpUrl);
                                jumpUrl = "";
                            }
                        }

                        break;
                    case "BABY":
                        bottomNav.setSelectedItemId(R.id.tab_04);

                        break;
                    case "SCHOOL":
                        bottomNav.setSelectedItemId(R.id.tab_04);

                        break;
                    case "MESSAGE":
                        bottomNav.setSelectedItemId(R.id.tab_04);

                        break;
                    case "MINE":
                        bottomNav.setSelectedItemId(R.id.tab_05);

                        break;
                    case "STUDY":
                        bottomNav.setSelectedItemId(R.id.tab_02);

                        break;
                }

            } else {
                switch (targetTab) {
                    case "FEED":
                        bottomNav.setSelectedItemId(R.id.tab_01);
                        // This flavor keys publishing on gradeId rather than babyId, storing it
                        // under "gradeId" before opening the path.
                        if (actionType == 2) {
                            if (gradeId > 0) {
                                SpHelper.put("gradeId", gradeId);
                                RouteNavigator.openPublishPath(this, String.valueOf(gradeId));
                            } else {
                                onPublishClick();
                            }
                        } else {
                            if (!TextUtils.isEmpty(jumpUrl)) {
                                RouteUtils.openUrl(this, jumpUrl);
                                jumpUrl = "";
                            }
                        }

                        break;
                    case "BABY":
                        bottomNav.setSelectedItemId(R.id.tab_01);
                        break;
                    case "SCHOOL":
                        bottomNav.setSelectedItemId(R.id.tab_01);
                        break;
                    case "MESSAGE":
                        bottomNav.setSelectedItemId(R.id.tab_04);

                        break;
                    case "MINE":
                        bottomNav.setSelectedItemId(R.id.tab_05);
                        break;
                    case "WORKBENCH":
                        bottomNav.setSelectedItemId(R.id.tab_02);
                        break;
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 显示气泡
     */
    public void showBubble(CommonBubbleMO bubble) {
        // Shows nothing for a null bubble, before the tabs exist, or while the study tab at index
        // 1 is current.
        if(bubble == null || tabSwitcher == null || tabSwitcher.getCurrentIndex() == 1){
            return;
        }
        bubbleView = findViewById(R.id.rl_root);
        bubbleView.setVisibility(View.VISIBLE);
        View rootView = findViewById(com.lornelio.record.R.id.ll_root);
        RoundedImageView avatar = findViewById(R.id.iv_image_avatar);
        ImageView closeView = findViewById(R.id.iv_close);
        TextView text = findViewById(R.id.tv_text);
        ImageLoadUtils.loadImageIntoView(avatar, bubble.avatar);
        text.setText(bubble.text);
       // With a close button, the bubble stays until the close icon is tapped. Without one, it
       // hides itself after 5000 ms, posted on the view rather than on the handler, so onDestroy
       // does not cancel it.
       if(bubble.closeButton) {
           closeView.setVisibility(View.VISIBLE);
       }else{
           // 没有关闭按钮时5秒后自动隐藏
           bubbleView.postDelayed(new Runnable() {
               @Override
               public void run() {
                   bubbleView.setVisibility(View.GONE);

               }
           }, 5000);
           closeView.setVisibility(View.GONE);
       }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bubbleView.setVisibility(View.GONE);
            }
        });

        // A click listener, even one that does nothing, makes the root clickable so taps on the
        // bubble do not fall through to the views beneath.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * After recording launch timing, a logged-in user gets one of three paths: a redirect to add a
     * first baby (4C with no baby tab), a tab switch for a link target, or the first-run
     * permission guide or the update check. Only the update check leads to guide loading, through
     * the UpdateListener callbacks, so a link launch skips it here.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Logger2.d("app_launch_time","onPostCreate");
        // Cold and warm launches time different marks, so the one that matches this launch is
        // removed.
        if (AndroidApp.getInstance2().coldStartFlag) {
            LaunchTimer.remove("launch_total_did_load");
        } else {
            LaunchTimer.remove("launch_optimized_total_did_load");
        }
        AppSdk.reportAppLaunchTime();

        LoginAct.release();

        if (AppSdk.isUserLoggedIn()) {
            // 没有宝贝，跳转到添加宝贝页面
            if (!AppSdk.hasBabyTab() && AppSdk.isMalt4C()) {
                RouteUtils.startActivity(this, AddFirstBabyAct.class);
                finish();
                return;
            }

            // Background tasks and banner data load for every logged-in user; task-bar data is
            // fetched only outside the 4C flavor.
            TaskStarter.startWith(true);
            if(!AppUtils.isMalt4C()){
                FeedBarData.INSTANCE.fetchTaskData();
            }
            FeedBarData.INSTANCE.fetchBanners();

            if (TextUtils.isEmpty(targetTab)) {
                if (AppUtils.isMalt4C()) {
                    // Until the permission guide has been completed (the pref is false), the 4C
                    // flavor opens that guide with request code 902 instead of starting the update
                    // check.
                    if (!SpHelper.getBoolean("permission_guide_key", false)) {
                        RouteUtils.startActivityForResult(this, PermissionsGuideAct.class,PERMISSION_REQUEST_CODE);
                    } else {
                        UpdateChecker.getInstance().startCheck(false, this);
                    }
                } else {
                    UpdateChecker.getInstance().startCheck(false, this);
                }
            } else {
                gotoTargetTab();
            }
        }
    }

    /**
     * Preference key whose value becomes "ALLOW" once the user accepts the publish permission
     * dialog.
     */
    private static final String KEY_ALLOW_BUSINESS_PERMISSION = "main_tab_allow_permission";
    private static final int PERMISSION_REQUEST_CODE = 902;
    /**
     * 发布前的权限引导
     */
    private void checkPublishPermission() {
        // Once "ALLOW" is stored, publishing starts without checking system grants. Otherwise it
        // starts only when camera, microphone and both storage permissions are granted, or else
        // shows the consent dialog.
        String allowPermission = SpHelper.getString(KEY_ALLOW_BUSINESS_PERMISSION, "");
        if (TextUtils.equals(allowPermission, "ALLOW")) {
            startPublish();
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                startPublish();
            } else {
                CenterDialog dialog = new CenterDialog(this)
                        .setTitleResId(getResources().getColor(R.color.color_333333))
                        .setRightButtonColor(getResources().getColor(R.color.color_fc5855))
                        .setContentLeftAligned(true)
                        .setContentTopMargin(6);
                String right = "允许";
                String left = "取消";
                String content = "为给您提供发布服务，我们将申请您的手机存储权限、摄像头权限、麦克风权限。";
                String title = "";

                dialog.showTwoButtonDialog(title, content, left, right);

                // Button 1, the right "allow" button, stores ALLOW and requests the permissions;
                // every other button only closes the dialog, so publishing does not start.
                dialog.setCallback(which -> {
                    switch (which) {
                        case 1:
                            SpHelper.put(KEY_ALLOW_BUSINESS_PERMISSION, "ALLOW");
                            requestPublishPermissions();
                            break;
                        default:
                            break;
                    }

                    // 所有按钮都关闭对话框
                    dialog.dismiss();
                });
            }
        }
    }

    /**
     * Both the granted and denied callbacks call startPublish, so the publish screen opens
     * whatever the user answers.
     */
    public void requestPublishPermissions() {
        PermissionManager.with(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        startPublish();
                    }

                    @Override
                    public void onPermissionDenied() {
                        startPublish();
                    }
                }).request();
    }


    /**
     * A configured publishJumpUrl wins. Otherwise PublishStep2Act starts with request code 701,
     * which onActivityResult handles, using a slow fade transition.
     */
    private void startPublish() {
        if (!TextUtils.isEmpty(publishJumpUrl)) {
            RouteNavigator.openPublishPath(MainTabAct.this, publishJumpUrl);
        } else {
            RouteUtils.startActivityForResult(MainTabAct.this, PublishStep2Act.class, 701);

            overridePendingTransition(R.anim.slow_fade_in, R.anim.slow_fade_out);
        }
    }

    /**
     * 打开添加宝贝页面
     */
    public void openAddBaby() {
        // The result comes back under REQUEST_ADD_BABY; pendingPermissionCheck decides whether
        // publishing continues afterwards.
        ARouter.getInstance().build("/user/addBaby").navigation(this, REQUEST_ADD_BABY);
    }

    /**
     * Add-baby success resumes the publish flow when it was started for publishing; otherwise it
     * posts a sticky refresh for the baby tab. The flag is cleared whatever the result. A
     * successful publish (701) selects tab_01 in the 4C flavor and tab_02 otherwise.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_ADD_BABY) {
            if (resultCode == Activity.RESULT_OK) {
                if (pendingPermissionCheck) {
                    checkPublishPermission();
                } else {
                    EventBus.getDefault().postSticky(new RefreshEvent("BabyTabAct", true));
                }
            }
            pendingPermissionCheck = false;
        } else if (requestCode == 701 && resultCode == RESULT_OK) {
            // 发布成功后切换tab
            if (AppSdk.isMalt4C()) {
                bottomNav.setSelectedItemId(R.id.tab_01);
            } else {
                bottomNav.setSelectedItemId(R.id.tab_02);
            }
        }
    }

    /**
     * Creates a badge on first use with the given number and updates it afterwards; indexes follow
     * the bottom items, so 2 (publish) and unknown indexes are ignored. In QBadgeView a negative
     * number draws a plain dot.
     */
    private void updateBadge(int index, int w) {
        switch (index) {
            case 0:
                if (feedBadge == null) {
                    feedBadge = createBadge(bottomNav.getBottomNavigationItemView(index), w);
                } else {
                    feedBadge.setBadgeNumber(w);
                }
                break;
            case 1:
                // In the 4C flavor a negative value first creates a dot and anything else creates
                // a "new" text badge. Once the badge exists, it only turns into a dot when the
                // study_new_label preference is true.
                if (AppSdk.isMalt4C()) {
                    if (studyBadge == null) {
                        if (w < 0) {
                            studyBadge = createBadge(bottomNav.getBottomNavigationItemView(index), -1);
                        } else {
                            studyBadge = createTextBadge(bottomNav.getBottomNavigationItemView(index), "new");
                        }

                    } else {//只显示小红点
                        if (SpHelper.getBoolean("study_new_label", false)) {
                            studyBadge.setBadgeNumber(-1);
                        }
                    }
                } else {
                    if (studyBadge != null) {
                        studyBadge = createBadge(bottomNav.getBottomNavigationItemView(index), -1);
                    } else {
                        studyBadge.setBadgeNumber(w);
                    }
                }

                break;
            case 3:
                if (messageBadge == null) {
                    messageBadge = createBadge(bottomNav.getBottomNavigationItemView(index), w);
                } else {
                    messageBadge.setBadgeNumber(w);
                }
                break;

            case 4:
                if (mineBadge == null) {
                    mineBadge = createBadge(bottomNav.getBottomNavigationItemView(index), w);
                } else {
                    mineBadge.setBadgeNumber(w);
                }
                break;
            default:
                break;
        }
    }

    /**
     * hide(false) removes the badge without animation while keeping the object for reuse.
     */
    private void clearBadge(int index) {
        switch (index) {
            case 0:
                if (feedBadge != null) {
                    feedBadge.hide(false);
                }
                break;
            case 1:
                if (studyBadge != null) {
                    studyBadge.hide(false);
                }
                // Dropping the 4C study badge when study_new_label is set makes the next
                // updateBadge build a fresh one, which can switch it from text to a dot.
                if (AppSdk.isMalt4C()) {
                    if (SpHelper.getBoolean("study_new_label", false)) {
                        studyBadge = null;
                    }
                }
                break;
            case 3:
                if (messageBadge != null) {
                    messageBadge.hide(false);
                }
                break;
            case 4:
                if (mineBadge != null) {
                    mineBadge.hide(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The true flags give text size, offsets and padding in scaled or density-independent units,
     * so the badge keeps its size across screens.
     */
    private Badge createBadge(View view, int w) {
        Badge badge = new QBadgeView(this).setBadgeNumber(w)
                .setBadgeBackgroundColor(getResources().getColor(R.color.color_f44336))
                .setBadgeTextSize(9.0F, true)
                .setGravityOffset(16.0F, 10.0F, true)
                .setShowShadow(false)
                .setBadgePadding(4.0F, true)
                .bindTarget(view);

        return badge;
    }

    /**
     * A text badge sits closer to the icon's corner and gets more padding than a number badge so a
     * short word fits.
     */
    private Badge createTextBadge(View view, String mText) {
        Badge badge = new QBadgeView(this).setBadgeText(mText)
                .setBadgeBackgroundColor(getResources().getColor(R.color.color_f44336))
                .setBadgeTextSize(9.0F, true)
                .setGravityOffset(6.0F, 5.0F, true)
                .setShowShadow(false)
                .setBadgePadding(5.0F, true)
                .bindTarget(view);

        return badge;
    }

    /**
     * Re-checks for updates and refetches banners when more than 300000 ms (five minutes) have
     * passed since the last check. Starts inside the window do not move the timestamp: a check at
     * 0, a return at 4 minutes (nothing) and a return at 6 minutes (check, timestamp 6).
     */
    @Override
    protected void onStart() {
        super.onStart();
        long now = new Date().getTime();
        // 回到前台超过5分钟，重新检查更新
        if (lastStartTime > 0 && now - lastStartTime > 300000L) {
            lastStartTime = now;
            UpdateChecker.getInstance().startCheck(false, this);
            FeedBarData.INSTANCE.fetchBanners();
        } else if (lastStartTime == 0) {
            // The first start only records the time, since onPostCreate already runs the initial
            // update check.
            lastStartTime = now;
        }
    }

    /**
     * Re-registers for events, because onPause unregisters; sticky events posted meanwhile are
     * delivered on registration. It then refreshes red dots, location, H5 cache and task-bar
     * config on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (alertInfoDialog != null) {
            alertInfoDialog.resumeWebView();
        }
        RedDotManager.refreshAll();
        MaltLocationMo location = H5CacheUtil.getLocation();
        // The first resume always checks location; later ones check again only while latitude or
        // longitude is not positive.
        if (!firstResumeDone) {
            firstResumeDone = true;
            checkLocation();
        } else if (location.latitude <= 0.0 || location.longitude <= 0.0) {
            checkLocation();
        }
        H5CacheLoader.getInstance().refresh();
        // Continues the guide queue after the user comes back from a page an alert opened.
        if (needGuideRefresh) {
            needGuideRefresh = false;
            guideStep = -1;
            needsHomeRefresh = true;
            showFeedGuide();
        }
        loadTaskBarConfig();
    }

    /**
     * Applies and clears any pending custom transition before super.onPause. It then unregisters,
     * so non-sticky events such as ScreenStatusEvent are not received while paused.
     */
    @Override
    protected void onPause() {
        if (ActivityAnims.enterAnim != 0 || ActivityAnims.exitAnim != 0) {
            super.overridePendingTransition(ActivityAnims.enterAnim, ActivityAnims.exitAnim);
            ActivityAnims.clear();
        }
        if (alertInfoDialog != null) {
            alertInfoDialog.pauseWebView();
        }
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * "CLOSE_APP" exits the whole app. Any other non-empty URL first marks the alert closed and
     * saves that, then opens the URL. The button press is recorded in every case, including an
     * empty URL.
     */
    private void handleAlertButton(AlertButtonMo button, AlertInfoMO alert) {
        if (!TextUtils.isEmpty(button.jumpurl)) {
            if (TextUtils.equals(button.jumpurl, "CLOSE_APP")) {
                ActivityStack.getInstance().exitApp();
            } else {
                if (alert != null) {
                    alert.isClosed = true;
                    GuideCache.persistGuideData();
                }
                RouteUtils.openUrl(this, button.jumpurl);
            }
        }
        GuideCache.recordAlertAction(alert, button.key);
    }

    /**
     * Shows the next queued alert in one of three forms: a PACT agreement dialog, a third-party
     * interstitial ad, or an AlertInfoDialog. Their close callbacks reset guideStep and call
     * showFeedGuide again, which is how the queue advances. It returns without taking an alert
     * while a popup dialog is showing or the activity is finishing.
     */
    private void showAlertDialog() {
        if (popupDialog != null && popupDialog.isShowing()) {
            return;
        }
        if (isFinishing()) {
            return;
        }

        popupDialog = null;
        AlertInfoMO alert = GuideCache.getNextAlert();
        if (alert != null) {
            GuideCache.uploadAlertStatistics(alert);
            // A PACT alert turns off the home refresh, so showFeedGuide shows nothing more until
            // something sets it true again. A non-closable alert disables cancel.
            if (TextUtils.equals("PACT", alert.sysType)) {
                needsHomeRefresh = false;
                com.lornelio.malt.dialogs.CenterDialog pactDialog = new com.lornelio.malt.dialogs.CenterDialog(this);
                if (!alert.canClose) {
                    pactDialog.disableCancel();
                }
                String contentTitle = alert.contentTitle;
                String content = alert.content;

                // With no buttons, no show method is called. With one button it becomes the right
                // button over a plain message; with two or more, button 0 is left and button 1 is
                // right, and any others are ignored.
                if (alert.buttonList != null && alert.buttonList.size() > 0) {
                    AlertButtonMo rightBtn = null;
                    AlertButtonMo leftBtn = null;
                    if (alert.buttonList.size() == 1) {
                        rightBtn = alert.buttonList.get(0);
                        pactDialog.showMessage(contentTitle, content);
                    } else {
                        leftBtn = alert.buttonList.get(0);
                        rightBtn = alert.buttonList.get(1);
                        pactDialog.showPact(contentTitle, content, leftBtn != null ? leftBtn.text : "", rightBtn != null ? rightBtn.text : "");
                    }
                    AlertButtonMo finalLeftBtn = leftBtn;
                    AlertButtonMo finalRightBtn = rightBtn;
                    // Callback 0 maps to the right button and 1 to the left; the dialog closes
                    // after any choice.
                    pactDialog.setCallback(which -> {
                        switch (which) {
                            case 0:
                                if (finalRightBtn != null) {
                                    handleAlertButton(finalRightBtn, alert);
                                }
                                break;
                            case 1:
                                if (finalLeftBtn != null) {
                                    handleAlertButton(finalLeftBtn, alert);
                                }
                                break;
                            default:
                                break;
                        }

                        // 所有按钮都关闭对话框
                        pactDialog.dismiss();
                    });
                }
            } else if (alert.isAdSysType() && alert.isRhAdType()) {
                // 加载第三方插屏广告
                AppSdk.sendAliLog("RHAD_DIALOG_LOAD_REQUEST",
                        AppSdk.getUserId(), "第三方广告加载请求", true);
                // A square ad size of eight tenths of the screen width as converted by
                // ScreenUtils2.toDp, using integer math: 360 gives 288.
                int width = ScreenUtils2.toDp(this, ScreenUtils2.getScreenWidth(this)) * 8 / 10;
                AdCode adCode = new AdCode.Builder()
                        .setExpressViewAcceptedSize(width, width)
                        .setCodeId("YOUR_AD_CODE_ID")
                        .build();
                // Showing, closing or failing marks the alert closed and saves that, so it is not
                // queued again. Close and error also reopen the gate 500 ms later to continue with
                // the next item.
                FusionAdSDK.loadInterstitialAd(this, adCode, new InterstitialAdListener() {
                    @Override
                    public void onInterstitialAdLoad(InterstitialAd interstitialAd) {
                        if (interstitialAd != null) {
                            interstitialAd.show(MainTabAct.this);
                        }
                    }

                    @Override
                    public void onAdShow() {
                        AppSdk.sendAliLog("RHAD_DIALOG_EXPOSURE", AppSdk.getUserId(), "第三方广告曝光", true);
                        if (alert != null) {
                            alert.isClosed = true;
                            GuideCache.persistGuideData();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (alert != null) {
                            alert.isClosed = true;
                            GuideCache.persistGuideData();
                        }
                        bottomNav.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                guideStep = -1;
                                needsHomeRefresh = true;
                                showFeedGuide();
                            }
                        }, 500);
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onError(int code, int subCode, String message) {
                        Logger2.d("loadInterstitialAd", "msg=" + message + " code=" + subCode);
                        AppSdk.sendAliLog("RHAD_DIALOG_ERROR", AppSdk.getUserId(), "msg=" + message + " code=" + subCode
                                , false);
                        if (alert != null) {
                            alert.isClosed = true;
                            GuideCache.persistGuideData();
                        }
                        bottomNav.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                guideStep = -1;
                                needsHomeRefresh = true;
                                showFeedGuide();
                            }
                        }, 500);
                    }
                });
            } else {
                // The action callback records the click and opens the alert's jumpUrl, flagging a
                // guide refresh for the next onResume.
                alertInfoDialog = new AlertInfoDialog(alert, new AlertInfoDialog.Callback2() {
                    @Override
                    public void onAction() {
                        GuideCache.uploadAlertClickStatistics(alert);
                        if (!TextUtils.isEmpty(alert.jumpUrl)) {
                            RouteUtils.openUrl(MainTabAct.this, alert.jumpUrl);
                            needGuideRefresh = true;
                        }
                    }

                    @Override
                    public void onClosed(boolean close) {
                        GuideCache.closeAlert(alert, close);

                        // A user close waits 1000 ms before continuing the queue; any other close
                        // continues on the next message loop pass.
                        bottomNav.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                guideStep = -1;
                                needsHomeRefresh = true;
                                showFeedGuide();
                            }
                        }, close ? 1000 : 0);

                    }

                    @Override
                    public void onWebClose() {
                        if (alert != null) {
                            alert.isClosed = true;
                            GuideCache.persistGuideData();
                        }
                        bottomNav.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                guideStep = -1;
                                needsHomeRefresh = true;
                                showFeedGuide();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onDismissed(boolean dismiss) {
                    }
                });

                // Only this kind of alert is stored in popupDialog, which is what the is-showing
                // checks elsewhere look at.
                popupDialog = alertInfoDialog.showDialog(this);
            }

        }
    }

    /**
     * Entry point used after every dialog, ad or guide completes, and after the guide config
     * loads.
     */
    public void showFeedGuide() {
        showGuide(feedGuideType);
    }

    /**
     * 显示引导
     */
    private void showGuide(int showType) {
        // Returns unless the gate is open. The notify type takes the gate and shows the
        // notification dialog. The feed type also needs the home refresh on, skipGuide false, the
        // feed newbie guide already shown and no popup dialog showing.
        if (canShowGuide()) {
            switch (showType) {
                case notifyGuideType:
                    guideStep = notifyGuideType;
                    showOpenNotifyDialog();
                    break;
                case feedGuideType:
                    if (needsHomeRefresh) {
                        if (!skipGuide && com.app.hubert.guide.NewbieGuide.hasShown(this, "FeedNewbieGuide")) {
                            if (popupDialog == null || (popupDialog != null && !popupDialog.isShowing())) {
                                AlertInfoMO alert = GuideCache.getNextAlert();
                                // A queued alert takes the gate and is shown on the next loop
                                // pass; the gate stays held until one of the alert's callbacks
                                // resets it.
                                if (alert != null) {
                                    guideStep = feedGuideType;
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showAlertDialog();
                                        }
                                    });
                                } else {
                                    // With no alert left, the feed page's online guide is
                                    // scheduled 1200 ms later, and the conditions are checked
                                    // again then. DoubleUtils' fast-click window keeps a quick
                                    // repeat call from scheduling it twice.
                                    if (handler != null && !DoubleUtils.isFastDoubleClick()) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (AppSdk.INSTANCE.getCurrentActivity() instanceof FeedTabAct
                                                        && GuideCache.getNextAlert() == null && guideDataLoaded
                                                        && (popupDialog == null || (popupDialog != null && !popupDialog.isShowing()))) {
                                                    ((FeedTabAct) AppSdk.INSTANCE.getCurrentActivity()).guideOnline();
                                                }
                                            }
                                        }, 1200);

                                    }

                                    if(AppSdk.INSTANCE.getCurrentActivity()!=null){
                                        FloatPopupManager.getInstance().showPopups(AppSdk.INSTANCE.getCurrentActivity());
                                    }

                                    // Float popups show at once; the next POPUP_V2 popup follows
                                    // after 1000 ms, or immediately when the publish button is not
                                    // available.
                                    if (publishButton != null) {
                                        publishButton.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showPopupV2();
                                            }
                                        }, 1000);
                                    } else {
                                        showPopupV2();
                                    }
                                }
                            }
                        }
                    }

                    break;
                default:
                    // do nothing
                    break;
            }
        }
    }

    /**
     * Shows the first queued POPUP_V2 popup, only on a feed page with no float alert, no queued
     * alert and no popup already showing. The shown popup is removed from the list. Dismissing it
     * or choosing CLOSE_POPUP calls showFeedGuide after 300 ms, which can show the next one.
     */
    private void showPopupV2() {
        if (AppSdk.INSTANCE.getCurrentActivity() == null) {
            AppSdk.sendAliLog("FAIL_TO_SHOW_POPUPV2", AppSdk.getUserId(), "", false);
            return;
        }
        if (notifyDialog != null && notifyDialog.getDialog() != null && notifyDialog.getDialog().isShowing()) {
            return;
        }
        String className = AppSdk.INSTANCE.getCurrentActivity().getClass().getSimpleName();
        if (className.contains("FeedTabAct") && !FloatPopupManager.getInstance().hasFloatAlert(className)
                && (AppSdk.INSTANCE.getCurrentActivity() instanceof FeedTabAct || AppSdk.INSTANCE.getCurrentActivity() instanceof FeedTabAct2)
                && GuideCache.getNextAlert() == null) {
            List<AlertInfoMO> popups = GuideCache.getPopupList();
            if (popups != null && popups.size() > 0) {
                AlertInfoMO popup = popups.get(0);
                notifyDialog = CommonNotifyDialog.newInstance(popup);

                //展示
                notifyDialog.setOnActionListener(new CommonNotifyDialog.OnActionListener() {
                    @Override
                    public void onAction(String type, String value) {
                        GuideCache.recordAlertPopup(popup, "CLICK", value);
                        if ("CLOSE_POPUP".equals(type)) {
                            publishButton.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showFeedGuide();

                                }
                            }, 300);
                        }
                    }
                });
                notifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        GuideCache.recordAlertShown(popup, "CLOSE");
                        publishButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showFeedGuide();

                            }
                        }, 300);
                    }
                });
                // The cast requires the current activity to be an EnjoyTabActivity, whose fragment
                // manager hosts the dialog.
                notifyDialog.show(((EnjoyTabActivity) AppSdk.INSTANCE.getCurrentActivity()).getSupportFragmentManager(),
                        "CommonNotifyDialog");
                Map<String, Object> map = new HashMap<>();
                if (popup != null) {
                    map.put("id", popup.id);

                }
                AppSdk.sendAliLog("POPUP_V2_SHOW", AppSdk.getUserId(), GsonUtils.toJson(map), true);

                GuideCache.getPopupList().remove(popup);

            }
        } else {
            // When the page conditions fail but popups are still queued, the failure is logged and
            // the popups stay for a later attempt.
            List<AlertInfoMO> popups = GuideCache.getPopupList();
            if (popups != null && popups.size() > 0) {
                sendPopupEvent("FAIL_TO_SHOW_POPUP_V2", "不在首页or有其他弹窗", 0L);
            }

        }
    }

    /**
     * The id goes into the log payload only when positive, so 0L sends just the "info" text.
     */
    private void sendPopupEvent(String event, String msg, long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("info", msg);
        if (id > 0) {
            map.put("id", id);
        }
        AppSdk.sendAliLog(event, AppSdk.getUserId(), GsonUtils.toJson(map),false);
    }

    /**
     * guideStep -1 means nothing holds the gate; any other value blocks showGuide.
     */
    private boolean canShowGuide() {
        return guideStep == -1;
    }

    /**
     * Does nothing until the permission guide has been completed. When notifications are off in
     * the 4C flavor, it offers the notification dialog at most once per 24 × 3600 × 1000 =
     * 86400000 ms and only while app_open_notify_dialog_1 stays true.
     */
    public void checkNotifyPermission() {
        if (!SpHelper.getBoolean("permission_guide_key", false)) {
            return;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(AndroidApp.getAppContext());
        boolean areNotificationsEnabled = manager.areNotificationsEnabled();
        if (areNotificationsEnabled) {
            AppSdk.reportMobileEvent(this, "NOTIFY_ENABLE");
        } else {
            AppSdk.reportMobileEvent(this, "NOTIFY_DISABLE");
            // 通知未开启，弹窗提示
            boolean showDialog = SpHelper.getBoolean("app_open_notify_dialog_1", true);
            if (AppSdk.isMalt4C() && showDialog) {
                long lastCheckTime = SpHelper.getLong("app_open_notify_time_1", 0L);
                if (System.currentTimeMillis() - lastCheckTime > 24 * 3600 * 1000) {
                    showGuide(notifyGuideType);
                }
            }

        }
    }

    /**
     * Each showing records its time and increments a counter read before the increment. On the
     * third showing the stored count is 2, which turns the dialog off, so it appears at most three
     * times. Both buttons reopen the gate; 997 is the settings request code.
     */
    private void showOpenNotifyDialog() {
        OpenNotifyDialog notifyDialog = new OpenNotifyDialog(new OpenNotifyDialog.OnNotifyActionListener() {
            @Override
            public void onSubmit() {
                AppSdk.reportMobileEvent(MainTabAct.this, "GOTO_OPEN_NOTIFY");
                RouteUtils.openNotificationSettings(MainTabAct.this, 997);
                guideStep = -1;
            }

            @Override
            public void onCancel() {
                AppSdk.reportMobileEvent(MainTabAct.this, "CANCEL_OPEN_NOTIFY");
                guideStep = -1;
            }
        });
        notifyDialog.show(this);
        SpHelper.put("app_open_notify_time_1", System.currentTimeMillis());
        int showCount = SpHelper.getInt("app_open_notify_count_1", 0);
        if (showCount >= 2) {
            SpHelper.put("app_open_notify_dialog_1", false);
        }
        showCount++;
        SpHelper.put("app_open_notify_count_1", showCount);
    }

    /**
     * Fetches the guide config in the background. It splits alertList by popupType: for example A
     * (no type), B (POPUP_V2) and C (PACT) give alerts [A, C], with C marked showable, and popups
     * [B]. onDone reopens the gate, shows the next guide and refreshes the tips flag.
     */
    private void loadGuideConfig() {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                AppGuideData appGuideData = com.lornelio.malt.api.feed.MaltApi.getAppGuide();
                AppSdk.sendAliLog(AlterApiNames.OPEN_ALTER_QUERY_API_NAME, AppSdk.getUserId(), GsonUtils.toJson(appGuideData), false);

                List<AlertInfoMO> alerts = new ArrayList<>();
                List<AlertInfoMO> popups = new ArrayList<>();
                if(appGuideData!=null && appGuideData.alertList!=null && appGuideData.alertList.size()>0){
                    for(AlertInfoMO info:appGuideData.alertList){
                        if(!TextUtils.equals(info.popupType,"POPUP_V2")){
                            alerts.add(info);
                        }else{
                            popups.add(info);
                        }
                    }
                }
                // The alert list is replaced only when the new list is non-empty, so an empty
                // response keeps the previous alerts, while the popup list below is always
                // replaced.
                if (alerts.size() > 0) {
                    for (int i = 0; i < alerts.size(); i++) {
                        if (alerts.get(i) != null) {
                            if(TextUtils.equals(alerts.get(i).sysType, "PACT")
                                    || alerts.get(i).isH5Render() || alerts.get(i).isAdSysType()){
                                // 协议、H5和广告弹窗可直接展示
                                alerts.get(i).isCanShow = true;
                            }
                        }
                    }
                    GuideCache.updateAlertList(alerts);
                }
                if (popups.size() > 0) {
                    AppSdk.sendAliLog(AlterApiNames.POPUP_V2_QUERY_API_NAME, AppSdk.getUserId(), GsonUtils.toJson(appGuideData), false);
                }
                // Floats, pendants and tips are updated only when a response came back; a null
                // response leaves them unchanged.
                if (appGuideData != null) {
                    GuideCache.setFloatList(appGuideData.floatList);
                    GuideCache.setPendantList(appGuideData.pendantList);
                    GuideCache.setTips(appGuideData.tips);
                }
                GuideCache.setPopupList(popups);
                guideDataLoaded = true;
            }

            @Override
            public void onDone() {
                guideStep = -1;
                needsHomeRefresh = true;
                showFeedGuide();
                refreshPacketFlag();

            }

            // A failure only logs, so guideDataLoaded and the cached lists keep their earlier
            // values and no guide is shown from this load.
            @Override
            public void onError(Throwable e) {
                AppSdk.sendAliLog(AlterApiNames.OPEN_ALTER_QUERY_ERROR_NAME, AppSdk.getUserId(), e.getLocalizedMessage(),false);
            }
        });

    }

    /**
     * Skipped after dismissal. Otherwise it records the show time and displays the tips banner
     * with a shake when tips exist and the show time is non-zero. A positive time hides it after
     * that many seconds, for example 5 gives 5000 ms; a negative time keeps it until dismissed.
     */
    private void showHappyNewYear() {
        if(happyNewYearDismissed){
            return;
        }
        SpHelper.put("app_open_happy_new_year", System.currentTimeMillis());
        MineBannerMO tips = GuideCache.getTipsOrNull();
        int timeOfTips = GuideCache.getTipShowTime();
        if (tips != null && timeOfTips != 0) {
            happyNewYearView.setVisibility(View.VISIBLE);
            happyNewYearView.setDataSource(new SupportImageMo().fromMineBanner(GuideCache.getTipsOrNull()));
            happyNewYearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPublishClick();
                }
            });
            Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.happy_new_year_shake);
            happyNewYearView.startAnimation(shakeAnim);

            if (timeOfTips > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideHappyNewYear();
                    }
                }, timeOfTips * 1000);
            }
        } else {
            happyNewYearView.setVisibility(View.GONE);

        }
    }

    /**
     * Marking it dismissed keeps later RED_PACKAGE_FLAG handling from showing the banner again
     * until that flag is cleared.
     */
    private void hideHappyNewYear() {

        if (happyNewYearView != null) {
            happyNewYearDismissed = true;
            happyNewYearView.clearAnimation();
            happyNewYearView.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the hint reuses the banner view with the publish image and sets the dismissed flag
     * so the tips banner cannot replace it. Hiding clears the flag so tips can appear again.
     */
    private void showFirstPublishHint(boolean show) {
        if (show) {
            happyNewYearView.clearAnimation();
            happyNewYearView.setBackground(getResources().getDrawable(R.color.transparent));
            happyNewYearDismissed = true;
            happyNewYearView.setImage(R.drawable.ic_publish_first);
            happyNewYearView.setVisibility(View.VISIBLE);
            happyNewYearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPublishClick();
                }
            });
            Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.happy_new_year_shake);
            happyNewYearView.startAnimation(shakeAnim);
        } else {
            happyNewYearDismissed = false;
            happyNewYearView.clearAnimation();
            happyNewYearView.setVisibility(View.GONE);
        }
    }


    /**
     * Cancels handler work, unregisters the screen receiver and disposes a running share query;
     * clearing the static coverView releases this activity's view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (happyNewYearView != null) {
            happyNewYearView.clearAnimation();
        }
        handler.removeCallbacksAndMessages(null);

        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        if (shareCall != null && !shareCall.isDisposed()) {
            shareCall.dispose();
        }
        listenPlayView.release();
        coverView = null;
    }

    /**
     * Posts a RED_PACKAGE_FLAG event with no red dot, which this activity's own RedDotEvent
     * handler turns into showHappyNewYear.
     */
    private void refreshPacketFlag() {
        if (GuideCache.getTips() != null) {
            RedDotManager.postRedDotEvent("RED_PACKAGE_FLAG",false,0);
        }
    }

    /**
     * Each sticky handler removes its event so it is not delivered again on the next registration
     * in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ListenPlayViewEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (listenPlayView != null) {
            listenPlayView.setPauseShow(event.isPauseShow);
        }
    }

    /**
     * Only WORK_BENCH_TAB is handled; it selects tab_02 through the navigation listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SwitchMainTabEvent event) {
        if(event == null) return;
        EventBus.getDefault().removeStickyEvent(event);

        switch (event.mType) {
            case "WORK_BENCH_TAB":
                if (bottomNav != null) {
                    bottomNav.setSelectedItemId(R.id.tab_02);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CourseCoinEvent event) {
        if(event == null) return;

        EventBus.getDefault().removeStickyEvent(event);
        // Animates the course coins from the study item's horizontal screen position, or from 0
        // when that item view is missing.
        int[] location = new int[2];
        if (bottomNav.getBottomNavigationItemView(1) != null) {
            bottomNav.getBottomNavigationItemView(1).getLocationOnScreen(location);
        }
        binding.courseAnimView.show("" + event.count, event.desc, location[0]);
    }

    /**
     * Only events with a jumpUrl are removed and handled; outside the 4C flavor they are consumed
     * without opening anything. Events without a URL stay sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(WxMsgFromH5Event event) {
        if(event!=null && event.message!=null && !TextUtils.isEmpty(event.message.getJumpUrl())){
            EventBus.getDefault().removeStickyEvent(event);
            Log.d("MainTabAct", "on WxMsgFromH5Event=" + GsonUtils.toJson(event));
            if (AppSdk.isMalt4C()) {
                Bundle extras = new Bundle();
                if (event.message.getTrackerExt() != null
                        && !TextUtils.isEmpty(event.message.getTrackerExt().getPageId())) {
                    extras.putString("refer_page_id", event.message.getTrackerExt().getPageId());
                }
                RouteUtils.openUrlInNewTask(MainTabAct.this, event.message.getJumpUrl(), extras);
            }
            return;
        }

    }

    /**
     * With a red dot, counts go to the badges and the message count also goes to the launcher
     * icon. Without one, badges are cleared, and three types act as commands instead: RED_PACKAGE
     * reloads the guide config, RED_PACKAGE_FLAG shows the tips banner, TRENDS_NO_MORE_FLAG
     * toggles the first-publish hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final RedDotEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        if (event.hasRed) {
            switch (event.tabType) {
                case "FEED":
                    updateBadge(0, event.number);
                    break;
                case "MANAGER":
                    break;
                case "MESSAGE":
                    ShortcutBadger.applyCount(this, event.number);
                    updateBadge(3, event.number); //加入到消息小红点
                    break;
                case "MINE":
                    updateBadge(4, event.number);
                    break;
                case "STUDY":

                    if (AppSdk.isMalt4C()) {
                        updateBadge(1, event.number);
                    }
                    break;
                default:
                    // do nothing
                    break;
            }
        } else {
            switch (event.tabType) {
                case "FEED":
                    clearBadge(0);
                    break;
                case "MESSAGE":
                    ShortcutBadger.applyCount(this, 0);
                    clearBadge(3);
                    break;
                case "MINE":
                    clearBadge(4);
                    break;
                case "MANAGER":
                    break;
                case "STUDY":

                    if (AppSdk.isMalt4C()) {
                        clearBadge(1);
                    }
                    break;
                case "RED_PACKAGE":
                    guideStep = -1;
                    needsHomeRefresh = true;
                    loadGuideConfig();

                    break;
                case "RED_PACKAGE_FLAG":
                    happyNewYearDismissed = false;
                    showHappyNewYear();
                    break;
                case "TRENDS_NO_MORE_FLAG":
                    boolean show = true;
                    Logger2.d("RED_PACKAGE_FLAG", "MainTabAct\u2026\u2026\u2026\u2026e.number=" + event.number);

                    // Only the number 5 shows the first-publish hint; any other number, for
                    // example 3, hides it and lets the tips banner appear again.
                    if (event.number != 5) {
                        show = false;
                    }
                    Logger2.d("RED_PACKAGE_FLAG", "MainTabAct\u2026\u2026\u2026\u2026isShow=" + show);

                    showFirstPublishHint(show);
                    break;
                default:
                    // do nothing
                    break;
            }
        }
    }

    /**
     * Not sticky and without a thread mode, so it runs on the posting thread and hops to the UI
     * thread itself. A status of 1 sends a heartbeat on the gateway client.
     */
    @Subscribe
    public void onEvent(final ScreenStatusEvent screenEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == screenEvent) {
                    return;
                }
                if (1 == screenEvent.screenStatus) {
                    GateClient.getInstance().sendHeartbeat();
                }
            }
        });
    }

    /**
     * Any failure to register is printed and ignored, so the activity starts without screen
     * broadcasts.
     */
    private void registerScreenReceiver() {
        try {
            screenReceiver = new ScreenStatusReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the share sheet from the event's feed data, or fetches the feed by id in the
     * background and posts the result back through the drawer layout to the main thread. Fetch
     * errors are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final FeedUploadCompleteEvent uploadEvent) {
        EventBus.getDefault().removeStickyEvent(uploadEvent);
        if (uploadEvent.feedInfo != null) {
            showPublishSuccess(uploadEvent.feedInfo);
        } else if (!TextUtils.isEmpty(uploadEvent.feedId)) {
            // 接口拉取动态信息
            RxSchedulers.execute(new BackgroundTask() {
                @Override
                public void onTask() throws Exception {
                    FeedInfo feedInfo = com.lornelio.malt.api.feed.MaltApi.getFeedInfo(uploadEvent.feedId, true);
                    drawerLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            showPublishSuccess(feedInfo);
                        }
                    });
                }

                @Override
                public void onDone() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }

    }

    /**
     * Skipped in the 4C flavor when there is no baby tab. Otherwise it reports device, OS and
     * network details; the response and any failure are ignored.
     */
    private void loadDeviceInfo() {
        if (AppSdk.isMalt4C() && !AppSdk.hasBabyTab()) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("deviceId", ImClientManager.getDeviceId());
        params.put("appVersion", "2.3.600");
        params.put("osVersion", DeviceInfo.getOsVersion(AndroidApp.getAppContext()));
        params.put("deviceBrandName", DeviceInfo.getBrandName());
        params.put("deviceTypeName", DeviceInfo.getTypeName());
        params.put("screenWidth", DensityUtils.screenWidth);
        params.put("screenHeight", DensityUtils.screenHeight);
        params.put("ip", DeviceInfo.getIpAddress(AndroidApp.getAppContext()));
        params.put("wifi", DeviceInfo.getWifi(AndroidApp.getAppContext()));
        params.put("osName", "Android");
        params.put("extInfo", GsonUtils.toJson(new DeviceExtInfoMo(DeviceInfo.getExtInfo())));

        ResponseCallback<CommonResult> call = RetrofitClient.getInstance().create(UserService.class)
                .syncDeviceInfo(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        // do nothing
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // do nothing
                    }
                });
    }

    @Override
    public void onBabySelected(BabyMO baby) {

    }

    /**
     * Only update type 1 goes on to load the guide config; any other type turns the home refresh
     * off and loads no guides.
     */
    @Override
    public void onUpdateResult(UpdateInfo info) {
        if (info.getType() == 1) {
            needsHomeRefresh = true;
            loadGuideConfig();
        } else {
            needsHomeRefresh = false;
        }
    }

    @Override
    public void onUpdateProgress(UpdateInfo info) {
    }

    public void setSkipGuide(boolean skipGuide) {
        this.skipGuide = skipGuide;
    }

    /**
     * No update, a check error and a cancelled check all load the guide config, so guides appear
     * whether or not the update check succeeded.
     */
    @Override
    public void onNoUpdate() {
        needsHomeRefresh = true;
        loadGuideConfig();
    }

    @Override
    public void onUpdateSkipped() {
    }

    @Override
    public void onCheckError(Throwable error) {
        needsHomeRefresh = true;
        loadGuideConfig();
    }

    public void onCheckCancel() {
        needsHomeRefresh = true;
        loadGuideConfig();
    }

    /**
     * Reports a bubble tap with its baby, type, location and lesson system id; the response is not
     * acted on.
     */
    private void submitBubbleClick(CommonBubbleMO entity) {
        if (entity == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("babyId", entity.babyId);
        map.put("bubbleType", entity.bubbleType);
        map.put("location", entity.location);
        map.put("lessonSystemId", entity.lessonSystemId);
        RetrofitClient.getInstance().create(LessonApi.class).confirmEvent(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
            @Override
            public void onSuccess(CommonResult<String> model) {
                if(model != null && model.model != null){
                    model.isSuccessCode();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                //do nothing
            }
        });
    }


    /**
     * Offers sharing only for announcer feeds that are not notice business. After a deduplicated
     * toast, it queries share info for the PUBLISH scene and, 200 ms after success, shows the
     * share popup at the bottom unless the activity is finishing or destroyed.
     */
    private void showPublishSuccess(FeedInfo feedInfo) {
        if( feedInfo == null ){
            return;
        }

        if ( !(feedInfo.isBabyAnnouncer() || feedInfo.isGradeAnnouncer()
                || feedInfo.isSchoolAnnouncer() || feedInfo.isInstitutionAnnouncer() || feedInfo.isOrgAnnouncer()) ) {
            return;
        }
        if ( feedInfo.isNoticeBiz()) {
            return;
        }

        ToastUtils.showDeduped(this, "发布成功");
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", ShareQueryEnum.FEED.code);
        params.put("targetId", feedInfo.feedId);
        params.put("scene", "PUBLISH");
        shareCall = RetrofitClient.getInstance().create(FeedApi.class).queryShareInfo(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ShareInfoMo>>() {
            @Override
            public void onSuccess(CommonResult<ShareInfoMo> model) {
                if (model != null && model.model != null && model.isSuccessCode()) {
                    drawerLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) {
                                Logger2.e("MainTabAct", "当前activity已finish,分享弹窗未展示");
                                return;
                            }
                            QueryShareInfo shareInfo = new QueryShareInfo();
                            shareInfo.type = ShareQueryEnum.FEED.code;
                            shareInfo.targetId = feedInfo.feedId;
                            shareInfo.scene = "PUBLISH";
                            shareInfo.feedInfo = feedInfo;
                            ShareDialog3 popupWindow = new ShareDialog3(
                                    MainTabAct.this, LayoutInflater.from(MainTabAct.this).inflate(R.layout.popup_share_common, null), shareInfo, model.model);
                            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            popupWindow.showAtLocation(publishButton, Gravity.BOTTOM,0,0);
                        }
                    }, 200);

                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Bubbles without a positive babyId are not reported.
     */
    public void onBubbleClick(CommonBubbleMO bubble){
        if (bubble.babyId<=0){
            return;
        }
        submitBubbleClick(bubble);
    }

    private void checkLocation() {
    }

    /**
     * Binds this activity as the drawer's click listener and starts with the drawer locked closed.
     * Each flavor shows its own two menu entries. The remote menu loads on each open until a load
     * succeeds and menuList is set.
     */
    public void initDrawer() {
        binding.setClickListener(this);
        drawerLayout = binding.drawerLayout;
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        if(AppSdk.isMalt4C()){
            //4c
            binding.menuTabMyNewLeft.llLeftPacket.setVisibility(View.VISIBLE);
            binding.menuTabMyNewLeft.llLeftShop.setVisibility(View.VISIBLE);

        }else{
            // malt app
            binding.menuTabMyNewLeft.llLeftTCoin.setVisibility(View.VISIBLE);
            binding.menuTabMyNewLeft.llLeftTCreate.setVisibility(View.VISIBLE);
        }
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                Logger2.d("drawerLayout","open");
                if(menuList==null){
                    loadMenuList();
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                Logger2.d("drawerLayout","close");

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
    }


    /**
     * Rebuilds the menu container from scratch on each successful load; every row loads its icon
     * and title and opens its jumpUrl when tapped.
     */
    private void loadMenuList() {
        ResponseCallback<CommonResult<List<BizDefinitionMenuMo>>> call = RetrofitClient.getInstance().create(MaltApi.class).queryBizDefinitionMenuList().compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BizDefinitionMenuMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BizDefinitionMenuMo>> result) {

                        if(result!=null  && result.isSuccessCode() && result.model!=null){
                            menuList = result.model;

                            if (binding.menuTabMyNewLeft.llMenuList != null){
                                binding.menuTabMyNewLeft.llMenuList.removeAllViews();
                                for (int i = 0; i < menuList.size(); i++) {
                                    BizDefinitionMenuMo menu = menuList.get(i);
                                    View view = LayoutInflater.from(MainTabAct.this).inflate(R.layout.layout_my_tab_menu_item, null);
                                    ImageView iconView = view.findViewById(R.id.iv_icon);
                                    TextView title = view.findViewById(com.luck.picture.lib.R.id.tv_title);
                                    ImageLoadUtils.loadImageIntoView(iconView, menu.icon);
                                    title.setText(menu.title);
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RouteUtils.openUrl(MainTabAct.this, menu.jumpUrl);
                                        }
                                    });
                                    binding.menuTabMyNewLeft.llMenuList.addView(view);
                                }
                            }


                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }

    @Override
    public void onClick(View view) {

        // Drawer clicks are forwarded to the current tab's activity when it is a MyTabNewAct; on
        // other tabs they are ignored.
        Activity currentActivity = getCurrentActivity();
        if(currentActivity instanceof MyTabNewAct){
            ((MyTabNewAct) currentActivity).onClick(view);
        }
    }

    /**
     * Called on every resume. When the task-bar config loads within 600000 ms of
     * officialAccountRedirectTime, it opens the order page once and resets the time. A time set at
     * T opens the page at T+7 minutes; at T+11 minutes nothing happens and the time stays set.
     */
    private void loadTaskBarConfig() {
        RetrofitClient.getInstance().create(MaltApi.class).queryMsgTabTaskBarConfig()
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<MsgTabTaskBarConfig>>() {
            @Override
            public void onSuccess(CommonResult<MsgTabTaskBarConfig> model) {
                // 关注公众号后10分钟内回到App，跳转到对应页面
                if (model.success && model.model != null && officialAccountRedirectTime > 0
                        && (new Date().getTime() - officialAccountRedirectTime < 600000L)) {
                    RouteNavigator.openOrderPage(MainTabAct.this, "officialAccountRedirect");
                    officialAccountRedirectTime = 0L;
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // do nothing
            }
        });
    }

}
