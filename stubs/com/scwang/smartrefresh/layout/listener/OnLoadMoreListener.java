// Stand-in for SmartRefreshLayout 1.x: called when the layout starts loading the next page (pull up, or the
// list reaching its end with auto load-more on).
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
