package com.lornelio.malt.api.feed;

import static org.junit.Assert.assertEquals;

import com.lornelio.malt.biz.config.EnvConfigs;
import com.solnorio.android.common.SpHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StubServer;

/** MaltApi's calls against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MaltApiTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-host-sync"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Test
    public void theSyncedHostKeepsItsNameAndPort() {
        MaltApi.saveHostInfo();

        assertEquals("im.example.com", SpHelper.getString("MALT_CLIENT_HOST_NAME", null));
        assertEquals(8443, SpHelper.getInt("MALT_CLIENT_HOST_PORT", 0));
    }
}
