package com.lornelio.malt.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.wendux.dsbridge.DWebView;
import com.like.LikeButton;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.music.AudioPlayer;
import com.lornelio.malt.publish.PublishFeedAct;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.vm.FeedIndexOfImageViewModel;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import server.StubServer;

/**
 * The home tab's feed: FeedTabAct opened from the manifest with the attention tab shows
 * FeedsFragmentV2, which asks the stand-in server for the feeds and binds each into its list; a
 * parent's own post is edited from its ⋯ menu, and a baby's channel shows its top in white on a dark ground.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class FeedsFragmentV2Test {

    /** A post without pictures, last in the home's lists. */
    private static final String LUNCH = "{\"id\":\"f2\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"description\":\"午饭吃了两碗饭\"}";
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
    public void close() throws Exception {
        Screens.closeAll();
        if (controller != null) controller.pause().stop().destroy();
        // the list's double-tap guard keeps the last tap's time, on this test's clock, which the next test starts again
        java.lang.reflect.Field lastTap = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
    }

    @Test
    public void homeTabShowsTheFeedsFromTheServer() throws Exception {
        feeds("{\"feedList\":["
                + "{\"id\":\"f1\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"description\":\"今天去公园放风筝\",\"baby\":{\"babyId\":11,\"name\":\"豆豆\",\"nickName\":\"豆豆\"}},"
                + LUNCH + "]}");
        FeedTabAct act = openHome(new String[]{HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION});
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

    @Test
    public void editOnAParentsOnePhotoPostOpensTheComposerWithItsTextAndPhoto() throws Exception {
        feeds("{\"feedList\":[{\"id\":\"f7\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"owner\":true,"
                + "\"description\":\"第一次自己吃饭\",\"baby\":{\"babyId\":11,\"name\":\"豆豆\",\"nickName\":\"豆豆\"},"
                + "\"medias\":[{\"type\":\"IMAGE\",\"url\":\"http://localhost/meal.jpg\"}]}]}");
        // the composer sets its player's volume, as on a phone
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        AudioPlayer.getInstance().release();
        FeedTabAct act = openHome(new String[]{HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION});
        FeedsFragmentV2 feeds = Screens.homePage(act, FeedsFragmentV2.class, "第一次自己吃饭");
        assertNotNull(Screens.texts(act).toString(), feeds);

        // the post's ⋯, then 编辑 in its menu
        Screens.tap(feeds.mRecyclerView.findViewById(com.lornelio.malt.R.id.iv_operate_more));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.texts(menu);
        ArrayList<View> edit = new ArrayList<>();
        menu.findViewsWithText(edit, "编辑", View.FIND_VIEWS_WITH_TEXT);
        edit.get(0).performClick();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PublishFeedAct.class.getName(), next.getComponent().getClassName());
        PublishFeedAct composer = Screens.open(next);
        assertFalse(composer.isFinishing());
        Screens.assertShows(composer, "第一次自己吃饭");
        // its grid: the photo, then the add tile
        assertEquals(2, ((RecyclerView) composer.findViewById(com.lornelio.malt.R.id.service_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void deleteOnAPostsFullPageTakesItOffThatPageAndOffTheHomesNextLists() throws Exception {
        String ownPhotoPost = "{\"id\":\"f8\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"owner\":true,\"description\":\"第一次自己刷牙\","
                + "\"medias\":[{\"type\":\"IMAGE\",\"url\":\"http://localhost/teeth.jpg\"}]}";
        feeds("{\"feedList\":[" + ownPhotoPost + "," + LUNCH + "]}");
        FeedTabAct act = openHome(new String[]{HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION});
        FeedsFragmentV2 feeds = Screens.homePage(act, FeedsFragmentV2.class, "第一次自己刷牙");
        assertNotNull(Screens.texts(act).toString(), feeds);

        // a finger on the post's picture opens its full page over the home; there ⋯, 删除, and 删除 in the dialog that asks
        Screens.routeFromThisApp();
        finger(act, feeds.mRecyclerView.findViewById(com.lornelio.malt.R.id.image_container), 0);
        Activity full = Screens.open(Screens.nextStarted());
        controller.pause(); // the home, under the full page
        Screens.tap(full, com.lornelio.malt.R.id.img_operate_more);
        Screens.tapInDialog("删除");
        Screens.tapInDialog("删除");
        // its page goes, the next post's shows
        Screens.waitFor(() -> !Screens.texts(full).contains("第一次自己刷牙"));
        Screens.assertShows(full, "午饭吃了两碗饭");
        assertFalse(Screens.texts(full).contains("第一次自己刷牙"));
        Screens.tap(full, com.lornelio.malt.R.id.img_back);
        controller.resume();
        // the home, shown again, takes the post's row away; its refresh (a finger pulling its list down) and the home
        // opened again list the other post only
        assertTrue(Screens.waitFor(() -> !Screens.texts(act).contains("第一次自己刷牙")));
        assertEquals(1, feeds.mAdapter.getList().size());
        finger(act, feeds.mRecyclerView, 800);
        assertTrue(Screens.waitFor(() -> !Screens.texts(act).contains("第一次自己刷牙")));
        Screens.assertShows(act, "午饭吃了两碗饭");
        controller.pause().stop().destroy();
        FeedTabAct again = openHome(new String[]{HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION});
        assertNotNull(Screens.homePage(again, FeedsFragmentV2.class, "午饭吃了两碗饭"));
        assertFalse(Screens.texts(again).contains("第一次自己刷牙"));
    }

    /** A post's 转发 opens the share sheet; closed with 取消 it leaves the post in the home's list, deleted nowhere. */
    @Test
    public void closingAPostsShareSheetKeepsThePost() throws Exception {
        feeds("{\"feedList\":[" + LUNCH + "]}");
        Files.copy(new File("stubs/server/data/feed/share/v1/queryShareInfo.json").toPath(),
                Files.createDirectories(new File(data, "feed/share/v1").toPath()).resolve("queryShareInfo.json"), StandardCopyOption.REPLACE_EXISTING);
        FeedTabAct act = openHome(new String[]{HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION});
        FeedsFragmentV2 feeds = Screens.homePage(act, FeedsFragmentV2.class, "午饭吃了两碗饭");
        assertNotNull(Screens.texts(act).toString(), feeds);

        Screens.tap(act, "转发");
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.waitFor(() -> share.isShowing() && Screens.texts(share.getContentView()).contains("微信")));
        share.getContentView().findViewById(com.lornelio.malt.R.id.tv_cancel).performClick();
        Screens.waitFor(() -> !share.isShowing());
        assertEquals(1, feeds.mAdapter.getList().size());
        Screens.assertShows(act, "午饭吃了两碗饭");
    }

    @Test
    public void aBabysChannelShowsItsWhiteTitlesAndSearchOnADarkGround() throws Exception {
        FeedTabAct act = openHome(new String[]{HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION}, new String[]{HomeTabInfo.TAB_BABY, "小禾"});
        Screens.assertShows(act, "关注", "小禾", "搜索");

        // the baby's channel: its title and 搜索 turn white, on a dark ground
        Screens.tap(act, "小禾");
        TextView search = act.findViewById(com.lornelio.malt.R.id.tv_home_search);
        Screens.waitFor(() -> search.getCurrentTextColor() == Color.WHITE);
        assertEquals(Color.WHITE, search.getCurrentTextColor());
        assertTrue(Integer.toHexString(groundOf(search)), whiteReadsOn(groundOf(search)));
        ArrayList<View> title = new ArrayList<>();
        act.findViewById(com.lornelio.malt.R.id.home_tabs).findViewsWithText(title, "小禾", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(Color.WHITE, ((TextView) title.get(0)).getCurrentTextColor());
        assertTrue(Integer.toHexString(groundOf(title.get(0))), whiteReadsOn(groundOf(title.get(0))));
    }

    @Test
    public void aLocalBoxFeedShowsRightAfterThePostItWasFoundBy() throws Exception {
        feeds("{\"feedList\":["
                + "{\"id\":\"f1\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"description\":\"今天去公园放风筝\"}," + LUNCH + "],"
                + "\"boxList\":[{\"boxType\":\"RECOMMEND_LOCAL_FEED\",\"feedId\":\"f1\","
                + "\"feed\":{\"id\":\"f9\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"description\":\"附近的小朋友也在放风筝\"}}]}");
        FeedTabAct act = openHome(new String[]{HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION});
        FeedsFragmentV2 feeds = Screens.homePage(act, FeedsFragmentV2.class, "今天去公园放风筝");
        assertNotNull(Screens.texts(act).toString(), feeds);
        // the nearby post found by the first one comes right after it, before the last post
        List<String> ids = new ArrayList<>();
        for (Object vm : feeds.mAdapter.getList()) {
            if (vm instanceof FeedInfoViewModel) ids.add(((FeedInfoViewModel) vm).feedInfo.feedId);
        }
        assertEquals(java.util.Arrays.asList("f1", "f9", "f2"), ids);
    }

    @Test
    public void aSecondTapOnLikeWhileTheFirstIsSentKeepsTheLike() throws Exception {
        feeds("{\"feedList\":[" + LUNCH + "]}");
        FeedTabAct act = openHome(new String[]{HomeTabInfo.TAB_ATTENTION, HomeTabInfo.ATTENTION});
        FeedsFragmentV2 feeds = Screens.homePage(act, FeedsFragmentV2.class, "午饭吃了两碗饭");
        assertNotNull(Screens.texts(act).toString(), feeds);
        FeedInfoViewModel post = (FeedInfoViewModel) feeds.mAdapter.getList().get(0);
        LikeButton like = feeds.mRecyclerView.findViewById(com.lornelio.malt.R.id.btn_like);
        assertFalse(post.feedInfo.praised);

        // a tap on 点赞, and a second one a second later, before the server has answered the first
        like.performClick();
        Thread.sleep(1000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        like.performClick();
        assertTrue(Screens.waitFor(() -> !post.feedInfo.isLikeing));
        // the like sent stays shown: the second tap sent nothing, so it undid nothing
        assertTrue(post.feedInfo.praised);
        assertTrue(like.isLiked());
    }

    /** A link on the 多看 tab's page to an outside site loads there without the app's bridge; the app's pages keep it. */
    @Test
    public void theReadTabsPageLinksToAnOutsideSiteWithoutTheBridge() throws Exception {
        FeedTabAct act = openHome(new String[]{HomeTabInfo.TAB_DUOKAN, HomeTabInfo.DUOKAN, ApiUrls.getMobileUrl() + "/read"});
        TabWebFragment read = Screens.homePage(act, TabWebFragment.class);
        WebView web = read.mWebView;
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        DWebView.InnerJavascriptInterface bridge = (DWebView.InnerJavascriptInterface) shadowOf(web).getJavascriptInterface("_dsbridge");

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example/story/3");
        Screens.idle();
        assertEquals("https://news.example/story/3", shadowOf(web).getLastLoadedUrl());
        assertTrue(bridge.call("getClientType", "{\"data\":\"\"}").contains("\"code\":-1"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiUrls.getMobileUrl() + "/read/2");
        Screens.idle();
        assertEquals("{\"code\":0,\"data\":\"ANDROID\"}", bridge.call("getClientType", "{\"data\":\"\"}"));
    }

    /** What the server answers for the home's feeds. */
    private static void feeds(String json) throws IOException {
        File answer = new File(data, "feed/feeds/v10/queryFeeds.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The home of a logged-in user opened from the manifest, with the tabs (type, name[, page]) the server gives after login, the first selected. */
    private FeedTabAct openHome(String[]... typeAndName) {
        Screens.login(1001);
        HomeTabData tabs = new HomeTabData();
        tabs.tabList = new ArrayList<>();
        for (String[] t : typeAndName) {
            HomeTabInfo tab = new HomeTabInfo();
            tab.tab = t[0];
            tab.tabName = t[1];
            tab.webUrl = t.length > 2 ? t[2] : null;
            tab.show = true;
            tab.selected = tabs.tabList.isEmpty();
            tab.defaultSelectId = 11;
            tabs.tabList.add(tab);
        }
        AppSdk.setHomeTabData(tabs);
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(FeedTabAct.class,
                new Intent().setComponent(new ComponentName(app, FeedTabAct.class))).setup();
        return controller.get();
    }

    /** A finger down on the middle of the view, as the window lays it out, moved down by the pull (0: a tap), and lifted. */
    private static void finger(Activity page, View on, int pull) {
        Screens.layout(page);
        int[] at = new int[2];
        on.getLocationInWindow(at);
        float x = at[0] + on.getWidth() / 2f, y = at[1] + on.getHeight() / 2f;
        View window = page.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int moved = 50; moved <= pull; moved += 50) window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + moved, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + pull, 0));
        Screens.idle();
    }

    /** The colour the view's words are drawn on: the first opaque colour behind it, up to the window's. */
    private static int groundOf(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) p.getBackground()).getColor()) == 255) {
                return ((ColorDrawable) p.getBackground()).getColor();
            }
        }
        return Color.WHITE;
    }

    /** White words read on it: their contrast with it is at least 4.5 (WCAG's AA for text). */
    private static boolean whiteReadsOn(int colour) {
        return 1.05 / (Color.luminance(colour) + 0.05) >= 4.5;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getWidth() > 0 && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
