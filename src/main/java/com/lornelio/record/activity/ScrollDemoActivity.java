/*
 * Demo screen that puts a vertical RecyclerView inside a SmartRefreshLayout and hands the list,
 * the title bar and its three title views to ToolbarScrollHelper, which is attached as the last
 * setup step. Refresh and load-more load nothing; each only closes its indicator after a delay.
 */
package com.lornelio.record.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.record.R;
import com.lornelio.record.adapter.ScrollDemoAdapter;
import com.lornelio.record.model.ViewItem;
import com.lornelio.record.utils.ToolbarScrollHelper;
import com.lornelio.record.view.ScrollListenerView;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ScrollDemoActivity extends BaseEnjoyActivity {


    /**
     * Set to this in onInit and passed as the Context to the adapter, the layout manager and the
     * scroll helper.
     */
    private Activity activity;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    private ImageView mIvRight;
    private TextView mTvBottomTitle;
    private ImageView mIvLeft;
    private LinearLayout mLlTitle;
    private ScrollDemoAdapter mAdapter;
    private TextView mTitle;

    private ScrollListenerView mSlRoot;


    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scroll_demo);
        activity = this;

        smartRefreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);

        mIvRight = findViewById(R.id.iv_right);
        mTvBottomTitle = findViewById(R.id.tv_bottom_title);
        mIvLeft = findViewById(R.id.iv_left);
        mLlTitle = findViewById(R.id.ll_title);
        mSlRoot = findViewById(R.id.sl_root);
        mTitle = findViewById(R.id.title);

        // No item list is handed to the adapter anywhere in this class.
        mAdapter = new ScrollDemoAdapter(activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // SmartRefreshLayout's finishRefresh(int) ends the pull-to-refresh after the given
                // delay, so the header shows for 2000 ms with nothing reloaded.
                refreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same 2000 ms delayed finish for the load-more footer; no items are appended.
                refreshLayout.finishLoadMore(2000);
            }
        });

        // Entries are added in on-screen order: left icon, title, right icon. The title passes 0
        // for both resource ids, and both icons pass the same pair of mipmaps.
        List<ViewItem> viewItems = new ArrayList<>();

        ViewItem iv_left = new ViewItem(mIvLeft, R.mipmap.icon_filter_edit, R.mipmap.tailoring_left);
        ViewItem title = new ViewItem(mTitle, 0, 0);
        ViewItem iv_right = new ViewItem(mIvRight, R.mipmap.icon_filter_edit, R.mipmap.tailoring_left);

        viewItems.add(iv_left);
        viewItems.add(title);
        viewItems.add(iv_right);

        // The anchor view is set before attach() is called, and attach() is the last step of
        // onInit.
        ToolbarScrollHelper scrollHelper = new ToolbarScrollHelper(activity, recyclerView, mLlTitle, viewItems);
        scrollHelper.setAnchorView(mTvBottomTitle);
        scrollHelper.attach();
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
