/*
 * Builds a JsCommandBridge whose handler appends to a list, then calls syncDispatchCommandToNative
 * through FromPage as the page would. It expects the same command string to arrive once,
 * unchanged.
 */
package com.valratec.android.common.jsbridge;

import static org.junit.Assert.assertEquals;

import com.lornelio.malt.testing.FromPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The page's command bridge: a command string the page sends reaches the handler. */
@RunWith(RobolectricTestRunner.class)
public class JsCommandBridgeTest {

    private static final String COMMAND = "{\"protocol\":\"1\",\"data\":{}}";

    @Test
    public void aCommandStringFromThePageReachesTheHandler() throws Exception {
        List<String> commands = new ArrayList<>();
        // commands::add serves as the handler, so the list records each string in the order it
        // arrives.
        JsCommandBridge bridge = new JsCommandBridge(RuntimeEnvironment.getApplication(), commands::add);
        FromPage.call(bridge, "syncDispatchCommandToNative", COMMAND);
        assertEquals(List.of(COMMAND), commands);
    }
}
