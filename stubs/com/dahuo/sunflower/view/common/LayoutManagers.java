// Stand-in for the company-internal "sunflower" view library: short names for the layout-manager factories.
package com.dahuo.sunflower.view.common;

public class LayoutManagers {

    /** A vertical grid with this many columns. */
    public static GridLayoutFactory grid(int spanCount) {
        return GridLayoutFactory.create(spanCount);
    }
}
