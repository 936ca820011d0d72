/*
 * Shows one class's details to a teacher: a positive gradeId extra is read, the grade is fetched
 * once from the admin-info endpoint, and the returned GradeMO is bound into the data-bound layout.
 * onClick then routes taps by view id to an avatar preview, an invitation screen, the
 * grade-manager route, the group conversation or a school web page. Every branch except the
 * invitation one reads mGrade, which stays null until the fetch succeeds, so those taps are
 * ignored before then. The invitation branch needs only mGradeId and works at once.
 */
package com.lornelio.malt.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActGradeInfoBinding;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_im.client.model.Conversation;

import java.util.Map;

/**
 * 老师班级信息
 */
public class GradeInfoAct extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "GradeInfoEditAct";
    /**
     * Set only by a successful getGradeInfo response; null before that or after a failed load,
     * which is why the click branches check it first.
     */
    private GradeMO                    mGrade;
    /**
     * Class id taken from the launching extras; it is both the request key and the invitation
     * extra.
     */
    private long                       mGradeId;

    private ActGradeInfoBinding mBinding;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mGradeId = getExtraValue(Long.class, "gradeId");
        // A non-positive id closes the page before the layout is inflated or any request is made,
        // so nothing below ever runs without a usable id.
        if (mGradeId <= 0) {
            finish();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_grade_info);
        // All listeners point at this activity, so onClick must dispatch on the view id.
        mBinding.logoContainer.setOnClickListener(this);
        mBinding.gradeContainer.setOnClickListener(this);
        mBinding.schoolContainer.setOnClickListener(this);
        mBinding.qrCodeContainer.setOnClickListener(this);
        mBinding.llGradeHome.setOnClickListener(this);
        mBinding.tvChatGroup.setOnClickListener(this);
        mBinding.tvEnterSchool.setOnClickListener(this);

        // The grade is requested once per onInit; later taps rely on the result stored in mGrade.
        getGradeInfo();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_create_class_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo_container:
                // The avatar preview dereferences mGrade.avatar, so it runs only once the grade
                // has loaded.
                if (mGrade != null) {
                    onAvatarView();
                }
                break;
            case R.id.qr_code_container: {
                // The invitation extras use mGradeId rather than mGrade, so this branch works even
                // while the fetch is pending or after it failed.
                Bundle bundle = new Bundle();
                bundle.putInt("inviteType", 5);
                bundle.putString("source", "OUTCHAINSOURCE");
                bundle.putString("sourceId", "OUTCHAINSOURCE_ATTENTIONBABY_BABYMANAGE");
                bundle.putLong("gradeId", mGradeId);
                RouteUtils.startActivity(this, YAInvitationTeacherActivity.class, bundle);
            }
                break;
            case R.id.ll_grade_home: {
                if (mGrade != null) {
                    // The route is built from the loaded grade's own id and started with request
                    // code 600.
                    ARouter.getInstance().build("/school/gradeManager")
                            .withLong("gradeId", mGrade.id)
                            .navigation(this, 600);
                }
            }
            break;
            case R.id.tv_chat_group: {
                // Opening the group chat needs a loaded grade with a non-empty group chat id;
                // otherwise the tap does nothing.
                if (mGrade != null && !TextUtils.isEmpty(mGrade.groupChatId)) {
                    startActivity(ConversationActivity
                            .buildConversationIntent(context, Conversation.ConversationType.Group,
                                    mGrade.groupChatId, 0L, 0L));
                }
            }
            break;
            case R.id.tv_enter_school: {
                // The school page opens only when the schoolPage flag is set. The URL is the
                // mobile base plus "/brands/school/home/" plus schoolId, so schoolId 42 gives
                // ".../brands/school/home/42".
                if (mGrade != null && mGrade.schoolPage) {
                    Intent intent = new Intent(this, MaltWebToolbarAct.class);
                    intent.putExtra("url_key", ApiUrls.getMobileUrl() + "/brands/school/home/" + mGrade.schoolId);
                    RouteUtils.safeStartActivity(this, intent);
                }
            }
            break;
        }
    }

    private void getGradeInfo() {
        // The loading indicator is dismissed in both onSuccess and onFailure.
        showLoading(QueryLimits.MAX_COUNT);
        Map<String, Object> params = new ArrayMap<>();
        params.put("gradeId", mGradeId);
        // The request body carries only gradeId. Results are delivered on the main thread, and the
        // subscription is registered through onLifecycle.
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getCGradeAdminInfo(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<GradeMO>>() {
                    @Override
                    public void onSuccess(CommonResult<GradeMO> response) {
                        dismissLoading();
                        if (response != null && response.isSuccessCode()) {
                            // Only a success code replaces mGrade; setModel then pushes the new
                            // grade into the layout bindings.
                            mGrade = response.model;
                            mBinding.setModel(mGrade);
                        } else {
                            // A non-empty server message is preferred; otherwise a fixed fallback
                            // toast is shown. mGrade is left unchanged in both cases.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(GradeInfoAct.this, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(GradeInfoAct.this, "获取信息失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On transport or parse errors, the exception's localized message is shown
                        // and the screen keeps whatever grade it had.
                        ToastUtils.showDeduped(GradeInfoAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }


    /**
     * Requires mGrade to be non-null; the logo branch of onClick checks this before calling.
     */
    public void onAvatarView() {
        ImagePreviewDialog.getInstance().showPicturePreview(mGrade.avatar, this, false);
    }
}
