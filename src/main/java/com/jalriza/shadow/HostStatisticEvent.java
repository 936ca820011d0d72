package com.jalriza.shadow;

/**
 * A statistic the plugin reports to the host (sent over as JSON by {@link HostEventSender}): where it
 * came from, the route, the action, how long it took in milliseconds and an optional detail log.
 */
public class HostStatisticEvent {
    public String from;
    public String path;
    public String action;
    public long duration;
    public String detailLog;

    public HostStatisticEvent() {
    }

    public HostStatisticEvent(String from, String path, String action, long duration, String detailLog) {
        this.from = from;
        this.path = path;
        this.action = action;
        this.duration = duration;
        this.detailLog = detailLog;
    }
}
