/*
 * Splash screen that shows a slogan image, sizes the bottom logo area, prepares the ad cache
 * folder and then sends the user onward. For a logged-in user it starts the ad config and ad
 * checks and posts a timeout on mHandler. That timeout calls handleJump only if checkAdSuc has not
 * been set already. A logged-out user reaches gotoHome after one second. gotoHome chooses login,
 * the first-baby page, a guide page keyed by the first guide task, or the main tab. Queued
 * runnables are cleared through onRelease both on navigation and on destroy.
 */
package com.lornelio.malt.ui.baby;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.ui.common.BaseSplashAct;
import com.lornelio.malt.ui.user.LoginAct;
import com.lornelio.malt.utils.LaunchTimer;
import com.lornelio.malt.utils.LogoTimer;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixderia.qiyu_service.utils.QiyuHelper;

import java.io.File;

/**
 * <pre>
 * 启动页加载广告等
 * </pre>
 */
public class SplashActivity extends BaseSplashAct {
    /**
     * Static flag set to true on each splash onCreate; nothing here sets it back.
     */
    public static boolean IS_LAUNCH = false;
    private String TAG = SplashActivity.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchTimer.getElapsed("launch_finish_launching");
        LaunchTimer.markStart("launch_splash_show_time");

        IS_LAUNCH = true;
        LogoTimer.logElapsed("onCreate");
        Intent intent = getIntent();
        // A splash started with relaunch_app on top of an existing task closes at once instead of
        // running the launch flow again.
        if (!isTaskRoot()) {
            if (intent != null && intent.getBooleanExtra("relaunch_app", false)) {
                Logger2.log("Splash Activity is not the root.  Finishing Activity instead of launching.");
                finish();
                return;
            }
        }
        if (null != intent) {
            // When hotBoot is true, gotoHome finishes the splash without starting any new screen.
            this.hotBoot = intent.getBooleanExtra("hot_boot", false);
        }

        // 全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_splash_c);
        LogoTimer.logElapsed("setContentView");

        iv_slogan = (ImageView) findViewById(R.id.iv_slogan);
        mAd_btm_logo = findViewById(R.id.iv_bottom);
        dumyView = findViewById(R.id.placeholder);
        showSlogan();
        minLogoDiaplayHeight = ScreenUtils2.dp2px(this, 78);
        // 屏幕高度减去按 375x667 比例显示的内容高度
        restHeight = ScreenUtils2.getScreenHeight(this) - ScreenUtils2.getScreenWidth(this) * 667 / 375;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAd_btm_logo.getLayoutParams();
        // The bottom area is never shorter than 78dp. On a 1080x1920 screen restHeight is 0, so at
        // density 3 the height becomes 234 px instead.
        if (restHeight > minLogoDiaplayHeight) {
            params.height = restHeight;
        } else {
            params.height = minLogoDiaplayHeight;
        }
        resizeThirdPattyAdDisplayArea();
        SpHelper.put("app_report_time", 0L);

        AppSdk.preload();

        // Creates the ad cache folder, parents included, before the ad requests below start.
        if (new File(StoragePaths.adCacheDir).exists() == false) {
            new File(StoragePaths.adCacheDir).mkdirs();
        }
        mHandler = new Handler();
        if (AndroidApp.getUserInfo().isLoggedIn()) {
            // 定位
            locate();

            QiyuHelper.updateUserInfo(this, AndroidApp.getUserInfo());

            getAdConfig();
            getVaildAd();

            // checkAdSuc makes handleJump run once, whether the ad check or this timeout comes
            // first. This runnable is on mHandler, so onRelease removes it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!checkAdSuc) {
                        checkAdSuc = true;
                        handleJump();
                    }
                }
            }, AD_TIME_OUT);

        } else {
            // A logged-out user sees the splash for one second, then gotoHome opens the login
            // screen.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoHome();
                }
            }, 1000);
        }

        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        LogoTimer.logElapsed("ImmersionBar");
    }

    private void showSlogan() {
        // Alternates between two slogan images by the parity of splashLogoCount. A negative count
        // gives -1 and matches neither case, so the layout's own image stays.
        switch (AndroidApp.getInstance2().splashLogoCount % 2) {
            case 0:
                // Logo
                iv_slogan.setImageResource(R.mipmap.slogan_c_1);
                break;
            case 1:
                // Logo
                iv_slogan.setImageResource(R.mipmap.slogan_c_3);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void gotoHome() {
        // Cancels the pending timeout or delay runnable first, so it cannot fire a second jump
        // after this one.
        onRelease();

        HomeTabData homeTabData = AppSdk.INSTANCE.getHomeTabData();
        if (null == homeTabData) {
            //重置指针
            AppSdk.setHomeTabData(null);
        }
        Intent intent = new Intent();
        if (AndroidApp.getUserInfo().isLoggedIn()) {
            AndroidApp.getInstance2().splashEnabled = false;
            // On a hot boot no intent is started and the splash only finishes.
            if (!hotBoot) {
                // 我们有宝宝就跳转到首页，没有宝宝就调转到添加宝宝页！！！
                if (!AppSdk.hasBabyTab()) {
                    intent.setClass(this, AddFirstBabyAct.class);
                } else {
                    //照顾任务
                    if (null == homeTabData.guideTask) {
                        LaunchTimer.getElapsed("launch_advertising_end_info");
                        intent.setClass(this, MainTabAct.class);
                    } else {
                        // The guide switch runs only when the task list is non-empty. Every target
                        // chosen inside it gets the app_open_is_first extra.
                        if (null != homeTabData.guideTask.getTaskList() && homeTabData.guideTask.getTaskList().size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("app_open_is_first", "app_open_is_first");
                            intent.putExtras(bundle);
                            // Only the first task picks the guide page. A code not listed below
                            // opens the main tab.
                            String defaultTaskCode = homeTabData.guideTask.getTaskList().get(0).getTaskCode();
                            switch (defaultTaskCode) {
                                //邀请页
                                case "INVITE":
                                    intent.setClass(this, YAGuideBabyAct1.class);
                                    break;
                                case "STUDY_SURVEY":
                                    intent.setClass(this, YAGuideBabyAct2.class);
                                    break;
                                case "WECHAT_NOTIFY":
                                    intent.setClass(this, YAGuideBabyAct3.class);
                                    break;
                                default:
                                    intent.setClass(this, MainTabAct.class);
                                    break;
                            }
                        }
                    }
                }
                RouteUtils.safeStartActivity(this, intent);
            }
            // Both login states finish the splash with the fast fade, so it does not stay in the
            // back stack.
            finish();
            overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
        } else {

            // 加载登录页面
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_splash_to_login", true);
            RouteUtils.startActivity(this, LoginAct.class, bundle);
            finish();
            overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The ad dialog is dismissed only while attached to a fragment manager.
        // dismissAllowingStateLoss avoids the state-loss exception, since onStop can come after
        // the state has been saved.
        if (mSplashAdDialog != null && mSplashAdDialog.getFragmentManager() != null) {
            mSplashAdDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued runnable so it cannot run after the activity is destroyed.
        onRelease();
    }

    private void locate() {
    }

    /**
     * Created in onCreate and cleared by onRelease; both delays posted in onCreate run on it.
     */
    private Handler mHandler;

    private void onRelease() {
        if (null != mHandler) {
            // A null token removes every pending callback and message. Setting the field to null
            // makes a second onRelease call do nothing.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

}
