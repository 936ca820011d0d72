package com.lornelio.malt.listen.ui.gratified;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.ui.gratified.viewmodel.GratifiedLifecycleVM;
import com.lornelio.malt.listen.ui.fragment.GratifiedListenFragment;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.testing.Screens;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * Random listen ("随心听"), opened by tapping a channel of the listen home: the page shows the
 * home's channels and the channel's sounds from the server; another channel's tab fetches that
 * channel's sounds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class GratifiedListenActTest {

    private static StubServer server;
    private static File data;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // server-listen-live's answers, in a folder whose channel sounds the test changes
        data = Files.createTempDirectory("server-listen").toFile();
        FileUtils.copyDirectory(new File("src/test/resources/server-listen-live"), data);
        server = StubServer.start(data, 0);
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
    }

    /** The background drawn last under the middle of the laid-out view, before the view itself. */
    private static Drawable behind(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Drawable[] last = new Drawable[1];
        drawnBefore(view.getRootView(), view, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2, last);
        return last[0];
    }

    private static boolean drawnBefore(View v, View target, int x, int y, Drawable[] last) {
        if (v == target) return true;
        if (v.getVisibility() != View.VISIBLE) return false;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getBackground() != null && new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()).contains(x, y)) {
            last[0] = v.getBackground();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (drawnBefore(((ViewGroup) v).getChildAt(i), target, x, y, last)) return true;
            }
        }
        return false;
    }

    @Test
    public void aTappedChannelShowsItsSounds() throws Exception {
        Screens.login(1001);
        // a user who has heard nothing yet (the listen store is the process's, shared with earlier tests)
        ListenDataManager.getInstance().clearAllAsync();
        Screens.waitFor(() -> ListenDataManager.getInstance().getRecentHistory().isEmpty());
        ActivityController<FeedTabAct> home = Screens.openHome(HomeTabInfo.TAB_LISTEN, HomeTabInfo.LISTEN);
        opened.add(home);
        // the channel card is tapped once it shows its first sound (the home has its tracks then)
        GratifiedListenFragment channel = Screens.homePage(home.get(), GratifiedListenFragment.class, "第1集 盖草房");
        assertNotNull(channel);
        assertTrue(channel.getView().getHeight() > 0); // the card has room on the home
        // the page plays the channel's first sound, which the server's catalogue names (three minutes long); a sound
        // that failed to play would have the page fetch a new batch, whose album comes back unsubscribed from this server
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:9/80001.mp3"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        Screens.tap(home.get(), "第1集 盖草房");
        Intent intent = Screens.nextStarted();
        assertEquals(GratifiedListenAct.class.getName(), intent.getComponent().getClassName());
        ActivityController<GratifiedListenAct> random = Robolectric.buildActivity(GratifiedListenAct.class, intent).setup();
        opened.add(random);
        Screens.assertShows(random.get(), "睡前故事", "儿歌", "第1集 盖草房", "三只小猪", "订阅");
        // the player's controls lie on the screen, below the channel's pages
        Screens.layout(random.get());
        for (int id : new int[]{R.id.iv_play, R.id.iv_next, R.id.iv_timing, R.id.ll_sub, R.id.ll_album_name}) {
            View control = random.get().findViewById(id);
            int[] on = new int[2];
            control.getLocationInWindow(on);
            assertTrue(control.getResources().getResourceEntryName(id) + " " + control.isShown() + " " + control.getWidth() + "x" + control.getHeight()
                    + " at " + on[1], control.isShown() && control.getWidth() > 0 && control.getHeight() > 0 && on[1] + control.getHeight() <= 1920);
        }
        // the unselected channel's name (drawn light) lies on the selected channel's gradient, not on the light page
        ArrayList<View> names = new ArrayList<>();
        random.get().getWindow().getDecorView().findViewsWithText(names, "儿歌", View.FIND_VIEWS_WITH_TEXT);
        Drawable under = behind(names.get(0));
        assertTrue(String.valueOf(under), under instanceof GradientDrawable);
        assertArrayEquals(new int[]{Color.parseColor("#FFB74D"), Color.parseColor("#FF8A65")}, ((GradientDrawable) under).getColors());
        // 订阅 subscribes to the sound's album, 已订阅 takes it back
        Screens.tap(random.get(), "订阅");
        Screens.assertShows(random.get(), "已订阅");
        Screens.tap(random.get(), "已订阅");
        Screens.waitFor(() -> !Screens.texts(random.get()).contains("已订阅"));
        assertTrue(Screens.texts(random.get()).contains("订阅"));
        // the tab 儿歌 fetches that channel's sounds (the server's answer now), and the foot shows its first
        Files.write(new File(data, "content/api/listen/tracks.json").toPath(), ("[{\"trackId\": 80101, \"trackTitle\": \"第1集 小星星\","
                + " \"duration\": 60, \"playUrl64\": \"http://localhost:9/80101.mp3\","
                + " \"subordinatedAlbum\": {\"albumId\": 9003, \"albumTitle\": \"儿歌精选\"}}]").getBytes(StandardCharsets.UTF_8));
        Screens.tap(random.get(), "儿歌");
        Screens.assertShows(random.get(), "第1集 小星星", "儿歌精选");
        // a channel page whose view the pager drops, the page itself kept, no longer observes its sounds
        GratifiedListenInnerFragment page = random.get().gratifiedListenInnerFragment;
        LiveData<?> sounds = new ViewModelProvider(page).get(GratifiedLifecycleVM.class).tracksModelList();
        random.get().getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        assertFalse(sounds.hasObservers());
    }
}
