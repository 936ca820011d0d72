/*
 * Builds and shows a bottom-sheet menu of actions for one feed item: share a link to friends or
 * timeline, forward to a chat, republish, save its media, report, or delete. It hides the rows
 * that don't fit the feed's kind. The constructor inflates the menu once; showShareDialog sets
 * each row's visibility, creates and shows the dialog, and wires one click listener that dismisses
 * it and then dispatches by view id. Share rows fetch a chain token on a background task, build a
 * link, title and description for the feed's kind, and pass them with a Glide-loaded cover to
 * WXShareManager. Save rows work from mediaUrl, which setMedia or the save-all loop fills, and
 * need storage permission; delete confirms first, then tells deletedListener on success.
 */
package com.lornelio.malt.ui.video.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.publish.PublishStep1Act;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.oss.UploadCallback;
import com.lornelio.malt.ui.baby.DisplayUtils;
import com.lornelio.malt.ui.feed.FeedReportActivity;
import com.lornelio.malt.ui.message.YAChooseForwardObjActivity;
import com.lornelio.malt.ui.update.DownloadManager;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.LibAppUtil;

/**
 * One instance serves one feed; the inflated contentView is kept and reused by every
 * showShareDialog call, which re-applies visibility and builds a new dialog around the same views.
 */
public class ShareHelper {
    /**
     * Inflated with a null parent in the constructor, so it has no layout params until
     * createDialog sets it as the dialog's content.
     */
    private final View contentView;
    private Context context;
    private FeedInfo feed;
    /**
     * The media item being saved; the save-all loop overwrites it with each item in turn, so
     * afterwards it holds the last one.
     */
    private MaltMediaMO media;
    /**
     * URL handed to AppSdk.resolveMediaUrl when saving; it is the cover URL for link feeds and the
     * download URL otherwise, and saveMedia does nothing while it is empty.
     */
    private String mediaUrl;
    /**
     * Null until showShareDialog runs, so setHandler and getDialog have nothing to act on before
     * that.
     */
    private FixedBottomSheetDialog dialog;
    /**
     * Written by the background onTask of deleteFeed and read later in onDone, which is how the
     * result crosses from the worker to the completion callback.
     */
    private boolean deleteSucceeded;
    /**
     * Chain token fetched for the type "5" share; when the server returns an empty one, the share
     * stops before anything is sent.
     */
    private String friendChain;

    /**
     * Chain token for every non-"5" share, used the same way as friendChain but in the timeline
     * branch.
     */
    private String timelineChain;
    /**
     * The delete row is shown only when this is non-null, and it is called only after a delete
     * reports success.
     */
    private OnDeletedListener deletedListener;
    private final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private final String WECHAT_PACKAGE_NAME = "com.tencent.mm";

    /**
     * Picks the URL to save for this media: with a link-type feed the cover URL, otherwise
     * (including a null feed) the download URL. A null mediaMO clears media but leaves the
     * previous mediaUrl unchanged.
     */
    public void setMedia(MaltMediaMO mediaMO) {
        this.media = mediaMO;
        if (media != null) {
            if (feed != null && feed.isLinkType()) {
                mediaUrl = media.getCoverUrl();
            } else {
                mediaUrl = media.getDownloadUrl();
            }
        }
    }

    /**
     * Callback fired on the completion path of deleteFeed when the server answers with a success
     * code.
     */
    public interface OnDeletedListener {
        void onDeleted();
    }

    /**
     * Only stores the feed and inflates the menu; the dialog itself is not created until
     * showShareDialog.
     */
    public ShareHelper(Context context, FeedInfo feed) {
        this.context = context;
        this.feed = feed;
        contentView = LayoutInflater.from(context).inflate(R.layout
                .dialog_more_layout, null);
    }

    /**
     * Has effect only after showShareDialog has created the dialog; called earlier it silently
     * does nothing.
     */
    public void setHandler(Handler handler) {
        if (dialog != null) {
            dialog.setHandler(handler);
        }
    }

