/*
 * Confirms a web login from a scanned QR code. onInit reads the scan payload from the
 * "action_params" extra, parsingJson pulls out the code and the client type, and the client type
 * picks the title text. Tapping login sends the code and the current user id through
 * UserService.confirmQrCode, with work on an IO thread and results on the main thread; success
 * closes the screen, while cancel simply finishes.
 */
package com.lornelio.malt.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码确认网页版登录
 */
@Route(path = "/scan/pc/login")
public class ConfirmLoginPCAct extends BaseEnjoyActivity {
	private TextView mTvTitle;
	private TextView mTvLogin;
	private String client;
	/**
	 * Code from the payload's "appQrCode" key; stays null if the payload is missing or cannot be
	 * parsed.
	 */
	private String userLoginQrCode;

	@Override
	public String getToolbarTitle() {
		return null;
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.act_confirm_login);
		mTvTitle = findViewById(R.id.tv_title);
		mTvLogin = findViewById(R.id.tv_login);
		mTvTitle.setText("小禾老师网页版登陆确认");
		mTvLogin.setBackgroundResource(R.drawable.bg_buttton_ffbd29);

		Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
		// A missing bundle yields "", on which parsingJson returns silently, leaving client null
		// and so selecting the second title.
		String scanResult = bundle != null ? bundle.getString("action_params") : "";
		parsingJson(scanResult);
		// Only the exact client value "B" selects the first title; anything else, including null
		// or "", selects the other.
		if ("B".equals(client)) {
			mTvTitle.setText("小禾老师网页版登陆确认");
		} else {
			mTvTitle.setText("小禾号网页版登陆确认");
		}
		findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmTvQrcode();
			}
		});
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void parsingJson(String json) {
		if (TextUtils.isEmpty(json)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			// optString gives "" for absent keys, so a payload without "appQrCode" reaches the
			// empty check below and shows the rescan toast.
			userLoginQrCode = jsonObject.optString("appQrCode");
			client = jsonObject.optString("client");
			if (TextUtils.isEmpty(userLoginQrCode)) {
				ToastUtils.showDeduped(context, "请刷新二维码重新扫码");
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showDeduped(context, "请刷新二维码重新扫码");
		}
	}

	@Override
	public String getPageName() {
		return null;
	}

	private void confirmTvQrcode() {
		Map<String, Object> params = new ArrayMap<>();
		params.put("qrCode", userLoginQrCode);
		params.put("userId", AppSdk.getUserId());
		onLifecycle(RetrofitClient.getInstance().create(UserService.class)
				.confirmQrCode(RequestParams.toRequestBody(params))
				.compose(RxSchedulers.ioToMain())
				.subscribeWith(new ResponseCallback<CommonResult>() {
					@Override
					public void onSuccess(final CommonResult result) {
						dismissLoading();
						// A null result or a non-success code keeps the screen open; the server's
						// msgInfo is shown when present, else a generic retry toast.
						if (result != null && result.isSuccessCode()) {
							ToastUtils.showDeduped(context, "确认登录成功");
							finish();
						}else{
							if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
								ToastUtils.showDeduped(context, result.msgInfo);
							}else{
								ToastUtils.showDeduped(context, "确认登录失败，请重试~");
							}
						}
					}

					@Override
					public void onFailure(Throwable e) {
						// Request failures show the throwable's localized message and keep the
						// screen open.
						ToastUtils.showDeduped(context, e.getLocalizedMessage());
						dismissLoading();
					}
				}));
	}
}
