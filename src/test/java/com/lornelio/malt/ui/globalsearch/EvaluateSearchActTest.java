package com.lornelio.malt.ui.globalsearch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixderia.module_data_statistics.report.StatisticsBuffer;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The evaluation search, opened as a link opens it (its Duoluu account in the link's dooluuId): a
 * searched word lists the evaluations the server found, and the time each is shown is counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class EvaluateSearchActTest {

    private static StubServer server;
    private ActivityController<EvaluateSearchAct> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** A logged-in user opens the search by its link and searches the word; the evaluations the server found show. */
    private void searchFor(String word) throws InterruptedException {
        Screens.login(1001);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://ixderia_c/evaluate/search?dooluuId=d9"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), EvaluateSearchAct.class));
        controller = Robolectric.buildActivity(EvaluateSearchAct.class, link).setup();
        EditText box = controller.get().findViewById(com.ixderia.search.R.id.et_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.assertShows(controller.get(), "绘本很好看", "绘本讲解清楚");
    }

    @Test
    public void aSearchedWordListsTheEvaluations() throws Exception {
        searchFor("绘本");
    }

    @Test
    public void aWordWithABracketIsMatchedAsTyped() throws Exception {
        // the rows colour the searched word where it occurs; a bracket in it is a plain character
        searchFor("绘本(");
    }

    /** A pull to refresh ends the exposure of the rows it replaces: the rows shown after it count their time from it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, on which a whole row shows
    public void theRowsOfARefreshedListCountTheirTimeFromTheRefresh() throws Exception {
        searchFor("绘本");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the list takes its shown rows 200 ms after a page
        Thread.sleep(500);

        long refreshed = System.currentTimeMillis();
        RefreshLayout pull = controller.get().mFragment.mRefreshLayout;
        pull.autoRefresh(); // the user pulls the list down
        assertTrue(Screens.waitFor(() -> pull.getState() == RefreshState.Refreshing));
        assertTrue(Screens.waitFor(() -> pull.getState() == RefreshState.None));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        StatisticsBuffer.takeAll(); // the replaced rows' time
        Thread.sleep(500);
        controller.pause();
        long left = System.currentTimeMillis();

        List<Long> counted = new ArrayList<>();
        for (StatisticsInfo sent : StatisticsBuffer.takeAll()) {
            if ("NEW_FEED_EXPOSURE".equals(sent.action)) counted.add(Long.parseLong(sent.duration));
        }
        assertFalse(counted.isEmpty());
        for (long time : counted) {
            assertTrue(time + " ms counted in " + (left - refreshed) + " ms", time <= left - refreshed);
        }
    }
}
