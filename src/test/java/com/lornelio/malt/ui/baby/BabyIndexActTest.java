package com.lornelio.malt.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixderia.growth_book.activity.BabyGrowthBookAct;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.teacher.UserFeedFragment;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import server.StubServer;

/**
 * A baby's page as its callers open it ("/user/babyManager" with the baby's id): the baby's detail
 * from the stand-in server fills the header, and the feed page (UserFeedFragment) lists the baby's
 * feeds, or, for a baby the viewer has no relation to, asks them to follow it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class BabyIndexActTest {

    private static StubServer server;
    private static File data;
    private ActivityController<BabyIndexAct> controller;

    /** Before the Application is built: its start points the app's hosts at the server. */
    @BeforeClass
    public static void startServer() throws IOException {
        data = Files.createTempDirectory("server-data").toFile();
        server = StubServer.start(data, 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The page is left as the user leaves it: its feed list stops listening for new posts. */
    @After
    public void close() {
        Screens.closeAll();
        if (controller != null) controller.pause().stop().destroy();
        RxAndroidPlugins.reset();
    }

    /** What the server knows of the baby and of its feeds; the viewer is logged in. */
    private static void given(String baby, String feeds) throws IOException {
        write(new File(data, "usercenter/baby/v1/babyDetail.json"), baby);
        write(new File(data, "feed/feeds/v10/queryFeeds.json"), feeds);
        Screens.login(1001);
    }

    private static void write(File f, String json) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private BabyIndexAct open(long babyId) throws InterruptedException {
        // the server's answers reach the page a moment (50 ms of its clock) after they come, later than its first
        // frame, which makes the feed page, as on a device; without it they could come while the page is being set up
        Handler main = new Handler(Looper.getMainLooper());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.from(command -> main.postDelayed(command, 50)));
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(BabyIndexAct.class,
                new Intent().setComponent(new ComponentName(app, BabyIndexAct.class))
                        .putExtra("babyId", babyId)).setup();
        BabyIndexAct act = controller.get();
        // the requests run on Rx's io threads and answer on the main looper: three seconds, and a second
        // after the baby's detail came (later on a busy machine)
        for (int i = 0, after = 0; i < 100 && (i < 30 || after < 10); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            if (act.getBaby() != null) after++;
        }
        return act;
    }

    private static UserFeedFragment feedPage(BabyIndexAct act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFeedFragment) return (UserFeedFragment) f;
        }
        return null;
    }

    @Test
    public void showsTheBabyAndItsFeeds() throws Exception {
        given("{\"id\":12,\"name\":\"小明\",\"role\":\"ADMIN\",\"relation\":\"MOTHER\"}",
                "{\"feedList\":[{\"id\":\"f1\",\"bizType\":\"FEED\",\"type\":\"image-text\",\"babyId\":12,"
                        + "\"description\":\"小明第一次自己穿鞋\"}]}");
        BabyIndexAct act = open(12);

        assertEquals(12, act.getBaby().id);
        assertEquals("小明", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        UserFeedFragment feeds = feedPage(act);
        assertNotNull(feeds);
        assertEquals(Long.valueOf(12), feeds.mOwnerId);
        assertEquals(1, feeds.mAdapter.getBasicItemCount());
        FeedInfoViewModel item = (FeedInfoViewModel) feeds.mAdapter.getList().get(0);
        assertEquals("小明第一次自己穿鞋", item.feedInfo.description);
        assertEquals(View.VISIBLE, feeds.mRecyclerView.getVisibility());
    }

    @Test
    public void asksToFollowABabyTheViewerHasNoRelationTo() throws Exception {
        given("{\"id\":13,\"name\":\"小红\",\"role\":\"VIEW\"}", "{\"feedList\":[]}");
        BabyIndexAct act = open(13);

        UserFeedFragment feeds = feedPage(act);
        assertNotNull(feeds);
        assertEquals(0, feeds.mAdapter.getBasicItemCount());
        View page = feeds.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.feed_empty_container).getVisibility());
        assertEquals("快来关注宝宝的成长吧！", ((TextView) page.findViewById(R.id.tv_empty_tips)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_empty_action_btn).getVisibility());
    }

    @Test
    public void theGrowthBookTileOpensTheBabysBooks() throws Exception {
        given("{\"id\":11,\"name\":\"Tomtom\",\"nickName\":\"Tomtom\",\"role\":\"ADMIN\",\"albumNum\":2}", "{\"feedList\":[]}");
        write(new File(data, "eapplication/b/album/v1/getBabyGrowthAlbum.json"), new String(Files.readAllBytes(
                Paths.get("src/test/resources/server-growth-homework/eapplication/b/album/v1/getBabyGrowthAlbum.json")), StandardCharsets.UTF_8));
        BabyIndexAct act = open(11);

        // the header's 成长册 tile, shown with the baby's two books
        Screens.tap(act, R.id.ll_growth_album);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertNotNull("the tile opens nothing", next);
        BabyGrowthBookAct book = Screens.open(next);
        assertTrue(Screens.waitFor(() -> Screens.texts(book).containsAll(Arrays.asList("Tomtom", "Middle class spring"))));
    }

    /** The server fails to give the baby's detail: the 成长册 tile still opens the baby's books. */
    @Test
    public void theGrowthBookTileOpensTheBooksWhenTheBabyFailsToLoad() throws Exception {
        given("{\"id\":11,\"name\":\"Tomtom\",\"nickName\":\"Tomtom\",\"role\":\"ADMIN\"}", "{\"feedList\":[]}");
        File failure = new File(data, "usercenter/baby/v1/babyDetail.envelope.json");
        write(failure, "{\"code\": \"500\", \"success\": false, \"info\": \"宝宝加载失败\", \"data\": null}");
        try {
            BabyIndexAct act = open(11);
            Screens.tap(act, R.id.ll_growth_album);
            Intent next = shadowOf(act).getNextStartedActivity();
            assertNotNull("the tile opens nothing", next);
            assertEquals(BabyGrowthBookAct.class.getName(), next.getComponent().getClassName());
            assertEquals("11", next.getStringExtra("babyId"));
        } finally {
            failure.delete();
        }
    }

    /** The server fails to give the baby's books: the book's back arrow still closes the page. */
    @Test
    public void theBooksBackArrowClosesItWhenTheBooksFailToLoad() throws Exception {
        given("{\"id\":11,\"name\":\"Tomtom\",\"nickName\":\"Tomtom\",\"role\":\"ADMIN\",\"albumNum\":2}", "{\"feedList\":[]}");
        File failure = new File(data, "eapplication/b/album/v1/getBabyGrowthAlbum.envelope.json");
        write(failure, "{\"code\": \"500\", \"success\": false, \"info\": \"成长册加载失败\", \"data\": null}");
        try {
            BabyIndexAct act = open(11);
            Screens.tap(act, R.id.ll_growth_album);
            BabyGrowthBookAct book = Screens.open(shadowOf(act).getNextStartedActivity());
            assertTrue(Screens.waitFor(() -> "成长册加载失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

            Screens.tap(book, com.ixderia.growth_book.R.id.iv_nav_back);
            assertTrue("the back arrow does nothing", book.isFinishing());
        } finally {
            failure.delete();
        }
    }
}
