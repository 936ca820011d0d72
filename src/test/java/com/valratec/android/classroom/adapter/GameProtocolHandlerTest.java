package com.valratec.android.classroom.adapter;

import static org.junit.Assert.assertEquals;

import android.webkit.JavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** The lesson game's bridge ("ClassRoom"): a protocol string the game sends reaches its hook. */
@RunWith(RobolectricTestRunner.class)
public class GameProtocolHandlerTest {

    private int coversHidden;

    @Test
    public void aProtocolStringFromTheGameReachesItsHook() throws Exception {
        GameProtocolHandler handler = new GameProtocolHandler() {
            @Override
            public void onHideCover() {
                coversHidden++;
            }
        };
        for (Method method : GameProtocolHandler.class.getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)
                    && method.getName().equals("syncDispatchCommandToNative")) {
                // The WebView hands a JavaScript string over as itself only to a String parameter;
                // any other object parameter receives null. What the method throws stays in the bridge.
                try {
                    method.invoke(handler, method.getParameterTypes()[0] == String.class
                            ? "{\"protocol\":\"2000012\",\"data\":{}}" : null);
                } catch (InvocationTargetException ignored) {
                }
            }
        }
        assertEquals(1, coversHidden);
    }
}
