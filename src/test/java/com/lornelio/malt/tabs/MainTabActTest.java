package com.lornelio.malt.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import api.PlayerApplication;
import server.StubServer;

/**
 * The main screen as the manifest declares it, opened for a logged-in user against the stand-in
 * server: its data-bound layout inflates through the app's mapper and it shows the five tabs
 * (home, study, publish, messages, mine), the home tab first; its drawer lists the server's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class MainTabActTest {

    private static StubServer server;
    private static File data;
    private ActivityController<MainTabAct> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempDirectory("server-data").toFile();
        server = StubServer.start(data, 0);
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

    private MainTabAct openLoggedIn() {
        UserInfoMO login = new UserInfoMO();
        login.userId = 1001;
        login.token = "token-1001-0123456789abcdefghijklmnop";
        login.nickName = "小明妈妈";
        PlayerApplication.saveUserInfo(new com.lornelio.malt.biz.common.DUserInfo(login));

        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainTabAct.class,
                new Intent().setComponent(new ComponentName(app, MainTabAct.class))).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the first frame, as on a device
        return controller.get();
    }

    @Test
    public void opensWithItsFiveTabsForALoggedInUser() {
        MainTabAct act = openLoggedIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
        // the chosen tab's word reads dark on the white bar (the theme's near-white f5f5f5 before)
        TextView home = nav.getBottomNavigationItemView(0).findViewById(com.google.android.material.R.id.navigation_bar_item_large_label_view);
        assertEquals("首页", home.getText().toString());
        assertEquals(0xFF333333, home.getCurrentTextColor());
        // the messages item opens the fourth tab
        nav.setSelectedItemId(R.id.tab_04);
        assertEquals(YAMessageTabAct.class.getName(), host.getCurrentTabTag());
    }

    @Test
    public void drawerListsTheServersMenu() throws Exception {
        File menu = new File(data, "maltbaby/notice/v2/getBizDefinitionMenuList.json");
        menu.getParentFile().mkdirs();
        Files.write(menu.toPath(), ("[{\"title\":\"我的订单\",\"jumpUrl\":\"maltbabyc://ixderia_c/user/orders\"},"
                + "{\"title\":\"优惠券\",\"jumpUrl\":\"maltbabyc://ixderia_c/user/coupons\"}]").getBytes(StandardCharsets.UTF_8));
        MainTabAct act = openLoggedIn();
        // as Mine's menu button opens it
        act.binding.drawerLayout.openDrawer(Gravity.LEFT, false);
        LinearLayout rows = act.binding.menuTabMyNewLeft.llMenuList;
        for (int i = 0; i < 100 && rows.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(2, rows.getChildCount());
        assertEquals("我的订单", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("优惠券", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }
}
