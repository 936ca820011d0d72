package com.lornelio.malt.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TabHost;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ixderia.module_dooby_ai.activity.StudyIslandActivity;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.databinding.ActTabMainBinding;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.nio.file.Files;

import api.PlayerApplication;
import server.StubServer;

/**
 * The main screen as the manifest declares it, opened for a logged-in user against the stand-in
 * server: its data-bound layout inflates through the app's mapper and it shows the five tabs
 * (home, study, publish, messages, mine), the home tab first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class MainTabActTest {

    private static StubServer server;
    private ActivityController<MainTabAct> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Files.createTempDirectory("server-data").toFile(), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The page is left as the user leaves it: it stops listening for posts, and its floating listen
     * player lets go of the app's player (otherwise its cover keeps spinning on a later test's track,
     * and each frame of that spin moves the test clock on).
     */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void opensWithItsFiveTabsForALoggedInUser() {
        UserInfoMO login = new UserInfoMO();
        login.userId = 1001;
        login.token = "token-1001";
        login.nickName = "小明妈妈";
        PlayerApplication.saveUserInfo(new com.lornelio.malt.biz.common.DUserInfo(login));

        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainTabAct.class,
                new Intent().setComponent(new ComponentName(app, MainTabAct.class))).setup();
        MainTabAct act = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.binding instanceof ActTabMainBinding);

        // under Robolectric getTabHost() is the shadow's own TabHost, which keeps the tabs added
        TabHost host = act.getTabHost();
        ShadowTabHost tabs = Shadow.extract(host);
        for (Class<?> tab : new Class<?>[]{FeedTabAct.class, StudyIslandActivity.class, Tab3Act.class,
                YAMessageTabAct.class, MyTabNewAct.class}) {
            assertNotNull(tab.getName(), tabs.getSpecByTag(tab.getName()));
        }
        assertEquals(FeedTabAct.class.getName(), host.getCurrentTabTag());

        BottomNavigationViewEx nav = act.findViewById(R.id.bottom_navigation);
        Menu menu = nav.getMenu();
        assertEquals(5, menu.size());
        // the messages item opens the fourth tab
        nav.setSelectedItemId(R.id.tab_04);
        assertEquals(YAMessageTabAct.class.getName(), host.getCurrentTabTag());
    }
}
