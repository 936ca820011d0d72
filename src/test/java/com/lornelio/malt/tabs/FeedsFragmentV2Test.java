package com.lornelio.malt.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.vm.FeedIndexOfImageViewModel;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import server.StubServer;

/**
 * The home tab's feed: FeedTabAct opened from the manifest with the attention tab shows
 * FeedsFragmentV2, which asks the stand-in server for the feeds and binds each into its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class FeedsFragmentV2Test {

    private static StubServer server;
    private static File data;
    private ActivityController<FeedTabAct> controller;

    /** Before the Application is built: its start points the app's hosts at the server. */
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

    /** The tab is left as the user leaves it: it and its feed list stop listening for posts. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void homeTabShowsTheFeedsFromTheServer() throws Exception {
        File answer = new File(data, "feed/feeds/v10/queryFeeds.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"feedList\":["
                + "{\"id\":\"f1\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"description\":\"今天去公园放风筝\",\"baby\":{\"babyId\":11,\"name\":\"豆豆\",\"nickName\":\"豆豆\"}},"
                + "{\"id\":\"f2\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"description\":\"午饭吃了两碗饭\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        Screens.login(1001);
        HomeTabData tabs = new HomeTabData();
        tabs.tabList = new ArrayList<>();
        HomeTabInfo attention = new HomeTabInfo();
        attention.tab = HomeTabInfo.TAB_ATTENTION;
        attention.tabName = HomeTabInfo.ATTENTION;
        attention.show = true;
        attention.selected = true;
        tabs.tabList.add(attention);
        AppSdk.setHomeTabData(tabs);

        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(FeedTabAct.class,
                new Intent().setComponent(new ComponentName(app, FeedTabAct.class))).setup();
        FeedTabAct act = controller.get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        FeedsFragmentV2 feeds = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == FeedsFragmentV2.class) feeds = (FeedsFragmentV2) f;
        }
        assertNotNull(feeds);
        assertNotNull(feeds.mRefreshLayout);
        RecyclerView list = feeds.mRecyclerView;
        assertEquals(2, feeds.mAdapter.getBasicItemCount());
        assertTrue(feeds.mAdapter.getList().get(0) instanceof FeedIndexOfImageViewModel);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        assertTrue(texts.toString(), texts.contains("今天去公园放风筝") && texts.contains("豆豆"));
        // the card's four quick comments each show their own word, the one a tap sends as the comment
        List<String> quick = new ArrayList<>();
        for (int id : new int[]{com.lornelio.malt.R.id.tv_emoji_1, com.lornelio.malt.R.id.tv_emoji_2, com.lornelio.malt.R.id.tv_emoji_3, com.lornelio.malt.R.id.tv_emoji_4}) {
            quick.add(((TextView) list.findViewById(id)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("\uD83D\uDC4F", "6\u20E3", "\uD83D\uDE0D", "\uD83C\uDF89"), quick);
        // the top bar and the channel tabs sit above the list; the bar's title, task, search and farm/scan side by side
        Screens.layout(act);
        View search = act.findViewById(com.lornelio.malt.R.id.ll_search), farm = act.findViewById(com.lornelio.malt.R.id.iv_farm_container);
        View end = farm.getVisibility() == View.VISIBLE ? farm : act.findViewById(com.lornelio.malt.R.id.iv_home_scan);
        assertTrue(act.findViewById(com.lornelio.malt.R.id.child_toolbar).getRight() <= act.findViewById(com.lornelio.malt.R.id.fl_task_root).getLeft()
                && act.findViewById(com.lornelio.malt.R.id.fl_task_root).getRight() <= search.getLeft() && search.getRight() <= end.getLeft());
        assertTrue(act.findViewById(com.lornelio.malt.R.id.home_tabs).getBottom() <= act.findViewById(com.lornelio.malt.R.id.vp_feed).getTop());
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getWidth() > 0 && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
