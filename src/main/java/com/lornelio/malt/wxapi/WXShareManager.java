/*
 * Holds one IWXAPI in a holder-style singleton and uses it to send share, login, subscribe-message
 * and mini-program launch requests to WeChat. Share, login and install checks use wxApi directly,
 * so initialize must run before them. Subscribe and mini-program launches instead create their own
 * IWXAPI from the static appId. Share methods store their callback in a single shareCallback slot,
 * so a newer share replaces an unanswered one. Entry activities route WeChat's reply through
 * handleIntent to notifyShareResult, which fires the callback and clears it.
 */
package com.lornelio.malt.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.lib.app.api.ApiApplication;
import com.solnorio.android.common.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 微信分享，单例
 * <p>
 * 1. 调用 {@link #initialize(Context, String)} 初始化，传入appId。
 * <p>
 * 2. 按分享类型调用以下方法：
 * <pre>
 *     {@link #shareImage(Bitmap, ShareType, ShareCallback)}
 *     {@link #shareWebpage(String, String, String, byte[], ShareType, ShareCallback)}
 *     {@link #shareMiniProgram(int, String, String, String, String, String, byte[], ShareCallback)}
 * </pre>
 * <p>
 * 3. 在与微信交互的Activity中实现{@link IWXAPIEventHandler}接口，并在其中调用
 * {@link #handleIntent(Intent, IWXAPIEventHandler)}，以接收微信返回的结果。
 */
public class WXShareManager {
    /**
     * Overwritten by initialize, and read by requestSubscribeMessage and launchMiniProgram when
     * they create their own IWXAPI.
     */
    public static String appId = "YOUR_WX_APP_ID";

    public static String miniProgramPath = "pages/common/services"; /*小程序page*/

    public enum ShareType {//分享类型
        FRIENDS,    /*分享好友*/
        TIMELINE,   /*分享朋友圈*/
        FAVOURITE    /*收藏*/
    }

    private final String textType = "text";
    private final String imageType = "image";
    private final String webpageType = "webpage";
    private final String musicType = "music";
    private final String videoType = "video";
    private final String fileType = "file";
    private final int thumbSize = 90;

    public static class WXShareManagerHolder {
        /**
         * The instance is built when getInstance first touches this holder class.
         */
        private static WXShareManager INSTANCE = new WXShareManager();
    }

    private WXShareManager() {
    }

    public static WXShareManager getInstance() {
        return WXShareManagerHolder.INSTANCE;
    }

    /**
     * Null until initialize runs; methods that dereference it throw NullPointerException before
     * that.
     */
    public IWXAPI wxApi; /*微信单例*/

    /**
     * 初始化
     */
    public void initialize(Context context, String appId) {
        // Only the first call creates and registers the API. A later call with another appId
        // updates the static appId but keeps the wxApi registered under the first one.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, true);
            //微信开放平台申请到的APP_ID，填入到参数中
            wxApi.registerApp(appId);
        }
        WXShareManager.appId = appId;
    }

    public boolean shareImage(@NonNull Bitmap bitmap, @NonNull ShareType type, @Nullable ShareCallback callback) {
        // The callback is stored before sending, so if sendReq returns false the callback stays
        // pending until the next share replaces it.
        this.shareCallback = callback;

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        // The transaction is image followed by System.currentTimeMillis().
        BaseReq request = buildSendRequest(message, createTransaction(imageType), toWXScene(type));
        return wxApi.sendReq(request);
    }

    public boolean shareMiniProgram(int miniprogramType /*目标小程序版本类型*/, String webpageUrl, String userID/* 小程序原始id */,
                                    String title, String description, String path, byte[] thumbData, @Nullable ShareCallback callback) {
        this.shareCallback = callback;
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // Text longer than 512 characters is cut to its first 100 plus "...", so a 600-character
        // title becomes 103 characters. Text of 101 to 512 characters passes unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 512) {
            title = title.substring(0, 100) + "...";
        }
        if (!TextUtils.isEmpty(description) && description.length() > 512) {
            description = description.substring(0, 100) + "...";
        }

        miniProgram.webpageUrl = TextUtils.isEmpty(webpageUrl) ? "https://app.example" : webpageUrl;
        // 版本类型为 0、1、2 时直接使用，否则调试包用 2，其余用 0
        if (miniprogramType == 0
                || miniprogramType == 1
                || miniprogramType == 2) {
            miniProgram.miniprogramType = miniprogramType;
        } else if (ApiApplication.getInstance().isDebug) {
            miniProgram.miniprogramType = 2;
        } else {
            miniProgram.miniprogramType = 0;
        }
        // An empty userID falls back to a fixed default id.
        miniProgram.userName = TextUtils.isEmpty(userID) ? "YOUR_MINI_PROGRAM_ID" : userID;     // 小程序的原始id
        miniProgram.path = path;//小程序的页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        msg.thumbData = thumbData;                                               // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction(webpageType);
        req.message = msg;
        // Mini-program cards always go to a chat session, since this method has no ShareType
        // parameter.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return wxApi.sendReq(req);
    }

    /**
     * 订阅消息
     */
    public boolean requestSubscribeMessage(Context context, String url) {
        // Reads templateId, scene and reserved from the query. scene defaults to 1 and keeps that
        // value if parsing fails, for example scene=abc.
        Uri uri = Uri.parse(url);
        String templateId = "";
        String reserved = "";
        int scene = 1;
        try {
            templateId = uri.getQueryParameter("templateId");
            String sceneStr = uri.getQueryParameter("scene");
            reserved = uri.getQueryParameter("reserved");
            if (!TextUtils.isEmpty(sceneStr)) {
                scene = Integer.parseInt(sceneStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a templateId nothing is sent and false is returned.
        if (!TextUtils.isEmpty(templateId)) {
            // A fresh IWXAPI is built from the static appId, so this path does not depend on
            // wxApi.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            req.scene = scene;
            req.templateID = templateId;
            req.reserved = reserved;
            return wxapi.sendReq(req);
        }
        return false;
    }

    /**
     * 分享链接
     *
     * @param url         链接地址
     * @param title       链接标题
     * @param description 链接说明
     * @param thumbData       链接分享图标
     * @param type        分享类型
     * @param callback    自行扩展的分享回调事件响应，可为null
     */
    public boolean shareWebpage(@NonNull String url, @NonNull String title, @NonNull String description, @NonNull byte[] thumbData, @NonNull ShareType type, @Nullable ShareCallback callback) {
        // Uses the same over-512-to-100 trimming as shareMiniProgram.
        if (!TextUtils.isEmpty(title) && title.length() > 512) {
            title = title.substring(0, 100) + "...";
        }
        if (!TextUtils.isEmpty(description) && description.length() > 512) {
            description = description.substring(0, 100) + "...";
        }

        this.shareCallback = callback;
        WXWebpageObject webObject = new WXWebpageObject(url);
        WXMediaMessage message = buildMediaMessage(webObject, title, description, thumbData);
        BaseReq request = buildSendRequest(message, createTransaction(webpageType), toWXScene(type));
        return wxApi.sendReq(request);
    }

    //==================================================================================================分享回调处理

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Dispatches WeChat's reply held in the intent to the handler's onReq or onResp; this
        // throws if initialize has not run.
        wxApi.handleIntent(intent, handler);
    }

    public interface ShareCallback {
        void onShareResult(boolean isSuccess);
    }

    private ShareCallback shareCallback;

    /**
     * 执行结果
     *
     * @param result 分享结果
     */
    public boolean notifyShareResult(boolean result) {
        // A callback fires at most once because it is cleared after use. Without one, the caller
        // gets false and handles the reply itself.
        if (shareCallback != null) {
            Log.e("_share_", "performShareResult: " + result);
            shareCallback.onShareResult(result);
            shareCallback = null;
            return true;
        }
        return false;
    }

    //=================================================================================================内部方法

    /**
     * 转换成微信的分享类型
     *
     * @param type 分享类型
     * @return 微信的分享类型
     */
    private int toWXScene(ShareType type) {
        if (type == ShareType.FRIENDS) {
            return SendMessageToWX.Req.WXSceneSession;
        } else if (type == ShareType.TIMELINE) {
            return SendMessageToWX.Req.WXSceneTimeline;
        } else if (type == ShareType.FAVOURITE) {
            return SendMessageToWX.Req.WXSceneFavorite;
        } else {
            // Only a null type reaches this branch, and it throws NullPointerException at
            // type.name() before the IllegalArgumentException is built.
            throw new IllegalArgumentException("非法参数: 不识别的ShareType -> " + type.name());
        }
    }

    /**
     * 构建分享消息
     *
     * @param msg          微信消息载体
     * @param scene        分享方式
     * @return req 发送给微信的请求
     */
    private BaseReq buildSendRequest(WXMediaMessage msg, String transaction, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        //唯一标识
        req.transaction = transaction;
        req.scene = scene;
        return req;
    }

    /**
     * 构建微信消息载体
     *
     * @param mediaObject 消息媒体类型
     * @param title       消息标题
     * @param description 消息内容
     * @param thumbMap    消息预览图，注意格式
     */
    private WXMediaMessage buildMediaMessage(WXMediaMessage.IMediaObject mediaObject, String title, String description, byte[] thumbMap) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObject;

        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbMap;
        return msg;
    }

    private String createTransaction(String type) {
        // Appends the current millisecond time to the type, so two calls of the same type within
        // one millisecond produce the same transaction.
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void sendAuthRequest(Context context) {
        // If WeChat is not installed, a toast is shown and nothing is sent; the result of sendReq
        // is not returned either way.
        if (!isWeChatInstalled(context)) {
            ToastUtils.showDeduped(context, "你还未安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // The reply reaches InnerWXEntryActivity.onResp as a login-type SendAuth.Resp carrying the
        // code.
        req.scope = "snsapi_userinfo";
        req.state = "malt_baby_wx_login";
        wxApi.sendReq(req);
    }

    /**
     * @param userName              小程序的原始id
     * @param miniProgramPath       小程序的路径，为null时不跳转
     * @param miniProgramType       指定跳转小程序类型，路径中的miniProgramType参数优先
     * @param pendingReferrerPageId 追加到路径上的来源页面id
     */
    public boolean launchMiniProgram(Context context, String miniProgramPath, String userName, int miniProgramType, String pendingReferrerPageId) {
        // Only a null path returns false; an empty path still sends a launch request.
        if (miniProgramPath == null) {
            return false;
        }

        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);

        try {
            // The path is URL-decoded first; a malformed escape leaves the path as it was given.
            miniProgramPath = URLDecoder.decode(miniProgramPath, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse(miniProgramPath);

        try {
            // A miniProgramType query parameter overrides the argument: pages/a?miniProgramType=2
            // opens type 2 even if 0 was passed. A non-numeric value keeps the argument.
            String miniProgramTypeStr = uri.getQueryParameter("miniProgramType");
            if (!TextUtils.isEmpty(miniProgramTypeStr)) {
                miniProgramType = Integer.parseInt(miniProgramTypeStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(pendingReferrerPageId) && !TextUtils.isEmpty(miniProgramPath)) {
            // The referrer id is appended without encoding, using & when a query already exists:
            // pages/a?x=1 becomes pages/a?x=1&referrerPageId=P.
            if (miniProgramPath.contains("?")) {
                miniProgramPath += "&referrerPageId=" + pendingReferrerPageId;
            } else {
                miniProgramPath += "?referrerPageId=" + pendingReferrerPageId;
            }
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = miniProgramPath;                  // 拉起小程序页面的可带参路径
        req.miniprogramType = miniProgramType;// 可选打开 开发版，体验版和正式版
        return wxapi.sendReq(req);
    }

    public void launchMiniProgramFromUrl(Context context, String webUrl, String pendingReferrerPageId) {
        Uri uri = Uri.parse(webUrl);
        try {
            String userName = uri.getHost();
            String path = uri.getPath();
            // Nothing is launched when the host or path is missing, and the launch result is
            // discarded.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(path)) {
                String query = uri.getEncodedQuery();
                if (!TextUtils.isEmpty(query)) {
                    path += "?" + query;
                }
                launchMiniProgram(context, path, userName, 0, pendingReferrerPageId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 判断是否安装微信客户端
     */
    public boolean isWeChatInstalled(Context context) {
        if (wxApi.isWXAppInstalled()) {
            return true;
        }
        return false;
    }

}
