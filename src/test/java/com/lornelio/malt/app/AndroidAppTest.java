package com.lornelio.malt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.common.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** AndroidApp, the manifest's Application, built by Robolectric with its start run: the app's state after onCreate, and the activity tracking its lifecycle callbacks do. */
@RunWith(RobolectricTestRunner.class)
public class AndroidAppTest {

    @Test
    public void manifestApplicationRunsTheAppStart() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AndroidApp);
        AndroidApp androidApp = (AndroidApp) app;
        assertSame(androidApp, AndroidApp.getInstance2());
        assertTrue(androidApp.mainProcess);
        assertNotNull(androidApp.daoSession);
        assertNotNull(androidApp.startupHelper);
        assertNotNull(AndroidApp.getMainHandler());
        assertSame(androidApp, AppSdk.getContext());
        // nobody signed in yet: an empty user, and the launch counter of the main process went up once
        assertFalse(AppSdk.isUserLoggedIn());
        assertEquals(1, SpHelper.getInt("splash_logo", 0));
    }

    @Test
    public void tracksTheForegroundActivity() {
        AndroidApp app = (AndroidApp) RuntimeEnvironment.getApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, app.getForegroundActivityCount());
        assertSame(screen.get(), AppSdk.INSTANCE.getCurrentActivity());

        screen.pause().stop();
        assertEquals(0, app.getForegroundActivityCount());
        assertNull(AppSdk.INSTANCE.getCurrentActivity());
    }
}
