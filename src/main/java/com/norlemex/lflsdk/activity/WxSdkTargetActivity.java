/*
 * Receives results sent back by the WeChat OpenSDK and relays them to the static listeners in
 * WxToolManager. onCreate builds an IWXAPI with LflSDK.emptyText as the app id and hands it the
 * launching intent, which dispatches the result to onResp. onResp picks the listener by response
 * type and error code, then finishes the activity in every case.
 */
package com.norlemex.lflsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.norlemex.lflsdk.LflSDK;
import com.norlemex.lflsdk.manager.WxToolManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class  WxSdkTargetActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag keeps this pass-through screen from showing a status bar while it
        // is briefly open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        wxApi = WXAPIFactory.createWXAPI(this, LflSDK.emptyText,false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // For type 1 the response is cast to SendAuth.Resp, so it goes to the authorization
        // listener; type 5 goes to the pay listener; other types call no listener.
        switch(resp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                Integer.valueOf(resp.getType());

                if (resp.getType() == 1) {
                    String code = ((SendAuth.Resp) resp).code;
                    // On success the auth listener gets the SendAuth code, and the pay listener
                    // below gets resp.openId.
                    WxToolManager.onAuthorizationListener.success(code);
                } else if (resp.getType() == 2) {
                } else if (resp.getType() == 5) {
                    WxToolManager.onPayListener.success(resp.openId);
                }

                break;
            // Denied and cancelled both pass errStr to fail; any other error code passes the
            // literal "default" instead.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (resp.getType() == 1) {
                    WxToolManager.onAuthorizationListener.fail(resp.errStr);
                } else {
                    if (resp.getType() == 5) {
                        WxToolManager.onPayListener.fail(resp.errStr);
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (resp.getType() == 1) {
                    WxToolManager.onAuthorizationListener.fail(resp.errStr);
                } else {
                    if (resp.getType() == 5) {
                        WxToolManager.onPayListener.fail(resp.errStr);
                    }
                }
                break;
            default:
                if(resp.getType() == 1) {
                    WxToolManager.onAuthorizationListener.fail("default");
                } else if(resp.getType() == 5) {
                    WxToolManager.onPayListener.fail("default");
                }
                break;
        }
        // Finishing after every response returns the user to the previous screen.
        finish();

    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
