/*
 * Shows the owner list of one topic, fetched by subjectId through FeedApi and rendered in a
 * RecyclerView inside a pull-to-refresh layout. Load more is disabled, so each refresh re-requests
 * the whole list. Each successful load clears and refills mList, the list handed to the adapter at
 * creation. Success shows the list with a footer view; a failure or a null model shows the empty
 * view instead. Every outcome ends the loading and refresh indicators.
 */
package com.lornelio.malt.ui.topic.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SubjectOwnerMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.ui.topic.adapter.SubjectListAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/lib/topic/owner/list")
public class TopicOwnerListActivity extends BaseEnjoyActivity {

    /**
     * Cleared and refilled on each successful load and never reassigned, so the adapter keeps
     * seeing the same list object.
     */
    private List<SubjectOwnerMo> mList = new ArrayList<>();
    /**
     * mFootView is inflated once and re-added after each successful load.
     */
    private View mFootView, mEmptyView;

    public RecyclerView mRecyclerView;
    public RefreshLayout mRefreshLayout;
    private SubjectListAdapter adapter;
    private Context mContext;

    /**
     * Topic whose owners are listed; it becomes null if the extras bundle lacks the key.
     */
    private String subjectId = "";

    @Override
    public void onInit(Bundle bundle) {
        setContentView(R.layout.activity_subject_owner_list);
        // The loading container id comes from the com.lornelio.record module's R class, not this
        // module's.
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));

        mContext = this;
        showLoading();

        Bundle b = getIntent().getExtras();
        if (b != null){
            subjectId = b.getString("subjectId");
        }

        // initView must run first because initData uses mRecyclerView, and the request callback
        // uses the adapter that initData creates.
        initView();
        initData();
    }

    private void initData() {
        adapter = new SubjectListAdapter(this, R.layout.item_subject_owner_list, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        querySubjectList();
    }

    private void initView() {
        mFootView = this.getLayoutInflater().inflate(R.layout.malt_load_more_view, null);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f4f4f4));

        // Only pull-to-refresh is active; onLoadMore does nothing.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                querySubjectList();
            }
        });
    }

    //查询题主列表
    private void querySubjectList() {

        Map<String, Object> map = new ArrayMap<>();
        map.put("subjectId", subjectId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).querySubjectOwnerList(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SubjectOwnerMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SubjectOwnerMo>> model) {
                        disLoading();
                        // A null model or success false counts as empty, while an empty but
                        // non-null list still takes the list branch.
                        if (null == model.model || !model.success) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mList.clear();
                            mList.addAll(model.model);
                            // Removing footers before adding one keeps exactly one footer across
                            // repeated refreshes.
                            adapter.removeAllFooterView();
                            adapter.addFooterView(mFootView);
                            adapter.notifyDataSetChanged();
                        }
                        // Runs on both branches so the refresh header always stops.
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        mEmptyView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        onRefreshComplete();
                        // On failure, the exception's localized message is also shown as a toast.
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Closes the loading view and finishes both the refresh and load-more states. The null check
     * covers a call made before initView has found the layout.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public String getPageName() {
        return "题主列表";
    }

    @Override
    public String getToolbarTitle() {
        return "题主列表";
    }
}
