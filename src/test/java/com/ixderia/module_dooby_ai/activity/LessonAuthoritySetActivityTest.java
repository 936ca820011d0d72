/*
 * Tests the parent-permission list and the authority page against a StubServer loaded from
 * src/test/resources/server-study-island. The list is built for baby 11 and system s1. A click on
 * the first row's tv_parent must start LessonAuthoritySetActivity carrying system s1. That same
 * intent then builds the authority page, which must list two parents. Both controllers are kept in
 * fields so close can destroy them.
 */
package com.ixderia.module_dooby_ai.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.module_dooby_ai.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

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

import server.StubServer;

/**
 * Parent permissions as a parent sets them: the permission list of a baby's lesson systems, whose 设置 opens the
 * authority page of that baby and system with the parents who may be given the permission.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonAuthoritySetActivityTest {

    private static StubServer server;
    /**
     * Null until the test builds it; close checks for that.
     */
    private ActivityController<ParentPermissionListActivity> list;
    private ActivityController<LessonAuthoritySetActivity> authority;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes any free port, and url() reports it.
        server = StubServer.start(new File("src/test/resources/server-study-island"), 0);
        // Set before any activity is built, so its requests reach the stub.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later classes do not use the stopped server.
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        // The authority page was opened last, so it is destroyed before the list.
        if (authority != null) authority.pause().stop().destroy();
        if (list != null) list.pause().stop().destroy();
    }

    @Test
    public void settingOpensTheSystemsAuthorityPageWithItsParents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        list = Robolectric.buildActivity(ParentPermissionListActivity.class,
                new Intent().setComponent(new ComponentName(app, ParentPermissionListActivity.class))
                        .putExtra("BABY_ID", "11").putExtra("SYSTEM_ID", "s1")).setup();
        Screens.assertShows(list.get(), "天赋英语 L1", "自然拼读");

        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        Screens.texts(rows);
        Screens.routeFromThisApp();
        // Position 0 is the first permission row, and its tv_parent is the entry that opens the
        // authority page.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_parent).performClick();
        Intent started = Screens.nextStarted();
        assertEquals(LessonAuthoritySetActivity.class.getName(), started.getComponent().getClassName());
        // The system id from the list's extras is passed on to the authority page.
        assertEquals("s1", started.getStringExtra("SYSTEM_ID"));

        // Built from the very intent that was started, so the page gets exactly the extras the
        // list put in.
        authority = Robolectric.buildActivity(LessonAuthoritySetActivity.class, started).setup();
        Screens.assertShows(authority.get(), "小雨妈妈", "大雨");
        // The list holds exactly the two parents shown above.
        assertEquals(2, ((ListView) authority.get().findViewById(R.id.lv_set)).getAdapter().getCount());
    }
}
