package com.lornelio.record.model;

import android.view.View;

/**
 * A view of a title bar that changes as the page scrolls: an image view shows topRes while the bar
 * is clear and scrolledRes once it is filled; a view given no resources (0) fades in instead.
 */
public class ViewItem {
    public View view;
    public int topRes;
    public int scrolledRes;

    public ViewItem(View view, int topRes, int scrolledRes) {
        this.view = view;
        this.topRes = topRes;
        this.scrolledRes = scrolledRes;
    }
}
