/*
 * Exposes native features to web pages in a WebView through DSBridge. Each @JavascriptInterface
 * method takes the page's argument as an Object and usually acts only when it is a String. It then
 * either handles the request here or parses it into a model and passes it to the JsActionListener
 * given at construction. Methods with a CompletionHandler answer the page later through that
 * handler; the rest return a String or nothing. Sharing, toasts, clipboard copies and downloads
 * are done here; sharing is moved to the main thread before it shows dialogs or starts image
 * loads.
 */
package com.lornelio.malt.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ChooseAppShareMo;
import com.lornelio.malt.api.model.ChooseCaptureDeviceModel;
import com.lornelio.malt.api.model.ChooseClipboardListenerModel;
import com.lornelio.malt.api.model.ExecSchemeMo;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.OpenWebViewMO;
import com.lornelio.malt.api.model.PayTradeNoMO;
import com.lornelio.malt.api.model.QueryGrowthShareMo;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.model.SendUserMO;
import com.lornelio.malt.api.model.SyncPageIdMo;
import com.lornelio.malt.api.model.UpdateNavigatorBtnMO;
import com.lornelio.malt.api.model.WebFeedBoxMO;
import com.lornelio.malt.api.model.WebFeedMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.FeedUploadCompleteEvent;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.message.YAChooseForwardObjActivity;
import com.lornelio.malt.ui.video.view.ShareDialog;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.ShareHelper;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.utils.ShareImageUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class WebJsApi {


    /**
     * Receives every request that needs the hosting screen. It is set once in the constructor and
     * may be null; methods that test it skip forwarding in that case, after they have logged the
     * call.
     */
    JsActionListener listener;

    public WebJsApi(JsActionListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the page which app variant is running: "C" when AppSdk.isMalt4C() is true, otherwise
     * "B". The argument is ignored.
     */
    @JavascriptInterface
    public String getUserType(Object msg){
        if (AppSdk.isMalt4C()){
            return "C";
        }else {
            return "B";
        }
    }

    /**
     * Returns the value of ApiUrls.appKey without reading the argument.
     */
    @JavascriptInterface
    public String getUserTicket(Object msg){
        return ApiUrls.appKey;
    }

    /**
     * Parses the string into a ToastModel and shows it only when the model reports content, using
     * the display length the model chooses. showOnMainThread is used because WebView JavaScript
     * interface methods run on a background thread, not the UI thread. Every call returns an empty
     * string, so synchronous callers always get a value.
     */
    @JavascriptInterface
    public String showToast(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","showToast="+msg);
            ToastModel toast = new ToastModel((String) msg);
            if (toast.hasContent()) {
                ToastUtils.showOnMainThread(AppSdk.INSTANCE.getCurrentActivity(), toast.content, toast.getDisplayLength());
            }
        }
        return "";
    }

    /**
     * Forwards the raw string unchanged to onShareScreen; any parsing is left to the listener.
     */
    @JavascriptInterface
    public void chooseHpplay(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","chooseHpplay="+msg);
            if (listener!=null)
                listener.onShareScreen((String) msg);
        }
    }

    /**
     * Forwards the raw string to onToggleTitleBar. A non-String argument is ignored without
     * logging.
     */
    @JavascriptInterface
    public void toggleTitleBar(Object msg){
        if (msg instanceof String) {
            Logger2.debug("JsApi","toggleTitleBar="+msg);
            if (listener!=null)
                listener.onToggleTitleBar((String) msg);
        }
    }

    /**
     * Calls that the debounce check reports as a fast double click are dropped before any work, so
     * a page that fires twice opens one share. Empty strings are ignored. The ShareModel is parsed
     * on the bridge thread, then share runs on the main looper because it may show a dialog or
     * start Glide loads, and both need the UI thread.
     */
    @JavascriptInterface
    public void pullShare(Object msg) {
        if (msg instanceof String) {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            Logger2.debug("JsApi","pullShare="+msg);
            if (!TextUtils.isEmpty((String) msg)) {
                ShareModel shareModel = new ShareModel((String) msg);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        share(shareModel);
                    }
                });
            }
        }
    }

    /**
     * Returns NetworkUtil's current network type name as a string; the argument is only logged.
     */
    @JavascriptInterface
    public String getNetworkType(Object msg){
        Logger2.debug("JsApi","getNetworkType="+msg);
        Logger2.info("getNetworkType", NetworkUtil.getNetworkTypeName());
        return NetworkUtil.getNetworkTypeName();
    }


    /**
     * Forwards the raw payment string to the listener's pullPayment without parsing it.
     */
    @JavascriptInterface
    public void pullPayment(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","pullPayment="+msg);
            if (listener!=null)
                listener.pullPayment((String) msg);
        }
    }


    /**
     * Parses the string into a CustomBarModel and hands it to onShowToolbar.
     */
    @JavascriptInterface
    public void pageNeedCustomBar(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","pageNeedCustomBar="+msg);
            CustomBarModel toolbarModel = new CustomBarModel((String) msg);
            if (listener!=null)
                listener.onShowToolbar(toolbarModel);
        }
    }

    /**
     * Forwards the raw string to onSelectorPhoto; the listener parameter name suggests it carries
     * a selection limit, but no parsing happens here.
     */
    @JavascriptInterface
    public void openAlbumView(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","openAlbumView="+msg);
            if (listener!=null)
                listener.onSelectorPhoto((String) msg);
        }
    }

    /**
     * Parses the string into a ShareLinkFeedModel and forwards it to the listener.
     */
    @JavascriptInterface
    public void shareLinkToFeed(Object msg){
        if (msg instanceof String) {
            Logger2.debug("JsApi","shareLinkToFeed="+msg);
            ShareLinkFeedModel feedModel = new ShareLinkFeedModel((String) msg);
            if (listener!=null)
                listener.shareLinkToFeed(feedModel);
        }
    }

    /**
     * Forwards the raw string to onSelectorMusic unchanged.
     */
    @JavascriptInterface
    public void openBgMusicView(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","openBgMusicView="+msg);
            if (listener!=null)
                listener.onSelectorMusic((String) msg);
        }
    }

    /**
     * Asynchronous call. The CompletionHandler is passed on with the parsed SendUserMO, so the
     * listener decides when and with what to answer the page. If msg is not a String or there is
     * no listener, this method never completes the handler.
     */
    @JavascriptInterface
    public void sendEnergyGift(Object msg, CompletionHandler<String> handler) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","sendEnergyGift="+msg);
            SendUserMO sendUserMO = new SendUserMO((String) msg);
            if (listener!=null)
                listener.sendEnergyGift(sendUserMO,handler);
        }
    }

    /**
     * Same asynchronous pattern as sendEnergyGift, with the whole parsed PayTradeNoMO forwarded
     * together with the handler.
     */
    @JavascriptInterface
    public void choosePay(Object msg, CompletionHandler<String> handler) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","choosePay="+msg);
            PayTradeNoMO PayTradeNoMO = new PayTradeNoMO((String) msg);
            if (listener!=null)
                listener.choosePay(PayTradeNoMO,handler);
        }
    }


    /**
     * Unlike choosePay, only the order number from the parsed PayTradeNoMO reaches the listener,
     * where it arrives as the traceNo parameter. The handler is passed through for the listener to
     * complete.
     */
    @JavascriptInterface
    public void chooseLocalPay(Object msg, CompletionHandler<String> handler) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","chooseLocalPay="+msg);
            PayTradeNoMO PayTradeNoMO = new PayTradeNoMO((String) msg);
            if (listener!=null)
                listener.chooseLocalPay(PayTradeNoMO.getOrderNo(),handler);
        }
    }

    /**
     * Forwards the raw string to onSelectSystemPhoto unchanged.
     */
    @JavascriptInterface
    public void openSystemAlbumView(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","openSystemAlbumView="+msg);
            if (listener!=null)
                listener.onSelectSystemPhoto((String) msg);
        }
    }

    /**
     * Maps to onSelectorTemplate, while fillFromTemplate below maps to onSelectorContentTemplate;
     * keep the two routes distinct when renaming.
     */
    @JavascriptInterface
    public void fillPunchFromTemplate(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","fillPunchFromTemplate="+msg);
            if (listener!=null)
                listener.onSelectorTemplate((String) msg);
        }
    }

    /**
     * Forwards the raw string to onPreviewPunchTemplate unchanged.
     */
    @JavascriptInterface
    public void previewPunchTemplate(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","previewPunchTemplate="+msg);
            if (listener!=null)
                listener.onPreviewPunchTemplate((String) msg);
        }
    }

    /**
     * Forwards the raw string to onSelectorContentTemplate unchanged.
     */
    @JavascriptInterface
    public void fillFromTemplate(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","fillFromTemplate="+msg);
            if (listener!=null)
                listener.onSelectorContentTemplate((String) msg);
        }
    }


    /**
     * Only the url field of the parsed RedirectModel reaches the listener, as the resultData
     * argument of onFinishAct.
     */
    @JavascriptInterface
    public void closeView(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","closeView="+msg);
            RedirectModel RedirectModel = new RedirectModel((String) msg);
            if (listener!=null)
                listener.onFinishAct(RedirectModel.url);
        }
    }
    /**
     * Parses the string into an OpenWebViewMO and forwards the whole model to openView.
     */
    @JavascriptInterface
    public void openView(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","openView="+msg);
            OpenWebViewMO OpenWebViewMO = new OpenWebViewMO((String) msg);
            if (listener!=null)
                listener.openView(OpenWebViewMO);
        }
    }



    /**
     * The url key is read with an empty-string default, so a payload without it still calls
     * openBrowser, with "". Malformed JSON throws inside the try block and is only printed, so the
     * listener is not called.
     */
    @JavascriptInterface
    public void openBrowser(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","openBrowser="+msg);
            try {
                JSONObject object = new JSONObject((String) msg);
                String url = object.optString("url",""); 
                if (listener!=null)
                    listener.openBrowser(url);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Parses the file list and hands it to downloadFile, which starts nothing when the list is
     * null or empty. No listener is involved.
     */
    @JavascriptInterface
    public void saveToLocale(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","saveToLocale="+msg);
            FileDownloadModel fileModel = new FileDownloadModel((String) msg);
            downloadFile(fileModel);
        }
    }

    /**
     * Gson parsing happens only when a listener exists; the parsed SchoolLocationMO is forwarded
     * unchanged.
     */
    @JavascriptInterface
    public void chooseMapAddressSelecter(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","chooseMapAddressSelecter="+msg);
            if (listener!=null) {
                SchoolLocationMO schoolLocationMO = GsonUtils.fromJson((String) msg, SchoolLocationMO.class);
                listener.chooseMapAddressSelecter(schoolLocationMO);
            }
        }
    }

    /**
     * Parses the payload into a NavBackModel with Gson and forwards it only when a listener
     * exists.
     */
    @JavascriptInterface
    public void updateCanNavigateBack(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","updateCanNavigateBack="+msg);
            if (listener!=null) {
                NavBackModel navBackModel =GsonUtils.fromJson((String) msg,NavBackModel.class);
                listener.updateCanNavigateBack(navBackModel);
            }
        }
    }

    /**
     * Only payloads that CopyDataModel reports as text are copied; other payloads are ignored
     * without any message. The new clip replaces whatever is on the primary clipboard, and a
     * deduplicated toast then confirms the copy.
     */
    @JavascriptInterface
    public void copy2Clipboard(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","copy2Clipboard="+msg);
            CopyDataModel copyDataModel = new CopyDataModel((String)msg);
            if (copyDataModel.isText()) {
                ClipboardManager cmb = (ClipboardManager) AppSdk.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建ClipData对象
                ClipData clipData = ClipData.newPlainText("Label", copyDataModel.content);
                // 放入剪切板
                cmb.setPrimaryClip(clipData);
                ToastUtils.showDeduped(AppSdk.getContext(), "复制成功~");
            }
        }
    }

    /**
     * Forwards the raw menu string to onUpdateAppBarMenu.
     */
    @JavascriptInterface
    public void updateAppBarMenu(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","updateAppBarMenu="+msg);
            listener.onUpdateAppBarMenu((String) msg);
        }
    }

    /**
     * Forwards the raw button list string to onUpdateAppBarButtonList.
     */
    @JavascriptInterface
    public void updateAppBarButtonList(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","updateAppBarButtonList="+msg);
            listener.onUpdateAppBarButtonList((String) msg);
        }
    }

    /**
     * Dispatches on the type field: "CAMERA" to onTakePhoto, "CAMCORDER" to onRecordVideo and
     * "MICROPHONE" to onRecording. The comparisons are case-sensitive, so "camera" or a missing
     * type matches no branch and nothing happens.
     */
    @JavascriptInterface
    public void chooseCaptureDevice(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","chooseCaptureDevice="+msg);
            ChooseCaptureDeviceModel captureDeviceModel = GsonUtils.fromJson((String) msg,ChooseCaptureDeviceModel.class);
            if("CAMERA".equals(captureDeviceModel.type)){
                listener.onTakePhoto(captureDeviceModel);
            }else if("CAMCORDER".equals(captureDeviceModel.type)){
                listener.onRecordVideo(captureDeviceModel);
            }else if("MICROPHONE".equals(captureDeviceModel.type)){
                listener.onRecording(captureDeviceModel);
            }
        }
    }

    /**
     * Parses the payload into an OpenMediaPreviewerModel and forwards it to onPlayVideoPhoto.
     */
    @JavascriptInterface
    public void openMediaPreviewer(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","openMediaPreviewer="+msg);
            OpenMediaPreviewerModel previewerModel = GsonUtils.fromJson((String) msg,OpenMediaPreviewerModel.class);
            listener.onPlayVideoPhoto(previewerModel);
        }
    }

    /**
     * Parses the payload into a ChooseClipboardListenerModel and forwards it to onCopyAddUrl.
     */
    @JavascriptInterface
    public void chooseClipboardListener(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","chooseClipboardListener="+msg);
            ChooseClipboardListenerModel clipboardListenerModel = GsonUtils.fromJson((String) msg,ChooseClipboardListenerModel.class);
            listener.onCopyAddUrl(clipboardListenerModel);
        }
    }

    /**
     * Chooses the route in order: friend share, timeline share, mini-app share, otherwise the
     * share dialog. For friend and timeline shares, a non-empty imgUrl sends the image itself;
     * otherwise a link card built from icon, link, title and desc is sent. For example, a friend
     * share with imgUrl set goes to shareImage with FRIENDS whatever icon holds. A mini-app share
     * needs a current activity. A null model, or one failing hasRequiredFields, only shows a
     * toast.
     */
    private void share(ShareModel shareModel) {
        if (shareModel != null && shareModel.hasRequiredFields()) {
            if (shareModel.isFriendShare()) {
                if (shareModel != null && !TextUtils.isEmpty(shareModel.imgUrl)) {
                    shareImage(shareModel.imgUrl, WXShareManager.ShareType.FRIENDS);
                } else {
                    shareLink(shareModel.icon, shareModel.link, shareModel.title, shareModel.desc, WXShareManager.ShareType.FRIENDS);
                }
            } else if (shareModel.isTimelineShare()) {
                if (shareModel != null && !TextUtils.isEmpty(shareModel.imgUrl)) {
                    shareImage(shareModel.imgUrl, WXShareManager.ShareType.TIMELINE);
                } else {
                    shareLink(shareModel.icon, shareModel.link, shareModel.title, shareModel.desc, WXShareManager.ShareType.TIMELINE);
                }
            } else if (shareModel.isMiniAppShare()) {
                Activity activity = AppSdk.INSTANCE.getCurrentActivity();
                if (activity == null){
                    ToastUtils.showDeduped(AndroidApp.getInstance2(),"Activity 不能为空");
                    return;
                }
                ShareImageUtils.shareImageSized(-1,activity,"",shareModel.userName,shareModel.title,shareModel.desc,shareModel.link,shareModel.icon);
            } else {
                showShareDialog(shareModel);
            }
        } else {
            ToastUtils.showDeduped(AndroidApp.getInstance2(),"分享参数不合法");
        }

    }


    /**
     * Shows a toast and stops when no activity is current. The activity is cast to
     * AppCompatActivity to reach its support FragmentManager, so the current activity must be one.
     * Button wiring waits for the dialog's view-init callback, because bindShareDialog uses the
     * dialog's view fields.
     */
    private void showShareDialog(ShareModel shareModel) {
        Activity activity = AppSdk.INSTANCE.getCurrentActivity();
        if (activity == null){
            ToastUtils.showDeduped(AndroidApp.getInstance2(),"Activity 不能为空");
            return;
        }
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setShareModel(shareModel);
        shareDialog.setOnViewInitListener(() -> bindShareDialog(shareDialog, shareModel, activity));
        shareDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "share");
    }

    /**
     * Shows the two WeChat entries for every model. The IM entry appears only when isShareToIm is
     * true, and the save entry only when downloadUrl is non-empty. mQRCode is wired to the friends
     * share and mWechatFriend to the timeline share. Every click handler dismisses the dialog
     * after acting.
     */
    private void bindShareDialog(ShareDialog shareDialog, ShareModel shareModel, Activity activity) {
        shareDialog.showWxFriend();
        shareDialog.showFriends();
        shareDialog.mQRCode.setOnClickListener(view -> shareToWxFriend(shareModel, shareDialog, view));
        shareDialog.mWechatFriend.setOnClickListener(view -> shareToWxTimeline(shareModel, shareDialog, view));
        if (shareModel.isShareToIm()){
            shareDialog.showIM();
            shareDialog.mLlShareIm.setOnClickListener(view -> forwardToChat(shareModel, activity, shareDialog, view));
        }
        if (!TextUtils.isEmpty(shareModel.downloadUrl)){
            shareDialog.showDownload();
            shareDialog.mLocalSave.setOnClickListener(view -> saveShareLocally(shareModel, shareDialog, view));
        }
    }

    /**
     * Makes the same image-or-link choice as the friend branch of share. The dialog is dismissed
     * right after the share starts, and the share then goes on in the Glide callbacks.
     */
    private void shareToWxFriend(ShareModel shareModel, ShareDialog shareDialog, View view) {
        if (shareModel != null && !TextUtils.isEmpty(shareModel.imgUrl)) {
            shareImage(shareModel.imgUrl, WXShareManager.ShareType.FRIENDS);
        } else {
            shareLink(shareModel.icon, shareModel.link, shareModel.title, shareModel.desc, WXShareManager.ShareType.FRIENDS);
        }
        shareDialog.dismiss();
    }

    /**
     * Timeline counterpart of shareToWxFriend: it uses the same image-or-link choice, then
     * dismisses the dialog.
     */
    private void shareToWxTimeline(ShareModel shareModel, ShareDialog shareDialog, View view) {
        if (shareModel != null && !TextUtils.isEmpty(shareModel.imgUrl)) {
            shareImage(shareModel.imgUrl, WXShareManager.ShareType.TIMELINE);
        } else {
            shareLink(shareModel.icon, shareModel.link, shareModel.title, shareModel.desc, WXShareManager.ShareType.TIMELINE);
        }
        shareDialog.dismiss();
    }

    /**
     * For the ALBUM and PICTUREBOOK business types, the watch bundle is built with empty strings
     * in its first and last two positions. Any other bizType, including null, uses the link
     * bundle. Either way the chooser activity is started from the given activity, and then the
     * dialog closes.
     */
    private static void forwardToChat(ShareModel shareModel, Activity activity, ShareDialog shareDialog, View view) {
        if ("ALBUM".equals(shareModel.bizType) || "PICTUREBOOK".equals(shareModel.bizType)) {
            RouteUtils.startActivity(activity, YAChooseForwardObjActivity.class, YAChooseForwardObjActivity.Companion.buildWatchBundleFromIds("", shareModel.bizType, shareModel.title, shareModel.desc, shareModel.link, shareModel.icon, "", ""));
        } else {
            RouteUtils.startActivity(activity, YAChooseForwardObjActivity.class, YAChooseForwardObjActivity.Companion.buildLinkBundle(shareModel.bizType, shareModel.title, shareModel.icon, shareModel.link, shareModel.desc));
        }
        shareDialog.dismiss();
    }

    /**
     * Downloads downloadUrl as a video or not, following isVideoDownload, then closes the dialog.
     */
    private void saveShareLocally(ShareModel shareModel, ShareDialog shareDialog, View view) {
        saveFile(shareModel.downloadUrl, shareModel.isVideoDownload());
        shareDialog.dismiss();
    }

    /**
     * Completes the asynchronous call at once with the argument's string form plus a fixed suffix.
     * A null argument therefore yields "null [ asyn call]".
     */
    @JavascriptInterface
    public void testAsyn(Object msg, CompletionHandler<String> handler) {
        handler.complete(msg + " [ asyn call]");
    }


    /**
     * Passes the current activity, which may be null, straight to AppSdk.downloadFile together
     * with the URL and the video flag.
     */
    private void saveFile(String downloadUrl, boolean isVideo) {
        AppSdk.downloadFile(AppSdk.INSTANCE.getCurrentActivity(), downloadUrl, isVideo);
    }

    /**
     * Returns without a download when the model, its file list, or every entry is missing; for
     * example, an empty list stops here.
     */
    private void downloadFile(FileDownloadModel fileModel){
        if (fileModel == null || fileModel.getFiles() == null || fileModel.getFiles().size() == 0){
            return;
        }
        AppSdk.downloadFiles(AppSdk.INSTANCE.getCurrentActivity(),fileModel);
    }

    /**
     * Loads the image as a Bitmap. The SimpleTarget is created without a size, so Glide loads the
     * original dimensions, and the bitmap itself is shared. If loading fails, the launcher icon is
     * decoded and shared instead, so a share is still attempted.
     */
    private void shareImage(String imgUrl, final WXShareManager.ShareType shareType) {
            Glide.with(AppSdk.getContext())
                    .asBitmap()
                    .load(imgUrl)
                    .into(new SimpleTarget() {

                           @Override
                           public void onResourceReady(Object resource, Transition transition) {
                            onBitmapReady((Bitmap) resource, transition);
                        }

                        public void onBitmapReady(final Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                if (null != resource){
                                    ShareHelper.shareBitmap(resource, shareType);
                                }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // 使用本地默认图
                            Bitmap resource = BitmapFactory.decodeResource(AppSdk.getContext().getResources(), R.mipmap.ic_launcher);
                            // decodeResource returns null when the resource cannot be decoded as a
                            // bitmap, and this check keeps a null away from ShareHelper.
                            if (null != resource){
                                ShareHelper.shareBitmap(resource, shareType);
                            }
                        }
                    });

    }

    /**
     * Loads the icon for a 200 by 200 target and sends a webpage share carrying link, title, desc
     * and a thumbnail made from the icon. On success the thumbnail goes through
     * MediaUtils.compressBitmap; on failure the launcher icon is encoded with
     * MediaUtils.toPngBytes. Both share callbacks ignore the result.
     */
    private void shareLink(final String imgUrl, final String link, final String title, final String desc, final WXShareManager.ShareType shareType) {
        Glide.with(AppSdk.getContext())
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget(200, 200) {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onBitmapReady((Bitmap) resource, transition);
                    }

                    public void onBitmapReady(final Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        // An empty imgUrl makes this success path return without sending any
                        // share.
                        if (TextUtils.isEmpty(imgUrl)) {
                            return;
                        }
                        // The PNG flag comes from a substring test anywhere in the URL. A URL
                        // ending in a.png?v=2 counts as PNG, while one ending in a.Png does not.
                        boolean isPNG = imgUrl.contains(".png") || imgUrl.contains(".PNG");
                        byte[] thumbData = MediaUtils.compressBitmap(resource, 32, true, isPNG);
                        // 分享链接
                        WXShareManager.getInstance().shareWebpage(link, title, desc,
                                thumbData, shareType, new WXShareManager.ShareCallback() {
                                    @Override
                                    public void onShareResult(boolean success) {
                                    }
                                });
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // 使用本地默认图
                        Bitmap resource = BitmapFactory.decodeResource(AppSdk.getContext().getResources(), R.mipmap.ic_launcher);
                        // The fallback thumbnail is encoded directly with toPngBytes and does not
                        // go through compressBitmap like the success path.
                        byte[] thumbData = MediaUtils.toPngBytes(resource, true);
                        // 分享链接
                        WXShareManager.getInstance().shareWebpage(link, title, desc,
                                thumbData, shareType, new WXShareManager.ShareCallback() {
                                    @Override
                                    public void onShareResult(boolean success) {

                                    }
                                });
                    }
                });

    }

    /**
     * Only the show flag of the parsed UpdateLoadingModel reaches the listener.
     */
    @JavascriptInterface
    public void updateLoading(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","updateLoading="+msg);
            UpdateLoadingModel updateLoadingModel = new UpdateLoadingModel((String) msg);
            if (listener!=null)
                listener.onUpdateLoading(updateLoadingModel.show);
        }
    }

    /**
     * The listener is notified first. When the action carries a feedInfo with a non-empty feedId
     * and reports success, a FeedUploadCompleteEvent is posted as well, even if there is no
     * listener.
     */
    @JavascriptInterface
    public void notifyAction(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","notifyAction="+msg);
            NotifyActionModel actionModel = new NotifyActionModel((String) msg);
            if (listener!=null)
                listener.notifyAction(actionModel);
            if (actionModel.feedInfo != null && !TextUtils.isEmpty(actionModel.feedInfo.feedId) && actionModel.isSuccess()) {
                // postSticky keeps the latest event of this type in EventBus, so subscribers that
                // register after this call still receive it.
                EventBus.getDefault().postSticky(new FeedUploadCompleteEvent(actionModel.feedInfo.feedId));
            }
        }
    }

    /**
     * Parses the string into a WebSizeModel and forwards it to pushViewSize.
     */
    @JavascriptInterface
    public void pushViewSize(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","pushViewSize="+msg);
            WebSizeModel sizeModel = new WebSizeModel((String) msg);
            if (listener!=null)
                listener.pushViewSize(sizeModel);
        }
    }

    /**
     * Parses the string into a WebFeedMO and forwards it to openFeedFullPage.
     */
    @JavascriptInterface
    public void openFeedFullPage(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","openFeedFullPage="+msg);
            WebFeedMO webFeedMO = new WebFeedMO((String) msg);
            if (listener!=null)
                listener.openFeedFullPage(webFeedMO);
        }
    }

    /**
     * Synchronous call: the page receives exactly the string the listener returns. It receives ""
     * when msg is not a String or no listener is set.
     */
    @JavascriptInterface
    public String pullClientData(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","pullClientData="+msg);
            WebFeedBoxMO webFeedBoxMO = new WebFeedBoxMO((String) msg);
            if (listener!=null)
                return listener.pullClientData(webFeedBoxMO);
        }
        return "";
    }

    /**
     * Parses the payload into an UpdateNavigatorBtnMO with Gson and forwards it to updateNavBtn.
     */
    @JavascriptInterface
    public void updateNavigatorButton(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","updateNavigatorButton="+msg);
            UpdateNavigatorBtnMO navigatorBtnMO = GsonUtils.fromJson((String) msg,UpdateNavigatorBtnMO.class);
            if (listener!=null)
                listener.updateNavBtn(navigatorBtnMO);
        }
    }

    /**
     * For bizType "FEED", bizContent is parsed a second time into a FeedInfo and stored on the
     * model before it is forwarded, so the listener gets both forms. The page always gets "".
     */
    @JavascriptInterface
    public String chooseAppMessageShare(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","chooseAppMessageShare="+msg);
            ChooseAppShareMo appShareMo = GsonUtils.fromJson((String) msg,ChooseAppShareMo.class);
            if (appShareMo != null && TextUtils.equals(appShareMo.bizType, "FEED")) {
                appShareMo.feedInfo = GsonUtils.fromJson(appShareMo.bizContent, FeedInfo.class);
            }
            if (listener!=null)
                listener.chooseAppMessageShare(appShareMo);
        }
        return "";
    }

    /**
     * Parses the payload into a GrowAlbumMO and forwards it to growthAlbumPrint.
     */
    @JavascriptInterface
    public void growthAlbumPrint(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","growthAlbumPrint="+msg);
            GrowAlbumMO growAlbumMO = GsonUtils.fromJson((String) msg,GrowAlbumMO.class);
            if (listener!=null)
                listener.growthAlbumPrint(growAlbumMO);
        }
    }

    /**
     * Parses the payload into a QueryGrowthShareMo and forwards it to growthAlbumRemind.
     */
    @JavascriptInterface
    public void growthAlbumRemind(Object msg) {
        if (msg instanceof String) {
            Logger2.debug("JsApi","growthAlbumRemind="+msg);
            QueryGrowthShareMo growthShareMo = GsonUtils.fromJson((String) msg,QueryGrowthShareMo.class);
            if (listener!=null)
                listener.growthAlbumRemind(growthShareMo);
        }
    }

    /**
     * Returns the listener's string unchanged, or "" without a listener; the argument is not read.
     */
    @JavascriptInterface
    public String getWebviewInfo(Object msg) {
        if (listener!=null)
            return listener.getWebviewInfo();
        return "";
    }

    /**
     * Opens the url through RouteUtils on the activity at the top of ActivityStack, without going
     * through the listener. Nothing happens when the parsed model is null, the url is empty, or
     * the stack has no top activity.
     */
    @JavascriptInterface
    public void execScheme(Object msg) {
        ExecSchemeMo schemeMo = GsonUtils.fromJson((String) msg,ExecSchemeMo.class);
        if (schemeMo != null && !TextUtils.isEmpty(schemeMo.url)) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null)
                RouteUtils.openUrl(activity, schemeMo.url);
        }
    }

    /**
     * Forwards the parsed model only when its pageId is non-empty.
     */
    @JavascriptInterface
    public void syncPageIdToWebview(Object msg) {
        SyncPageIdMo pageIdMo = GsonUtils.fromJson((String) msg,SyncPageIdMo.class);
        if (pageIdMo != null && !TextUtils.isEmpty(pageIdMo.pageId)) {
            if (listener!=null)
                listener.syncPageIdToWebview(pageIdMo);
        }
    }

    /**
     * Returns the fixed platform name; the argument is ignored.
     */
    @JavascriptInterface
    public String getClientType(Object msg) {
        return "ANDROID";
    }

    /**
     * Returns a fixed version string constant; the argument is ignored.
     */
    @JavascriptInterface
    public String getClientVersion(Object msg) {
        return "2.3.600";
    }

    /**
     * Implemented by the hosting screen. Its methods are called directly from the bridge methods
     * above, which run on a WebView background thread, so any UI work must be posted to the main
     * thread.
     */
    public interface JsActionListener {
        void onUpdateLoading(boolean show);

        /**
         * Receives the url field of the closeView payload.
         */
        void onFinishAct(String resultData);

        void onUpdateAppBarMenu(String MenuList);

        void onUpdateAppBarButtonList(String buttons);

        void onSelectorPhoto(String limit);

        void onSelectorMusic(String method);

        void onSelectSystemPhoto(String s);

        void onCopyAddUrl(ChooseClipboardListenerModel clipboardListenerModel);

        void onPlayVideoPhoto(OpenMediaPreviewerModel previewerModel);

        void onSelectorTemplate(String method);

        void onSelectorContentTemplate(String method);

        void onPreviewPunchTemplate(String method);

        void onShowToolbar(CustomBarModel toolbarModel);

        void onTakePhoto(ChooseCaptureDeviceModel captureDeviceModel);

        void onRecordVideo(ChooseCaptureDeviceModel captureDeviceModel);

        void onRecording(ChooseCaptureDeviceModel captureDeviceModel);

        void pullPayment(String payInfo);

        void sendEnergyGift(SendUserMO sendUserMO, CompletionHandler<String> handler);

        void pushViewSize(WebSizeModel viewSize);

        void openView(OpenWebViewMO viewMO);

        void openFeedFullPage(WebFeedMO feedInfo);

        void openBrowser(String url);

        /**
         * Its return value is passed back to the page unchanged by pullClientData.
         */
        String pullClientData(WebFeedBoxMO fetchParams);

        void chooseMapAddressSelecter(SchoolLocationMO schoolLocationMO);

        void onToggleTitleBar(String show);

        void updateCanNavigateBack(NavBackModel navAction);

        void onShareScreen(String params);

        void shareLinkToFeed(ShareLinkFeedModel feed);

        void notifyAction(NotifyActionModel feedAction);

        void updateNavBtn(UpdateNavigatorBtnMO info);

        /**
         * Its return value becomes the page's result for getWebviewInfo.
         */
        String getWebviewInfo();

        void choosePay(PayTradeNoMO PayTradeNoMO, CompletionHandler<String> handler);

        void chooseAppMessageShare(ChooseAppShareMo param);

        void growthAlbumPrint(GrowAlbumMO param);

        void growthAlbumRemind(QueryGrowthShareMo params);

        void syncPageIdToWebview(SyncPageIdMo params);

        /**
         * Receives the order number taken from PayTradeNoMO; the handler must be completed to
         * answer the page.
         */
        void chooseLocalPay(String traceNo, CompletionHandler<String> handler);
    }


}
