/*
 * Receives WeChat payment results through WXShareManager's shared wxApi. It reposts each
 * response's error code on EventBus as a WeChatPayEvent and then closes. WXShareManager.initialize
 * must have run first, because wxApi is read directly. Requests from WeChat are ignored.
 */
package com.lornelio.malt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lornelio.malt.events.WeChatPayEvent;
import com.solnorio.android.common.Logger2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXShareManager.getInstance().wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest payment callback.
        setIntent(intent);
        WXShareManager.getInstance().wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger2.error("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        // Every response is posted whatever its type, so subscribers must interpret the error code
        // themselves.
        EventBus.getDefault().post(new WeChatPayEvent(resp.errCode));
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 微信支付
        }

        finish();
    }
}
