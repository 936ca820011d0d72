package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.evrilin.android.common.api.client.ApiClient;
import com.google.gson.Gson;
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
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import retrofit2.Retrofit;
import com.lornelio.malt.api.convert.GsonConverterFactory;
import server.StubServer;

/**
 * A scene lesson opened from its course link (maltbabyc://ixderia_c/course/scene, as a study island element links
 * it): the lesson's outline from the server with its start button.
 */
@RunWith(RobolectricTestRunner.class)
public class DoobyAiLessonDetailActivityTest {

    private static StubServer server;
    private ActivityController<DoobyAiLessonDetailActivity> controller;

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
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theSceneLinkOpensTheLessonWithItsStartButton() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("maltbabyc://ixderia_c/course/scene?babyId=11&lessonId=101&lessonSystemId=s1"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DoobyAiLessonDetailActivity.class.getName(), target.activityInfo.name);

        // the lesson module's API client on this stand-in server (other tests may have pointed it elsewhere)
        ApiClient.Companion.getInstance().setApiRetrofit(new Retrofit.Builder().baseUrl(server.url() + "/")
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build());
        controller = Robolectric.buildActivity(DoobyAiLessonDetailActivity.class, link).setup();
        Screens.assertShows(controller.get(), "情景互动", "At the Zoo", "在动物园", "立即开始");
    }
}
