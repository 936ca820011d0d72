/*
 * A demo screen for the punch module, where each button exercises one integration: replacing the
 * API key, showing a dialog, reading the cached or the remote user, sharing, posting an event,
 * opening a web page, and previewing a template parsed from inline JSON. onInit must first inject
 * the routed services and inflate the binding, because every click handler reads mBinding and the
 * share path reads mShareService. Actions that need the host app are blocked by isAppRun, which
 * checks the process package name through ParentChildPunchApplication's static context.
 */
package com.ixderia.parent_child_punch;

import android.annotation.SuppressLint;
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
import com.lornelio.malt.api.model.PunchTemplateModel;
import com.lornelio.malt.api.model.UserInfoBean;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.util.GsonUtils;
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
import com.ixderia.parent_child_punch.databinding.ParentChildPunchActivityMainBinding;
import com.ixderia.parent_child_punch_api.message.PunchMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Registers the screen under this path so other modules open it by route rather than by class.
 */
@Route(path = "/parent_child_punch_api/main")
public class ParentChildPunchActivity extends BaseEnjoyActivity {
    public static final String TAG = "ParentChildPunchActivity";

    private ParentChildPunchActivityMainBinding mBinding;

    /**
     * Filled from the /app/router provider by the Autowired injector, and null until onInit calls
     * inject.
     */
    @Autowired(name = "/app/router")
    PageRouterService mPageRouterService;
    /**
     * Filled from the /app/live/share provider by the same injector; shareLive calls it without a
     * null check.
     */
    @Autowired(name = "/app/live/share")
    LiveShareService mShareService;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Injection runs before any click handler is attached, so mShareService is already set by
        // the time a share click reaches shareLive.
        ARouter.getInstance().inject(this);
        // Inflates the layout and keeps the binding; every view reference below goes through
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.parent_child_punch_activity_main);
        // 初始化加载view
        initLoadingView(mBinding.llLoading);

        mBinding.tvAppInfo.setText(getString(R.string.parent_child_punch_app_name));

        // Empty input only shows a prompt and leaves ApiUrls.appKey unchanged; otherwise the text
        // overwrites that static field, so any later reader of it sees the new value.
        mBinding.tvToken.setOnClickListener((View v) -> {
            if(TextUtils.isEmpty(mBinding.etToken.getText().toString())){
                showToast("请输入token");
                return;
            }
            ApiUrls.appKey = mBinding.etToken.getText().toString();
            showToast("token替换成功");
        });

        // Builds a new dialog on each click; the callback dismisses it whatever button position it
        // reports.
        mBinding.tvDialog.setOnClickListener((View v) -> {
            CenterDialog dialog = new CenterDialog(context);
            dialog.setCallback((int position) -> {
                dialog.dismiss();
            });
            dialog.showSingleButtonDialogWithColor("这是一个弹框", "", "我知道了", context.getResources().getColor(R.color.color_ff9600));
        });

        // Reads the locally stored user, which standalone mode cannot reach; when no user is
        // stored, nothing is shown.
        mBinding.tvOfflineUser.setOnClickListener((View v) -> {
            if(isAppRun()){
                showToast("当前是独立APP模式，无法访问本地数据");
                return;
            }
            DUserInfo user = UserStore.getUser(DUserInfo.class);
            if(user != null){
                showToast(user.getNickname() + "=" + user.getUserId());
            }
        });

        // Fetches the user from the server rather than from local storage; see getUserDetail.
        mBinding.tvOnlineUser.setOnClickListener((View v) -> getUserDetail());

        // In standalone mode the share service is not reachable, so the click stops at a toast.
        mBinding.tvShare.setOnClickListener((View)-> {
            if(isAppRun()){
                showToast("当前是独立APP模式，无法分享");
                return;
            }
            shareLive();
        });

        // Posts to the default EventBus without checking the mode, so any subscriber to
        // PunchMessage receives it in either mode.
        mBinding.tvEvent.setOnClickListener((View)-> {
            EventBus.getDefault().post(new PunchMessage("消息来自：parent_child_punch"));
        });

        // Opens the web-view route, passing the page address as a serializable webUrl extra; this
        // is skipped in standalone mode.
        mBinding.tvH5.setOnClickListener((View)-> {
            if(isAppRun()){
                showToast("当前是独立APP模式，无法访问H5");
                return;
            }
            ARouter.getInstance().build("/ixderia/webView/")
                    .withSerializable("webUrl", "http://help.example/app/index.html")
                    .navigation();
        });

        mBinding.tvFlutter.setOnClickListener((View)-> {
            if(isAppRun()){
                showToast("当前是独立APP模式，无法访问flutter");
                return;
            }
        });

        // Parses a fixed JSON template into a PunchTemplateModel and sends it to the preview route
        // under punch_template_key. Because it goes in as a Serializable extra, the model must
        // stay serializable. This path runs in either mode.
        mBinding.tvTest.setOnClickListener((View v) -> {
            String str = "{\"id\":1578067200002,\"gmtCreate\":\"2020-05-19T19:31:46.000+0800\",\"gmtModified\":\"2020-05-19T19:31:46.000+0800\",\"repeat\":2,\"topic\":\"\u6bcf\u5929\u6717\u8bf5\u4e00\u9996\u53e4\u8bd7\",\"mark\":\"\u719f\u8bfb\u5510\u8bd7\u4e09\u767e\u9996\uff0c\u4e0d\u4f1a\u4f5c\u8bd7\u4e5f\u4f1a\u541f\uff01\u4e03\u5929\u5e2e\u4f60\u517b\u6210\u201c\u8bd7\u8bcd\u5b9d\u5b9d\u201d\",\"descStr\":\"[{\\\"type\\\":\\\"text\\\",\\\"content\\\":\\\"\u5efa\u8bae\u5bb6\u957f\u76f8\u4e92\u70b9\u8d5e\u54e6\uff0c\u76f8\u4e92\u9f13\u52b1\uff0c\u8bb0\u5f55\u5b9d\u5b9d\u7f8e\u597d\u7ae5\u5e74~\\\\n\u8fd8\u5728\u7fa1\u6155\u522b\u4eba\u5bb6\u7684\u201c\u8bd7\u8bcd\u5b9d\u5b9d\u201d\uff1f\u5bb6\u957f\u65b9\u6cd5\u7528\u5bf9\u4e86\uff0c\u4f60\u5bb6\u5b69\u5b50\u4e5f\u80fd\u51fa\u53e3\u6210\u7ae0\u3002\u8bd7\u8bcd\u8bf5\u8bfb\uff0c\u4e0d\u4ec5\u6709\u52a9\u4e8e\u5b69\u5b50\u56fd\u5b66\u542f\u8499\uff0c\u8fd8\u80fd\u5e2e\u52a9\u5b69\u5b50\u79ef\u7d2f\u6587\u5b66\u7d20\u517b\uff0c\u4e3a\u4ee5\u540e\u7684\u8bed\u6587\u5b66\u4e60\u6253\u4e0b\u57fa\u7840\u3002\\\\n\u3010\u4efb\u52a1\u8981\u6c42\u3011\\\\n7\u5929\u6253\u5361\u6311\u6218\uff08\u4ee5\u7167\u7247\u6216\u89c6\u9891\u5f62\u5f0f\u8bb0\u5f55\uff09\\\\n\u3010\u4efb\u52a1\u8981\u9886\u3011\\\\n1.\u8fb9\u542c\u8fb9\u8ddf\u8bfb\uff0c\u5927\u58f0\u6717\u8bfb\u66f4\u80fd\u52a0\u5f3a\u8bb0\u5fc6\u3002\\\\n2.\u4e3a\u5b69\u5b50\u89e3\u91ca\u8bd7\u8bcd\u80cc\u540e\u7684\u6545\u4e8b\uff0c\u8ba9\u5b69\u5b50\u9886\u4f1a\u8bd7\u60c5\u753b\u610f\uff0c\u63d0\u9ad8\u5b69\u5b50\u7684\u5b66\u4e60\u5174\u8da3\u3002\\\\n3.\u5bb6\u957f\u5ff5\u4e0a\u53e5\uff0c\u5b69\u5b50\u5ff5\u4e0b\u53e5\uff0c\u6216\u8005\u5bb6\u957f\u548c\u5b69\u5b50\u6bd4\u8d5b\u8c01\u80cc\u5f97\u66f4\u597d\uff0c\u4eb2\u5b50\u4e92\u52a8\uff0c\u589e\u52a0\u5b66\u4e60\u7684\u8da3\u5473\u6027\u3002\\\"},{\\\"type\\\":\\\"ting_voice\\\",\\\"mediaList\\\":[{\\\"title\\\":\\\"\u6625\u591c\u559c\u96e8\\\",\\\"voiceId\\\":\\\"106390895\\\",\\\"albumId\\\":\\\"16919139\\\",\\\"duration\\\":191,\\\"showImage\\\":\\\"https://imagev2.xmcdn.com/group45/M01/87/02/wKgKjlt6QQOCSPSjAAFntPs7peo765.jpg!op_type=3&columns=240&rows=240\\\"},{\\\"title\\\":\\\"\u671b\u5e90\u5c71\u7011\u5e03\\\",\\\"voiceId\\\":\\\"106391205\\\",\\\"albumId\\\":\\\"16919139\\\",\\\"duration\\\":123,\\\"showImage\\\":\\\"https://imagev2.xmcdn.com/group45/M01/87/02/wKgKjlt6QQOCSPSjAAFntPs7peo765.jpg!op_type=3&columns=240&rows=240\\\"},{\\\"title\\\":\\\"\u4e5d\u6708\u4e5d\u65e5\u5fc6\u5c71\u4e1c\u5144\u5f1f\\\",\\\"voiceId\\\":\\\"106391210\\\",\\\"albumId\\\":\\\"16919139\\\",\\\"duration\\\":135,\\\"showImage\\\":\\\"https://imagev2.xmcdn.com/group45/M01/87/02/wKgKjlt6QQOCSPSjAAFntPs7peo765.jpg!op_type=3&columns=240&rows=240\\\"},{\\\"title\\\":\\\"\u9001\u5b5f\u6d69\u7136\u4e4b\u5e7f\u9675\\\",\\\"voiceId\\\":\\\"106391213\\\",\\\"albumId\\\":\\\"16919139\\\",\\\"duration\\\":120,\\\"showImage\\\":\\\"https://imagev2.xmcdn.com/group45/M01/87/02/wKgKjlt6QQOCSPSjAAFntPs7peo765.jpg!op_type=3&columns=240&rows=240\\\"},{\\\"title\\\":\\\"\u6cca\u79e6\u6dee\\\",\\\"voiceId\\\":\\\"106391219\\\",\\\"albumId\\\":\\\"16919139\\\",\\\"duration\\\":121,\\\"showImage\\\":\\\"https://imagev2.xmcdn.com/group45/M01/87/02/wKgKjlt6QQOCSPSjAAFntPs7peo765.jpg!op_type=3&columns=240&rows=240\\\"},{\\\"title\\\":\\\"\u6c5f\u7554\u72ec\u6b65\u5bfb\u82b1\\\",\\\"voiceId\\\":\\\"106391224\\\",\\\"albumId\\\":\\\"16919139\\\",\\\"duration\\\":128,\\\"showImage\\\":\\\"https://imagev2.xmcdn.com/group45/M01/87/02/wKgKjlt6QQOCSPSjAAFntPs7peo765.jpg!op_type=3&columns=240&rows=240\\\"},{\\\"title\\\":\\\"\u6cca\u79e6\u6dee\\\",\\\"voiceId\\\":\\\"106391226\\\",\\\"albumId\\\":\\\"16919139\\\",\\\"duration\\\":127,\\\"showImage\\\":\\\"https://imagev2.xmcdn.com/group45/M01/87/02/wKgKjlt6QQOCSPSjAAFntPs7peo765.jpg!op_type=3&columns=240&rows=240\\\"}]}]\",\"mediaStr\":\"[{\\\"height\\\":1125,\\\"type\\\":\\\"IMAGE\\\",\\\"url\\\":\\\"https://files.example/imgs/bonus/punch/dt_poetry.jpg\\\",\\\"width\\\":1125}]\",\"medias\":[{\"url\":\"https://files.example/imgs/bonus/punch/dt_poetry.jpg\",\"width\":1125,\"height\":1125,\"type\":\"IMAGE\"}],\"end\":1593446400000,\"status\":1,\"editable\":true,\"start\":null}";
            PunchTemplateModel model = GsonUtils.fromJson(str, PunchTemplateModel.class);
            ARouter.getInstance().build("/parent_child_punch_api/template/preview")
                    .withSerializable("punch_template_key", model)
                    .navigation();
        });
    }

    /**
     * Returns true when the process package name equals the standalone runner's package, which is
     * the case the toasts call standalone app mode. It needs ParentChildPunchApplication's static
     * context to be set, and ParentChildPunchServiceImpl.init is what sets it. Each call also logs
     * the package name at error level.
     */
    @SuppressLint("LongLogTag")
    private boolean isAppRun(){
        Log.e(TAG, ParentChildPunchApplication.getAppContext().getPackageName());
        return TextUtils.equals("com.ixderia.parent_child_punch_run", ParentChildPunchApplication.getAppContext().getPackageName());
    }

    /**
     * Builds share info with fixed cover, introduction and title values, then passes it with this
     * activity and the share button view to the injected share service.
     */
    private void shareLive() {
        LiveShareInfo info = new LiveShareInfo();
        info.setLiveCoverUrl("https://static.example/app/medal/challenge/c_t_record/1.png");
        info.setLiveIntroduction("描述描述描述");
        info.setLiveTitle("标题标题标题");
        mShareService.shareLive(this, mBinding.tvShare, info);
    }

    /**
     * Posts needContent=true as a request body. The call runs on an IO thread and its results
     * arrive on the main thread, and the subscription is handed to the base class's onLifecycle.
     * The loading view shown here is hidden again on both success and failure.
     */
    private void getUserDetail() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("needContent", true);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .queryAdminDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserInfoBean>>() {
                    @Override
                    public void onSuccess(CommonResult<UserInfoBean> result) {
                        disLoading();
                        // An empty model or user info shows nothing after the loading view is
                        // already hidden.
                        UserInfoBean model = result.model;
                        if (model == null || model.getUserInfo() == null) {
                            return;
                        }
                        showToast(model.getUserInfo().nickName + "=" + model.getUserInfo().userId);
                    }

                    // The localized message can be null for some throwables; string concatenation
                    // then shows it as the text null in both the toast and the log.
                    @Override
                    public void onFailure(Throwable t) {
                        disLoading();
                        showToast("onHandlerError=" + t.getLocalizedMessage());
                        Logger2.log(TAG, "onHandlerError=" + t.getLocalizedMessage());
                    }
                }));
    }
}
