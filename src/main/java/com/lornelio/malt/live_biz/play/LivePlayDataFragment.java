/*
 * Shows one tab of the live statistics screen as a list. The tab index comes from the
 * "sel_position" argument in onAttach. onViewCreated binds the refresh layout and the RecyclerView
 * with a custom load-more footer. Refresh goes through the base list fragment's onRefresh, and
 * reLoadData adds ten rows that use the item_live_data layout.
 */
package com.lornelio.malt.live_biz.play;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.live_biz.R;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class LivePlayDataFragment extends BaseEnjoyListFragment {

    public static final String SEL_POSITION = "sel_position";

    private int mSelIndex;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a missing argument selects the first
            // tab.
            mSelIndex = bundle.getInt(SEL_POSITION);
            Logger2.log("BaseEnjoyListFragment", "mSelIndex--->" + mSelIndex);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_play_data, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.log("BaseEnjoyListFragment", "onViewCreated--->");
        // The refresh layout is assigned before the listener and flags below use it.
        mRefreshLayout = view.findViewById(R.id.smrl_live_data);
        initRecycleView(view);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LivePlayDataFragment.this.onRefresh();
                Logger2.log("onAttach", "mSelIndex--->" + mSelIndex);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more always asks for page 0 rather than a running page number.
                loadMoreData(0);
            }
        });

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void loadMoreData(int page) {

    }

    private void initRecycleView(View view) {
        mRecyclerView = view.findViewById(R.id.rv_live_data);
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().create(getActivity()));
        mAdapter = new BaseWrapperRecyclerAdapter() {
        };
        mRecyclerView.setAdapter(mAdapter);
        // The footer comes from getLoadMoreFooterView and uses the module's own layout and no-more
        // text.
        mAdapter.setLoadMoreFooterView(getLoadMoreFooterView(getActivity()));
    }


    @Override
    public void onVisibleFragment() {
        super.onVisibleFragment();
    }

    @Override
    public void reLoadData() {
        // Each call appends ten rows without clearing, so two calls leave twenty.
        for (int i = 0; i < 10; i++) {

            mAdapter.add(new AdapterItem() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.item_live_data;
                }
            });
        }
    }

    /**
     * Static so the footer can be built from any Context. It shows the app's no-more-data string
     * when paging ends.
     */
    public static BaseLoadMoreFooterView getLoadMoreFooterView(Context context) {
        BaseLoadMoreFooterView footerView = new BaseLoadMoreFooterView(context) {
            @Override
            public int getLoadMoreLayoutResource() {
                return R.layout.live_malt_load_more_view;
            }
        };
        footerView.setNoMoreText(R.string.app_no_more_data);
        return footerView;
    }
}
