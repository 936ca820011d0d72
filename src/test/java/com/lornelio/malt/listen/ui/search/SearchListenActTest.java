/*
 * Starts a StubServer over the server-listen-live folder once for the class and points the
 * EnvConfigs server URL property at it. The test then drives ListenRouter to open a category page
 * and then a search page. open builds each Intent that Screens.nextStarted returns into an
 * activity. It first checks that the Intent targets the expected class, and it records the
 * controller so close can tear the activity down after the test. The search is submitted with
 * nothing typed, so its results depend on the hint word alone.
 */
package com.lornelio.malt.listen.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.categories.CategoriesAct;
import com.lornelio.malt.listen.utils.ListenRouter;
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
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * A category's albums and the listen search, opened as the listen home opens them (ListenRouter):
 * the category page lists the server's albums of that category, and searching the hot word offered
 * as the hint (an empty box) lists the albums found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class SearchListenActTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        // The property is set before any test opens a screen, so the app's requests go to the stub
        // server's URL.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        // Each controller is paused, stopped and destroyed in that order, so no activity opened by
        // a test outlives it.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if the router sent the Intent to another screen, before anything is built
        // from it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void aCategoryAndASearchListTheirAlbums() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        ListenRouter.openClassification(11, "童话");
        CategoriesAct categories = open(CategoriesAct.class, Screens.nextStarted());
        Screens.assertShows(categories, "童话专辑二");
        assertTrue(Screens.texts(categories).contains("童话专辑一"));

        ListenRouter.openSearch("小猪佩奇");
        SearchListenAct search = open(SearchListenAct.class, Screens.nextStarted());
        EditText box = search.findViewById(R.id.et_search);
        // The hint carries the word passed to openSearch, and the search action below is fired
        // while the box itself is still empty.
        assertEquals("小猪佩奇", box.getHint().toString());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.assertShows(search, "小猪佩奇第二季");
        assertTrue(Screens.texts(search).contains("小猪佩奇第一季"));
    }
}
