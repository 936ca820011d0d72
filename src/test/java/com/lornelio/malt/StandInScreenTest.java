package com.lornelio.malt;

import com.lornelio.malt.app.AndroidApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * A test of a feed, publishing, media or photo screen: the app runs against the stand-in server with
 * the data folder src/test/resources/server-feed, and the pages the test opens are closed after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public abstract class StandInScreenTest {

    protected static StubServer server;

    @Rule
    public final Pages pages = new Pages();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Pages.startServer("src/test/resources/server-feed");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
