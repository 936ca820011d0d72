// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from the project's callers: the
// states a refresh layout passes through while the user pulls, while it refreshes or loads, and when it settles.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false, false),
    PullDownToRefresh(true, false, false),
    ReleaseToRefresh(true, false, false),
    Refreshing(false, true, false),
    RefreshFinish(false, false, true),
    PullUpToLoad(true, false, false),
    ReleaseToLoad(true, false, false),
    Loading(false, true, false),
    LoadFinish(false, false, true);

    /** The user is pulling the header or footer. */
    public final boolean isDragging;
    /** The header or footer is open: a refresh or a load is running. */
    public final boolean isOpening;
    /** A refresh or a load has just finished and the layout is closing. */
    public final boolean isFinishing;

    RefreshState(boolean dragging, boolean opening, boolean finishing) {
        isDragging = dragging;
        isOpening = opening;
        isFinishing = finishing;
    }
}
