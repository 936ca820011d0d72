package com.lornelio.malt.testing;

import android.webkit.JavascriptInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A page's JavaScript calling a bridge the app added to its WebView. */
public final class FromPage {

    private FromPage() {
    }

    /**
     * Calls the bridge's @JavascriptInterface method of that name with the string, as the WebView hands it
     * over: as itself only to a String parameter, any other object parameter receives null. What the method
     * throws stays in the bridge.
     */
    public static void call(Object bridge, String name, String value) throws IllegalAccessException {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class) && method.getName().equals(name)) {
                try {
                    method.invoke(bridge, method.getParameterTypes()[0] == String.class ? value : null);
                } catch (InvocationTargetException ignored) {
                }
            }
        }
    }
}
