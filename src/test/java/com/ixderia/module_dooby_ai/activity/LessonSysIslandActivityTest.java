package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.evrilin.android.common.api.client.ApiClient;
import com.evrilin.android.common.utils.PreferenceStore;
import com.lornelio.malt.g4.StandIn;
import com.lornelio.malt.testing.Screens;
import com.solnorio.android.retrofit.RetrofitClient;
import com.valratec.android.classroom.activity.ClassResLoadingActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The system island's lesson list (route /module_dooby_ai/lessonSysIsland, with the ids the course list gives it):
 * it opens on the unit's title and its lessons, each with its number and name, and 复习课 loads the summary room.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonSysIslandActivityTest {
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");

    @After
    public void close() {
        Screens.closeAll();
    }

    private static LessonSysIslandActivity open() throws Exception {
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        // as in LessonPhonicsIslandActivityTest: the lesson API on this test's server
        ApiClient.Companion.getInstance().setApiRetrofit(RetrofitClient.getInstance().getRetrofit());
        Bundle ids = new Bundle();
        ids.putString("BABY_ID", "11");
        ids.putString("SYSTEM_ID", "s1");
        ids.putString("LEVEL_ID", "L1");
        return Screens.open(Screens.route("/module_dooby_ai/lessonSysIsland", ids));
    }

    @Test
    public void opensOnTheUnitAndItsLessonsNames() throws Exception {
        Screens.assertShows(open(), "第一单元", "Lesson 1", "你好，朋友", "Lesson 2", "复习课");
    }

    @Test
    public void theSummaryLessonLoadsTheSummaryRoom() throws Exception {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        LessonSysIslandActivity page = open();
        Screens.assertShows(page, "复习课");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;

        Screens.tap(page, "复习课");

        Intent loading = Screens.nextStarted();
        assertEquals(ClassResLoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("SUMMARY", loading.getStringExtra("LESSON_TYPE"));
    }
}
