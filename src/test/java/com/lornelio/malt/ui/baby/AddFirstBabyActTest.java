package com.lornelio.malt.ui.baby;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.StubServer;

/** The first add-baby page as the start page opens it: a recommended baby's row takes 关注 and asks how to follow it. */
@RunWith(RobolectricTestRunner.class)
public class AddFirstBabyActTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("stubs/server/data"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) dialog.dismiss();
        Screens.closeAll();
    }

    @Test
    public void aRecommendedBabysFollowButtonOpensItsDialog() throws Exception {
        Screens.login(1001);
        // as AppSloganAct and SplashActivity start it: no extras
        AddFirstBabyAct page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AddFirstBabyAct.class));
        Screens.assertShows(page, "乐乐", "米米", "果果");

        Screens.tap(page, "关注");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }
}
