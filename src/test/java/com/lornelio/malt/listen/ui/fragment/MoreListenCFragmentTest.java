package com.lornelio.malt.listen.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.ui.album.AlbumDetailAct;
import com.lornelio.malt.listen.ui.download.ListenDownloadAct;
import com.lornelio.malt.listen.ui.history.PlayHistoryAct;
import com.lornelio.malt.listen.ui.search.SearchListenAct;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.testing.Screens;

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
import java.util.List;

import server.StubServer;

/**
 * The listen channel ("多听") of the home tabs: FeedTabAct with the duoting tab shows
 * MoreListenCFragment, which lists the server's channels, hot words and daily pick, and its tab row
 * opens the history and download pages; a user with history sees the albums heard most.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class MoreListenCFragmentTest {

    private static StubServer server;
    private ActivityController<FeedTabAct> controller;
    private ActivityController<ListenDownloadAct> downloads;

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
        if (downloads != null) downloads.pause().stop().destroy();
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theListenTabShowsTheHomeAndItsTabsOpenTheirPages() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        // a user who has heard one album lately (the listen store is the process's: earlier tests' history goes first)
        ListenDataManager listened = ListenDataManager.getInstance();
        listened.clearAllAsync();
        listened.saveHistoryAsync(false, false, 9002L, 80011L, "", "龟兔赛跑", "第1集", 0, 60, System.currentTimeMillis());
        assertTrue(Screens.waitFor(() -> listened.getRecentHistory().size() == 1));
        controller = Screens.openHome(HomeTabInfo.TAB_LISTEN, HomeTabInfo.LISTEN);
        MoreListenCFragment home = Screens.homePage(controller.get(), MoreListenCFragment.class, "小猪佩奇");
        assertNotNull(home);
        String texts = Screens.texts(home.getView()).toString();
        assertTrue(texts, texts.contains("睡前故事") && texts.contains("儿歌"));
        assertTrue(texts, texts.contains("小猪佩奇"));
        assertTrue(texts, texts.contains("今日推荐：三只小猪"));
        assertTrue(texts, texts.contains("龟兔赛跑")); // the often-listened row
        assertTrue(Screens.texts(controller.get()).contains("多听")); // the strip's title

        // the channels' white titles lie on the channel card, over its colours; 儿歌 turns the card to its channel
        Screens.layout(controller.get());
        androidx.viewpager.widget.ViewPager card = home.getView().findViewById(com.lornelio.malt.R.id.vp_gratified);
        java.util.ArrayList<android.view.View> titles = new java.util.ArrayList<>();
        home.getView().findViewById(com.lornelio.malt.R.id.gratified_tabs).findViewsWithText(titles, "儿歌", android.view.View.FIND_VIEWS_WITH_TEXT);
        int[] on = new int[2];
        int[] under = new int[2];
        titles.get(0).getLocationInWindow(on);
        card.getLocationInWindow(under);
        assertTrue(Screens.reached(titles.get(0)) && on[1] >= under[1] && on[1] + titles.get(0).getHeight() <= under[1] + card.getHeight());
        titles.get(0).performClick();
        assertEquals(1, card.getCurrentItem());

        // the search box opens the listen search with its hot word, today's pick its album
        Screens.tap(controller.get(), "小猪佩奇");
        Intent search = Screens.nextStarted();
        assertEquals(SearchListenAct.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getStringExtra("KEYWORD"), List.of("小猪佩奇", "三字经").contains(search.getStringExtra("KEYWORD"))); // the hot word shown then
        Screens.tap(controller.get(), " 今日推荐：三只小猪"); // as the pick's reason shows it
        Intent album = Screens.nextStarted();
        assertEquals(AlbumDetailAct.class.getName(), album.getComponent().getClassName());
        assertEquals(9001L, album.getLongExtra("albumId", 0));

        // the tab row, as the list shows it once the later sections have come in
        Screens.assertShows(controller.get(), "播放历史", "下载");
        Screens.tap(controller.get(), "播放历史");
        assertEquals(PlayHistoryAct.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.tap(controller.get(), "下载");
        Intent intent = Screens.nextStarted();
        assertEquals(ListenDownloadAct.class.getName(), intent.getComponent().getClassName());
        downloads = Robolectric.buildActivity(ListenDownloadAct.class, intent).setup();
        Screens.assertShows(downloads.get(), "专辑", "声音", "你还没有下载任何专辑");
    }
}
