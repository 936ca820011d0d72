/*
 * Shows one teacher's profile and lets permitted viewers edit it, call the teacher, open a private
 * chat or remove the teacher. The screen runs in one of two contexts: school context when the
 * inherited schoolTeacherMO is set, and class (grade) context otherwise. setData fills the views
 * and decides which edit controls to show from isAdmin, the grade and school admin flags, and
 * whether the viewer is the teacher. onClick opens editor screens with request codes 997
 * (permission), 999 (relation) and 12112 (school nickname), and onActivityResult sends each result
 * to the matching update request. Every successful change calls setResult(RESULT_OK) so the caller
 * can refresh.
 */
package com.ixderia.plugin_other.teacher_manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.lornelio.malt.api.constants.CardCodeEnum;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CreateMessagePrivateVO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.util.FormatUtils;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.UpdateBHomeWebEvent;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.views.CenterDialog;
import com.jalriza.shadow.HostEventSender;
import com.ixderia.module_im.client.model.Conversation;
import com.lornelio.lib.app.api.ApiApplication;
import com.ixderia.plugin_other.PluginRouter;
import com.ixderia.plugin_other.R;
import com.ixderia.plugin_other_api.event.SaveChatInfoEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 *  老师信息界面
 *
 */
@Route(path = "/plugin_other_api/teacher_info")
public class TeacherInfoActivity extends BaseTeacherInfoAct {

    /**
     * Fills the profile views from a loaded UserOtherInfoMO and sets which edit arrows, exit
     * button and nickname placeholder are visible, using different rules for school and class
     * context.
     */
    @Override
    public void setData(UserOtherInfoMO data) {

        // With null data every view keeps its previous state, including its visibility.
        if (data == null) {
            return;
        }
        // The send button is null-checked, unlike the other views, and is shown only when the
        // profile allows chat.
        if (mTvSend != null) {
            if (data.isChatEnabled()) {
                mTvSend.setVisibility(View.VISIBLE);
            } else {
                mTvSend.setVisibility(View.GONE);
            }
        }
        tvUserName.setText(NameFormatter.firstNonEmpty(data.getNickName(), data.getRealName()));
        // The call row appears only with a non-empty phone, and edtPhone also holds the number
        // that the call dialog later reads.
        if (!TextUtils.isEmpty(data.getPhone())) {
            edtPhone.setText(data.getPhone());
            llCallPhone.setVisibility(View.VISIBLE);
        } else {
            llCallPhone.setVisibility(View.GONE);

        }

        Glide.with(mContext).load(data.getAvatarUrl()).into(ivHeadLogo);
        mTvCareer.setText(data.getCareerName());
        mTvPermission.setText(NameFormatter.roleName(data.getRole()));
        tvSchoolName.setText(data.getSchoolNickName());
        // School context: role and relation come from schoolTeacherMO, and the class-level career
        // and permission arrows are always hidden here.
        if (this.schoolTeacherMO != null) {
            tvShoolPermissions.setText(NameFormatter.roleName(schoolTeacherMO.getRole()));
            tvShoolRelationship.setText(schoolTeacherMO.getRelationName());
            mIvCareer.setVisibility(View.GONE);
            mIvPermission.setVisibility(View.GONE);
            // Non-admins lose all edit arrows and the exit button first, and the next check may
            // turn the exit button back on.
            if (!isAdmin) {
                ivGo.setVisibility(View.GONE);
                ivGo1.setVisibility(View.GONE);
                mTvExit.setVisibility(View.GONE);
                ivSchoolNickname.setVisibility(View.GONE);
            }
            // The exit button is shown to admins and to the teacher viewing their own record.
            // Example: a non-admin whose user id equals schoolTeacherMO.getUserId() has the button
            // hidden by the branch above, then shown again here.
            if (isAdmin || TextUtils.equals(ApiApplication.getUserIdString(), String.valueOf(this.schoolTeacherMO.getUserId()))) {
                mTvExit.setVisibility(View.VISIBLE);
                this.showSchoolNickname(true, data.getSchoolNickName());
            } else {
                this.showSchoolNickname(false, data.getSchoolNickName());
            }
        } else {
            // Class context is read-only unless the data's grade-admin flag, isSchoolAdmin() or
            // viewing one's own mUserId allows editing.
            if (!data.isGradeAdmin() && !isSchoolAdmin() && !TextUtils.equals(ApiApplication.getUserIdString(), String.valueOf(mUserId))) {
                this.showSchoolNickname(false, data.getSchoolNickName());
                ivSchoolNickname.setVisibility(View.GONE);
                mIvCareer.setVisibility(View.GONE);
                mIvPermission.setVisibility(View.GONE);
                mTvExit.setVisibility(View.GONE);
            } else {
                mIvCareer.setVisibility(View.VISIBLE);
                mIvPermission.setVisibility(View.VISIBLE);
                mTvExit.setVisibility(View.VISIBLE);
                this.showSchoolNickname(true, data.getSchoolNickName());
            }
        }
    }

