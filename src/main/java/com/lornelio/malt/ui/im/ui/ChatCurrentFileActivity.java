/*
 * Sets up a grid list of chat file entries, where each ChatMessageBean becomes a ChatCurrentFileVM
 * row in a wrapper adapter, with dividers and this activity as the click presenter. A refresh
 * layout is wired to reLoadData, but its pull and load-more gestures are both switched off.
 */
package com.lornelio.malt.ui.im.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ChatMessageBean;
import com.lornelio.malt.ui.vm.ChatCurrentFileVM;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 聊天中的文件
 */
public class ChatCurrentFileActivity extends BaseEnjoyListActivity implements OnClickPresenter<ChatCurrentFileVM> {

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_current_file);
    }

    private void initList(Context context) {
        mRecyclerView = findViewById(R.id.service_recycler_view);
        // The layout manager comes from the shared GridLayoutFactory singleton, so the column
        // setup matches other grids built by that factory.
        mRecyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(context));
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration2(this, R.drawable.rv_item_divider, false, false));
        // An anonymous subclass with no overrides; the click presenter set just below sends item
        // taps to onClick.
        mAdapter = new BaseWrapperRecyclerAdapter<ChatCurrentFileVM>() {
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Both gestures are disabled, yet the listener still routes any refresh to reLoadData.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> reLoadData());
    }


    @Override
    public void onClick(View view, ChatCurrentFileVM chatCurrentFileVM) {

    }

    @Override
    public void reLoadData() {

    }

    /**
     * Appends to whatever the adapter already holds and clears nothing first, so calling it twice
     * with the same list shows each entry twice. A null list throws on the loop. A single
     * notifyDataSetChanged after the loop redraws once, not once per item.
     */
    private void updateList(List<ChatMessageBean> list) {
        for (ChatMessageBean messageBean : list) {
            mAdapter.add(new ChatCurrentFileVM(messageBean));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return "聊天中的文件";
    }
}
