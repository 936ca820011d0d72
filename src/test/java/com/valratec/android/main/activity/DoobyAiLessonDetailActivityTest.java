/*
 * Runs the scene lesson screen under Robolectric, with the lesson module's ApiClient pointed at
 * whichever StubServer the test is using. One server is started once for the class from the study
 * island resources, and its URL goes into the EnvConfigs system property; the first test uses it.
 * The second test starts its own server over a temporary folder that holds a single outline file,
 * so only that lesson's data differs. Each test keeps its activity controller in a field so the
 * After method can take it down.
 */
package com.valratec.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.evrilin.android.common.api.client.ApiClient;
import com.google.gson.Gson;
import com.ixderia.module_dooby_ai.view.DownloadProgressDialog;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import retrofit2.Retrofit;
import com.lornelio.malt.api.convert.GsonConverterFactory;
import server.StubServer;

/**
 * A scene lesson opened from its course link (maltbabyc://ixderia_c/course/scene, as a study island element links
 * it): the lesson's outline from the server with its start button, which shows the resources' download dialog on a
 * user's first start unless the outline hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class DoobyAiLessonDetailActivityTest {

    /**
     * Shared by both tests: started before the first test and stopped after the last.
     */
    private static StubServer server;
    /**
     * JUnit makes a new instance for each test, so this starts null each time and stays null if a
     * test fails before building its activity.
     */
    private ActivityController<DoobyAiLessonDetailActivity> controller;

    /**
     * Gives each test a fresh directory, deleted afterwards, to hold the second test's own server
     * files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-study-island"), 0);
        // Anything that reads this property during these tests gets this server's URL; it is
        // cleared after the class so later classes do not inherit it.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        // Takes the activity through pause, stop and destroy in that order, the reverse of setup;
        // skipped when no activity was built.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theSceneLinkOpensTheLessonWithItsStartButton() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("maltbabyc://ixderia_c/course/scene?babyId=11&lessonId=101&lessonSystemId=s1"));
        // Resolving through the package manager checks the manifest's intent filter, not only that
        // the activity can be built directly.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DoobyAiLessonDetailActivity.class.getName(), target.activityInfo.name);

        // the lesson module's API client on this stand-in server (other tests may have pointed it elsewhere)
        ApiClient.Companion.getInstance().setApiRetrofit(new Retrofit.Builder().baseUrl(server.url() + "/")
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build());
        // setup() drives the activity through create, start and resume before the texts are
        // checked.
        controller = Robolectric.buildActivity(DoobyAiLessonDetailActivity.class, link).setup();
        Screens.assertShows(controller.get(), "情景互动", "At the Zoo", "在动物园", "立即开始");
    }

    @Test
    public void theStartButtonShowsTheDownloadDialogOnAUsersFirstStart() throws Exception {
        // lesson 102's outline does not hide the common resources' download dialog, which a user's first starts show
        Path outline = folder.getRoot().toPath().resolve("coursebff/tech/scene/lesson/outline/v2.json");
        // A fresh temporary folder has none of the nested directories, and Files.write would fail
        // without them.
        Files.createDirectories(outline.getParent());
        // hide_common_dialog is false, so the start button must not skip the dialog; lesson_name
        // gives the title the screen must show.
        Files.write(outline, "{\"lesson_id\": \"102\", \"lesson_name\": \"On the Farm\", \"hide_common_dialog\": false}"
                .getBytes(StandardCharsets.UTF_8));
        StubServer lessons = StubServer.start(folder.getRoot(), 0);
        try {
            // Repointed only after the server has started, because its URL is not known before
            // then.
            ApiClient.Companion.getInstance().setApiRetrofit(new Retrofit.Builder().baseUrl(lessons.url() + "/")
                    .addConverterFactory(GsonConverterFactory.create(new Gson())).build());
            controller = Robolectric.buildActivity(DoobyAiLessonDetailActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("maltbabyc://ixderia_c/course/scene?babyId=11&lessonId=102&lessonSystemId=s1"))).setup();
            Screens.assertShows(controller.get(), "On the Farm", "立即开始");

            Screens.tap(controller.get(), "立即开始");

            // getLatestDialog returns the last dialog shown so far, so the next line also checks
            // its type and that it is still showing.
            Dialog download = ShadowDialog.getLatestDialog();
            assertTrue(download instanceof DownloadProgressDialog && download.isShowing());
            // Dismissed while the activity is still up; close() destroys the activity after this.
            download.dismiss();
        } finally {
            // In finally, so this server stops even when an assertion above fails.
            lessons.stop();
        }
    }
}
