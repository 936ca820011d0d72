package com.lornelio.malt.ui.local;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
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

import server.StubServer;

/**
 * A local channel's category, opened as its top view opens it (the category's code, type, name and
 * city): the store search lists the server's stores of that category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LocalSearchStoreActTest {

    private static StubServer server;
    private ActivityController<LocalSearchStoreAct> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g6"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void aCategoryListsItsStores() throws Exception {
        Screens.login(1001);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LocalSearchStoreAct.class))
                .putExtra("categoryCode", "food").putExtra("categoryType", "STORE")
                .putExtra("categoryName", "美食").putExtra("cityCode", "330100");
        controller = Robolectric.buildActivity(LocalSearchStoreAct.class, intent).setup();
        Screens.assertShows(controller.get(), "阳光亲子餐厅", "月亮早教");
    }
}
