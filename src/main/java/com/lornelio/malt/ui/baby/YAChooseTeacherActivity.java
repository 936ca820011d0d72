/*
 * Lets a user pick teachers from a school's teacher list, either to attach them to a class on the
 * server or to hand the picks back to the calling screen. Intent extras set the mode, the
 * preselected entries and the school and class ids. getTeacherList loads rows into mList, and
 * checkClooseList marks the rows already in chooseList. Tapping rows toggles each teacher's chosen
 * flag, sometimes through an edit screen whose result onActivityResult writes back. The confirm
 * button rebuilds chooseList from the chosen rows, then either submits it with chooseTeacherClass
 * or returns it through onSelected.
 */
package com.lornelio.malt.ui.baby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ClooseTeacherMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolTeacherMO;
import com.lornelio.malt.api.model.TeacherAttentionGradeDMO;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.grade.adapter.ClooseTeacherAdapter;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择老师
 */
public class YAChooseTeacherActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = "YAChooseTeacherActivity";

    private Context mContext;
    private RefreshLayout mRefreshLayout; // 页面滑动
    private RecyclerView mRecyclerView; // 内容区域
    private TextView tvAddTeacher;
    private LinearLayout llBottom;
    private View mFootView;

    /**
     * Backing list shared with the adapter; each row's chosen flag lives here and is read back
     * when the confirm button is pressed.
     */
    private List<SchoolTeacherMO> mList = new ArrayList<>();
    /**
     * Mode read from the intent; it must not be null because it is compared with equals.
     * CHOOSE_TEACHER_JOIN_GRADE sends the selection to the server, and any other value returns it
     * to the caller.
     */
    private String mType;
    /**
     * Starts as the preselected entries passed in, which may be null, and checkClooseList uses it
     * to mark rows; the confirm button replaces it with a fresh list built from the chosen rows.
     */
    private ArrayList<TeacherAttentionGradeDMO> chooseList;
    private ClooseTeacherAdapter adapter;
    private String gradeId;
    private String schoolId;
    private String sourceId;
    private String source;
    /**
     * Index into mList of the row last tapped, so the edit screen's result in onActivityResult
     * updates that same teacher.
     */
    private int mIndex;

    private ClooseTeacherMO clooseTeacherMO = new ClooseTeacherMO();
    /**
     * Lets onResume skip one reload. onActivityResult clears it after an edit, so coming back from
     * the edit screen keeps the local choices instead of replacing mList with a fresh server copy.
     */
    private boolean isResume = true;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mContext = this;
        setContentView(R.layout.act_cloose_teacher);
        mType = getIntent().getStringExtra("CHOOSE_TEACHER_TYPE");
        chooseList = getIntent().getParcelableArrayListExtra("CHOOSE_TEACHER_LIST");
        sourceId = getIntent().getStringExtra("sourceId");
        source = getIntent().getStringExtra("source");
        gradeId = getIntent().getStringExtra("gradeId");
        schoolId = getIntent().getStringExtra("schoolId");
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        llBottom = findViewById(R.id.ll_bottom);
        tvAddTeacher = findViewById(R.id.tv_add_teacher);
        tvAddTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that follows the previous one too quickly is ignored, so a double tap does
                // not submit twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Rebuilds the selection from scratch, copying relation, relation name, role,
                    // user id and row id from each chosen row; the row id goes into unid, which
                    // checkClooseList later matches on.
                    chooseList = new ArrayList<>();
                    for (SchoolTeacherMO schoolTeacherMO : mList) {
                        if (schoolTeacherMO.isChoose()) {
                            TeacherAttentionGradeDMO  teacherAttentionGradeDMO = new TeacherAttentionGradeDMO();
                            teacherAttentionGradeDMO.setRelation(schoolTeacherMO.getRelation());
                            teacherAttentionGradeDMO.setRelationName(schoolTeacherMO.getRelationName());
                            teacherAttentionGradeDMO.setRole(schoolTeacherMO.getRole());
                            teacherAttentionGradeDMO.setUserId(Long.valueOf(schoolTeacherMO.getUserId()));
                            teacherAttentionGradeDMO.setUnid(schoolTeacherMO.getId());
                            chooseList.add(teacherAttentionGradeDMO);

                        }
                    }
                    // In join-class mode the list goes to the server. Otherwise at least one
                    // chosen teacher must have role ADMIN: picks with roles TEACHER and ADMIN are
                    // returned, while two TEACHER picks only show a toast and the page stays open.
                    if (mType.equals("CHOOSE_TEACHER_JOIN_GRADE")){
                        chooseTeacherClass();
                    }else{
                        if (checkPermissions()){
                            onSelected();
                        }else{
                            ToastUtils.showImmediately(mContext, "请至少选择一个管理员");
                        }
                    }
                }
            }
        });
        // Inflated without a parent; initData adds it as the adapter's header only when gradeId is
        // set, which shifts row positions by one.
        mFootView = getLayoutInflater().inflate(R.layout.item_cloose_teacher_foot_view,null);
        TextView tvInviteTeacher = mFootView.findViewById(R.id.tv_invite_teacher);
        tvInviteTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gradeId and schoolId must parse as long numbers here, or Long.valueOf throws
                // NumberFormatException.
                Bundle bundle = new Bundle();
                bundle.putInt("inviteType", 3);
                bundle.putLong("gradeId", Long.valueOf(gradeId));
                bundle.putLong("schoolId", Long.valueOf(schoolId));
                RouteUtils.startActivity(YAChooseTeacherActivity.this, YAInvitationTeacherActivity.class, bundle);
                // After starting the invite screen, updates and reports the red dot for key
                // TEACHER_ATTENTION_GRADE with this class id.
                RedDotManager.onRedDotChanged("TEACHER_ATTENTION_GRADE", String.valueOf(gradeId));
                RedDotManager.reportRedDot("TEACHER_ATTENTION_GRADE", "", String.valueOf(gradeId));
            }
        });

        initData();
    }

    /**
     * @desc :判断是否有管理员
     */
    private boolean checkPermissions(){
        // True when any entry has role ADMIN; an empty list gives false. Each entry's role must be
        // non-null, since equals is called on it.
        boolean b = false;
        for (TeacherAttentionGradeDMO teacherAttentionGradeDMO : chooseList) {
            if (teacherAttentionGradeDMO.getRole().equals("ADMIN")){
                b = true;
            }
        }
        return b;
    }

    /**
     * 初始化
     */
    private void initData() {
        // The adapter holds the same mList, so changes to mList show up after notifyDataSetChanged
        // or setNewData.
        adapter = new ClooseTeacherAdapter(mContext, R.layout.item_cloose_teacher, mList);
        adapter.setOnItemClick(new ClooseTeacherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // When the invite header is present, adapter positions count it as row 0, so one
                // is subtracted: a tap on adapter position 3 becomes mList index 2.
                if (!TextUtils.isEmpty(gradeId)) {
                    position -= 1;
                }
                mIndex = position;
                // Disabled rows ignore taps entirely.
                if (mList.get(position).isDisabled()) {//不可选中
                    return;
                }
                // Tapping an unchosen row also opens the edit screen, with request code 997,
                // carrying the row's ids, relation and role. The row is marked chosen at once, and
                // onActivityResult may change that when the edit screen returns. Tapping a chosen
                // row only clears its flag.
                if(!mList.get(position).isChoose()){//权限编辑
                    Bundle bundle = new Bundle();
                    bundle.putInt("PERMISSIONS_TYPE", 0);
                    bundle.putString("user_id_key", mList.get(position).getUserId() + "");
                    bundle.putString("relation_id_key", mList.get(position).getId() + "");
                    bundle.putString("gradeId", gradeId + "");
                    bundle.putBoolean("is_cloose", mList.get(position).isChoose());
                    bundle.putString("baby_relation_code_key", mList.get(position).getRelation());
                    bundle.putString("baby_relation_name_key", mList.get(position).getRelationName());
                    bundle.putString("permissions_code_key", mList.get(position).getRole());
                    RouteUtils.startActivityForResult(YAChooseTeacherActivity.this, YAModifyTeacherInformationActivity.class,
                            bundle, 997);
                }

                //选中操作
                mList.get(position).setChoose(!mList.get(position).isChoose());
                adapter.notifyDataSetChanged();
            }
        });
        // The invite header appears only when the page is tied to a class.
        if (!TextUtils.isEmpty(gradeId)) {
            adapter.addHeaderView(mFootView);
        }
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        // Pull to refresh reloads the whole list; load more is wired up, but onLoadMore does
        // nothing.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_choose_teacher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads data because isResume starts true. A resume right after a
        // successful edit skips the reload once, and the flag is then reset.
        if (isResume) {
            onRefresh(mRefreshLayout);
        }
        isResume = true;
    }

    /**
     * 刷新获取数据
     */
    public void getTeacherList(boolean refresh) {
        // Always filters by school; the class id is added only in join-class mode.
        Map<String, Object> paramMap = new ArrayMap<>();
        paramMap.put("schoolId", schoolId);
        if(mType.equals("CHOOSE_TEACHER_JOIN_GRADE")){
            paramMap.put("gradeId", gradeId);
        }
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                .getSchoolTeacherList(RequestParams.toRequestBody(paramMap))
                .compose(com.solnorio.android.retrofit.RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SchoolTeacherMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SchoolTeacherMO>> response) {
                        // Checked before a refresh clears mList, so the empty page with its invite
                        // button is installed when no rows were shown before this response.
                        if (mList.size() == 0) {
                            adapter.setYAEmpView(R.layout.include_empty_page,"请邀请老师加入班级","邀请老师加入", new BaseSimpleAdapter.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("inviteType", 3);
                                    // Here gradeId is optional, unlike in the header's invite row;
                                    // schoolId still has to parse as a long.
                                    if (!TextUtils.isEmpty(gradeId)) {
                                        bundle.putLong("gradeId", Long.valueOf(gradeId));
                                    }
                                    bundle.putLong("schoolId", Long.valueOf(schoolId));
                                    RouteUtils.startActivity(YAChooseTeacherActivity.this, YAInvitationTeacherActivity.class, bundle);
                                }
                            });
                        }
                        onRefreshComplete();
                        // A refresh empties both the adapter and mList before new rows are added,
                        // so results replace the list rather than append to it.
                        if (refresh) {
                            adapter.clearData(false);
                            mList.clear();
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        if (response != null && response.isSuccessCode()) {
                            // A non-empty result turns load more off and ends paging, so no
                            // further page is requested. Preselected teachers are marked before
                            // the rows are added.
                            if (response.model != null && response.model.size() > 0) {
                                mRefreshLayout.setEnableLoadMore(false);
                                checkClooseList(response.model);
                                mList.addAll(response.model);
                                adapter.setNewData(mList);
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            // Shows the server's message when there is one, otherwise a fixed
                            // retry text.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(mContext, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                            }
                        }
                        // The confirm bar is hidden while there are no teachers to choose.
                        if (mList.size() == 0){
                            llBottom.setVisibility(View.GONE);
                        } else {
                            llBottom.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On a network error the spinners stop, and the empty page is shown with
                        // the error text.
                        onRefreshComplete();
                        adapter.setYAEmpView(R.layout.include_empty_page);
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 选中选项
     */
    private void checkClooseList(List<SchoolTeacherMO> list) {
        // Matches rows to preselected entries by comparing the row id with the entry's unid. The
        // entry's relation, relation name and role are copied onto the row, so earlier edits
        // survive a reload. A null or empty chooseList leaves the rows unchanged.
        if (chooseList != null && chooseList.size() > 0){
            for (SchoolTeacherMO schoolTeacherMO : list) {
                for (TeacherAttentionGradeDMO teacherAttentionGradeDMO : chooseList) {
                    if (schoolTeacherMO.getId() == teacherAttentionGradeDMO.getUnid()){
                        schoolTeacherMO.setChoose(true);
                        schoolTeacherMO.setRelationName(teacherAttentionGradeDMO.getRelationName());
                        schoolTeacherMO.setRelation(teacherAttentionGradeDMO.getRelation());
                        schoolTeacherMO.setRole(teacherAttentionGradeDMO.getRole());

                    }
                }
            }
        }
        Log.e("",""+list.size());


    }


    /**
     * 选择班级老师
     */
    public void chooseTeacherClass() {
        Map<String, Object> paramMap = new ArrayMap<>();
        // The class id and the current chooseList go together in one request object; the same
        // object is reused on every call.
        clooseTeacherMO.setGradeId(gradeId);
        clooseTeacherMO.setTeacherAttentionGradeList(chooseList);
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                .chooseGradeTeacher(clooseTeacherMO)
                .compose(com.solnorio.android.retrofit.RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> response) {
                        adapter.setYAEmpView(R.layout.include_empty_page);
                        if (response != null && response.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "选择成功");
                            // On success the caller gets RESULT_OK with no data and the page
                            // closes. On failure the page stays open so the user can try again.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(mContext, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        adapter.setYAEmpView(R.layout.include_empty_page);
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 刷新执行方法
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getTeacherList(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * 刷新结束
     */
    public void onRefreshComplete(){
        // Stops the loading dialog and both the refresh and load-more animations; the null check
        // covers calls made before the layout is found.
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * @desc :选择老师
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the edit screen that carries data counts. The returned flag decides
        // whether the tapped row stays chosen, and a chosen row takes the edited relation,
        // relation name and role.
        if (requestCode == 997 && data != null && resultCode == RESULT_OK){
            String relationCode = data.getStringExtra("baby_relation_code_key");
            String relationName = data.getStringExtra("baby_relation_name_key");
            String permissionsName = data.getStringExtra("permissions_name_key");
            String permissionsCode = data.getStringExtra("permissions_code_key");
            // Defaults to false when the extra is missing, which unmarks the row.
            boolean isChoose = data.getBooleanExtra("RELATION_CHOOSE_KEY", false);
            if (isChoose){
                mList.get(mIndex).setRelationName(relationName);
                mList.get(mIndex).setRelation(relationCode);
                mList.get(mIndex).setRole(permissionsCode);
            }
            mList.get(mIndex).setChoose(isChoose);
            adapter.notifyDataSetChanged();
            // Android delivers this before onResume, so clearing the flag here stops the next
            // onResume from reloading over the edit.
            isResume = false;
        }
    }

    /**
     * @desc : 结束页面
     */
    private void onSelected() {
        Intent intent = new Intent();
        // Returns the selection under the same key this page reads in onInit.
        intent.putExtra("CHOOSE_TEACHER_LIST", chooseList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
