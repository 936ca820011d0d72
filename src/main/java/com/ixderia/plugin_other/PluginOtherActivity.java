/*
 * Runs the plugin's main screen at the route "/plugin_other_api/main" as a set of demo buttons.
 * onInit inflates the layout, then initData fills two text views with the run mode, any name
 * passed in the intent and the stored user. After that, initAction wires each button to one of
 * these actions: a dialog, a user-detail request, an event posted to the host, routes to other
 * plugin screens, or intents that open host activities by class name. The user-detail request
 * shows a loading view, and both callback outcomes hide it. The request's subscription goes
 * through onLifecycle.
 */
package com.ixderia.plugin_other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.UserInfoBean;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity4Plugin;
import com.solnorio.android.user.UserStore;
import com.jalriza.shadow.HostEventSender;
import com.jalriza.shadow.ShadowConstants;
import com.ixderia.plugin_other.api.AdminApi;
import com.ixderia.plugin_other.databinding.PluginOtherActivityMainBinding;
import com.ixderia.plugin_other_api.event.PluginOtherApiEvent;

import java.util.Map;

@Route(path = "/plugin_other_api/main")
public class PluginOtherActivity extends BaseEnjoyActivity4Plugin {

    public static final String TAG = "PluginOtherActivity";

    private PluginOtherActivityMainBinding mBinding;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.plugin_other_activity_main);

        // Both calls use mBinding, so they must come after setContentView.
        initData();
        initAction();
    }

    private void initAction() {
        mBinding.tvDialog.setOnClickListener(v -> {
            CenterDialog dialog = new CenterDialog(PluginOtherActivity.this);
            dialog.setCallback(selectResult -> {
                // Dismisses the dialog whatever result the button reports.
                dialog.dismiss();
            });
            dialog.showSingleButtonDialogWithColor("这是一个弹框", "", "我知道了", getResources().getColor(R.color.color_ff9600));

        });
        mBinding.tvOnlineUser.setOnClickListener(v -> {
            getUserDetail();
        });
        mBinding.tvEvent.setOnClickListener(v -> {
            // Sends the event through HostEventSender rather than through an intent.
            HostEventSender.getInstance().post(new PluginOtherApiEvent("hello host"));
        });
        mBinding.tvPluginActivityA.setOnClickListener(v -> {
            PluginRouter.getInstance().withPath("/plugin_other_api/a").navigate();
        });
        mBinding.tvHostHome.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Names the host activity by explicit package and class. startActivity throws
            // ActivityNotFoundException if no such activity is installed.
            intent.setClassName(ShadowConstants.teacherPackageName, "com.lornelio.malt.tabs.MainTabAct");
            startActivity(intent);
        });
        mBinding.tvHostH5.setOnClickListener(v -> {
            String url = "http://www.baidu.com";
            Intent intent = new Intent();
            intent.setClassName(ShadowConstants.teacherPackageName, "com.lornelio.malt.web.MaltWebToolbarAct");
            intent.putExtra("webUrl", url);
            startActivity(intent);
        });
        mBinding.tvHostRoute.setOnClickListener(v -> {
            // The route path is whatever the user typed in etHostPath, so empty text gives an
            // empty path.
            PluginRouter.getInstance().withPath(mBinding.etHostPath.getText().toString()).withString("webUrl", "http://www.baidu.com")

                    .navigate();
        });
        mBinding.tvLoginExpire.setOnClickListener(v -> {
            // Clears ApiUrls.appKey and then runs the same request as tvOnlineUser. The key stays
            // empty until something sets it again, such as updateConfig with key "token" in
            // PluginOtherAidlService.
            ApiUrls.appKey = "";
            getUserDetail();
        });
        mBinding.tvMineTeacherList.setOnClickListener(v -> {
            PluginRouter.getInstance().withPath("/plugin_other_api/mine_teacher/list").navigate();
        });
        mBinding.tvTeacherManager.setOnClickListener(v -> {
            // Passes a fixed school id and a boolean flag as extras.
            PluginRouter.getInstance().withPath("/plugin_other_api/teacher_manager")
                    .withString("schoolId", "200173")
                    .withBoolean("model_bool_key", true)
                    .navigate();
        });
    }

    private void initData() {

        StringBuilder sb = new StringBuilder();
        if (PluginModeChecker.isPluginMode()) {
            sb.append("当前模式：plugin");
        } else {
            sb.append("当前模式：app");
        }
        // The name line is added only when the "name" extra is present and non-empty.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            String name = getIntent().getStringExtra("name");
            sb.append("\n").append("从Host传递过来的数据：").append(name);
        }

        mBinding.tvInfo.setText(sb);

        // When running inside a host, the user comes from UserStore, which PluginOtherAidlService
        // fills through updateConfig with key "userInfo". If no user is stored, the text is left
        // unchanged.
        if (!isAppRun()) {
            DUserInfo userInfo = UserStore.getUser(DUserInfo.class);
            if (userInfo != null) {
                mBinding.tvUserInfo.setText("用户信息：" + userInfo.getNickname() + "=" + userInfo.getUserId());
            }
        } else {
            mBinding.tvUserInfo.setText("独立APP");
        }
    }

    private boolean isAppRun() {
        // Defaults to true, so a null app context counts as the standalone app.
        boolean isAppRun = true;
        if (PluginOtherApplication.getAppContext() != null) {
            Log.e(TAG, PluginOtherApplication.getAppContext().getPackageName());
            // The app counts as standalone only when its package name equals
            // "com.ixderia.plugin_other_run". Any other package, such as a host's, counts as
            // plugin mode.
            isAppRun = TextUtils.equals("com.ixderia.plugin_other_run", PluginOtherApplication.getAppContext().getPackageName());
        }
        return isAppRun;
    }


    private void getUserDetail() {
        // Both onSuccess and onFailure call disLoading, so the loading view is hidden on either
        // outcome.
        showLoading();
        Map<String, Object> param = new ArrayMap<>();
        // The request body carries one field, needContent set to true.
        param.put("needContent", true);
        onLifecycle(RetrofitClient.getInstance().create(AdminApi.class).queryAdminDetail(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<UserInfoBean>>() {
                    @Override
                    public void onSuccess(CommonResult<UserInfoBean> commonResult) {
                        disLoading();
                        UserInfoBean userInfoBean = commonResult.model;
                        // A null model or null user info ends the call quietly with no toast.
                        if (userInfoBean == null || userInfoBean.getUserInfo() == null) {
                            return;
                        }
                        ToastUtils.showDeduped(PluginOtherActivity.this, "请求成功:" + userInfoBean.getUserInfo().nickName + "=" + userInfoBean.getUserInfo().userId);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        disLoading();
                        // On failure the toast shows the exception's localized message.
                        ToastUtils.showDeduped(PluginOtherActivity.this, "onHandlerError=" + throwable.getLocalizedMessage());
                    }
                }));
    }


}
