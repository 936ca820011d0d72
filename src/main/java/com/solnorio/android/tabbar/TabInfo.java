package com.solnorio.android.tabbar;

import android.content.Context;

/**
 * One tab of the main tab bar: the screen class it shows, and whether it is the tab selected at
 * start.
 */
public class TabInfo {
    private final Class<?> screen;
    private final boolean selected;
    private final String tag;

    public TabInfo(Context context, Class<?> screen, boolean selected) {
        this.screen = screen;
        this.selected = selected;
        this.tag = screen.getName();
    }

    public Class<?> getScreen() {
        return screen;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTag() {
        return tag;
    }
}