    /**
     * Empty tag and message: the layout's own share title text is kept and no "DOWNLOAD"
     * restriction applies.
     */
    public void share() {
        showShareDialog("", "");
    }

    /**
     * Sets each row's visibility from the feed and the tag, then creates, shows and wires the
     * dialog. feed is dereferenced without a null check after the first block, so a non-null feed
     * is required. A tag of "DOWNLOAD" leaves only the save rows and cancel.
     */
    public void showShareDialog(String tag, String message) {
        TextView tvShare = contentView.findViewById(R.id.txt_share);
        // An empty or null message keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(message)){
            tvShare.setText(message);
        }

        LinearLayout qrCodeLayout =
                contentView.findViewById(R.id.ll_share_qr_code);
        LinearLayout wechatFriendLayout =
                contentView.findViewById(R.id.ll_share_wechat_friend);
        LinearLayout babyQzoneLayout =
                contentView.findViewById(R.id.ll_share_baby_qzone);
        LinearLayout localSaveLayout =
                contentView.findViewById(R.id.ll_share_local_save);
        LinearLayout localSaveLayoutSingle =
                contentView.findViewById(R.id.ll_share_local_save_single);
        LinearLayout localSaveLayoutAll =
                contentView.findViewById(R.id.ll_share_local_save_all);
        LinearLayout reportLayout =
                contentView.findViewById(R.id.ll_share_report);
        LinearLayout deleteLayout =
                contentView.findViewById(R.id.ll_share_detele);
        LinearLayout imLayout = contentView.findViewById(R.id.ll_share_im);
        TextView cancelTextView =
                contentView.findViewById(R.id.tv_share_cancel);

        // 日记，公告
        // 直播
        if (feed != null && (feed.isDiaryBiz() || feed.isArticleBiz() ||
                feed.isNoticeBiz()
                || feed.isLinkType() || (feed.isFeedBiz() && feed
                .isLiveType()))) {
            // Diary, article, notice, link and live feed posts lose all save rows here, but the
            // photo/audio-image check below can still re-show the single and all rows.
            localSaveLayout.setVisibility(View.GONE);
            localSaveLayoutSingle.setVisibility(View.GONE);
            localSaveLayoutAll.setVisibility(View.GONE);
        }

        //只有feed的作者才有删除功能
        if (feed.status == 0 && feed.owner && deletedListener != null) {
            // Delete is offered only when the feed's status is 0, the current user owns it, and a
            // listener exists to be told afterwards.
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }

