/*
 * Lets a teacher approve or reject a pending request to join a class, a school, or both, selected
 * by a task id and a task type. onInit reads the id, type and source from a deep-link URI or
 * intent extras, binds the form and starts getTaskDetail. That request's callback parses the
 * request JSON into teacherJoinClassMo, fills the form, reshapes it for school tasks through
 * joinSchool, then calls getUserDetail to show the applicant. Picker screens report back through
 * onActivityResult into the shared selection fields, which getThrough validates per task type
 * before posting to the grade or school endpoint. Successful or already-handled outcomes hand the
 * list position back to the caller through onSelected.
 */
package com.lornelio.malt.ui.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MineprocessListMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.baby.YAPermissionsActivity;
import com.lornelio.malt.ui.common.SelectCareerAct;
import com.lornelio.malt.ui.task.model.TeacherJoinClassMo;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

/**
 * One onClick switch serves every tappable row and both bottom buttons, since the activity
 * registers itself as the listener for each of them.
 */
public class YATeacherVerifyActivity extends BaseEnjoyActivity implements View.OnClickListener {

    /**
     * Also returned by getPageName as this screen's page name.
     */
    private static final String TAG = "YATeacherVerifyActivity";

    private TextView tvUserName;
    private TextView edtPhone;
    private ImageView ivHeadLogo;
    private LinearLayout llGradeName;
    private TextView tvGradeName;
    private LinearLayout llRelationship;
    private LinearLayout llPermissions;

    private LinearLayout llPS;
    private TextView tvPS;

    private TextView tvTeacherRelationship;

    private LinearLayout llSchoolNickname;
    private TextView tvSchoolNickname;

    private TextView tvTeacherPermissions;
    private TextView tvComplete;
    private TextView tvIgnore;

    protected LinearLayout llSchool;
    protected LinearLayout llShoolRelationship;
    protected TextView tvShoolRelationship;

    protected LinearLayout llShoolPermissions;
    protected TextView tvShoolPermissions;
    protected LinearLayout llTeacherDetail;

    /**
     * Parsed from mineprocessListMO's request JSON once getTaskDetail succeeds and null until
     * then, which is why onClick checks it before grade picking, approving and rejecting.
     */
    private TeacherJoinClassMo teacherJoinClassMo;
    /**
     * Task record from the server; its id is the taskId sent when approving or rejecting, and its
     * fromId selects the applicant whose profile is shown.
     */
    private MineprocessListMO mineprocessListMO;

    /**
     * Passed back unchanged by onSelected so the caller can find the list item that was handled.
     */
    private String mPosition;
    private String taskId;
    /**
     * Task type that selects the branch taken in onInit, getThrough and joinSchool.
     */
    private String mType;
    /**
     * Assigned only when the screen is opened from a URI.
     */
    private String fromId;
    /**
     * Grade position code: seeded from the request, cleared for school tasks by joinSchool, and
     * replaced by picker result 998.
     */
    private String strRelationship;
    /**
     * Grade permission code, set to RELEASE in onInit and replaced by picker result 997.
     */
    private String strPermissions;
    //任务来源入口模块
    private String source = "TASK_ITEM";

    /**
     * School position code, taken from an extra, defaulted to TEACHER, replaced by the request in
     * joinSchool or by picker result 9998.
     */
    private String schoolPosition;
    private String schoolRelationName;
    /**
     * School permission code, defaulted to VIEW in onInit when empty and replaced by picker result
     * 9999.
     */
    private String schoolPermissions;

    private View vRelationship;
    private View vPermissions;

    private View vSchoolLins;

    private Context mContext;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Must run before getTaskDetail and the type checks below, because both read taskId and
        // mType that it assigns.
        onInitScheme();
        setContentView(R.layout.act_teacher_verify);
        mContext = this;

        mPosition = getIntent().getStringExtra("task_position");
        schoolPosition = getIntent().getStringExtra("SCHOOL_POSITION");
        schoolRelationName = getIntent().getStringExtra("SCHOOL_RELATION_NAME");
        schoolPermissions = getIntent().getStringExtra("SCHOOL_PERMISSIONS");

        // Only starts the request here; the callback later writes into the views bound below.
        getTaskDetail();
        tvUserName = findViewById(R.id.tv_user_name);
        edtPhone = findViewById(R.id.tv_phone);
        ivHeadLogo = findViewById(R.id.iv_head_logo);
        llSchool = findViewById(R.id.ll_shool);
        llTeacherDetail = findViewById(R.id.ll_teacher_detail);
        llShoolRelationship = findViewById(R.id.ll_shool_relationship);
        tvShoolRelationship = findViewById(R.id.tv_shool_relationship);
        llShoolPermissions = findViewById(R.id.ll_shool_permissions);
        tvShoolPermissions = findViewById(R.id.tv_shool_permissions);

