/*
 * Sends a message through GameProtocolHandler's syncDispatchCommandToNative via FromPage, as the
 * game page would, and expects the overridden onHideCover to run exactly once.
 */
package com.valratec.android.classroom.adapter;

import static org.junit.Assert.assertEquals;

import com.lornelio.malt.testing.FromPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lesson game's bridge ("ClassRoom"): a protocol string the game sends reaches its hook. */
@RunWith(RobolectricTestRunner.class)
public class GameProtocolHandlerTest {

    /**
     * Counts the onHideCover calls made on the anonymous handler.
     */
    private int coversHidden;

    @Test
    public void aProtocolStringFromTheGameReachesItsHook() throws Exception {
        GameProtocolHandler handler = new GameProtocolHandler() {
            @Override
            public void onHideCover() {
                coversHidden++;
            }
        };
        FromPage.call(handler, "syncDispatchCommandToNative", "{\"protocol\":\"2000012\",\"data\":{}}");
        assertEquals(1, coversHidden);
    }
}
