/*
 * A screen of buttons that each exercise one host-app service: user lookups, sharing, dialogs,
 * events and web navigation. onInit first injects the routed services, then binds the layout and
 * attaches every click listener. Several handlers first call isAppRun, which compares the package
 * name, and stop with a toast when the code runs as the standalone app. getUserDetail shows a
 * loading view, sends a request built from a parameter map, and hides the loading view in both the
 * success and the error callback.
 */
package com.ixderia.publish;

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
import com.ixderia.publish.databinding.PublishActivityMainBinding;
import com.ixderia.publish_api.text.TextHolder;

import java.util.Map;

@Route(path = "/publish_api/main")
public class PublishActivity extends BaseEnjoyActivity {
    public static final String TAG = "PublishActivity";
    @Autowired(name = "/app/live/share")
    LiveShareService mShareService;
    @Autowired(name = "/app/router")
    PageRouterService mPageRouterService;

    private PublishActivityMainBinding mBinding;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Must run before any click can reach shareLive, since mShareService is only set by this
        // injection.
        ARouter.getInstance().inject(this);
        // The binding must exist before the listeners below run, because every handler reads its
        // views through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.publish_activity_main);
        initLoadingView(mBinding.llLoading);
        mBinding.tvAppInfo.setText(getString(R.string.publish_app_name));
        mBinding.tvToken.setOnClickListener(v -> {
            // Empty input shows a toast and returns, so ApiUrls.appKey keeps its earlier value.
            if (TextUtils.isEmpty(mBinding.etToken.getText().toString())) {
                showToast("");
                return;
            }
            // This is a static field, so the new key is shared across the whole process, not held
            // by this activity.
            ApiUrls.appKey = mBinding.etToken.getText().toString();
            showToast("");
        });
        mBinding.tvDialog.setOnClickListener(v -> {
            final CenterDialog dialog = new CenterDialog(context);
            // Either button simply closes the dialog; no other action is attached.
            dialog.setCallback(isFirstButton -> dialog.dismiss());
            dialog.showSingleButtonDialogWithColor("\u8fd9\u662f\u4e00\u4e2a\u5f39\u6846", "", "",
                    context.getResources().getColor(R.color.color_ff9600));
        });
        mBinding.tvOfflineUser.setOnClickListener(v -> {
            if (isAppRun()) {
                showToast("\u5f53\u524d\u662f\u72ec\u7acbAPP\u6a21\u5f0f\uff0c\u65e0\u6cd5\u8bbf\u95ee\u672c\u5730\u6570\u636e");
                return;
            }
            final DUserInfo user = UserStore.getUser(DUserInfo.class);
            // If no user is stored, the click does nothing visible.
            if (null != user) {
                showToast(user.getNickname() + "=" +
                        user.getUserId());
            }

        });
        mBinding.tvOnlineUser.setOnClickListener(v -> getUserDetail());
        mBinding.tvShare.setOnClickListener(v -> {
            if (isAppRun()) {
                showToast("\u5f53\u524d\u662f\u72ec\u7acbAPP\u6a21\u5f0f\uff0c\u65e0\u6cd5\u5206\u4eab");
                return;
            }
            shareLive();
        });
        mBinding.tvEvent.setOnClickListener(v -> {
            // Posts a TextHolder to the default EventBus; only subscribers registered elsewhere
            // receive it, since this activity subscribes to nothing.
            org.greenrobot.eventbus.EventBus.getDefault().post(new TextHolder(""));
        });
        mBinding.tvH5.setOnClickListener(v -> {
            if (isAppRun()) {
                showToast("\u5f53\u524d\u662f\u72ec\u7acbAPP\u6a21\u5f0f\uff0c\u65e0\u6cd5\u8bbf\u95eeH5");
                return;
            }
            // The page address travels as a serializable extra under the key "webUrl".
            ARouter.getInstance().build("/ixderia/webView/").withSerializable("webUrl", "http://help.publisher.example/app/index.html").navigation();
        });
        mBinding.tvFlutter.setOnClickListener(v -> {
            // After the standalone check passes, this handler does nothing more.
            if (isAppRun()) {
                showToast("\u5f53\u524d\u662f\u72ec\u7acbAPP\u6a21\u5f0f\uff0c\u65e0\u6cd5\u8bbf\u95eeflutter");
                return;
            }
        });
    }

    // True when running as the standalone publish app rather than inside the host app.
    private boolean isAppRun() {
        // Logs the package name at error level on every call, so each guarded click writes one log
        // line.
        Log.e(TAG, PublishApplication.getContext().getPackageName());
        // TextUtils.equals also handles a null package name, returning false instead of throwing.
        return TextUtils.equals("com.ixderia.publish_run", PublishApplication.getContext().getPackageName());
    }

    private void shareLive() {
        final LiveShareInfo liveShareInfo = new LiveShareInfo();
        liveShareInfo.setLiveCoverUrl("https://static.publisher.example/app/medal/challenge/c_t_record/1.png");
        liveShareInfo.setLiveIntroduction("");
        liveShareInfo.setLiveTitle("");
        // The tvShare view is passed along with the info, and a null mShareService here would
        // throw NullPointerException.
        mShareService.shareLive(this, mBinding.tvShare, liveShareInfo);
    }

    private void getUserDetail() {
        // Every path below calls disLoading, so the loading view never stays shown after a
        // response or an error.
        showLoading();
        final Map<String, Object> params = new ArrayMap<>();
        // The request body is built from this one-entry map, with needContent set to true.
        params.put("needContent", true);
        // The subscription that subscribeWith returns is handed to onLifecycle rather than kept in
        // a field.
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .queryAdminDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<UserInfoBean>>() {
                    @Override
                    public void onSuccess(CommonResult<UserInfoBean> commonResult) {
                        disLoading();
                        final UserInfoBean userInfoBean = commonResult.model;
                        // A missing model or missing user info ends the call silently, with
                        // loading already hidden.
                        if (userInfoBean == null || userInfoBean.getUserInfo() == null) {
                            return;
                        }
                        showToast(userInfoBean.getUserInfo().nickName + "=" + userInfoBean.getUserInfo().userId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        // The same message is shown to the user and written to Logger2, so
                        // failures appear in both places.
                        showToast("onHandlerError=" + e.getLocalizedMessage());
                        Logger2.error(TAG, "onHandlerError=" + e.getLocalizedMessage());
                    }
                }));
    }
}