        // Both branches show the same label; the empty case first defaults the code, e.g. no
        // SCHOOL_PERMISSIONS extra gives schoolPermissions "VIEW" labelled by
        // NameFormatter.roleName("VIEW"), so getThrough's school permission check passes without
        // opening the picker.
        if (TextUtils.isEmpty(schoolPermissions)) {
            schoolPermissions = "VIEW";
            tvShoolPermissions.setText(NameFormatter.roleName(schoolPermissions));
        } else {
            tvShoolPermissions.setText(NameFormatter.roleName(schoolPermissions));
        }

        llGradeName = findViewById(R.id.ll_grade_name);
        tvGradeName = findViewById(R.id.tv_grade_name);

        vRelationship = findViewById(R.id.v_relationship);
        vPermissions = findViewById(R.id.v_permissions);

        llRelationship = findViewById(R.id.ll_relationship);
        llPermissions = findViewById(R.id.ll_permissions);

        llPS = findViewById(R.id.ll_ps);
        tvPS = findViewById(R.id.tv_ps_content);

        vSchoolLins = findViewById(R.id.v_school_lins);

        llSchoolNickname = findViewById(R.id.ll_school_nickname);
        tvSchoolNickname = findViewById(R.id.tv_school_nickname);

        llGradeName.setOnClickListener(this);
        llShoolRelationship.setOnClickListener(this);
        llShoolPermissions.setOnClickListener(this);
        llRelationship.setOnClickListener(this);
        llPermissions.setOnClickListener(this);

        tvTeacherRelationship = findViewById(R.id.tv_teacher_relationship);
        tvTeacherPermissions = findViewById(R.id.tv_teacher_permissions);
        tvComplete = findViewById(R.id.tv_complete);
        tvIgnore = findViewById(R.id.tv_ignore);
        tvIgnore.setOnClickListener(this);
        tvComplete.setOnClickListener(this);

        // Grade permission starts as RELEASE with its matching label, so a class request can be
        // approved without visiting the permission picker.
        strPermissions = "RELEASE";
        tvTeacherPermissions.setText("可发布");

