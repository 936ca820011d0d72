/*
 * Shows the school's current class groups with their babies, and lets the user pick babies to
 * graduate or to move to another grade. On resume it posts the school id with finish=false to the
 * graduation list endpoint and feeds the returned grade list into the adapter. Item callbacks then
 * flip show and choose flags on that same list in place. The two action buttons collect the chosen
 * babies through getBabyName, open a date or grade dialog, and submit through MaltApi in a
 * BackgroundTask. After a successful submit the list is reloaded, and EventBus strings are posted
 * so the hosting activity can refresh the other page or switch to it.
 */
package com.lornelio.malt.ui.turnclass;

import android.app.Activity;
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
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GraduationDTO;
import com.lornelio.malt.api.model.GraduationMO;
import com.lornelio.malt.api.model.SchoolGraduationMO;
import com.lornelio.malt.api.model.TransferMO;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.turnclass.dialog.GraduationSetDialog;
import com.lornelio.malt.ui.turnclass.dialog.SelectorGradeDialog;
import com.lornelio.malt.ui.turnclass.adapter.ReadingBabyAdapter;
import com.solnorio.android.common.DateUtils2;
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
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * @description: 在读宝宝
 */
public class YAReadingBabyFragment extends BaseEnjoyListFragment implements View.OnClickListener, StatisticsInitializer, OnLoadMoreListener {
    /**
     * Context for toasts, dialogs and the adapter; it is set in onCreateView and is null before
     * that.
     */
    private Activity mContext;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView tvGraduation;
    private TextView tvTurnClass;
    private View mFootView;
    private ReadingBabyAdapter readingBabyAdapter;
    /**
     * Starts as an empty object so initView can read its list before any request returns; each
     * successful load replaces it, and adapter positions index into whichever list is current.
     */
    private SchoolGraduationMO schoolGraduationMOS=new SchoolGraduationMO();

    /**
     * Read from the "schoolId" argument; stays 0 if the fragment was created without arguments.
     */
    private long schoolId;
    /**
     * Shared by the graduation and transfer tasks: onTask writes it and onDone reads it back, so
     * each submit overwrites the previous value.
     */
    private CommonResult<String> result;

    @Override
    public TrackingParams initStatistics() {
        // Reports whatever schoolId holds at call time as a string, which is "0" before
        // onCreateView has read the arguments.
        return new BizStatisticsBuilder(this)
                .setSpm("")
                .setBizType("SCHOOL")
                .setBizId(String.valueOf(schoolId));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reading, container, false);
        initLoadingView(view.findViewById(com.lornelio.record.R.id.ll_loading));

