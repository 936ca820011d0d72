package com.lornelio.malt.publish;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.Gson;
import com.lornelio.malt.api.model.SmallTargetMO;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.StubServer;

/** The small-target punch screen's answer buttons: 完成了 punches the day and opens its record. */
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
        SmallTargetMO target = new Gson().fromJson("{\"title\":\"每天读一本书\",\"goalInstanceId\":\"g1\",\"bgStartColor\":\"#FFB15C\","
                + "\"bgEndColor\":\"#FF7A45\",\"babyTarget\":{\"status\":\"PROCESS\"}}", SmallTargetMO.class);
        PunchTargetAct punch = Screens.open(new Intent(RuntimeEnvironment.getApplication(), PunchTargetAct.class)
                .putExtra("small_target_model", target));

        punch.findViewById(com.ixderia.small_target_punch.R.id.iv_yes).performClick();
        assertEquals(PublishTargetAct.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
