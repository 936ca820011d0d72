/*
 * Opens the home screen with the local tab configured and location permissions granted, then
 * follows the screens a user would: the local channel, a category's store list, and the store
 * search with its suggestions. Each next screen is built from the intent the previous one started,
 * with data from the stub server on the server-listen-live folder. The two controllers are kept in
 * fields so close() can destroy them, the store list before its host.
 */
package com.lornelio.malt.ui.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.testing.Screens;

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
import java.util.ArrayList;

import server.StubServer;

/**
 * The local channel ("本地" tab of the home), for a user who lets it know where they are: the
 * city, its categories and the feeds around come from the server; a tapped category lists its stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LocalChannelFragmentTest {

    private static StubServer server;
    private ActivityController<FeedTabAct> controller;
    private ActivityController<LocalSearchStoreAct> stores;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        if (stores != null) stores.pause().stop().destroy();
        if (controller != null) controller.pause().stop().destroy();
        Screens.closeAll();
    }

    @Test
    public void theLocalTabShowsTheCityItsCategoriesAndFeedsAndACategorysStores() throws Exception {
        Screens.login(1001);
        // Both location permissions are granted before the home screen is built, so the channel
        // sees location as allowed from its start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Screens.homeTab(HomeTabInfo.TAB_LOCAL, HomeTabInfo.LOCAL);
        AppSdk.getHomeTabList().get(0).tabValue = "330100"; // the local tab's city, as the server gives it
        // An explicit component makes the intent resolve to FeedTabAct inside Robolectric.
        controller = Robolectric.buildActivity(FeedTabAct.class,
                new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), FeedTabAct.class))).setup();
        // The listed texts are the city, two categories and a feed title that the local page is
        // expected to show from the stub server.
        LocalChannelFragment local = Screens.homePage(controller.get(), LocalChannelFragment.class, "杭州", "美食", "早教", "中班区角游戏设计");
        assertNotNull(local);

        ArrayList<View> category = new ArrayList<>();
        // A category's label is a text view inside its row. The loop climbs the parents until it
        // reaches the view with id ll, the one that takes the click.
        local.getView().findViewsWithText(category, "美食", View.FIND_VIEWS_WITH_TEXT);
        View tapped = category.get(0);
        while (tapped.getId() != com.lornelio.malt.R.id.ll) tapped = (View) tapped.getParent();
        tapped.performClick();
        Intent intent = Screens.nextStarted();
        assertEquals(LocalSearchStoreAct.class.getName(), intent.getComponent().getClassName());
        // The store list is built from the intent the channel started, so it receives whatever
        // extras the channel put in it.
        stores = Robolectric.buildActivity(LocalSearchStoreAct.class, intent).setup();
        Screens.assertShows(stores.get(), "阳光亲子餐厅", "月亮早教");

        // the search bar opens the store search, whose typed word brings the server's suggestions
        Screens.tap(stores.get(), "搜索");
        LocalSearchAct search = Screens.open(Screens.nextStarted());
        ((EditText) search.findViewById(com.ixderia.search.R.id.et_search)).setText("阳光");
        Screens.assertShows(search, "阳光亲子餐厅", "西湖 亲子餐厅", "1.2km", "阳光早教", "滨江 早教", "3.4km");
    }
}
