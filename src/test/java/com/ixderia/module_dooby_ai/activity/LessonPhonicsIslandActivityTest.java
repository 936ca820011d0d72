package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evrilin.android.common.api.client.ApiClient;
import com.evrilin.android.common.utils.PreferenceStore;
import com.ixderia.module_dooby_ai.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.tabbar.TitleToolbar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/**
 * The phonics lesson island (route /module_dooby_ai/lessonPhonicsIsland) opened from the manifest with the extras
 * CourseListActivity gives it: once the level's units arrive, the lesson list and the island's controls show and the
 * title names the system and level.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonPhonicsIslandActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("stubs/server/data"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Test
    public void theLevelsUnitsShowTheLessonsAndTheControls() throws Exception {
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication(), "test");
        // ModuleDoobyAiApplication points the lesson API at the app's Retrofit when its ARouter service starts; ARouter
        // keeps that service for the whole run, so this test's app repeats the step for its own server
        ApiClient.Companion.getInstance().setApiRetrofit(RetrofitClient.getInstance().getRetrofit());
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LessonPhonicsIslandActivity.class))
                .putExtra("BABY_ID", "11").putExtra("SYSTEM_ID", "s2").putExtra("LEVEL_ID", "L1");
        LessonPhonicsIslandActivity act = Robolectric.buildActivity(LessonPhonicsIslandActivity.class, intent).setup().get();
        View header = act.findViewById(R.id.layout_island_header);
        TitleToolbar toolbar = header.findViewById(R.id.toolbar_main);
        for (int i = 0; i < 200 && !"自然拼读一级".equals(String.valueOf(toolbar.getTitle())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals("自然拼读一级", toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.phonics_view).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.layout_switch_level).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_setting).getVisibility());
    }
}
