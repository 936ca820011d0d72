package com.lornelio.malt.listen.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.ui.album.AlbumDetailAct;
import com.lornelio.malt.listen.ui.history.PlayHistoryAct;
import com.lornelio.malt.listen.ui.player.service.LockScreenService;
import com.lornelio.malt.listen.ui.subscribe.SubscribeListAct;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.testing.Screens;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The player, opened from an album's directory: a tapped sound plays and the player page shows its
 * album and title, as does the lock screen when the screen turns off, and its subscribe row takes the album's
 * subscription back (the album opened again reads 订阅); another album's sound plays under its own album, which 播放历史
 * then lists, and an album of the history lists its own sounds; a sound without an album opens nothing and says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAPlayerActivityTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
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
        Screens.closeAll();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void aTappedSoundPlaysOnThePlayerPage() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        ListenDataManager.getInstance().reset(); // as a login does: the history the server keeps comes down
        ListenRouter.openAlbumDetail(9001, false, "今日推荐");
        AlbumDetailAct album = open(AlbumDetailAct.class, Screens.nextStarted());
        Screens.assertShows(album, "第2集 大灰狼来了");

        // the sound the server's catalogue names can be played (a minute long)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:9/80002.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        RecyclerView directory = album.findViewById(R.id.rv);
        Thread.sleep(1000); // a user reads the page first (the app drops a tap within 1 s of the last, a test's before too)
        directory.getChildAt(1).performClick();
        YAPlayerActivity player = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> ListenPlayerManager.getInstance().getCurrentTrackId() == 80002));
        Screens.assertShows(player, "第2集 大灰狼来了");

        // beside the album's row its subscribe button shows its word where a finger reaches it: the album is subscribed
        // (订阅 lists it), and a tap takes that back
        Screens.tap(player, "已订阅");
        Screens.assertShows(player, "三只小猪", "订阅");

        // the screen turns off while it plays: the lock screen shows the sound
        assertTrue(Screens.waitFor(() -> ListenPlayerManager.getInstance().isPlaying()));
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!LockScreenService.class.getName().equals(lock.getComponent().getClassName())) {
            lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(LockScreenService.class, lock).create().startCommand(0, 1);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Screens.assertShows(open(YALockScreenActivity.class, Screens.nextStarted()), "第2集 大灰狼来了");

        // the album opened again reads 订阅 as the player left it
        ListenRouter.openAlbumDetail(9001, false, "今日推荐");
        Screens.assertShows(open(AlbumDetailAct.class, Screens.nextStarted()), "主播：凯叔", "订阅");

        // 订阅's 小红帽: the sound tapped in its 目录 plays under its own album, and 播放历史 lists that album
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:9/80011.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ListenRouter.openSubscribeList();
        SubscribeListAct subscribed = open(SubscribeListAct.class, Screens.nextStarted());
        Screens.assertShows(subscribed, "小红帽");
        Thread.sleep(1000);
        Screens.tap(subscribed, "小红帽");
        AlbumDetailAct red = open(AlbumDetailAct.class, Screens.nextStarted());
        Screens.assertShows(red, "第1集 去外婆家");
        Thread.sleep(1000);
        Screens.tap(red, "第1集 去外婆家");
        YAPlayerActivity redPlayer = Screens.open(Screens.nextStarted());
        Screens.waitFor(() -> ListenPlayerManager.getInstance().getCurrentTrackId() == 80011);
        assertEquals(80011, ListenPlayerManager.getInstance().getCurrentTrackId());
        Screens.assertShows(redPlayer, "小红帽", "第1集 去外婆家");
        assertFalse(Screens.texts(redPlayer).toString(), Screens.texts(redPlayer).contains("第1集 盖草房"));
        Screens.waitFor(() -> ListenDataManager.getInstance().getHistoryPage(1, 20).stream().anyMatch(h -> h.getAlbumId() == 9002)); // kept as it starts
        ListenRouter.openPlayHistory();
        PlayHistoryAct history = open(PlayHistoryAct.class, Screens.nextStarted());
        Screens.assertShows(history, "小红帽", "上次听到：第1集 去外婆家", "小猪佩奇的故事");

        // there 小猪佩奇的故事's 目录 lists its own sounds
        Thread.sleep(1000);
        Screens.tap(history, "小猪佩奇的故事");
        AlbumDetailAct peppa = open(AlbumDetailAct.class, Screens.nextStarted());
        Screens.assertShows(peppa, "第1集 泥坑", "第3集 生日");
        assertFalse(Screens.texts(peppa).toString(), Screens.texts(peppa).contains("第1集 盖草房"));
    }

    @Test
    public void aSoundWithoutItsAlbumOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YAPlayerActivity.startActivity(host, null, new ListenTracksModel(), 0, "专辑");
        assertEquals("数据异常~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void thePlayModeGoesOnFromTheListLoopOnTheNextPlayerPage() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        ListenRouter.openAlbumDetail(9001, false, "今日推荐");
        AlbumDetailAct album = open(AlbumDetailAct.class, Screens.nextStarted());
        Screens.assertShows(album, "第2集 大灰狼来了");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:9/80002.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        RecyclerView directory = album.findViewById(R.id.rv);
        Thread.sleep(1000);
        directory.getChildAt(1).performClick();
        YAPlayerActivity player = Screens.open(Screens.nextStarted());
        Screens.assertShows(player, "三只小猪", "第2集 大灰狼来了");
        try {
            // the rules icon goes random, single, and back to the list loop, which the player then plays by
            for (int i = 0; i < 3; i++) player.findViewById(R.id.iv_play_rules).performClick();
            assertEquals(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP, ListenPlayerManager.getInstance().getPlayer().getPlayMode());

            // the player opened again goes on from there: one tap turns random
            Thread.sleep(1000);
            directory.getChildAt(1).performClick();
            YAPlayerActivity again = Screens.open(Screens.nextStarted());
            Screens.assertShows(again, "三只小猪", "第2集 大灰狼来了");
            again.findViewById(R.id.iv_play_rules).performClick();
            assertEquals(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM, ListenPlayerManager.getInstance().getPlayer().getPlayMode());
        } finally {
            // the player's mode is the process's: later tests start from the list
            ListenPlayerManager.getInstance().setPlayMode(3);
            ListenPlayerManager.getInstance().playMode = 0;
            ListenPlayerManager.getInstance().getPlayer().setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST);
        }
    }
}
