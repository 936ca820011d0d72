/*
 * Test screen for the statistics module, bound to one layout whose buttons each try one
 * capability. They set the API app key from typed text, show a dialog, read the stored user, fetch
 * the user from the server, share a live stream, post an event bus tag and open a web page. onInit
 * must run ARouter injection before any share click, because sharing goes through an injected
 * service. Several buttons first call isAppRun and stop with a toast when the app runs under the
 * standalone package name.
 */
package com.ixderia.module_data_statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LiveShareInfo;
import com.lornelio.malt.api.model.UserInfoBean;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.iprovider.LiveShareService;
import com.solnorio.android.iprovider.PageRouterService;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.UserStore;
import com.ixderia.module_data_statistics.databinding.ModuleDataStatisticsActivityMainBinding;
import com.ixderia.module_data_statistics_api.tag.StatisticsTag;

import java.util.Map;

/**
 * Registers the screen under this path so ARouter callers can open it by path.
 */
@Route(path = "/module_data_statistics_api/main")
public class ModuleDataStatisticsActivity extends BaseEnjoyActivity {

    public static final String TAG = "ModuleDataStatisticsActivity";
    private ModuleDataStatisticsActivityMainBinding mBinding;
    @Autowired(name = "/app/live/share")
    LiveShareService mShareService;
    @Autowired(name = "/app/router")
    PageRouterService mPageRouterService;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Must run before any share click: it fills mShareService and mPageRouterService through
        // the injector class, and without it shareLive would find a null field.
        ARouter.getInstance().inject(this);

        mBinding = DataBindingUtil.setContentView(this, R.layout.module_data_statistics_activity_main);

        // Registers the loading container with the base activity before any request can call
        // showLoading.
        initLoadingView(mBinding.llLoading);
        mBinding.tvAppInfo.setText(getString(R.string.module_data_statistics_app_name));
        mBinding.tvToken.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(mBinding.etToken.getText().toString())) {
                // Writes the typed text into the static ApiUrls.appKey, so code that reads that
                // field later in this process sees it; empty text leaves the key unchanged.
                ApiUrls.appKey = mBinding.etToken.getText().toString();
                showToast("");
            } else {
                showToast("");
            }
        });
        mBinding.tvDialog.setOnClickListener(view -> {
            CenterDialog dialog = new CenterDialog(context);
            // The dialog's only button closes it, whatever value which carries.
            dialog.setCallback(which -> dialog.dismiss());
            dialog.showSingleButtonDialogWithColor("\u8fd9\u662f\u4e00\u4e2a\u5f39\u6846", "", "", context.getResources().getColor(R.color.color_ff9600));
        });
        mBinding.tvOfflineUser.setOnClickListener(view -> {
            // In standalone mode this stops before the stored user is read.
            if (isAppRun()) {
                showToast("\u5f53\u524d\u662f\u72ec\u7acbAPP\u6a21\u5f0f\uff0c\u65e0\u6cd5\u8bbf\u95ee\u672c\u5730\u6570\u636e");
                return;
            }
            // Reads the locally stored user; when none is stored, the click does nothing.
            DUserInfo userInfo = UserStore.getUser(DUserInfo.class);
            if (userInfo != null) {
                showToast(userInfo.getNickname() + "=" + userInfo.getUserId());
            }
        });
        mBinding.tvOnlineUser.setOnClickListener(view -> {
            getUserDetail();
        });
        mBinding.tvShare.setOnClickListener(view -> {
            if (isAppRun()) {
                showToast("\u5f53\u524d\u662f\u72ec\u7acbAPP\u6a21\u5f0f\uff0c\u65e0\u6cd5\u5206\u4eab");
                return;
            }
            shareLive();
        });
        // Posts a StatisticsTag built from an empty string on the default EventBus; any subscriber
        // to that type receives it.
        mBinding.tvEvent.setOnClickListener(view -> org.greenrobot.eventbus.EventBus.getDefault().post(new StatisticsTag("")));
        mBinding.tvH5.setOnClickListener(view -> {
            if (isAppRun()) {
                showToast("\u5f53\u524d\u662f\u72ec\u7acbAPP\u6a21\u5f0f\uff0c\u65e0\u6cd5\u8bbf\u95eeH5");
                return;
            }
            // Opens the ARouter web view route and passes the page address as the serializable
            // webUrl extra.
            ARouter.getInstance().build("/ixderia/webView/").withSerializable("webUrl", "http://help.vendor.example/app/index.html").navigation();
        });
        mBinding.tvFlutter.setOnClickListener(view -> {
            if (isAppRun()) {
                showToast("\u5f53\u524d\u662f\u72ec\u7acbAPP\u6a21\u5f0f\uff0c\u65e0\u6cd5\u8bbf\u95eeflutter");
                return;
            }
        });
    }

    // True when running as the standalone module app, which has its own package name
    private boolean isAppRun() {
        // Logs the package name at error level on every call, which happens each time a guarded
        // button is pressed.
        Log.e(TAG, ModuleDataStatisticsApplication.getAppContext().getPackageName());
        return TextUtils.equals("com.ixderia.module_data_statistics_run", ModuleDataStatisticsApplication.getAppContext().getPackageName());
    }

    /**
     * Builds share info with a fixed cover image and an empty title and introduction. It then
     * hands the info to the injected share service, with the share button as the view argument.
     */
    private void shareLive() {
        LiveShareInfo shareInfo = new LiveShareInfo();
        shareInfo.setLiveCoverUrl("https://static.vendor.example/app/medal/challenge/c_t_record/1.png");
        shareInfo.setLiveIntroduction("");
        shareInfo.setLiveTitle("");
        mShareService.shareLive(this, mBinding.tvShare, shareInfo);
    }

    /**
     * Fetches the user from the server with needContent set to true and shows the nickname and id
     * in a toast on success. The subscription is passed to onLifecycle.
     */
    private void getUserDetail() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("needContent", true);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).queryAdminDetail(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<UserInfoBean>>() {
            @Override
            public void onSuccess(CommonResult<UserInfoBean> result) {
                // Loading is hidden first on both paths, so it is still cleared when missing data
                // causes an early return.
                disLoading();
                UserInfoBean userInfoBean = result.model;
                // A null model, or a model without user info, ends with no toast.
                if (userInfoBean == null || userInfoBean.getUserInfo() == null) {
                    return;
                }
                showToast(userInfoBean.getUserInfo().nickName + "=" + userInfoBean.getUserInfo().userId);
            }

            @Override
            public void onFailure(Throwable throwable) {
                disLoading();
                // Shows and logs the throwable's localized message; when that message is null,
                // string concatenation prints it as the word null.
                showToast("onHandlerError=" + throwable.getLocalizedMessage());
                Logger2.error(TAG, "onHandlerError=" + throwable.getLocalizedMessage());
            }
        }));
    }
}
