/*
 * Callback that receives the partKey of a plugin once entering it completes.
 */
package com.jalriza.shadow;

/**
 * 插件进入完成时的回调
 */
public abstract class PluginEnterListener {
    public abstract void onPluginEntered(String partKey);
}
