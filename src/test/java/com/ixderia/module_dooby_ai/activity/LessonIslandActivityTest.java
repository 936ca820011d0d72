/*
 * Tests the lesson island against a StubServer serving stubs/server/data. intent() builds the
 * launch component from the manifest's activity entry. open builds the island and polls until its
 * map holds at least three items. The first test opens baby 11 on system s1 and checks the map,
 * the baby header and the rank bar, and that both ids are stored in SpHelper. The second stores
 * those ids first and opens the island without extras, which shows that the stored ids are read
 * back.
 */
package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.module_dooby_ai.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.tabbar.TitleToolbar;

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
import java.time.Duration;

import server.StubServer;

/**
 * The talent-English lesson island (route /module_dooby_ai/lessonIsland) opened from the manifest as the course list
 * opens it: the baby's map from the server fills the units, the baby header and the rank bar.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonIslandActivityTest {

    private static StubServer server;
    /**
     * Kept so close can destroy the island after each test.
     */
    private ActivityController<LessonIslandActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes a free port, which url() reports.
        server = StubServer.start(new File("stubs/server/data"), 0);
        // Set before the island is built, so its map request reaches the stub.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later classes do not use the stopped server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    /** The island is left as the user leaves it: it stops listening on the event bus. */
    @After
    public void close() {
        // Null when a test failed before open.
        if (controller != null) controller.pause().stop().destroy();
    }

    private LessonIslandActivity open(Intent intent) throws Exception {
        // setup takes the island through create, start and resume before the map is read.
        controller = Robolectric.buildActivity(LessonIslandActivity.class, intent).setup();
        LessonIslandActivity act = controller.get();
        RecyclerView map = act.findViewById(R.id.rv_map);
        // the units and the footer
        for (int i = 0; i < 200 && map.getAdapter().getItemCount() < 3; i++) {
            // Each pass sleeps 20 ms for the server thread, then runs 20 ms of main-looper work.
            // With at most 200 passes that is about 4 s, and the loop ends without failing if the
            // count never reaches 3.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return act;
    }

    private static Intent intent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Looks the name up in the manifest's entry, so getActivityInfo throws
        // NameNotFoundException if the island is not declared there.
        String name = app.getPackageManager().getActivityInfo(new ComponentName(app, LessonIslandActivity.class), 0).name;
        return new Intent().setComponent(new ComponentName(app, name));
    }

    @Test
    public void theBabysMapFillsTheIsland() throws Exception {
        LessonIslandActivity act = open(intent().putExtra("babyId", "11").putExtra("SYSTEM_ID", "s1"));

        RecyclerView map = act.findViewById(R.id.rv_map);
        // Exactly three items, with no extra rows beyond the units and the footer.
        assertEquals(3, map.getAdapter().getItemCount());
        // each unit row holds its lessons
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        // A measure and layout at 1080×1920 is needed before findViewByPosition can return the
        // first unit.
        map.measure(spec, View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 1080, 1920);
        View firstUnit = map.getLayoutManager().findViewByPosition(0);
        // The first unit holds two lesson views.
        assertEquals(2, ((ViewGroup) firstUnit.findViewById(R.id.fl_lessons)).getChildCount());
        assertEquals("天赋英语 L1", ((TitleToolbar) act.findViewById(R.id.toolbar_main)).getTitle().toString());
        assertEquals("小米", ((TextView) act.findViewById(R.id.tv_baby_name)).getText().toString());
        // The birthday line shows the baby's age in years and months.
        assertEquals("3岁2个月", ((TextView) act.findViewById(R.id.tv_baby_birthday)).getText().toString());
        View rankBar = act.findViewById(R.id.ll_rank_bar);
        assertEquals(View.VISIBLE, rankBar.getVisibility());
        // Coin and flower counts come from the stub map data: 12 coins and 3 flowers.
        assertEquals("12", ((TextView) rankBar.findViewById(R.id.tv_coin_count)).getText().toString());
        assertEquals("3", ((TextView) rankBar.findViewById(R.id.tv_flower_count)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.baby_red_view).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.fl_operate_root).getVisibility());
        // While the operate block shows, the plain start button stays hidden.
        assertEquals(View.GONE, act.findViewById(R.id.iv_start_normal).getVisibility());
        // the ids of the last island shown are kept for the next visit
        assertEquals("11", SpHelper.getString("lesson_island_baby_id", ""));
        assertEquals("s1", SpHelper.getString("lesson_island_system_id", ""));
    }

    @Test
    public void withoutABabyTheLastIslandsIdsAreUsed() throws Exception {
        // Stored before opening, so the island can fall back on them when the intent carries no
        // babyId or SYSTEM_ID.
        SpHelper.put("lesson_island_baby_id", "11");
        SpHelper.put("lesson_island_system_id", "s1");

        // An intent with the component only and no extras.
        LessonIslandActivity act = open(intent());

        // The same three items as when the ids come in the intent.
        assertEquals(3, ((RecyclerView) act.findViewById(R.id.rv_map)).getAdapter().getItemCount());
        assertEquals("小米", ((TextView) act.findViewById(R.id.tv_baby_name)).getText().toString());
    }
}
