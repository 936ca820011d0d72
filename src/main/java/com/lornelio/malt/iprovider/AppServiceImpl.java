/*
 * Implements the AppService contract registered under an ARouter path by forwarding each call to
 * an app-side helper, activity, dialog or uploader. Most open methods start one fixed activity
 * through RouteUtils.startActivityForResult, passing along the caller's optional Bundle and
 * request code, so the result comes back to the calling activity. The only state is
 * uploadPresenter, which createPublishObserver sets. clearData and deleteFeed act on it only after
 * that call and do nothing before it. init, startSync, registerPush, checkUpdate, openUrl and
 * applyHotFix have empty bodies.
 */
package com.lornelio.malt.iprovider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.calendar.helper.CalendarHelper;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.HotFixPatchMo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgCardModel;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.filemanager.FileManagerActivity;
import com.lornelio.malt.medias.MediaPreviewFullScreenAct;
import com.lornelio.malt.publish.presenter.ForegroundUploadPresenter;
import com.lornelio.malt.publish.presenter.PublishCallback;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.feed.SelectVisibleAct;
import com.lornelio.malt.ui.im.ui.NoticeFileDownloadActivity;
import com.lornelio.malt.ui.location.YALocationActivity;
import com.lornelio.malt.ui.message.YAChooseForwardObjActivity;
import com.lornelio.malt.ui.music.YAMusicSelectionActivity;
import com.lornelio.malt.ui.photos.SelectPhotosOrVideoAct;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.lornelio.malt.ui.video.view.SaveFileDialog;
import com.lornelio.malt.ui.videoedit.MediaProbe;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.LocationManager;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.web.YAAddRecordingActivity;
import com.lornelio.malt.web.YAAddUrlActivity;
import com.lornelio.malt.widgets.ShareDialog3;
import com.lornelio.record.activity.CoverChooseActivity;
import com.lornelio.record.activity.VideoEditActivity;
import com.lornelio.record.activity.VideoRecordActivity;
import com.solnorio.android.iprovider.AppService;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.qiyu_service.utils.QiyuHelper;
import com.ms.photos.ui.PhotoSelectorAct;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/service/main")
public class AppServiceImpl implements AppService {
    /**
     * Null until createPublishObserver runs and replaced on each later call, so clearData and
     * deleteFeed always reach the most recently created presenter.
     */
    private ForegroundUploadPresenter uploadPresenter;

    @Override
    public void init(Context context) {
    }

    @Override
    public MaltLocationMo getLocation() {
        return H5CacheUtil.getLocation();
    }

    @Override
    public DUserInfo getUserInfo() {
        return AndroidApp.getUserInfo();
    }

    @Override
    public VideoDetail getVideoModel(String path) {
        return MediaProbe.probe(path);
    }

    @Override
    public URI getServerUri() {
        return OssUploader.ossEndpoint;
    }

    @Override
    public OSSCredentialProvider getCredentialProvider() {
        return OssUploader.getUserCredentialProvider();
    }

    @Override
    public void startSync() {

    }

    @Override
    public void registerPush() {

    }

    @Override
    public void checkUpdate() {

    }

    @Override
    public LifecycleObserver createPublishObserver(BaseEnjoyActivity activity, PublishCallback callback) {
        // onComplete is passed as a method reference, so the presenter reports completion straight
        // into the caller's PublishCallback. The same object is returned so the caller can
        // register it as a lifecycle observer.
        uploadPresenter = new ForegroundUploadPresenter(activity, callback::onComplete);
        return uploadPresenter;
    }

    @Override
    public void previewMedia(Activity activity, ArrayList<MaltMediaMO> selected, int position) {
        // Passes the selection list and the start index to PictureSelectHelper. No request code is
        // supplied from here.
        PictureSelectHelper.captureMultiImagesForResult(activity, selected, position);
    }

    @Override
    public void openPageWithFlag(Context context, boolean canDown, String path) {
        // A new dialog is built on every call, with canDown and path passed through unchanged.
        new SaveFileDialog(context, canDown, path).show();
    }

