package com.ixderia.growth_book.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.g5.Pages;
import com.lornelio.malt.publish.PublishGrowAlbumAct;
import com.lornelio.malt.utils.RouteNavigator;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import api.PlayerApplication;
import server.StubServer;

/**
 * Adding a feed's photos to growth albums: the composer's album row opens the picker of the baby's
 * albums, and a feed's "add to growth album" (RouteNavigator.openGrowthAlbum) opens the batch page
 * with the class's babies and the feed's photos.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPatchGrowAlbumActTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g4"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Before
    public void logIn() {
        UserInfoMO user = new UserInfoMO();
        user.userId = 1001;
        user.token = "token-1001";
        PlayerApplication.saveUserInfo(new DUserInfo(user));
    }

    @After
    public void close() {
        Pages.closeAll();
    }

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
        Activity picker = Pages.open(new Intent(RuntimeEnvironment.getApplication(), PublishGrowAlbumAct.class)
                .putExtra("feed_key", feed()));
        assertTrue(Pages.waitUntil(() -> Pages.shown(picker).containsAll(Arrays.asList("Middle class spring", "Art class spring"))));
    }

    @Test
    public void theBatchPageShowsTheClassBabiesAndTheFeedsPhotos() throws Exception {
        Activity feedPage = Pages.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        RouteNavigator.openGrowthAlbum(feedPage, feed());
        Activity batch = Pages.open(Pages.next(feedPage));
        assertTrue(Pages.waitUntil(() -> Pages.shown(batch).containsAll(Arrays.asList("Tomtom", "Mimi", "已选：0/2"))));
    }
}
