package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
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

import server.StubServer;

/**
 * A lesson's learning report (route /module_dooby_ai/lessonReport) for a baby, a lesson system and a lesson: the
 * lesson's names head the report, its word cards, its song and its sentence follow.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonReportActivityTest {

    private static StubServer server;
    private ActivityController<?> controller;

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
    public void theReportShowsTheLessonsWordsAndSong() throws Exception {
        Screens.routeFromThisApp();
        ARouter.getInstance().build("/module_dooby_ai/lessonReport")
                .withLong("babyId", 11).withString("SYSTEM_ID", "s1").withString("LESSON_ID", "101")
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = Screens.nextStarted();
        assertEquals(LessonReportActivity.class.getName(), started.getComponent().getClassName());

        controller = Robolectric.buildActivity(LessonReportActivity.class, started).setup();
        Screens.assertShows(controller.get(), "Hello", "你好", "hello", "bye", "Hello Song",
                "Hello, I am Tom.", "你好，我是汤姆。");
    }
}