    @Override
    public void clearData() {
        // Does nothing if createPublishObserver has never been called.
        if (uploadPresenter != null) uploadPresenter.stop();
    }

    @Override
    public void deleteFeed(FeedInfo feedInfo) {
        // Without a presenter the feed is dropped silently, because the guard skips onPublish.
        if (uploadPresenter != null) {
            uploadPresenter.onPublish(feedInfo);
        }
    }

    @Override
    public void openChatRoom(Context context, String targetId, long streamId) {
        RouteNavigator.openSmallTargetDetail(context, targetId, streamId);
    }

    @Override
    public void openPublish(Activity activity, @Nullable Bundle origin, int requestCode) {
        // Like the other open methods in this class that take a request code, this starts one
        // fixed activity for result. origin may be null and goes to RouteUtils together with the
        // target class, and requestCode identifies the result in the caller's onActivityResult.
        RouteUtils.startActivityForResult(activity, SelectPhotosOrVideoAct.class, origin, requestCode);
    }

    @Override
    public void openEditor(Activity activity, @Nullable Bundle origin, int requestCode) {
        RouteUtils.startActivityForResult(activity, VideoRecordActivity.class, origin, requestCode);
    }

    @Override
    public void openCamera(Activity activity, @Nullable Bundle origin, int requestCode) {
        RouteUtils.startActivityForResult(activity, YAAddRecordingActivity.class, origin, requestCode);
    }

    @Override
    public void openAlbum(Activity activity, @Nullable Bundle origin, int requestCode) {
        RouteUtils.startActivityForResult(activity, YAAddUrlActivity.class, origin, requestCode);
    }

    @Override
    public void openSettings(Activity activity, @Nullable Bundle origin, int requestCode) {
        RouteUtils.startActivityForResult(activity, FileManagerActivity.class, origin, requestCode);
    }

    @Override
    public void openFollowList(Activity activity, @Nullable Bundle origin, int requestCode) {
        RouteUtils.startActivityForResult(activity, NoticeFileDownloadActivity.class, origin, requestCode);
    }

    @Override
    public void openGrowth(Activity activity, @Nullable Bundle origin, int requestCode) {
        RouteUtils.startActivityForResult(activity, PhotoSelectorAct.class, origin, requestCode);
    }

    @Override
    public void browseMedia(Activity activity, List<MaltMediaMO> maltMediaMOS, @Nullable Bundle origin, int requestCode) {
        // Opens the full-screen preview with the given media list, the optional bundle and the
        // request code.
        MediaPreviewFullScreenAct.start(activity, maltMediaMOS, origin, requestCode);
    }

    @Override
    public void openNotice(Activity activity, @Nullable Bundle origin, int requestCode) {
        RouteUtils.startActivityForResult(activity, YALocationActivity.class, origin, requestCode);
    }

    @Override
    public void openUrl(Context context, String url) {

    }

    @Override
    public void openMessage(Activity activity, @Nullable Bundle origin, int requestCode) {
        RouteUtils.startActivityForResult(activity, YAMusicSelectionActivity.class, origin, requestCode);
    }

    @Override
    public void openProfile(Activity activity, @Nullable Bundle origin, int requestCodeCoverChoose) {
        RouteUtils.startActivityForResult(activity, CoverChooseActivity.class, origin, requestCodeCoverChoose);
    }

    @Override
    public void openBabyInfo(Activity activity, @Nullable Bundle origin, int requestCode) {
        RouteUtils.startActivityForResult(activity, VideoEditActivity.class, origin, requestCode);
    }

    @Override
    public void openMediaEditor(Activity activity, List<MaltMediaMO> maltMediaMOS, Bundle origin, int requestCode) {
        // Makes exactly the same call as browseMedia, so both methods open the same preview
        // screen.
        MediaPreviewFullScreenAct.start(activity, maltMediaMOS, origin, requestCode);
    }

    @Override
    public AppGlobalConfig getGlobalConfig() {
        // Reads the shared config held by ApiApplication. This class keeps no copy of it.
        return ApiApplication.getAppGlobalConfig();
    }

