/*
 * Robolectric test of the teacher-circle home page and its search screen, run against a StubServer
 * serving the server-listen-live folder. Screens opens the home activity on the teacher-circle tab
 * and returns the fragment once the listed texts show. A click on the fragment's search bar then
 * starts the search activity, which the test builds directly from that intent. Both controllers
 * are kept in fields so the @After step can drive them to destroy, the search screen first.
 */
package com.lornelio.malt.ui.teachercircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.testing.Screens;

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

import server.StubServer;

/**
 * The teacher circle ("幼师圈", the nursery tab of the home): its hot tags, topics and the
 * waterfall of feeds come from the server, and its search bar opens the circle's search, which lists the feeds found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class TeacherCircleFragmentTest {

    private static StubServer server;
    /**
     * Stays null if a test fails before this screen opens, which close() checks before tearing it
     * down.
     */
    private ActivityController<FeedTabAct> controller;
    private ActivityController<TeacherCircleSearchAct> search;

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
        // The search screen, opened over the home, is torn down first.
        if (search != null) search.pause().stop().destroy();
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theNurseryTabShowsTagsTopicsAndTheWaterfallAndItsSearchListsFeeds() throws Exception {
        Screens.login(1001);
        controller = Screens.openHome(HomeTabInfo.TAB_TEACHER_CIRCLE, HomeTabInfo.TEACHERCIRCLE);
        // homePage returns the fragment of this class once all the listed texts show, so the tags,
        // topics and feeds from the server have already loaded.
        TeacherCircleFragment circle = Screens.homePage(controller.get(), TeacherCircleFragment.class,
                "区角游戏", "晨间活动", "#教案分享", "#环创", "中班区角游戏设计", "春天主题墙");
        assertNotNull(circle);

        circle.getView().findViewById(R.id.ll_search).performClick();
        Intent intent = Screens.nextStarted();
        assertEquals(TeacherCircleSearchAct.class.getName(), intent.getComponent().getClassName());
        search = Robolectric.buildActivity(TeacherCircleSearchAct.class, intent).setup();
        EditText box = search.get().findViewById(com.ixderia.search.R.id.et_search);
        box.setText("区角");
        // The search is triggered by the keyboard's search action rather than by a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.assertShows(search.get(), "中班区角游戏设计", "春天主题墙");
        // Twenty rounds of idling plus a 50 ms sleep give any second request time to land, so a
        // duplicate load would show up in the count below.
        for (int i = 0; i < 20; i++) { // time for a second answer, had the list asked twice
            Screens.idle();
            Thread.sleep(50);
        }
        // Two feeds match the search, so a count of exactly 2 shows the list was not filled twice.
        assertEquals(2, search.get().mFragment.mAdapter.getBasicItemCount()); // each feed once
    }
}
