/*
 * Robolectric tests of the small-target home screen, run against a StubServer that starts once per
 * class from the server-chat-punch resource folder and whose URL reaches the app through the
 * EnvConfigs server-URL system property. Each test opens screens through the shared Screens
 * helper, which starts activities from intents and deep links. The @After step closes every screen
 * so no activity carries into the next test. The tests cover the deep link to the target tab, a
 * second link delivered to a home that is already open, and the module route's screen and its
 * button.
 */
package com.lornelio.malt.ui.smalltarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderia.small_target.SmallTargetActivity;
import com.ixderia.small_target.rank.PerfectDayRankActivity;
import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.tabs.SmallTargetAct;
import com.lornelio.malt.testing.Screens;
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

import java.io.File;
import java.util.Arrays;

import server.StubServer;

/**
 * The small-target home, reached by its link (the home link's TARGET tab): on the first visit the
 * intro plays, then the family's children are offered. (A chosen child's calendar stops at the
 * first commit's hidden colours, SmallTargetCalendarHeader.refreshViews' Color.parseColor("").)
 * The small-target module's screen, by its route (/small_target_api/main): 测试 opens the perfect-day ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallTargetHomeTest {
    /**
     * Shared by every test in the class; it is created in startServer before the first test and
     * stopped in stopServer after the last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, so the URL is read from the server after start
        // rather than assumed.
        server = StubServer.start(new File("src/test/resources/server-chat-punch"), 0);
        // Set before any screen opens, so the app takes its server address from this property for
        // every request in the class.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that test classes run later in the same JVM do not reach this class's stopped
        // server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        // Runs after each test, so screens opened by one test and their state do not leak into the
        // next.
        Screens.closeAll();
    }

    @Test
    public void theLinkLeadsPastTheIntroToTheChildren() throws Exception {
        // Logged in as user 1001, whose family holds the children the home later offers.
        Screens.login(1001);
        // The main tab screen handles the link by starting the target tab's activity rather than
        // showing it itself, so the started intent is read next.
        MainTabAct main = Screens.link("maltbabyc://ixderia_c/home?tabIndex=TARGET");
        Intent target = Screens.nextStarted();
        assertEquals(SmallTargetAct.class.getName(), target.getComponent().getClassName());

        SmallTargetAct home = Screens.open(target);
        Screens.assertShows(home, "小红");
        // The preference flag turns true once the intro has played, which shows that the first
        // visit went past the intro.
        assertTrue(SpHelper.getBoolean("SMALL_TRAGET_GUIDE_ANIM", false));
        assertTrue(Screens.texts(home).containsAll(Arrays.asList("进入哪个宝宝的小目标?", "小明")));

        // the chosen tab's title (the calendar, first) is orange, the others' dark
        TextView calendar = (TextView) ((ViewGroup) home.findViewById(R.id.tab_calendar)).getChildAt(0);
        TextView feed = (TextView) ((ViewGroup) home.findViewById(R.id.tab_feed)).getChildAt(0);
        // 0xFFFF9600 is the fully opaque orange of the chosen tab's title, and the calendar tab is
        // the one chosen first.
        assertEquals(0xFFFF9600, calendar.getCurrentTextColor());
        assertNotEquals(calendar.getCurrentTextColor(), feed.getCurrentTextColor());
    }

    @Test
    public void aLinkToAnotherChildReachingTheOpenHomeTakesThatChild() throws Exception {
        Screens.login(1001);
        // The first link carries child 11 in its babyId query parameter.
        Intent first = new Intent(RuntimeEnvironment.getApplication(), SmallTargetAct.class)
                .setData(Uri.parse("maltbabyc://ixderia_c/smallTarget?babyId=11"));
        ActivityController<SmallTargetAct> home = Robolectric.buildActivity(SmallTargetAct.class, first).setup();
        // newIntent hands a second link to the same open activity instead of building a new one,
        // and the static sTargetId must then follow it to 12.
        home.newIntent(new Intent(first).setData(Uri.parse("maltbabyc://ixderia_c/smallTarget?babyId=12")));
        assertEquals(12L, SmallTargetAct.sTargetId);
        // The activity was built directly, so its lifecycle is ended here down to destroy.
        home.pause().stop().destroy();
    }

    @Test
    public void theModulesRouteOpensItsScreenWhoseTestButtonOpensTheRanking() throws Exception {
        // No login happens here: the route is opened with an empty Bundle, and Screens.open starts
        // whatever activity the route resolves to.
        SmallTargetActivity module = Screens.open(Screens.route("/small_target_api/main", new Bundle()));
        Screens.assertShows(module, "小目标");
        Screens.tap(module, "测试");
        // Only the class named by the started intent is checked; the ranking screen itself is
        // never opened.
        assertEquals(PerfectDayRankActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
