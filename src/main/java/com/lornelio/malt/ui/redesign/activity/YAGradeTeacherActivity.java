/*
 * Shows the teachers of one grade as a paged list with pull-to-refresh and load-more. It first
 * pages through the grade's own teachers; once a page comes back short, it appends school teachers
 * from the same response and keeps paging those, but only for admins. onInit starts an
 * asynchronous grade-detail request, binds the views, then builds the adapter and fires the first
 * refresh, so initView must run before initData. Turning on a school teacher's switch opens an
 * edit screen for request 997, and a confirmed result posts a join request and then refreshes the
 * list.
 */
package com.lornelio.malt.ui.redesign.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ClooseTeacherMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.GradeTeacherMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.baby.YAModifyTeacherInformationActivity;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.redesign.adapter.GradeTeacherAdapter;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YAGradeTeacherActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = "YAGradeTeacherActivity";
    private Context mContext;
    public RecyclerView mRecyclerView;
    public RefreshLayout mRefreshLayout;
    private GradeTeacherAdapter adapter;
    /**
     * Backing list handed to the adapter; grade teachers come first, followed by school teachers
     * that have isSchool set, and a refresh clears it.
     */
    private List<GradeTeacherMO.GradeMemberTeacherListDTO> mList = new ArrayList<>();
    /**
     * Starts as the intent extra and is replaced by the server model when onLoadGradeInfo
     * succeeds; initData reads it before that request can return.
     */
    private GradeMO mGrade;
    private View blankView;
    private long gradeId;
    private LinearLayout llAdd;
    private View mFootView;
    /**
     * True until the first school teacher has been appended; that entry gets setFirst(true) and
     * all later ones false, and a refresh resets the flag.
     */
    private boolean isFirst = true;
    /**
     * Teacher chosen in onSwitchItemClick, kept here so onActivityResult can put it in the join
     * request after the edit screen returns.
     */
    private Long userId;
    /**
     * While true, load-more still asks for grade teachers; it becomes false once a grade page
     * holds fewer than ITEM_SIZE rows.
     */
    private boolean searchGradeTeacher = true;
    /**
     * Page size sent as limit, and also the threshold that decides whether another page may exist.
     */
    private final int ITEM_SIZE = 10;
    /**
     * Next page number for load-more; it is incremented after each successful response and forced
     * to 2 when paging switches to school teachers.
     */
    private int mIndex = 1;
    private View redView;


    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_grade_teacher);

        this.mContext = this;

        this.gradeId = getExtraValue(Long.class, "gradeId");
        this.mGrade = getExtraValue(GradeMO.class, "MODEL_KEY");

        onLoadGradeInfo();

        initView();
        initData();
    }

    private void initData() {
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new GradeTeacherAdapter(mContext, R.layout.item_grade_teacher, mList);
        // The admin flag comes from the intent extra, because the grade-detail request has not
        // returned yet.
        adapter.setOnItemClick(mGrade.isAdmin(), new GradeTeacherAdapter.GradeTeacherClickListener() {

            @Override
            public void onItemClick(int index) {
                if (mGrade == null) {
                    ToastUtils.showDeduped(mContext, "数据加载中~");
                    return;
                }

                // Writes the screen's gradeId into the model, so the id passed on matches this
                // grade even after mGrade was replaced by the server copy.
                mGrade.id = gradeId;

                ARouter.getInstance().build("/plugin_other_api/teacher_info")
                        .withString("user_id_key", mList.get(index).getUserId() + "")
                        .withString("relation_id_key", mList.get(index).getId() + "")
                        .withString("gradeId", String.valueOf(mGrade.id))
                        .withString("SCHOOL_ROLE_KEY", mGrade.schoolRole)
                        .navigation();
            }

            @Override
            public void onAddClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("inviteType", 3);
                bundle.putLong("gradeId", gradeId);
                bundle.putLong("schoolId", mGrade.schoolId);
                RouteUtils.startActivity(YAGradeTeacherActivity.this, YAInvitationTeacherActivity.class, bundle);

                //红点
                RedDotManager.onRedDotChanged("TEACHER_ATTENTION_GRADE", "" + gradeId);
                RedDotManager.reportRedDot("TEACHER_ATTENTION_GRADE", "", "" + gradeId);
            }

            @Override
            public void onSwitchItemClick(Switch mSwitch, int index) {
                // Stored in the field rather than a local, since the join request is built later
                // in onActivityResult.
                userId = mList.get(index).getUserId();
                if (userId == null) {
                    ToastUtils.showDeduped(mContext, "数据异常~");
                    return;
                }

                //判断该教师是否已经在了该班级
                if (checkInGrade()) {
                    ToastUtils.showDeduped(mContext, "该老师已在该班级~");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("PERMISSIONS_TYPE", 0);
                bundle.putString("user_id_key", mList.get(index).getUserId() + "");
                bundle.putString("relation_id_key", mList.get(index).getId() + "");
                bundle.putString("gradeId", gradeId + "");
                bundle.putBoolean("is_cloose", false);


                // The result arrives in onActivityResult, where code 997 with RESULT_OK triggers
                // the join request.
                RouteUtils.startActivityForResult(YAGradeTeacherActivity.this, YAModifyTeacherInformationActivity.class, bundle, 997);
            }
        });
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);

        ImageView mEmptyImage = blankView.findViewById(R.id.iv_logo);
        TextView tv_hint = blankView.findViewById(R.id.tv_hint);
        tv_hint.setText(R.string.teacher_hint);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        onRefresh(mRefreshLayout);

    }

    /**
     * Only entries from the grade part (isSchool false) count, so a teacher who appears only in
     * the school part is not treated as already in the grade.
     */
    private boolean checkInGrade() {
        for (GradeTeacherMO.GradeMemberTeacherListDTO mo : mList) {
            if (!mo.isSchool() && userId.equals(mo.getUserId())) {
                return true;
            }
        }
        return false;
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        llAdd = findViewById(R.id.ll_add);
        redView = findViewById(R.id.red_view);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_grade_teachers);
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always asks for page 1 and grade teachers, whatever mIndex and
        // searchGradeTeacher currently hold.
        queryGradeMemberListB(true);
        Logger2.log("onRefresh", "1");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets both the adapter's dot and the header dot from the pending state each time the
        // screen returns, so a change made elsewhere shows up.
        if (RedDotManager.isRedDotPending("TEACHER_ATTENTION_GRADE", "" + gradeId)) {
            adapter.setShowRed(true);
            redView.setVisibility(View.VISIBLE);
        } else {
            adapter.setShowRed(false);
            redView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载数据
     */
    private void queryGradeMemberListB(final boolean refresh) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("gradeId", gradeId);
        // A refresh always sends true; a load-more sends the current flag, which assemblyData
        // clears once the grade list runs out.
        params.put("searchGradeTeacher", refresh || searchGradeTeacher);
        params.put("limit", ITEM_SIZE);
        params.put("page", refresh ? 1 : mIndex);
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class).queryGradeTeacherMemberList(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<GradeTeacherMO>>() {

            @Override
            public void onSuccess(CommonResult<GradeTeacherMO> result) {
                onRefreshComplete();
                // Paging state is reset only after the response arrives, so the old rows stay
                // visible while a refresh is in flight.
                if (refresh) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    mIndex = 1;
                    isFirst = true;
                    searchGradeTeacher = true;
                    mRefreshLayout.setEnableLoadMore(true);
                    adapter.removeAllFooterView();
                }
                if (result != null && result.isSuccessCode()) {
                    // Counted before assemblyData runs, so assemblyData can still override it when
                    // paging switches to school teachers.
                    mIndex++;
                    if (result.model != null) {
                        assemblyData(result.model);
                    }
                    // An empty first page shows the blank view, and the add bar appears if either
                    // the grade flag or the response's school role marks an admin.
                    if (refresh && mList.size() == 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setEmptyView(blankView);
                        if (mGrade.isAdmin() || (result.model != null && NameFormatter.isAdminRole(result.model.getSchoolRole()))) {
                            llAdd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llAdd.setVisibility(View.GONE);
                    }

                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                    ToastUtils.showDeduped(mContext, result.msgInfo);
                } else {
                    ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refresh) {
                    onRefreshComplete();
                } else {
                    // Load-more is marked failed, and mIndex is left unchanged, so the next
                    // load-more asks for the same page again.
                    mRefreshLayout.finishLoadMore(false);
                }
                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
            }
        }));
    }

    /**
     * Decides from the grade list's size whether grade paging goes on, then appends the rows and
     * updates load-more state.
     */
    private void assemblyData(GradeTeacherMO gradeTeacherMO) {

        //如果小于10条就算完
        if (gradeTeacherMO.getGradeMemberTeacherList() != null && gradeTeacherMO.getGradeMemberTeacherList().size() >= ITEM_SIZE) {
            mList.addAll(gradeTeacherMO.getGradeMemberTeacherList());
        } else {
            // The short grade page's response also carries the first page of school teachers, so
            // the next load-more must ask for page 2. Example: refresh gets 4 grade teachers,
            // mIndex goes to 2 and is pinned at 2, and load-more sends page 2 with
            // searchGradeTeacher false.
            if (searchGradeTeacher) {
                mIndex = 2;
            }
            searchGradeTeacher = false;

            if (gradeTeacherMO.getGradeMemberTeacherList() != null && gradeTeacherMO.getGradeMemberTeacherList().size() > 0) {
                mList.addAll(gradeTeacherMO.getGradeMemberTeacherList());
            }
            //	是否是admin
            if (NameFormatter.isAdminRole(gradeTeacherMO.getSchoolRole()) || mGrade.isAdmin()) {
                if (gradeTeacherMO.getSchoolMemberTeacherList() != null && gradeTeacherMO.getSchoolMemberTeacherList().size() > 0) {
                    for (GradeTeacherMO.SchoolMemberTeacherListDTO dto : gradeTeacherMO.getSchoolMemberTeacherList()) {
                        // Each school teacher is copied into the grade-teacher row type with
                        // isSchool set, which checkInGrade and the adapter rely on.
                        GradeTeacherMO.GradeMemberTeacherListDTO gradeTeacherMO1 = new GradeTeacherMO.GradeMemberTeacherListDTO();
                        gradeTeacherMO1.setUserId(dto.getUserId());
                        gradeTeacherMO1.setAvatar(dto.getAvatar());
                        gradeTeacherMO1.setNickName(dto.getNickName());
                        gradeTeacherMO1.setRelationName(dto.getRelationName());
                        gradeTeacherMO1.setFirst(isFirst);
                        gradeTeacherMO1.setSchool(true);
                        gradeTeacherMO1.setId(gradeTeacherMO1.getId());
                        if (isFirst) {
                            Logger2.log("onRefresh", "222222");
                        }
                        isFirst = false;
                        mList.add(gradeTeacherMO1);

                    }
                }
                if (NameFormatter.isAdminRole(gradeTeacherMO.getSchoolRole())) {
                    adapter.setAdmin(true);
                }
            } else {
                // Non-admins get no school section, so load-more is switched off and the end
                // footer is shown.
                adapter.loadMoreEnd(true);
                adapter.removeAllFooterView();
                mRefreshLayout.setEnableLoadMore(false);
                adapter.addFooterView(mFootView);

            }
            // Reached only when the grade list ran short, so from here on the end check below
            // applies.
            isFirst = false;
        }
        // Passes the whole accumulated list again, not only the new rows.
        adapter.setNewData(mList);

        // Skipped while grade pages are still full. Once school paging has begun, a school page
        // that is missing or holds fewer than 10 entries ends loading; for example, 7 school
        // teachers end it right away.
        if (!isFirst) {
            if (gradeTeacherMO.getSchoolMemberTeacherList() == null || gradeTeacherMO.getSchoolMemberTeacherList().size() < ITEM_SIZE) {
                adapter.loadMoreEnd(true);
                adapter.removeAllFooterView();
                adapter.addFooterView(mFootView);
            }
        }
    }

    /**
     * Ends both the refresh and the load-more states as successful, since onSuccess calls it for
     * both kinds of request.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * 班级详情
     */
    public void onLoadGradeInfo() {
        Map<String, Object> params = new ArrayMap<>();
        // The grade is looked up by the id from the intent, not by the id inside the extra model.
        params.put("id", gradeId);

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getGradeAdminDetail(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<GradeMO>>() {

            @Override
            public void onSuccess(CommonResult<GradeMO> result) {
                dismissLoading();
                if (result != null && result.isSuccessCode()) {
                    if (result.model != null) {
                        mGrade = result.model;
                        // The title is the grade's name followed by the teacher suffix string;
                        // with no model, the default toolbar title stays.
                        setToolbarTitle(result.model.name + getString(R.string.act_title_teacher));
                    }
                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                    ToastUtils.showDeduped(mContext, result.msgInfo);
                } else {
                    ToastUtils.showDeduped(mContext, "失败，请重试~");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                dismissLoading();
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions are needed; any other outcome, cancel included, just reloads the
        // list.
        if (requestCode == 997 && data != null && resultCode == Activity.RESULT_OK) {
            String baby_relation_code_key1 = data.getStringExtra("baby_relation_code_key");
            String baby_relation_key1 = data.getStringExtra("baby_relation_name_key");
            String baby_permissions_key1 = data.getStringExtra("permissions_name_key");
            String baby_permissions_code_key1 = data.getStringExtra("permissions_code_key");


            ClooseTeacherMO clooseTeacherMO = new ClooseTeacherMO();

            clooseTeacherMO.setGradeId("" + gradeId);
            // Combines the relation and permission codes returned by the edit screen with the
            // userId saved when the switch was clicked.
            clooseTeacherMO.setSingleTeacherGrade(baby_relation_code_key1,
                    baby_relation_key1,
                    baby_permissions_code_key1,
                    userId);
            //老师加入班级
            chooseTeacherClass(clooseTeacherMO);
        } else {
            onRefresh(mRefreshLayout);
        }

    }

    public void chooseTeacherClass(ClooseTeacherMO clooseTeacherMO) {
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class).batchAttentionGrade(clooseTeacherMO).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>() {

            @Override
            public void onSuccess(CommonResult<String> data) {
                // The empty layout is replaced on both success and error, before the result is
                // checked.
                adapter.setYAEmpView(R.layout.include_empty_page);
                if (data != null && data.isSuccessCode()) {
                    ToastUtils.showDeduped(mContext, "加入成功~");
                    // The list is reloaded from page 1 so that the joined teacher moves into the
                    // grade part.
                    onRefresh(mRefreshLayout);
                } else if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                    ToastUtils.showDeduped(mContext, data.msgInfo);
                } else {
                    ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                }
            }

            @Override
            public void onError(Throwable e) {
                adapter.setYAEmpView(R.layout.include_empty_page);
                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
            }
        }));
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses mIndex and searchGradeTeacher as the last success left them, so a failed load-more
        // repeats the same request.
        queryGradeMemberListB(false);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
