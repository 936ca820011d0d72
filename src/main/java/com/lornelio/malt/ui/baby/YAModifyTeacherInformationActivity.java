/*
 * Lets the user choose a teacher's position and permission for a grade and returns the choice to
 * the caller as result extras. onInit reads the ids and, when is_cloose is set, the relation and
 * permission chosen earlier. It then fetches the user's profile to fill in the name, phone, avatar
 * and verified badge. The position and permission rows open picker screens with request codes 999
 * and 997, and their results update mRelation, mPermissions and the labels. Confirm, which needs a
 * relation, and clear both return everything through onSelected.
 */
package com.lornelio.malt.ui.baby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.common.SelectCareerAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

public class YAModifyTeacherInformationActivity extends BaseEnjoyActivity implements View
        .OnClickListener {

    private static final String TAG = "YAModifyTeacherInformationActivity";
    public UserOtherInfoMO mUserInfo;
    public Context mContext;
    public String mUserId;
    public String mRelationId;
    public String gradeId;
    public GradeMO mGrade;

    protected TextView tvUserName;
    protected TextView edtPhone;
    protected ImageView ivHeadLogo;
    protected TextView tvVerify;
    protected LinearLayout mCareerContainer;
    protected ImageView mIvCareer;
    protected TextView mTvCareer;
    protected LinearLayout mPermissionContainer;
    protected ImageView mIvPermission;
    protected TextView mTvPermission;
    protected TextView tvDetermine;
    protected TextView tvClean;
    /**
     * Set from the is_cloose extra and true when the caller passes a relation and permission
     * chosen earlier.
     */
    private boolean isChoose;
    /**
     * Role code sent back as permissions_code_key and turned into a label by
     * NameFormatter.roleName.
     */
    private String mPermissions;
    /**
     * Relation code from the position picker. Confirm stays blocked while it is empty.
     */
    private String mRelation;
    private String mRelationName;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_modify_teacher_information);
        mContext = this;
        mUserId = getIntent().getStringExtra("user_id_key");
        mRelationId = getIntent().getStringExtra("relation_id_key");
        gradeId = getIntent().getStringExtra("gradeId");

        // The fallback is the field's own default, false, so a missing extra means no
        // preselection.
        isChoose = getIntent().getBooleanExtra("is_cloose", isChoose);
        if (isChoose) {
            mRelation = getIntent().getStringExtra("baby_relation_code_key");
            mRelationName = getIntent().getStringExtra("baby_relation_name_key");
            mPermissions = getIntent().getStringExtra("permissions_code_key");
        }
        tvUserName = findViewById(R.id.tv_user_name);
        edtPhone = findViewById(R.id.tv_phone);
        ivHeadLogo = findViewById(R.id.iv_head_logo);
        tvVerify = findViewById(R.id.tv_user_verify);
        mCareerContainer = findViewById(R.id.ll_cloose_relationship);
        mTvCareer = findViewById(R.id.tv_teacher_relationship);
        mIvCareer = findViewById(R.id.iv_teacher_relation);
        mPermissionContainer = findViewById(R.id.ll_cloose_permission);
        mTvPermission = findViewById(R.id.tv_teacher_permission);
        mIvPermission = findViewById(R.id.iv_teacher_permission);
        tvDetermine = findViewById(R.id.tv_determine);
        tvClean = findViewById(R.id.tv_clean);
        tvDetermine.setOnClickListener(this);
        tvClean.setOnClickListener(this);
        mCareerContainer.setOnClickListener(this);
        mPermissionContainer.setOnClickListener(this);

        if (isChoose) {
            // Only the name is shown for a preselected relation, and tvClean stays visible, so
            // clearing is offered only on this path.
            mTvCareer.setText(mRelationName);
        } else {
            // Default permission: ADMIN for the current user, RELEASE for anyone else
            if (mUserId.equals(AndroidApp.getUserInfo().getId())) {
                mPermissions = "ADMIN";
                // Both branches show the same prompt text and hide clear; they differ only in the
                // permission they set.
                mTvCareer.setText(R.string.string_cloose_grade_position);
                tvClean.setVisibility(View.GONE);
            } else {
                mPermissions = "RELEASE";
                mTvCareer.setText(R.string.string_cloose_grade_position);
                tvClean.setVisibility(View.GONE);
            }
        }
        // On the isChoose path this shows whatever permissions_code_key held, which may be null if
        // the caller left it out.
        mTvPermission.setText(NameFormatter.roleName(mPermissions));
        initTeacherDetail();
    }

    public void initTeacherDetail() {
        Map<String, Object> params = new ArrayMap<>();

        params.put("id", mUserId);
        params.put("relationId", mRelationId);
        params.put("relationType", "3");
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .getUserOtherInfo(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserOtherInfoMO>>() {
                    @Override
                    public void onSuccess(CommonResult<UserOtherInfoMO> result) {
                        if (result != null && result.isSuccessCode()) {
                            // Stored even when model is null; setData then returns without
                            // touching the views.
                            mUserInfo = result.model;
                            if (result.model != null && result.model.isVerified()) {
                                tvVerify.setVisibility(View.VISIBLE);
                            } else {
                                tvVerify.setVisibility(View.GONE);
                            }

                            setData(result.model);

                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showDeduped(mContext, error.getLocalizedMessage());
                    }
                }));
    }

    public void setData(UserOtherInfoMO userInfo) {
        if (userInfo == null) {
            return;
        }
        tvUserName.setText(NameFormatter.formatName(userInfo.getName(),
                userInfo.getNickName()));
        edtPhone.setText(userInfo.getMobile());
        Glide.with(mContext)
                .load(userInfo.getAvatar())
                .into(ivHeadLogo);

        // The picker arrows appear only after a profile loads, so they stay hidden when the
        // request fails.
        mIvCareer.setVisibility(View.VISIBLE);
        mIvPermission.setVisibility(View.VISIBLE);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_teacher_message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cloose_relationship:
                // Matched by the 999 branch in onActivityResult.
                RouteUtils.startActivityForResult(this, SelectCareerAct.class, 999);
                break;
            case R.id.ll_cloose_permission:
                Bundle permissionsBundle = new Bundle();
                permissionsBundle.putInt("PERMISSIONS_TYPE", 1);
                RouteUtils.startActivityForResult(this, YAPermissionsActivity.class,
                        permissionsBundle,
                        997);
                break;
            case R.id.tv_determine:
                // In the default path mRelation stays empty until the position picker returns, so
                // confirming right away only shows the prompt toast.
                if (TextUtils.isEmpty(mRelation)) {
                    ToastUtils.showResId(mContext, R.string.string_cloose_grade_position);
                    return;
                }
                onSelected(true);
                break;
            case R.id.tv_clean:
                // Clear still sends back the current values, and only RELATION_CHOOSE_KEY false
                // tells the caller to drop them.
                onSelected(false);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only with RESULT_OK and a non-null intent, so backing out of a picker
        // keeps the current choice.
        if (requestCode == 999 && data != null && resultCode ==
                RESULT_OK) {
            mRelation = data.getStringExtra("baby_relation_code_key");
            String gradeName = data.getStringExtra("baby_relation_name_key");
            mTvCareer.setText(gradeName);
        } else if (requestCode == 997 && data != null && resultCode ==
                RESULT_OK) {
            // The permission picker replies under the relation keys, so these reads differ from
            // the names onSelected writes.
            mPermissions = data.getStringExtra("baby_relation_code_key");
            String permissionsName = data.getStringExtra("baby_relation_name_key");
            mTvPermission.setText(permissionsName);
        }
    }

    private void onSelected(boolean isRelationChoose) {
        Intent intent = new Intent();
        intent.putExtra("baby_relation_code_key", mRelation);
        intent.putExtra("baby_relation_name_key",
                mTvCareer.getText().toString());
        intent.putExtra("permissions_name_key",
                mTvPermission.getText().toString());
        intent.putExtra("permissions_code_key", mPermissions);
        // True from confirm and false from clear; the other extras are the same either way.
        intent.putExtra("RELATION_CHOOSE_KEY", isRelationChoose);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
