/*
 * Event pairing a success flag with a message string, both public and set by the constructor.
 */
package com.ixderia.plugin_other_api.event;

public class PluginStatisticEvent {
    public boolean isSuccess;
    public String message;

    public PluginStatisticEvent(boolean isSuccess, String message) {
        this.message = message;
        this.isSuccess = isSuccess;
    }
}
