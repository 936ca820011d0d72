/*
 * Connects WebView JavaScript to WeChat payment through the WeChat open SDK. registerApp must run
 * first: it creates the IWXAPI, stores the app id from wxAppId and registers it. pay then builds a
 * PayReq from the message fields, installs a listener on the WxToolManager instance and starts the
 * payment there. The listener completes the JS callback with "success" or "fail".
 */
package com.norlemex.lflsdk;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.norlemex.lflsdk.listener.OnPayListener;
import com.norlemex.lflsdk.manager.WxToolManager;
import com.github.wendux.dsbridge.CompletionHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayBridge {

    public final WeakReference<Context> contextRef;
    /**
     * Stays null until registerApp creates it, and pay does nothing while it is null.
     */
    public IWXAPI wxApi;
    public String appId = "";

    // Constructor
    public WxPayBridge(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @JavascriptInterface
    public boolean registerApp(Object msg) {
        try {
            JSONObject params = (JSONObject) msg;
            Context context = contextRef.get();
            // Created with a null app id; the id is supplied in the registerApp call below.
            wxApi = WXAPIFactory.createWXAPI(context, null);
            // A missing wxAppId throws JSONException after wxApi is already set, and registerApp
            // then returns false.
            appId = params.getString("wxAppId");
            LflSDK.emptyText = appId;
            return wxApi.registerApp(appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @JavascriptInterface
    public void pay(Object msg, final JsCallback<String> callback) {
        // Without a prior registerApp, or with a null msg, the method returns without completing
        // the callback, so the JS call never gets an answer.
        if (wxApi != null && msg != null) {
            try {
                PayReq iReq = new PayReq();
                JSONObject payMsg = (JSONObject) msg;
                // Uses the app id saved by registerApp, not a value from this message. The other
                // fields map mchId, prepayId, packageStr, noncestr, timestamp and sign onto the
                // request.
                iReq.appId = appId;
                iReq.partnerId = payMsg.getString("mchId");
                iReq.prepayId = payMsg.getString("prepayId");
                iReq.packageValue = payMsg.getString("packageStr");
                iReq.nonceStr = payMsg.getString("noncestr");
                iReq.timeStamp = payMsg.getString("timestamp");
                iReq.sign = payMsg.getString("sign");

                // The listener is installed before doWxPay so the payment result can reach this
                // callback. The result's message text is not passed on.
                WxToolManager.getInstance(contextRef.get()).setOnPayListener(new OnPayListener() {
                    @Override
                    public void fail(String message) {
                        ((CompletionHandler) callback).complete("fail");
                    }

                    @Override
                    public void success(String message) {
                        ((CompletionHandler) callback).complete("success");
                    }
                });

                WxToolManager.getInstance(contextRef.get()).doWxPay(iReq);

            } catch (JSONException e) {
                // Any missing payment field ends the call with "fail" without starting the
                // payment.
                e.printStackTrace();
                ((CompletionHandler) callback).complete("fail");
            }
        }
    }
}
