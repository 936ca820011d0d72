/*
 * Opens the IM module's entry screen against a stub server that serves the server-chat-punch
 * resource folder, taps the online-user button and waits for a toast naming the user the server
 * reports. The server starts once for the whole class, and its URL reaches the app through a
 * system property. That property is set before any screen opens and cleared after the last test.
 */
package com.ixderia.module_im;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StubServer;

/** The IM module's entry (route /module_im_api/main): its online-user button names the user the server gives. */
@RunWith(RobolectricTestRunner.class)
public class OnlineUserTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The URL is read back from the started server rather than built from the port argument
        // passed here.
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
        // Closing every screen after each test keeps one test's activities out of the next test.
        Screens.closeAll();
    }

    @Test
    public void theOnlineUserIsTheServersUser() throws Exception {
        ModuleImActivity entry = Screens.open(Screens.route("/module_im_api/main", new Bundle()));
        entry.findViewById(R.id.tv_online_user).performClick();

        // The toast appears only after the server answers, so the check polls; String.valueOf
        // turns a missing toast into "null", so equals never sees null.
        assertTrue(Screens.waitFor(() -> "小明妈妈=1001".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }
}
