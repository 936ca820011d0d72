// Stand-in for the company-internal "sunflower" view library: makes the vertical grid layout managers the lists
// use (one column unless a span count is given).
package com.dahuo.sunflower.view.common;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridLayoutFactory {

    private static final GridLayoutFactory SINGLE_COLUMN = new GridLayoutFactory(1);

    private final int mSpanCount;

    private GridLayoutFactory(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    /** The one-column factory: a plain vertical list. */
    public static GridLayoutFactory getInstance() {
        return SINGLE_COLUMN;
    }

    public static GridLayoutFactory create(int spanCount) {
        return new GridLayoutFactory(spanCount);
    }

    public static GridLayoutFactory withSpanCount(int spanCount) {
        return new GridLayoutFactory(spanCount);
    }

    public static GridLayoutFactory spanCount(int spanCount) {
        return new GridLayoutFactory(spanCount);
    }

    public GridLayoutManager createLayoutManager(Context context) {
        return new GridLayoutManager(context, mSpanCount, GridLayoutManager.VERTICAL, false);
    }

    public GridLayoutManager create(Context context) {
        return createLayoutManager(context);
    }

    public GridLayoutManager build(Context context) {
        return createLayoutManager(context);
    }
}
