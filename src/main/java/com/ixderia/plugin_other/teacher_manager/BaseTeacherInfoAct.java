/*
 * Base screen for a teacher's profile: onInit reads the intent extras, finds every row and button
 * and routes their clicks to this listener, adjusts visibility, then shows the loading view and
 * starts one detail query. The request depends on whether a SchoolTeacherMO extra arrived. A
 * successful reply is stored in mUserInfo and handed to the subclass's setData, which fills the
 * views, while click handling is also left to subclasses.
 */
package com.ixderia.plugin_other.teacher_manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolTeacherMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.ui.BaseEnjoyActivity4Plugin;
import com.ixderia.plugin_other.PluginOtherApplication;
import com.lornelio.lib.app.api.ApiApplication;
import com.ixderia.plugin_other.R;

import java.util.Map;

public abstract class BaseTeacherInfoAct extends BaseEnjoyActivity4Plugin implements View.OnClickListener {

	public String mUserId;// 用户id
	public String mRelationId;// 关系id
	public String mGradeId;
	protected ImageView ivHeadLogo, ivSchoolNickname, ivGo, ivGo1, mIvCareer, mIvPermission;
	protected TextView tvUserName, tvSchoolName, tvShoolRelationship, tvShoolPermissions, mTvCareer,
			mTvPermission, mTvSend, mTvExit;
	protected TextView edtPhone;
	protected LinearLayout llCallPhone, llSchoolName, llSchool, llTeacherDetail, llShoolRelationship,
			llShoolPermissions, mCareerContainer, mPermissionContainer, llHomePage;
	public Context mContext;
	public UserOtherInfoMO mUserInfo;
	/**
	 * 权限枚举
	 */
	public String mSchoolRole;
	protected String schoolId;
	public SchoolTeacherMO schoolTeacherMO;
	protected boolean isAdmin;

	@Override
	public String getPageName() {
		return "BaseEnjoyActivity";
	}

	@Override
	public String getToolbarTitle() {
		return "老师信息";
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.act_teacher_info);
		initLoadingView(findViewById(R.id.ll_loading));
		mContext = this;
		mUserId = getIntent().getStringExtra("user_id_key");
		mRelationId = getIntent().getStringExtra("relation_id_key");
		mGradeId = getExtraValue(String.class, "gradeId");
		mSchoolRole = getExtraValue(String.class, "SCHOOL_ADMIN_KEY");
		schoolId = getExtraValue(String.class, "schoolId");
		schoolTeacherMO = getExtraValue(SchoolTeacherMO.class, "SCHOOL_TEACHER_KEY");
		// Stays false when the extra is missing, because the field's own initial value is passed
		// as the fallback.
		isAdmin = getIntent().getBooleanExtra("model_bool_key", isAdmin);
		tvUserName = findViewById(R.id.tv_user_name);
		edtPhone = findViewById(R.id.tv_phone);
		ivHeadLogo = findViewById(R.id.iv_head_logo);
		llCallPhone = findViewById(R.id.ll_call_phone);
		llSchoolName = findViewById(R.id.ll_school_nickname);
		tvSchoolName = findViewById(R.id.tv_school_nickname);
		ivSchoolNickname = findViewById(R.id.iv_school_nickname);
		llSchool = findViewById(R.id.ll_shool);
		llTeacherDetail = findViewById(R.id.ll_teacher_detail);
		llShoolRelationship = findViewById(R.id.ll_shool_relationship);
		tvShoolRelationship = findViewById(R.id.tv_shool_relationship);
		llShoolPermissions = findViewById(R.id.ll_shool_permissions);
		tvShoolPermissions = findViewById(R.id.tv_shool_permissions);
		ivGo = findViewById(R.id.iv_go);
		ivGo1 = findViewById(R.id.iv_go1);
		mCareerContainer = findViewById(R.id.ll_relationship);
		mTvCareer = findViewById(R.id.tv_teacher_relationship);
		mIvCareer = findViewById(R.id.iv_teacher_relation);
		mPermissionContainer = findViewById(R.id.ll_permission);
		mTvPermission = findViewById(R.id.tv_teacher_permission);
		mIvPermission = findViewById(R.id.iv_teacher_permission);
		llHomePage = findViewById(R.id.ll_home_page);
		mTvSend = findViewById(R.id.tv_teacher_send);
		mTvExit = findViewById(R.id.tv_teacher_exit);
		llCallPhone.setOnClickListener(this);
		mTvSend.setOnClickListener(this);
		mTvExit.setOnClickListener(this);
		llShoolRelationship.setOnClickListener(this);
		llSchoolName.setOnClickListener(this);
		llHomePage.setOnClickListener(this);
		llShoolPermissions.setOnClickListener(this);
		mCareerContainer.setOnClickListener(this);
		mPermissionContainer.setOnClickListener(this);
		// In the main app the career arrow, the permission row and the exit button are hidden
		// before the school-teacher check below runs.
		if (PluginOtherApplication.isMaltMainApp()) {
			mIvCareer.setVisibility(View.GONE);
			mPermissionContainer.setVisibility(View.GONE);
			mTvExit.setVisibility(View.GONE);
		}

