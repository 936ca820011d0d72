/*
 * Copies server-listen-live into a temporary folder once per class and rewrites its feed and
 * live-detail answers. It serves the copy through a StubServer, with the live app id and sign set
 * as system properties. Each test opens the live page either from the home feed or through
 * RouteNavigator.openLivePlay, builds the started Intent into LivePlayPublicActivity, and checks
 * texts, views and the next Intent started. The replay test edits the copied files itself and
 * restores them in finally, because the other tests read the same folder. close destroys whichever
 * of the live page and home controllers a test created.
 */
package com.lornelio.malt.live_biz.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.tabs.FeedsFragmentV2;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.im.ui.LivePlayBack4PlayAct;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.utils.RepeatGuard;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.stream.Stream;

import server.StubServer;

/**
 * A public live, opened as a feed's live item opens it (RouteNavigator.openLivePlay): the page
 * shows the live's title and host from the server, and the product on show; the host's card follows the host. A live
 * whose replay is being made waits on the live page and opens the replay once it is made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LivePlayPublicActivityTest {

    private static StubServer server;
    /**
     * The temporary copy that every test's server reads, and the place where tests that change
     * answers write their edits.
     */
    private static File data;
    /**
     * Set only by tests that open that screen, and close skips whichever of the two is left null.
     */
    private ActivityController<LivePlayPublicActivity> controller;
    private ActivityController<FeedTabAct> home;

    @BeforeClass
    public static void startServer() throws Exception {
        // server-listen-live's answers, with a home feed of two lives going on
        data = Files.createTempDirectory("server-live").toFile();
        // Working on a copy keeps the edits below out of the resources folder itself.
        Path from = Paths.get("src/test/resources/server-listen-live");
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk yields the root first and each directory before its contents, so every
            // directory exists before files are copied into it.
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to);
            }
        }
        // Replaces the home feed with two LIVING lives, L1 with a host name and L2 without one.
        // This is why the first test counts two live badges and looks for both titles.
        Files.write(data.toPath().resolve("feed/feeds/v10/queryFeeds.json"), ("{\"feedList\": ["
                + "{\"id\": \"f1\", \"bizType\": \"FEED\", \"type\": \"LIVE\", \"live\": {\"liveId\": \"L1\", \"title\": \"亲子阅读课\", \"status\": \"LIVING\", \"dooluu\": {\"name\": \"王老师\"}}},"
                + "{\"id\": \"f2\", \"bizType\": \"FEED\", \"type\": \"LIVE\", \"live\": {\"liveId\": \"L2\", \"title\": \"科学小实验\", \"status\": \"LIVING\"}}]}")
                .getBytes(StandardCharsets.UTF_8));
        // L1 has a product on show
        Path live = data.toPath().resolve("nim/live/v1/queryLiveDetail.json");
        // replaceFirst takes a regex, but this pattern has no special characters, so it inserts
        // liveExtra with L1's latest product just after the first literal "u9", text. If that text
        // were absent, the file would be written back unchanged and the product checks would fail.
        Files.write(live, new String(Files.readAllBytes(live), StandardCharsets.UTF_8).replaceFirst("\"u9\",", "\"u9\", \"liveExtra\": "
                + "{\"latestProduct\": {\"productId\": \"P1\", \"name\": \"绘本套装\", \"price\": \"39\", \"imageUrl\": \"p1.png\"}},")
                .getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(data, 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
        // The live app id and sign are set before any test runs and cleared in stopServer, so they
        // do not carry into other test classes.
        System.setProperty("malt.live.appId", "1");
        System.setProperty("malt.live.appSign", "0102030405060708");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("malt.live.appId");
        System.clearProperty("malt.live.appSign");
    }

    @After
    public void close() {
        // Each controller is null unless the test built it, so these checks let one close serve
        // every test.
        if (controller != null) controller.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void theHomeFeedShowsItsLivesAndATapOpensOne() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        home = Screens.openHome(HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION);
        assertNotNull(Screens.homePage(home.get(), FeedsFragmentV2.class, "直播中"));
        // Exactly two, one for each LIVING row in the rewritten feed.
        assertEquals(2, Collections.frequency(Screens.texts(home.get()), "直播中"));
        // each row reads its live's title and host, and no page-type key
        String rows = Screens.texts(home.get()).toString();
        assertTrue(rows, rows.contains("亲子阅读课") && rows.contains("王老师") && rows.contains("科学小实验") && !rows.contains("attention"));
        // a live going on opens the live page, which plays it
        Screens.freshPicturePicker(); // the home's rows share the picture library's double-tap guard
        // The started Intent must carry L1, the first row of the rewritten feed, as the checks
        // below confirm.
        Screens.tap(home.get(), "直播中");
        Intent intent = Screens.nextStarted();
        assertEquals(LivePlayPublicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("L1", intent.getStringExtra("live_id"));
        // Built straight from the started Intent, so the page reads the extras that the feed row
        // set.
        controller = Robolectric.buildActivity(LivePlayPublicActivity.class, intent).setup();
        Screens.assertShows(controller.get(), "亲子阅读课", "王老师", "说点什么…");
    }

    @Test
    public void aHomeRowWhoseReplayIsBeingMadeOpensTheReplayOnceMade() throws Exception {
        Path feed = data.toPath().resolve("feed/feeds/v10/queryFeeds.json");
        Path live = data.toPath().resolve("nim/live/v1/queryLiveDetail.json");
        Path status = data.toPath().resolve("nim/live/v1/queryLiveStatus.json");
        // The original bytes are kept so that finally can write them back whether or not the
        // assertions pass, since the other tests read these same files.
        byte[] feeds = Files.readAllBytes(feed);
        byte[] detail = Files.readAllBytes(live);
        try {
            // the home's row of a live whose replay is being made (REPLAY)
            Files.write(feed, ("{\"feedList\": [{\"id\": \"f1\", \"bizType\": \"FEED\", \"type\": \"LIVE\","
                    + " \"live\": {\"liveId\": \"L1\", \"title\": \"亲子阅读课\", \"status\": \"REPLAY\"}}]}").getBytes(StandardCharsets.UTF_8));
            // Turns every "LIVING" in the detail into "REPLAY" and puts replay 1 first inside
            // liveExtra. String.replace is literal here, and its match is the liveExtra object
            // that startServer inserted.
            Files.write(live, new String(detail, StandardCharsets.UTF_8).replace("\"LIVING\"", "\"REPLAY\"")
                    .replace("\"liveExtra\": {", "\"liveExtra\": {\"replay\": 1, ").getBytes(StandardCharsets.UTF_8));
            Screens.routeFromThisApp();
            Screens.login(1001);
            home = Screens.openHome(HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION);
            assertNotNull(Screens.homePage(home.get(), FeedsFragmentV2.class, "回放"));
            Screens.freshPicturePicker(); // the home's rows share the picture library's double-tap guard
            Screens.tap(home.get(), "回放");
            Intent intent = Screens.nextStarted();
            assertEquals(LivePlayPublicActivity.class.getName(), intent.getComponent().getClassName());
            controller = Robolectric.buildActivity(LivePlayPublicActivity.class, intent).setup();
            Screens.assertShows(controller.get(), "亲子阅读课", "直播已结束");
            // the page asks for the live's status each minute; once the replay is made it opens the replay
            Files.write(status, "\"FINISH\"".getBytes(StandardCharsets.UTF_8));
            // Moves the main looper's clock forward 60 seconds, so the page's timed status check
            // runs without a real wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            Intent replay = Screens.nextStarted();
            assertEquals(LivePlayBack4PlayAct.class.getName(), replay.getComponent().getClassName());
            assertEquals("L1", replay.getStringExtra("live_id"));
        } finally {
            Files.write(feed, feeds);
            Files.write(live, detail);
            Files.deleteIfExists(status);
        }
    }

    @Test
    public void aFeedsLiveOpensAndShowsTheLive() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        // Opens L1 directly by id, without going through the home feed.
        RouteNavigator.openLivePlay(RuntimeEnvironment.getApplication(), "L1");
        Intent intent = Screens.nextStarted();
        assertEquals(LivePlayPublicActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(LivePlayPublicActivity.class, intent).setup();
        // The product name and price come from the latestProduct that startServer inserted, and
        // the price is shown with a currency sign before 39.
        Screens.assertShows(controller.get(), "亲子阅读课", "王老师", "绘本套装", "￥39");
        // a live going on shows no ended or waiting texts
        for (int id : new int[]{R.id.tv_has_finish, R.id.tv_wait_tip, R.id.tv_wait, R.id.tv_late}) {
            // isShown is true only when the view and all its ancestors are visible, so a view
            // hidden through its parent also counts as not shown.
            assertFalse(controller.get().findViewById(id).isShown());
        }
        // the live's title, under the top bar, opens the live's goods page
        Screens.tap(controller.get(), R.id.ll_title);
        Intent goods = Screens.nextStarted();
        // String.valueOf keeps a missing extra from throwing; a null extra reads as "null" and
        // fails the contains check instead.
        assertTrue(String.valueOf(goods), String.valueOf(goods.getSerializableExtra("webUrl")).contains("/homepage/live/commodity/"));
    }

    @Test
    public void theHostsCardSaysFollowAndFollows() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        RouteNavigator.openLivePlay(RuntimeEnvironment.getApplication(), "L1");
        controller = Robolectric.buildActivity(LivePlayPublicActivity.class, Screens.nextStarted()).setup();
        Screens.assertShows(controller.get(), "王老师");
        // the host's row opens the host's card; its follow button says what it does, and once followed
        Field last = RepeatGuard.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        // Sets RepeatGuard's private static sLastClickTime to 0 before the tap, so the host row's
        // tap is not measured against a click time left by an earlier test.
        last.set(null, 0L);
        Screens.tap(controller.get(), R.id.ll_anchor);
        // The host's card is a dialog, so its texts and button are read from the latest dialog's
        // decor view rather than the activity.
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(shown).toString(), Screens.texts(shown).contains("关注"));
        Screens.tap(shown.findViewById(R.id.btn_follow));
        // The label is polled for, so the check still holds if it changes only after the tap has
        // returned.
        Screens.waitFor(() -> Screens.texts(shown).contains("已关注"));
        assertTrue(Screens.texts(shown).toString(), Screens.texts(shown).contains("已关注"));
    }
}