    @Override
    public void openHome(Activity activity, @Nullable Bundle origin, int requestCodeCoverChoose) {
        RouteUtils.startActivityForResult(activity, SelectVisibleAct.class, origin, requestCodeCoverChoose);
    }

    @Override
    public void openGroupChat(Context context, String targetId, long streamId) {
        // Passes the target id and stream id to RouteNavigator unchanged, like openChatRoom does,
        // but through a different navigator method.
        RouteNavigator.openSmallTargetSet(context, targetId, streamId);
    }

    @Override
    public void openPage(Context context, String titleText, boolean showRightMsgListBtn) {
        RouteNavigator.openSmallTargetSetFlag(context, titleText, showRightMsgListBtn);
    }

    @Override
    public void openRoute(Context context, String url, String hostKey, String extStr) {
        // All three strings are forwarded unchanged to the navigator's custom-target call.
        RouteNavigator.openFlutterCustomTarget(context, url, hostKey, extStr);
    }

    @Override
    public void openLink(Activity activity, String instruction, String type) {
        CalendarHelper.open(activity, instruction, type);
    }

    @Override
    public void openPublishWithMedia(Activity activity, String url, String text, List<Long> medias, String fromPageKey, String remoteId) {
        // The media id list and the page keys go to CalendarHelper as given.
        CalendarHelper.openWithMedias(activity, url, text, medias, fromPageKey, remoteId);
    }

    @Override
    public void sendCardMessage(Context context, String targetId, MsgCardModel model) {
        // Builds a card bundle with the activity's companion helper and opens the forward-target
        // chooser. This is a plain start, so no result returns to the caller.
        RouteUtils.startActivity(context, YAChooseForwardObjActivity.class, YAChooseForwardObjActivity.Companion.buildCardBundle(targetId, model));
    }

    @Override
    public void applyHotFix(HotFixPatchMo data) {

    }

    @Override
    public void shareFeed(Context context, FeedInfo feedInfo, String refPage) {
        // Uses the same chooser as sendCardMessage, with a feed bundle that also carries the
        // referring page.
        RouteUtils.startActivity(context, YAChooseForwardObjActivity.class, YAChooseForwardObjActivity.Companion.buildFeedBundle(feedInfo, refPage));
    }

    @Override
    public void logout(Context context) {
        // Picks the customer-service entry label by app variant. When isMalt4C() is true the first
        // fixed label is used, otherwise the second, and both open QiyuHelper's common service.
        if (AppSdk.isMalt4C()) {
            QiyuHelper.openCommonService(context, "C端-我的");
        } else {
            QiyuHelper.openCommonService(context, "B端-我的");
        }

    }

    @Override
    public void showShareDialog(Context context, View v, QueryShareInfo shareInfo) {
        // Inflates the common share layout with no parent view and hands it, together with the
        // share info, to ShareDialog3.
        ShareDialog3 dialog = new ShareDialog3(context, LayoutInflater.from(context).inflate(R.layout.popup_share_common, null), shareInfo);
        // With ADJUST_RESIZE the window shrinks when the soft keyboard opens, so inputs inside the
        // popup stay in view.
        dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // v only supplies the window to attach to. The popup sits at the bottom with zero offsets.
        dialog.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void openShareLink(Context context, String shareTitle, String shareDetail, String shareImg, String shareLink, String extra) {
        RouteUtils.startActivity(context, YAChooseForwardObjActivity.class, YAChooseForwardObjActivity.Companion.buildLinkBundle(shareTitle, shareDetail, shareImg, shareLink, extra));
    }

    @Override
    public LifecycleObserver createLifecycleObserver(Context context) {
        // Each call creates a new LocationManager, and the caller is responsible for registering
        // it.
        return new LocationManager(context);
    }

    @Override
    public void uploadMedia(String topic, List<MaltMediaMO> models) {
        // Hands the topic and media list to MediaUploadTask. This path does not go through
        // uploadPresenter.
        MediaUploadTask.submitUploads(topic, models);
    }
}
