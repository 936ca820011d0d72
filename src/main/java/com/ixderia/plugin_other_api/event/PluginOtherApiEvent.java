/*
 * Event carrying a single public status string, set through the constructor.
 */
package com.ixderia.plugin_other_api.event;

public class PluginOtherApiEvent {
    public String status;
    public PluginOtherApiEvent(String status) {
        this.status = status;
    }
}
