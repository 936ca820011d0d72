// Stand-in for SmartRefreshLayout 1.x: a view shown below the content while pulling up and loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Switches the footer to (or from) its "no more data" look; returns whether it has one. */
    boolean setNoMoreData(boolean noMoreData);
}
