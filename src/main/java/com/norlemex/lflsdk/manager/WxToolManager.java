package com.norlemex.lflsdk.manager;

import android.content.Context;

import com.norlemex.lflsdk.LflSDK;
import com.norlemex.lflsdk.listener.OnPayListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends WeChat requests for the LFL page. WeChat answers in WxSdkTargetActivity, which passes the
 * result to the static listeners here.
 */
public class WxToolManager {

    public static OnPayListener onPayListener;
    public static OnPayListener onAuthorizationListener;

    private static WxToolManager instance;
    private final Context context;

    private WxToolManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WxToolManager getInstance(Context context) {
        if (instance == null) {
            instance = new WxToolManager(context);
        }
        return instance;
    }

    public void setOnPayListener(OnPayListener listener) {
        onPayListener = listener;
    }

    public void setOnAuthorizationListener(OnPayListener listener) {
        onAuthorizationListener = listener;
    }

    /**
     * Hands the payment to WeChat with the app id the page registered (LflSDK.emptyText). If
     * WeChat does not take the request, the pay listener hears "fail" at once.
     */
    public void doWxPay(PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, LflSDK.emptyText);
        boolean sent = false;
        try {
            sent = api.registerApp(LflSDK.emptyText) && api.sendReq(req);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (!sent && onPayListener != null) {
            onPayListener.fail("wechat not available");
        }
    }
}
