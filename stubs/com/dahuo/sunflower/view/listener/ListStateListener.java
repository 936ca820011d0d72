// Stand-in for the company-internal "sunflower" view library: what a list screen does when its list state asks
// for data (a fresh load, a retry after an error, the next page).
package com.dahuo.sunflower.view.listener;

public interface ListStateListener {

    /** Loads the list again from its first page. */
    void reLoadData();

    /** Called from the error view's retry button. */
    void onRetryLoad();

    /** Loads the page after the items already shown. */
    void loadMoreData(int offset);

    /** Pull-to-refresh: starts again from the first page. */
    void onRefresh();

    /** The list reached its end: asks for the next page (paging mode, position where it was asked). */
    void onLoadMore(int mode, int halfWay);
}
