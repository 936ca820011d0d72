package com.lornelio.malt.widgets.floatview;

import com.lornelio.malt.api.model.AlertInfoMO;

/**
 * A floating popup view. Holders cast it to View, so implementations must be View subclasses.
 * It reports its place (getParams) and its dismissal (the listener).
 */
public interface FloatView {
    FloatViewParams getParams();

    void setFloatViewListener(PopupListener listener);

    /** Shows the alert's content; views built from the alert in their constructor keep it. */
    default void bindAlertInfo(AlertInfoMO mo) {
    }
}
