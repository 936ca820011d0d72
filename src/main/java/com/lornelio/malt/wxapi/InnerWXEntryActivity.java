/*
 * Receives WeChat SDK callbacks, routed through WXShareManager.handleIntent both on creation and
 * on each new intent. A response first goes to any pending share callback. Otherwise, errors
 * become toasts, a successful subscribe-message authorization is reported to the server, and a
 * successful login posts its auth code on EventBus as a WeChatEvent. Get-message and show-message
 * requests from WeChat open the splash screen, or the jump URL carried in the message's JSON
 * extension, and then close the activity.
 */
package com.lornelio.malt.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.WeChatEvent;
import com.lornelio.malt.events.WxMsgFromH5Event;
import com.lornelio.malt.ui.baby.SplashActivity;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.trackdata.TrackDataManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class InnerWXEntryActivity extends BaseWeActivity implements IWXAPIEventHandler {
    /**
     * Compared with baseResp.getType() to pick out login responses, which are then read as
     * SendAuth.Resp.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;//登录
    private static final int RETURN_MSG_TYPE_SHARE = 2;//分享

    @Override
    public void init(Bundle savedInstanceState) {
        WXShareManager.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the same dispatch as init, so an activity instance that is reused still handles the
        // new WeChat callback.
        WXShareManager.getInstance().handleIntent(intent, this);
    }


    @Override
    public void onResp(BaseResp baseResp) {
        Logger2.info("baseResp=" + baseResp + ",thread=" + Thread.currentThread().getName());
        // Ignores responses that arrive after the activity has started closing, so toasts and
        // finish do not run twice.
        if (isFinishing()) {
            return;
        }
        // notifyShareResult returns true only when a share callback was registered; it passes
        // errCode == ERR_OK as the result and clears the callback. The toasts below therefore
        // cover only non-share replies, or shares sent without a callback.
        if (WXShareManager.getInstance().notifyShareResult(baseResp.errCode == BaseResp.ErrCode.ERR_OK)) {
            finish();
            return;
        }
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showDeduped(this, "发送被拒绝");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                ToastUtils.showDeduped(this, "发送失败");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // A cancelled login requests a login-failed message before the generic one; other
                // cancellations request only the generic message.
                if (baseResp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    ToastUtils.showDeduped(this, "登录失败");
                    ToastUtils.showDeduped(this, "未知原因");
                    break;
                } else {
                    ToastUtils.showDeduped(this, "未知原因");
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Subscribe-message authorizations are forwarded to the server, independently of
                // the login check below.
                if (baseResp instanceof SubscribeMessage.Resp) {
                    submitWxOneTimeSubMsgAuthResult((SubscribeMessage.Resp) baseResp);
                }

                if (baseResp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    //用户换取access_token的code，仅在ErrCode为0时有效
                    String code = ((SendAuth.Resp) baseResp).code;
                    Logger2.debug("InnerWXEntryActivity", "code received");
                    // The activity does not exchange the code itself; it hands the code to
                    // WeChatEvent subscribers and then closes.
                    EventBus.getDefault().post(new WeChatEvent(code));
                }
                break;
            default:
                ToastUtils.showDeduped(this, "未知原因");
                break;
        }
        // Every switch branch ends here, so the activity closes after each response that no share
        // callback consumed.
        finish();
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger2.info("baseReq=" + GsonUtils.toJson(baseReq) + ",thread=" + Thread.currentThread().getName());
        // Request types other than these two are only logged, and the activity stays open.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX: { // 微信 向App请求消息
                goToGetMsg();
                break;
            }
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX: { // 微信 请求App显示第三方来源消息
                ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
                goToShowMsg(req);
                break;
            }
        }
    }

    private void goToGetMsg() {
        // Opens the splash screen whatever message WeChat asked for, then closes.
        RouteUtils.startActivity(this, SplashActivity.class);
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        Bundle bundle = new Bundle();
        // messageExt is parsed from JSON into a WxMessageMo. A null request, a null message or an
        // empty extension skips straight to the splash screen below.
        if (showReq != null && showReq.message != null && !TextUtils.isEmpty(showReq.message.messageExt)) {
            WxMsgFromH5Event.WxMessageMo messageMo = GsonUtils.fromJson(showReq.message.messageExt, WxMsgFromH5Event.WxMessageMo.class);
            if (messageMo != null) {
                // The jump URL opens directly only when it is non-empty, a user is logged in and
                // SplashActivity.IS_LAUNCH is set. The tracker page id goes along as
                // refer_page_id.
                if (!TextUtils.isEmpty(messageMo.getJumpUrl()) && AndroidApp.getUserInfo() != null && AndroidApp.getUserInfo().isLoggedIn() && SplashActivity.IS_LAUNCH) {
                    if (messageMo.getTrackerExt() != null && !TextUtils.isEmpty(messageMo.getTrackerExt().getPageId())) {
                        bundle.putString("refer_page_id", messageMo.getTrackerExt().getPageId());
                    }
                    RouteUtils.openUrl(this, messageMo.getJumpUrl(), bundle);
                    finish();
                    return;
                } else if (TextUtils.isEmpty(messageMo.getJumpUrl())) {
                    if (messageMo.getTrackerExt() != null && !TextUtils.isEmpty(messageMo.getTrackerExt().getPageId())) {
                        TrackDataManager.pendingReferrerPageId = messageMo.getTrackerExt().getPageId();
                        RouteUtils.startActivity(this, SplashActivity.class, bundle);
                        finish();
                        return;
                    }
                }
                // Reached when a URL exists but the login or launch checks fail, or when there is
                // neither a URL nor a page id. The parsed message is posted, and the splash screen
                // still starts below.
                EventBus.getDefault().post(new WxMsgFromH5Event(messageMo));
            }
        }
        // bundle is always empty here, because refer_page_id is only added on the direct-open
        // path, which returns early.
        RouteUtils.startActivity(this, SplashActivity.class, bundle);
        finish();
    }

    private void submitWxOneTimeSubMsgAuthResult(SubscribeMessage.Resp resp) {
        // The response fields are sent as strings; scene is an int, converted by concatenating it
        // with an empty string.
        Map<String, String> params = new ArrayMap<>();
        params.put("openId", resp.openId);
        params.put("templateId", resp.templateID);
        params.put("scene", resp.scene + "");
        params.put("reserved", resp.reserved);
        params.put("action", resp.action);
        // Only a result carrying a success code shows the confirmation toast; network errors are
        // dropped silently.
        RetrofitClient.getInstance().create(UserService.class)
                .submitWxOneTimeSubMsgAuthResult(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.isSuccessCode()) {
                            ToastUtils.showDeduped(InnerWXEntryActivity.this, "接收成功，请在微信内查看信息");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

}
