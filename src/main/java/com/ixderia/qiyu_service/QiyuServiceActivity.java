/*
 * Shows a test screen of buttons, each trying one host capability: setting an app key, a dialog,
 * cached and fetched user info, sharing, an event post and a web page opened through the router.
 * onInit must inject the routed services and bind the layout before any click handler runs, since
 * the handlers read both. Several handlers call isAppRun and refuse actions that need the host app
 * when the package name is the standalone build's. getUserDetail shows the loading view and hides
 * it in both result callbacks.
 */
package com.ixderia.qiyu_service;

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
import com.ixderia.qiyu_service.databinding.QiyuServiceActivityMainBinding;
import com.ixderia.qiyu_service_api.event.StringHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

@Route(path = "/qiyu_service_api/main")
public class QiyuServiceActivity extends BaseEnjoyActivity {

    public static final String TAG = "QiyuServiceActivity";

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Injection comes first so mShareService and mPageRouterService are set before any click
        // can reach shareLive.
        ARouter.getInstance().inject(this);

        // setContentView inflates the layout and returns its binding, and every listener below
        // reads views through mBinding, so this must precede them.
        mBinding = DataBindingUtil.setContentView(this, R.layout.qiyu_service_activity_main);
        initLoadingView(mBinding.llLoading);
        mBinding.tvAppInfo.setText(getString(R.string.qiyu_service_app_name));
        // Lambdas do not rebind this, so the alias refers to the same activity that this would.
        QiyuServiceActivity activity = QiyuServiceActivity.this;

        mBinding.tvToken.setOnClickListener(v -> {
            // An empty field leaves ApiUrls.appKey unchanged; otherwise the text replaces that
            // static key for the whole process.
            if (TextUtils.isEmpty(mBinding.etToken.getText().toString())) {
                showToast("");
            } else {
                ApiUrls.appKey = mBinding.etToken.getText().toString();
                showToast("");
            }
        });

        mBinding.tvDialog.setOnClickListener(v -> {
            CenterDialog dialog2 = new CenterDialog(activity.context);
            // The single button's callback dismisses the dialog whatever which value it reports.
            dialog2.setCallback(which -> {
                dialog2.dismiss();
            });
            String title = "这是一个弹框";
            String desc = "";
            String buttonText = "";
            dialog2.showSingleButtonDialogWithColor(title, desc, buttonText, activity.context.getResources().getColor(R.color.color_ff9600));
        });

        mBinding.tvOfflineUser.setOnClickListener(v -> {
            if (isAppRun()) {
                showToast("当前是独立APP模式，无法访问本地数据");
                return;
            }

            // UserStore returns the locally stored user; when none is stored the click shows
            // nothing.
            DUserInfo userInfo = UserStore.getUser(DUserInfo.class);
            if (userInfo != null) {
                showToast(userInfo.getNickname() + "=" + userInfo.getUserId());
            }
        });

        mBinding.tvOnlineUser.setOnClickListener(v -> {
            getUserDetail();
        });

        mBinding.tvShare.setOnClickListener(v -> {
            if (isAppRun()) {
                showToast("当前是独立APP模式，无法分享");
                return;
            }

            shareLive();
        });

        mBinding.tvEvent.setOnClickListener(v -> {
            // The event goes to the default EventBus and reaches whichever subscribers are
            // registered for StringHolder.
            EventBus.getDefault().post(new StringHolder(""));
        });

        mBinding.tvH5.setOnClickListener(v -> {
            if (isAppRun()) {
                showToast("当前是独立APP模式，无法访问H5");
                return;
            }
            // The URL travels as a Serializable extra under the key webUrl.
            ARouter.getInstance()
                    .build("/ixderia/webView/")
                    .withSerializable("webUrl", "http://help.example/app/index.html")
                    .navigation();
        });

        mBinding.tvFlutter.setOnClickListener(v -> {
            if (isAppRun()) {
                showToast("当前是独立APP模式，无法访问flutter");
                return;
            }
        });

        mBinding.tvTest.setOnClickListener(v -> {
            showToast("");
        });

    }

    // True when running as the standalone app rather than inside the host app
    private boolean isAppRun() {
        Log.e(TAG, QiyuServiceApplication.getAppContext().getPackageName());
        // getAppContext stays null until a QiyuServiceApplication is constructed with a context,
        // as QiyuServiceServiceImpl.init does, so calling this earlier throws
        // NullPointerException.
        return "com.ixderia.qiyu_service_run".equals(QiyuServiceApplication.getAppContext().getPackageName());
    }

    private QiyuServiceActivityMainBinding mBinding;
    /**
     * Filled by ARouter.inject from the /app/live/share route and null until onInit has run.
     */
    @Autowired(name = "/app/live/share")
    LiveShareService mShareService;
    @Autowired(name = "/app/router")
    PageRouterService mPageRouterService;

    private void shareLive() {
        LiveShareInfo liveShareInfo = new LiveShareInfo();
        liveShareInfo.setLiveCoverUrl("https://static.example/app/medal/challenge/c_t_record/1.png");
        liveShareInfo.setLiveIntroduction("");
        liveShareInfo.setLiveTitle("");
        // Sends a fixed cover URL with empty title and introduction, passing tvShare as the view
        // argument.
        mShareService.shareLive(QiyuServiceActivity.this, mBinding.tvShare, liveShareInfo);
    }

    private void getUserDetail() {
        // Every showLoading here is matched by disLoading in both onSuccess and onFailure, so a
        // finished request always hides the loading view.
        showLoading();
        Map<String, Object> map = new ArrayMap<>();
        // needContent set to true is the only field in the request body.
        map.put("needContent", true);
        // compose applies RxSchedulers.ioToMain before subscribeWith starts the request, and the
        // resulting subscription is handed to onLifecycle.
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .queryAdminDetail(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserInfoBean>>() {
                    @Override
                    public void onSuccess(CommonResult<UserInfoBean> getResult) {
                        disLoading();
                        UserInfoBean model = getResult.model;
                        // A missing model or user info ends the callback silently, after the
                        // loading view is already hidden.
                        if (model == null || model.getUserInfo() == null) {
                            return;
                        }
                        showToast(model.getUserInfo().nickName + "=" + model.getUserInfo().userId);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        // The same failure message goes both to a toast and to the error log.
                        showToast("onHandlerError=" + e.getLocalizedMessage());
                        Logger2.error(TAG, "onHandlerError=" + e.getLocalizedMessage());
                    }
                }));
    }

}
