package com.lornelio.malt.listen.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.recommend.PastRecommendAct;
import com.lornelio.malt.listen.ui.recommend.SimilarAct;
import com.lornelio.malt.listen.ui.subscribe.SubscribeListAct;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.testing.Screens;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The album pages the listen home opens through ListenRouter: the album detail with its header,
 * its similar albums, the past daily picks, each filled from the server, and the anchor page; an
 * album opened from 订阅 reads 已订阅, which takes it off 订阅, and 订阅 puts it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class AlbumDetailActTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g6"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static boolean lists(Activity act, int listId, int count) throws InterruptedException {
        return Screens.waitFor(() -> {
            RecyclerView rv = act.findViewById(listId);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= count;
        });
    }

    /** What 订阅 lists, opened as the listen home's tab opens it. */
    private List<String> subscriptions() throws Exception {
        ListenRouter.openSubscribeList();
        SubscribeListAct subscribed = open(SubscribeListAct.class, Screens.nextStarted());
        Screens.assertShows(subscribed, "小红帽");
        return Screens.texts(subscribed);
    }

    @Test
    public void theAlbumShowsItsHeaderAndTheAlbumListsOpen() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        assertTrue(subscriptions().contains("三只小猪"));
        Screens.tap((Activity) opened.get(0).get(), "三只小猪");
        AlbumDetailAct album = open(AlbumDetailAct.class, Screens.nextStarted());
        Screens.assertShows(album, "主播：凯叔", "已订阅");
        String texts = Screens.texts(album).toString();
        assertTrue(texts, texts.contains("三只小猪") && texts.contains("2集"));
        // 已订阅 takes it back: 订阅 opened again lists the other album only; then 订阅 subscribes again, and 订阅 lists it
        // again (a user reads the page, or the toast, before the next tap)
        Thread.sleep(1000);
        Screens.tap(album, "已订阅");
        Screens.waitFor(() -> !Screens.texts(album).contains("已订阅"));
        assertTrue(Screens.texts(album).toString(), Screens.texts(album).contains("订阅"));
        assertFalse(subscriptions().contains("三只小猪"));
        Thread.sleep(1000);
        Screens.tap(album, "订阅");
        Screens.assertShows(album, "已订阅");
        assertTrue(subscriptions().contains("三只小猪"));
        Thread.sleep(1000);

        album.findViewById(R.id.tv_find_similar).performClick();
        SimilarAct similar = open(SimilarAct.class, Screens.nextStarted());
        assertTrue(lists(similar, R.id.rv, 2));
        Screens.waitFor(() -> Screens.texts(similar).contains("龟兔赛跑"));
        assertTrue(Screens.texts(similar).toString(), Screens.texts(similar).contains("小红帽"));

        ListenRouter.openPastRecommend(3);
        PastRecommendAct past = open(PastRecommendAct.class, Screens.nextStarted());
        Screens.assertShows(past, "小红帽");
        assertTrue(Screens.texts(past).contains("三只小猪"));

        ARouter.getInstance().build("/listen/anchor").withLong("aid", 88).navigation();
        AnchorAct anchor = open(AnchorAct.class, Screens.nextStarted());
        // AnchorAct reads no anchor id (its aid stays 0): the page opens with its album tab
        Screens.assertShows(anchor, "专辑", "更新");
    }
}