        if (feed.isPhotoType() || feed.isAudioImageType()) {
            // With exactly one item the plain save row stays and the single/all rows are hidden;
            // with any other count, including zero, the plain row is hidden and both single and
            // all appear. For example, a feed with 3 images shows "save this" and "save all".
            if (feed.getAudioImageMediaList().size() == 1) {
                localSaveLayoutSingle.setVisibility(View.GONE);
                localSaveLayoutAll.setVisibility(View.GONE);
            } else {
                localSaveLayout.setVisibility(View.GONE);
                localSaveLayoutSingle.setVisibility(View.VISIBLE);
                localSaveLayoutAll.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other feed kind can only ever show the plain save row.
            localSaveLayoutSingle.setVisibility(View.GONE);
            localSaveLayoutAll.setVisibility(View.GONE);
        }

        // These branches are exclusive, so the republish row becomes visible only in the Malt4C
        // grade-announcer feed branch; the final else and the earlier branches hide it or leave it
        // hidden.
        if ("DOWNLOAD".equals(tag)) {
            deleteLayout.setVisibility(View.GONE);
            reportLayout.setVisibility(View.GONE);
            wechatFriendLayout.setVisibility(View.GONE);
            babyQzoneLayout.setVisibility(View.GONE);
            imLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
        } else if (feed.isRecipesBiz()) {
            //我的食谱弹窗，不显示举报
            deleteLayout.setVisibility(View.GONE);
            reportLayout.setVisibility(View.GONE);
            //我们园所食谱不显示发表到空间
            babyQzoneLayout.setVisibility(View.GONE);
            // Recipe feeds keep share, forward and QR rows but never offer saving.
            localSaveLayout.setVisibility(View.GONE);
            localSaveLayoutSingle.setVisibility(View.GONE);
            localSaveLayoutAll.setVisibility(View.GONE);
        } else if(feed.isTrackBiz()){
            // Track feeds keep only the forward row and cancel visible; report is hidden twice
            // with the same effect.
            deleteLayout.setVisibility(View.GONE);
            reportLayout.setVisibility(View.GONE);
            babyQzoneLayout.setVisibility(View.GONE);
            localSaveLayout.setVisibility(View.GONE);
            localSaveLayoutSingle.setVisibility(View.GONE);
            localSaveLayoutAll.setVisibility(View.GONE);

            reportLayout.setVisibility(View.GONE);
            wechatFriendLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
        } else if (AppSdk.isMalt4C()
                && feed.isGradeAnnouncer()  && feed.isFeedBiz()) {
            // The only place the republish row is made visible.
            babyQzoneLayout.setVisibility(View.VISIBLE);
        } else {
            babyQzoneLayout.setVisibility(View.GONE);
        }

        // createDialog shows the dialog at once; the listeners below are attached right after, on
        // the same thread, before any tap can be handled.
        dialog = createDialog(context, contentView);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means every row, cancel included, closes the sheet before its
                // action starts.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (view.getId()) {
                    case R.id.ll_share_qr_code:
                        // Type "5" selects the friends branch of shareFeedLink; this row, despite
                        // its id, sends a FRIENDS share.
                        shareFeedLink("5",feed.feedId ,
                                "OUTCHAINSOURCE_SHAREFEED_FRIEND", "OUTCHAINSOURCE");

                        break;
                    case R.id.ll_share_wechat_friend://moment

                        // Any type other than "5" takes the timeline branch, so this row produces
                        // a TIMELINE share.
                        shareFeedLink("6",feed.feedId,"OUTCHAINSOURCE_SHAREFEED_TIMELINE",
                                "OUTCHAINSOURCE");
                        break;
                    case R.id.ll_share_baby_qzone:
                        // The whole feed travels as a Serializable under "feed_key" for
                        // PublishStep1Act to read.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("feed_key", feed);
                        RouteUtils.startActivity(context, PublishStep1Act.class, bundle);
                        break;
                    case R.id.ll_share_local_save:
                        // Mode 0 saves only the media currently held in media/mediaUrl.
                        saveMedia(0);
                        break;
                    case R.id.ll_share_local_save_single:
                        // Same action as the plain save row; the two rows are never both visible.
                        saveMedia(0);
                        break;
                    case R.id.ll_share_local_save_all:
                        // Mode 1 walks every item of the audio-image media list.
                        saveMedia(1);
                        break;
                    case R.id.ll_share_report:
                        // Reporting is refused when the user owns the feed, or when it is an org
                        // announcer feed whose dooluu lists the current user id as an employee;
                        // the toast says one cannot report one's own post.
                        if (feed.owner || ( feed.isOrgAnnouncer()
                                && feed.dooluu != null && feed.dooluu.containsEmployee(AndroidApp.getUserInfo().getUserId()))) {
                            ToastUtils.showDeduped(context, "不能举报自己的动态");
                        } else {
                            FeedReportActivity.Companion.start(context, "FEED", feed.feedId);
                        }
                        break;
                    case R.id.tv_share_cancel:
                        break;
                    case R.id.ll_share_detele:
                        // The extra warning text stays empty unless running as Malt4C, where baby
                        // announcer feeds get a wording mentioning relatives.
                        String tip = "";
                        if (AppSdk.isMalt4C()) {
                            tip =
                                    feed.isBabyAnnouncer() ? "删除动态后，您和您的亲友将无法查看宝宝动态。" : "删除动态后，您将无法查看该条动态。";
                        }
                        CenterCommDialog confirmDlg = new CenterCommDialog(context);
                        confirmDlg.showConfirmDialog("确定删除动态吗？", tip, "确定",
                                "取消");
                        confirmDlg.setListener(new CenterCommDialog.CenterCommListener() {
                            @Override
                            public void onClick(int which) {
                                // which == 0 is the confirm button; the confirm dialog is
                                // dismissed whichever button was pressed.
                                if (which == 0) {
                                    deleteFeed(feed.feedId);
                                }
                                confirmDlg.dismiss();
                            }
                        });
                        break;
                    case R.id.ll_share_im:
                        RouteUtils.startActivity(context, YAChooseForwardObjActivity.class,
                                YAChooseForwardObjActivity.Companion.buildFeedBundle(feed, "分享选择"));
                        break;
                }
            }
        };

        // Cancel shares the same listener, so its only effect is the dismiss at the top of
        // onClick.
        qrCodeLayout.setOnClickListener(listener);
        wechatFriendLayout.setOnClickListener(listener);
        babyQzoneLayout.setOnClickListener(listener);
        localSaveLayout.setOnClickListener(listener);
        localSaveLayoutSingle.setOnClickListener(listener);
        localSaveLayoutAll.setOnClickListener(listener);
        reportLayout.setOnClickListener(listener);
        deleteLayout.setOnClickListener(listener);
        cancelTextView.setOnClickListener(listener);
        imLayout.setOnClickListener(listener);
    }

    /**
     * Null until showShareDialog has been called at least once.
     */
    public Dialog getDialog() {
        return dialog;
    }

    private boolean sharing = false;

    /**
     * Mode 0 saves the current media, mode 1 saves every list item, and any other mode does
     * nothing. The empty-mediaUrl guard applies to both modes, so setMedia must have supplied a
     * URL even before "save all".
     */
    private void saveMedia(int mode) {
        if (TextUtils.isEmpty(mediaUrl)) {
            return;
        }
        switch (mode) {
            case 0:
                saveCurrentMedia();
                break;
            case 1:
                // Each pass rewrites media and mediaUrl and starts its own asynchronous resolve;
                // the permission check runs again for every item, so without permission a request
                // is made per item.
                for (MaltMediaMO audioImageMediaMO : feed.getAudioImageMediaList()) {
                    media = audioImageMediaMO;
                    if (feed.isLinkType()) {
                        mediaUrl = audioImageMediaMO.getCoverUrl();
                    } else {
                        mediaUrl = audioImageMediaMO.getDownloadUrl();
                    }
                    saveCurrentMedia();
                }
                break;
        }
    }

    /**
     * Without storage permission it only asks for it and returns; nothing is saved on this tap.
     * With permission, a false result from initCacheDirs also ends it silently.
     */
    private void saveCurrentMedia() {
        if (hasStoragePermission(context)) {
            if (MediaUtils.initCacheDirs(context)) {
                AppSdk.resolveMediaUrl(mediaUrl, new UploadCallback() {
                    @Override
                    public void onFailure(String message) {
                        // The resolver's failure message is shown as-is in a deduplicated toast.
                        ToastUtils.showDeduped(context, message);
                    }

                    @Override
                    public void onSuccess(String file) {
                        // Photo and audio-image feeds are announced as saved photos, every other
                        // kind as a saved file.
                        if (feed.isPhotoType() || feed.isAudioImageType()){
                            DownloadManager.getInstance(AndroidApp.getAppContext())
                                    .notifyPhotoSaved(file);
                        } else {
                            DownloadManager.getInstance(AndroidApp.getAppContext())
                                    .notifyFileSaved(file);
                        }
                    }
                });
            }
        } else {
            requestStoragePermission(context);
        }
    }

    /**
     * Static so other callers can reuse it. The default dialog width is passed as both size
     * arguments, and the dialog is shown before being returned.
     */
    public static FixedBottomSheetDialog createDialog(Context context, View contentView) {
        int defaultDialogWidth = DisplayUtils.getDefaultDialogWidth(context);
        FixedBottomSheetDialog dlg = new FixedBottomSheetDialog(context, defaultDialogWidth,
                defaultDialogWidth, R.style.dialog_common_theme);
        dlg.setContentView(contentView);
        dlg.show();
        return dlg;
    }


    // 删除动态请求
    private void deleteFeed(String feedId) {
        // onTask runs off the main thread and stores its outcome in deleteSucceeded; onDone then
        // reports it. The request made is MaltApi.getFeedStatus(feedId), and a non-null result
        // with a success code counts as deleted.
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                CommonResult<String> result = MaltApi.getFeedStatus(feedId);
                // A null result counts as failure rather than throwing.
                deleteSucceeded = result != null && result.isSuccessCode();
            }

            @Override
            public void onDone() {
                // The listener is told before the success toast, so the caller can refresh its
                // list right away.
                if (deleteSucceeded) {
                    if (deletedListener != null) {
                        deletedListener.onDeleted();
                    }
                    ToastUtils.showDeduped(context, "删除成功");
                } else {
                    ToastUtils.showDeduped(context, "删除失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // An exception in onTask leads here; the listener is not called.
                ToastUtils.showDeduped(context, "删除失败");
            }
        });
    }

    /**
     * Loads the cover as a 200x200 bitmap, compresses it with MediaUtils.compressBitmap, and
     * shares a webpage card with the given link, title and description. If the image fails to
     * load, the app launcher icon is sent instead as PNG bytes. The share result callback is
     * ignored.
     */
    private void shareWithCover(String url, final String link, final String title,
                                final String desc, final WXShareManager.ShareType shareType) {
        Glide.with(context).asBitmap().load(url).into(new com.bumptech.glide.request.target.SimpleTarget(200, 200) {
            @Override
            public void onResourceReady(Object resource,
                                        @Nullable com.bumptech.glide.request.transition.Transition transition) {
                // The raw SimpleTarget type delivers an Object, so the cast to Bitmap relies on
                // the asBitmap() request above.
                showBitmap((Bitmap) resource, transition);
            }

            private void showBitmap(Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
                WXShareManager.getInstance().shareWebpage(link,
                        title, desc, MediaUtils.compressBitmap(resource, 28, true),
                        shareType, success -> {
                        });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Fallback thumbnail so the share still goes out when the cover URL is empty or
                // fails to load.
                Bitmap resource = BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher);
                WXShareManager.getInstance().shareWebpage(link,
                        title, desc, MediaUtils.toPngBytes(resource, true),
                        shareType, success -> {
                        });
            }
        });
    }

    // 标题过长时截断后分享
    private void shareWithCoverTruncated(String url, final String link, final String title,
                                         final String desc, final WXShareManager.ShareType shareType) {
        // Same as shareWithCover, but a title longer than 512 characters is cut to its first 100
        // plus "...": a 600-character title becomes 103 characters, while a 300-character one is
        // sent unchanged. The load-failure path sends the original, uncut title.
        Glide.with(context).asBitmap().load(url).into(new com.bumptech.glide.request.target.SimpleTarget(200, 200) {
            @Override
            public void onResourceReady(Object resource,
                                        @Nullable com.bumptech.glide.request.transition.Transition transition) {
                showBitmap((Bitmap) resource, transition);
            }

            private void showBitmap(Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
                String shareTitle = title;
                if (!TextUtils.isEmpty(title) && title.length() > 512){
                    // substring(0,100) cannot go out of range here because the length is already
                    // over 512.
                    try {
                        shareTitle = title.substring(0,100)+"...";
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                WXShareManager.getInstance().shareWebpage(link,
                        shareTitle, desc, MediaUtils.compressBitmap(resource, 28, true),
                        shareType, success -> {
                        });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Bitmap resource = BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher);
                WXShareManager.getInstance().shareWebpage(link,
                        title, desc, MediaUtils.toPngBytes(resource, true),
                        shareType, success -> {
                        });
            }
        });
    }
    /**
     * 请求分享链接
     *
     * @param feedId
     */
    private void shareFeedLink(final String type, final String feedId,
                               final String source,
                               final String channel) {
        // Fetches a chain token and shares on a background task; type "5" uses the friends branch
        // and anything else the timeline branch. onDone and onError are empty, so a failed token
        // request or a thrown exception ends without any message.
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                if (type.equals("5")){
                    // Network call for the token; the result stays in the field so it can be put
                    // into the links built below.
                    friendChain = MaltApi.getChainLink(type,feedId,source,channel);
                    if (TextUtils.isEmpty(friendChain)) return;

                    // Link feeds share the stored link URL itself, so the chain token is not part
                    // of it; the subtitle is used as the description, falling back to the title
                    // when empty.
                    if (feed.isLinkType()) {
                        if (feed.link == null) {
                            ToastUtils.showDeduped(context, "数据为空~");
                            return;
                        }
                        // Assumes feed.link.media is set whenever feed.link is.
                        shareWithCover(feed.link.media.getUrl(),
                                feed.link.url, feed.getLinkTitle(),
                                TextUtils.isEmpty(feed.getLinkSubTitle()) ? feed.getLinkTitle() :
                                        feed.getLinkSubTitle(), WXShareManager
                                        .ShareType.FRIENDS);
                        // Link, live and recipe cases return early, so only the last branch
                        // reaches the statistics report at the end.
                        return;
                    } else if (feed.isLiveType() && feed.dooluu != null) {
                        if (feed.live == null) {
                            ToastUtils.showDeduped(context, "数据为空~");
                            return;
                        }

                        String title = feed.live.getTitle();
                        if(feed.isLiveStreaming()){
                            title = "【直播中】"+feed.live.getTitle();
                        }
                        String desc = "";
                        if (!TextUtils.isEmpty(feed.description)) {
                            desc = feed.description;
                        }

                        // Example: with mobile URL M, live biz id 42 and chain "abc", a streaming
                        // live gives "M/homepage/live/commodity/42?chain=abc&action=redirect"; a
                        // non-streaming one omits "&action=redirect".
                        String link = ApiUrls.getMobileUrl() + "/homepage/live/commodity" +
                                "/" + feed.live.getBizId() + "?" + "chain" + "" +
                                "=" + friendChain + (feed.isLiveStreaming() ? "&action=redirect" : "");

                        shareWithCover(feed.getMediaUrlForDisplay(), link, title,
                                desc, WXShareManager.ShareType.FRIENDS);
                        return;
                    } else if(feed.isRecipesBiz()){
                        // Recipe shares always use the fixed image URL and point to mealShare with
                        // school id, chain and the recipe date string.
                        String linkUrl = StoragePaths.rootDir + "mealShare?schoolId=" + feed.getSchoolId() +
                                "&chain=" + friendChain + "&day=" + feed.getRecipesDateString();
                        String imageUrl = "https://static.example/recipes_no.png";
                        String title = feed.getSchoolName() + "的食谱";
                        String desc = feed.getRecipesDateChinese()
                                + "的宝宝食谱更新啦！快来看看~";
                        shareWithCover(imageUrl, linkUrl, title, desc,
                                WXShareManager
                                .ShareType.FRIENDS);
                        return;
                    } else {
                        // Default feedShare link; diary, article and notice feeds swap it for the
                        // article URL with the chain appended.
                        String linkUrl = StoragePaths.rootDir + "feedShare?id=" + feed.feedId +
                                "&chain=" + friendChain;
                        String title = "";
                        if (feed.isDiaryBiz() || feed.isArticleBiz()
                                || feed.isNoticeBiz()) {
                            if (!TextUtils.isEmpty(feed.title)) {
                                title = feed.title;
                            }
                            linkUrl = ApiUrls.getArticleUrl(feed.feedId)
                                    + "&chain=" + friendChain;
                            // With no media or an empty first cover nothing is shared, yet the
                            // statistic below is still reported.
                            if (feed.mediaList != null && feed.mediaList.size() > 0 && !TextUtils.isEmpty(feed.mediaList.get(0)
                                    .getCoverUrl())) {
                                shareWithCover(feed.mediaList.get(0).getCoverUrl(), linkUrl, title, feed
                                        .getDescriptionSummary(), WXShareManager
                                        .ShareType.FRIENDS);
                            }
                        } else if(feed.isVideoType()){
                            MaltMediaMO videoMedia = feed.getFirstVideoMedia();
                            // The title is built like "@Name的动态 | 1段视频", using 打卡日记 instead for
                            // punch feeds. The description is the owner hint unless the feed has
                            // its own description.
                            title = feed.isPunchBiz() ? "打卡日记" : "动态";
                            String naming = "@" + feed.getDisplayNameDefault() + "的" + title +" " +
                                    "| 1段视频";
                            String des = feed.getOwnerHint();
                            if(!TextUtils.isEmpty(feed.description)){
                                des = feed.description;
                            }
                            if (videoMedia != null) {
                                shareWithCover(videoMedia.cover, linkUrl, naming,des, WXShareManager
                                        .ShareType.FRIENDS);
                            }
                        }  else {
                            // The count comes from mediaList.size(): three items give "| 3张图片". An
                            // empty list or an empty first URL shares nothing.
                            if (feed.mediaList != null && feed.mediaList.size() > 0 && !TextUtils.isEmpty(feed.mediaList.get(0).getUrl())) {
                                title = feed.isPunchBiz() ? "打卡日记" : "动态";
                                String naming = "@" + feed.getDisplayNameDefault() + "的" + title +
                                        " "
                                        + "| " + feed.mediaList.size() + "张图片";
                                String des = feed.getOwnerHint();
                                if(!TextUtils.isEmpty(feed.description)){
                                    des = feed.description;
                                }
                                shareWithCover(feed.mediaList.get(0).getUrl(), linkUrl, naming,des, WXShareManager
                                        .ShareType.FRIENDS);
                            }
                        }
                    }
                    // Reached only by the generic diary/article/notice, video and image paths,
                    // whether or not a share was actually started.
                    AppSdk.reportStatistic(feed.feedId,"FEED_SHARE_H5_FRIENDS",feed.getBizTypeOrDefault());
                } else {

                    // Timeline branch: same token fetch, stored separately so a friends share and
                    // a timeline share don't overwrite each other.
                    timelineChain =  MaltApi.getChainLink(type,feedId,source,channel);
                    if (TextUtils.isEmpty(timelineChain)) return;
                    if (feed.isLinkType()) {
                        if (feed.link == null) {
                            ToastUtils.showDeduped(context, "数据为空~");
                            return;
                        }
                        shareWithCover(feed.link.media.getUrl(),
                                feed.link.url, feed.getLinkTitle(),
                                TextUtils.isEmpty(feed.getLinkSubTitle()) ? feed.getLinkTitle() :
                                        feed.getLinkSubTitle(), WXShareManager
                                        .ShareType.TIMELINE);
                        return;
                    } else if (feed.isLiveType() && feed.dooluu != null) {
                        if (feed.live == null) {
                            ToastUtils.showDeduped(context, "数据为空~");
                            return;
                        }
                        String title = feed.live.getTitle();
                        if(feed.isLiveStreaming()){
                            title = "【直播中】"+feed.live.getTitle();
                        }
                        String desc = "";
                        if (!TextUtils.isEmpty(feed.description)) {
                            desc = feed.description;
                        }

                        String linkUrl = ApiUrls.getMobileUrl() + "/homepage/live/commodity" +
                                "/" + feed.live.getBizId() + "?" + "chain" + "" +
                                "=" + timelineChain  + (feed.isLiveStreaming() ? "&action=redirect" : "");
                        shareWithCover(feed.getMediaUrlForDisplay(), linkUrl, title,
                                desc, WXShareManager.ShareType.TIMELINE);
                        return;
                    } else if (feed.isRecipesBiz()){
                        String linkUrl = StoragePaths.rootDir + "mealShare?schoolId=" + feed.getSchoolId() +
                                "&chain=" + timelineChain + "&day=" + feed.getRecipesDateString();
                        String imageUrl = "https://static.example/recipes_no.png";
                        // For timelines the school name, date and announcement are all folded into
                        // the title, with an empty description.
                        String title = feed.getSchoolName() + "的食谱" + feed.getRecipesDateChinese()
                                + "的宝宝食谱更新啦！快来看看~";
                        String desc = "";
                        shareWithCover(imageUrl, linkUrl, title, desc, WXShareManager
                                .ShareType.TIMELINE);
                        return;
                    } else {
                        String title = "";
                        String linkUrl = StoragePaths.rootDir + "feedShare?id=" + feed.feedId +
                                "&chain=" + timelineChain;

                        if (feed.isDiaryBiz() || feed.isArticleBiz()
                                || feed.isNoticeBiz()) {
                            if (!TextUtils.isEmpty(feed.title)) {
                                title = feed.title;
                            }
                            // Article URL plus the timeline chain replaces the feedShare link for
                            // diary, article and notice feeds.
                            linkUrl = ApiUrls.getArticleUrl(feed.feedId) + "&chain=" + timelineChain;
                            if (feed.mediaList != null && feed.mediaList.size() > 0 && !TextUtils.isEmpty(feed.mediaList.get(0)
                                    .getCoverUrl())) {
                                // Uses the truncating variant with an empty description, so only
                                // the title carries text.
                                shareWithCoverTruncated(feed.mediaList.get(0).getCoverUrl(), linkUrl, title, ""
                                        , WXShareManager.ShareType.TIMELINE);
                            }
                        } else {
                            String naming = "";
                            String des = feed.getOwnerHint();
                            if(feed.isVideoType()){
                                MaltMediaMO videoMedia = feed.getFirstVideoMedia();
                                title = feed.isPunchBiz() ? "打卡日记" : "动态";
                                naming = "@" + feed.getDisplayNameDefault() + "的" + title +" " +
                                        "| 1段视频";
                                if(!TextUtils.isEmpty(feed.description)){
                                    des = feed.description;
                                }
                                if(videoMedia != null && !TextUtils.isEmpty(videoMedia.cover)){
                                    // Timeline video shares join the name line and description
                                    // into one title with "; " and send an empty description;
                                    // nothing is shared when the video cover is missing.
                                    shareWithCoverTruncated(videoMedia.cover, linkUrl, naming+"; "
                                            +des,"", WXShareManager
                                            .ShareType.TIMELINE);
                                }
                            }else {
                                if (feed.mediaList != null && feed.mediaList.size() > 0 && !TextUtils.isEmpty(feed.mediaList.get(0).getUrl())) {
                                    title = feed.isPunchBiz() ? "打卡日记" : "动态";
                                    naming = "@" + feed.getDisplayNameDefault() + "的" + title
                                            + " | " + feed.mediaList.size() + "张图片";
                                    if(!TextUtils.isEmpty(feed.description)){
                                        des = feed.description;
                                    }
                                    // Same folding as the video case, but with the image count and
                                    // the first image's URL as the cover.
                                    shareWithCoverTruncated(feed.mediaList.get(0).getUrl(), linkUrl, naming+"; "
                                            +des,"", WXShareManager
                                            .ShareType.TIMELINE);
                                }
                            }
                        }
                    }

                    // Reported only from the generic timeline branch, after a share was attempted
                    // or skipped for lack of media.
                    AppSdk.reportStatistic(feed.feedId,"FEED_SHARE_H5_TIMELINE",feed.getBizTypeOrDefault());
                }

            }

            @Override
            public void onDone() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * Checks only WRITE_EXTERNAL_STORAGE; saving goes ahead only when this returns true.
     */
    private boolean hasStoragePermission(Context context) {
        return PermissionChecker.checkSelfPermission(context, Manifest.permission
                .WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * Both callbacks are empty, so granting permission does not resume the save; the user has to
     * tap the save row again.
     */
    private void requestStoragePermission(Context context) {
        PermissionManager.with(context)
                .permissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                })
                .request();
    }

}
