/*
 * Tests the course list against a StubServer serving stubs/server/data. Its URL is published as a
 * system property before any screen is built. openList opens the list for baby 11 and polls until
 * at least three rows are adapted. It then measures and lays out the RecyclerView so that
 * findViewByPosition returns bound rows. The first test checks the flattened group titles and the
 * exchange entry. The second opens a lesson island under the list and checks that picking a course
 * finishes the list with that course's system and level as its result, while the island stays
 * open.
 */
package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.adapter.CourseListAdapter;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;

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
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The course list that the lesson islands open for a baby (CourseListActivity.start): the server's groups are
 * flattened under their titles, and picking a course of the island below hands its system back to that island.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    /**
     * One server is shared by every test in the class, from startServer to stopServer.
     */
    private static StubServer server;
    /**
     * Only the island test sets this; it stays null otherwise.
     */
    private ActivityController<LessonIslandActivity> below;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take a free port, which url() then reports.
        server = StubServer.start(new File("stubs/server/data"), 0);
        // Set before any activity is built, so their requests reach the stub.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes do not point at the stopped server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    /** The island below is left as the user leaves it: it stops listening on the event bus. */
    @After
    public void close() {
        // Null when the test opened no island.
        if (below != null) below.pause().stop().destroy();
    }

    /**
     * Polls at most 200 times. Each pass sleeps 20 ms of real time for the server thread and
     * advances the paused main looper 20 ms so posted callbacks run, about 4 s in all. It returns
     * without failing, so callers assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static CourseListActivity openList() throws Exception {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), CourseListActivity.class))
                .putExtra("babyId", "11");
        CourseListActivity act = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_level);
        // The stub data gives three rows: two titled groups and one untitled row.
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        // Without a measure and layout the RecyclerView has no child views and findViewByPosition
        // returns null. The 4000 px height leaves room for all three rows.
        list.measure(spec, View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return act;
    }

    @Test
    public void theGroupsAreFlattenedUnderTheirTitles() throws Exception {
        RecyclerView list = openList().findViewById(R.id.rv_level);

        CourseListAdapter adapter = (CourseListAdapter) list.getAdapter();
        // The groups are flattened into one list of three items, each carrying its group's title.
        assertEquals(3, adapter.getData().size());
        assertEquals("读绘本", adapter.getData().get(0).getGroupTitle());
        assertEquals("天赋英语", adapter.getData().get(1).getGroupTitle());
        // The third item has no group title, and the check below expects its title block to be
        // gone.
        assertNull(adapter.getData().get(2).getGroupTitle());
        // the group's exchange entry goes with its first course, carrying the group's jump address
        assertEquals("maltbabyc://ixderia_c/exchange", adapter.getData().get(1).getExchangePopup().getJumpUrl());
        // Position 1 is the first course of the second group, which carries the exchange entry.
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("天赋英语", ((TextView) second.findViewById(R.id.tv_group_title)).getText().toString());
        assertEquals("天赋英语 L1", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_exchange).getVisibility());
        // A null group title hides the whole title block of that row.
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.ll_title).getVisibility());
    }

    @Test
    public void pickingACourseOfTheIslandBelowHandsItsSystemBack() throws Exception {
        // the app's ActivityStackInitProvider does this at start; Robolectric starts no providers
        ActivityStack.getInstance().init(RuntimeEnvironment.getApplication());
        // The island is built before the list, for baby 11 on system s3, so it sits beneath the
        // list in the ActivityStack set up above.
        Intent island = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LessonIslandActivity.class))
                .putExtra("babyId", "11").putExtra("SYSTEM_ID", "s3");
        // Kept in a field so close destroys it.
        below = Robolectric.buildActivity(LessonIslandActivity.class, island).setup();
        CourseListActivity courses = openList();
        RecyclerView list = courses.findViewById(R.id.rv_level);

        // Clicks the row of 天赋英语 L1, the course whose system and level are expected in the result.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_item).performClick();
        // Finishing can wait on asynchronous work, so the test polls for it.
        waitFor(courses::isFinishing);

        assertTrue(courses.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(courses).getResultCode());
        // s1 differs from the island's s3, which shows the result comes from the picked course and
        // not from the island's extras.
        assertEquals("s1", shadowOf(courses).getResultIntent().getStringExtra("SYSTEM_ID"));
        assertEquals("L1", shadowOf(courses).getResultIntent().getStringExtra("LEVEL_ID"));
        // Picking hands a result back and leaves the island below open.
        assertTrue(!below.get().isFinishing());
    }
}
