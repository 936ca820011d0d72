package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrilin.android.common.api.client.ApiClient;
import com.google.gson.Gson;
import com.lornelio.base.ModuleServiceProvider;
import com.lornelio.malt.api.convert.GsonConverterFactory;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.solnorio.android.retrofit.RetrofitClient;
import com.valratec.android.common.utils.AppHelper;
import com.valratec.android.main.R;
import com.valratec.android.main.lesson.MuseumNavigator;
import com.valratec.android.main.view.GalleryCartoonView;
import com.valratec.android.main.view.GallerySongView;

import android.content.Intent;
import android.view.View;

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
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import server.StubServer;

/**
 * A library book, as the gallery's book card opens it for a signed-in user (MuseumNavigator): the book's title,
 * level and age, words, pages and minutes; 阅读 opens its first page with the translation. The gallery, as the
 * study island's index opens it (AppHelper.openGallery): the cartoon tab's age strip above the cartoons, a cartoon
 * opening its video; the song tab's player above its age strip, 播放全部 and the songs, the player's MV opening
 * the song's video. An age list that comes back empty leaves either tab up with no age to show.
 */
@RunWith(RobolectricTestRunner.class)
public class DoobyLibraryBookActivityTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-study-island"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        Screens.closeAll();
    }

    @Test
    public void theBookShowsItsFactsAndReadOpensItsFirstPage() throws Exception {
        ApiClient.Companion.getInstance().setApiRetrofit(new Retrofit.Builder().baseUrl(server.url() + "/")
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build());
        Screens.routeFromThisApp();
        // signing in hands the user's key to the lesson module (as the login screen does)
        ModuleServiceProvider.getInstance().getAiService().onUserLogin("key-1001", "1001");
        MuseumNavigator.INSTANCE.handleContentClick(RuntimeEnvironment.getApplication(), "b1", "s1", "BOOK", true,
                "绘本馆", "APP_GALLERY", "绘本馆", "t1", "L1");
        Intent book = Screens.nextStarted();
        assertEquals(DoobyLibraryBookActivity.class.getName(), book.getComponent().getClassName());
        ActivityController<DoobyLibraryBookActivity> bookPage = Robolectric.buildActivity(DoobyLibraryBookActivity.class, book).setup();
        opened.add(bookPage);
        Screens.assertShows(bookPage.get(), "绘本馆", "Brown Bear", "A      3+", "40", "2", "5", "阅读");

        bookPage.get().findViewById(R.id.btnRead).performClick();
        Intent read = Screens.nextStarted();
        assertEquals(DoobyLibraryBookFlipActivity.class.getName(), read.getComponent().getClassName());
        ActivityController<DoobyLibraryBookFlipActivity> flip = Robolectric.buildActivity(DoobyLibraryBookFlipActivity.class, read).setup();
        opened.add(flip);
        Screens.assertShows(flip.get(), "1/2", "棕熊棕熊");
    }

    private static DoobyGalleryActivity openGallery(int tab) throws Exception {
        // the gallery's API goes through ApiClient, which keeps the Retrofit of the run's first app: this test's app
        // points it at its own server, as the app's start does
        ApiClient.Companion.getInstance().setApiRetrofit(RetrofitClient.getInstance().getRetrofit());
        Screens.routeFromThisApp();
        AppHelper.INSTANCE.openGallery(tab);
        Intent gallery = Screens.nextStarted();
        assertEquals(DoobyGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        return Screens.open(gallery);
    }

    @Test
    public void aCartoonUnderTheGallerysAgeStripOpensItsVideo() throws Exception {
        DoobyGalleryActivity gallery = openGallery(0);
        Screens.assertShows(gallery, "3-4岁", "5-6岁", "03:20", "1.动物园", "2.农场");
        View strip = gallery.findViewById(R.id.galleryCartoonLevelRv);
        View cartoons = gallery.findViewById(R.id.galleryCartoonContentRv);
        assertTrue(strip.getHeight() > 0 && cartoons.getTop() >= strip.getBottom() && Screens.reached(cartoons));

        Screens.tap(gallery, "1.动物园");
        Intent video = Screens.nextStarted();
        assertEquals(DoobyMuseumVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("F1", video.getStringExtra("DOOBY_MUSEUM_RES_ID"));
        // the video page plays that cartoon, as its own record says
        Screens.assertShows(Screens.open(video), "01-动物园");
    }

    @Test
    public void theGallerysSongsShowUnderTheirPlayerWhoseMvOpensTheVideo() throws Exception {
        DoobyGalleryActivity gallery = openGallery(1);
        Screens.assertShows(gallery, "一级-动物园", "3-4岁", "播放全部", "共2首", "1", "动物园", "2", "农场");
        assertTrue(Screens.reached(gallery.findViewById(R.id.gallerySongContentRv)));
        assertTrue(Screens.reached(gallery.findViewById(R.id.playSongBtn)));

        Screens.tap(gallery, "看MV");
        Intent video = Screens.nextStarted();
        assertEquals(DoobyMuseumVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("F1", video.getStringExtra("DOOBY_MUSEUM_RES_ID"));
    }

    @Test
    public void anEmptyAgeListLeavesTheSongTabUpWithNoAge() throws Exception {
        DoobyGalleryActivity gallery = openGallery(1);
        Screens.assertShows(gallery, "3-4岁", "5-6岁");
        GallerySongView songs = gallery.findViewById(R.id.gallerSongView);
        songs.showAgeLevels(new ArrayList<>(), "a1");
        assertFalse(Screens.texts(gallery).contains("3-4岁"));
    }

    @Test
    public void anEmptyAgeListLeavesTheCartoonTabUpWithNoAge() throws Exception {
        DoobyGalleryActivity gallery = openGallery(0);
        Screens.assertShows(gallery, "3-4岁", "5-6岁");
        GalleryCartoonView cartoons = gallery.findViewById(R.id.gallerCartoonView);
        cartoons.showAgeLevels(new ArrayList<>(), "a1");
        assertFalse(Screens.texts(gallery).contains("3-4岁"));
    }
}
