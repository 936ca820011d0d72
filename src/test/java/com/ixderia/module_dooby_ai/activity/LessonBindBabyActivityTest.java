package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StubServer;

/**
 * The page that binds a bought lesson to a baby (LessonBindBabyActivity, opened by its class name): the lesson and
 * the babies from the server, and 确定 at the foot, which asks for a baby while none is picked.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonBindBabyActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("stubs/server/data"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void confirmWithoutABabyAsksForOne() throws Exception {
        Screens.login(1001);
        LessonBindBabyActivity page = Screens.open(new Intent().setComponent(
                new ComponentName(RuntimeEnvironment.getApplication(), LessonBindBabyActivity.class)));
        Screens.assertShows(page, "绘本阅读 L1", "小米", "朵朵");

        Screens.tap(page, "确定");

        assertEquals("请选择宝宝", ShadowToast.getTextOfLatestToast());
    }
}
