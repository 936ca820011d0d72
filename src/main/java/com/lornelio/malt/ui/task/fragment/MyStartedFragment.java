/*
 * Shows the tasks the user started as a paged, pull-to-refresh list. onCreateView binds the
 * adapter to mList and registers this fragment for refresh and load-more, and every trigger
 * funnels into load(refresh). A refresh asks for page 1 and replaces the rows; load-more asks for
 * the page after mPage and appends. mPage only moves after a successful response. onResume
 * refreshes each time the fragment comes back, which is also how the list updates after a detail
 * page closes.
 */
package com.lornelio.malt.ui.task.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MinecreateListMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.task.activity.YATaskDetailActivity;
import com.lornelio.malt.ui.task.adapter.MyStartedFragmentAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The tasks the user started, newest first, in a pull-to-refresh list; a row's detail button
 * opens the task's detail (who has read it and who has not). Ten rows per page, pages counted
 * from 1.
 */
public class MyStartedFragment extends BaseEnjoyListFragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Used both as the request size and as the full-page test that keeps load-more on.
     */
    private static final int PAGE_SIZE = 10;

    private Context mContext;
    private MyStartedFragmentAdapter adapter;
    /**
     * Number of the last page that loaded successfully; 1 before any load.
     */
    private int mPage = 1;
    private final List<MinecreateListMO> mList = new ArrayList<>();
    private View blankView;

    /**
     * The type goes into the arguments as a string under "type".
     */
    public static MyStartedFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(type));
        MyStartedFragment fragment = new MyStartedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_task, container, false);
        mContext = getContext();
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        LinearLayout llLoading = view.findViewById(com.lornelio.record.R.id.ll_loading);
        initLoadingView(llLoading);

        adapter = new MyStartedFragmentAdapter(mContext, R.layout.item_my_started_task, mList);
        adapter.setOnItemClick(new MyStartedFragmentAdapter.OnItemClickListener() {
            @Override
            public void onDetailClick(int position) {
                // Clicks with a position outside the current rows are ignored rather than
                // throwing.
                if (position < 0 || position >= mList.size()) {
                    return;
                }
                Intent intent = new Intent(mContext, YATaskDetailActivity.class);
                // The id is sent as its string form. "TASK_CREATE" hides the confirm button, and
                // no position is sent. The activity is started without a result, so this list
                // picks up changes through onResume.
                intent.putExtra("TASK_ID", String.valueOf(mList.get(position).getId()));
                intent.putExtra("TASK_TYPE", "TASK_CREATE");
                startActivity(intent);
            }
        });
        // Inflated without a parent; the adapter attaches it as the empty view when no rows are
        // loaded.
        blankView = inflater.inflate(R.layout.error_blank_view, null);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);
        tvHint.setText(R.string.task_hint);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the first one after onCreateView.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        load(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        load(false);
    }

    /**
     * The base class's reload and load-more hooks use the same path as the refresh layout; the
     * currentPage it passes is not used, mPage decides the page.
     */
    @Override
    public void reLoadData() {
        load(true);
    }

    @Override
    public void loadMoreData(int currentPage) {
        load(false);
    }

    private void load(final boolean refresh) {
        Map<String, Object> params = new ArrayMap<>();
        // For example, with pages 1 and 2 loaded (mPage 2), load-more asks for page 3, while a
        // refresh always asks for page 1.
        final int page = refresh ? 1 : mPage + 1;
        params.put("size", PAGE_SIZE);
        params.put("page", page);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryMineCreateList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<MinecreateListMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<MinecreateListMO>> result) {
                        disLoading();
                        // Both are finished on every outcome, so whichever indicator is spinning
                        // stops.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // mPage and mList stay as they were, so the next load-more asks for the
                        // same page again and a failed refresh keeps the old rows.
                        if (result == null || !result.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, result != null && !TextUtils.isEmpty(result.msgInfo)
                                    ? result.msgInfo : "获取我的任务，请重试~");
                            return;
                        }
                        // Rows are cleared only after a successful refresh, never before the
                        // request.
                        if (refresh) {
                            mList.clear();
                        }
                        mPage = page;
                        List<MinecreateListMO> rows = result.model;
                        // A null page adds nothing and also turns load-more off. For example, a
                        // page of 10 rows keeps load-more on, while a page of 4 or null turns it
                        // off.
                        if (rows != null) {
                            mList.addAll(rows);
                        }
                        // A short page is the last one.
                        mRefreshLayout.setEnableLoadMore(rows != null && rows.size() >= PAGE_SIZE);
                        // The empty view is set only when both old and new rows are empty.
                        if (mList.isEmpty()) {
                            adapter.setEmptyView(blankView);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        disLoading();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }
}
