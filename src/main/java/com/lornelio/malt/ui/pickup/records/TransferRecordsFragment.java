/*
 * Shows one child's drop-off and pick-up records for a single day as a paged list, with leave
 * records placed among them. onCreateView reads the school, child and date from the fragment
 * arguments, and onViewCreated wires the refresh layout, adapter, divider rule and empty view.
 * reLoadData fetches page 1 and replaces the list, while loadMoreData appends later pages. Each
 * TransferRecordData becomes an optional leave row followed by an enter row and an exit row.
 * Confirming a delete calls deleteTransferLog and then reloads from page 1, and tapping a leave
 * row opens its detail screen.
 */
package com.lornelio.malt.ui.pickup.records;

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
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.TransferBabyLeaveRecordDTO;
import com.lornelio.malt.api.model.TransferRecordData;
import com.lornelio.malt.api.model.TransferRecordMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.leave.LeaveRecordInfo4CAct;
import com.lornelio.malt.ui.vm.TransferBabyLeaveRecordModel;
import com.lornelio.malt.ui.vm.TransferRecordViewModel;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.vm.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 孩子出入校记录,通过list view 展示出入校列表.
 */

public class TransferRecordsFragment extends BaseEnjoyListFragment<BaseViewModel> implements OnClickPresenter<BaseViewModel> {
    /**
     * The child whose records are listed; only its id is sent in requests, so a BabyMO holding
     * just an id is enough.
     */
    private BabyMO mPickBaby;
    /**
     * The day being queried, sent as transferTime; onCreateView replaces it with the argument, or
     * with the current time when the argument is absent.
     */
    private Date mPickDate = new Date();
    private TextView mTvEmpty;
    /**
     * Sent as schoolId only when positive, so 0 leaves the key out of the request.
     */
    private long mSchoolId;
    private Map<Long, Boolean> mSchoolMap = new HashMap();
    private String mEmptyTxt;
    private static final String TAG = "TransferRecordsFragment";
    /**
     * Views of the leave header that withAttend fills or hides.
     */
    private LinearLayout llAttend;
    private TextView tvName;
    private TextView tvUpWork;
    private TextView tvDownWork;

    /**
     * onCreateView later overwrites this with the "baby_key" argument, or with a new id-only
     * BabyMO, so a value set here does not survive that call.
     */
    public void setBaby(BabyMO baby) {
        this.mPickBaby = baby;
    }

    /**
     * Like setBaby, this is overwritten in onCreateView from "date_key", falling back to the
     * current time.
     */
    public void setPickDate(Date date) {
        this.mPickDate = date;
    }

