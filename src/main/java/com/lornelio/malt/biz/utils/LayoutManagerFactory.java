/*
 * Hands out GridLayoutManager instances that stack items vertically, not reversed, in a column
 * count fixed when the factory is made. The no-argument factories return one shared one-column
 * instance. Each span-count factory builds a new instance, and create(Context) and build(Context)
 * give the same result as createLayoutManager.
 */
package com.lornelio.malt.biz.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Makes the vertical grid layout managers of the lists: one column (a plain list) unless a span
 * count is given.
 */
public class LayoutManagerFactory {
    private static final LayoutManagerFactory SINGLE_COLUMN = new LayoutManagerFactory(1);

    private final int mSpanCount;

    private LayoutManagerFactory(int spanCount) {
        // Clamps the span count to at least 1, so grid(0) or create(-3) gives one column instead
        // of an invalid span.
        mSpanCount = Math.max(1, spanCount);
    }

    /** The one-column factory. */
    public static LayoutManagerFactory getInstance() {
        return SINGLE_COLUMN;
    }

    public static LayoutManagerFactory create() {
        return SINGLE_COLUMN;
    }

    public static LayoutManagerFactory grid(int spanCount) {
        return new LayoutManagerFactory(spanCount);
    }

    public static LayoutManagerFactory of(int spanCount) {
        return new LayoutManagerFactory(spanCount);
    }

    public static LayoutManagerFactory create(int spanCount) {
        return new LayoutManagerFactory(spanCount);
    }

    public static LayoutManagerFactory createGrid(int spanCount) {
        return new LayoutManagerFactory(spanCount);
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
