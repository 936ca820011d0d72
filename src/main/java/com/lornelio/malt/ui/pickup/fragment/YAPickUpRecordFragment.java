/*
 * Shows a paged list of pick-up records for one baby, fetched from the PickUpApi record query and
 * bound to a PickUpRecordAdapter inside a pull-to-refresh layout. onCreateView reads the babyId
 * argument, finds the refresh layout and recycler view, and wires the adapter, empty view and
 * listeners. The first request is sent from onResume, and setBaby, pull-to-refresh and the
 * adapter's refreshData hook also restart at page 1. A refresh clears mList and restarts paging,
 * while load-more asks for the page held in mIndex and appends to the list. After each successful
 * response getEditData decides whether another page may exist; if not, the end footer is shown and
 * load-more is switched off until the next refresh.
 */
package com.lornelio.malt.ui.pickup.fragment;

import android.content.Context;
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
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.PickUpRecordUpMO;
import com.lornelio.malt.api.service.PickUpApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.leave.LeaveRecordInfo4CAct;
import com.lornelio.malt.ui.pickup.adapter.PickUpRecordAdapter;
import com.solnorio.android.common.DateUtils2;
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
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 记录
 */
public class YAPickUpRecordFragment extends BaseEnjoyListFragment
        implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Backing list handed to the adapter; a refresh clears it and each successful page is appended
     * to it.
     */
    private List<PickUpRecordUpMO> mList = new ArrayList<>();
    private PickUpRecordAdapter adapter;
    private View blankView;
    private Context mContext;
    /**
     * Read from the "babyId" argument set by newInstance, replaced by setBaby, and sent with every
     * request.
     */
    private long babyId;
    private View mFootView;
    /**
     * Defaults to the moment the fragment was created and is sent formatted as transferTime, so a
     * value given to setTransferTime only applies from the next request on.
     */
    private Date transferTime = new Date();
    /**
     * Next page number to request; reLoadData resets it to 1 and each response with a success code
     * advances it by one.
     */
    private int mIndex = 1;
    /**
     * Threshold for getEditData: a page whose records carry fewer than this many transfer logs is
     * treated as the last one.
     */
    private final int ITEM_SIZE = 10;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_record, container, false);
        mContext = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            babyId = bundle.getLong("babyId");
        }
        // Arguments are read before the views are wired so babyId is already set.
        initView(root);
        // Builds the adapter, empty view and listeners but sends no request; the first fetch is
        // triggered by onResume.
        loadData();
        return root;
    }

    /**
     * Swaps the baby and refetches from page 1 through the same path as pull-to-refresh.
     */
    public void setBaby(long babyId) {
        this.babyId = babyId;
        onRefresh(mRefreshLayout);
    }

    private void initView(View view) {
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
    }

    private void loadData() {
        // Footer shown below the list once the last page has been reached.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view,
                null);
        // The anonymous subclass routes the adapter's refreshData callback to the fragment's
        // no-argument onRefresh.
        adapter = new PickUpRecordAdapter(getContext(),
                R.layout.item_pick_up_record, mList) {
            @Override
            public void refreshData() {
                YAPickUpRecordFragment.this.onRefresh();
            }
        };
        adapter.setOnAttendListener(new PickUpRecordAdapter.OnAttendListener() {
            @Override
            public void onAttend(Long leaveRecordId) {
                // Only a positive id opens the leave record screen, passed as a string under
                // "leave_record_id_key"; a null or non-positive id shows a toast instead.
                if (leaveRecordId != null && leaveRecordId > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("leave_record_id_key", "" + leaveRecordId);
                    RouteUtils.startActivity(getContext(), LeaveRecordInfo4CAct.class, bundle);
                } else {
                    ToastUtils.showDeduped(mContext, "");
                }
            }
        });

        // Empty view the adapter shows when a refresh returns no records; only its hint text is
        // set here.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView imageView = blankView.findViewById(R.id.iv_logo);
        TextView hintTextView = blankView.findViewById(R.id.tv_hint);
        hintTextView.setText(R.string.string_hint_record);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment itself handles both pull-to-refresh and load-more gestures.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first, restarts from page 1, so the list is reloaded after
        // returning from the leave record screen opened by onAttend.
        onRefresh(mRefreshLayout);
    }

    public Date getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(Date transferTime) {
        this.transferTime = transferTime;
    }

    /**
     * Stores babyId in the arguments bundle that onCreateView reads.
     */
    public static YAPickUpRecordFragment newInstance(long babyId) {
        final Bundle bundle = new Bundle();
        bundle.putLong("babyId", babyId);
        final YAPickUpRecordFragment fragment = new YAPickUpRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void reLoadData() {
        // Paging restarts at 1 before the request so its response replaces the list instead of
        // extending it.
        mIndex = 1;
        getPickUpRecord(true);
    }

    /**
     * The request body carries babyId, the formatted transferTime, a limit of 10 and mIndex;
     * isRefresh does not change the page sent, only how the response is applied.
     */
    public void getPickUpRecord(final boolean isRefresh) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("babyId", babyId);
        map.put("transferTime", DateUtils2.formatWithPattern(transferTime, ""));
        map.put("limit", 10);
        if (isRefresh) {
            map.put("page", mIndex);
        } else {
            map.put("page", mIndex);
        }
        // The subscription is handed to the base class's onLifecycle.
        onLifecycle(
                RetrofitClient.getInstance().create(PickUpApi.class).queryAppPickUpRecord(RequestParams.toRequestBody(map))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<PickUpRecordUpMO>>>() {
                            @Override
                            public void onSuccess(CommonResult<List<PickUpRecordUpMO>> resultModel) {
                                // Refresh and load-more indicators are stopped before any result
                                // handling, on both the success and failure paths.
                                onRefreshComplete();
                                if (isRefresh) {
                                    // Clearing happens before the success-code check, so a refresh
                                    // answered with an error code leaves an empty list; the end
                                    // footer of an earlier last page is removed and load-more
                                    // re-enabled.
                                    mList.clear();
                                    adapter.removeAllFooterView();
                                    mRefreshLayout.setEnableLoadMore(true);
                                }
                                if (resultModel != null && resultModel.isSuccessCode()) {
                                    // Advanced only on a success code, so a failed load-more asks
                                    // for the same page again.
                                    mIndex++;
                                    // The empty view is set only when a refresh brings nothing; an
                                    // empty load-more page just ends paging below.
                                    if (isRefresh && (resultModel.model == null || resultModel.model.size() == 0)) {
                                        adapter.setEmptyView(blankView);
                                    }
                                    if (resultModel.model != null) {
                                        mList.addAll(resultModel.model);
                                        // The adapter is given the same mList instance after
                                        // appending, so it shows all pages loaded so far.
                                        adapter.setNewData(mList);
                                    }
                                    // 不能获取说明加载完了
                                    if (!getEditData(resultModel.model)) {
                                        adapter.notifyDataSetChanged();
                                        adapter.loadMoreEnd(true);
                                        adapter.removeAllFooterView();
                                        adapter.addFooterView(mFootView);
                                        mRefreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    // The server's message is preferred; otherwise a fixed retry
                                    // text is shown.
                                    if (resultModel != null && !TextUtils.isEmpty(resultModel.msgInfo)) {
                                        ToastUtils.showDeduped(mContext, resultModel.msgInfo);
                                    } else {
                                        ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable err) {
                                onRefreshComplete();
                                // A failure only shows the error's localized message; mList and
                                // mIndex are left as they were.
                                ToastUtils.showDeduped(mContext, err.getLocalizedMessage());
                            }
                        }));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        reLoadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Asks for page mIndex, which the last successful response already advanced past the
        // loaded pages.
        getPickUpRecord(false);
    }

    @Override
    public void loadMoreData(int page) {
    }

    @Override
    public void onRetryLoad() {

    }

    /**
     * Counts send and take logs rather than records, so each record adds 0, 1 or 2. For example, 5
     * records each with both logs give 10, meeting ITEM_SIZE, so another page is assumed; 6
     * records with only a send log give 6 and end paging. A null list returns false.
     */
    public boolean getEditData(List<PickUpRecordUpMO> list) {
        if (list == null) {
            return false;
        }
        int size = 0;
        for (PickUpRecordUpMO item : list) {
            if (item.getSendBabyDailyTransferLog() != null) {
                size++;
            }
            if (item.getTakeBabyDailyTransferLog() != null) {
                size++;
            }
        }
        return size >= ITEM_SIZE;
    }
}
