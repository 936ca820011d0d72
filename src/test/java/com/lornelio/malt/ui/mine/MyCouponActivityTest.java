/*
 * Logs in, starts the coupon list from a bare activity, builds the screen that was started, and
 * checks the coupons the stub server returns. Each test repeats the login and the launch, so
 * neither depends on the other, and close() destroys the screen after each test.
 */
package com.lornelio.malt.ui.mine;

import android.app.Activity;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import server.StubServer;

/** My coupons, as the Mine tab's coupon row opens them: the unused ones the server holds are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class MyCouponActivityTest {

    private static StubServer server;
    private ActivityController<MyCouponActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theUnusedCouponsAreListed() throws Exception {
        Screens.login(1001);
        // A plain activity serves only as the context that startActivity launches from; the intent
        // it starts is then taken with Screens.nextStarted.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyCouponActivity.startActivity(mine, "my");
        controller = Robolectric.buildActivity(MyCouponActivity.class, Screens.nextStarted()).setup();
        // The unused tab's label is expected, together with a threshold coupon and its amount and
        // a discount coupon.
        Screens.assertShows(controller.get(), "未使用的", "满100减20", "20元", "绘本8折券");
    }

    @Test
    public void aCouponFromNoonShowsTheDaysItIsValid() throws Exception {
        Screens.login(1001);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyCouponActivity.startActivity(mine, "my");
        controller = Robolectric.buildActivity(MyCouponActivity.class, Screens.nextStarted()).setup();
        // the days are shown in GMT, where noon +0800 is 04:00 of the same day
        Screens.assertShows(controller.get(), "午间亲子券", "有效期: 2026.12.01-2026.12.31");
    }
}
