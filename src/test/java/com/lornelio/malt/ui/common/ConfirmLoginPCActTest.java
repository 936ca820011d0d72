package com.lornelio.malt.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;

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
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import server.StubServer;

/**
 * Confirming a web login by its QR code: the route that the scan result page opens for the web
 * page's code leads to the confirm page, whose confirm sends the code to the server and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class ConfirmLoginPCActTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Files.createTempDirectory("server-data").toFile(), 0);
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

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void scannedWebLoginIsConfirmed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the route the scan result page opens for a web page's login code, with the code's parameters
        ARouter.getInstance().build("/scan/pc/login")
                .withString("action_params", "{\"appQrCode\":\"qr-1\",\"client\":\"C\"}").navigation(app);
        // the route passes ARouter's interceptors off the main thread, then starts the page on it
        Intent route = null;
        for (int i = 0; i < 100 && route == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            route = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ConfirmLoginPCAct.class.getName(), route.getComponent().getClassName());

        ConfirmLoginPCAct confirm = open(ConfirmLoginPCAct.class, route);
        assertEquals("小禾号网页版登陆确认", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        com.lornelio.malt.testing.Screens.tap(confirm, "确认登录");
        for (int i = 0; i < 100 && !confirm.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(confirm.isFinishing());
        assertEquals("确认登录成功", ShadowToast.getTextOfLatestToast());
    }
}
