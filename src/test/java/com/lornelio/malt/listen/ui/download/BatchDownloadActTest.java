/*
 * Runs the album page and the batch-download page against a stub server whose folder answers the
 * app's calls, and through a system property the catalogue's calls too. It checks two ways to
 * queue sounds: selecting all on the batch page, and the download icon on one sound's row. Each
 * page is built from the intent the previous page started, and every controller is kept so that
 * close() tears them all down after each test. Clicks are spaced by a one-second sleep.
 */
package com.lornelio.malt.listen.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.album.AlbumDetailAct;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.testing.Screens;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The batch download, opened from an album's directory: it counts the album's sounds, selects them
 * all and queues them for download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class BatchDownloadActTest {

    /**
     * Started once for the class and shared by both tests; its url reaches the app through system
     * properties.
     */
    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
        // The catalogue's base address points at the same server under /catalogue, and it is
        // cleared after the class so later test classes do not inherit it.
        System.setProperty("ximalaya.base.url", server.url() + "/catalogue");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("ximalaya.base.url");
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Checks that the started intent names the expected activity, then builds that activity
     * through its lifecycle up to resumed and records the controller for close().
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void userPause() throws InterruptedException {
        Thread.sleep(1000);
    }

    @Test
    public void theAlbumsSoundsAreSelectedAndQueued() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        ListenRouter.openAlbumDetail(9001, false, "今日推荐");
        AlbumDetailAct album = open(AlbumDetailAct.class, Screens.nextStarted());
        Screens.assertShows(album, "第2集 大灰狼来了");

        userPause(); // taps closer than the app's click throttle (a second, by the clock) count as one
        album.findViewById(R.id.iv_download).performClick();
        BatchDownloadAct batch = open(BatchDownloadAct.class, Screens.nextStarted());
        Screens.assertShows(batch, "共2集", "第1集 盖草房", "第2集 大灰狼来了");
        userPause();
        batch.findViewById(R.id.ll_batch_down_choic_all).performClick();
        String texts = Screens.texts(batch).toString();
        // After select-all, both of the album's two sounds count as chosen, which is why 已选2集
        // matches the 共2集 shown before.
        assertTrue(texts, texts.contains("已全选") && texts.contains("已选2集"));
        userPause();
        batch.findViewById(R.id.tv_batch_down_now).performClick();
        // The toast may come after the click returns, so its text is waited for rather than read
        // at once.
        assertTrue(Screens.waitFor(() -> "已加入下载队列".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** A sound's own download icon in the album's directory queues that sound for download. */
    @Test
    public void aSoundsRowIconQueuesItsDownload() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        ListenRouter.openAlbumDetail(9001, false, "今日推荐");
        AlbumDetailAct album = open(AlbumDetailAct.class, Screens.nextStarted());
        Screens.assertShows(album, "第2集 大灰狼来了");
        XmDownloadManager downloads = XmDownloadManager.getInstance();
        // Before the tap, the downloader reports track 80002 as NOADD, so any other state
        // afterwards shows that the tap queued it.
        assertEquals(DownloadState.NOADD, downloads.getSingleTrackDownloadStatus(80002));

        userPause();
        Screens.tap(rowOf(album, "第2集 大灰狼来了").findViewById(R.id.iv_it_listen_download));
        assertTrue(Screens.waitFor(() -> downloads.getSingleTrackDownloadStatus(80002) != DownloadState.NOADD));
        Screens.idle();
    }

    /** The directory's row that shows the sound's name. */
    private static View rowOf(Activity page, String name) {
        // The page is laid out first so the directory's rows are in the view tree to search.
        Screens.layout(page);
        View row = find(page.getWindow().getDecorView(), name);
        // Climbs from the matching text view through its parents until one has the id csl_root.
        // Reaching the top without one leaves null, and the test then fails listing the page's
        // texts.
        while (row != null && row.getId() != R.id.csl_root) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        if (row == null) throw new AssertionError("no row of " + name + " in " + Screens.texts(page));
        return row;
    }

    /**
     * Depth-first search of the view tree that checks children in order and returns the first
     * TextView whose text equals the string, or null when none does; contentEquals also compares
     * styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
