/*
 * Checks that MaltApi.saveHostInfo, run against the server with the server-host-sync data, stores
 * the host name and port in SpHelper.
 */
package com.lornelio.malt.api.feed;

import static org.junit.Assert.assertEquals;

import com.lornelio.malt.testing.StandIn;
import com.solnorio.android.common.SpHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MaltApi's calls against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MaltApiTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("src/test/resources/server-host-sync");

    @Test
    public void theSyncedHostKeepsItsNameAndPort() {
        // The asserts follow at once, so both values are already stored when saveHostInfo returns.
        MaltApi.saveHostInfo();

        assertEquals("im.example.com", SpHelper.getString("MALT_CLIENT_HOST_NAME", null));
        assertEquals(8443, SpHelper.getInt("MALT_CLIENT_HOST_PORT", 0));
    }
}