		// With a school teacher record, the school section replaces the teacher-detail section.
		// The exit label switches to the short self form when the signed-in user id, compared as
		// text, matches that teacher's user id.
		if (schoolTeacherMO != null) {
			llSchool.setVisibility(View.VISIBLE);
			llTeacherDetail.setVisibility(View.GONE);
			String software = "将ta离职";
			if (TextUtils.equals(ApiApplication.getUserIdString(), String.valueOf(schoolTeacherMO.getUserId()))) {
				software = "离职";
			}
			mTvExit.setText(software);
			// Because this runs after the main-app branch, it can show the exit button again after
			// that branch hid it.
			if (schoolTeacherMO.isRoleValid()) {
				mTvExit.setVisibility(View.VISIBLE);
			}
		}
		// Loading is shown before the request starts, since both callbacks call disLoading first.
		showLoading();
		initTeacherDetail();
	}

	public void initTeacherDetail() {
		// With a school teacher record, the ids come from that record and the relation type is
		// "3"; otherwise they come from the "user_id_key" and "relation_id_key" extras with type
		// "2".
		Map<String, Object> x = new ArrayMap<>();
		if (schoolTeacherMO != null) {
			x.put("id", schoolTeacherMO.getUserId());
			x.put("relationId", schoolTeacherMO.getId());
			x.put("relationType", "3");
		} else {
			x.put("id", mUserId);
			x.put("relationId", mRelationId);
			x.put("relationType", "2");
		}
		onLifecycle(RetrofitClient.getInstance()
				.create(MaltApi.class).queryOtherUserDetail(RequestParams.toRequestBody(x))
				.compose(RxSchedulers.ioToMain())
				.subscribeWith(new ResponseCallback<CommonResult<UserOtherInfoMO>>() {
					@Override
					public void onSuccess(CommonResult<UserOtherInfoMO> commonResult) {
						disLoading();
						// A reply counts only when success is set and the model is non-null;
						// otherwise the server's message is toasted, or a generic retry message
						// when no message is given.
						if (commonResult != null && commonResult.model != null && commonResult.success) {
							mUserInfo = commonResult.model;
							// This code only ever makes the home-page row visible, and only when
							// the home page is non-empty.
							if (!TextUtils.isEmpty(mUserInfo.getHomePage())) {
								llHomePage.setVisibility(View.VISIBLE);
							}
							setData(commonResult.model);
						} else if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
							ToastUtils.showDeduped(mContext, commonResult.msgInfo);
						} else {
							ToastUtils.showDeduped(mContext, "获取内容失败，请重试~");
						}
					}

					@Override
					public void onFailure(Throwable throwable) {
						disLoading();
						// Failures toast the throwable's localized message as it is.
						ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
					}
				}));
	}

	/**
	 * True only when the "SCHOOL_ADMIN_KEY" extra equals the admin role's name; a missing extra
	 * gives false.
	 */
	public boolean isSchoolAdmin() {
		return RoleEnum.ADMIN.name.equals(mSchoolRole);
	}

	/**
	 * Called from the success callback with the same object that was just stored in mUserInfo.
	 */
	public abstract void setData(UserOtherInfoMO resultMo);
}