        // Class-and-school tasks show both sections and prompt for a grade position, class tasks
        // hide the school section, school tasks hide the teacher detail until joinSchool shows it
        // again; any other type keeps the layout as inflated.
        if (mType.equals("TEACHER_ATTENTION_CLASS_SCHOOL")) {
            llSchool.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(schoolRelationName)) {
                // With no relation name passed in, the school position code becomes TEACHER with
                // the matching label, replacing any SCHOOL_POSITION extra.
                schoolPosition = "TEACHER";
                tvShoolRelationship.setText(R.string.teacher);
            } else {
                tvShoolRelationship.setText(schoolRelationName);
            }
            tvTeacherRelationship.setText(R.string.string_cloose_grade_position);
        } else if (mType.equals("TEACHER_ATTENTION_CLASS")) {
            llSchool.setVisibility(View.GONE);
        } else if (mType.equals("TEACHER_ATTENTION_SCHOOL")) {
            if (TextUtils.isEmpty(schoolRelationName)) {
                schoolPosition = "TEACHER";
                tvShoolRelationship.setText(R.string.teacher);
            } else {
                tvShoolRelationship.setText(schoolRelationName);
            }
            llTeacherDetail.setVisibility(View.GONE);
            llSchool.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A URI takes precedence: its query parameters id, taskType, fromId and source are used,
     * otherwise the matching intent extras are. source is only overwritten when non-empty, so the
     * TASK_ITEM default survives an absent or blank value.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            taskId = uri.getQueryParameter("id");
            mType = uri.getQueryParameter("taskType");
            fromId = uri.getQueryParameter("fromId");
            String source1 = uri.getQueryParameter("source");
            if (!TextUtils.isEmpty(source1)) {
                source = source1;
            }
        } else {
            taskId = intent.getStringExtra("TASK_FRIEND_KEY");
            mType = intent.getStringExtra("TASK_TEACHER_VERIFY_TYPE");
            String source1 = intent.getStringExtra("source");
            if (!TextUtils.isEmpty(source1)) {
                source = source1;
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.string_teacher_verify);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onClick(View view) {
        // Request codes pair each picker with its result branch: 9292 grade, 997 class permission,
        // 998 class position, 9999 school permission, 9998 school position.
        switch (view.getId()) {
            //选择班级
            case R.id.ll_grade_name:
                // The grade picker needs the current grade and school ids, which exist only after
                // the request JSON is parsed.
                if (teacherJoinClassMo == null) {
                    ToastUtils.showDeduped(this, "数据加载中...");
                    return;
                }
                Bundle gradeBundle = new Bundle();
                gradeBundle.putLong("gradeId", teacherJoinClassMo.getGradeId());
                gradeBundle.putLong("schoolId", teacherJoinClassMo.getSchoolId());
                RouteUtils.startActivityForResult(this, YASelectGradeActivity.class, gradeBundle, 9292);
                break;
            //班级权限
            case R.id.ll_permissions:
                Bundle permissionBundle = new Bundle();
                // The same permissions screen is opened with PERMISSIONS_TYPE 1 here and 2 for the
                // school row, under different request codes so the results land in separate
                // fields.
                permissionBundle.putInt("PERMISSIONS_TYPE", 1);
                RouteUtils.startActivityForResult(this, YAPermissionsActivity.class, permissionBundle, 997);
                break;
            case R.id.ll_relationship:
                SelectCareerAct.selectGradeCareer(this, 998);
                break;
            //学校权限
            case R.id.ll_shool_permissions:
                Bundle permissionBundle1 = new Bundle();
                permissionBundle1.putInt("PERMISSIONS_TYPE", 2);
                RouteUtils.startActivityForResult(this, YAPermissionsActivity.class, permissionBundle1, 9999);
                break;
            //学校身份
            case R.id.ll_shool_relationship:
                SelectCareerAct.selectSchoolCareer(this, 9998);
                break;
            //通过申请
            case R.id.tv_complete:
                // Tapping before task detail has loaded does nothing, with no toast.
                if (teacherJoinClassMo == null)
                    return;

                getThrough();
                break;

            //拒绝任务
            case R.id.tv_ignore:
                if (teacherJoinClassMo == null) {
                    return;
                }

                // The bottom ignore button sends a rejection using the loaded task's id rather
                // than the taskId from the intent.
                rejectTask(mineprocessListMO.getId() + "");
                break;

            default:
                break;
        }
    }

    /**
     * Runs only from the getTaskDetail success path, since it reads the applicant id from
     * mineprocessListMO. Shows the name built by NameFormatter.withRelation from nickname and real
     * name, the phone, and the avatar via Glide.
     */
    private void getUserDetail() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mineprocessListMO.getFromId());
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryOtherUserDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserOtherInfoMO>>() {
                    @Override
                    public void onSuccess(CommonResult<UserOtherInfoMO> result) {
                        if (result != null && result.isSuccessCode()) {
                            final UserOtherInfoMO model = result.model;
                            tvUserName.setText(NameFormatter.withRelation(model.getNickName(), model.getRealName()));
                            edtPhone.setText(model.getPhone());
                            //加载用户头像
                            Glide.with(mContext).load(model.getHeadLogo()).into(ivHeadLogo);
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Validates the form for the current task type, builds the request map and dispatches it.
     * Checks run in order and stop at the first missing value with a toast, e.g. for
     * class-and-school tasks a missing school position is reported even when the grade position is
     * also missing.
     */
    private void getThrough() {
        Map<String, Object> params = new ArrayMap<>();
        if (mType.equals("TEACHER_ATTENTION_CLASS_SCHOOL")) {
            if (TextUtils.isEmpty(schoolPosition)) {
                ToastUtils.showImmediately(this, getString(R.string.string_cloose_school_position));
                return;
            }

            if (TextUtils.isEmpty(schoolPermissions)) {
                ToastUtils.showImmediately(this, getString(R.string.string_cloose_school_permissions));
                return;
            }

            if (TextUtils.isEmpty(strRelationship)) {
                ToastUtils.showImmediately(this, getString(R.string.string_cloose_grade_position));
                return;
            }

            params.put("taskId", mineprocessListMO.getId());
            params.put("position", strRelationship);
            // Relation names are read from the on-screen labels, so each label must match its
            // code; onActivityResult always updates both together.
            params.put("relationName", tvTeacherRelationship.getText().toString());
            params.put("source", source);
            params.put("permissions", strPermissions);

            params.put("schoolPosition", schoolPosition);
            params.put("schoolRelationName", tvShoolRelationship.getText().toString());
            params.put("schoolPermissions", schoolPermissions);

            joinTeacherAttentionGrade(params);
        } else if (mType.equals("TEACHER_ATTENTION_CLASS")) {
            if (TextUtils.isEmpty(strRelationship)) {
                ToastUtils.showImmediately(this, getString(R.string.string_cloose_grade_position));
                return;
            }

            params.put("taskId", mineprocessListMO.getId());
            params.put("position", strRelationship);
            params.put("relationName", tvTeacherRelationship.getText().toString());
            params.put("source", source);
            params.put("permissions", strPermissions);
            joinTeacherAttentionGrade(params);
        } else if (mType.equals("TEACHER_ATTENTION_SCHOOL")) {
            if (TextUtils.isEmpty(schoolPosition)) {
                ToastUtils.showImmediately(this, getString(R.string.string_cloose_school_position));
                return;
            }


            // Grade fields are added only when a grade is selected: gradeId 0 sends just the
            // school fields, while gradeId 12 also requires a grade position before anything is
            // sent.
            if (teacherJoinClassMo.getGradeId() > 0) {
                if (TextUtils.isEmpty(strRelationship)) {
                    ToastUtils.showImmediately(this, getString(R.string.string_cloose_grade_position));
                    return;
                }

                params.put("gradeId", teacherJoinClassMo.getGradeId());
                params.put("gradePosition", strRelationship);
                params.put("gradePermissions", strPermissions);
                params.put("gradeRelationName", tvTeacherRelationship.getText().toString());
            }

            // In this branch the top-level position, relationName and permissions carry the school
            // values, whereas the class branches put grade values under the same keys.
            params.put("taskId", mineprocessListMO.getId());
            params.put("position", schoolPosition);
            params.put("relationName", tvShoolRelationship.getText().toString());
            params.put("source", source);
            params.put("permissions", schoolPermissions);
            joinSchoolAttentionGrade(params);
        }
    }

    /**
     * Posts the school approval. Success shows a toast and closes through onSelected; message code
     * 69999999 shows the already-handled toast and also closes; any other failure shows the server
     * message or a generic retry text and keeps the screen open.
     */
    private void joinSchoolAttentionGrade(Map<String, Object> params) {
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .processTeacherAttentionSchool(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        if (result != null && result.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "操作成功~");
                            onSelected();
                        } else {
                            if (result.msgCode.equals("69999999")) {
                                ToastUtils.showDeduped(mContext, "该任务已被处理~");
                                onSelected();
                                return;
                            }

                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "处理失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Same result handling as joinSchoolAttentionGrade, but posts to the grade endpoint; used by
     * both class branches of getThrough.
     */
    private void joinTeacherAttentionGrade(Map<String, Object> params) {
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .processTeacherAttentionGrade(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        if (result != null && result.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "操作成功~");
                            onSelected();
                        } else {
                            if (result.msgCode.equals("69999999")) {
                                ToastUtils.showDeduped(mContext, "该任务已被处理~");
                                onSelected();
                                return;
                            }

                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "处理失败，请重试~");
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Posts taskId and source to the ignore endpoint and handles the result the same way as
     * rejectTask, checking message code 69999999 before the success code.
     */
    public void ignoreTask(final String item) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", item);
        params.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .ignoreTask(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        if (result.msgCode.equals("69999999")) {
                            ToastUtils.showDeduped(mContext, "该任务已被处理~");
                            onSelected();
                            return;
                        }

                        if (result != null && result.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "操作成功~");
                            onSelected();
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "忽略失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Returns RESULT_OK with task_position and finishes; only success and already-handled outcomes
     * reach here, so other failures leave the form open for another try.
     */
    private void onSelected() {
        Intent intent = new Intent();
        intent.putExtra("task_position", mPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Loads the task by taskId. On success it stores the record, parses its request JSON, prefills
     * the grade relation label, hides the school nickname row with its divider or the note row
     * when their text is empty, seeds strRelationship, then runs joinSchool before getUserDetail.
     * On failure only a toast is shown and teacherJoinClassMo stays null, so approve and reject do
     * nothing.
     */
    public void getTaskDetail() {

        Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", taskId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryMineProcessList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MineprocessListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MineprocessListMO> result) {
                        if (result != null && result.isSuccessCode()) {
                            mineprocessListMO = result.model;
                            teacherJoinClassMo = GsonUtils.fromJson(mineprocessListMO.getRequest(), TeacherJoinClassMo.class);
                            if (!TextUtils.isEmpty(teacherJoinClassMo.getRelationName())) {
                                tvTeacherRelationship.setText(teacherJoinClassMo.getRelationName());
                            }

                            if (TextUtils.isEmpty(teacherJoinClassMo.getSchoolNickName())) {
                                llSchoolNickname.setVisibility(View.GONE);
                                vSchoolLins.setVisibility(View.GONE);
                            } else {
                                tvSchoolNickname.setText(teacherJoinClassMo.getSchoolNickName());
                            }

                            if (TextUtils.isEmpty(teacherJoinClassMo.getMessage())) {
                                llPS.setVisibility(View.GONE);
                            } else {
                                tvPS.setText(teacherJoinClassMo.getMessage());
                            }

                            // Seeding the position lets a class request be approved without
                            // opening the position picker; joinSchool clears it again for school
                            // tasks.
                            strRelationship = teacherJoinClassMo.getPosition();

                            joinSchool();

                            getUserDetail();
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Only acts on TEACHER_ATTENTION_SCHOOL: it shows the teacher detail and grade rows hidden in
     * onInit, resets the grade position to empty with the prompt label so it must be chosen if a
     * grade is selected, and lets setGradeName hide the grade rows when the request has gradeId 0.
     */
    private void joinSchool() {
        if (TextUtils.equals(mType, "TEACHER_ATTENTION_SCHOOL")) {
            //学校身份
            if (TextUtils.isEmpty(schoolPosition)) {
                schoolPosition = "TEACHER";
                tvShoolRelationship.setText(R.string.teacher);
            } else {
                schoolPosition = teacherJoinClassMo.getPosition();
                tvShoolRelationship.setText(teacherJoinClassMo.getRelationName());
            }

            tvTeacherRelationship.setText(R.string.string_cloose_grade_position);

            llGradeName.setVisibility(View.VISIBLE);
            llTeacherDetail.setVisibility(View.VISIBLE);
            strRelationship = "";
            setGradeName();
        }
    }

    /**
     * Posts taskId and source to the reject endpoint; success and message code 69999999 close the
     * screen, other failures show the server message or a generic retry text.
     */
    public void rejectTask(final String item) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", item);
        params.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .rejectTask(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        if (result.msgCode.equals("69999999")) {
                            ToastUtils.showDeduped(mContext, "该任务已被处理~");
                            onSelected();
                            return;
                        }

                        if (result != null && result.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "操作成功~");
                            onSelected();
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "处理失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Every picker returns its code under baby_relation_code_key and its label under
     * baby_relation_name_key. Each branch needs RESULT_OK and non-null data, so a cancelled picker
     * leaves the current selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998 && data != null && resultCode == Activity.RESULT_OK) {
            strRelationship = data.getStringExtra("baby_relation_code_key");
            tvTeacherRelationship.setText(data.getStringExtra("baby_relation_name_key"));
        } else if (requestCode == 997 && data != null && resultCode == Activity.RESULT_OK) {
            strPermissions = data.getStringExtra("baby_relation_code_key");
            tvTeacherPermissions.setText(data.getStringExtra("baby_relation_name_key"));
        } else if (requestCode == 9998 && data != null && resultCode == Activity.RESULT_OK) {
            schoolPosition = data.getStringExtra("baby_relation_code_key");
            String mName = data.getStringExtra("baby_relation_name_key");
            tvShoolRelationship.setText(mName);
        } else if (requestCode == 9999 && data != null && resultCode == Activity.RESULT_OK) {
            schoolPermissions = data.getStringExtra("baby_relation_code_key");
            String mName = data.getStringExtra("baby_relation_name_key");
            tvShoolPermissions.setText(mName);
        } else if (requestCode == 9292 && data != null && resultCode == Activity.RESULT_OK) {
            // Writing into teacherJoinClassMo makes getThrough send the newly chosen grade; a
            // missing gradeId extra reads as 0, which setGradeName treats as no grade.
            teacherJoinClassMo.setGradeId(data.getLongExtra("gradeId", 0L));
            String gradeName = data.getStringExtra("gradeName");
            teacherJoinClassMo.setGradeName(gradeName);
            setGradeName();
        }
    }

    /**
     * Shows or hides the grade position and permission rows with their dividers together, based on
     * the selected grade. Example: gradeId 0 hides all four, so getThrough's school branch skips
     * the grade fields, while gradeId 5 shows them. The grade label falls back to "无任教班级" when no
     * grade name is set.
     */
    private void setGradeName() {
        if (teacherJoinClassMo.getGradeId() == 0) {
            llRelationship.setVisibility(View.GONE);
            llPermissions.setVisibility(View.GONE);
            vPermissions.setVisibility(View.GONE);
            vRelationship.setVisibility(View.GONE);
        } else {
            llRelationship.setVisibility(View.VISIBLE);
            llPermissions.setVisibility(View.VISIBLE);
            vPermissions.setVisibility(View.VISIBLE);
            vRelationship.setVisibility(View.VISIBLE);
        }
        tvGradeName.setText(TextUtils.isEmpty(teacherJoinClassMo.getGradeName()) ? "无任教班级" : teacherJoinClassMo.getGradeName());
    }
}
