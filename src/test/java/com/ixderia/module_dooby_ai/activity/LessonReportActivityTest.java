package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrilin.android.common.utils.PreferenceStore;
import com.ixderia.module_dooby_ai.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.valratec.android.main.activity.DoobyAiMainActivity;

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
 * lesson's names head the report, its word cards, its song and its sentence follow. Its link (once the study
 * island's main screen is up) opens it for the baby, system and lesson the link names, its titles one under
 * another below the title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonReportActivityTest {

    private static StubServer server;
    private ActivityController<?> controller;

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
        if (controller != null) controller.pause().stop().destroy();
        Screens.closeAll();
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

    @Test
    public void theLinkOpensTheReportOfTheBabyAndLessonItNames() throws Exception {
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        Screens.open(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), DoobyAiMainActivity.class)));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;

        Screens.link("maltbabyc://module_dooby_ai/lessonReport?babyId=11&lessonSystemId=s1&lessonId=101");
        Intent started = Screens.nextStarted();
        assertEquals(LessonReportActivity.class.getName(), started.getComponent().getClassName());
        LessonReportActivity report = Screens.open(started);
        Screens.assertShows(report, "第一单元", "Hello", "你好", "hello", "bye", "Hello Song");

        // the titles read one under another, under the title bar with its back arrow at the top
        int bar = top(report.findViewById(R.id.toolbar_main));
        int unit = top(report.findViewById(R.id.tv_unit));
        int lesson = top(report.findViewById(R.id.tv_lesson));
        int subLesson = top(report.findViewById(R.id.tv_sub_lesson));
        assertTrue(bar + " " + unit + " " + lesson + " " + subLesson, bar < 300 && bar < unit && unit < lesson && lesson < subLesson);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
