/*
 * Shows an institution's settings screen, from which the user can leave the institution, open its
 * info editor or, when the launching URI marks them as admin, delete it after an SMS code check.
 * onInit reads institutionId and isAdmin from the URI before initView uses isAdmin to show or hide
 * the delete button. Each resume refetches the institution detail into mInstitution, which the
 * info row hands to InstitutionInfoEditAct. A successful leave or delete posts
 * UpdateOrganizationEvent, sets RESULT_OK and finishes. A failed one toasts the server's msgInfo
 * or a fixed fallback and leaves the screen open.
 */
package com.lornelio.malt.ui.baby;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.InstitutionSmsVerifyDialog;
import com.lornelio.malt.events.UpdateOrganizationEvent;
import com.lornelio.malt.ui.institutions.InstitutionInfoEditAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.LoadingButton;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Network requests are registered through onLifecycle and switched back to the main thread by
 * RxSchedulers.ioToMain, so their callbacks may touch views.
 */
public class YAInstitutionSettingActivity extends BaseEnjoyActivity {
    @BindView(R.id.tv_delete)
    LoadingButton tvDelete;

    @BindView(R.id.tv_leave)
    LoadingButton tvLeave;

    /**
     * Stays null when the activity starts without a URI or without the institutionId parameter,
     * and is then put into every request map as null.
     */
    private String institutionId;
    /**
     * False unless the URI's institutionRole equals RoleEnum.ADMIN.name; it decides only whether
     * the delete button is visible.
     */
    private boolean isAdmin;
    /**
     * Null until the first successful getDetail with a non-null model, so tapping the info row
     * before that sends a null MODEL_KEY.
     */
    private InstitutionVO mInstitution;

    @Override
    public void onInit(Bundle bundle) {
        setContentView(R.layout.activity_yainstitution);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        // Binding has to come before initView, which dereferences tvDelete, and initScheme has to
        // come before initView so that isAdmin is already set.
        ButterKnife.bind(this);
        initScheme();
        initView();
    }

    // Reads the institution id and the current user's role from the launching URI
    private void initScheme() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            institutionId = uri.getQueryParameter("institutionId");
            String roleId = uri.getQueryParameter("institutionRole");
            // equals is called on the constant, so a missing institutionRole (null) gives false
            // instead of throwing.
            isAdmin = RoleEnum.ADMIN.name.equals(roleId);
        }
    }

    private void initView() {
        if (isAdmin) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the detail is fetched here and not in onInit, returning from the edit screen
        // (request code 600) refreshes mInstitution without an onActivityResult handler.
        getDetail();
    }

    @Override
    public String getToolbarTitle() {
        return "机构设置";
    }

    @OnClick({R.id.tv_leave, R.id.tv_delete, R.id.view_institution_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_leave:
                final CenterCommDialog dialog1 = new CenterCommDialog(this);
                dialog1.showConfirmDialog("确定退出机构吗？", "退出机构后，您将无法收到机构的任何动态和消息。", "确定", "取消");
                dialog1.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int type) {
                        // Only type 0 starts the exit request; any other type just closes the
                        // dialog.
                        if (type == 0) {
                            onExitIt();
                        }
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.tv_delete:
                CenterCommDialog dialog2 = new CenterCommDialog(this);
                dialog2.showDoubleButton("是否删除机构",
                        "删除后，机构和学校的关系将被解除，而学校与班级的关系以及内容数据将不受影响！",
                        "暂不删除",
                        "删除", "", getResources().getColor(R.color.c_malt_brand), 0);
                dialog2.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int type) {
                        // Only type 1 moves on to the SMS check; deletion itself waits until the
                        // verify dialog calls back.
                        if (type == 1) {
                            onConfirmDelete();
                        }
                        dialog2.dismiss();
                    }
                });
                break;
            case R.id.view_institution_info:
                Bundle bundle = new Bundle();
                bundle.putSerializable("MODEL_KEY", this.mInstitution);
                // No onActivityResult is overridden here, so request code 600 is not checked;
                // updated data arrives through onResume.
                RouteUtils.startActivityForResult(this, InstitutionInfoEditAct.class, bundle, 600);
                break;
        }
    }

    private void onExitIt() {
        // The spinner is stopped in both callbacks, so each outcome re-enables the button.
        tvLeave.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("institutionId", institutionId);
        params.put("userId", AndroidApp.getUserInfo().getUserId());
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .exitInstitution(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        // Success requires isCode00000000. Otherwise the server's msgInfo is shown
                        // if it is non-empty, and a fixed retry message if it is not.
                        if (response != null && response.isCode00000000()) {
                            ToastUtils.showDeduped(YAInstitutionSettingActivity.this, "退出成功~");
                            EventBus.getDefault().post(new UpdateOrganizationEvent());
                            // RESULT_OK informs the caller, and the event posted above informs any
                            // other EventBus subscribers.
                            YAInstitutionSettingActivity.this.setResult(Activity.RESULT_OK);
                            YAInstitutionSettingActivity.this.finish();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(YAInstitutionSettingActivity.this, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YAInstitutionSettingActivity.this, "退出失败，请重试~");
                        }
                        // This still runs after finish(), because finish only schedules the close
                        // and does not leave the method.
                        tvLeave.finishLoading(true);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        tvLeave.finishLoading(true);
                        ToastUtils.showDeduped(YAInstitutionSettingActivity.this, error.getLocalizedMessage());
                    }
                }));
    }

    private void onConfirmDelete() {
        // The dialog gets the logged-in account. Its onVerify passes on the phone and code it
        // collects, and nothing is sent to the server before that.
        InstitutionSmsVerifyDialog d = new InstitutionSmsVerifyDialog(
                AndroidApp.getUserInfo().getAccount(),
                new InstitutionSmsVerifyDialog.InstitutionSmsVerifyListener() {
                    @Override
                    public void onVerify(String myPhone, String code) {
                        onDelete(myPhone, code);
                    }
                });
        d.show(this);
    }

    private void onDelete(String myPhone, String code) {
        tvDelete.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", institutionId);
        params.put("mobile", myPhone);
        params.put("verificationCode", code);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .deleteInstitution(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        // Unlike onExitIt, the spinner stops before the response is checked, so a
                        // success path that finishes the screen sees the button already idle.
                        tvDelete.finishLoading(true);
                        if (response != null && response.isCode00000000()) {
                            ToastUtils.showDeduped(YAInstitutionSettingActivity.this, "删除成功~");
                            EventBus.getDefault().post(new UpdateOrganizationEvent());
                            YAInstitutionSettingActivity.this.setResult(Activity.RESULT_OK);
                            YAInstitutionSettingActivity.this.finish();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(YAInstitutionSettingActivity.this, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YAInstitutionSettingActivity.this, "删除失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showDeduped(YAInstitutionSettingActivity.this, error.getLocalizedMessage());
                        tvDelete.finishLoading(true);
                    }
                }));
    }

    /**
     * On failure, or on success with a null model, the previous mInstitution is kept, so a failed
     * refresh never clears data already loaded.
     */
    public void getDetail() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", institutionId);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .getInstitutionDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<InstitutionVO>>() {
                    @Override
                    public void onSuccess(CommonResult<InstitutionVO> result) {
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                mInstitution = result.model;
                            }
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(YAInstitutionSettingActivity.this.context,
                                        result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YAInstitutionSettingActivity.this.context, "失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showDeduped(YAInstitutionSettingActivity.this.context,
                                error.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public String getPageName() {
        // Returns null as the page name, while the teacher screen returns its TAG.
        return null;
    }
}
