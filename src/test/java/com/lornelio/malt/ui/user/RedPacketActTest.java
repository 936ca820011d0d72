/*
 * Checks the red packet screen against a stub server serving server-study-island. A logged-in user
 * is saved and the activity is started with only its id extra. The screen must then show the
 * user's nickname, the energy 88 and the 去农场 button. Tapping that button must open the web toolbar
 * page at the farm's guidance URL and finish the red packet screen.
 */
package com.lornelio.malt.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.web.MaltWebToolbarAct;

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

import api.PlayerApplication;
import server.StubServer;

/**
 * A red packet opened by its id (no link or screen of the app starts it yet, so it is started with the id extra it
 * reads): the energy won and the user, and 去农场 leads to the farm's guidance page.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketActTest {

    private static StubServer server;
    private ActivityController<RedPacketAct> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-study-island"), 0);
        // Set before any activity is built, so the app's API base address points at the stub
        // server; the address is read back from server.url() rather than fixed.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes do not reach a stopped server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        // Runs the rest of the lifecycle so the activity does not outlive the test; the null check
        // covers a test that failed before building it.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theRedPacketShowsTheEnergyWonAndLeadsToTheFarm() throws Exception {
        UserInfoMO user = new UserInfoMO();
        user.userId = 1001;
        // Zero-pads the id to 64 digits, so the token is 60 zeros followed by 1001.
        user.token = String.format("%064d", 1001);
        user.nickName = "小雨妈妈";
        // Saved before the activity is built, since the screen shows the stored user's nickname.
        PlayerApplication.saveUserInfo(new DUserInfo(user));
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(RedPacketAct.class,
                new Intent(app, RedPacketAct.class).putExtra("id", "rp-31")).setup();
        Screens.assertShows(controller.get(), "小雨妈妈", "88", "去农场");

        controller.get().findViewById(R.id.go_to_farm).performClick();
        Intent farm = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MaltWebToolbarAct.class.getName(), farm.getComponent().getClassName());
        assertEquals(ApiUrls.getFarmUrl() + "/guidance", farm.getStringExtra("url_key"));
        assertTrue(controller.get().isFinishing());
    }
}
