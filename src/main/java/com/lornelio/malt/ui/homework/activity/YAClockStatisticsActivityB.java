/*
 * Shows a vertical list of six empty rows through ClockStatisticsAdapter inside a refresh layout,
 * using the shared list-activity base. onInit sets the layout first and then calls initView, which
 * looks up the refresh layout and recycler, fills mList and binds it with the
 * rv_iv_clock_statistics row layout. Refresh and load-more listeners are attached to the layout,
 * and the base list hooks are overridden here with empty bodies.
 */
package com.lornelio.malt.ui.homework.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.homework.adapter.ClockStatisticsAdapter;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class YAClockStatisticsActivityB extends BaseEnjoyListActivity {

    public RecyclerView mRecyclerView;
    public RefreshLayout mRefreshLayout;

    /**
     * Backing rows for the adapter; it starts empty and initView adds the six entries.
     */
    private List<String> mList=new ArrayList<>();
    private ClockStatisticsAdapter mAdapter;
    private Activity mActivity;

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onInit(Bundle savedInstance) {
        // The layout must be inflated before initView, because the findViewById calls there return
        // null until act_clock_statistics is set.
        setContentView(R.layout.act_clock_statistics);
        mActivity = this;
        initView();
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        // The layout manager is set before the adapter, so the recycler can lay out rows as soon
        // as the adapter is attached.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Six entries produce six rows, each bound from an empty string.
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");

        mAdapter = new ClockStatisticsAdapter(mActivity,R.layout.rv_iv_clock_statistics,mList);
        mRecyclerView .setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });


    }

    @Override
    public void loadMoreData(int pageIndex) {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
