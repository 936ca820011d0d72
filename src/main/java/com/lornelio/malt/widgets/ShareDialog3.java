/*
 * Builds a share popup whose buttons are driven by a map from channel type to share content. The
 * share info is either passed to the constructor or fetched from FeedApi in loadShareInfo; both
 * paths fill channelContents, animate the panel in with showPopup, and then call
 * showChannelButtons, which shows only the channels that have an entry and tags them for exposure
 * tracking. initViews must run before any of these, because they use the view fields it binds.
 * Clicks are routed through onClick, which reads channelContents again for the chosen channel,
 * acts, usually closes the popup, and records a channel click. dismiss() plays exit animations,
 * closes the window when they end, and disposes any pending share-info request.
 */
package com.lornelio.malt.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.view.loading.LoadingDialog;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.constants.ShareChannelTypeEnum;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.ShareContentMo;
import com.lornelio.malt.api.model.ShareInfoMo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.tasks.oss.UploadCallback;
import com.lornelio.malt.ui.update.DownloadManager;
import com.lornelio.malt.utils.ShareHelper;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.listener.ActionListener;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.AppService;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.views.BasePopupWindow;
import com.solnorio.android.views.CenterDialog;
import com.ixderia.module_data_statistics.report.StatisticsReporter;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_share.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Popup window whose content view must contain every id looked up in initViews; a missing id
 * leaves a null field that the listener setup immediately dereferences.
 */
public class ShareDialog3 extends BasePopupWindow {

    /**
     * Created lazily by showLoading and set back to null by dismissLoading, so each load cycle may
     * build a fresh dialog.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Written by saveMedia for each media item immediately before downloadCurrentMedia reads it,
     * so it only ever holds the address of the item being saved.
     */
    private String downloadUrl;
    private ImageView previewView;
    private LinearLayout rootLayout;
    private LinearLayout windowLayout;
    private LinearLayout bottomLayout;
    private LinearLayout qrCodeLayout;
    private LinearLayout momentsLayout;
    private LinearLayout babyZoneLayout;
    private LinearLayout localSaveLayout;
    private LinearLayout posterLayout;
    private LinearLayout wxMiniLayout;
    private LinearLayout localSaveAllLayout;
    private LinearLayout reportLayout;
    private LinearLayout deleteLayout;
    private LinearLayout imLayout;
    private TextView titleText;
    private AppService mainService;
    private QueryShareInfo queryShareInfo;
    private ShareInfoMo shareInfo;
    private ActionListener dismissListener;
    private Context context;
    private String targetId;
    private String subType;
    /**
     * Keyed by ShareContentMo.channelType; if two entries share a channel type, the later one in
     * the list replaces the earlier. A channel with no entry here has its button hidden and its
     * click does nothing.
     */
    private HashMap<String, ShareContentMo> channelContents = new HashMap<>();
    /**
     * Set to each media item in turn inside saveMedia's loop; the save callback reads it, and it
     * stays correct because that callback runs synchronously within the same loop pass.
     */
    private MaltMediaMO currentMedia;
    /**
     * Only assigned when share info is fetched; dismiss() disposes it so the response callbacks no
     * longer run once the popup is closing.
     */
    private ResponseCallback<CommonResult<ShareInfoMo>> shareInfoCall;