    public Date getPickDate() {
        return this.mPickDate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast unboxes the argument, so "schoolId" is expected to be present in the arguments.
        mSchoolId = (long) getArgumentByKey("schoolId");
        mPickBaby = (BabyMO) getArgumentByKey("baby_key");
        mPickDate = (Date) getArgumentByKey("date_key");
        // Without a full BabyMO, a bare one is built from the "babyId" argument; that is enough
        // because the requests read only its id.
        if (mPickBaby == null) {
            long babyId = (long) getArgumentByKey("babyId");
            mPickBaby = new BabyMO();
            mPickBaby.id = babyId;
        }
        if (mPickDate == null) {
            mPickDate = new Date();
        }
        return inflater.inflate(R.layout.frg_transfer_record_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mRefreshLayout and the list must exist before the listeners below are attached to them.
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        initList(view);

        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用自动加载更多
        mRefreshLayout.setEnableNestedScroll(true);//是否启用嵌套滚动
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                TransferRecordsFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the page after mCurPageNum. Only a successful loadMoreData advances
                // mCurPageNum, so a failed load asks for the same page again next time.
                TransferRecordsFragment.this.onLoadMore(mCurPageNum + 1, mPageSize);
            }
        });

        // Sets up the empty view after the list, so registerEmptyView sees both.
        onInitEmptyView(view);//初始化空布局
        setUserVisibleHint(true);
    }

    private void initList(View view) {
        mRecyclerView = view.findViewById(com.lornelio.record.R.id.recycler_view);
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity()));
        llAttend = view.findViewById(R.id.ll_attend);
        tvName = view.findViewById(R.id.tv_name);
        tvUpWork = view.findViewById(R.id.tv_up_work);
        tvDownWork = view.findViewById(R.id.tv_down_work);

        mAdapter = new BaseWrapperRecyclerAdapter<BaseViewModel>() {
        };
        // The footer marks the end of the data once no more pages are expected.
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Row clicks from the adapter arrive in onClick below.
        mAdapter.setOnClickPresenter(this);
        DividerItemDecoration2 dividerItemDecoration2 = new DividerItemDecoration2(getActivity(),
                R.drawable.rv_item_divider_transfer, true, false);
        // A divider is drawn only for rows at even adapter positions. With no leave rows, each
        // record's enter row sits at 0, 2, 4… and its exit row at 1, 3, 5…, so only enter rows get
        // one.
        dividerItemDecoration2.setDividerJudge(new DividerItemDecoration2.DividerJudge() {
            @Override
            public boolean isShowDivider(View view, RecyclerView parent) {
                boolean isDivider = false;
                try {
                    // getAdapterPosition returns -1 for a row that is not bound to a position; the
                    // check below and the catch both give no divider in such cases.
                    int curPos = parent.getChildViewHolder(view).getAdapterPosition();
                    if (curPos >= 0 && curPos % 2 == 0) {//偶数位置画分隔线
                        isDivider = true;
                    }
                } catch (Exception e) {
                }
                return isDivider;
            }
        });
        mRecyclerView.addItemDecoration(dividerItemDecoration2);
    }

    @Override
    public void onInitEmptyView(View contentView) {
        mEmptyView = contentView.findViewById(R.id.empty_view_container);
        mTvEmpty = contentView.findViewById(R.id.tv_empty_hint);
        mTvEmpty.setVisibility(View.VISIBLE);
        // The hint text is fixed here and is shown whenever registerEmptyView finds the list
        // empty.
        mTvEmpty.setText(R.string.empty_tip_for_transfer);
        registerEmptyView();
    }

    @Override
    public void reLoadData() {
        // A reload always restarts paging at 1, and any reply to an older load-more request is
        // then dropped by the page check in loadMoreData.
        mCurPageNum = 1;
        Map<String, Object> queries = new ArrayMap<>();
        if (mSchoolId > 0) {
            queries.put("schoolId", mSchoolId);
        }
        queries.put("babyId", mPickBaby.id);
        // The day is sent as a timestamp with milliseconds and a zone offset; it is the same value
        // each time until setPickDate or the arguments change it.
        queries.put("transferTime", DateUtils2.formatWithPattern(mPickDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        queries.put("page", mCurPageNum);
        queries.put("limit", mPageSize);
        // The request body is built from the query map; the call runs on the io scheduler and the
        // callback runs on the main thread, so it may touch views.
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getBabyDailyTransferLogs(
                RequestParams.toRequestBody(queries))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<CommonResult<List<TransferRecordData>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<TransferRecordData>> response) {
                        // The list is cleared before success is checked, so a reply with success
                        // false shows an empty list along with the toast.
                        mAdapter.clear();
                        mSchoolMap.clear();
                        // realSize counts real enter and exit halves, not records or rows. With a
                        // page size of 10, six complete records give 12 and keep load-more open,
                        // while four give 8 and trigger the end-of-data check.
                        int realSize = 0;
                        if (response != null) {
                            if (response.success) {
                                realSize = 0;
                                if (response.model != null && response.model != null) {
                                    for (TransferRecordData data : response.model) {
                                        // A missing half becomes an empty "SEND" or "TAKE"
                                        // placeholder, so each record always yields exactly one
                                        // enter row and one exit row.
                                        if (data.enter == null) {
                                            data.enter = new TransferRecordMO("SEND");
                                            data.enter.isEmpty = true;
                                        } else {
                                            realSize++;
                                        }
                                        if (data.exit == null) {
                                            data.exit = new TransferRecordMO("TAKE");
                                            data.exit.isEmpty = true;
                                        } else {
                                            realSize++;
                                        }
                                        // A leave row, when present, is placed just before the
                                        // enter and exit rows of its record.
                                        if (data.transferBabyLeaveRecord != null) {
                                            mAdapter.add(new TransferBabyLeaveRecordModel(data.transferBabyLeaveRecord), false);
                                        }
                                        mAdapter.add(new TransferRecordViewModel(data.enter), false);
                                        mAdapter.add(new TransferRecordViewModel(data.exit), false);
                                    }
                                }
                            } else if (!TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(getActivity(), response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                            }
                        }
                        // A short page hands over to the base class's load-more status check; in
                        // both branches the adapter is then refreshed and the spinner stopped.
                        if (realSize < mPageSize) {
                            checkLoadMoreStatus(mRecyclerView, null);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        mAdapter.notifyDataSetChanged();
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the current list is kept and only the error message
                        // is shown.
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * 请假
     */
    private void withAttend(TransferBabyLeaveRecordDTO transferBabyLeaveRecord) {
        // The header is filled only for a non-null leave record; otherwise it is hidden. recordId
        // is set only when both start and end times exist, so in other cases it keeps its earlier
        // value.
        if (transferBabyLeaveRecord != null) {
            llAttend.setVisibility(View.VISIBLE);
            llAttend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While recordId is still empty, the click shows a loading hint instead of
                    // opening the detail screen.
                    if (TextUtils.isEmpty(recordId)) {
                        ToastUtils.showDeduped(getContext(), "数据加载中...");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("leave_record_id_key", recordId);
                    RouteUtils.startActivity(getContext(), LeaveRecordInfo4CAct.class, bundle);
                }
            });
            tvName.setText("请假：" + transferBabyLeaveRecord.getName());
            String atten = "";
            if (transferBabyLeaveRecord.getStartTime() != null && transferBabyLeaveRecord.getEndTime() != null) {
                // Shows the leave period as "start~end" at minute precision; without both times
                // the period text stays empty.
                atten = DateUtils2.formatWithPattern(transferBabyLeaveRecord.getStartTime(), "yyyy/MM/dd HH:mm") + "~" +
                        DateUtils2.formatWithPattern(transferBabyLeaveRecord.getEndTime(), "yyyy/MM/dd HH:mm");
                recordId = transferBabyLeaveRecord.getId() + "";
            }
            tvUpWork.setText(atten);
            // The duration is shown as the day count followed by the "天" suffix.
            tvDownWork.setText(transferBabyLeaveRecord.getDays() + "天");
        } else {
            llAttend.setVisibility(View.GONE);
        }
    }

    /**
     * 接送记录
     */
    @Override
    public void loadMoreData(final int page) {
        Map<String, Object> queries = new ArrayMap<>();
        if (mSchoolId > 0) {
            queries.put("schoolId", mSchoolId);
        }
        queries.put("babyId", mPickBaby.id);
        queries.put("transferTime", DateUtils2.formatWithPattern(mPickDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        queries.put("page", page);
        queries.put("limit", mPageSize);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getBabyDailyTransferLogs(
                RequestParams.toRequestBody(queries))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<CommonResult<List<TransferRecordData>>>() {

                    @Override
                    public void onSuccess(CommonResult<List<TransferRecordData>> response) {
                        // Only the page right after mCurPageNum is accepted. With mCurPageNum at
                        // 2, a reply for page 3 is used, but if a reload has reset it to 1
                        // meanwhile, that late page 3 reply is dropped.
                        if (mCurPageNum + 1 != page) {
                            return;
                        }
                        int realSize = 0;
                        if (response != null && response.success) {
                            // The page counter advances only after a successful reply, so failures
                            // do not skip a page.
                            mCurPageNum = page;
                            if (response.model != null) {
                                for (TransferRecordData data : response.model) {
                                    if (data.enter == null) {
                                        data.enter = new TransferRecordMO("SEND");
                                        data.enter.isEmpty = true;
                                    } else {
                                        realSize++;
                                    }
                                    if (data.exit == null) {
                                        data.exit = new TransferRecordMO("TAKE");
                                        data.exit.isEmpty = true;
                                    } else {
                                        realSize++;
                                    }
                                    // Load-more applies the same placeholder and leave record
                                    // rules as reLoadData.
                                    if (data.transferBabyLeaveRecord != null) {
                                        mAdapter.add(new TransferBabyLeaveRecordModel(data.transferBabyLeaveRecord), false);
                                    }
                                    mAdapter.add(new TransferRecordViewModel(data.enter), false);
                                    mAdapter.add(new TransferRecordViewModel(data.exit), false);
                                }
                                // The adapter is refreshed only when rows may have been added; a
                                // success reply with no model changes nothing.
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(getActivity(), response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(getActivity(), "获取内容失败，请重试~");
                        }
                        onRefreshComplete();
                        // As in reLoadData, a page holding fewer real halves than mPageSize makes
                        // the base class check whether more pages exist.
                        if (realSize < mPageSize) {
                            checkLoadMoreStatus(mRecyclerView, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * String id of the leave record in the header; withAttend writes it and the header's click
     * listener reads it.
     */
    private String recordId;

    @Override
    public void onClick(View view, final BaseViewModel viewModel) {
        if (viewModel instanceof TransferRecordViewModel) {
            if (view.getId() == R.id.tv_transfer_del) {
                final TransferRecordViewModel model = (TransferRecordViewModel) viewModel;
                final CenterCommDialog dialog = new CenterCommDialog(getActivity());
                // The delete runs only after confirmation, and the dialog is dismissed whichever
                // button is pressed.
                dialog.showConfirmDialog("删除", "确认删除这条记录吗？", "确定", "取消");
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int which) {
                        if (which == 0) { //确认
                            // The server deletes by logId, sent as a string.
                            onDelTransfer(model.record.logId + "");
                        }
                        dialog.dismiss();
                    }
                });
            }
        } else if (viewModel instanceof TransferBabyLeaveRecordModel) {
            TransferBabyLeaveRecordModel model = (TransferBabyLeaveRecordModel) viewModel;
            if (view.getId() == R.id.ll_leave_record) {
                // A null or zero id is treated as not yet loaded, so the user gets a hint instead
                // of an empty detail screen.
                if (model.leaveRecord.getId() == null || model.leaveRecord.getId() == 0) {
                    ToastUtils.showDeduped(getActivity(), "数据加载中...");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("leave_record_id_key", model.leaveRecord.getId() + "");
                RouteUtils.startActivity(getActivity(), LeaveRecordInfo4CAct.class, bundle);
            }
        }
    }

    /**
     * Deletes one transfer log while a loading indicator is shown. The indicator is dismissed on
     * every outcome.
     */
    private void onDelTransfer(String id) {
        showLoading();

        Map<String, Object> queries = new ArrayMap<>();
        queries.put("logId", id);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).deleteTransferLog(RequestParams.toRequestBody(queries))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse response) {
                        dismissLoading();
                        if (response != null && response.success) {
                            ToastUtils.showDeduped(getActivity(), "删除成功~");
                            // After a delete, the whole list is fetched again from page 1 instead
                            // of removing one row, so the rows and the divider positions come from
                            // fresh data.
                            reLoadData();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(getActivity(), response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(getActivity(), "删除失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    @Override
    public void onRetryLoad() {
    }
}
