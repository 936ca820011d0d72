/*
 * Lists the members who have not submitted (UNSUBMIT type) for one punch topic on a selected day
 * and lets the user send them a reminder. onCreateView reads the topic id and default day from the
 * host activity, and initView wires the list, the reminder button and load-more. The public
 * initData decides whether the reminder button is shown, then fetches a page and appends it to
 * mList. onClick checks mList before calling remindUser, which posts a notice for the topic, the
 * day and the model's grade. The refresh and load-more listeners reuse the day, grade and page
 * state left by the last public initData call.
 */
package com.lornelio.malt.ui.pickup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.model.SubmitStaticticsMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.pickup.adapter.NotClockInAdapter;
import com.lornelio.malt.ui.pickup.model.StatisticalMO;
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
 * 未打卡
 */
public class YANotClockInFragment extends BaseEnjoyListFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private Context mContext;
    private StatisticalMO statisticalMO;
    private NotClockInAdapter adapter;
    /**
     * Reminder button. It is shown only for a day inside the given range while the topic is
     * underway, and it is hidden again when a refreshed list comes back empty.
     */
    private TextView tvRemind;
    /**
     * Backing list for the adapter; onClick also checks it to decide whether there is anyone to
     * remind.
     */
    private List<SubmitStaticticsMO> mList = new ArrayList<>();

    /**
     * Selected day. It is sent by both the list request and remindUser, so a reminder targets the
     * day that was requested last.
     */
    private String selectorTiem;
    private String punchTopicId;
    /**
     * Overwritten on every call to the public initData, including when the argument is null.
     */
    private GradePunchMO mGradePunchMO;

    private View mFootView;

    private final int LIMIT_SIZE = 20;
    /**
     * Zero-based page number. It is reset to 0 on refresh and incremented in every onSuccess
     * callback, even one whose result code is not success, but never on failure.
     */
    private int mIndex = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_not_clock_in, container, false);
        initLoadingView(v.findViewById(com.lornelio.record.R.id.ll_loading));
        mContext = getContext();
        if (getArguments() != null) {
            // Arguments only gate this step: the model comes from the host activity's extras, so
            // the activity must be a BaseWeActivity4Plugin or the cast throws ClassCastException.
            statisticalMO = ((com.solnorio.android.ui.BaseWeActivity4Plugin) getActivity()).getExtraValue(StatisticalMO.class, "PUNCH_MODEL_KEY");
            if (statisticalMO != null) {
                selectorTiem = DateUtils2.formatWithPattern(statisticalMO.getGraduate(), "");
                punchTopicId = statisticalMO.getPunchTopicId();
            }
        }
        initView(v);
        return v;
    }

    private void initView(View v) {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.swipe_target);
        tvRemind = v.findViewById(R.id.tv_remind);
        tvRemind.setOnClickListener(this);

        adapter = new NotClockInAdapter(mContext, R.layout.item_has_clock, mList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        // Pull-to-refresh is off; paging is driven by load-more, which is disabled once a short
        // page arrives.
        mRefreshLayout.setEnableRefresh(false);

        adapter.setOnItemClick(new NotClockInAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        mRefreshLayout.setOnLoadMoreListener(this);
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
    }

    /**
     * Used by the listeners with a null date, so the day, the grade and the reminder button's
     * visibility stay as the last public call left them.
     */
    private void initData(boolean isRefresh, Date date) {
        initData(isRefresh, date, mGradePunchMO, null, null);
    }

    /**
     * Fetches one page for the given day. startTime and endTime bound the days on which a reminder
     * may be offered, and the button is reconsidered only when date is non-null. The grade is
     * stored before the refresh check, so load-more also keeps whatever grade was passed.
     */
    public void initData(boolean isRefresh, Date date, GradePunchMO gradePunchMO, Date startTime, Date endTime) {
        mGradePunchMO = gradePunchMO;

        if (isRefresh) {
            mIndex = 0;
        }
        if (date != null) {
            // Both bounds are inclusive: in a range from day 1 to day 31, day 31 is neither before
            // the start nor after the end, so it qualifies. A missing bound hides the button.
            if (startTime != null && endTime != null &&
                    !date.before(startTime) && !date.after(endTime)) {
                // A null model counts as underway, and any other status hides the button.
                if (statisticalMO == null || TextUtils.equals(statisticalMO.getStatus(), "UNDERWAY")) {
                    tvRemind.setVisibility(View.VISIBLE);
                } else {
                    tvRemind.setVisibility(View.GONE);
                }
            } else {
                tvRemind.setVisibility(View.GONE);
            }
            selectorTiem = DateUtils2.formatWithPattern(date, "");
        }

        // With no day from the model or the argument, no request is made and the loading view is
        // dismissed.
        if (TextUtils.isEmpty(selectorTiem)) {
            disLoading();
            ToastUtils.showDeduped(mContext, "");
            return;
        }


        Map<String, Object> params = new ArrayMap<>();
        params.put("type", "UNSUBMIT");
        params.put("punchTopicId", punchTopicId);
        params.put("date", selectorTiem);// 筛选某一天提交情况
        params.put("page", mIndex);
        params.put("limit", LIMIT_SIZE);
        // gradeId comes from the argument and is an empty string when the argument is null.
        params.put("gradeId",gradePunchMO!=null?gradePunchMO.getGradeId():"");

        onLifecycle(RetrofitClient
                .getInstance()
                .create(FeedApi.class)
                .submitStatistics(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SubmitStaticticsMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SubmitStaticticsMO>> commonResult) {
                        disLoading();
                        onRefreshComplete();
                        // Old rows and footers are cleared only when the refreshed first page
                        // arrives, and load-more is re-enabled for the new sequence.
                        if (isRefresh) {
                            adapter.clearData(false);
                            adapter.removeAllFooterView();
                            mList.clear();
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        mIndex++;
                        if (commonResult != null && commonResult.isSuccessCode()) {
                            // 20 or more items keep load-more open. For example, 25 unsubmitted
                            // members arrive as 20 and then 5, and the second response ends paging
                            // and attaches the footer.
                            if (commonResult.model != null && commonResult.model.size() >= LIMIT_SIZE) {
                                mList.addAll(commonResult.model);
                                adapter.setNewData(mList);

                            } else {
                                // A success code with a null model appends nothing but still ends
                                // paging.
                                if (commonResult.model != null) {
                                    mList.addAll(commonResult.model);
                                    adapter.setNewData(mList);
                                }
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            // An empty first page means nobody is left to remind, so the button is
                            // hidden whatever the range check decided.
                            if (isRefresh && mList.size() == 0) {
                                tvRemind.setVisibility(View.GONE);
                            }

                        } else {
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only the animations and the loading view are cleared. mIndex is
                        // unchanged, so the next load-more asks for the same page again.
                        onRefreshComplete();
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));

    }


    @Override
    public void reLoadData() {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void loadMoreData(int page) {

    }

    /**
     * The model is stored in the arguments, but onCreateView only checks that arguments exist and
     * reads the model from the host activity.
     */
    public static YANotClockInFragment newInstance(StatisticalMO statisticalMO) {
        Bundle args = new Bundle();
        YANotClockInFragment fragment = new YANotClockInFragment();
        args.putSerializable("PUNCH_MODEL_KEY", statisticalMO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_remind) {
            // 提醒用户
            if (mList == null || mList.size() == 0) {
                ToastUtils.showDeduped(mContext, "暂无需要提醒用户~");
                return;
            }
            remindUser();
        }
    }

    @Override
    public void onRefreshComplete() {
        disLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at page 0 while keeping the stored day and grade.
        initData(true, null);
    }

    /**
     * 提醒用户
     */
    private void remindUser() {
        // The grade comes from the model's gradePunch, not from mGradePunchMO, and the key is left
        // out when either of them is null. The topic and day match the fields used by the list
        // request.
        Map<String, Object> params = new ArrayMap<>();
        if (statisticalMO != null && statisticalMO.getGradePunch() != null) {
            params.put("gradeId", statisticalMO.getGradePunch().getGradeId());
        }
        params.put("punchTopicId", punchTopicId);
        params.put("date", selectorTiem);
        onLifecycle(RetrofitClient
                .getInstance()
                .create(FeedApi.class)
                .noticePublish(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> commonResult) {
                        // Success shows a fixed toast and leaves the list unchanged.
                        if (commonResult != null && commonResult.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "");

                        } else {
                            // The server's message is preferred, and a fixed text is shown
                            // otherwise.
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        initData(false, null);
    }
}
