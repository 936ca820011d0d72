/*
 * Starts a stub server over a resource folder once for the class, points the app's server URL
 * property at it, then drives the main tab screen through Robolectric for a logged-in user. The
 * test waits until the guide cache holds two float entries, resumes the main screen so it can show
 * them, and checks which ad texts appear. It then taps the ad and reads the activity that tap
 * started. Each test's main screen is torn down after it, while the server lives across all tests.
 */
package com.lornelio.malt.widgets.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.cache.GuideCache;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.testing.Screens;
import com.norlemex.lflsdk.activity.LflActivity;
import com.solnorio.android.common.SpHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import server.StubServer;

/**
 * The float ads of the app's guide answer: the home's own (keyed by its tab page, which the main screen
 * resumes after itself) shows when the user comes back to the main screen (the other page's does not),
 * and its tap opens the third-party ad page for the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class FloatAdTest {

    /**
     * Shared by every test in the class: started once before them all and stopped once after them
     * all.
     */
    private static StubServer server;
    private ActivityController<MainTabAct> main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-wallet"), 0);
        // Set before any test builds a screen, so the stub's URL is in place from the first
        // request.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        // Takes the main screen through pause, stop and destroy, so no activity outlives its test.
        main.pause().stop().destroy();
    }

    @Test
    public void mainScreensFloatAdOpensTheAdPage() throws Exception {
        // Logs in as user 3301; the same id is expected later as the ad page's userId extra, in
        // the string form "3301".
        Screens.login(3301);
        // past the permission guide of the first start
        SpHelper.put("permission_guide_key", true);
        // setup() takes the screen, built from an explicit intent for MainTabAct, through create,
        // start and resume and makes it visible.
        main = Robolectric.buildActivity(MainTabAct.class, new Intent(RuntimeEnvironment.getApplication(), MainTabAct.class)).setup();
        // The wait passes only once the float list is non-null and holds exactly two entries.
        assertTrue(Screens.waitFor(() -> GuideCache.getFloatList() != null && GuideCache.getFloatList().size() == 2));
        // A second resume shows the list, which arrived after setup's first resume.
        main.pause().resume();
        // Waits for the ad's content view to exist before its texts are read.
        Screens.waitFor(() -> main.get().findViewById(R.id.content_wrap) != null);
        Screens.assertShows(main.get(), "绘本狂欢节", "全场五折");
        // The other page's ad text must be absent from every text on the screen.
        assertFalse(Screens.texts(main.get()).contains("设置页的广告"));

        View ad = main.get().findViewById(R.id.image_txt_container);
        int[] at = new int[2];
        ad.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // The tap aims at the view's middle: for a view at (0, 400) that is 300 by 200, x = 150
        // and y = 500.
        float x = at[0] + ad.getWidth() / 2f, y = at[1] + ad.getHeight() / 2f;
        // A down and an up 50 ms apart in event time form one tap, and both carry the same down
        // time.
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The started intent is read from the activity's shadow, so the ad page is checked without
        // being launched.
        Intent page = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(LflActivity.class.getName(), page.getComponent().getClassName());
        // The user id travels as a string extra, so the number 3301 from the login is compared as
        // "3301".
        assertEquals("3301", page.getStringExtra("userId"));
    }
}
