package com.ixderia.module_im.widgets.stickyheaders;

/**
 * Told by StickyItemDecoration whether a section header is stuck at the top of the list.
 */
public interface StickyChangeListener {
    /**
     * A header is stuck; offset (0 or negative) is how far the next section's header pushes it up.
     */
    void onInSticky(int offset);

    /** No header is above the first visible row (e.g. the list is at its very top). */
    void onOutSticky();
}
