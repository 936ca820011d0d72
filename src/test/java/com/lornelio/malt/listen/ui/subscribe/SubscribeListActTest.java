/*
 * Runs one test through three of a user's list screens against a StubServer over
 * server-listen-live. Subscriptions and purchases are opened through ListenRouter and ARouter, and
 * the play history is built through ListenDataManager, whose state carries over from step to step.
 * The order matters: before each history screen opens, reset is called and the store is polled
 * until it holds what the server gives, so the screen reads a filled store. A row delete and the
 * clear-all are each checked twice, first on screen and then after the local store is emptied and
 * refilled from the server.
 */
package com.lornelio.malt.listen.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.ui.buy.BuyAlbumListAct;
import com.lornelio.malt.listen.ui.history.PlayHistoryAct;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * A logged-in user's own lists, opened as the listen home and the mine tab open them: the
 * subscribed albums, the bought albums, and the play history, whose "nothing yet" text stays hidden
 * while it lists albums, and whose row deleted, or all of it cleared, stays gone after the next login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class SubscribeListActTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        // Every activity the test opened is torn down here, in the order it was opened.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void subscriptionsPurchasesAndHistoryAreListed() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        ListenRouter.openSubscribeList();
        SubscribeListAct subscribed = open(SubscribeListAct.class, Screens.nextStarted());
        Screens.assertShows(subscribed, "小红帽");
        assertTrue(Screens.texts(subscribed).contains("三只小猪"));

        // The bought list is reached by its ARouter path rather than a ListenRouter helper, and
        // open then checks that the Intent lands on BuyAlbumListAct.
        ARouter.getInstance().build("/listen/buy/list").navigation();
        BuyAlbumListAct bought = open(BuyAlbumListAct.class, Screens.nextStarted());
        Screens.assertShows(bought, "龟兔赛跑");

        ListenDataManager.getInstance().reset();
        // After reset, the first page of 20 is polled until it holds two entries, the history the
        // server gives user 1001 at this point, so the screen opened next has them to list.
        Screens.waitFor(() -> ListenDataManager.getInstance().getHistoryPage(1, 20).size() == 2);
        ListenRouter.openPlayHistory();
        PlayHistoryAct history = open(PlayHistoryAct.class, Screens.nextStarted());
        Screens.assertShows(history, "三只小猪");
        List<String> texts = Screens.texts(history);
        assertTrue(texts.toString(), texts.contains("小猪佩奇的故事"));
        // The empty-state text must be absent while rows are listed.
        assertFalse(texts.toString(), texts.contains("暂无播放历史"));

        // a row's delete icon, on the screen, removes that album from the history
        RecyclerView rows = history.findViewById(R.id.rv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only rows whose texts include this album are acted on, and every other row is
            // skipped.
            if (!Screens.texts(rows.getChildAt(i)).contains("小猪佩奇的故事")) continue;
            View delete = rows.getChildAt(i).findViewById(R.id.iv_delete);
            // Laying the whole screen out first gives the delete icon real bounds, so its visible
            // rect can be checked against a 1080 by 1920 screen before the click.
            Screens.layout(history);
            Rect shown = new Rect();
            assertTrue(delete.getGlobalVisibleRect(shown) && !shown.isEmpty() && shown.right <= 1080 && shown.bottom <= 1920);
            delete.performClick();
        }
        // The removal is polled for rather than asserted at once, so the check still holds if the
        // row leaves the list only after the click returns.
        Screens.waitFor(() -> !Screens.texts(history).contains("小猪佩奇的故事"));
        texts = Screens.texts(history);
        assertTrue(texts.toString(), texts.contains("三只小猪") && !texts.contains("小猪佩奇的故事"));

        // the next login, on a phone whose own store is empty, fetches the history the server keeps: the other album only
        ListenDataManager.getInstance().clearAllAsync();
        // The local store is emptied and polled until its first page is empty, so any history that
        // reset brings back must come from the server.
        assertTrue(Screens.waitFor(() -> ListenDataManager.getInstance().getHistoryPage(1, 20).isEmpty()));
        ListenDataManager.getInstance().reset();
        assertTrue(Screens.waitFor(() -> !ListenDataManager.getInstance().getHistoryPage(1, 20).isEmpty()));
        ListenRouter.openPlayHistory();
        PlayHistoryAct again = open(PlayHistoryAct.class, Screens.nextStarted());
        Screens.assertShows(again, "三只小猪");
        // The deleted album stays absent after the refetch, which shows that the delete reached
        // the server's copy as well as the screen.
        assertFalse(Screens.texts(again).toString(), Screens.texts(again).contains("小猪佩奇的故事"));

        // 清空 and the dialog's 清空 empty the history, and the next login's fetch brings none of it back
        Screens.tap(again, "清空");
        // The confirm button is looked up in the latest dialog's window, because it is not among
        // the activity's own views, and its text is checked before it is tapped.
        TextView clear = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_right);
        assertEquals("清空", clear.getText().toString());
        Screens.tap(clear);
        Screens.assertShows(again, "暂无播放历史");
        assertTrue(Screens.waitFor(() -> ListenDataManager.getInstance().getHistoryPage(1, 20).isEmpty()));
        ListenDataManager.getInstance().reset();
        // Here waitFor must give false: the first history page stays empty for the whole wait
        // after reset, so the server returned nothing of the cleared history.
        assertFalse(Screens.waitFor(() -> !ListenDataManager.getInstance().getHistoryPage(1, 20).isEmpty()));
        ListenRouter.openPlayHistory();
        Screens.assertShows(open(PlayHistoryAct.class, Screens.nextStarted()), "暂无播放历史");
    }
}
