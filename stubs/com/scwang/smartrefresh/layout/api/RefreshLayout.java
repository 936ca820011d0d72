// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from the project's callers: the
// face of a pull-to-refresh / load-more layout that its listeners and creators are given.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    @NonNull
    ViewGroup getLayout();

    @NonNull
    RefreshState getState();

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Start loading more when the content is scrolled to its end, without a pull. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableNestedScroll(boolean enabled);

    /** Allow load-more while the content does not fill the layout. */
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /** Let the content bounce when flung past its ends. */
    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    /** After a finished load, scroll the content so the new items come into view. */
    RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled);

    /** After a finished refresh, scroll the content back to its top. */
    RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled);

    /** Move the content up with the footer while pulling up. */
    RefreshLayout setEnableFooterTranslationContent(boolean enabled);

    /** Keep the footer under the content once there is no more data. */
    RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled);

    /** The content takes no touches while a refresh runs. */
    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    /** Only the over-scroll bounce: no refresh and no load-more. */
    RefreshLayout setEnablePureScrollMode(boolean enabled);

    RefreshLayout setPrimaryColorsId(@ColorRes int... colorIds);

    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Starts a refresh as if the user had pulled; false when refresh is off or something is running. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMore(boolean success);
}
