package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;

import com.evrilin.android.common.api.client.ApiClient;
import com.google.gson.Gson;
import com.lornelio.base.ModuleServiceProvider;
import com.lornelio.malt.api.convert.GsonConverterFactory;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.valratec.android.main.R;
import com.valratec.android.main.lesson.MuseumNavigator;

import android.content.Intent;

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
 * level and age, words, pages and minutes; 阅读 opens its first page with the translation.
 */
@RunWith(RobolectricTestRunner.class)
public class DoobyLibraryBookActivityTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g7"), 0);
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
}
