/*
 * Pull-to-refresh list screen whose mode, mType, is one of four string keys: parent-child clock or
 * all-theme, each in a C and a B form. getToolbarTitle picks the title from the mode and also sets
 * up the "new" bar: C modes hide llNewParent, B modes set its text. onInit inflates the layout,
 * binds views in initView, then initData builds ParentChildClockAdapter with six placeholder rows,
 * prepares an empty-state view and attaches the recycler and refresh listener. The activity itself
 * serves as the refresh and load-more listener.
 */
package com.lornelio.malt.ui.homework.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.homework.adapter.ParentChildClockAdapter;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class YAParentChildClockActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener {

    private static final String TAG = "YAParentChildClockActivity";
    /**
     * Mode keys; getToolbarTitle switches on them and the chosen one is passed to the adapter.
     */
    public static final String PARENT_CHILD_CLOCK_C ="PARENT_CHILD_CLOCK_C";
    public static final String PARENT_CHILD_CLOCK_B ="PARENT_CHILD_CLOCK_B";
    public static final String ALL_THEME_C ="ALL_THEME_C";
    public static final String ALL_THEME_B ="ALL_THEME_B";

    public RecyclerView mRecyclerView;
    public RefreshLayout mRefreshLayout;

    private Context mContext;
    private LinearLayout llNewParent;
    private TextView tvNewParent;
    private List<String> mList=new ArrayList<>();
    private ParentChildClockAdapter adapter;
    private View mFootView;
    /**
     * Starts as PARENT_CHILD_CLOCK_C and is not reassigned in this class, so the C parent-child
     * clock title and hidden bar are what show.
     */
    private String mType = PARENT_CHILD_CLOCK_C;
    private View blankView;

    @Override
    public void onInit(Bundle savedInstance) {
        setContentView(R.layout.act_parent_child_clock);
        mContext = this;
        initView();
        initData();
    }

    @Override
    public String getToolbarTitle() {
        // An mType that matches none of the four keys falls through with this empty title and
        // leaves the bar untouched.
        String title = "";
        switch (mType){
            // Uses llNewParent and tvNewParent, so initView must already have bound them.
            case PARENT_CHILD_CLOCK_C:
                llNewParent.setVisibility(View.GONE);
                title = getString(R.string.act_title_parent_child_clock);
                break;
            case PARENT_CHILD_CLOCK_B:
                tvNewParent.setText(R.string.new_parent_child_clock);
                title = getString(R.string.act_title_parent_child_clock);
                break;
            case ALL_THEME_C:
                llNewParent.setVisibility(View.GONE);
                title = getString(R.string.act_title_all_theme);
                break;
            case ALL_THEME_B:
                tvNewParent.setText(R.string.new_parent_child_clock);
                title = getString(R.string.act_title_all_theme);
                break;
        }
        return title;
    }

    private void initData() {
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        // Created with null data and then filled by addData; mType is passed so the adapter knows
        // which of the four modes it is drawing.
        adapter = new ParentChildClockAdapter(mContext,R.layout.item_parent_child_clock,null,mType);
        adapter.setOnItemClick(new ParentChildClockAdapter.OnItemClickListener() {
        });


        // Six empty entries give six rows.
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");

        adapter.addData(mList);

        //没有数据时的空视图
        blankView = this.getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView iv_logo = blankView.findViewById(R.id.iv_logo);
        TextView tv_hint = blankView.findViewById(R.id.tv_hint);
        tv_hint.setText(R.string.not_data);

        mRecyclerView.setAdapter(adapter);
        // Tells the recycler that changes to the items do not change its own size.
        mRecyclerView.setHasFixedSize(true);
        // Only the refresh listener is registered, and load more is switched off, so pulling up
        // does not reach onLoadMore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }


    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        llNewParent = findViewById(R.id.ll_new_parent);
        tvNewParent = findViewById(R.id.tv_new_parent);

    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
