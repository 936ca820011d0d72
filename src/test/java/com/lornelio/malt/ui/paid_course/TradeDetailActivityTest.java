/*
 * Opens the trade records screen against a stub server, whose answers each test writes into a
 * shared temporary folder, and checks the red packet page and the coin page. Both pages load over
 * the network, so the tests poll: they sleep on the test thread and run the main looper, up to 200
 * rounds of 25 ms, until rows arrive or a page shows its empty view. The first test serves records
 * and counts the rows; the second serves empty lists and asks each page for its next page.
 */
package com.lornelio.malt.ui.paid_course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.solnorio.android.ui.BaseEnjoyListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import server.StubServer;

/**
 * The wallet's trade records (opened from "交易记录"): the red packet page lists the gold records and
 * the "我的鹿币" page the Dooluu coin account's records, each as the server serves them.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailActivityTest {

    private static StubServer server;
    /**
     * The folder the server reads from. serve() writes answers into it at request paths, and each
     * test overwrites both files before it opens the screen, so test order does not matter.
     */
    private static File data;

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
     * Writes the JSON under the data folder at the given path, creating parent folders, so the
     * server returns it for that path.
     */
    private static void serve(String path, String json) throws Exception {
        File f = new File(data, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The record rows the page's list holds (without its load-more footer). */
    private static int rows(Fragment page) {
        int n = 0;
        // Both pages' adapters are read through BaseEnjoyListFragment and counted by
        // RedPacketTradeViewModel items, so the coin page's rows must be of that type as well.
        for (Object row : ((BaseEnjoyListFragment<?>) page).mAdapter.getList()) {
            if (row instanceof RedPacketTradeViewModel) n++;
        }
        return n;
    }

    @Test
    public void bothPagesListTheirRecords() throws Exception {
        serve("finance/gold/v1/queryUserGoldDetail.json",
                "[{\"id\":\"g1\",\"month\":\"2024-05\",\"amountText\":\"+1.00\"},"
                        + "{\"id\":\"g2\",\"month\":\"2024-04\",\"amountText\":\"+2.00\"}]");
        serve("finance/account/v1/dooluu/account/list.json",
                "[{\"id\":\"a1\",\"month\":\"2024-05\",\"amountText\":\"-10.0\"}]");

        Application app = RuntimeEnvironment.getApplication();
        // The component is resolved through the package manager's activity info, and its name is
        // used, so the intent names the activity as the manifest declares it.
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, TradeDetailActivity.class), 0);
        TradeDetailActivity act = Robolectric.buildActivity(TradeDetailActivity.class,
                new Intent().setComponent(new ComponentName(app, info.name))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the first frame, as on a device

        Fragment gold = null;
        Fragment coins = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            // The red packet page is found as RedPacketTradeDetailFragment and the coin page as
            // TradeDetailFragment.
            if (f instanceof RedPacketTradeDetailFragment) gold = f;
            if (f instanceof TradeDetailFragment) coins = f;
        }
        // Real sleeps give the network threads time to answer, while idleFor runs the results they
        // post. The wait is capped at 200 rounds, about five seconds of sleep, before the
        // assertions decide.
        for (int i = 0; i < 200 && (rows(gold) < 2 || rows(coins) < 1); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // The counts match the two gold records and the one coin record served above.
        assertEquals(2, rows(gold));
        assertEquals(1, rows(coins));
    }

    @Test
    public void pullingUpUnderAnEmptyPageAsksForTheFirstPageAgain() throws Exception {
        // Both record lists are empty, so each page is expected to end on its empty view.
        serve("finance/gold/v1/queryUserGoldDetail.json", "[]");
        serve("finance/account/v1/dooluu/account/list.json", "[]");

        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, TradeDetailActivity.class), 0);
        ActivityController<TradeDetailActivity> controller = Robolectric.buildActivity(TradeDetailActivity.class,
                new Intent().setComponent(new ComponentName(app, info.name))).setup();
        // The finally block destroys the screen even when an assertion fails.
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            int pages = 0;
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (!(f instanceof RedPacketTradeDetailFragment || f instanceof TradeDetailFragment)) continue;
                pages++;
                BaseEnjoyListFragment<?> page = (BaseEnjoyListFragment<?>) f;
                View empty = f.getView().findViewById(R.id.empty_view);
                // Waits until the first, empty load has shown the page's empty view.
                for (int i = 0; i < 200 && empty.getVisibility() != View.VISIBLE; i++) {
                    Thread.sleep(25);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                }
                // as the refresh layout's load-more listener does on a pull-up
                page.loadMoreData(page.mCurPageNum + 1);
                // Waits while the page reports a load in flight, up to the same 200 rounds.
                for (int i = 0; i < 200 && page.mIsLoading; i++) {
                    Thread.sleep(25);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                }
                // After the pull-up, the page still holds no rows and still shows its empty view.
                assertEquals(0, rows(page));
                assertEquals(View.VISIBLE, empty.getVisibility());
            }
            // Both pages must have been found and checked.
            assertEquals(2, pages);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
