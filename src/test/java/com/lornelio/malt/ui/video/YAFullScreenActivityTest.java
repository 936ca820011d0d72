/*
 * Tests the full-screen feed pages against a stub server started on a temporary directory of JSON
 * replies. The list tests put feeds into FeedInfoCache under the grade_feeds tab, then start
 * YAFullScreenActivity with a FeedQueryInfo naming that tab and the tapped feed. They then inspect
 * the FocusOnVideoDetailListFragment2 pager in frg_container: its page count, its current page,
 * each page's fragment class and the texts shown. The chat test starts YAAFullScreenActivity with
 * only a feed id and waits for the server's reply. The cache is shared across tests, so close()
 * clears it after each one.
 */
package com.lornelio.malt.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.Gson;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.ui.video.view.viewpager.YFragmentStatePagerAdapter;
import com.lornelio.malt.ui.video.view.viewpager.YViewPager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.time.Duration;

import api.PlayerApplication;
import server.StubServer;

/**
 * The full-screen feed pager ("/lib/feed/full/index") as a class's feed list opens it: the feeds
 * the list holds, each on the page for its kind, opened at the one that was tapped; and the single
 * feed page ("/feed/theFullFeed") that a feed shared in a chat opens by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class YAFullScreenActivityTest {

    private static StubServer server;
    /**
     * Kept so a test can add reply files to the directory the running server was started on.
     */
    private static File data;
    /**
     * A wildcard type because the tests open two different activity classes.
     */
    private ActivityController<? extends android.app.Activity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempDirectory("server-data").toFile();
        // The feed detail reply the chat test reads: feed v1, one VIDEO media of duration 12, and
        // the description 第一次骑车.
        File detail = new File(data, "feed/feeds/v2/queryFeedDetail.json");
        detail.getParentFile().mkdirs();
        Files.write(detail.toPath(), ("{\"id\":\"v1\",\"bizType\":\"FEED\",\"type\":\"video\",\"description\":\"第一次骑车\","
                + "\"medias\":[{\"type\":\"VIDEO\",\"url\":\"http://localhost/v1.mp4\",\"duration\":12}]}")
                .getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(data, 0);
        // Set before any activity is built, so the app's requests reach this server.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        // Cleared first so the next test's grade_feeds tab starts empty, then the activity is torn
        // down; the null check covers a failure before any activity was built.
        FeedInfoCache.clear();
        if (controller != null) controller.pause().stop().destroy();
    }

    private static FeedInfo feed(String json) {
        // Builds feeds from JSON with Gson, so each test states only the fields its pages read.
        return new Gson().fromJson(json, FeedInfo.class);
    }

    @Test
    public void opensTheTappedFeedAmongTheListsFeedsEachOnItsKindOfPage() {
        List<FeedInfo> list = new ArrayList<>(Arrays.asList(
                feed("{\"id\":\"f1\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"medias\":[{\"type\":\"IMAGE\",\"url\":\"http://localhost/1.jpg\"}]}"),
                feed("{\"id\":\"f2\",\"bizType\":\"FEED\",\"type\":\"uimage\",\"medias\":[{\"type\":\"IMAGE\",\"url\":\"http://localhost/2.jpg\"}]}"),
                feed("{\"id\":\"f3\",\"bizType\":\"ARTICLE\",\"type\":\"long-image-text\",\"title\":\"春游\"}"),
                // a post still waiting for its upload is not shown
                feed("{\"id\":\"f4\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"status\":1}"),
                feed("{\"id\":\"f5\",\"bizType\":\"LINKSHARE\",\"type\":\"LINK\"}"),
                feed("{\"id\":\"f6\",\"bizType\":\"FEED\",\"type\":\"text\",\"description\":\"今天下雨\"}")));
        // The pager reads its feeds from this cache tab, not from the server.
        FeedInfoCache.replaceFeeds("grade_feeds", list);

        FeedQueryInfo query = new FeedQueryInfo();
        query.mOpenFeedFrom = FeedQueryInfo.OPEN_FEED_FROM_GRADE_ZONE;
        query.mFeedTab = "grade_feeds";
        // Target f3 ends up on page 2. f4 is dropped, but it comes after f3, so f1, f2 and f3 keep
        // indices 0, 1 and 2.
        query.mTargetFeedId = "f3";
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<YAFullScreenActivity> opened = Robolectric.buildActivity(YAFullScreenActivity.class,
                new Intent().setComponent(new ComponentName(app, YAFullScreenActivity.class))
                        .putExtra("feed_query_info", query)).setup();
        controller = opened;
        // Advances the paused main looper so work the pager posted while starting, such as
        // selecting the target page, runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        YAFullScreenActivity act = opened.get();
        assertFalse(act.isFinishing());

        FocusOnVideoDetailListFragment2 pager = (FocusOnVideoDetailListFragment2)
                act.getSupportFragmentManager().findFragmentById(R.id.frg_container);
        YViewPager pages = pager.getView().findViewById(R.id.viewpager);
        YFragmentStatePagerAdapter adapter = (YFragmentStatePagerAdapter) pages.getAdapter();
        // Six feeds in, five pages: f4, with status 1, is left out.
        assertEquals(5, adapter.getCount());
        assertEquals(2, pages.getCurrentItem());
        List<Class<?>> kinds = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            kinds.add(adapter.getItem(i).getClass());
        }
        // pictures, a picture-only post, the article, a shared link, and a text post
        assertEquals(Arrays.asList(FullImageFeedFragment.class, FullImageFeedFragment.class,
                FullArticleFeedFragment.class, FullArticleFeedFragment.class, FullOtherFeedFragment.class), kinds);
        // The page shown, and only that one, is expected to have reached resumed.
        assertTrue(adapter.getItem(2).isResumed());
        // the title bar's back arrow lies over the pages, where a finger reaches it
        com.lornelio.malt.testing.Screens.tap(act, R.id.img_back);
        assertTrue(act.isFinishing());
    }

    /** Opens the full-screen pager on the class list's feeds at the one tapped. */
    private FocusOnVideoDetailListFragment2 openListAt(String targetFeedId, FeedInfo... feeds) {
        // Replaces whatever the tab held; the cache gets a growable ArrayList rather than the
        // fixed-size list from Arrays.asList.
        FeedInfoCache.replaceFeeds("grade_feeds", new ArrayList<>(Arrays.asList(feeds)));
        FeedQueryInfo query = new FeedQueryInfo();
        query.mOpenFeedFrom = FeedQueryInfo.OPEN_FEED_FROM_GRADE_ZONE;
        query.mFeedTab = "grade_feeds";
        query.mTargetFeedId = targetFeedId;
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<YAFullScreenActivity> opened = Robolectric.buildActivity(YAFullScreenActivity.class,
                new Intent().setComponent(new ComponentName(app, YAFullScreenActivity.class))
                        .putExtra("feed_query_info", query)).setup();
        controller = opened;
        // The same settling step as the first test; the controller is kept so close() can tear the
        // activity down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return (FocusOnVideoDetailListFragment2) opened.get().getSupportFragmentManager().findFragmentById(R.id.frg_container);
    }

    @Test
    public void anAdWhoseTextHoldsAPercentSignShowsItsText() {
        FocusOnVideoDetailListFragment2 pager = openListAt("a1",
                feed("{\"id\":\"f1\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"medias\":[{\"type\":\"IMAGE\",\"url\":\"http://localhost/1.jpg\"}]}"),
                feed("{\"id\":\"a1\",\"bizType\":\"AD\",\"type\":\"image-text\",\"description\":\"绘本满100减20% 今日截止\","
                        + "\"brand\":{\"name\":\"小书房\",\"logo\":\"http://localhost/logo.png\"},"
                        + "\"medias\":[{\"type\":\"IMAGE\",\"url\":\"http://localhost/ad.jpg\"}]}"));
        YViewPager pages = pager.getView().findViewById(R.id.viewpager);
        YFragmentStatePagerAdapter adapter = (YFragmentStatePagerAdapter) pages.getAdapter();
        // a1 is the second feed, so the pager opens on page 1, which holds a
        // FullAdImageFeedFragment for the AD feed.
        assertEquals(1, pages.getCurrentItem());
        FullAdImageFeedFragment ad = (FullAdImageFeedFragment) adapter.getItem(1);
        android.widget.TextView text = ad.getView().findViewById(R.id.tv_advertising_content);
        // The % in the description must come through as written; startsWith leaves room for
        // anything the page appends after it.
        assertTrue(text.getText().toString().startsWith("绘本满100减20% 今日截止"));
    }

    @Test
    public void aSongWithOnlyAnEnglishNameShowsThatName() {
        FocusOnVideoDetailListFragment2 pager = openListAt("f1",
                feed("{\"id\":\"f1\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"backgroundMusic\":{\"zhName\":\"\",\"enName\":\"Rain\"},"
                        + "\"medias\":[{\"type\":\"IMAGE\",\"url\":\"http://localhost/1.jpg\"}]}"));
        YViewPager pages = pager.getView().findViewById(R.id.viewpager);
        // A single image-text feed gives one page, a FullImageFeedFragment at index 0.
        FullImageFeedFragment page = (FullImageFeedFragment) ((YFragmentStatePagerAdapter) pages.getAdapter()).getItem(0);
        android.widget.TextView song = page.getView().findViewById(R.id.tv_music_name);
        assertTrue(song.getText().toString().startsWith("Rain   Rain"));
    }

    @Test
    public void aFeedSharedInAChatOpensByItsIdOnTheVideoPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the id extra is given, so the activity has to fetch the feed from the server before
        // it can add its pager.
        ActivityController<YAAFullScreenActivity> opened = Robolectric.buildActivity(YAAFullScreenActivity.class,
                new Intent().setComponent(new ComponentName(app, YAAFullScreenActivity.class))
                        .putExtra("feed_id_key", "v1")).setup();
        controller = opened;
        FocusOnVideoDetailListFragment2 pager = null;
        // the feed is fetched on Rx's io threads and answered on the main looper
        for (int i = 0; i < 150 && pager == null; i++) {
            // Each of at most 150 rounds advances the main looper by 20 ms, looks for the pager,
            // then sleeps 100 ms of real time for the io threads. If the pager never appears, it
            // stays null and the test fails at getView() below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager = (FocusOnVideoDetailListFragment2) opened.get().getSupportFragmentManager()
                    .findFragmentById(R.id.frg_container);
            Thread.sleep(100);
        }
        // One more advance runs whatever the newly added pager posted before its pages are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        YViewPager pages = pager.getView().findViewById(R.id.viewpager);
        YFragmentStatePagerAdapter adapter = (YFragmentStatePagerAdapter) pages.getAdapter();
        // The one fetched feed makes a one-page pager, with the video feed on a
        // FullVideoFeedFragment.
        assertEquals(1, adapter.getCount());
        FullVideoFeedFragment page = (FullVideoFeedFragment) adapter.getItem(0);
        assertEquals("v1", page.mFeedInfo.feedId);
        assertEquals("第一次骑车", page.babyDetail.getText().toString());
        // light on the page's black
        assertTrue(android.graphics.Color.red(page.babyDetail.getCurrentTextColor()) > 200);
    }

    @Test
    public void aShopsConsultationShowsItsDistanceAndTheOrderHintTheUsersMaskedMobile() throws Exception {
        UserInfoMO user = new UserInfoMO();
        user.userId = 3301;
        user.token = String.format("%064d", 3301);
        user.mobile = "13812345678";
        // Saved before opening, since the order form's mobile hint comes from this user's number.
        PlayerApplication.saveUserInfo(new DUserInfo(user));
        // a shop a Duoluu account's post names, 500 m away, whose address line the server leaves out
        File shops = new File(data, "organizationbff/dooluu/v1/getShopListForChat.json");
        shops.getParentFile().mkdirs();
        // A shop 500 away whose form is in use, for product 9, with the button text 预约体验 and no
        // address field.
        Files.write(shops.toPath(), ("{\"list\":[{\"shopId\":31,\"shopName\":\"绘本馆\",\"distance\":500,"
                + "\"decorationInfo\":{\"form\":{\"inuse\":true,\"productId\":9,\"buttonText\":\"预约体验\"}}}]}")
                .getBytes(StandardCharsets.UTF_8));
        // Feed d1 names the account in its dooluu part, id 77 of type BRAND, with announcer 5.
        FeedInfoCache.replaceFeeds("grade_feeds", new ArrayList<>(Arrays.asList(
                feed("{\"id\":\"d1\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"announcer\":5,"
                        + "\"dooluu\":{\"dooluuId\":77,\"type\":\"BRAND\"},\"medias\":[{\"type\":\"IMAGE\",\"url\":\"http://localhost/1.jpg\"}]}"))));
        FeedQueryInfo query = new FeedQueryInfo();
        query.mOpenFeedFrom = FeedQueryInfo.OPEN_FEED_FROM_GRADE_ZONE;
        query.mFeedTab = "grade_feeds";
        query.mTargetFeedId = "d1";
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<YAFullScreenActivity> opened = Robolectric.buildActivity(YAFullScreenActivity.class,
                new Intent().setComponent(new ComponentName(app, YAFullScreenActivity.class))
                        .putExtra("feed_query_info", query)).setup();
        controller = opened;
        FocusOnVideoDetailListFragment2 pager = (FocusOnVideoDetailListFragment2)
                opened.get().getSupportFragmentManager().findFragmentById(R.id.frg_container);
        YViewPager pages = pager.getView().findViewById(R.id.viewpager);
        // Page 0 is the only page; its base type BaseFullFeedFragment holds the consultation and
        // order popups.
        BaseFullFeedFragment page = (BaseFullFeedFragment) ((YFragmentStatePagerAdapter) pages.getAdapter()).getItem(0);
        // the shop list comes in on Rx's io threads and is answered on the main looper
        for (int i = 0; i < 150 && page.mChatMo == null; i++) {
            // Up to 150 rounds of 20 ms looper time plus 100 ms of real sleep, until the shop list
            // has arrived in mChatMo; the loop ends either way.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(100);
        }
        page.getView().findViewById(R.id.ll_consultation).performClick();
        View shop = page.mConsultationPopupWindow.getContentView();
        // The distance 500 shows as "500m " with a trailing space, and nothing follows because the
        // reply has no address.
        assertEquals("500m ", ((TextView) shop.findViewById(R.id.tv_address_desc)).getText().toString());

        shop.findViewById(R.id.iv_subscribe).performClick();
        EditText mobile = page.mOrderPopupWindow.getContentView().findViewById(R.id.edt_mobile);
        // The hint keeps the first three and last four digits: 13812345678 becomes 138****5678.
        assertEquals("138****5678", mobile.getHint().toString());
    }
}
