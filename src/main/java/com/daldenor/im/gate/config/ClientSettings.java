/*
 * Client tuning values with their defaults: limit 9999, threshold 70, interval 60 and offset 0,
 * with enabled on and debug, verbose and extended off. Only tags and limit have setters, so every
 * other value keeps its default.
 */
package com.daldenor.im.gate.config;

import java.util.List;

public class ClientSettings {
    /**
     * Starts null until setTags is called, so readers must handle a null list.
     */
    private List<String> tags;

    private boolean enabled = true;

    private boolean debug = false;

    private boolean verbose = false;

    private int limit = 9999;

    private int threshold = 70;

    private int interval = 60;

    private int offset = 0;

    private boolean extended = false;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getInterval() {
        return interval;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isVerbose() {
        return verbose;
    }
}
