/*
 * Lists homework records with status "INIT" in a pull-to-refresh list and fetches them ten at a
 * time. Each later page is keyed by the id of the last record already held. onCreateView reads the
 * arguments and finds the views in initView. loadData then builds the adapter over mList, prepares
 * the empty view and the end footer, registers this fragment for refresh and load-more, and starts
 * the first refresh. Both gestures go through getEnded, whose callback updates mList and the
 * adapter built on it. Tapping a row opens the detail screen with request code 602, and a
 * RESULT_OK return triggers a new refresh.
 */
package com.lornelio.malt.ui.homework.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.HomeWorkManagementMO;
import com.lornelio.malt.ui.homework.activity.YAHomeWorkDetailActivity;
import com.lornelio.malt.ui.homework.adapter.AllFramentAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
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
 * 进行中
 */
public class OngoingFrament extends BaseEnjoyListFragment implements OnLoadMoreListener, OnRefreshListener{


    private String source;
    private int type;

    private View blankView;

    private Context mContext;
    private RecyclerView mRecyclerView;

    private RefreshLayout mRefreshLayout;
    private View mFootView;
    /**
     * Backing list given to the adapter at construction. Each non-empty page is appended to it,
     * and its last element supplies the paging cursor.
     */
    private List<HomeWorkManagementMO> mList = new ArrayList<>();
    /**
     * Page size sent as "size" with every request.
     */
    private final int ITEM_SIZE = 10;
    private AllFramentAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_homework, container, false);
        mContext = getContext();
        initView(rootView );
        loadData();
        return rootView;
    }

    private void loadData() {
        // Footer shown once a page comes back empty. It is inflated without a parent so the
        // adapter can attach it later.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new AllFramentAdapter(getContext(), R.layout.item_all_task, mList);
        adapter.setOnItemClick(new AllFramentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(
                        getContext(),
                        YAHomeWorkDetailActivity.class);
                // The id is sent as a string, built from the record at the tapped position in
                // mList.
                intent.putExtra("homeworkId",  "" +mList.get(position).getId());
                intent.putExtra("HOME_WORK_TYPE", "WAIT");
                // 602 is the request code that onActivityResult checks before refreshing.
                startActivityForResult(intent, 602);
            }
        });
        // Inflated once and reused as the adapter's empty view whenever a refresh returns no
        // records.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        //没有错误场景
        ImageView iv_logo = blankView.findViewById(R.id.iv_logo);
        TextView tv_hint = blankView.findViewById(R.id.tv_hint);
        tv_hint.setText(R.string.not_homework);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The first load runs as a refresh, so it sends no cursor id.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View rootView ) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            source = bundle.getString("source");
            // newInstance stores type as a string, so it is parsed back to an int here.
            type = Integer.valueOf(bundle.getString("type"));
        }
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.swipe_target);
    }

    public static OngoingFrament newInstance(int type, String source) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(type));
        args.putString("source", source);
        OngoingFrament fragment = new OngoingFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void loadMoreData(int currentPage) {

    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getEnded(true);
    }
    /**
     * Builds the request from size and status and adds the cursor only when loading more. For
     * example, with ten records whose last id is 57, a load-more sends size 10, status "INIT" and
     * id 57, while a refresh sends only size and status. A load-more with an empty mList also
     * sends no id.
     */
    private void getEnded(boolean isRefresh) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("size", ITEM_SIZE);
        params.put("status", "INIT");
        if(!isRefresh)
        {
            if(mList != null && mList.size() > 0){
                params.put("id", mList.get(mList.size()-1).getId());
            }
        }
        onLifecycle(
                RetrofitClient.getInstance().create(MaltApiService2.class).getMainHomeWorkList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<HomeWorkManagementMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<HomeWorkManagementMO>> data) {
                        // Both the refresh and the load-more indicators are stopped first, so the
                        // gesture ends even when the result is an error.
                        onRefreshComplete();
                        if(isRefresh)
                        {
                            // A refresh resets the adapter's data and footers and re-enables
                            // load-more, which an earlier empty page may have switched off. This
                            // runs before the result code is checked.
                            adapter.clearData(false);
                            adapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        if(data != null && data.isSuccessCode())
                        {
                            if (isRefresh) {
                                if (data.model == null || data.model.size() == 0) {
                                    adapter.setEmptyView(blankView);
                                }
                            }

                            // Any non-empty page, first or later, is appended to mList and handed
                            // back to the adapter.
                            if(data.model != null &&  data.model.size() > 0)
                            {
                                mList.addAll(data.model);
                                adapter.setNewData(mList);
                            }else{
                                adapter.notifyDataSetChanged();
                                // An empty page marks the end of the list: load-more ends, the end
                                // footer is shown, and load-more stays disabled until the next
                                // refresh turns it back on.
                                adapter.loadMoreEnd(true);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }else {
                            // A result without a success code shows the server's message when
                            // there is one, otherwise a fixed fallback text.
                            if (data != null && !TextUtils.isEmpty(data.msgInfo))
                            {
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        onRefreshComplete();
                        // A failed request shows the throwable's localized message and leaves the
                        // list unchanged.
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen returns RESULT_OK with a non-null Intent.
        if (requestCode == 602 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // Runs a refresh, so the request carries no cursor id.
                onRefresh(mRefreshLayout);
            }
        }

    }
    @Override
    public void onRefreshComplete(){
        dismissLoading();
        // Null-checked because the refresh layout is only assigned in initView.
        if(mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page after the last record in mList.
        getEnded(false);
    }
}
