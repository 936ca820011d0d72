/*
 * Carries one ad click from the splash view to its listener. A Builder fills a single ClickEvent.
 * Both coordinate strings start empty and never become null, while clickArea stays null until it
 * is set.
 */
package com.norvabex.sspsdk.ssp.splash;

import com.norvabex.sspsdk.constants.ClickArea;

/**
 * One click on an ad: the area, where on screen, and which view.
 */
public class ClickEvent {

    private ClickArea clickArea;
    private String clickCoordinate = "";
    private String clickViewCoordinate = "";

    public ClickArea getClickArea() {
        return clickArea;
    }

    /** "x_y" on screen, "" if unknown */
    public String getClickCoordinate() {
        return clickCoordinate;
    }

    public String getClickViewCoordinate() {
        return clickViewCoordinate;
    }

    public static class Builder {
        private final ClickEvent event = new ClickEvent();

        public Builder clickArea(ClickArea area) {
            event.clickArea = area;
            return this;
        }

        public Builder touchPoint(float rawX, float rawY) {
            // The int cast truncates toward zero, so a touch at 12.7, 340.2 gives "12_340".
            event.clickCoordinate = (int) rawX + "_" + (int) rawY;
            return this;
        }

        public Builder viewInfo(String viewInfo) {
            event.clickViewCoordinate = viewInfo == null ? "" : viewInfo;
            return this;
        }

        /**
         * The same instance is returned on every call, so builder calls made afterwards still
         * change it.
         */
        public ClickEvent build() {
            return event;
        }
    }
}
