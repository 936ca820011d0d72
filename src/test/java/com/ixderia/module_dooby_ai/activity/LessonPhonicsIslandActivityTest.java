package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.solnorio.android.tabbar.TitleToolbar;
import com.valratec.android.main.activity.DoobyAiPhonicsDetailActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * The phonics lesson island (route /module_dooby_ai/lessonPhonicsIsland, with the ids the course list gives it):
 * once the level's units arrive, the title names the system and level, the level tabs and the units' phonics
 * lessons show below the island's controls, each with its number and name, and a lesson opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonPhonicsIslandActivityTest {
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080 x 1920 phone
    public void theLevelsUnitsShowTheLessonsAndTheControls() throws Exception {
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        // ModuleDoobyAiApplication points the lesson API at the app's Retrofit when its ARouter service starts; ARouter
        // keeps that service for the whole run, so this test's app repeats the step for its own server
        ApiClient.Companion.getInstance().setApiRetrofit(RetrofitClient.getInstance().getRetrofit());
        Bundle ids = new Bundle();
        ids.putString("BABY_ID", "11");
        ids.putString("SYSTEM_ID", "s2");
        ids.putString("LEVEL_ID", "L1");
        LessonPhonicsIslandActivity page = Screens.open(Screens.route("/module_dooby_ai/lessonPhonicsIsland", ids));
        Screens.assertShows(page, "级别", "1", "Lesson 1", "字母A", "Lesson 2", "字母B");

        View header = page.findViewById(R.id.layout_island_header);
        assertEquals("自然拼读一级", ((TitleToolbar) header.findViewById(R.id.toolbar_main)).getTitle().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_switch_level).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_setting).getVisibility());
        // the first lesson's number above its name, both below the controls laid over the list's top
        Rect num = LessonSysIslandActivityTest.at(page, "Lesson 1"), name = LessonSysIslandActivityTest.at(page, "字母A");
        Rect hint = LessonSysIslandActivityTest.at(page.findViewById(R.id.ll_baby_popup));
        assertTrue(num + " " + name + " " + hint, hint.bottom <= num.top && num.top < name.top);

        Screens.tap(page, "字母A");

        Intent detail = Screens.nextStarted();
        assertEquals(DoobyAiPhonicsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("LESSON_ID"));
    }
}
