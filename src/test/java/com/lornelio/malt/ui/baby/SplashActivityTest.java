package com.lornelio.malt.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.ui.user.LoginAct;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.PlayerApplication;
import io.reactivex.plugins.RxJavaPlugins;
import server.StubServer;

/**
 * The launcher: with nobody logged in, the splash shows for a moment and then hands over to the
 * login screen, marked as coming from the splash, and closes itself; a logged-in user goes on to
 * the main screen once the splash has asked the stand-in server for its ads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class SplashActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-start"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launcherGoesOnToLoginWhenNobodyIsLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        assertEquals(SplashActivity.class.getName(), launchers.get(0).activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                main.setComponent(new ComponentName(app, launchers.get(0).activityInfo.name))).setup().get();
        // nothing yet: the splash waits before it moves on
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_splash_to_login", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInLauncherGoesOnToTheMainScreen() throws Exception {
        UserInfoMO login = new UserInfoMO();
        login.userId = 10001;
        login.token = "0123456789abcdef0123456789abcdef";
        login.mobile = "10000000000";
        PlayerApplication.saveUserInfo(new DUserInfo(login));
        // what the splash's answers throw on the main thread ends up here
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(app, SplashActivity.class))).setup().get();

        // the ad answers come off the main thread while the splash waits for them
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainTabAct.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), errors);
    }
}
