/*
 * Hosts a screen of test buttons: onInit injects the routed services, inflates the layout and
 * wires one click handler per button. Several handlers first call isAppRun and stop with a toast
 * when it is true. The rest reach out through ARouter navigation, EventBus, the injected share
 * service, the cached user store and a Retrofit call whose result ends up in a toast.
 */
package com.ixderia.search;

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
import com.ixderia.search.databinding.SearchActivityMainBinding;
import com.ixderia.search_api.holder.TextHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

@Route(path = "/search_api/main")
public class SearchActivity extends BaseEnjoyActivity {
	
	@Autowired(name = "/app/live/share")
	LiveShareService mShareService;
	
	@Autowired(name  = "/app/router")
	PageRouterService mPageRouterService;

	private SearchActivityMainBinding mBinding;
	
	public static final String TAG = "SearchActivity";
	
	@Override
	public void onInit(Bundle savedInstanceState) {
		// Must run first so both routed service fields are filled before any listener below can
		// use them.
		ARouter.getInstance().inject(this);
		
		// Inflates the layout, sets it as content and keeps the binding that every listener reads
		// its views from.
		mBinding = DataBindingUtil.setContentView(this, R.layout.search_activity_main);
		initLoadingView(mBinding.llLoading);
		mBinding.tvAppInfo.setText(getString(R.string.search_app_name));
		mBinding.tvToken.setOnClickListener(v -> {
			if (TextUtils.isEmpty(mBinding.etToken.getText().toString())) {
				showToast("");
				return;
			}
			// Stores the typed text in a static field, replacing the previous key for every reader
			// of ApiUrls.appKey; an empty field has already returned above without touching it.
			ApiUrls.appKey = mBinding.etToken.getText().toString();
			showToast("");
		});
		mBinding.tvDialog.setOnClickListener(v -> {
			CenterDialog dialog = new CenterDialog(context);
			dialog.setCallback(result -> dialog.dismiss());
			dialog.showSingleButtonDialogWithColor("\u8fd9\u662f\u4e00\u4e2a\u5f39\u6846","",
					"",context.getResources().getColor(R.color.color_ff9600));
		});
		
		mBinding.tvOfflineUser.setOnClickListener(view -> {
			// When isAppRun is true the handler stops after a toast and never reads the user
			// store.
			if (isAppRun()) {
				showToast("\u5f53\u524d\u662f\u72ec\u7acbAPP\u6a21\u5f0f\uff0c\u65e0\u6cd5\u8bbf\u95ee\u672c\u5730\u6570\u636e");
				return;
			}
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
		
		mBinding.tvEvent.setOnClickListener(view -> {
			// Posts to the default bus; only subscribers registered for TextHolder receive it, and
			// nothing is received if none is registered.
			EventBus.getDefault().post(new TextHolder(""));
		});
		
		mBinding.tvH5.setOnClickListener(view -> {
			if (isAppRun()) {
				showToast("\u5f53\u524d\u662f\u72ec\u7acbAPP\u6a21\u5f0f\uff0c\u65e0\u6cd5\u8bbf\u95eeH5");
				return;
			}
			ARouter.getInstance().build("/ixderia/webView/")
			 .withSerializable("webUrl", "http://help.app.example/app/index.html").navigation();
		});
		
		mBinding.tvFlutter.setOnClickListener(view -> {
			if (isAppRun()) {
				showToast("\u5f53\u524d\u662f\u72ec\u7acbAPP\u6a21\u5f0f\uff0c\u65e0\u6cd5\u8bbf\u95eeflutter");
				return;
			}
			
		});
		
		mBinding.tvTest.setOnClickListener(view -> {
			showToast("");
		});
	}
	
	/**
	 * Returns true only when the running package name equals com.ixderia.search_run. It reads
	 * SearchApplication's static context, so that context must already have been set, as
	 * SearchServiceImpl.init does. The name is also logged at error level on every call.
	 */
	private boolean isAppRun() {
		Log.e(TAG, SearchApplication.getAppContext().getPackageName());
		return TextUtils.equals("com.ixderia.search_run", SearchApplication.getAppContext().getPackageName());
	}
	
	private void shareLive() {
		// Builds the share payload with a fixed cover image and an empty title and introduction,
		// then hands it to the injected service together with this activity and the share button
		// view.
		LiveShareInfo liveShareInfo = new LiveShareInfo();
		liveShareInfo.setLiveCoverUrl("https://static.app.example/app/medal/challenge/c_t_record/1.png");
		liveShareInfo.setLiveIntroduction("");
		liveShareInfo.setLiveTitle("");
		mShareService.shareLive(this, mBinding.tvShare, liveShareInfo);
	}
	
	private void getUserDetail() {
		// Shows the loading view first; both onSuccess and onError hide it again, so every
		// finished request clears it.
		showLoading();
		Map<String, Object> requestMap = new ArrayMap<>();
		requestMap.put("needContent", true);
		onLifecycle(RetrofitClient.getInstance()
				.create(UserService.class)
				.queryAdminDetail(RequestParams.toRequestBody(requestMap))
				.compose(RxSchedulers.ioToMain())
				.subscribeWith(new ResponseCallback<CommonResult<UserInfoBean>>(){
					@Override
					public void onSuccess(CommonResult<UserInfoBean> result) {
						disLoading();
						UserInfoBean model = result.model;
						// A result with no model or no user info ends silently, after the loading
						// view has already been hidden.
						if (model == null || model.getUserInfo() == null) {
							return;
						}
						showToast(model.getUserInfo().nickName + "=" + model.getUserInfo().userId);
					}
					
					@Override
					public void onError(Throwable e) {
						disLoading();
						showToast("onHandlerError=" + e.getLocalizedMessage());
						Logger2.error(TAG, "onHandlerError=" + e.getLocalizedMessage());
					}
				}));
	}
}
