package com.lornelio.malt.widgets.floatview;

/**
 * Marker type. Holders cast it to View, so implementations must be View subclasses.
 */
public interface FloatView {
}