        mContext = getActivity();
        Bundle args = getArguments();
        if (null != args) {
            // Bundle.getLong returns 0 when the key is absent.
            schoolId = args.getLong("schoolId");
        }
        // Must run after mContext is set, because the adapter is built with it.
        initView(view);
        return view;
    }

    /**
     * Reload that never posts the switch event.
     */
    public void initData(boolean isRefresh) {
        initData(isRefresh, false);
    }

    /**
     * Requests only unfinished groups (finish=false) for this school. isRefresh posts the refresh
     * event and switchTab posts the switch event, both only after a successful load. For example,
     * a graduation submit calls initData(true, true) and posts both events, while a transfer calls
     * initData(true) and posts only the refresh event.
     */
    public void initData(boolean isRefresh, boolean switchTab) {
        Map<String, Object> p = new ArrayMap<>();
        p.put("schoolId", schoolId);
        p.put("finish", false);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getSchoolGradeBabyGraduation(RequestParams.toRequestBody(p))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SchoolGraduationMO>>() {
                    @Override
                    public void onSuccess(CommonResult<SchoolGraduationMO> result) {
                        // Hides the loader on every outcome, matching the showLoading in onResume
                        // and in the submit methods.
                        disLoading();
                        if (result != null && result.isSuccessCode()) {
                            // A null model becomes an empty object, so later reads of
                            // schoolGraduationMOS never hit a null holder.
                            schoolGraduationMOS = result.model != null ? result.model : new SchoolGraduationMO();
                            readingBabyAdapter.setNewData(schoolGraduationMOS.getSchoolGradeList());
                            if (isRefresh) {
                                // Events go out only after the adapter holds the new data.
                                sendReresh();
                            }
                            if (switchTab) {
                                sendWitch();
                            }
                        } else {
                            // Falls back to a generic toast when the server sent no message text.
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));

    }

    /**
     * Packs the chosen babies, still grouped per grade, together with the dialog's date formatted
     * as a string into one graduation request.
     */
    private void onGraduationData(List<GraduationDTO> names, Date date) {
        GraduationMO graduationMO = new GraduationMO();
        graduationMO.setGraduation(DateUtils2.formatWithPattern(date, ""));
        graduationMO.setGraduationList(names);
        showLoading();
        // onTask performs the blocking submit and stores the response in the shared result field;
        // onDone reads it from there, and onError only hides the loader and shows the error text.
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                result = MaltApi.submitGraduation(graduationMO);
            }

            @Override
            public void onDone() {
                disLoading();
                if (result != null && result.isSuccessCode()) {
                    ToastUtils.showDeduped(mContext, "");
                    // Success reloads with both flags set, so the activity refreshes the graduated
                    // list and moves the pager to page 1.
                    initData(true, true);
                } else {
                    if (result != null ) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                disLoading();
                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
            }
        });
    }

    /**
     * Same flow as onGraduationData, but every chosen baby in every group is sent together with
     * one target gradeId.
     */
    private void onBatchTransferGrade(List<GraduationDTO> names, long gradeId) {
        TransferMO transferMO = new TransferMO();
        transferMO.setGradeId(gradeId);
        transferMO.setBabyIds(names);
        showLoading();
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                result = MaltApi.transferItem(transferMO);
            }

            @Override
            public void onDone() {
                disLoading();
                if (result != null && result.isSuccessCode()) {
                    ToastUtils.showDeduped(mContext, "");
                    // Only the refresh event is posted here, so the pager stays on this page.
                    initData(true);
                } else {
                    if (result != null ) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                disLoading();
                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
            }
        });
    }

    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.swipe_target);
        tvGraduation = view.findViewById(R.id.tv_graduation);
        tvTurnClass = view.findViewById(R.id.tv_turn_class);
        tvGraduation.setOnClickListener(this);
        tvTurnClass.setOnClickListener(this);
        // The adapter receives the list present at this moment; initData later swaps in fresh data
        // with setNewData.
        readingBabyAdapter = new ReadingBabyAdapter(mContext, R.layout.item_reading, schoolGraduationMOS.getSchoolGradeList());
        mRecyclerView.setAdapter(readingBabyAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));

        // 禁止刷新
        mRefreshLayout.setEnableRefresh(false);
        // 禁止加载更多
        mRefreshLayout.setEnableLoadMore(false);
        // Each callback changes the model in place at the given adapter position and redraws only
        // that row, so the position must index schoolGradeList directly.
        readingBabyAdapter.setOnItemClick(new ReadingBabyAdapter.OnBabyClickListener() {
            @Override
            public void onClassClick(int position) {
                // Toggles whether this group row is shown expanded.
                schoolGraduationMOS.getSchoolGradeList().get(position).setIsShow(!schoolGraduationMOS.getSchoolGradeList().get(position).getIsShow());
                readingBabyAdapter.notifyItemChanged(position);
            }

            @Override
            public void onSelectAllClick(int position) {
                // Toggles the group-level choose flag; getBabyName reads only the per-baby flags.
                schoolGraduationMOS.getSchoolGradeList().get(position).setIsChoose(!schoolGraduationMOS.getSchoolGradeList().get(position).getIsChoose());
                readingBabyAdapter.notifyItemChanged(position);
            }

            @Override
            public void onBabyChecked(int position, boolean isCheck) {
                // A group marked finished refuses the check, and the model is left unchanged.
                if (schoolGraduationMOS.getSchoolGradeList().get(position).getFinish()) {
                    ToastUtils.showDeduped(mContext, "班级已毕业的宝宝不支持恢复在读，如需将宝宝加入某个班级，可邀请宝宝加入。");
                    return;
                }

                // Sets the group flag to the checkbox state instead of toggling it.
                schoolGraduationMOS.getSchoolGradeList().get(position).setIsChoose(isCheck);
                readingBabyAdapter.notifyItemChanged(position);
            }
        });
        mRefreshLayout.setEnableLoadMore(false);

        readingBabyAdapter.setEnableLoadMore(false);
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void loadMoreData(int state) {

    }


    /**
     * Passes the school id through the arguments Bundle, which onCreateView reads back.
     */
    public static YAReadingBabyFragment newInstance(long schoolId) {
        Bundle args = new Bundle();
        YAReadingBabyFragment fragment = new YAReadingBabyFragment();
        args.putLong("schoolId", schoolId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Both buttons need at least one chosen baby. getBabyName is rebuilt on each call, so the
        // dialogs and submits see the selection as it is when they run.
        if (getBabyName()==null||getBabyName().size()==0|| GraduationDTO.countBabies(getBabyName())<=0){
            ToastUtils.showDeduped(mContext, "");
            return;
        }
        int vId = v.getId();
        if (vId == R.id.tv_graduation) {
            //毕业弹窗设置
            GraduationSetDialog graduationSetDialog = new GraduationSetDialog(mContext, new GraduationSetDialog.OnDateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    // The selection is read again when the date is confirmed, not when the dialog
                    // opened.
                    onGraduationData(getBabyName(), date);
                }
            });
            graduationSetDialog.setGraduationData( getBabyName());
            graduationSetDialog.showDialog();
        } else if (vId == R.id.tv_turn_class) {
            //转班弹窗设置
            SelectorGradeDialog selectorDialog = new SelectorGradeDialog(mContext, new SelectorGradeDialog.OnGradeSelectListener() {
                @Override
                public void onGradeSelected(SchoolGraduationMO.SchoolGradeListDTO grade) {
                    CenterCommDialog dialog = new CenterCommDialog(mContext);

                    // The confirmation text includes how many babies are chosen and the target
                    // grade's name.
                    dialog.showDoubleButton("确定要将选中的" + GraduationDTO.countBabies(getBabyName()) + ""+ grade.getGradeName()+"", "",
                            "", "",
                            "", getResources().getColor(R.color.c_malt_brand), 0);
                    dialog.setListener(new CenterCommDialog.CenterCommListener() {
                        @Override
                        public void onClick(int index) {
                            // Only index 0 submits the transfer; every index closes the dialog.
                            if (index == 0) {
                                onBatchTransferGrade(getBabyName(),grade.getGradeId());
                            }
                            dialog.dismiss();
                        }
                    });
                }
            });
            // Clears any earlier turn-class mark on every group before handing the list to the
            // dialog; with no groups the dialog is not shown.
            if (schoolGraduationMOS.getSchoolGradeList() != null && schoolGraduationMOS.getSchoolGradeList().size() > 0) {
                for (SchoolGraduationMO.SchoolGradeListDTO gradeListDTO : schoolGraduationMOS.getSchoolGradeList()) {
                    gradeListDTO.setTurnClassChoose(false);
                }
                selectorDialog.setGradeData(schoolGraduationMOS.getSchoolGradeList());
                selectorDialog.showDialog();
            }
        }
    }
    /**
     * The activity's onEvent routes this string to YAGraduationBabyFragment.initData(false).
     */
    public void sendReresh(){
        EventBus.getDefault().post("EVENT_BUS_REFRESH_SCHOOL_BABY_GRADUATION");
    }

    /**
     * The activity answers this string by moving the pager to page 1 without animation.
     */
    public void sendWitch(){
        EventBus.getDefault().post("EVENT_BUS_SWITCH_SCHOOL_BABY_GRADUATION");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that returning from another screen shows current data; this
        // load posts no events.
        showLoading();
        initData(false);
    }

    @Override
    public void onVisibleFragment() {

    }

    /**
     * Builds one GraduationDTO for each group that has at least one chosen baby, holding the grade
     * id and those babies' ids. For example, group A with babies 1 and 2 chosen and group B with
     * none chosen yield one entry: A with [1, 2]. The result is an empty list, never null, when
     * nothing is loaded or chosen.
     */
    private List<GraduationDTO> getBabyName() {
        List<GraduationDTO> graduationMOS = new ArrayList<>();
        if (schoolGraduationMOS != null && schoolGraduationMOS.getSchoolGradeList() != null && schoolGraduationMOS.getSchoolGradeList().size() > 0) {
            for (SchoolGraduationMO.SchoolGradeListDTO gradeLis : schoolGraduationMOS.getSchoolGradeList()) {
                GraduationDTO data = new GraduationDTO();
                List<Long> schoolGradeBabyListDTOS = new ArrayList<>();
                data.setGradeId(Long.valueOf(gradeLis.getGradeId()));
                if (gradeLis.getSchoolGradeBabyList() != null && gradeLis.getSchoolGradeBabyList().size() > 0) {
                    for (SchoolGraduationMO.SchoolGradeListDTO.SchoolGradeBabyListDTO gradeBa : gradeLis.getSchoolGradeBabyList()) {
                        if (gradeBa.getIsChoose()) {
                            schoolGradeBabyListDTOS.add(gradeBa.getBabyId());
                        }
                    }
                }
                if (schoolGradeBabyListDTOS.size() > 0) {
                    data.setBabyIds(schoolGradeBabyListDTOS);
                    graduationMOS.add(data);
                }
            }
        }
        return graduationMOS;
    }

}