    /**
     * With a null queryShareInfo this shows an error toast and closes without binding any views.
     * darkModel selects a dark translucent or a transparent root background. A non-null shareInfo
     * skips the network fetch and the popup is shown at once.
     */
    public ShareDialog3(Context context, View view, QueryShareInfo queryShareInfo, ShareInfoMo shareInfo, boolean darkModel) {
        super(context, view);

        this.queryShareInfo = queryShareInfo;
        this.shareInfo = shareInfo;
        // Returns before initViews, so in this case none of the view fields are bound.
        if (this.queryShareInfo == null) {
            ToastUtils.showDeduped(context, "数据异常");
            super.dismiss();
            return;
        }

        this.context = context;
        this.targetId = queryShareInfo.targetId;
        this.subType = queryShareInfo.subType;
        initViews();

        if (darkModel) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_malt_bg_black_80));
        } else {
            rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }

        // The share is reported here only when info was passed in; on the fetch path loadShareInfo
        // reports it after a successful response.
        if (this.shareInfo != null) {
            StatisticsReporter.reportShare(queryShareInfo.targetId, queryShareInfo.type);

            if(shareInfo.content != null){
                // For example, content [WECHAT→a, MOMENTS→b, WECHAT→c] leaves the map as
                // {WECHAT→c, MOMENTS→b}.
                for(int i=0; i < shareInfo.content.size(); i++){
                    channelContents.put(shareInfo.content.get(i).channelType, shareInfo.content.get(i));
                }
            }

            // showPopup makes rootLayout visible, which dismiss() later checks to decide whether
            // to run exit animations.
            showPopup();
            showChannelButtons();
        } else {
            loadShareInfo();
        }
    }

    /**
     * Makes the root visible and starts three entry animations: slide-up on the bottom sheet,
     * scale-in on the window, and fade-in on the root.
     */
    public void showPopup() {
        rootLayout.setVisibility(View.VISIBLE);
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.popup_up);
        bottomLayout.startAnimation(animation1);
        Animation animation3 = AnimationUtils.loadAnimation(context, R.anim.popup_style_scale_in);
        windowLayout.startAnimation(animation3);

        Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.popup_style_alpha_in);
        rootLayout.startAnimation(animation2);
    }

    /**
     * Delegates with darkModel true, so callers that give share info get the dark background.
     */
    public ShareDialog3(Context context, View view, QueryShareInfo queryShareInfo, ShareInfoMo shareInfo) {
        this(context, view, queryShareInfo, shareInfo, true);
    }

    /**
     * Always fetches share info. It does not set the root background, so the layout's own color is
     * kept.
     */
    public ShareDialog3(Context context, View view, QueryShareInfo queryShareInfo) {
        super(context, view);
        this.queryShareInfo = queryShareInfo;
        if (this.queryShareInfo == null) {
            ToastUtils.showDeduped(context, "数据异常");
            super.dismiss();
            return;
        }

        this.context = context;
        this.targetId = queryShareInfo.targetId;
        this.subType = queryShareInfo.subType;
        initViews();

        loadShareInfo();
    }

    /**
     * Written on the background thread in deleteFeed's onTask and read in its onDone, which
     * carries the result between the two callbacks.
     */
    private boolean deleteSucceeded;

    private DeleteListener deleteListener;

    /**
     * Called with the feed id only after the request in deleteFeed has reported a success code,
     * and before the success toast is shown.
     */
    public interface DeleteListener {
        void onDelete(String feedId);
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * This listener fires at the start of every dismiss() call and also from the poster timer,
     * which bypasses dismiss().
     */
    public void setDismissListener(ActionListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Resolves the main AppService through the ARouter path; the result may be null, which the IM
     * branch of onClick checks. The title text depends on whether the scene equals PUBLISH.
     */
    private void initViews() {
        this.mainService = (AppService) ARouter.getInstance().build("/app/service/main").navigation();
        this.rootLayout = contentView.findViewById(R.id.root);
        this.windowLayout = contentView.findViewById(R.id.window);
        this.bottomLayout = contentView.findViewById(R.id.ll_bottom);
        // Cancel records a c1sharecancel click. The scene falls back to NORMAL when it is empty,
        // and the type falls back to an empty string when there is no query. The popup is then
        // closed with the animated dismiss.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            HashMap<String, Object> args = new HashMap<>();
            args.put("subType", subType);
            if (queryShareInfo != null && !TextUtils.isEmpty(queryShareInfo.scene)) {
                args.put("scene", queryShareInfo.scene);
            } else {
                args.put("scene", "NORMAL");
            }
            String type = "";
            if (queryShareInfo != null) {
                type = queryShareInfo.type;
            }
            TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, targetId, type, "c1sharecancel", args));

            dismiss();
        });
        this.qrCodeLayout = contentView.findViewById(R.id.ll_share_qr_code);
        this.momentsLayout = contentView.findViewById(R.id.ll_share_wechat_friend);
        this.babyZoneLayout = contentView.findViewById(R.id.ll_share_baby_qzone);
        this.localSaveLayout = contentView.findViewById(R.id.ll_share_local_save);
        this.localSaveAllLayout = contentView.findViewById(R.id.ll_share_local_save_all);
        this.reportLayout = contentView.findViewById(R.id.ll_share_report);
        this.deleteLayout = contentView.findViewById(R.id.ll_share_detele);
        this.imLayout = contentView.findViewById(R.id.ll_share_im);
        this.previewView = contentView.findViewById(R.id.iv_preview);
        this.posterLayout = contentView.findViewById(R.id.ll_share_poster_save);
        this.wxMiniLayout = contentView.findViewById(R.id.ll_share_wx_mini);
        this.titleText = contentView.findViewById(R.id.tv_title);

        // Every channel view and the preview image route to this class's onClick, which tells them
        // apart by view id.
        this.qrCodeLayout.setOnClickListener(this);
        this.momentsLayout.setOnClickListener(this);
        this.babyZoneLayout.setOnClickListener(this);
        this.localSaveLayout.setOnClickListener(this);
        this.localSaveAllLayout.setOnClickListener(this);
        this.reportLayout.setOnClickListener(this);
        this.deleteLayout.setOnClickListener(this);
        this.imLayout.setOnClickListener(this);
        this.previewView.setOnClickListener(this);
        this.wxMiniLayout.setOnClickListener(this);
        this.posterLayout.setOnClickListener(this);

        if (queryShareInfo != null && TextUtils.equals(queryShareInfo.scene, "PUBLISH")) {
            titleText.setText("发布成功，快去分享吧~");
        } else {
            titleText.setText("分享至");
        }
    }

    /**
     * Needs shareInfo to be non-null, because it reads previewImage at the end; both callers set
     * it first. Each button is shown and tagged only when its channel has an entry, otherwise it
     * is set to GONE.
     */
    private void showChannelButtons() {
        if (channelContents.get(ShareChannelTypeEnum.WECHAT.code) != null) {
            qrCodeLayout.setVisibility(View.VISIBLE);

            bindChannelTrack(ShareChannelTypeEnum.WECHAT.code, qrCodeLayout);
        } else {
            qrCodeLayout.setVisibility(View.GONE);
        }
        if (channelContents.get(ShareChannelTypeEnum.WECHAT_APPLET.code) != null) {
            wxMiniLayout.setVisibility(View.VISIBLE);

            bindChannelTrack(ShareChannelTypeEnum.WECHAT_APPLET.code, wxMiniLayout);
        } else {
            wxMiniLayout.setVisibility(View.GONE);
        }
        if (channelContents.get(ShareChannelTypeEnum.MOMENTS.code) != null) {
            momentsLayout.setVisibility(View.VISIBLE);

            bindChannelTrack(ShareChannelTypeEnum.MOMENTS.code, momentsLayout);
        } else {
            momentsLayout.setVisibility(View.GONE);
        }
        if (channelContents.get(ShareChannelTypeEnum.DOWNLOAD.code) != null) {
            localSaveLayout.setVisibility(View.VISIBLE);

            bindChannelTrack(ShareChannelTypeEnum.DOWNLOAD.code, localSaveLayout);
        } else {
            localSaveLayout.setVisibility(View.GONE);
        }
        if (channelContents.get(ShareChannelTypeEnum.DELETE.code) != null) {
            deleteLayout.setVisibility(View.VISIBLE);

            bindChannelTrack(ShareChannelTypeEnum.DELETE.code, deleteLayout);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
        if (channelContents.get(ShareChannelTypeEnum.FRIENDS.code) != null) {
            imLayout.setVisibility(View.VISIBLE);

            bindChannelTrack(ShareChannelTypeEnum.FRIENDS.code, imLayout);
        } else {
            imLayout.setVisibility(View.GONE);
        }
        if (channelContents.get(ShareChannelTypeEnum.REPORT.code) != null) {
            reportLayout.setVisibility(View.VISIBLE);

            bindChannelTrack(ShareChannelTypeEnum.REPORT.code, reportLayout);
        } else {
            reportLayout.setVisibility(View.GONE);
        }
        // Baby zone also needs feedInfo, because its click passes feedInfo to the publish route.
        if (channelContents.get(ShareChannelTypeEnum.BABYZONE.code) != null && queryShareInfo.feedInfo != null) {
            babyZoneLayout.setVisibility(View.VISIBLE);

            bindChannelTrack(ShareChannelTypeEnum.BABYZONE.code, babyZoneLayout);
        } else {
            babyZoneLayout.setVisibility(View.GONE);
        }
        if (channelContents.get(ShareChannelTypeEnum.POSTER.code) != null) {
            posterLayout.setVisibility(View.VISIBLE);

            bindChannelTrack(ShareChannelTypeEnum.POSTER.code, posterLayout);
        } else {
            posterLayout.setVisibility(View.GONE);
        }
        // The preview is loaded at the width from getImageTargetWidth; an empty previewImage
        // leaves the preview as it is.
        if (!TextUtils.isEmpty(shareInfo.previewImage)) {
            GlideUtils.loadImageWithoutTransform(previewView, GlideUtils.appendResizeParam(shareInfo.previewImage, GlideUtils.getImageTargetWidth()));
        }
        // Exposure tracking is posted to bottomLayout with a 350 ms delay instead of running
        // inline.
        bottomLayout.postDelayed(() -> {
            trackShareShow();
        }, 350);
    }

    /**
     * Registers the hs_share layout id, runs the exposure scan over bottomLayout and resets
     * exposure for the current page id, then records a c1sharecancel exposure built with the same
     * arguments as the cancel click.
     */
    private void trackShareShow() {
        TrackDataManager.getInstance().addLayoutId(Integer.valueOf(R.id.hs_share));
        TrackDataManager.findExposureView(bottomLayout, ActivityAndFragmentStatistics.getContextPageId(context));
        TrackDataManager.resetExposure(ActivityAndFragmentStatistics.getContextPageId(context));

        HashMap<String, Object> args = new HashMap<>();
        args.put("subType", subType);
        if (queryShareInfo != null && !TextUtils.isEmpty(queryShareInfo.scene)) {
            args.put("scene", queryShareInfo.scene);
        } else {
            args.put("scene", "NORMAL");
        }
        String type = "";
        if (queryShareInfo != null) {
            type = queryShareInfo.type;
        }

        TrackDataManager.getInstance().trackExposure(new TrackBusinessBean(0, targetId, type, "c1sharecancel", args));
    }

    /**
     * Stores a c1sharechannel TrackBusinessBean on the view under TrackDataManager.TAG_STAT_KEY,
     * carrying subType, scene, contentType and channelType. A channel without an entry is left
     * untagged.
     */
    private void bindChannelTrack(String channelType, View channelView) {
        ShareContentMo _c = channelContents.get(channelType);

        if (_c != null) {
            HashMap<String, Object> args = new HashMap<>();
            args.put("subType", subType);
            if (queryShareInfo != null && !TextUtils.isEmpty(queryShareInfo.scene)) {
                args.put("scene", queryShareInfo.scene);
            } else {
                args.put("scene", "NORMAL");
            }
            args.put("contentType", _c.contentType);
            args.put("channelType", _c.channelType);

            String type = "";
            if (queryShareInfo != null) {
                type = queryShareInfo.type;
            }
            channelView.setTag(TrackDataManager.TAG_STAT_KEY, new TrackBusinessBean(0, targetId, type, "c1sharechannel", args));
        }
    }

    /**
     * Builds the same arguments as bindChannelTrack but sends them as a click event; null content
     * records nothing.
     */
    private void trackChannelClick(ShareContentMo _c) {
        if (_c != null) {
            HashMap<String, Object> args = new HashMap<>();
            args.put("subType", subType);
            if (queryShareInfo != null && !TextUtils.isEmpty(queryShareInfo.scene)) {
                args.put("scene", queryShareInfo.scene);
            } else {
                args.put("scene", "NORMAL");
            }
            args.put("contentType", _c.contentType);
            args.put("channelType", _c.channelType);

            String type = "";
            if (queryShareInfo != null) {
                type = queryShareInfo.type;
            }
            TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, targetId, type, "c1sharechannel", args));
        }
    }

    /**
     * targetContent is set only by branches that look up a channel entry, and the click is tracked
     * at the end only when that entry exists. Local save, baby zone and delete never set it, so
     * they record no channel click. The IM branch returns early when the service is null, which
     * skips tracking.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        ShareContentMo targetContent = null;
        if (v.getId() == R.id.ll_share_qr_code) {
            targetContent = channelContents.get(ShareChannelTypeEnum.WECHAT.code);
            if (targetContent != null) {
                // Link and video content share a web card built from the thumbnail and jumpUrl;
                // image content shares shareImage alone. Any other content type shares nothing,
                // but the popup still closes.
                if (targetContent.isLink() || targetContent.isVideo()) {
                    ShareHelper.shareImageUrl(context, targetContent.thumbnail, targetContent.jumpUrl, targetContent.title, targetContent.summary, WXShareManager.ShareType.FRIENDS);
                } else if (targetContent.isImage()) {
                    ShareHelper.shareImageOnly(context, targetContent.shareImage, WXShareManager.ShareType.FRIENDS);
                }
            }
            dismiss();
        } else if (v.getId() == R.id.ll_share_wx_mini) {
            targetContent = channelContents.get(ShareChannelTypeEnum.WECHAT_APPLET.code);
            if (targetContent != null) {
                ShareHelper.shareImageUrlCustomSize(targetContent.version, context, targetContent.backupUrl, targetContent.appletId, targetContent.title, targetContent.summary, targetContent.path, targetContent.shareImage);
            }
            dismiss();
        } else if (v.getId() == R.id.ll_share_wechat_friend) {
            targetContent = channelContents.get(ShareChannelTypeEnum.MOMENTS.code);
            if (targetContent != null) {
                if (targetContent.isLink() || targetContent.isVideo()) {
                    ShareHelper.shareImageUrl(context, targetContent.thumbnail, targetContent.jumpUrl, targetContent.title, targetContent.summary, WXShareManager.ShareType.TIMELINE);
                } else if (targetContent.isImage()) {
                    ShareHelper.shareImageOnly(context, targetContent.shareImage, WXShareManager.ShareType.TIMELINE);
                }
            }
            dismiss();
        } else if (v.getId() == R.id.ll_share_im) {
            // Returning here leaves the popup open and records no click.
            if (mainService == null) {
                return;
            }
            ShareContentMo _c = channelContents.get(ShareChannelTypeEnum.FRIENDS.code);
            targetContent = _c;
            // Order of checks: a card with a non-null inner card sends a card message; otherwise,
            // with feedInfo, a non-empty jumpUrl opens a share link and no jumpUrl shares the feed
            // itself; without feedInfo, only a jumpUrl link is opened, with an empty bizType. A
            // card entry whose inner card is null matches the first test but does nothing, so the
            // popup stays open.
            if (_c != null && _c.isCard() && _c.friendCard != null) {
                if (_c.friendCard.card != null) {
                    mainService.sendCardMessage(context, _c.friendCard.bizType, _c.friendCard.card);
                    dismiss();
                }
            } else if (queryShareInfo.feedInfo != null) {
                if (_c != null && !TextUtils.isEmpty(_c.jumpUrl)) {
                    mainService.openShareLink(context, queryShareInfo.feedInfo.bizType, _c.title, _c.thumbnail, _c.jumpUrl, _c.summary);
                    dismiss();
                } else {
                    mainService.shareFeed(context, queryShareInfo.feedInfo, "分享选择");
                    dismiss();
                }
            } else if (_c != null && !TextUtils.isEmpty(_c.jumpUrl)) {
                mainService.openShareLink(context, "", _c.title, _c.thumbnail, _c.jumpUrl, _c.summary);
                dismiss();
            }
        } else if (v.getId() == R.id.ll_share_local_save) {
            // Both local-save buttons call saveMedia with the same argument, so they save the same
            // set of media.
            saveMedia(1);
            dismiss();
        } else if (v.getId() == R.id.ll_share_local_save_all) {
            saveMedia(1);
            dismiss();
        } else if (v.getId() == R.id.ll_share_baby_qzone) {
            if (queryShareInfo.feedInfo != null) {
                ARouter.getInstance().build("/publish/step/one").withSerializable("feed_key", queryShareInfo.feedInfo).navigation(context);
            }
            dismiss();
        } else if (v.getId() == R.id.ll_share_report) {
            targetContent = channelContents.get(ShareChannelTypeEnum.REPORT.code);
            if (targetContent != null && !TextUtils.isEmpty(targetContent.path)) {
                RouteUtils.openUrl(context, targetContent.path);
            }
            dismiss();
        } else if (v.getId() == R.id.ll_share_poster_save) {
            // The poster is shown in the preview and the bottom sheet is hidden. After 2000 ms the
            // window is closed through super.dismiss, which skips the exit animations, and the
            // dismiss listener is fired here because dismiss() is bypassed. Without a shareImage
            // nothing happens and the popup stays open.
            targetContent = channelContents.get(ShareChannelTypeEnum.POSTER.code);
            if (targetContent != null && !TextUtils.isEmpty(targetContent.shareImage)) {
                GlideUtils.loadImageWithoutTransform(previewView, GlideUtils.appendResizeParam(targetContent.shareImage, GlideUtils.getImageTargetWidth()));
                bottomLayout.setVisibility(View.GONE);
                bottomLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dismissListener != null) {
                            dismissListener.onTriggered();
                        }
                        ShareDialog3.super.dismiss();
                    }
                }, 2000);
                // The save starts at once; it does not wait for the 2000 ms close.
                DownloadManager.getInstance(ApiApplication.getInstance()).saveImage(targetContent.shareImage);
            }

        } else if (v.getId() == R.id.ll_share_detele) {
            // Only a feed can be deleted. The subtitle is set only under isMalt4C and depends on
            // whether the effective baby id is positive. The share popup closes right away while
            // the confirm dialog stays up on its own.
            if (queryShareInfo.feedInfo != null) {
                String subTitle = "";
                if (LibAppUtil.isMalt4C()) {
                    if (queryShareInfo.feedInfo.getEffectiveBabyId() > 0) {
                        subTitle = "删除动态后，您和您的亲友将无法查看宝宝动态。";
                    } else {
                        subTitle = "删除动态后，您将无法查看该条动态。";
                    }
                }
                CenterDialog dialog = new CenterDialog(context);
                dialog.showSimpleDialog("确定删除动态吗？", subTitle, "确定", "取消");
                dialog.setListener(new CenterDialog.ClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Position 0 counts as confirmation; any other position only closes the
                        // confirm dialog.
                        if (position == 0) {
                            deleteFeed(queryShareInfo.feedInfo.feedId);
                        }

                        dialog.dismiss();
                    }
                });
            }

            dismiss();
        }

        if (null != targetContent) {
            trackChannelClick(targetContent);
        }
    }

    /**
     * Types 0 and 1 take the same path and any other value does nothing. Each media item in the
     * DOWNLOAD entry is saved in turn: a link-type feed saves the cover URL, and anything else
     * saves the download URL.
     */
    private void saveMedia(int type) {
        ShareContentMo _c = channelContents.get(ShareChannelTypeEnum.DOWNLOAD.code);

        switch (type) {
            case 0:
            case 1:
                if (_c != null) {
                    for (MaltMediaMO mediaMO : _c.medias) {
                        currentMedia = mediaMO;
                        if (queryShareInfo.feedInfo != null && queryShareInfo.feedInfo.isLinkType()) {
                            downloadUrl = currentMedia.getCoverUrl();
                        } else {
                            downloadUrl = currentMedia.getDownloadUrl();
                        }
                        downloadCurrentMedia();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Without write permission, this requests it instead of saving, so the current item is not
     * saved on this pass. It also stops if the app directories cannot be created.
     */
    private void downloadCurrentMedia() {
        if (currentMedia == null) {
            return;
        }

        if (!hasWritePermission(context)) {
            this.requestStoragePermission(context);
        } else {
            boolean storeReady = CommonUtils.createAppDirs(context);
            if (!storeReady) {
                return;
            }

            // The media is saved straight from its address; an item without one reports a failure.
            UploadCallback saveCallback = new UploadCallback() {

                @Override
                public void onFailure(String errMsg) {
                    ToastUtils.showDeduped(context, errMsg);
                }

                @Override
                public void onSuccess(String localMediaUrl) {
                    // Only image and video media are handed to DownloadManager; items of any other
                    // type are skipped without a message.
                    if (currentMedia.isImage()) {
                        DownloadManager.getInstance(ApiApplication.getInstance()).saveImage(localMediaUrl);
                    } else if (currentMedia.isVideo()) {
                        DownloadManager.getInstance(ApiApplication.getInstance()).saveVideo(localMediaUrl);
                    }
                }
            };
            if (TextUtils.isEmpty(downloadUrl)) {
                saveCallback.onFailure("无法保存");
            } else {
                saveCallback.onSuccess(downloadUrl);
            }
        }
    }

    /**
     * Returns true only when the check gives PERMISSION_GRANTED; a denied result, or any other
     * result, counts as no permission.
     */
    private boolean hasWritePermission(Context context) {
        int hasWriteContactsPermission = PermissionChecker.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE only. Both the granted and the denied callbacks are empty,
     * so the outcome triggers nothing here.
     */
    private void requestStoragePermission(final Context context) {
        PermissionManager.with(context).permissions(
                //权限列表: 主动开启
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
        ).callback(new PermissionCallback() {  //权限开关回调
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied() {
            }
        }).request();
    }

    /**
     * The request runs in onTask on a background task through RxSchedulers.execute, and onDone
     * reports the result from deleteSucceeded. A null response and a non-success code both count
     * as failure.
     */
    private void deleteFeed(String feedId) {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                CommonResult<String> response = MaltApi.getFeedStatus(feedId);
                deleteSucceeded = response != null && response.isSuccessCode();
            }

            @Override
            public void onDone() {
                if (deleteSucceeded) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(feedId);
                    }
                    ToastUtils.showDeduped(context, "删除成功");
                } else {
                    ToastUtils.showDeduped(context, "删除失败");
                }
            }

            // When the request throws, the failure toast is shown.
            @Override
            public void onError(Throwable error) {
                ToastUtils.showDeduped(context, "删除失败");
            }
        });
    }

    /**
     * type and targetId are always sent; subType and scene are sent only when they are non-empty.
     * A loading dialog is shown, the request runs on the io scheduler with results delivered on
     * the main thread, and the subscription is stored so that dismiss() can cancel it.
     */
    private void loadShareInfo() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", queryShareInfo.type);
        if (!TextUtils.isEmpty(queryShareInfo.subType)) {
            params.put("subType", queryShareInfo.subType);
        }
        params.put("targetId", queryShareInfo.targetId);
        if (!TextUtils.isEmpty(queryShareInfo.scene)) {
            params.put("scene", queryShareInfo.scene);
        }

        showLoading();
        shareInfoCall = RetrofitClient.getInstance().create(FeedApi.class).queryShareInfo(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ShareInfoMo>>() {
                    @Override
                    public void onSuccess(CommonResult<ShareInfoMo> response) {
                        dismissLoading();
                        // A null response, a null model or a non-success code all close the popup.
                        // The retry toast is suppressed in the PUBLISH scene. super.dismiss is
                        // used, so the dismiss listener does not fire on this path.
                        if (response == null || response.model == null || !response.isSuccessCode()) {
                            if (!TextUtils.equals(queryShareInfo.scene, "PUBLISH")) {
                                ToastUtils.showDeduped(context, "获取失败，请重试~");
                            }
                            ShareDialog3.super.dismiss();
                            return;
                        }

                        StatisticsReporter.reportShare(queryShareInfo.targetId, queryShareInfo.type);
                        // The map is filled exactly as in the constructor, and only then is the
                        // popup shown and its buttons built.
                        shareInfo = response.model;
                        if(shareInfo.content != null){
                            for(int i=0; i < shareInfo.content.size(); i++){
                                channelContents.put(shareInfo.content.get(i).channelType, shareInfo.content.get(i));
                            }
                        }
                        showPopup();
                        showChannelButtons();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        dismissLoading();
                        // On a network error the popup closes before the toast, and the toast is
                        // again skipped for the PUBLISH scene.
                        ShareDialog3.super.dismiss();

                        if (!TextUtils.equals(queryShareInfo.scene, "PUBLISH")) {
                            ToastUtils.showDeduped(context, "获取失败，请重试~");
                        }
                    }
                });
    }

    /**
     * The dismiss listener fires first on every call, repeated calls included. If the root was
     * never made visible, the window closes at once. Otherwise the three exit animations start,
     * and the window closes when the scale-out on windowLayout ends.
     */
    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onTriggered();
        }

        if (rootLayout.getVisibility() != View.VISIBLE) {
            super.dismiss();
            return;
        }

        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.popup_selector_out);
        bottomLayout.startAnimation(animation1);
        Animation animation3 = AnimationUtils.loadAnimation(context, R.anim.popup_style_scale_out);
        windowLayout.startAnimation(animation3);
        Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.popup_style_alpha_out);
        rootLayout.startAnimation(animation2);
        animation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ShareDialog3.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Disposing the subscription stops a fetch that is still in flight from delivering its
        // success or failure callback.
        if (null != shareInfoCall && !shareInfoCall.isDisposed()) {
            shareInfoCall.dispose();
        }
    }

    /**
     * Any exception from hide is ignored, and the field is always cleared in finally, so the next
     * showLoading creates a new dialog.
     */
    protected void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
        } catch (Exception e) {
        } finally {
            loadingDialog = null;
        }
    }

    /**
     * Does nothing for a null context or for an Activity that is finishing or destroyed. An
     * existing dialog is reused, and if creating or showing it throws, the field is cleared.
     */
    protected void showLoading() {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()
                    || ((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show(300);
        } catch (Exception e) {
            loadingDialog = null;
        }
    }
}
