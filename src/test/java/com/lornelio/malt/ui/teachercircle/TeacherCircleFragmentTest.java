package com.lornelio.malt.ui.teachercircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;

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
 * waterfall of feeds come from the server, and its search bar opens the circle's search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class TeacherCircleFragmentTest {

    private static StubServer server;
    private ActivityController<FeedTabAct> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g6"), 0);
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

    @Test
    public void theNurseryTabShowsTagsTopicsAndTheWaterfallAndOpensItsSearch() throws Exception {
        Screens.login(1001);
        Screens.homeTab(HomeTabInfo.TAB_TEACHER_CIRCLE, HomeTabInfo.TEACHERCIRCLE);
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(FeedTabAct.class,
                new Intent().setComponent(new ComponentName(app, FeedTabAct.class))).setup();
        TeacherCircleFragment[] circle = new TeacherCircleFragment[1];
        assertTrue(Screens.waitFor(() -> {
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof TeacherCircleFragment) circle[0] = (TeacherCircleFragment) child;
                }
                if (f instanceof TeacherCircleFragment) circle[0] = (TeacherCircleFragment) f;
            }
            return circle[0] != null && circle[0].getView() != null
                    && Screens.texts(circle[0].getView()).contains("春天主题墙");
        }));
        String texts = Screens.texts(circle[0].getView()).toString();
        assertTrue(texts, texts.contains("区角游戏") && texts.contains("晨间活动"));
        assertTrue(texts, texts.contains("教案分享") && texts.contains("环创"));
        assertTrue(texts, texts.contains("中班区角游戏设计"));

        circle[0].getView().findViewById(R.id.ll_search).performClick();
        assertEquals(TeacherCircleSearchAct.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
