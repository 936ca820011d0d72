package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GrowthAlbumBabyParam;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.publish.PublishGrowAlbumAct;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.lornelio.malt.ui.photos.YACloudPhotoAlbumSelectorActivity;
import com.lornelio.malt.ui.video.YAFullScreenActivity;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.tabbar.TitleToolbar;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Adding a feed's photos to growth albums: the composer's album row opens the picker of the baby's
 * albums, and a full-screen feed's 成长册 (RouteNavigator.openGrowthAlbum) opens the batch page
 * with the class's babies and the feed's photos, all of which 全选 chooses and 保存 publishes; the
 * cloud album's photo picker asks for a pick before 完成, and its batch page
 * (RouteNavigator.openGrowthAlbumPublish) adds its chosen photos.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPatchGrowAlbumActTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    /** Tomtom's feed of the class 7 with two photos. */
    private static FeedInfo feed() {
        FeedInfo feed = new FeedInfo();
        feed.feedId = "f-9";
        feed.localGrowthGradeId = "7";
        feed.baby = new BabyMO();
        feed.baby.id = 11;
        feed.mediaList = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            MaltMediaMO photo = new MaltMediaMO();
            photo.setUrl("http://localhost/photo/" + i + ".jpg");
            photo.type = "1";
            feed.mediaList.add(photo);
        }
        return feed;
    }

    @Test
    public void theAlbumPickerListsTheBabysAlbums() throws Exception {
        Activity picker = Screens.open(new Intent(RuntimeEnvironment.getApplication(), PublishGrowAlbumAct.class)
                .putExtra("feed_key", feed()));
        assertTrue(Screens.waitFor(() -> Screens.texts(picker).containsAll(Arrays.asList("Middle class spring", "Art class spring"))));
    }

    @Test
    public void aFullScreenFeedsGrowthBookAddsItsPhotosToTheChosenBabysAlbum() throws Exception {
        // the class teacher's post, opened full screen from the class's list
        FeedInfo feed = feed();
        feed.bizType = FeedBizEnum.FEED.code;
        feed.type = MediumTypeEnum.IMAGE.code;
        feed.announcer = MaltClientEnum.B.code;
        feed.growthAlbumStatus = 1;
        FeedInfoCache.replaceFeeds("grade_feeds", new ArrayList<>(Collections.singletonList(feed)));
        FeedQueryInfo query = new FeedQueryInfo();
        query.mOpenFeedFrom = FeedQueryInfo.OPEN_FEED_FROM_GRADE_ZONE;
        query.mFeedTab = "grade_feeds";
        query.mTargetFeedId = "f-9";
        YAFullScreenActivity page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YAFullScreenActivity.class)
                .putExtra("feed_query_info", query));
        // the day's first opening: a second on, the guide shows beside 成长册 and the page stays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(com.lornelio.malt.R.id.fl_gift_guide).getVisibility());

        Screens.tap(page, "成长册");
        Activity batch = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(batch).containsAll(Arrays.asList("Tomtom", "Mimi", "已选：0/2"))));
        Screens.tap(batch, "全选");
        Screens.assertShows(batch, "已选：2/2");
        // 全选 on looks on: its word turns orange
        assertEquals(0xFFFF9600, ((android.widget.TextView) batch.findViewById(
                com.ixderia.growth_book.R.id.tv_image_choose_all)).getCurrentTextColor());
        Screens.tap(batch, "保存");
        assertTrue(Screens.waitFor(batch::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // the feed went to the server with the chosen baby's album (Mimi's, the list's first by name) beside each photo
        JsonObject sent;
        try (InputStream in = new URL(System.getProperty(EnvConfigs.SERVER_URL_PROPERTY) + "/feed/feeds/v1/queryFeed?feedId=f-9").openStream()) {
            sent = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
        JsonArray adds = sent.getAsJsonArray("growthAlbumAdds");
        assertEquals(sent.toString(), 2, adds.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(9002, adds.get(i).getAsJsonArray().get(0).getAsJsonObject().get("growthAlbumId").getAsLong());
        }
    }

    /** The cloud album's photo picker, as a baby's album opens it for the growth book: 完成 on its bar asks for a pick first. */
    @Test
    public void theCloudPhotoPickersDoneAsksForAPhotoFirst() throws Exception {
        Activity picker = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YACloudPhotoAlbumSelectorActivity.class)
                .putExtra("OWNER_ID", 11L).putExtra("TYPE_ID", 0).putExtra("PAGE_TYPE_KEY", "GROWING_BOOK"));
        Screens.assertShows(picker, "所有照片", "完成");
        // a second later (the picker ignores a tap within 800 ms of the last guarded one, which may be an earlier page's)
        Thread.sleep(1000);
        Screens.tap(picker, "完成");
        assertEquals("请选择后，再尝试~", ShadowToast.getTextOfLatestToast());
    }

    /** A month's album (FeedPhotoListOfMonthAct) and the videos' album (FeedVideoListAct) open the picker under their own names. */
    @Test
    public void theCloudPhotoPickerIsTitledByItsAlbum() throws Exception {
        Activity month = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YACloudPhotoAlbumSelectorActivity.class)
                .putExtra("OWNER_ID", 11L).putExtra("TYPE_ID", 0).putExtra("PAGE_TYPE_KEY", "GROWING_BOOK")
                .putExtra("SELECT_MONTH__KEY", "2023-05"));
        assertEquals("2023年05月", ((TitleToolbar) month.findViewById(com.solnorio.android.user.library.R.id.toolbar_main)).getTitle().toString());
        Activity videos = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YACloudPhotoAlbumSelectorActivity.class)
                .putExtra("OWNER_ID", 11L).putExtra("TYPE_ID", 0).putExtra("PAGE_TYPE_KEY", "GROWING_BOOK")
                .putExtra("SELECT_MONTH__KEY", "所有视频"));
        assertEquals("所有视频", ((TitleToolbar) videos.findViewById(com.solnorio.android.user.library.R.id.toolbar_main)).getTitle().toString());
    }

    @Test
    public void theCloudAlbumsBatchPageAddsAllItsPhotos() throws Exception {
        GrowthAlbumBabyParam param = new GrowthAlbumBabyParam();
        param.gradeId = "7";
        param.feedMediaList = GrowthAlbumBabyParam.toMediaParams(feed().mediaList);
        Activity album = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        RouteNavigator.openGrowthAlbumPublish(album, param);
        Activity batch = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(batch).containsAll(Arrays.asList("Tomtom", "Mimi", "已选：0/2"))));
        Screens.tap(batch, "全选");
        Screens.assertShows(batch, "已选：2/2");
        Screens.tap(batch, "保存");
        assertTrue(Screens.waitFor(() -> shadowOf(batch).getResultCode() == Activity.RESULT_OK));
    }
}
