/*
 * Shows the account's phone number and WeChat nickname fetched from the server, and routes taps on
 * those rows to a validation screen carrying the current value. initData runs in onInit and again
 * on every onResume, so the values refresh whenever the screen returns to the foreground. The
 * cancellation row opens a web page by relative path.
 */
package com.lornelio.malt.ui.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.AccountInfoDTO;
import com.lornelio.malt.api.model.CommonResult;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.growth_book.util.GrowthBookRouter;

public class YASecurityActivity extends BaseEnjoyActivity {
    private static final String TAG = "YASecurityActivity";

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    /**
     * Stays null until the first successful load; until then, the phone and WeChat rows ignore
     * taps.
     */
    private AccountInfoDTO accountInfoDTO;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_security);
        // Fills the annotated TextView fields and wires the row clicks to onViewClicked; it must
        // run after setContentView so the views exist.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        ArrayMap<String,Object> map=new ArrayMap<>();
        // Sends an empty body; the account is identified by the client's session, not by anything
        // sent here.
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .queryAccountInfo(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AccountInfoDTO>>() {
                    @Override
                    public void onSuccess(CommonResult<AccountInfoDTO> result) {
                        // Only a result that is non-null, has a model and has a success code
                        // updates the fields; otherwise the server message or a fixed fallback
                        // text is shown and the old values stay.
                        if (result != null && null != result.model && result.isSuccessCode()) {
                            accountInfoDTO=result.model;
                            tvPhone.setText(result.model.getMobile());
                            tvWxName.setText(result.model.getWeChatNickName());
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(context, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "获取失败，请重试~");
                        }
                    }
                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(context, t.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.string_security);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * The phone and WeChat rows pass their type key and current value to the validation screen,
     * while the cancellation row works even before data has loaded.
     */
    @OnClick({R.id.ll_phone, R.id.ll_wx_name, R.id.ll_account_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_phone:
                if(null!=accountInfoDTO) {
                    YAValidationActivity.startAct(context, "PHONE_TYPE", accountInfoDTO.getMobile());
                }
                break;
            case R.id.ll_wx_name:
                if(null!=accountInfoDTO) {
                    YAValidationActivity.startAct(context, "WX_TYPE", accountInfoDTO.getWeChatNickName());
                }
                break;
            case R.id.ll_account_cancel:
                GrowthBookRouter.openWebUrl(this, "/bonus/logoff");
                break;
        }
    }

}
