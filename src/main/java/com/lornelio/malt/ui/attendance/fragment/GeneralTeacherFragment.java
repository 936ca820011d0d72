/*
 * Loads one group's teacher attendance records for a school and date from the server, ten at a
 * time, filtered by a status taken from the "type" argument and an optional sub-status.
 * onCreateView runs initView first: it reads the arguments, binds the filter buttons and calls
 * initState, which sends the first page request. loadData then builds the adapter. Pull-to-refresh
 * requests page 1 again, load-more requests page mIndex, and each filter button resets the
 * sub-status and reloads from page 1. Results are appended to mList, the list shared with the
 * adapter, and tapping a row opens that teacher's attendance records.
 */
package com.lornelio.malt.ui.attendance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LeaveSchoolMO;
import com.lornelio.malt.api.model.TeacherRecordMO;
import com.lornelio.malt.api.service.AttendanceLeaveApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.attendance.YAAttendanceRecordsActivity;
import com.lornelio.malt.ui.attendance.adapter.GeneralTeacherAdapter;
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

public class GeneralTeacherFragment extends BaseEnjoyListFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private Context mContext;
    /**
     * Accumulates every page received and is passed to the adapter again after each page.
     */
    private List<TeacherRecordMO> mList;

    /**
     * Sent as "limit" on every request.
     */
    private final int ITEM_SIZE = 10;


    /**
     * 请求端正常发起的分页数
     **/
    private int mIndex = 1;

    /**
     * 1 selects ATTEND, 2 LEAVE and 3 MISS_CARD as the default status in initState.
     */
    private int type;
    /**
     * Stays null when the "attendDate" argument is empty.
     */
    private Date attendDate;

    private RecyclerView mRecyclerView;

    private GeneralTeacherAdapter generalTeacherAdapter;
    private View blankView;
    private View mFootView;
    private String groupId;
    private String schoolId;
    private TextView tvAll;
    private TextView tvNormal;
    private TextView tvLate;
    private TextView tvLeaveEarly;
    private LinearLayout llAttend;
    private LinearLayout llMissCard;
    private TextView tvMissCardAll;
    private TextView tvMissCardAllDay;
    private TextView tvMissCardDownWork;
    /**
     * Sent as-is in every request; status is the main category and subStatus a filter inside it,
     * with an empty subStatus meaning no filter.
     */
    private String status;
    private String subStatus;

    public GeneralTeacherFragment() {
        mList = new ArrayList<>();

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_general_teacher, container, false);
        initView(rootView);
        mContext = getContext();
        loadData();

        return rootView;
    }

    /**
     * Runs after initView, so the first request is already in flight when the adapter is created
     * here.
     */
    private void loadData() {
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView ivLogo = blankView.findViewById(R.id.iv_logo);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);

        tvHint.setText(R.string.not_baby);

        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        generalTeacherAdapter = new GeneralTeacherAdapter(getContext(), R.layout.item_general_teacher, mList);
        mRecyclerView.setAdapter(generalTeacherAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Packs the tapped teacher with the fragment's school, group and date into a serializable
        // model and opens the records screen with it.
        generalTeacherAdapter.setOnItemClick(new GeneralTeacherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {

                Bundle bundle = new Bundle();
                LeaveSchoolMO leaveSchoolMo = new LeaveSchoolMO();
                leaveSchoolMo.schoolId = schoolId;
                leaveSchoolMo.groupId = groupId;
                leaveSchoolMo.name = mList.get(postion).getName();
                leaveSchoolMo.avatar = mList.get(postion).getAvatar();
                leaveSchoolMo.date = attendDate;
                // Concatenation turns the user id into a String, the form the model holds.
                leaveSchoolMo.userId = mList.get(postion).getUserId()+"";

                bundle.putSerializable("MODEL_KEY", leaveSchoolMo);
                RouteUtils.startActivity(mContext, YAAttendanceRecordsActivity.class, bundle);


            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initState() {
        initState("", "");
    }

    /**
     * A non-empty status replaces the stored one, but an empty one keeps it, while subStatus is
     * always overwritten, so an empty value clears the filter. Example: after type 1 set status to
     * ATTEND, initState("", "LATE") keeps ATTEND and sets subStatus to LATE.
     */
    private void initState(String status, String subStatus) {
        if (!TextUtils.isEmpty(status)) {
            this.status = status;
        }
        this.subStatus = subStatus;
        // Only when both arguments are empty is status reset from type, and the matching filter
        // row is shown: the attend row for 1, none for 2, the miss-card row for 3.
        if (TextUtils.isEmpty(status) && TextUtils.isEmpty(subStatus)) {
            switch (type) {
                case 1:
                    this.status = "ATTEND";
                    llAttend.setVisibility(View.VISIBLE);
                    llMissCard.setVisibility(View.GONE);
                    break;
                case 2:
                    this.status = "LEAVE";
                    llAttend.setVisibility(View.GONE);
                    llMissCard.setVisibility(View.GONE);
                    break;
                case 3:
                    this.status = "MISS_CARD";
                    llAttend.setVisibility(View.GONE);
                    llMissCard.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Every state change reloads from the first page.
        querySummaryGroupAttendRecordList(true);
    }

    /**
     * Reads the arguments and binds views; the trailing initState call sends the first request, so
     * all filter views must be bound before it.
     */
    private void initView(View rootView) {
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        schoolId = bundle.getString("schoolId");
        groupId = bundle.getString("groupId");
        if (!TextUtils.isEmpty(bundle.getString("attendDate"))){
            // The date argument is a string of epoch milliseconds; a non-numeric value makes
            // Long.valueOf throw.
            long mAttendDate = Long.valueOf(bundle.getString("attendDate"));
            attendDate = new Date(mAttendDate);
        }


        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.swipe_target);

        llAttend = rootView.findViewById(R.id.ll_attend);
        tvAll = rootView.findViewById(R.id.tv_all);
        tvNormal = rootView.findViewById(R.id.tv_normal);
        tvLate = rootView.findViewById(R.id.tv_late);
        tvLeaveEarly = rootView.findViewById(R.id.tv_leave_early);
        tvAll.setOnClickListener(this);
        tvNormal.setOnClickListener(this);
        tvLate.setOnClickListener(this);
        tvLeaveEarly.setOnClickListener(this);

        llMissCard = rootView.findViewById(R.id.ll_miss_card);
        tvMissCardAll = rootView.findViewById(R.id.tv_miss_card_all);
        tvMissCardAllDay = rootView.findViewById(R.id.tv_miss_card_all_day);
        tvMissCardDownWork = rootView.findViewById(R.id.tv_miss_card_down_work);
        tvMissCardAll.setOnClickListener(this);
        tvMissCardAllDay.setOnClickListener(this);
        tvMissCardDownWork.setOnClickListener(this);
        initState();
    }


    /**
     * attendDate is passed as a string and parsed back into a Date in initView.
     */
    public static GeneralTeacherFragment newInstance(int type, String schoolId, String groupId, String attendDate) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("schoolId", schoolId);
        args.putString("groupId", groupId);
        args.putString("attendDate", attendDate);
        GeneralTeacherFragment fragment = new GeneralTeacherFragment();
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
    public void onVisibleFragment() {
    }

    @Override
    public void loadMoreData(int startOffset) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        querySummaryGroupAttendRecordList(true);

    }

    /**
     * isRefresh true requests page 1 and replaces the list state on success; false requests page
     * mIndex for load-more.
     */
    public void querySummaryGroupAttendRecordList(final boolean isRefresh) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("schoolId", schoolId);
        param.put("groupId", groupId);
        param.put("status", status);
        param.put("subStatus", subStatus);
        // An empty pattern is passed, so the date's text form is left to DateUtils2.
        param.put("attendDate", DateUtils2.formatWithPattern(attendDate,""));
        if (isRefresh) {
            param.put("page", 1); //第一页
        } else {
            param.put("page", mIndex);
        }

        param.put("limit", ITEM_SIZE);
        onLifecycle(RetrofitClient.getInstance().create(AttendanceLeaveApi.class).querySummaryGroupAttendRecordList(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<TeacherRecordMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<TeacherRecordMO>> response) {

                        onRefreshComplete();
                        // A refresh always moves the next page to 2 and turns load-more back on,
                        // even when the response is not a success.
                        if (isRefresh) {
                            mIndex = 2;
                            generalTeacherAdapter.clearData(false);
                            generalTeacherAdapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadMore(true);
                        } else if (response != null && response.isSuccessCode()) {
                            mIndex += 1;
                        }

                        if (response != null && response.isSuccessCode()) {

                            // An empty first page shows the blank view; an empty later page only
                            // ends paging below.
                            if (isRefresh && (response.model == null || response.model.size() == 0)) {
                                generalTeacherAdapter.setEmptyView(blankView);
                            }

                            if (response.model != null && response.model.size() > 0) {
                                // The adapter gets the current filter before the new rows, so it
                                // can render them for that status.
                                generalTeacherAdapter.setType(status,subStatus);

                                // New rows are appended; with page size 10, the third page takes
                                // mList from 20 to 30 rows.
                                mList.addAll(response.model);
                                generalTeacherAdapter.setNewData(mList);
                            } else {
                                generalTeacherAdapter.notifyDataSetChanged();
                                generalTeacherAdapter.loadMoreEnd(true);
                                generalTeacherAdapter.removeAllFooterView();
                                generalTeacherAdapter.addFooterView(mFootView);
                                mRefreshLayout.setEnableLoadMore(false);

                            }

                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(mContext, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "");
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {

                        onRefreshComplete();
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }


    /**
     * Each button first applies its sub-status through initState and sends a page-1 request, then
     * resets every button in its row to the plain background and highlights the one that was
     * tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // Both empty strings make initState re-derive status from type and clear the
                // sub-status.
                initState("", "");
                initAllState();
                tvAll.setBackgroundResource(R.drawable.bg_message_1affbd29_ffbd29);
                break;
            case R.id.tv_late:
                initState("", "LATE");
                initAllState();
                tvLate.setBackgroundResource(R.drawable.bg_message_1affbd29_ffbd29);
                break;
            case R.id.tv_leave_early:
                initState("", "LEAVE_EARLY");
                initAllState();
                tvLeaveEarly.setBackgroundResource(R.drawable.bg_message_1affbd29_ffbd29);
                break;
            case R.id.tv_miss_card_all:
                initState("", "");
                initMissCardState();
                tvMissCardAll.setBackgroundResource(R.drawable.bg_message_1affbd29_ffbd29);
                break;
            case R.id.tv_miss_card_all_day:
                initState("", "MISS_ALL");
                initMissCardState();
                tvMissCardAllDay.setBackgroundResource(R.drawable.bg_message_1affbd29_ffbd29);
                break;
            case R.id.tv_miss_card_down_work:
                initState("", "MISS_LEAVE");
                initMissCardState();
                tvMissCardDownWork.setBackgroundResource(R.drawable.bg_message_1affbd29_ffbd29);
                break;
            case R.id.tv_normal:
                initState("", "NORMAL");
                initAllState();
                tvNormal.setBackgroundResource(R.drawable.bg_message_1affbd29_ffbd29);
                break;

        }
    }

    /**
     * Resets only the three miss-card buttons; the attend row uses initAllState.
     */
    private void initMissCardState() {
        tvMissCardAllDay.setBackgroundResource(R.drawable.bg_buttton_ffffff_dddddd_4);
        tvMissCardAll.setBackgroundResource(R.drawable.bg_buttton_ffffff_dddddd_4);
        tvMissCardDownWork.setBackgroundResource(R.drawable.bg_buttton_ffffff_dddddd_4);
    }

    private void initAllState() {
        tvLeaveEarly.setBackgroundResource(R.drawable.bg_buttton_ffffff_dddddd_4);
        tvLate.setBackgroundResource(R.drawable.bg_buttton_ffffff_dddddd_4);
        tvAll.setBackgroundResource(R.drawable.bg_buttton_ffffff_dddddd_4);
        tvNormal.setBackgroundResource(R.drawable.bg_buttton_ffffff_dddddd_4);
    }

    /**
     * Asks for the page in mIndex without clearing the list.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        querySummaryGroupAttendRecordList(false);

    }
}
