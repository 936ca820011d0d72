/*
 * Lists homework records with status "PROCESS" in a pull-to-refresh list and loads them in pages
 * of ten. Each later page is keyed by the id of the last record already shown. onCreateView first
 * reads the arguments and views in initView. loadData then creates the adapter over mList,
 * prepares the empty view and the end footer, registers this fragment for both gestures, and
 * triggers the first refresh. Refresh and load-more both call getEnded, whose callback changes
 * mList and the adapter built on it. A row tap opens the detail screen for result with code 602,
 * and a RESULT_OK return starts a new refresh.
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

public class ReviewFrament extends BaseEnjoyListFragment implements OnLoadMoreListener , OnRefreshListener{


    private String source;
    private int type;

    private View blankView;

    private Context mContext;
    private RecyclerView mRecyclerView;

    private RefreshLayout mRefreshLayout;
    private View mFootView;
    /**
     * List passed to the adapter when it is built. Non-empty pages are appended here, and its last
     * element gives the id for the next page.
     */
    private List<HomeWorkManagementMO> mList = new ArrayList<>();
    /**
     * Number of records requested per page, sent as "size".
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
        // End-of-list footer, inflated without a parent so the adapter can attach it once no more
        // pages arrive.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new AllFramentAdapter(getContext(), R.layout.item_all_task, mList);
        adapter.setOnItemClick(new AllFramentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(
                        getContext(),
                        YAHomeWorkDetailActivity.class);
                // Passes the record id as a string, using the tapped position to index mList.
                intent.putExtra("homeworkId",  "" +mList.get(position).getId());
                // The detail screen receives "WAIT" as its type, and 602 is the request code that
                // onActivityResult matches.
                intent.putExtra("HOME_WORK_TYPE", "WAIT");
                startActivityForResult(intent, 602);
            }
        });
        // Built once and set as the adapter's empty view each time a refresh comes back with no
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
        // The initial load goes through onRefresh, so no cursor id is sent.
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
            // type was stored as a string by newInstance and is converted back to an int here.
            type = Integer.valueOf(bundle.getString("type"));
        }
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.swipe_target);
    }

    public static ReviewFrament newInstance(int type, String source) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(type));
        args.putString("source", source);
        ReviewFrament fragment = new ReviewFrament();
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
     * Builds the request from size and status, adding the cursor only for load-more. For example,
     * if the last of ten held records has id 88, a load-more sends size 10, status "PROCESS" and
     * id 88, while a refresh sends only size and status. With mList empty, a load-more also omits
     * id.
     */
    private void getEnded(boolean isRefresh) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("size", ITEM_SIZE);
        params.put("status", "PROCESS");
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
                        // Stops both indicators before the result is looked at, so the spinner
                        // ends on every path.
                        onRefreshComplete();
                        if(isRefresh)
                        {
                            // On a refresh the adapter's data and footers are cleared and
                            // load-more is switched back on, even if the result code then turns
                            // out to be a failure.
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

                            // A non-empty page, whether the first or a later one, is appended to
                            // mList and handed to the adapter again.
                            if(data.model != null &&  data.model.size() > 0)
                            {
                                mList.addAll(data.model);
                                adapter.setNewData(mList);
                            }else{
                                adapter.notifyDataSetChanged();
                                // No records means the end has been reached: load-more ends, the
                                // footer is attached, and further load-more stays off until a
                                // refresh re-enables it.
                                adapter.loadMoreEnd(true);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }else {
                            // Without a success code, the server's message is shown if present,
                            // otherwise a fixed fallback text.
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
                        // Request failures show the throwable's localized message, and the list is
                        // left unchanged.
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only on RESULT_OK together with a non-null result Intent.
        if (requestCode == 602 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // Triggers a refresh, so the request carries no cursor id.
                onRefresh(mRefreshLayout);
            }
        }

    }
    @Override
    public void onRefreshComplete(){
        dismissLoading();
        // Guards against a call before initView has found the refresh layout.
        if(mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page that follows the last record in mList.
        getEnded(false);
    }
}
