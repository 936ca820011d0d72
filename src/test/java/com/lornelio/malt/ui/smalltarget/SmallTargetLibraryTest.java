package com.lornelio.malt.ui.smalltarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.publish.PunchTargetAct;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.globalsearch.SystemSmallTargetLibActivity;
import com.lornelio.malt.utils.RouteNavigator;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/**
 * The small-target library, a goal's detail and its settings, each opened where the app's
 * navigator sends the small-target home's add button and the library's goals.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallTargetLibraryTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-chat-punch"), 0);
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

    private static Activity host() throws Exception {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
    }

    @Test
    public void theLibraryListsTheCategoriesAndTheirGoals() throws Exception {
        Activity from = host();
        RouteNavigator.openSmallTargetLib(from, 11L);
        SystemSmallTargetLibActivity library = Screens.open(Screens.nextStarted());

        Screens.assertShows(library, "每天跳绳100下");
        assertTrue(Screens.texts(library).containsAll(java.util.Arrays.asList("习惯养成", "运动健康", "每天读一本书")));
        // each goal's button says what it does
        assertEquals(2, java.util.Collections.frequency(Screens.texts(library), "添加"));

        // the second goal opens its own detail: not yet begun, so no 去打卡
        Screens.tap(library, "每天跳绳100下");
        SmallTargetDetailAct goal = Screens.open(Screens.nextStarted());
        Screens.assertShows(goal, "每天跳绳100下", "小目标暂未开始");
        assertFalse(Screens.texts(goal).contains("每天读一本书"));
        assertFalse(Screens.texts(goal).contains("去打卡"));
    }

    @Test
    public void aGoalOpensItsNativeDetailAndItsSettings() throws Exception {
        Activity from = host();
        RouteNavigator.openSmallTargetDetail(from, "g1", 11L);
        Intent detail = Screens.nextStarted();
        assertEquals(SmallTargetDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("GOAL_LIBRARY_ID"));
        SmallTargetDetailAct goal = Screens.open(detail);
        Screens.assertShows(goal, "每天读一本书");
        assertTrue(Screens.texts(goal).containsAll(java.util.Arrays.asList("今日未打卡", "详情", "动态", "热门", "去打卡")));
        // a second apart from any earlier tap, which the page's click throttle would drop
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tap(goal, "去打卡");
        Intent punch = Screens.nextStarted();
        assertEquals(PunchTargetAct.class.getName(), punch.getComponent().getClassName());
        assertEquals("i1", punch.getStringExtra("small_target_baby_id"));
        Screens.assertShows(Screens.open(punch), "每天读一本书");

        // the settings page is the native one; with the goal's answer it stops at the first
        // commit's hidden tab colours (SmallTargetSetAct's Color.parseColor(""))
        RouteNavigator.openSmallTargetSet(from, "g1", 11L);
        assertEquals(SmallTargetSetAct.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
