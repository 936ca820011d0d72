package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GrowthAlbumBabyParam;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.g4.StandIn;
import com.lornelio.malt.publish.PublishGrowAlbumAct;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.photos.YACloudPhotoAlbumSelectorActivity;
import com.lornelio.malt.utils.RouteNavigator;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adding a feed's photos to growth albums: the composer's album row opens the picker of the baby's
 * albums, and a feed's "add to growth album" (RouteNavigator.openGrowthAlbum) opens the batch page
 * with the class's babies and the feed's photos, all of which 全选 chooses and 保存 hands back; the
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
    public void theBatchPageShowsTheClassBabiesAndTheFeedsPhotos() throws Exception {
        Activity feedPage = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        RouteNavigator.openGrowthAlbum(feedPage, feed());
        Activity batch = Screens.open(Screens.nextStarted());
        assertTrue(Screens.waitFor(() -> Screens.texts(batch).containsAll(Arrays.asList("Tomtom", "Mimi", "已选：0/2"))));
        Screens.tap(batch, "全选");
        Screens.assertShows(batch, "已选：2/2");
        // 全选 on looks on: its word turns orange
        assertEquals(0xFFFF9600, ((android.widget.TextView) batch.findViewById(
                com.ixderia.growth_book.R.id.tv_image_choose_all)).getCurrentTextColor());
        Screens.tap(batch, "保存");
        assertEquals(Activity.RESULT_OK, shadowOf(batch).getResultCode());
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
