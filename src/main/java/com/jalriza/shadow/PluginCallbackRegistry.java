/*
 * Holds one static PluginCallback; each setCallback call replaces the stored one, and the
 * interface declares no methods.
 */
package com.jalriza.shadow;

/**
 * 保存插件回调实例
 */
public class PluginCallbackRegistry {

    private static PluginCallback callback;


    public static void setCallback(PluginCallback callback) {
        PluginCallbackRegistry.callback = callback;
    }

    public interface PluginCallback {

    }
}