    /**
     * Sets the school nickname view and uses placeholder text when the nickname is empty. Editable
     * viewers are asked to fill in a real name, and others see that it has not been filled in.
     */
    private void showSchoolNickname(boolean canEdit, String schoolNickname) {
        if (TextUtils.isEmpty(schoolNickname)) {
            if (canEdit) {
                tvSchoolName.setText("建议填写真名");
            } else {
                tvSchoolName.setText("未填写");
            }
        } else {
            tvSchoolName.setText(schoolNickname);
        }
    }

    /**
     * Sends each tap to its action by view id, and does nothing until mUserInfo has been loaded.
     */
    @Override
    public void onClick(View v) {
        if (mUserInfo == null) {
            return;
        }
        int i = v.getId();
        // The school permission editor needs isAdmin. PERMISSIONS_TYPE 2 marks school scope and 1
        // marks class scope (the ll_permission branch), and both share request code 997, so
        // onActivityResult tells them apart through schoolTeacherMO.
        if (i == R.id.ll_shool_permissions) {//编辑学校老师权限
            if (!isAdmin) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("PERMISSIONS_TYPE", 2);
            PluginRouter.getInstance().withPath("/teacher/permission_manager").withBundle(bundle).navigateForResult(this, 997);

        } else if (i == R.id.ll_shool_relationship) {//编辑学校老师师生关系
            if (!isAdmin) {
                return;
            }
            // Request code 999 is shared with the class relation editor below, and the result is
            // routed by context in the same way.
            PluginRouter.getInstance().withPath("/teacher/career_manager").navigateForResult(this, 999);
        } else if (i == R.id.ll_home_page) {
            // The personal home page opens only when a home page id exists, and otherwise a
            // data-error toast is shown.
            if (!TextUtils.isEmpty( mUserInfo.getHomePageId())) {
                PluginRouter.getInstance().withPath("/duoluu/main/person").withString("dooluuId", mUserInfo.getHomePageId())
                        .withString("userId", "").withString("dooluu_from", "").navigate();
            } else {
                ToastUtils.showDeduped(this, "数据异常~");
            }
        } else if (i == R.id.ll_relationship) {//编辑班级老师关系
            if (mUserInfo.isGradeAdmin() || isSchoolAdmin()) {
                PluginRouter.getInstance().withPath("/teacher/career_manager").navigateForResult(this, 999);
            }
        } else if (i == R.id.ll_school_nickname) {//修改老师的校内昵称
            // Admins, grade admins, school admins and the teacher themselves may edit the school
            // nickname. The editor is prefilled with the current nickname, or an empty string when
            // it is null, and is capped at 40 characters.
            if (isAdmin || mUserInfo.isGradeAdmin() || isSchoolAdmin() || TextUtils.equals(ApiApplication.getUserIdString(), String.valueOf(mUserId))) {
                Bundle bundle = new Bundle();
                bundle.putString("EDIT_DATA_KEY", mUserInfo.getSchoolNickName() == null ? "" : mUserInfo.getSchoolNickName());
                bundle.putString("EDIT_DATA_TITLE_KEY", "校内昵称");
                bundle.putInt("EDIT_DATA_MAX_LENG_KEY", 40);
                PluginRouter.getInstance().withPath("/common/input_data").withBundle(bundle).navigateForResult(TeacherInfoActivity.this, 12112);
            }
        } else if (i == R.id.ll_permission) {//编辑老师权限
            if (mUserInfo.isGradeAdmin() || isSchoolAdmin()) {
                Bundle bundle = new Bundle();
                bundle.putInt("PERMISSIONS_TYPE", 1);
                PluginRouter.getInstance().withPath("/teacher/permission_manager").withBundle(bundle).navigateForResult(this, 997);
            }
        } else if (i == R.id.tv_teacher_send) {
            createGroupChat();
        } else if (i == R.id.ll_call_phone) {
            // The confirm dialog shows the trimmed phone number, and index 0 is the dial button.
            CenterDialog dialog = new CenterDialog(mContext);
            dialog.showSimpleDialog("", "" + edtPhone.getText().toString().trim(), "拨打", "取消");
            dialog.setListener(new CenterDialog.ClickListener() {
                @Override
                public void onClick(int index) {
                    dialog.dismiss();
                    if (index == 0) {
                        // The number is read and checked again when the button is pressed.
                        // ACTION_VIEW with a tel: URI opens the dialer with the number and does
                        // not place the call directly.
                        if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + edtPhone.getText().toString().trim()));
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (i == R.id.tv_teacher_exit) {
            // Class context: removal from the class is offered only to grade admins, school
            // admins, or the teacher themselves.
            if (schoolTeacherMO == null) {//老师退出班级
                if (mUserInfo.isGradeAdmin() || isSchoolAdmin() || TextUtils.equals(ApiApplication.getUserIdString(), String.valueOf(mUserInfo.getUserId()))) {
                    final CenterDialog dialog = new CenterDialog(this);
                    dialog.showSimpleDialog("确认将该老师移出班级吗？", "确定后，该老师将无法收到任何班级动态和消息。", "确定", "取消");
                    dialog.setListener(new CenterDialog.ClickListener() {
                        @Override
                        public void onClick(int index) {
                            if (index == 0) {
                                onExitGrade();
                            }
                            dialog.dismiss();
                        }
                    });
                }
            } else {//老师退出学校
                // School context: this branch has no permission check of its own, so who can reach
                // it depends on the button visibility set in setData.
                final CenterDialog dialog = new CenterDialog(this);
                dialog.showSimpleDialog("确认离职？", "离职后的老师，将无法看到学校信息和动态。", "确定离职", "取消");
                dialog.setListener(new CenterDialog.ClickListener() {
                    @Override
                    public void onClick(int index) {
                        if (index == 0) {
                            onExitSchool();
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Every branch requires RESULT_OK and a non-null Intent, so a cancelled editor changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999
                && data != null && resultCode == RESULT_OK) {//师生关系
            String relationCode = data.getStringExtra("baby_relation_code_key");
            String relationName = data.getStringExtra("baby_relation_name_key");
            // School context updates the school record, and class context updates the class
            // relation.
            if (this.schoolTeacherMO != null) {
                this.updateSchoolAttention(relationCode, relationName, "", "");
            } else {
                this.updateCareerOfGrade(relationCode, relationName);
            }
        } else if (requestCode == 997
                && data != null && resultCode == RESULT_OK) {// 权限
            // The permission editor returns its role code and display name under the same extra
            // keys as the relation editor.
            String role = data.getStringExtra("baby_relation_code_key");
            String permissionName = data.getStringExtra("baby_relation_name_key");
            if (this.schoolTeacherMO != null) {
                // Only the role argument is non-empty, which selects the role branch of
                // updateSchoolAttention.
                this.updateSchoolAttention("", "", role, "");
            } else {
                this.updatePermissionOfGrade(role, permissionName);
            }
        } else if (requestCode == 12112
                && data != null && resultCode == RESULT_OK) {//校内昵称
            String nickName = data.getStringExtra("EDIT_DATA_KEY");
            // An empty nickname is ignored, so this path cannot clear the nickname.
            if (!TextUtils.isEmpty(nickName)) {
                this.updateSchoolAttention("", "", "", nickName);
            }

        }
    }

    /**
     * 更新班级老师师生关系
     */
    private void updateCareerOfGrade(String relationCode, final String relationName) {
        // Posts id=mRelationId with the relation code and name to updateGradeAttention. On success
        // the career view shows relationName; on failure it shows the server message or a generic
        // retry toast.
        this.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mRelationId);
        params.put("relation", relationCode);
        params.put("relationName", relationName);
        this.onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .updateGradeAttention(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (response != null && response.success) {
                            mTvCareer.setText(relationName);
                            TeacherInfoActivity.this.setResult(RESULT_OK);
                            ToastUtils.showDeduped(mContext, "修改成功~");
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(mContext, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "修改失败，请重试~");
                        }
                        // Loading is dismissed after every outcome, and onError does the same.
                        TeacherInfoActivity.this.disLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        TeacherInfoActivity.this.disLoading();
                    }
                }));
    }

    /**
     * 更新老师在学校的师生关系、权限或校内昵称
     */
    private void updateSchoolAttention(String code, String relationName, final String role, final String nickName) {
        // Sends only one kind of change, with precedence role, then nickname, then relation.
        // Example: updateSchoolAttention("", "", "", "Li") sends only nickName and id from
        // mUserInfo.getId().
        this.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(role)) {
            params.put("id", this.schoolTeacherMO.getId());
            params.put("role", role);
        } else if (!TextUtils.isEmpty(nickName)) {
            params.put("nickName", nickName);
            // The nickname branch uses mUserInfo's id rather than schoolTeacherMO's. It is the
            // only branch that can run in class context, where schoolTeacherMO is null.
            params.put("id", mUserInfo.getId());
        } else {
            // The relation branch dereferences schoolTeacherMO, and its only caller (requestCode
            // 999) reaches it only when schoolTeacherMO is non-null.
            params.put("id", this.schoolTeacherMO.getId());
            params.put("relation", code);
            params.put("relationName", relationName);
        }

        this.onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .updateSchoolAttention(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (response != null && response.success) {
                            // Only the view for the field that was sent is updated, and role is
                            // checked before relation to match how the request was built.
                            if (!TextUtils.isEmpty(role)) {
                                tvShoolPermissions.setText(NameFormatter.roleName(role));
                            } else if (!TextUtils.isEmpty(relationName)) {
                                tvShoolRelationship.setText(relationName);
                            }
                            if (!TextUtils.isEmpty(nickName)) {
                                tvSchoolName.setText(nickName);
                                // Caching the new nickname in mUserInfo makes the next nickname
                                // edit prefill with it.
                                mUserInfo.setSchoolNickName(nickName);
                            }

                            TeacherInfoActivity.this.setResult(RESULT_OK);
                            ToastUtils.showDeduped(mContext, "修改成功~");
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(mContext, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "修改失败，请重试~");
                        }
                        TeacherInfoActivity.this.disLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        TeacherInfoActivity.this.disLoading();
                    }
                }));
    }

