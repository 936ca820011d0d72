package com.lornelio.malt.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.utils.RouteNavigator;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StubServer;

/** The small-target punch screen (as a goal's 去打卡 opens it): 完成了 punches the day and opens its record, whose 发布 and 跳过 take a tap. */
@RunWith(RobolectricTestRunner.class)
public class PunchTargetButtonsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g5"), 0);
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
    public void yesPunchesTheDayAndOpensItsRecord() throws Exception {
        // the publish page plays its guide sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Screens.routeFromThisApp();
        RouteNavigator.openSmallTargetPunch("i1", "1718000000000");
        PunchTargetAct punch = Screens.open(Screens.nextStarted());
        Screens.assertShows(punch, "每天读一本书");

        punch.findViewById(com.ixderia.small_target_punch.R.id.iv_yes).performClick();
        Intent record = Screens.nextStarted();
        assertEquals(PublishTargetAct.class.getName(), record.getComponent().getClassName());
        PublishTargetAct publish = Screens.open(record);
        Screens.assertShows(publish, "发布", "跳过");
        // 发布 checks the record first: the goal's answer names no child
        Screens.tap(publish, "发布");
        assertEquals("尝试发布动态，但是信息不完整~", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        // the day is punched and the record not required: 跳过 closes the page
        Screens.tap(publish, "跳过");
        assertTrue(publish.isFinishing());
    }
}
