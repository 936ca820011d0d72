package com.lornelio.malt.publish;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StubServer;

/** The small-target punch screen (its route, as a goal's 去打卡 opens it): 完成了 punches the day and opens its record. */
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
        Bundle extras = new Bundle();
        extras.putString("goalInstanceId", "i1");
        extras.putString("small_target_punch_date", "1718000000000");
        PunchTargetAct punch = Screens.open(Screens.route("/small_target_punch_api/punch", extras));
        Screens.assertShows(punch, "每天读一本书");

        punch.findViewById(com.ixderia.small_target_punch.R.id.iv_yes).performClick();
        assertEquals(PublishTargetAct.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