    /**
     * 更新班级老师权限
     */
    private void updatePermissionOfGrade(String role, final String permissionName) {

        // Uses the same updateGradeAttention endpoint as the relation update, sending role instead
        // of relation for the same mRelationId.
        this.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mRelationId);
        params.put("role", role);
        this.onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .updateGradeAttention(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (response != null && response.success) {
                            mTvPermission.setText(permissionName);
                            TeacherInfoActivity.this.setResult(RESULT_OK);
                            ToastUtils.showDeduped(mContext, "修改成功~");
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(mContext, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "修改失败，请重试~");
                        }
                        TeacherInfoActivity.this.disLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        TeacherInfoActivity.this.disLoading();
                    }
                }));
    }


    /**
     * 老师从学校退出
     */
    private void onExitSchool() {
        // Removes the teacher's school record by schoolId and the teacher's userId. On success it
        // posts a sticky FeedBarEvent, sets RESULT_OK and closes the screen.
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("schoolId", schoolId);
        params.put("userId", mUserInfo.getUserId());
        this.onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .deleteSchoolAttention(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        // Loading is dismissed before the response is checked, because a success
                        // finishes the activity.
                        disLoading();
                        if (response != null && response.success) {
                            // postSticky keeps the event for subscribers that register after this
                            // screen has finished.
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new FeedBarEvent(222, 100));
                            ToastUtils.showDeduped(mContext, "退出成功~");
                            TeacherInfoActivity.this.setResult(RESULT_OK);
                            finish();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(mContext, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "退出失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * 老师从班级退出
     */
    private void onExitGrade() {
        // Removes the teacher from the class by mGradeId and userId. On success it notifies the
        // host through HostEventSender so the grade-list card refreshes, then returns RESULT_OK
        // and finishes.
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("gradeId", mGradeId);
        params.put("userId", mUserInfo.getUserId());
        this.onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .exitGrade(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        disLoading();
                        if (response != null && response.success) {
                            ToastUtils.showDeduped(mContext, "退出成功~");
                            HostEventSender.getInstance().post(new UpdateBHomeWebEvent(CardCodeEnum.GRADE_LIST.name));
                            setResult(RESULT_OK);
                            finish();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(mContext, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "退出失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * 创建私聊
     */
    public void createGroupChat() {
        // Opens or creates a private chat between the viewer and this teacher, then navigates to
        // the conversation screen with the returned room.
        String chatId;
        // The peer is the school teacher's user id in school context, or mUserId in class context.
        if (schoolTeacherMO != null) {
            chatId = schoolTeacherMO.getUserId() + "";
        } else {
            chatId = mUserId;
        }
        CreateMessagePrivateVO createMessagePrivateVO = new CreateMessagePrivateVO();
        String bizId = "";
        // bizId joins the two user ids with an underscore, smaller id first, so both participants
        // produce the same key. Example: peer "42" and self "17" give "17_42", and from the other
        // side peer "17" and self "42" also give "17_42". If either id is empty, bizId stays "".
        if (!TextUtils.isEmpty(chatId) && !TextUtils.isEmpty(ApiApplication.getUserIdString())) {
            // The ids are compared as numbers, not strings, so "9" orders before "10".
            long userId1 = FormatUtils.parseLong(chatId);
            long userId2 = FormatUtils.parseLong(ApiApplication.getUserIdString());
            if (userId1 < userId2) {
                bizId = chatId + "_" + ApiApplication.getUserIdString();
            } else {
                bizId = ApiApplication.getUserIdString() + "_" + chatId;
            }
        }

        List<String> memberList = new ArrayList<>();
        memberList.add(chatId);
        memberList.add(ApiApplication.getUserIdString());

        createMessagePrivateVO.setBizId(bizId);
        createMessagePrivateVO.setBizType("USER");
        createMessagePrivateVO.setType("PRIVATE");
        createMessagePrivateVO.setMemberList(memberList);
        this.onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .createChatPrivate(createMessagePrivateVO)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<RecentContactListMO> data) {
                        // Navigation happens only with a success code and a non-null model, and
                        // both failure cases show the error from the result.
                        if (data != null && data.isSuccessCode()) {
                            if (data.model != null) {
                                // The chat info is sent to the host before navigating, so the
                                // conversation screen can find it.
                                HostEventSender.getInstance().post(new SaveChatInfoEvent(data.model));
                                String chatId;
                                // roomId is preferred and chatId is the fallback, and the chosen
                                // value is passed as chatroomId with the Single conversation type.
                                if (data.model.getRoomId() != null) {
                                    chatId = data.model.getRoomId();
                                } else {
                                    chatId = data.model.getChatId();
                                }
                                PluginRouter.getInstance().withPath("/im/conversation_list").
                                        withString("chatroomId", chatId).withString("type", Conversation.ConversationType.Single.toString()).navigate();
                            } else {
                                showErrorMessage(data);
                            }
                        } else {
                            showErrorMessage(data);
                        }
                        disLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(TeacherInfoActivity.this, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }
}
