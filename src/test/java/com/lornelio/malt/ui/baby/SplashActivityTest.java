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

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.user.LoginAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * The launcher: with nobody logged in, the splash shows for a moment and then hands over to the
 * login screen, marked as coming from the splash, and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class SplashActivityTest {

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
}
