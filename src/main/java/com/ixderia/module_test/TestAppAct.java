/*
 * A debug screen that runs many test actions from one activity: routing with ARouter to other
 * modules, swapping the API key, opening scheme and web URLs, calling hot-fix and update methods
 * on the app-wide AppService, and downloading, loading and entering a plugin through PluginLoader.
 * onInit binds the layout and sends all buttons to onClick, which dispatches on the view id.
 * Plugin actions check the install and load state kept in PluginLoader's static fields before
 * acting, and startPluginActivity hands those same static paths and key to the plugin manager.
 */
package com.ixderia.module_test;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.base.utils.EventBusManager;
import com.lornelio.malt.api.model.HotFixPatchMo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.ChangeTokenEvent;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.AppService;
import com.lornelio.malt.api.model.HotFixPatchMo;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.UserStore;
import com.jalriza.shadow.PluginLoader;
import com.jalriza.shadow.ShadowInterceptor;
import com.ixderia.module_template_api.value.TextValue;
import com.ixderia.module_test.databinding.ActivityTestAppBinding;
import com.tencent.shadow.dynamic.host.EnterCallback;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_test_api/main")
public class TestAppAct extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "TestAppAct";

    private ActivityTestAppBinding mBinding;

    static {
        // Runs once, when the class is first loaded and before any instance exists, so the service
        // registered at this path is resolved ahead of the first screen.
        ARouter.getInstance().build("/module_test_api/service").navigation();
    }

    // 是否以独立运行的测试应用启动
    private boolean isAppRun(){
        Log.e(TAG, ModuleTestApplication.getAppContext().getPackageName());
        // True only when the package name is exactly the standalone test package; in any other
        // host app the screen also shows the signed-in user.
        return TextUtils.equals("com.ixderia.module_test_run", ModuleTestApplication.getAppContext().getPackageName());
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Injection runs before anything else in setup so any fields ARouter fills are set before
        // they are read.
        ARouter.getInstance().inject(this);
        getLifecycle().addObserver(new EventBusManager(this));
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_test_app);
        if (!isAppRun()){
            // Only read when embedded in a host app; when run standalone tvInfo keeps its layout
            // text.
            DUserInfo userInfo = UserStore.getUser(DUserInfo.class);
            String sb = userInfo.getNickname() + "=" + userInfo.getUserId();
            mBinding.tvInfo.setText(sb);
        }
        mBinding.tvTest.setOnClickListener(this);
        mBinding.tvDemo.setOnClickListener(this);
        mBinding.tvToken.setOnClickListener(this);
        mBinding.tvJump.setOnClickListener(this);
        mBinding.tvJsBridge.setOnClickListener(this);
        mBinding.tvPunchTarget.setOnClickListener(this);
        mBinding.tvCheckTinker.setOnClickListener(this);
        mBinding.tvCleanTinker.setOnClickListener(this);
        mBinding.tvApplyTinker.setOnClickListener(this);
        mBinding.tvDownloadTinker.setOnClickListener(this);
        mBinding.tvLoadTinker.setOnClickListener(this);
        mBinding.tvLoadPlugin.setOnClickListener(this);
        mBinding.tvPluginActivity.setOnClickListener(this);
        mBinding.tvPluginActivityByRoute.setOnClickListener(this);
        mBinding.tvPluginTeacherManager.setOnClickListener(this);
        // Sets a static flag on the interceptor's companion, so the choice affects every later
        // route in the process, not just this screen.
        mBinding.cbIsPlugin.setOnCheckedChangeListener((buttonView, isChecked) -> ShadowInterceptor.Companion.setInterceptEnabled(isChecked));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextValue textValue) {
        // The subscription uses ThreadMode.MAIN, so the toast below always runs on the UI thread
        // whatever thread posted the event.
        Logger2.log(TAG, "收到消息=" + GsonUtils.toJson(textValue));
        showToast(textValue.text);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "测试";
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in an if/else chain; in an Android library module R fields are not
        // compile-time constants, so a switch on them would not compile.
        int id = v.getId();
        if (id == R.id.tv_punch_target) {
            // Both EditText values are sent as entered, possibly empty; nothing here checks them.
            ARouter.getInstance().build("/small_target_punch_api/punch")
                    .withString("small_target_baby_id", mBinding.etTargetId.getText().toString())
                    .withString("small_target_punch_date", mBinding.etTargetTime.getText().toString())
                    .navigation();
        } else if (id == R.id.tv_test) {
            ARouter.getInstance().build("/module_dooby_ai_api/main").navigation();
        } else if (id == R.id.tv_demo) {
            startActivity(new Intent(TestAppAct.this, TestDemoAct.class));
        } else if (id == R.id.tv_token) {
            String token = mBinding.etToken.getText().toString();
            if (TextUtils.isEmpty(token)){
                ToastUtils.showDeduped(TestAppAct.this, "token 为空了啊~");
            } else {
                // The static key must be set before posting, because subscribers on the posting
                // thread handle ChangeTokenEvent during post and would otherwise read the old key.
                ApiUrls.appKey = token;
                EventBus.getDefault().post(new ChangeTokenEvent());
                ToastUtils.showDeduped(TestAppAct.this, "token 已经替换~");
            }
        } else if (id == R.id.tv_jump) {
            String url = mBinding.etSchemeUrl.getText().toString();
            if (TextUtils.isEmpty(url)){
                ToastUtils.showDeduped(TestAppAct.this, "url 为空了啊~");
            } else {
                RouteUtils.openUrl(this, url);
            }
        } else if (id == R.id.tv_js_bridge) {
            String url = mBinding.etJsbridgeUrl.getText().toString();
            // Unlike the scheme jump above, an empty URL is not rejected here and is passed as the
            // webUrl extra.
            ARouter.getInstance().build("/ixderia/webView/")
                    .withSerializable("webUrl", url)
                    .navigation();
        } else if (id == R.id.tv_check_tinker) {
            // If the lookup returns null, the cast still succeeds and the applyHotFix call below
            // throws NullPointerException.
            AppService service = (AppService) ARouter.getInstance().build("/app/service/main").navigation();
            HotFixPatchMo hotFixPatchMo = new HotFixPatchMo();
            hotFixPatchMo.setShowDialogNotifyUser(true);
            // These fields are set as strings, for example a retry count of "5".
            hotFixPatchMo.setVersionCode("9999999");
            hotFixPatchMo.setRetryCount("5");
            hotFixPatchMo.setRetryInterval("5000");
            HotFixPatchMo.HotFixPatchDialogMo dialogMo = new HotFixPatchMo.HotFixPatchDialogMo();
            dialogMo.setCancelable(false);
            dialogMo.setTitle("标题");
            dialogMo.setContent("内容");
            dialogMo.setConfirm("按钮");
            // The dialog cannot be dismissed, and its single button is set to restart.
            dialogMo.setConfirmToRestart(true);
            hotFixPatchMo.setDialogConfig(dialogMo);
            service.applyHotFix(hotFixPatchMo);
            ToastUtils.showDeduped(TestAppAct.this, "checkTinker");
        } else if (id == R.id.tv_clean_tinker) {
            ((AppService) ARouter.getInstance().build("/app/service/main").navigation()).startSync();
            ToastUtils.showDeduped(TestAppAct.this, "cleanTinker");
        } else if (id == R.id.tv_download_tinker) {
            ((AppService) ARouter.getInstance().build("/app/service/main").navigation()).registerPush();
            ToastUtils.showDeduped(TestAppAct.this, "downloadTinker");
        } else if (id == R.id.tv_apply_tinker) {
            ((AppService) ARouter.getInstance().build("/app/service/main").navigation()).checkUpdate();
            ToastUtils.showDeduped(TestAppAct.this, "applyTinker");
        } else if (id == R.id.tv_load_tinker) {
            ((AppService) ARouter.getInstance().build("/app/service/main").navigation()).applyHotFix(new HotFixPatchMo());
            ToastUtils.showDeduped(TestAppAct.this, "loadTinker:" + mBinding.etPatchPath.getText().toString());
        } else if (id == R.id.tv_load_plugin) {
            // Three cases: if not installed, it downloads and then loads on success; if installed
            // and loaded, it only shows a toast; if installed but not loaded, it loads.
            if (!PluginLoader.isPluginInstalled()) {
                PluginLoader.download(PluginLoader.pluginModel, new PluginLoader.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        PluginLoader.loadPlugin(TestAppAct.this);
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
            } else if (PluginLoader.isPluginLoaded(PluginLoader.pluginPartKey)) {
                showToast("插件已经加载："+PluginLoader.pluginPartKey);
            } else {
                PluginLoader.loadPlugin(this);
            }
        } else if(id == R.id.tv_plugin_activity) {
            // Here, installed but not loaded ends with a toast and no launch, while a fresh
            // download launches straight from onSuccess.
            if (!PluginLoader.isPluginInstalled()) {
                PluginLoader.download(PluginLoader.pluginModel, new PluginLoader.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        startPluginActivity();
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
            } else if (!PluginLoader.isPluginLoaded(PluginLoader.pluginPartKey)) {
                showToast("插件未加载哦~");
            } else {
                startPluginActivity();
            }
        } else if (id == R.id.tv_plugin_activity_by_route) {
            // The route path is typed by the user, so any registered path, including a plugin
            // route, can be tested with the fixed name extra.
            ARouter.getInstance().build(mBinding.etPluginRoute.getText().toString()).withString("name", "tester").navigation();
        } else if (id == R.id.tv_plugin_teacher_manager) {
            ARouter.getInstance().build("/plugin_other_api/teacher_manager").withString("schoolId", "200173").withBoolean("model_bool_key", true).navigation();
        }
    }

    private void startPluginActivity() {
        // The plugin manager reads the zip path, part key and target activity class from this
        // bundle; the nested extras bundle carries the arguments for the plugin activity.
        Bundle bundle = new Bundle();

        bundle.putString("pluginZipPath", PluginLoader.zipFilePath);
        bundle.putString("plugin_part_key", PluginLoader.pluginPartKey);
        bundle.putString("activity_classname", "com.ixderia.plugin_other.PluginOtherActivity");

        Bundle resolveResNameBundle = new Bundle();
        resolveResNameBundle.putString("name", "tester");
        bundle.putBundle("extras", resolveResNameBundle);

        PluginLoader.getPluginManager(new File(PluginLoader.managerFilePath)).enter(this, 1001L, bundle, new EnterCallback() {
            @Override
            public void onShowLoadingView(View view) {
                Log.d(TAG, "onShowLoadingView");
                PluginLoader.postShowLoading();
            }

            @Override
            public void onCloseLoadingView() {
                Log.d(TAG, "onCloseLoadingView");
                PluginLoader.postCloseLoading();
            }

            @Override
            public void onEnterComplete() {
                Log.d(TAG, "onComplete");
                // Completion also posts a close, so the loading state is cleared whether the
                // manager calls onCloseLoadingView or only onEnterComplete.
                PluginLoader.postCloseLoading();
            }
        });
    }
}
