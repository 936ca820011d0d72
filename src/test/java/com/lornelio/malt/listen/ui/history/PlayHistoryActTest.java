package com.lornelio.malt.listen.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.databinding.RvIvListenHistoryBinding;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.ui.album.AlbumDetailAct;
import com.lornelio.malt.listen.ui.history.adapter.HistoryAdapter;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.ui.recommend.SimilarAct;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/**
 * The play history screen from the manifest: after login the listening history comes down from the
 * server into the local store, and the screen's rows show each album with the track last heard. On the
 * start data, with the audio catalogue where the start command points it (the stand-in's catalogue/), a
 * sound tapped in an album's 目录 plays, and the history then lists its album too; one tapped in another album's 目录
 * starts at its own start, and the first, tapped again, goes on where it was left.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryActTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("stubs/server/data"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
        System.setProperty("ximalaya.base.url", server.url() + "/catalogue"); // as the start command sets it
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
        System.clearProperty("ximalaya.base.url");
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theHistoryFetchedAtLoginIsListedAndASoundPlayedJoinsIt() throws Exception {
        ListenDataManager.getInstance().reset();
        for (int i = 0; i < 200 && ListenDataManager.getInstance().getHistoryPage(1, 20).isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), PlayHistoryAct.class));
        ActivityController<PlayHistoryAct> first = Robolectric.buildActivity(PlayHistoryAct.class, intent).setup();
        PlayHistoryAct act = first.get();
        RecyclerView rows = act.findViewById(R.id.rv);
        for (int i = 0; i < 50 && rows.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals(1, ((HistoryAdapter) rows.getAdapter()).getList().size());
        RvIvListenHistoryBinding row = DataBindingUtil.getBinding(rows.getChildAt(0));
        assertEquals("小猪佩奇的故事", row.tvAlbumName.getText().toString());
        assertEquals("上次听到：第1集 泥坑", row.tvLastHear.getText().toString());
        first.pause().stop().destroy();

        // 三只小猪's first sound, tapped in its 目录, plays: the player looks its sound up in the catalogue (a
        // track of the start data's albums has none of its own), whose sound can be played (three minutes long)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:9/80001.mp3"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        Screens.routeFromThisApp();
        ListenRouter.openAlbumDetail(9001, false, "今日推荐");
        AlbumDetailAct album = Screens.open(Screens.nextStarted());
        Screens.assertShows(album, "第1集 盖草房");
        YAPlayerActivity player = Screens.open(tapAndNext(album, "第1集 盖草房"));
        // (the player is the app's one: a sound an earlier page played may still be playing until this one takes over)
        assertTrue("no sound plays", Screens.waitFor(() -> ListenPlayerManager.getInstance().getCurrentTrackId() == 80001
                && ListenPlayerManager.getInstance().isPlaying()));
        Screens.assertShows(player, "三只小猪", "第1集 盖草房");

        // 播放历史 lists the album played, and the one it had
        Screens.waitFor(() -> ListenDataManager.getInstance().getHistoryPage(1, 20).stream().anyMatch(h -> h.getAlbumId() == 9001)); // kept as it starts
        ListenRouter.openPlayHistory();
        PlayHistoryAct history = Screens.open(Screens.nextStarted());
        Screens.assertShows(history, "三只小猪", "上次听到：第1集 盖草房", "小猪佩奇的故事", "上次听到：第1集 泥坑");

        // 三只小猪's 第1集 plays on; 相似推荐's 龟兔赛跑 then plays its 第1集 (the same place in its list, two minutes long) from
        // its own start: its page shows 00:00 of 02:00 as it takes over. 第1集 盖草房, tapped again, goes on where it was
        // left once its page shows its 03:00 (give or take the moments the pages take to open)
        playOn();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:9/80021.mp3"), new ShadowMediaPlayer.MediaInfo(120000, 0));
        SimilarAct similar = Screens.open(tapAndNext(album, "相似推荐"));
        Screens.assertShows(similar, "龟兔赛跑");
        AlbumDetailAct other = Screens.open(tapAndNext(similar, "龟兔赛跑"));
        Screens.assertShows(other, "第1集 比赛开始");
        int left = ListenPlayerManager.getInstance().getPlayer().getPlayCurrPositon();
        Screens.assertShows(Screens.open(tapAndNext(other, "第1集 比赛开始")), "第1集 比赛开始", "00:00", "02:00");
        playOn();
        Screens.assertShows(Screens.open(tapAndNext(album, "第1集 盖草房")), "第1集 盖草房", "03:00");
        assertEquals(left, ListenPlayerManager.getInstance().getPlayer().getPlayCurrPositon(), 2000);
    }

    /** The page the app starts when a finger taps the text (a user reads the page first: the app drops a tap within 1 s of the last). */
    private static Intent tapAndNext(Activity page, String text) throws InterruptedException {
        Thread.sleep(1000);
        Screens.tap(page, text);
        return Screens.nextStarted();
    }

    /** The sound plays on for 20 s of the app's clock, a second at a time (the player notes where it is each second). */
    private static void playOn() {
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
