/*
 * Runs the login screen and owns the steps from first display to a finished login. onInit lets
 * only one instance run at a time through a static flag, reads the injected re-login flag, wires
 * the views, and then either asks the server for an agreement popup or goes straight to
 * startAnimation. The login button needs the protocol checkbox ticked and otherwise plays a guide
 * animation; once it is ticked it sends a WeChat auth request. The result comes back as a sticky
 * WeChatEvent, which is posted to a C or B endpoint; success stores the token in ApiUrls.appKey,
 * saves the user and routes to SMS verification or the next screen. Long-press gestures start a
 * mobile-number login through the same kind of request chain.
 */
package com.lornelio.malt.ui.user;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.base.ModuleServiceProvider;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.AlertButtonMo;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.service.MaltApiService;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterDialog;
import com.lornelio.malt.events.RefreshHomeTableEvent;
import com.lornelio.malt.events.WeChatEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.baby.YAGuideBabyAct1;
import com.lornelio.malt.ui.baby.YAGuideBabyAct2;
import com.lornelio.malt.ui.baby.YAGuideBabyAct3;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.LaunchTimer;
import com.lornelio.malt.utils.LogJsonBuilder;
import com.lornelio.malt.utils.LogUploader;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.utils.NotchUtil;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.ixderia.qiyu_service.utils.QiyuHelper;
import com.valratec.android.common.config.AppConfig;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录页面
 */
@Route(path = "/user/login")
public class LoginAct extends BaseEnjoyActivity implements View.OnClickListener, View.OnLongClickListener, LoginOptimizeView.LoginAnimationListener, SpmProvider {

    private static final String TAG = "LoginAct";

    /**
     * Set in wxLogin and read by release(), so another component can finish the instance that
     * started WeChat auth without holding it strongly.
     */
    public static WeakReference<LoginAct> sWeakReference;
    /**
     * Shared by all instances: the first instance sets it in onInit, and only that instance clears
     * it in onDestroy (see mOwnsRunning). The static login()/reLogin() entry points read it so
     * they never stack a second login screen.
     */
    private static boolean isRunning;
    /**
     * Starts true; login(String, String) sets it false, and after that reLogin() returns without
     * doing anything.
     */
    private static boolean isAuthenticatedLogin = true;

    /**
     * Filled by the generated injector from the "isReLogin" extra; it stays false if the extra is
     * absent or injection throws.
     */
    @Autowired(name = "isReLogin")
    public boolean mIsReLogin;

    private LoginOptimizeView loginView;
    private RelativeLayout rootLayout;
    private int count;
    private long start;
    private long end;
    private ImageView ivSlogan;
    /**
     * Counts long presses on v_l_l_l_v; a delayed Runnable posted on mHandler resets it after 30
     * seconds.
     */
    private int mTimes = 0;

    private Handler mHandler;
    private boolean mIsSplashTo;
    private LinearLayout mLlProtocolRoot;
    private ImageView mIvProtocolGuide;
    private ImageView mIvProtocolAgree;
    /**
     * Starts false on every new instance; fl_protocol_agree toggles it, and tv_login only sends
     * the WeChat request while it is true.
     */
    private boolean mIsAgreesProtocol;
    /**
     * Kept as a field so showGuideAnim can tell that a previous guide animation is still running
     * and skip starting another.
     */
    private AnimatorSet mAnimatorSet;
    /**
     * Location fields sent with the home-tab request in the C login chains; the map stays empty
     * when no location is cached.
     */
    private HashMap<String, Object> mParams;
    /**
     * True only in the instance that set isRunning, so a duplicate instance that finishes right
     * away cannot clear the flag that the live instance holds.
     */
    private boolean mOwnsRunning;


