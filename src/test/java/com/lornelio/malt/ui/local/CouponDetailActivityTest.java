/*
 * Runs a scanned coupon code through the app's own screens against a stub server fed from the
 * server-listen-live folder. The scan result goes through ARouter to the scan result screen, which
 * starts the coupon screen, whose use button writes the coupon off. Each activity is built from
 * the intent the previous screen started, and its controller is kept so close() can tear it down
 * after the test.
 */
package com.lornelio.malt.ui.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.ui.common.QrCodeResultAct;
import com.lornelio.malt.testing.Screens;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * A store's coupon code scanned as the scanner hands it on (its text to /qrcode/scanResult): the
 * coupon's order shows, and "use" writes it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class CouponDetailActivityTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // One server is shared by every test in the class. Its URL is published through the system
        // property before any activity is built, so the app's requests go to it.
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Fails at once if the started intent targets another screen. Otherwise it runs the activity
     * through the full setup lifecycle and records its controller for close().
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void aScannedCouponShowsItsOrderAndIsWrittenOff() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        // The scanned text's encoded action parameters carry the code ABC123, which the coupon
        // screen must then show.
        ARouter.getInstance().build("/qrcode/scanResult")
                .withString("scanResult", "https://m.example/coupon?app_action=reservationProduct&action_params=%7B%22appQrCode%22%3A%22ABC123%22%7D")
                .navigation();
        open(QrCodeResultAct.class, Screens.nextStarted());
        CouponDetailActivity coupon = open(CouponDetailActivity.class, Screens.nextStarted());
        Screens.assertShows(coupon, "阳光亲子餐厅", "亲子套餐 x1", "ABC123");

        coupon.findViewById(R.id.tv_use).performClick();
        // The expected toast text is read from the app's resources, so the check follows the app's
        // own wording.
        String used = coupon.getString(R.string.use_coupons_success_tips);
        assertTrue(Screens.waitFor(() -> used.equals(ShadowToast.getTextOfLatestToast())));
    }
}
