/*
 * Shows a school's graduated grades and their babies, and lets the user send chosen babies back to
 * reading. onCreateView reads schoolId from the arguments and wires the list. Each onResume calls
 * initData, which posts schoolId with finish=true, keeps the returned model in schoolGraduationMOS
 * and hands its grade list to the adapter. The adapter's row callbacks flip flags on entries of
 * that same list, and getBabyName later reads them. Tapping tv_back collects the chosen baby ids
 * per grade, asks for confirmation in a dialog and submits them in a background task. On success
 * it reloads and posts refresh and switch events on EventBus.
 */
package com.lornelio.malt.ui.turnclass;

import android.content.Context;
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

import com.lornelio.malt.R;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.model.BackMO;
import com.lornelio.malt.api.model.BackReadDTO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolGraduationMO;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.turnclass.adapter.GraduationBabyAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YAGraduationBabyFragment extends BaseEnjoyListFragment implements View.OnClickListener, StatisticsInitializer, OnLoadMoreListener {

    private View mFootView;
    private Context mContext;
    /**
     * Stays 0 when no arguments bundle is present. It is sent as the request's schoolId and used
     * as the tracking biz id.
     */
    private long schoolId;
    /**
     * Each successful load replaces this object outright with result.model. Row positions from the
     * adapter callbacks index into its grade list.
     */
    private SchoolGraduationMO schoolGraduationMOS = new SchoolGraduationMO();
    private TextView tvBack;
    private GraduationBabyAdapter graduationBabyAdapter;
    /**
     * Written by onTask on the background thread and read afterwards in onDone, so the response
     * passes between the two callbacks through this field.
     */
    private CommonResult<String> result;
    @Override
    public TrackingParams initStatistics() {
        // Reads schoolId when it is called, so the biz id is "0" if tracking runs before
        // onCreateView has read the arguments.
        return new BizStatisticsBuilder(this).setSpm("")
                .setBizType("SCHOOL")
                .setBizId(String.valueOf(schoolId));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_graduation, container, false);
        // The loading container id comes from another module's R class, not this package's.
        LinearLayout mLLLoading = rootView.findViewById(com.lornelio.record.R.id.ll_loading);
        initLoadingView(mLLLoading);
        mContext = getContext();
        Bundle bundle = getArguments();
        if (null != bundle) {
            schoolId = bundle.getLong("schoolId");
        }
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.swipe_target);
        tvBack = rootView.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        // Starts with no data. Rows only appear once initData's onSuccess calls setNewData.
        graduationBabyAdapter = new GraduationBabyAdapter(mContext, R.layout.item_reading, null);
        mRecyclerView.setAdapter(graduationBabyAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        // Pull-to-refresh and load-more are both switched off. The whole list comes from a single
        // request, which is why loadMoreData, reLoadData and onLoadMore do nothing.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        graduationBabyAdapter.setOnItemClick(new GraduationBabyAdapter.OnBabyClickListener() {
            @Override
            public void onClassClick(int position) {
                // Flips the grade's expand flag at the clicked position and redraws only that row.
                // The position indexes the grade list that setNewData last received.
                schoolGraduationMOS.getSchoolGradeList().get(position).setIsShow(!schoolGraduationMOS.getSchoolGradeList().get(position).getIsShow());
                graduationBabyAdapter.notifyItemChanged(position);
            }

            @Override
            public void onSelectAllClick(int position) {
                schoolGraduationMOS.getSchoolGradeList().get(position).setTurnClassChoose(!schoolGraduationMOS.getSchoolGradeList().get(position).getTurnClassChoose());
                graduationBabyAdapter.notifyItemChanged(position);
            }

            @Override
            public void onBabyChecked(int position, boolean isChecked) {
                // Finished grades refuse the change and show a toast saying graduated babies can't
                // be restored. The return leaves the flag as it was.
                if (schoolGraduationMOS.getSchoolGradeList().get(position).getFinish()) {
                    ToastUtils.showDeduped(mContext, "班级已毕业的宝宝不支持恢复在读，如需将宝宝加入某个班级，可邀请宝宝加入。");
                    return;
                }
                schoolGraduationMOS.getSchoolGradeList().get(position).setTurnClassChoose(isChecked);
                graduationBabyAdapter.notifyItemChanged(position);
            }
        });
        mRefreshLayout.setEnableLoadMore(false);
        graduationBabyAdapter.setEnableLoadMore(false);
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
    }

    /**
     * Plain reload that posts no EventBus events afterward.
     */
    public void initData(boolean refresh) {
        initData(refresh, false);
    }

    /**
     * refresh and switchTap take effect only after a successful response. onResume passes false
     * for both, and a successful submit passes true for both.
     */
    public void initData(boolean refresh, boolean switchTap) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("schoolId", schoolId);
        // finish=true asks the server for graduated grades only.
        params.put("finish", true);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .getSchoolGradeBabyGraduation(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SchoolGraduationMO>>() {
                    @Override
                    public void onSuccess(CommonResult<SchoolGraduationMO> result) {
                        disLoading();
                        if (result != null && result.isSuccessCode()) {
                            // result.model may be null here. getBabyName checks for null, so a
                            // null model gives an empty selection instead of a crash there.
                            schoolGraduationMOS = result.model;
                            if (result.model != null && schoolGraduationMOS.getSchoolGradeList() != null && schoolGraduationMOS.getSchoolGradeList().size() > 0) {
                                graduationBabyAdapter.setNewData(schoolGraduationMOS.getSchoolGradeList());
                            } else {
                                // An empty or missing grade list clears the rows rather than
                                // leaving the previous data on screen.
                                graduationBabyAdapter.setNewData(new ArrayList<>());
                            }
                            if (refresh) {
                                sendReresh();
                            }
                            if (switchTap) {
                                sendSwitch();
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            // Fallback toast for a failed result with no message, or no result at
                            // all.
                            ToastUtils.showDeduped(mContext, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        disLoading();
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    public static YAGraduationBabyFragment newInstance(Long schoolId) {
        Bundle bundle = new Bundle();
        YAGraduationBabyFragment fragment = new YAGraduationBabyFragment();
        // putLong unboxes the Long, so a null schoolId throws a NullPointerException here.
        bundle.putLong("schoolId", schoolId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the server. Selections that were not submitted are replaced by
        // the fresh model.
        showLoading();
        initData(false);
    }

    @Override
    public void loadMoreData(int page) {

    }

    @Override
    public void reLoadData() {

    }

    /**
     * Wraps the per-grade selections in one BackMO and submits it synchronously inside a
     * background task, keeping the network call off the main thread.
     */
    private void onBatchTransferGrade(List<BackReadDTO> backReadDTOS) {
        BackMO backMO = new BackMO();
        backMO.setBackReadList(backReadDTOS);
        showLoading();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                result = MaltApi.submitBack(backMO);
            }

            @Override
            public void onDone() {
                disLoading();
                // On success the list is reloaded with refresh and switch set, so listeners for
                // both EventBus events are told after the new data arrives.
                if (result != null && result.isSuccessCode()) {
                    ToastUtils.showDeduped(mContext, "返回在读成功~");
                    // A failed reload after a successful submit shows its own toast from
                    // initData's callbacks.
                    initData(true, true);
                } else if (result != null) {
                    ToastUtils.showDeduped(mContext, (result.msgInfo));
                } else {
                    ToastUtils.showDeduped(mContext, "返回在读失败~");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                disLoading();
                ToastUtils.showDeduped(mContext, "返回在读失败~");
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onVisibleFragment() {

    }

    public void sendReresh() {
        // The event is a plain String, so subscribers must accept String and compare its value.
        EventBus.getDefault().post("EVENT_BUS_REFRESH_SCHOOL_BABY_READING");
    }

    public void sendSwitch() {
        EventBus.getDefault().post("EVENT_BUS_SWITCH_SCHOOL_BABY_READING");
    }

    @Override
    public void onRetryLoad() {
    }

    @Override
    public void onClick(View v) {
        // Builds the selection list from current flags. If nothing is chosen it toasts and returns
        // before any dialog is shown.
        if (getBabyName() == null || getBabyName().size() == 0) {
            ToastUtils.showDeduped(mContext, "");
            return;
        }
        if (v.getId() == R.id.tv_back) {
            CenterCommDialog centerCommDialog = new CenterCommDialog(mContext);
            // Shows a two-button confirm dialog with the brand colour as the accent.
            centerCommDialog.showDoubleButton("", "", "", "", "", getResources().getColor(R.color.c_malt_brand), 0);
            centerCommDialog.setListener(new CenterCommDialog.CenterCommListener() {
                @Override
                public void onClick(int close) {
                    // Treats close == 0 as the confirming button. The selection is rebuilt at that
                    // moment, so changes made while the dialog was open are included.
                    if (close == 0) {
                        onBatchTransferGrade(getBabyName());
                    }
                    // Dismissed whichever button was pressed.
                    centerCommDialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds one BackReadDTO per grade that has at least one chosen baby, holding that grade's id
     * and its chosen baby ids. Example: grade A with babies 1 (chosen) and 2 (not), and grade B
     * with none chosen, gives a single DTO for A with ids [1]; B is left out. It returns an empty
     * list, never null.
     */
    private List<BackReadDTO> getBabyName() {
        List<BackReadDTO> list = new ArrayList<>();
        if (schoolGraduationMOS != null && schoolGraduationMOS.getSchoolGradeList() != null && schoolGraduationMOS.getSchoolGradeList().size() > 0) {
            for (SchoolGraduationMO.SchoolGradeListDTO gradeDTO : schoolGraduationMOS.getSchoolGradeList()) {
                BackReadDTO backReadDTO = new BackReadDTO();
                List<Long> babyIds = new ArrayList<>();
                backReadDTO.setGradeId(gradeDTO.getGradeId());
                if (gradeDTO.getSchoolGradeBabyList() != null && gradeDTO.getSchoolGradeBabyList().size() > 0) {
                    for (SchoolGraduationMO.SchoolGradeListDTO.SchoolGradeBabyListDTO babyDTO : gradeDTO.getSchoolGradeBabyList()) {
                        if (babyDTO.getIsChoose()) {
                            babyIds.add(babyDTO.getBabyId());
                        }
                    }
                }
                // Grades with no chosen babies are skipped, so an empty list means nothing is
                // selected anywhere.
                if (babyIds.size() > 0) {
                    backReadDTO.setBabyIds(babyIds);
                    list.add(backReadDTO);
                }
            }
        }
        return list;
    }

}
