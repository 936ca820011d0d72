package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.evrilin.android.common.api.client.ApiClient;
import com.evrilin.android.common.utils.PreferenceStore;
import com.ixderia.module_dooby_ai.R;
import com.lornelio.malt.testing.StandIn;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;

/**
 * The system island's lesson list (route /module_dooby_ai/lessonSysIsland, with the ids the course list gives it):
 * it opens on the unit's title, clear of the controls laid over the list's top, and its lessons, each with its number
 * and name (a locked one's name below its number), and 复习课 loads the summary room.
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
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080 x 1920 phone
    public void opensOnTheUnitAndItsLessonsNames() throws Exception {
        LessonSysIslandActivity page = open();
        Screens.assertShows(page, "第一单元", "Lesson 1", "你好，朋友", "Lesson 2", "复习课", "Lesson 3", "我的家");
        // the unit's title below the controls laid over the list's top; a locked lesson's name below its number
        Rect title = at(page, "第一单元");
        for (int id : new int[] {R.id.layout_island_header, R.id.layout_switch_baby, R.id.layout_switch_level, R.id.ll_baby_popup}) {
            assertFalse(title + " under " + at(page.findViewById(id)), Rect.intersects(title, at(page.findViewById(id))));
        }
        assertTrue(at(page, "Lesson 3").bottom <= at(page, "我的家").top);
    }

    /** Where the shown text lies on the window, reached by a finger (the phonics island's test reads it too). */
    static Rect at(Activity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text, Screens.reached(found.get(0)));
        return at(found.get(0));
    }

    static Rect at(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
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
