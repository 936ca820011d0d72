package com.lornelio.malt.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixderia.qiyu_service.utils.QiyuHelper;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.jpush.JPushManager;
import com.lornelio.malt.utils.LaunchTimer;
import com.solnorio.android.common.Logger2;
import com.tencent.bugly.crashreport.CrashReport;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's SDKs, started in steps: init (every start) brings up routing, images, crash reports
 * and customer service, timing each for the launch report; completeInit (once the user has
 * agreed and signed in) starts push; initRemaining whatever waits for a signed-in user;
 * onUserLogin and release tie push to the signed-in user and let go of it on logout.
 */
public class InitManagement {

    private static final String TAG = "InitManagement";
    private Context context;
    private boolean newInstall;
    private boolean beta;
    private boolean pushStarted;

    public void init(Context context, boolean newInstall, boolean beta) {
        this.context = context.getApplicationContext();
        this.newInstall = newInstall;
        this.beta = beta;

        LaunchTimer.markStart("init_sdk_arouter_time");
        ARouter.init((Application) this.context);
        LaunchTimer.getElapsed("init_sdk_arouter_time");

        LaunchTimer.markStart("init_sdk_fresco_time");
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this.context);
        }
        LaunchTimer.getElapsed("init_sdk_fresco_time");

        CrashReport.initCrashReport(this.context, "YOUR_BUGLY_APP_ID", beta);

        LaunchTimer.markStart("init_sdk_unicorn_utils_time");
        try {
            QiyuHelper.init(this.context);
        } catch (Throwable e) {
            Logger2.e(TAG, "customer service init failed: " + e);
        }
        LaunchTimer.getElapsed("init_sdk_unicorn_utils_time");

        // the audio player SDK: the listen manager hears its states (listening time, history)
        ListenPlayerManager.getInstance().init();
    }

    /** Push starts once per process. */
    public void completeInit() {
        if (pushStarted || context == null) {
            return;
        }
        JPushInterface.setDebugMode(beta);
        JPushInterface.init(context);
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        pushStarted = true;
    }

    public void initRemaining() {
        completeInit();
    }

    /** The signed-in user's devices get this device's push id. */
    public void onUserLogin() {
        completeInit();
        JPushManager.getInstance().reportClientId();
    }

    /** Logout: push stops for this device until the next sign-in. */
    public void release() {
        if (context != null && pushStarted) {
            JPushInterface.stopPush(context);
            pushStarted = false;
        }
    }

    public boolean isNewInstall() {
        return newInstall;
    }
}
