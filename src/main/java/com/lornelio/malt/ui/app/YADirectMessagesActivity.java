/*
 * A screen for choosing who may send private chats. It marks the current choice passed in as extra
 * "MODEL_KEY", and a tap on either row sends acceptPrivateChat as ALL or MY_FOLLOW. On a success
 * code it returns the chosen value to the caller under "MODEL_KEY" with RESULT_OK and finishes.
 * Otherwise it stays open and shows the server's msgInfo, or a generic retry toast when there is
 * none.
 */
package com.lornelio.malt.ui.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.MaltApi;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

/**
 * 私聊
 */

public class YADirectMessagesActivity extends BaseEnjoyActivity {

    /**
     * This value and ALL are what the server receives and what the caller gets back.
     */
    public static final String MY_FOLLOW = "MY_FOLLOW";

    public static final String ALL = "ALL";

    public static final String TAG = "YADirectMessagesActivity";

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_my_focus_on)
    TextView tvMyFocusOn;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.iv_focus_on)
    ImageView ivFocusOn;
    @BindView(R.id.ll_my_focus_on)
    LinearLayout llMyFocusOn;

    //从pre传来的状态
    private String cutType;


    @Override
    public void onInit(Bundle savedInstanceState) {

        setContentView(R.layout.act_direct_messages);

        ButterKnife.bind(this);
        // The incoming value is compared with the two string resources; if it matches neither, no
        // mark is made visible here.
        cutType = getExtraValue(String.class, "MODEL_KEY");
        if (TextUtils.equals(cutType, getString(R.string.direct_messages_all))) {
            ivAll.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(cutType, getString(R.string.direct_messages_my_focus_on))) {
            ivFocusOn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.direct_messages);
    }


    private void saveSettings(final String value) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("acceptPrivateChat", value);

        // The request goes through onLifecycle, and ioToMain delivers the callbacks where views
        // and toasts can be used.
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .saveSettings(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> commonResult) {
                        // A null result is checked before each branch, so it falls through to the
                        // generic toast.
                        if (commonResult != null && commonResult.isSuccessCode()) {
                            ToastUtils.showDeduped(context, "更换成功~");
                            Intent intent = new Intent();
                            intent.putExtra("MODEL_KEY", value);
                            // The caller reads the new setting from "MODEL_KEY"; the screen closes
                            // only after a confirmed save.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                            ToastUtils.showDeduped(context, commonResult.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Network and parse failures show the throwable's own message and leave
                        // the screen open.
                        ToastUtils.showDeduped(context, throwable.getLocalizedMessage());
                    }
                }));

    }

    @OnClick({R.id.ll_all, R.id.ll_my_focus_on})
    public void onViewClicked(View view) {
        // Only the two bound rows reach this method; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_all:
                saveSettings(ALL);
                break;
            case R.id.ll_my_focus_on:
                saveSettings(MY_FOLLOW);
                break;
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
