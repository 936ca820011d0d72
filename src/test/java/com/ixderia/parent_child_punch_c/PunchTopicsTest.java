package com.ixderia.parent_child_punch_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import server.StubServer;

/** The punch topics of a class (route /parent_child_punch_c_api/list) and a topic's page, whose 删除 takes it off the list. */
@RunWith(RobolectricTestRunner.class)
public class PunchTopicsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-chat-punch"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void aTappedTopicOpensItsPage() throws Exception {
        ParentChildPunchListActivityC list = Screens.open(Screens.route("/parent_child_punch_c_api/list", new Bundle()));
        // the two lists answer in either order: each row is tapped once it is shown
        Screens.assertShows(list, "亲子阅读", "户外运动");
        // the finished list's 户外运动 opens its own page, not 亲子阅读's
        Screens.tap(list, "户外运动");
        ParentingThemeInfoAct finished = Screens.open(Screens.nextStarted());
        Screens.assertShows(finished, "户外运动");
        assertFalse(Screens.texts(finished).contains("亲子阅读"));

        Screens.tap(list, "亲子阅读");
        Intent detail = Screens.nextStarted();
        assertEquals(ParentingThemeInfoAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("punch_id_key"));
        ParentingThemeInfoAct page = Screens.open(detail);
        // what the page makes of the topic's answer: its title, its class and its progress (day 5 of 21)
        Screens.assertShows(page, "亲子阅读", "小一班");
        assertTrue(Screens.texts(page).stream().anyMatch(t -> t.startsWith("521  有效期：")));

        // the toolbar's 删除 and the dialog's 确定 delete the topic: the page closes, and the list, reloaded and opened again, holds the other only
        Screens.tap(page, "删除");
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_right));
        assertTrue(Screens.waitFor(page::isFinishing));
        assertTrue(Screens.waitFor(() -> !Screens.texts(list).contains("亲子阅读")));
        assertTrue(Screens.texts(list).contains("户外运动"));
        ParentChildPunchListActivityC again = Screens.open(Screens.route("/parent_child_punch_c_api/list", new Bundle()));
        Screens.assertShows(again, "户外运动");
        assertFalse(Screens.texts(again).contains("亲子阅读"));
        // 户外运动 is finished: the finished list's only, and once
        assertEquals(Screens.texts(again).toString(), 1, Collections.frequency(Screens.texts(again), "户外运动"));
    }

    @Test
    public void aTopicPageTurnedOnItsSideShowsTheTopicAgain() throws Exception {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ParentingThemeInfoAct.class).putExtra("punch_id_key", "102");
        ActivityController<ParentingThemeInfoAct> page = Robolectric.buildActivity(ParentingThemeInfoAct.class, detail).setup();
        Screens.assertShows(page.get(), "户外运动");
        // a rotation: the page is saved, destroyed and created again from what it saved
        Bundle saved = new Bundle();
        page.saveInstanceState(saved).pause().stop().destroy();
        ActivityController<ParentingThemeInfoAct> turned = Robolectric.buildActivity(ParentingThemeInfoAct.class, detail).setup(saved);
        try {
            Screens.assertShows(turned.get(), "户外运动");
        } finally {
            turned.pause().stop().destroy();
        }
    }
}
