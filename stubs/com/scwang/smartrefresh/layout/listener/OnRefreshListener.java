// Stand-in for SmartRefreshLayout 1.x: called when the layout starts a refresh (pull down, or autoRefresh()).
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
