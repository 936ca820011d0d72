/*
 * Demo screen whose buttons exercise separate integrations: storing an app key, a dialog, reading
 * the cached or server-side user, sharing, posting an event, opening a web page and launching the
 * rank screen. onInit first lets ARouter inject the share and router services, then binds the
 * layout and wires every listener through mBinding. Actions that depend on the host app call
 * isAppRun, which compares the package name with the standalone runner's, and stop with a toast
 * when it matches.
 */
package com.ixderia.small_target;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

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
import com.ixderia.small_target.databinding.SmallTargetActivityMainBinding;
import com.ixderia.small_target.rank.PerfectDayRankActivity;
import com.ixderia.small_target_api.holder.StringHolder;

import java.util.Map;

@Route(path = "/small_target_api/main")
public class SmallTargetActivity extends BaseEnjoyActivity {
    public static final String TAG = "SmallTargetActivity";
    @Autowired(name = "/app/live/share")
    LiveShareService mShareService;

    @Autowired(name = "/app/router")
    PageRouterService mPageRouterService;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Must run before any click can reach shareLive, because mShareService is only assigned by
        // the generated injector.
        ARouter.getInstance().inject(this);
        // mBinding is assigned here, and every listener below dereferences it, so this must
        // precede the wiring.
        mBinding = DataBindingUtil.setContentView(this, R.layout.small_target_activity_main);
        initLoadingView(mBinding.llLoading);
        mBinding.tvAppInfo.setText(getString(R.string.small_target_app_name));

        mBinding.tvToken.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mBinding.etToken.getText().toString())) {
                showToast("");
                return;
            } else {
                // Writes the typed text into the shared static ApiUrls.appKey; an empty field
                // returns earlier and leaves the previous key in place.
                ApiUrls.appKey = mBinding.etToken.getText().toString();
                showToast("");
            }
        });

        mBinding.tvDialog.setOnClickListener(v -> {
            CenterDialog centerDialog = new CenterDialog(context);
            // Any result from the dialog just dismisses it.
            centerDialog.setCallback(result -> centerDialog.dismiss());
            centerDialog.showSingleButtonDialogWithColor("这是一个弹框", "", "", context.getResources().getColor(R.color.color_ff9600));

        });
        mBinding.tvOfflineUser.setOnClickListener(v -> {
            if (isAppRun()) {
                showToast("当前是独立APP模式，无法访问本地数据");
                return;
            }
            // Reads the user cached in UserStore; a null result shows nothing.
            DUserInfo userInfo = UserStore.getUser(DUserInfo.class);
            if (userInfo != null)
                showToast(userInfo.getNickname() + "=" + userInfo.getUserId());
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

        // Posts a StringHolder on the default EventBus for whatever subscribers are registered.
        mBinding.tvEvent.setOnClickListener(v -> org.greenrobot.eventbus.EventBus.getDefault().post(new StringHolder("")));

        mBinding.tvH5.setOnClickListener(v -> {
            if (isAppRun()) {
                showToast("当前是独立APP模式，无法访问H5");
                return;
            }
            // Opens the web page through the /ixderia/webView/ route, passing the address under
            // the key webUrl.
            ARouter.getInstance().build("/ixderia/webView/")
                    .withSerializable("webUrl", "http://help.example/app/index.html")
                    .navigation();
        });

        mBinding.tvFlutter.setOnClickListener(v -> {
            if (isAppRun()) {
                showToast("当前是独立APP模式，无法访问flutter");
                return;
            }
        });

        mBinding.tvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts the rank screen with a plain explicit Intent rather than an ARouter
                // route.
                startActivity(new Intent(SmallTargetActivity.this, PerfectDayRankActivity.class));
            }
        });
    }

    /**
     * True only when the application context's package is exactly com.ixderia.small_target_run.
     * SmallTargetApplication must have been constructed first, or getAppContext returns null and
     * this throws NullPointerException.
     */
    private boolean isAppRun() {
        Log.e(TAG, SmallTargetApplication.getAppContext().getPackageName());
        return TextUtils.equals("com.ixderia.small_target_run", SmallTargetApplication.getAppContext().getPackageName());
    }

    /**
     * Binding for small_target_activity_main; null until onInit sets it.
     */
    private SmallTargetActivityMainBinding mBinding;

    /**
     * Builds a LiveShareInfo with a fixed cover image and hands it to the injected share service,
     * together with this activity and the share button view.
     */
    private void shareLive() {
        LiveShareInfo bean = new LiveShareInfo();
        bean.setLiveCoverUrl("https://static.example/app/medal/challenge/c_t_record/1.png");
        bean.setLiveIntroduction("");
        bean.setLiveTitle("");
        mShareService.shareLive(this, mBinding.tvShare, bean);
    }

    /**
     * Shows the loading view, then sends needContent=true as the request body to queryAdminDetail.
     * The call runs on the IO scheduler and delivers on the main thread, and the subscription is
     * handed to onLifecycle. Both callbacks hide the loading view first.
     */
    private void getUserDetail() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("needContent", true);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).queryAdminDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserInfoBean>>() {
                    @Override
                    public void onSuccess(CommonResult<UserInfoBean> result) {
                        disLoading();
                        UserInfoBean user = result.model;
                        // A missing model or missing inner user info ends silently once the loader
                        // is hidden; otherwise the toast reads nickname=userId.
                        if (user == null || user.getUserInfo() == null) {
                            return;
                        }
                        showToast(user.getUserInfo().nickName + "=" + user.getUserInfo().userId) ;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is shown as a toast and also logged under TAG.
                        disLoading();
                        showToast("onHandlerError=" + e.getLocalizedMessage());
                        Logger2.error(TAG, "onHandlerError=" + e.getLocalizedMessage());
                    }
                }));
    }
}
