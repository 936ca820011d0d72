/*
 * Lets a reviewer act on a staff member's request to join an institution. It loads the task, then
 * the applicant's profile, and has the reviewer pick a position and a permission set before
 * approving. Startup reads the task id from a deep-link URI or from intent extras. getTaskDetail
 * then fetches the task, parses its embedded request JSON into teacherJoinClassMo, and chains
 * getUserDetail using the task's fromId. The two picker screens return their choices through
 * onActivityResult, and joinEmployees submits only after the task has loaded and both choices are
 * set.
 */
package com.lornelio.malt.ui.institutions.activity;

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
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MineprocessListMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.baby.YAPermissionsActivity;
import com.lornelio.malt.ui.common.SelectCareerAct;
import com.lornelio.malt.ui.task.model.TeacherJoinClassMo;
import com.solnorio.android.common.ToastHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

/**
 * 教职工审核
 */

public class YAEmployeesVerifyActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private final static String TAG = "YATeacherVerifyActivity";
    private Context mContext;
    /**
     * Default origin tag; onInitScheme replaces it only with a non-empty value from the URI or the
     * extras.
     */
    private String source = "TASK_ITEM";
    /**
     * Sent by getTaskDetail and filled by onInitScheme, so onInit must call onInitScheme before
     * starting the fetch.
     */
    private String taskId;
    private String fromId;

    private TextView tvUserName, edtPhone;
    private ImageView ivHeadLogo;
    private TextView tvRelationship;
    private TextView tvPermissions;
    private LinearLayout llRelationship;
    private LinearLayout llPermissions;
    private LinearLayout llPS;
    /**
     * Read from the launching intent and handed back unchanged in the result extras by onSelected.
     */
    private String mPosition;
    /**
     * Stays null until getTaskDetail succeeds, and onClick ignores the complete button while it is
     * null.
     */
    private TeacherJoinClassMo teacherJoinClassMo;
    private TextView tvComplete;
    private TextView tvIgnore;

    /**
     * Codes returned by the position and permission pickers; joinEmployees refuses to submit while
     * either one is empty.
     */
    private String employeesPosition, employeesPermissions;
    private TextView tvPS;
    /**
     * Set by getTaskDetail; getUserDetail reads its fromId and joinEmployees reads its id, so both
     * depend on that load having succeeded.
     */
    private MineprocessListMO mineprocessListMO;
    private String employeesPositionName;

    @Override
    public void onInit(Bundle bundle) {
        onInitScheme();
        setContentView(R.layout.act_employees_verify);
        mContext = this;
        mPosition = getIntent().getStringExtra("task_position");
        // The reply is delivered on the main thread, so the callback cannot run until onInit has
        // bound the views found below.
        getTaskDetail();
        tvUserName = findViewById(R.id.tv_user_name);
        edtPhone = findViewById(R.id.tv_phone);
        ivHeadLogo = findViewById(R.id.iv_head_logo);
        llRelationship = findViewById(R.id.ll_employees_relationship);
        llPermissions = findViewById(R.id.ll_employees_permissions);
        tvRelationship = findViewById(R.id.tv_employees_relationship);
        tvPermissions = findViewById(R.id.tv_employees_permissions);
        // Placeholders stay until a picker result replaces them; the position label is later sent
        // as relationName.
        tvRelationship.setText(R.string.string_cloose_employees_position);
        tvPermissions.setText(R.string.string_cloose_employees_permissions);
        llPS = findViewById(R.id.ll_ps);
        tvPS = findViewById(R.id.tv_ps_content);

        llRelationship.setOnClickListener(this);
        llPermissions.setOnClickListener(this);
        tvComplete = findViewById(R.id.tv_complete);
        tvIgnore = findViewById(R.id.tv_ignore);
        tvIgnore.setOnClickListener(this);
        tvComplete.setOnClickListener(this);

    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // A deep link carries the task id as the 'id' query parameter, while the
                // plain-intent branch below reads the TASK_FRIEND_KEY extra instead.
                taskId = uri.getQueryParameter("id");
                fromId = uri.getQueryParameter("fromId");
                String paramSrc = uri.getQueryParameter("source");
                if (!TextUtils.isEmpty(paramSrc)) {
                    source = paramSrc;
                }
            } else {
                taskId = intent.getStringExtra("TASK_FRIEND_KEY");
                String paramSrc = intent.getStringExtra("source");
                if (!TextUtils.isEmpty(paramSrc)) {
                    source = paramSrc;
                }
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.string_employees_position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                // Prevents a submit before getTaskDetail has filled the task object that
                // joinEmployees reads.
                if (teacherJoinClassMo == null) {
                    return;
                }
                joinEmployees();
                break;
            case R.id.ll_employees_permissions:
                Bundle bundle2 = new Bundle();
                // Request code 997 sends the picker's answer to the permissions branch of
                // onActivityResult.
                bundle2.putInt("PERMISSIONS_TYPE", 3);
                RouteUtils.startActivityForResult(YAEmployeesVerifyActivity.this, YAPermissionsActivity.class, bundle2, 997);
                break;
            case R.id.ll_employees_relationship:
                // Request code 999 sends the chosen career to the position branch of
                // onActivityResult.
                SelectCareerAct.selectInstitutionCareer(this, 999);
                break;
            case R.id.tv_ignore:
                finish();
                break;
        }
    }

    private void getUserDetail() {
        Map<String, Object> param = new ArrayMap<>();
        // Queries the profile of the task's fromId, the applicant named inside the loaded task.
        param.put("id", mineprocessListMO.getFromId());
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .getUserOtherInfo(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserOtherInfoMO>>() {
                    @Override
                    public void onSuccess(CommonResult<UserOtherInfoMO> userInfoResult) {
                        if (userInfoResult != null && userInfoResult.isSuccessCode()) {
                            UserOtherInfoMO userInfoMO = userInfoResult.model;
                            // Shows the formatted name, the phone and the avatar; on a failed
                            // reply the fields keep their layout defaults and only a toast
                            // appears.
                            tvUserName.setText(NameFormatter.formatName(userInfoMO.getRealName(), userInfoMO.getNickName()));
                            edtPhone.setText(userInfoMO.getPhone());
                            Glide.with(mContext).load(userInfoMO.getAvatar()).into(ivHeadLogo);
                        } else if (userInfoResult != null && !TextUtils.isEmpty(userInfoResult.msgInfo)) {
                            ToastUtils.showDeduped(mContext, userInfoResult.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    private void joinEmployees() {
        // Permissions are checked before position, so when both are missing only the permissions
        // prompt appears.
        if (TextUtils.isEmpty(employeesPermissions)) {
            ToastHelper.showTextRes(mContext, R.string.string_cloose_employees_permissions);
            return;
        }
        if (TextUtils.isEmpty(employeesPosition)) {
            ToastHelper.showTextRes(mContext, R.string.string_cloose_employees_position);
            return;
        }
        Map<String, Object> param = new ArrayMap<>();
        param.put("taskId", mineprocessListMO.getId());
        param.put("position", employeesPosition);
        // Sends the displayed position label, which a picker result has already replaced, because
        // employeesPosition is non-empty at this point.
        param.put("relationName", tvRelationship.getText().toString().trim());
        param.put("permissions", employeesPermissions);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .verifyEmployeeJoin(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> courseItemResult) {
                        if (courseItemResult != null && courseItemResult.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "操作成功~");
                            onSelected();
                        } else if (courseItemResult != null && "69999999".equals(courseItemResult.msgCode)) {
                            ToastUtils.showDeduped(mContext, "该任务已被处理~");
                            onSelected();
                        } else if (courseItemResult != null && !TextUtils.isEmpty(courseItemResult.msgInfo)) {
                            ToastUtils.showDeduped(mContext, courseItemResult.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "处理失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }


    /**
     * Returns RESULT_OK with the original task_position extra and closes. It is reached both on
     * success and on the special code handled in joinEmployees.
     */
    private void onSelected() {
        Intent intent = new Intent();
        intent.putExtra("task_position", mPosition);
        setResult(RESULT_OK, intent);
        finish();

    }

    public void getTaskDetail() {
        Map<String, Object> param = new ArrayMap<>();
        param.put("taskId", taskId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .getTaskDetail(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MineprocessListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MineprocessListMO> getMineTaskListTResult) {
                        if (getMineTaskListTResult != null && getMineTaskListTResult.isSuccessCode()) {
                            mineprocessListMO = getMineTaskListTResult.model;
                            // The task's request field holds JSON. Its message fills the note
                            // area, and the note area is hidden when the message is empty.
                            teacherJoinClassMo = GsonUtils.fromJson(mineprocessListMO.getRequest(), TeacherJoinClassMo.class);
                            if (TextUtils.isEmpty(teacherJoinClassMo.getMessage())) {
                                llPS.setVisibility(View.GONE);
                            } else {
                                tvPS.setText(teacherJoinClassMo.getMessage());
                            }
                            // Profile loading is chained here because it needs the fromId of the
                            // task that has just loaded.
                            getUserDetail();
                        } else if (getMineTaskListTResult != null && !TextUtils.isEmpty(getMineTaskListTResult.msgInfo)) {
                            ToastUtils.showDeduped(mContext, getMineTaskListTResult.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers answer with the same two extra keys, so only the request code tells
        // position apart from permissions. A cancelled picker or missing data leaves the earlier
        // choice and label unchanged.
        if (requestCode == 999 && data != null && resultCode == RESULT_OK) {
            String relationCode = data.getStringExtra("baby_relation_code_key");
            employeesPosition = relationCode;
            String relationName = data.getStringExtra("baby_relation_name_key");
            tvRelationship.setText(relationName);

        } else if (requestCode == 997 && data != null && resultCode == RESULT_OK) {
            String relationCode = data.getStringExtra("baby_relation_code_key");
            employeesPermissions = relationCode;
            String relationName = data.getStringExtra("baby_relation_name_key");
            tvPermissions.setText(relationName);
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
