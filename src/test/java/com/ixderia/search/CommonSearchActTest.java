/*
 * Runs the teacher circle's search screen against a local stub server, whose address is handed to
 * the app through the EnvConfigs server URL property for the whole class. Typing a word must hide
 * the pre-search list (rvBefore) and show the searching block at once. Once the server's answer
 * arrives, the block's RecyclerView must hold one store whose name carries a highlighted match.
 * The main looper is driven by hand because the answer comes back asynchronously while Robolectric
 * holds queued main-thread work until it is idled.
 */
package com.ixderia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.ui.teachercircle.TeacherCircleSearchAct;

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
 * The search screen (CommonSearchAct, as the teacher circle opens it from the manifest): typed text
 * lists the server's matching stores in the "searching" rows of common_vm (rv_iv_tec_circle_searching),
 * the matched part of each name highlighted; the pre-search list gives way to them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonSearchActTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("stubs/server/data"), 0);
        // The property is set before any screen is built, so requests from the app go to this
        // server.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later test classes from pointing at a stopped server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Test
    public void typedTextListsTheServersStoresWithTheMatchHighlighted() throws Exception {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), TeacherCircleSearchAct.class));
        TeacherCircleSearchAct act = Robolectric.buildActivity(TeacherCircleSearchAct.class, intent).setup().get();
        assertEquals(View.VISIBLE, act.mBinding.rvBefore.getVisibility());

        act.mEtSearch.setText("阳光");
        // The switch happens on setText itself, before any answer from the server.
        assertEquals(View.GONE, act.mBinding.rvBefore.getVisibility());
        assertEquals(View.VISIBLE, act.mBinding.includeSearching.getRoot().getVisibility());

        RecyclerView rows = act.mBinding.includeSearching.rvSearching;
        // Polls up to 200 times, each time sleeping 20 ms of real time and advancing the looper 20
        // ms, so the wait is capped near 4 seconds. It stops as soon as the first row is laid out.
        for (int i = 0; i < 200 && rows.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The adapter's list counts data rows rather than child views, and one store matches "阳光".
        assertEquals(1, ((BaseWrapperRecyclerAdapter<?>) rows.getAdapter()).getList().size());
        TextView name = rows.getChildAt(0).findViewById(com.calvomex.common_vm.R.id.tv_name);
        assertEquals("阳光幼儿园", name.getText().toString());
        // Positions 0 to 2 cover "阳光" at the start of 阳光幼儿园, and exactly one colour span lies
        // there.
        assertEquals(1, ((Spanned) name.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);
        // The header line above the rows echoes the typed word.
        assertTrue(act.mBinding.includeSearching.tvSearching.getText().toString().contains("阳光"));
    }
}
