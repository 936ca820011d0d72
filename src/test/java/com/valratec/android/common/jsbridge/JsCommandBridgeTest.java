package com.valratec.android.common.jsbridge;

import static org.junit.Assert.assertEquals;

import android.webkit.JavascriptInterface;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The page's command bridge: a command string the page sends reaches the handler. */
@RunWith(RobolectricTestRunner.class)
public class JsCommandBridgeTest {

    private static final String COMMAND = "{\"protocol\":\"1\",\"data\":{}}";

    @Test
    public void aCommandStringFromThePageReachesTheHandler() throws Exception {
        List<String> commands = new ArrayList<>();
        JsCommandBridge bridge = new JsCommandBridge(RuntimeEnvironment.getApplication(), commands::add);
        for (Method method : JsCommandBridge.class.getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)
                    && method.getName().equals("syncDispatchCommandToNative")) {
                // The WebView hands a JavaScript string over as itself only to a String parameter;
                // any other object parameter receives null. What the method throws stays in the bridge.
                try {
                    method.invoke(bridge, method.getParameterTypes()[0] == String.class ? COMMAND : null);
                } catch (InvocationTargetException ignored) {
                }
            }
        }
        assertEquals(List.of(COMMAND), commands);
    }
}
