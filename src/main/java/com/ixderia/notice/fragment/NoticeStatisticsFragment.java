/*
 * Lists the receivers of one notice for one grade, filtered by confirmed state, and loads later
 * pages with a pull-up gesture. onViewCreated reads noticeId, gradeId and confirmed from the
 * arguments, sets up the adapter and the refresh layout, then requests the first page. Each
 * load-more request asks for 20 rows after the id of the last loaded receiver. Pull-to-refresh is
 * disabled and the inherited reLoadData and loadMoreData hooks are empty, so queryReceiverList is
 * the only path that fills the list.
 */
package com.ixderia.notice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.ixderia.notice.R;
import com.ixderia.notice.adapter.NoticeStatisticsUserAdapter;
import com.ixderia.notice_api.model.NoticeReceiverMo;
import com.ixderia.notice_api.service.NoticeRemoteApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeStatisticsFragment extends BaseEnjoyListFragment {

    private NoticeStatisticsUserAdapter mAdapter;
    private View mFootView;
    private View blankView;

    private String mGradeId;
    private String mNoticeId;
    private boolean mConfirmed;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notice_statistics, null);
        // Inflated up front and added only after a load-more returns no rows, to mark the end of
        // the list.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments the three fields stay null, null and false, and those values are still
        // sent in every request.
        if (bundle != null) {
            mNoticeId = bundle.getString("noticeId");
            mGradeId = bundle.getString("gradeId");
            mConfirmed = bundle.getBoolean("confirmed");
        }

        // Assigns the recycler view and refresh layout fields inherited from the base fragment
        // rather than locals.
        mRecyclerView = view.findViewById(R.id.swipe_target);
        mAdapter = new NoticeStatisticsUserAdapter(mActivity, R.layout.item_notice_statistics_user, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        // The adapter shows this blank view only when the first page comes back empty.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);
        tvHint.setText("暂无数据");


        queryReceiverList(true);

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);// 是否启用加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                queryReceiverList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            }
        });
    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void loadMoreData(int firstId) {

    }

    private void queryReceiverList(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("noticeId", mNoticeId);
        params.put("gradeId", mGradeId);
        // The first page sends no fromId; a later page sends the last row's id, e.g. if the last
        // loaded receiver has id 57, the next request carries fromId "57" with limit 20.
        if (!isRefresh)
            params.put("fromId", getLastId());
        params.put("limit", 20);
        params.put("confirmed", mConfirmed);
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(NoticeRemoteApi.class).queryReceiverList(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<NoticeReceiverMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<NoticeReceiverMo>> result) {
                        disLoading();
                        onRefreshComplete();
                        // A null result or a failure code only stops the loading indicators; the
                        // list is left unchanged and no message is shown.
                        if (null != result && result.isSuccessCode()) {
                            if (null != result.model && result.model.size() > 0) {
                                if (isRefresh) {
                                    // A non-empty first page replaces the adapter data and turns
                                    // load-more back on, in case an earlier empty result turned it
                                    // off.
                                    mRefreshLayout.setEnableLoadMore(true);
                                    mAdapter.setNewData(result.model);
                                } else {
                                    mAdapter.addData(result.model);
                                }
                            } else {
                                if (isRefresh) {
                                    // An empty first page shows the blank view and disables
                                    // load-more, so no pull-up can page past an empty list.
                                    mAdapter.setEmptyView(blankView);
                                    mRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    // An empty later page ends paging; removeAllFooterView runs
                                    // before addFooterView so the end footer is never shown twice.
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.loadMoreEnd(true);
                                    mAdapter.removeAllFooterView();
                                    mRefreshLayout.setEnableLoadMore(false);
                                    mAdapter.addFooterView(mFootView);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        onRefreshComplete();
                        // On a failed request the user sees the exception's localized message, the
                        // error is logged, and the rows already loaded stay in place.
                        showToast(e.getLocalizedMessage());
                        Logger2.error("BaseEnjoyListFragment", "onHandlerError=" + e.getLocalizedMessage());
                    }
                }));
    }


    private String getLastId() {
        List<NoticeReceiverMo> listAll = mAdapter.getData();
        // Returns "" when nothing is loaded; with load-more disabled after an empty first page, a
        // later-page request normally follows at least one loaded row.
        if (listAll == null || listAll.size() <= 0)
            return "";
        // Concatenating with "" turns the receiver id into a string, whatever its field type.
        return "" + listAll.get(listAll.size() - 1).noticeReceiverId;
    }
}
