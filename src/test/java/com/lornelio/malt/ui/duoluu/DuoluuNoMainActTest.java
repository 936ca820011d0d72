package com.lornelio.malt.ui.duoluu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import server.StubServer;

/**
 * A Duoluu account's page (route /duoluu/main/organization, as an evaluation's shop or a feed's author opens it):
 * the account's name, number and counters.
 */
@RunWith(RobolectricTestRunner.class)
public class DuoluuNoMainActTest {

    private static StubServer server;
    private ActivityController<?> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g7"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theAccountsPageShowsItsNameAndCounters() throws Exception {
        Screens.login(1001);
        Screens.routeFromThisApp();
        ARouter.getInstance().build("/duoluu/main/organization").withString("dooluuId", "5502")
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = Screens.nextStarted();
        assertEquals(DuoluuNoMainAct.class.getName(), started.getComponent().getClassName());

        controller = Robolectric.buildActivity(DuoluuNoMainAct.class, started).setup();
        Screens.assertShows((DuoluuNoMainAct) controller.get(), "绘本馆旗舰店", "多鹿号：880502", "120", " 40");
    }
}
