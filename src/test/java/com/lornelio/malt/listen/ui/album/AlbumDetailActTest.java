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
import java.util.stream.Collectors;

import server.StubServer;

/**
 * The album pages the listen home opens through ListenRouter: the album detail with its header,
 * its similar albums, the past daily picks, each filled from the server, and the anchor page; an
 * album opened from 订阅 reads 已订阅, which takes it off 订阅, and 订阅 puts it back; 往期推荐's row and the album it
 * opens read 已订阅 or 订阅 as 订阅 lists it or not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class AlbumDetailActTest {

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

    /**
     * 三只小猪 opened from 往期推荐, as the listen home opens it, whose row's subscribe button and the album's header
     * both show the word (订阅 or 已订阅).
     */
    private AlbumDetailAct fromPastPicks(String subscribe) throws Exception {
        ListenRouter.openPastRecommend(3);
        PastRecommendAct past = open(PastRecommendAct.class, Screens.nextStarted());
        Screens.assertShows(past, "三只小猪", "小红帽");
        List<String> texts = Screens.texts(past);
        List<String> row = texts.subList(texts.indexOf("三只小猪"), texts.indexOf("小红帽"));
        assertEquals(texts.toString(), List.of(subscribe), row.stream().filter(t -> t.endsWith("订阅")).collect(Collectors.toList()));
        Screens.tap(past, "三只小猪");
        AlbumDetailAct album = open(AlbumDetailAct.class, Screens.nextStarted());
        Screens.assertShows(album, "主播：凯叔", subscribe);
        return album;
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
        // 往期推荐's row and the album it opens read 已订阅 too; there 已订阅 takes it back: 订阅 opened again lists the
        // other album only, and the row and the album opened again read 订阅; then 订阅 subscribes again, 订阅 lists it
        // again, and the row and the album read 已订阅 (a user reads the page, or the toast, before the next tap)
        AlbumDetailAct picked = fromPastPicks("已订阅");
        Thread.sleep(1000);
        Screens.tap(picked, "已订阅");
        Screens.waitFor(() -> !Screens.texts(picked).contains("已订阅"));
        assertTrue(Screens.texts(picked).toString(), Screens.texts(picked).contains("订阅"));
        assertFalse(subscriptions().contains("三只小猪"));
        AlbumDetailAct again = fromPastPicks("订阅");
        Thread.sleep(1000);
        Screens.tap(again, "订阅");
        Screens.assertShows(again, "已订阅");
        assertTrue(subscriptions().contains("三只小猪"));
        fromPastPicks("已订阅");
        Thread.sleep(1000);

        album.findViewById(R.id.tv_find_similar).performClick();
        SimilarAct similar = open(SimilarAct.class, Screens.nextStarted());
        assertTrue(lists(similar, R.id.rv, 2));
        Screens.waitFor(() -> Screens.texts(similar).contains("龟兔赛跑"));
        assertTrue(Screens.texts(similar).toString(), Screens.texts(similar).contains("小红帽"));
        // a similar album opens its own page: its title, its state (订阅: 订阅 lists it not) and its tracks in 目录; once
        // subscribed there, it reads 已订阅 when opened again
        Thread.sleep(1000);
        Screens.tap(similar, "龟兔赛跑");
        AlbumDetailAct other = open(AlbumDetailAct.class, Screens.nextStarted());
        Screens.assertShows(other, "龟兔赛跑", "4集", "订阅", "第1集 比赛开始", "第4集 到达终点");
        assertFalse(Screens.texts(other).toString(), Screens.texts(other).contains("第1集 盖草房"));
        Thread.sleep(1000);
        Screens.tap(other, "订阅");
        Screens.assertShows(other, "已订阅");
        Thread.sleep(1000);
        Screens.tap(similar, "龟兔赛跑");
        Screens.assertShows(open(AlbumDetailAct.class, Screens.nextStarted()), "龟兔赛跑", "已订阅");

        ARouter.getInstance().build("/listen/anchor").withLong("aid", 88).navigation();
        AnchorAct anchor = open(AnchorAct.class, Screens.nextStarted());
        // the page opens with its album tab and its update tab
        Screens.assertShows(anchor, "专辑", "更新");
    }
}