    @Override
    public void onInit(Bundle savedInstanceState) {
        LaunchTimer.disabled = true;
        // A second instance finishes at once and returns before any view, listener or EventBus
        // registration is set up; this is why onPause null-checks loginView.
        if (isRunning) {
            finish();
            return;
        }
        isRunning = true;
        mOwnsRunning = true;
        // Injection has to run before the mIsReLogin check below. If it throws InitException, the
        // trace is printed and mIsReLogin keeps its field value.
        try {
            ARouter.getInstance().inject(this);
        } catch (InitException e) {
            e.printStackTrace();
        }

        // On re-login the previous session is closed (customer-service logout, app logout, task
        // upload finish) before the screen is built.
        if (mIsReLogin) {
            QiyuHelper.logout();
            AndroidApp.onLogout();
            TaskStarter.finishUpload(this, "login");
        }
        setBackHome(false);
        // 新版本用户V2.3.600引导
        SpHelper.put("new_ver_guide2.3.600", true);
        AppSdk.setBabyTabRefresh(true);
        AppSdk.setTeacherTabRefresh(true);
        AppSdk.setTaskRefresh(true);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.act_login);

        mIsSplashTo = getIntent().getBooleanExtra("is_splash_to_login", false);
        mLlProtocolRoot = findViewById(R.id.ll_protocol_root);
        rootLayout = findViewById(R.id.root_layout);
        mIvProtocolAgree = findViewById(R.id.iv_protocol_agree);
        mIvProtocolGuide = findViewById(R.id.iv_protocol_guide);
        findViewById(R.id.fl_protocol_agree).setOnClickListener(this);
        findViewById(R.id.v_l_l_l_v).setOnLongClickListener(this);
        findViewById(R.id.tv_test_login).setOnLongClickListener(this);
        findViewById(R.id.tv_test_login).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.tv_children_privacy).setOnClickListener(this);
        loginView = findViewById(R.id.loginView);
        ivSlogan = findViewById(R.id.iv_slogan);
        showSlogan();
        loginView.setAnimationListener(this);
        if (NotchUtil.hasNotch(this)) {
            NotchUtil.adaptView(findViewById(android.R.id.content));
        }
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true).init();

        // Registering delivers any pending sticky WeChatEvent right away; the isRegistered check
        // keeps a second register call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created in onInit on the main thread, so the 30-second reset Runnable in onLongClick
        // runs on the main thread too.
        mHandler = new Handler();
        MaltLocationMo user = H5CacheUtil.getLocation();
        mParams = new HashMap<>();
        if (user != null) {
            mParams.put("province", user.province);
            mParams.put("city", user.city);
            mParams.put("longitude", user.longitude);
            mParams.put("latitude", user.latitude);
        }
        // 协议弹窗
        if (AndroidApp.getInstance2().splashEnabled) {
            getLoginPactPopup();
            AndroidApp.getInstance2().splashEnabled = false;
        } else {
            startAnimation();
        }
    }

    /**
     * Picks one of three slogans by splashLogoCount % 3; for example, a count of 7 gives 1 and
     * shows slogan_c_2. A negative count gives a negative remainder, no case matches, and the
     * layout's image stays.
     */
    private void showSlogan() {
        int slogan = AndroidApp.getInstance2().splashLogoCount % 3;
        switch (slogan) {
            case 0:
                ivSlogan.setImageResource(R.mipmap.slogan_c_1);
                break;
            case 1:
                ivSlogan.setImageResource(R.mipmap.slogan_c_2);
                break;
            case 2:
                ivSlogan.setImageResource(R.mipmap.slogan_c_3);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends an exposure event on every resume, using the same element id as the click tracked
        // for tv_login.
        TrackDataManager.getInstance().trackExposure(new TrackBusinessBean(0, "", "", "c1wxloginbtn"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // loginView is null when onInit returned early for a duplicate instance.
        if (loginView != null) {
            loginView.cancelAnimations();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.login);
    }

    @Override
    public void onClick(View view) {
        // tv_test_login has a click listener, but a click does nothing here; its behaviour is in
        // onLongClick.
        switch (view.getId()) {
            case R.id.fl_protocol_agree:
                // The image is chosen from the state before the flip: if the box was agreed, it
                // now shows unchecked, and the other way round.
                if (mIsAgreesProtocol) {
                    mIvProtocolAgree.setImageResource(R.drawable.icon_single_uncheck);
                } else {
                    mIvProtocolAgree.setImageResource(R.drawable.icon_single_check);
                }
                mIsAgreesProtocol = !mIsAgreesProtocol;
                break;
            case R.id.tv_children_privacy:
                // Each legal page opens in MaltWebToolbarAct, which receives the page title
                // through "title_key" and the address through "url_key".
                Intent childrenIntent = new Intent(this, MaltWebToolbarAct.class);
                childrenIntent.putExtra("title_key", "儿童隐私保护协议");
                childrenIntent.putExtra("url_key", "https://app.example/rules/children.html");
                startActivity(childrenIntent);
                break;
            case R.id.tv_login:
                // The fast-click guard comes before tracking, so rapid repeat taps are neither
                // tracked nor able to send a second auth request.
                if (DoubleUtils.isFastDoubleClick()) {
                    ToastUtils.showDedupedResId(this, R.string.app_click_fast);
                    return;
                }
                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, "", "", "c1wxloginbtn"));
                if (!mIsAgreesProtocol) {
                    showGuideAnim();
                } else {
                    wxLogin();
                }
                break;
            case R.id.tv_privacy:
                Intent privacyIntent = new Intent(this, MaltWebToolbarAct.class);
                privacyIntent.putExtra("title_key", "隐私条款");
                privacyIntent.putExtra("url_key", "https://app.example/rules/privacy/user.html");
                startActivity(privacyIntent);
                break;
            case R.id.tv_protocol:
                Intent protocolIntent = new Intent(this, MaltWebToolbarAct.class);
                protocolIntent.putExtra("title_key", "用户协议");
                protocolIntent.putExtra("url_key", "https://app.example/rules/user.html");
                startActivity(protocolIntent);
                break;
            case R.id.tv_test_login:
            default:
                break;
        }
    }

    /**
     * Shows a hint next to the protocol checkbox and shakes the protocol row so the user sees why
     * the login tap did nothing.
     */
    private void showGuideAnim() {
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            return;
        }
        int[] location = new int[2];
        // location[0] is 0 when the view has no screen position yet, and then the guide keeps its
        // layout margin. Otherwise it sits 12dp left of the checkbox; for example, x = 300px at
        // density 3 gives 300 - 36 = 264px.
        mIvProtocolAgree.getLocationOnScreen(location);
        mIvProtocolGuide.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvProtocolGuide.getLayoutParams();
        if (location[0] > 0) {
            layoutParams.leftMargin = location[0] - ScreenUtils2.dpToPx(this, 12);
            mIvProtocolGuide.setLayoutParams(layoutParams);
        }
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mIvProtocolGuide, "alpha", 0f, 1f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(mIvProtocolGuide, "alpha", 1f, 0f);
        fadeIn.setDuration(400);
        fadeOut.setDuration(400);
        // Integer arithmetic gives 4000 / 10 * 6 = 2400 ms. Since with() starts both animators
        // together, alpha rises over 0–400 ms and falls over 2400–2800 ms, and taps during those
        // 2800 ms are skipped by the isRunning check.
        fadeOut.setStartDelay(4000 / 10 * 6);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(fadeIn).with(fadeOut);
        mAnimatorSet.start();
        // Moves the row between -10 and +10 px; 4 repeats in REVERSE mode make 5 passes of 50 ms,
        // about 250 ms of shaking.
        Animation shakeAnim = new TranslateAnimation(-10, 10, 0, 0);
        shakeAnim.setDuration(50);
        shakeAnim.setRepeatCount(4);
        shakeAnim.setRepeatMode(Animation.REVERSE);
        mLlProtocolRoot.startAnimation(shakeAnim);
    }

    @Override
    public void endAnimation() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getSpm() {
        return "b1wxlogin";
    }

    @Override
    protected boolean isHomeExit() {
        return true;
    }

    /**
     * Requests nothing and does not dismiss the loading it shows; its only lasting effect is
     * clearing isAuthenticatedLogin, which makes reLogin() return early from then on.
     */
    public void login(String email, String password) {
        hideSoftInput();
        showLoading();
        isAuthenticatedLogin = false;
    }

    public void register(String telNo, String acct, String pwd) {
        showLoading();

    }

    /**
     * Static entry point for callers that have no activity, so it starts the screen in a new task
     * from the application context. It does nothing if a login screen is already running or after
     * login(String, String) has run.
     */
    public static void reLogin() {
        if (!isAuthenticatedLogin) return;
        if (!isRunning) {
            RouteUtils.startActivityInNewTask(AndroidApp.getInstance2().getApplicationContext(), LoginAct.class);
        }
    }

    /**
     * Same as reLogin() but without the isAuthenticatedLogin check.
     */
    public static void login() {
        if (!isRunning) {
            RouteUtils.startActivityInNewTask(AndroidApp.getInstance2().getApplicationContext(), LoginAct.class);
        }
    }

    public static void release() {
        // Finishes only the instance that last called wxLogin, and only if it is still reachable.
        if (sWeakReference != null && sWeakReference.get() != null) {
            sWeakReference.get().finish();
        }
    }

    private void wxLogin() {
        // The WeChat result does not come back through this call; it arrives later as a
        // WeChatEvent in onEvent.
        sWeakReference = new WeakReference<>(this);
        WXShareManager.getInstance().sendAuthRequest(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the owning instance resets the shared flag and the tutorial flag; a duplicate that
        // finished in onInit leaves both unchanged.
        if (mOwnsRunning) {
            isRunning = false;
            AppConfig.INSTANCE.setTutorialShown(false);
        }
        if (mHandler != null) {
            // Removes the pending 30-second reset Runnable so it cannot run after the activity is
            // gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    private void onLoginSuccess() {
    }

    /**
     * Sticky delivery lets an event posted before this instance registered still reach it. An
     * empty token is ignored and stays sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(WeChatEvent event) {
        if (!TextUtils.isEmpty(event.weChatToken)) {
            // remove the sticky event
            EventBus.getDefault().removeStickyEvent(event);
            // The C variant also prefetches home-tab data inside its chain; the B variant goes
            // straight to the result handler.
            if (AppSdk.isMalt4C()) {
                loginByWeChat(event.weChatToken);
            } else {
                loginByWeChat4B(event.weChatToken);
            }
        }
    }

    private void loginByWeChat(String wechatCode) {
        showLoading(false);
        // The WeChat code travels as "authorCode", with fixed source fields, serialized to a JSON
        // body.
        Map<String, Object> json = new ArrayMap<>();
        json.put("authorCode", wechatCode);
        json.put("source", "USER_REGISTER");
        json.put("sourceId", "USER_REGISTER_APP");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(json).toString());

        // Runs on the io scheduler between the response and observeOn, so the blocking home-tab
        // request stays off the main thread. The token is set first so that request already
        // carries the new key. The screen-level success handling runs afterwards on the main
        // thread.
        Function<CommonResult<UserInfoMO>, CommonResult<UserInfoMO>> f = new Function<CommonResult<UserInfoMO>,
                CommonResult<UserInfoMO>>() {
            @Override
            public CommonResult<UserInfoMO> apply(CommonResult<UserInfoMO> t) throws Exception {
                return convertResult(t);
            }

            public CommonResult<UserInfoMO> convertResult(CommonResult<UserInfoMO> result) throws Exception {
                if (result != null && result.isSuccessCode()) {
                    // 设置请求平台接口所带的 appKey 验证值
                    ApiUrls.appKey = result.model.token;
                    HomeTabData homeTabData = MaltApi.getHomeTabDataByParams(mParams);
                    if (homeTabData != null) {
                        AppSdk.setHomeTabData(homeTabData);
                        EventBus.getDefault().post(new RefreshHomeTableEvent(true));
                    }
                }
                return result;
            }

        };

        onLifecycle(RetrofitClient.getInstance().create(UserService.class).cWeChatRegisterLogin(body)
                .map(f)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<CommonResult<UserInfoMO>>() {
            @Override
            public void onSuccess(CommonResult<UserInfoMO> result) {
                dismissLoading();
                if (result != null && result.isSuccessCode()) {
                    // When SMS verification is needed, the user model goes to SmsVerifyAct with
                    // request code 666 and this screen stays open; user info is not saved here.
                    if (result.model.needSmsVerify()) {
                        // 设置请求平台接口所带的 appKey 验证值
                        ApiUrls.appKey = result.model.token;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user_key", result.model);
                        RouteUtils.startActivityForResult(LoginAct.this, SmsVerifyAct.class, bundle, 666);
                    } else {
                        // Home-tab data comes from AppSdk, where the map step stored it when the
                        // prefetch returned data.
                        HomeTabData data = AppSdk.INSTANCE.getHomeTabData();
                        // 设置请求平台接口所带的 appKey 验证值
                        ApiUrls.appKey = result.model.token;
                        AndroidApp.setUserInfo(result.model);
                        // 登录成功之后保存用户信息
                        UserStore.saveUser(AndroidApp.getUserInfo());

                        // Started only after the user has been saved to UserStore.
                        TaskStarter.startWith(true);

                        // The first guide task's code picks the screen: INVITE → YAGuideBabyAct1,
                        // STUDY_SURVEY → YAGuideBabyAct2, WECHAT_NOTIFY → YAGuideBabyAct3, and any
                        // other code → MainTabAct. An empty task list leaves the intent without a
                        // component, so the fallback below opens MainTabAct in a new task.
                        if (data.guideTask != null) {
                            Intent intent = new Intent();
                            if (data.guideTask.getTaskList() != null && data.guideTask.getTaskList().size() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("app_open_is_first", "app_open_is_first");
                                intent.putExtras(bundle);
                                String taskCode = data.guideTask.getTaskList().get(0).getTaskCode();
                                switch (taskCode) {
                                    case "INVITE":
                                        intent.setClass(LoginAct.this, YAGuideBabyAct1.class);
                                        break;
                                    case "STUDY_SURVEY":
                                        intent.setClass(LoginAct.this, YAGuideBabyAct2.class);
                                        break;
                                    case "WECHAT_NOTIFY":
                                        intent.setClass(LoginAct.this, YAGuideBabyAct3.class);
                                        break;
                                    default:
                                        intent.setClass(LoginAct.this, MainTabAct.class);
                                        break;
                                }
                            }
                            if (intent.getComponent() != null) {
                                RouteUtils.safeStartActivity(LoginAct.this, intent);
                            } else {
                                RouteUtils.startActivityInNewTask(LoginAct.this, MainTabAct.class);
                            }
                        }else {
                            RouteUtils.startActivityInNewTask(LoginAct.this, MainTabAct.class);
                        }
                        // Runs after the next screen has been started and before this screen
                        // finishes.
                        AndroidApp.getInstance2().onLoginSuccess(result.model);
                        LoginAct.this.finish();
                    }

                    // The log line and the AI-service call run in both branches; in the SMS branch
                    // the app's user info has not been replaced by this response.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userId", AndroidApp.getUserIdString());
                    LogUploader.writeLog(
                            LogJsonBuilder.buildLogJson("UC", "login", map), 2);

                    // The AI service is optional, so it is looked up and null-checked at each use.
                    if (ModuleServiceProvider.getInstance().getAiService() != null) {
                        ModuleServiceProvider.getInstance().getAiService().onUserLogin(ApiUrls.appKey, AndroidApp.getUserIdString());
                    }

                } else {
                    // Failure handling has three cases: the special result code shows a
                    // non-cancelable report dialog, otherwise the server's msgInfo is shown,
                    // otherwise a generic retry message.
                    if (result.isCode888888889()) {
                        String msgInfo = result.msgInfo;
                        showReportDialog(msgInfo);
                    } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(LoginAct.this, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(LoginAct.this, "登录失败，请重试~");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showDeduped(LoginAct.this, e.getLocalizedMessage());
                dismissLoading();
            }
        }));
    }

    /**
     * Uses the B endpoint with no home-tab prefetch. No subscribeOn is set, so the thread that
     * runs the request depends on the service. Direct success always opens MainTabAct in a new
     * task, and onLoginSuccess runs before that, unlike the C chain.
     */
    private void loginByWeChat4B(String wechatCode) {
        showLoading(false);
        Map<String, Object> json = new ArrayMap<>();
        json.put("authorCode", wechatCode);
        json.put("source", "USER_REGISTER");
        json.put("sourceId", "USER_REGISTER_APP");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(json).toString());

        onLifecycle(RetrofitClient.getInstance().create(UserService.class).bWeChatRegisterLogin(body)
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<CommonResult<UserInfoMO>>() {
            @Override
            public void onSuccess(CommonResult<UserInfoMO> result) {
                dismissLoading();
                if (result != null && result.isSuccessCode()) {
                    if (result.model.needSmsVerify()) {
                        // 设置请求平台接口所带的 appKey 验证值
                        ApiUrls.appKey = result.model.token;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user_key", result.model);
                        RouteUtils.startActivityForResult(LoginAct.this, SmsVerifyAct.class, bundle, 666);
                    } else {
                        // 设置请求平台接口所带的 appKey 验证值
                        ApiUrls.appKey = result.model.token;
                        AndroidApp.setUserInfo(result.model);
                        // 登录成功之后保存用户信息
                        UserStore.saveUser(AndroidApp.getUserInfo());
                        AndroidApp.getInstance2().onLoginSuccess(result.model);
                        RouteUtils.startActivityInNewTask(LoginAct.this, MainTabAct.class);
                        LoginAct.this.finish();
                    }

                    HashMap<String, String> map = new HashMap<>();
                    map.put("userId", AndroidApp.getUserIdString());
                    LogUploader.writeLog(
                            LogJsonBuilder.buildLogJson("UC", "login", map), 2);

                    if (ModuleServiceProvider.getInstance().getAiService() != null) {
                        ModuleServiceProvider.getInstance().getAiService().onUserLogin(ApiUrls.appKey, AndroidApp.getUserIdString());
                    }

                } else {
                    if (result.isCode888888889()) {
                        String msgInfo = result.msgInfo;
                        showReportDialog(msgInfo);
                    } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(LoginAct.this, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(LoginAct.this, "登录失败，请重试~");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showDeduped(LoginAct.this, e.getLocalizedMessage());
                dismissLoading();
            }
        }));
    }

    /**
     * Same chain as loginByWeChat but sent to the mobile endpoint with onHackLogin's fields. Its
     * map step posts no RefreshHomeTableEvent, direct success always opens MainTabAct, and failure
     * has no special-code dialog.
     */
    private void loginByHack(Map<String, Object> json) {
        showLoading(false);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(json).toString());

        Function<CommonResult<UserInfoMO>, CommonResult<UserInfoMO>> f = new Function<CommonResult<UserInfoMO>,
                CommonResult<UserInfoMO>>() {
            @Override
            public CommonResult<UserInfoMO> apply(CommonResult<UserInfoMO> t) throws Exception {
                return convertResult(t);
            }

            public CommonResult<UserInfoMO> convertResult(CommonResult<UserInfoMO> result) throws Exception {
                if (result != null && result.isSuccessCode()) {
                    // 设置请求平台接口所带的 appKey 验证值
                    ApiUrls.appKey = result.model.token;
                    HomeTabData homeTabData = MaltApi.getHomeTabDataByParams(mParams);
                    if (homeTabData != null) {
                        AppSdk.setHomeTabData(homeTabData);
                    }
                }
                return result;
            }

        };

        onLifecycle(RetrofitClient.getInstance().create(UserService.class).cMobileRegisterLogin(body)
                .map(f)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<CommonResult<UserInfoMO>>() {
            @Override
            public void onSuccess(CommonResult<UserInfoMO> result) {
                dismissLoading();
                if (result != null && result.isSuccessCode()) {
                    if (result.model.needSmsVerify()) {
                        // 设置请求平台接口所带的 appKey 验证值
                        ApiUrls.appKey = result.model.token;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user_key", result.model);
                        RouteUtils.startActivityForResult(LoginAct.this, SmsVerifyAct.class, bundle, 666);
                    } else {
                        // 设置请求平台接口所带的 appKey 验证值
                        ApiUrls.appKey = result.model.token;
                        AndroidApp.setUserInfo(result.model);
                        // 登录成功之后保存用户信息
                        UserStore.saveUser(AndroidApp.getUserInfo());
                        AndroidApp.getInstance2().onLoginSuccess(result.model);
                        RouteUtils.startActivityInNewTask(LoginAct.this, MainTabAct.class);
                        LoginAct.this.finish();
                    }

                    HashMap<String, String> map = new HashMap<>();
                    map.put("userId", AndroidApp.getUserIdString());
                    LogUploader.writeLog(
                            LogJsonBuilder.buildLogJson("UC", "login", map), 2);

                    if (ModuleServiceProvider.getInstance().getAiService() != null) {
                        ModuleServiceProvider.getInstance().getAiService().onUserLogin(ApiUrls.appKey, AndroidApp.getUserIdString());
                    }

                } else {
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(LoginAct.this, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(LoginAct.this, "登录失败，请重试~");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showDeduped(LoginAct.this, e.getLocalizedMessage());
                dismissLoading();
            }
        }));
    }

    /**
     * B counterpart of loginByHack: mobile endpoint, no prefetch and no subscribeOn, with the same
     * success and failure handling as loginByHack.
     */
    private void loginByHack4B(Map<String, Object> json) {
        showLoading(false);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(json).toString());

        onLifecycle(RetrofitClient.getInstance().create(UserService.class).bMobileRegisterLogin(body)
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<CommonResult<UserInfoMO>>() {
            @Override
            public void onSuccess(CommonResult<UserInfoMO> result) {
                dismissLoading();
                if (result != null && result.isSuccessCode()) {
                    if (result.model.needSmsVerify()) {
                        // 设置请求平台接口所带的 appKey 验证值
                        ApiUrls.appKey = result.model.token;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user_key", result.model);
                        RouteUtils.startActivityForResult(LoginAct.this, SmsVerifyAct.class, bundle, 666);
                    } else {
                        // 设置请求平台接口所带的 appKey 验证值
                        ApiUrls.appKey = result.model.token;
                        AndroidApp.setUserInfo(result.model);
                        // 登录成功之后保存用户信息
                        UserStore.saveUser(AndroidApp.getUserInfo());
                        AndroidApp.getInstance2().onLoginSuccess(result.model);
                        RouteUtils.startActivityInNewTask(LoginAct.this, MainTabAct.class);
                        LoginAct.this.finish();
                    }

                    HashMap<String, String> map = new HashMap<>();
                    map.put("userId", AndroidApp.getUserIdString());
                    LogUploader.writeLog(
                            LogJsonBuilder.buildLogJson("UC", "login", map), 2);

                    if (ModuleServiceProvider.getInstance().getAiService() != null) {
                        ModuleServiceProvider.getInstance().getAiService().onUserLogin(ApiUrls.appKey, AndroidApp.getUserIdString());
                    }

                } else {
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(LoginAct.this, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(LoginAct.this, "登录失败，请重试~");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showDeduped(LoginAct.this, e.getLocalizedMessage());
                dismissLoading();
            }
        }));
    }

    @Override
    public boolean onLongClick(View view) {
        // 30 秒内第三次长按时用测试账号登录
        if (view.getId() == R.id.v_l_l_l_v) {
            // Trace: the first press takes mTimes from 0 to 1 and the second from 1 to 2, each
            // restarting the 30-second reset. The third press sees 2, logs in, cancels the reset
            // and sets mTimes back to 0. Returning true consumes the long press.
            if (mTimes >= 2) {
                onHackLogin("10000000000");
                mHandler.removeCallbacksAndMessages(null);
                mTimes = 0;
            } else {
                mTimes++;
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTimes = 0;
                    }
                }, 30 * 1000);
            }
            return true;
        }
        if (view.getId() == R.id.tv_test_login) {
            // The counter is never reset, so only the third long press calls showPhoneEdit.
            // showPhoneEdit therefore runs at most once per instance and adds a single watcher.
            testLoginTapCount++;
            if (testLoginTapCount == 3) {
                showPhoneEdit();
            }
        }
        return false;
    }

    private void getLoginPactPopup() {
        // Asks for the "C" role popup. An unsuccessful result, a null model or an error all fall
        // back to startAnimation, so the screen still gets its login view.
        Map<String, Object> json = new ArrayMap<>();
        json.put("role", "C");
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService.class).getLoginPactPopup(RequestBodies.mapBody(json))
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<CommonResult<AlertInfoMO>>() {
            @Override
            public void onSuccess(CommonResult<AlertInfoMO> result) {
                if (result != null && result.success && result.model != null) {
                    showPactDialog(result.model);
                } else {
                    startAnimation();
                }
            }

            @Override
            public void onError(Throwable e) {
                startAnimation();
            }
        }));
    }

    private void showPactDialog(AlertInfoMO alertInfo) {
        // A non-PACT popup or one without buttons skips the dialog. After a dialog is shown,
        // startAnimation runs only when a PACT_AGREE button without a jump URL is tapped.
        if (!TextUtils.equals("PACT", alertInfo.sysType) || alertInfo.buttonList == null || alertInfo.buttonList.isEmpty()) {
            startAnimation();
            return;
        }
        if (TextUtils.equals("PACT", alertInfo.sysType)) {
            CenterDialog dialog = new CenterDialog(this);
            // When canClose is false, cancelling is disabled, so the user has to pick a button.
            if (!alertInfo.canClose) {
                dialog.disableCancel();
            }
            String title = alertInfo.contentTitle;
            String content = alertInfo.content;
            if (alertInfo.buttonList != null && alertInfo.buttonList.size() > 0) {
                AlertButtonMo button1 = null;
                AlertButtonMo button2 = null;
                // With a single button it is stored as button2, because callback type 0 maps to
                // button2. With two buttons, list item 0 becomes type 1 and list item 1 becomes
                // type 0.
                if (alertInfo.buttonList.size() == 1) {
                    dialog.showMessage(title, content);
                    button2 = alertInfo.buttonList.get(0);
                } else {
                    button1 = alertInfo.buttonList.get(0);
                    button2 = alertInfo.buttonList.get(1);
                    dialog.showPact(title, content, button1 != null ? button1.text : "", button2 != null ? button2.text : "");
                }
                final AlertButtonMo btn1 = button1;
                final AlertButtonMo btn2 = button2;
                dialog.setCallback(new CenterDialog.OnCenterButtonListener() {
                    @Override
                    public void onButtonClick(int type) {
                        switch (type) {
                            case 0:
                                AlertButtonMo button2 = btn2;
                                if (button2 != null) {
                                    alertButton(button2, alertInfo);
                                }
                                break;
                            case 1:
                                AlertButtonMo button1 = btn1;
                                if (button1 != null) {
                                    alertButton(button1, alertInfo);
                                }
                                break;
                        }
                        // The dialog is dismissed after any callback type, even one that matches
                        // no button.
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    private void alertButton(AlertButtonMo button, AlertInfoMO alertInfoMO) {
        // A jump URL takes precedence over the key. "CLOSE_APP" exits the app, any other URL is
        // opened, and a button with neither a URL nor a PACT_AGREE key does nothing.
        if (!TextUtils.isEmpty(button.jumpurl)) {
            if (TextUtils.equals(button.jumpurl, "CLOSE_APP")) {
                ActivityStack.getInstance().exitApp();
            } else {
                RouteUtils.openUrl(this, button.jumpurl);
            }
        } else if (button.key != null && button.key.contains("PACT_AGREE")) {
            startAnimation();
        }
    }

    private int testLoginTapCount = 0;

    /**
     * Reveals the input field; onHackLogin fires each time the text becomes exactly 11 characters,
     * for example when the 11th digit is typed or a 12th one is deleted.
     */
    private void showPhoneEdit() {
        EditText editText = findViewById(R.id.edt_input);
        editText.setVisibility(View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 11) {
                    onHackLogin(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onHackLogin(String code) {
        // Sends the mobile with a fixed verification code and chooses the C or B request the same
        // way onEvent does.
        Map<String, Object> json = new ArrayMap<>();
        json.put("mobile", code);
        json.put("verificationCode", "12345678");
        if (AppSdk.isMalt4C()) {
            loginByHack(json);
        } else {
            loginByHack4B(json);
        }
    }

    private void showReportDialog(String msgInfo) {
        // Uses the common library's CenterDialog, not the one used for the agreement popup. It has
        // one confirm button, cannot be cancelled and is closed only by that button.
        com.solnorio.android.views.CenterDialog dialog = new com.solnorio.android.views.CenterDialog(context);
        dialog.showCustomDialog("", msgInfo,
                "",
                "",
                "我知道了",
                0, 0, 3,
                ContextCompat.getColor(this, R.color.color_666666), 14);
        dialog.setNotCancelable();
        dialog.setListener(new com.solnorio.android.views.CenterDialog.ClickListener() {
            @Override
            public void onClick(int which) {
                dialog.dismiss();
            }
        });
    }

    private void startAnimation() {
        // Reached from onInit, from a failed or unusable popup, and from a PACT_AGREE button. It
        // hides rootLayout before setting up the login view's views.
        AndroidApp.getInstance2().refreshSdkAfterLogin();
        rootLayout.setVisibility(View.GONE);
        if (loginView != null) {
            loginView.setupViews();
        }
    }

    private boolean isLegality() {
        return true;
    }
}
