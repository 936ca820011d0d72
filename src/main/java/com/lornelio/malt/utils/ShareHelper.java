/*
 * Sends images, web pages and mini-program cards through WXShareManager. When a thumbnail URL is
 * given, Glide loads it asynchronously and the share call is made from the target callback. An
 * empty URL or a failed load falls back to the launcher icon chosen by LibAppUtil.isMalt4C.
 * shareLiveCommodity first fetches a chain id in a background task and builds the live commodity
 * page URL. It then passes that URL to shareImageUrl on the main thread, or to the app service's
 * share link. Share results go to handlers with empty bodies, so nothing reacts to them.
 */
package com.lornelio.malt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.LiveShareInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.AppService;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.module_share.R;

public class ShareHelper {

    /**
     * The bitmap goes through CommonUtils.decodeCompressedBitmap before sharing.
     */
    public static void shareBitmap(Bitmap bitmap, WXShareManager.ShareType shareType) {
        Bitmap bitmapBytes = CommonUtils.decodeCompressedBitmap(bitmap);
        WXShareManager.getInstance().shareImage(bitmapBytes, shareType, success -> {
            onShareFailed(success);
        });
    }

    public static void shareImageUrl(Context context,
                                     String imageUrl,
                                     String pageUrl,
                                     String title,
                                     String description,
                                     WXShareManager.ShareType shareType) {
        // A null or empty image URL skips loading and uses the app-variant launcher icon as the
        // thumbnail, encoded as PNG bytes.
        if (TextUtils.isEmpty(imageUrl)) {
            Bitmap defaultImage = null;
            if (LibAppUtil.isMalt4C()) {
                defaultImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_baby);
            } else {
                defaultImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_teacher);
            }
            byte[] imageBytes = CommonUtils.bitmapToPngBytes(defaultImage, true);
            WXShareManager.getInstance().shareWebpage(pageUrl, title, description, imageBytes, shareType, success -> {
                onShareFailed(success);
            });
            return;
        }

        // Glide's into must be called on the main thread, which is why shareLiveCommodity reaches
        // this method through a main-looper Handler.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new com.bumptech.glide.request.target.SimpleTarget(200, 200) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Bitmap defaultImage = null;
                        if (LibAppUtil.isMalt4C()) {
                            defaultImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_baby);
                        } else {
                            defaultImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_teacher);
                        }
                        byte[] imageBytes = CommonUtils.bitmapToPngBytes(defaultImage, true);
                        WXShareManager.getInstance().shareWebpage(pageUrl, title, description, imageBytes, shareType, success -> {
                            onShareSucceeded(success);
                        });
                    }

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
                        // asBitmap makes the loaded resource a Bitmap, so this cast holds.
                        Bitmap bitmap = (Bitmap) resource;
                        byte[] thumbBytes = CommonUtils.compressBitmapBytes(bitmap,
                                28, true);
                        WXShareManager.getInstance().shareWebpage(pageUrl, title, description, thumbBytes, shareType, success -> {
                            onShareFailed(success);
                        });
                    }

                    // Inside this target, these no-op handlers shadow the outer static handlers of
                    // the same name.
                    private void onShareSucceeded(boolean success) {
                    }

                    private void onShareFailed(boolean success) {
                    }
                });
    }

    /**
     * expireSeconds, userName and path are passed unchanged to shareMiniProgram. The thumbnail
     * here is encoded as JPEG bytes rather than PNG.
     */
    public static void shareImageUrlCustomSize(int expireSeconds,
                                               Context context,
                                               String userName,
                                               String path,
                                               String title,
                                               String description,
                                               String pageUrl,
                                               String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            Bitmap defaultImage = null;
            if (LibAppUtil.isMalt4C()) {
                defaultImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_baby);
            } else {
                defaultImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_teacher);
            }
            byte[] imageBytes = CommonUtils.compressToJpegBytes(defaultImage, 120, true);
            WXShareManager.getInstance().shareMiniProgram(expireSeconds, userName, path, title, description, pageUrl, imageBytes, success -> {
                onShareSucceeded(success);
            });
            return;
        }

        // The target dimensions come from ScreenUtils2.dpToPx applied to 300 and 240, so the card
        // image is requested at a size that depends on the screen.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new com.bumptech.glide.request.target.SimpleTarget(ScreenUtils2.dpToPx(context, 300),
                        ScreenUtils2.dpToPx(context, 240)) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Bitmap defaultImage = null;
                        if (LibAppUtil.isMalt4C()) {
                            defaultImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_baby);
                        } else {
                            defaultImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_teacher);
                        }
                        byte[] imageBytes = CommonUtils.compressToJpegBytes(defaultImage, 120, true);
                        WXShareManager.getInstance().shareMiniProgram(expireSeconds, userName, path, title, description, pageUrl, imageBytes, success -> {
                            onShareSucceeded(success);
                        });
                    }

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
                        Bitmap bitmap = (Bitmap) resource;
                        byte[] thumbBytes = CommonUtils.compressToJpegBytes(bitmap,
                                120, true);
                        WXShareManager.getInstance().shareMiniProgram(expireSeconds, userName, path, title, description, pageUrl, thumbBytes, success -> {
                            onShareFailed(success);
                        });
                    }

                    private void onShareSucceeded(boolean success) {
                    }

                    private void onShareFailed(boolean success) {
                    }
                });
    }

    public static void shareLiveCommodity(Context context, LiveShareInfo info, String shareChannel,
                                          String lastBabyId, String srcType) {
        // getChainLink returns its result directly, so the whole body runs as a BackgroundTask.
        // Any exception lands in onError, which shows a toast.
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                String chainId = MaltApi.getChainLink("20",
                        "LIVE_FRIEND_SHARE",
                        lastBabyId, srcType);
                // An empty chain id ends the task quietly, with no share and no toast, because
                // onError runs only on an exception.
                if (TextUtils.isEmpty(chainId)) {
                    return;
                }

                // shareChannel selects the branch, and any value other than the three checked
                // leaves the task doing nothing.
                if (TextUtils.equals(shareChannel, "FRIEND")) {
                    String imageUrl = info.getLiveCoverUrl();
                    // Example: with bizId 42, chain id "c1" and a live session, the URL is
                    // "<mobile url>/homepage/live/commodity/42?chain=c1&action=yes". When the
                    // session is not live, the action parameter is left off.
                    String liveUrl = ApiUrls.getMobileUrl()
                            + "/homepage/live/commodity/"
                            + info.getBizId()
                            + "?chain="
                            + chainId
                            + (info.isLive() ? "&action=yes" : "");

                    // A live session gets the 【直播中】 prefix on the shared title; otherwise the
                    // plain live title is used.
                    String liveTitle = info.isLive() ? "【直播中】" + info.getLiveTitle() : info.getLiveTitle();
                    // Posting to the main looper moves shareImageUrl and its Glide call off the
                    // background thread.
                    new Handler(Looper.getMainLooper()).post(() -> shareImageUrl(context,
                            imageUrl,
                            liveUrl,
                            liveTitle,
                            info.getLiveIntroduction(),
                            WXShareManager.ShareType.FRIENDS));
                } else if (TextUtils.equals(shareChannel, "FRIEND_CIRCLE")) {
                    String imageUrl = info.getLiveCoverUrl();
                    // Same URL as the FRIEND branch, except that the live case appends
                    // action=redirect instead of action=yes.
                    String liveUrl = ApiUrls.getMobileUrl()
                            + "/homepage/live/commodity/"
                            + info.getBizId()
                            + "?chain="
                            + chainId
                            + (info.isLive() ? "&action=redirect" : "");

                    String liveTitle = info.isLive() ? "【直播中】" + info.getLiveTitle() : info.getLiveTitle();
                    new Handler(Looper.getMainLooper()).post(() -> shareImageUrl(context,
                            imageUrl,
                            liveUrl,
                            liveTitle,
                            info.getLiveIntroduction(),
                            WXShareManager.ShareType.TIMELINE));
                } else if (TextUtils.equals(shareChannel, "DOOLUU_QZONE")) {
                    String imageUrl = info.getLiveCoverUrl();
                    String liveUrl = ApiUrls.getMobileUrl()
                            + "/homepage/live/commodity/"
                            + info.getBizId()
                            + "?chain="
                            + chainId
                            + (info.isLive() ? "&action=redirect" : "");

                    String liveTitle = info.isLive() ? "【直播中】" + info.getLiveTitle() : info.getLiveTitle();
                    // The app service is looked up by route through ARouter, and the cast assumes
                    // the route yields an AppService.
                    AppService appService = (AppService) ARouter.getInstance().build("/app/service/main").navigation();
                    // Unlike the other two branches, this call is made directly from the
                    // background task. It receives the raw live title alongside the possibly
                    // prefixed one.
                    appService.openShareLink(context,
                            "LIVE",
                            info.getLiveTitle(),
                            imageUrl,
                            liveUrl,
                            liveTitle
                    );
                }
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onError(Throwable error) {
                // showDeduped is the only feedback the user gets when the task throws.
                ToastUtils.showDeduped(context, "分享失败，请重试");
            }
        });
    }

    /**
     * 仅分享图片（图片链接）
     */
    public static void shareImageOnly(final Context context,
                                      String imageUrl,
                                      final WXShareManager.ShareType shareType) {
        // An empty URL returns without any feedback; only a failed load shows a toast.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new com.bumptech.glide.request.target.SimpleTarget() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        ToastUtils.showDeduped(context, "图片加载失败，请重试");
                    }

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
                        Bitmap bitmap = (Bitmap) resource;
                        // As in shareBitmap, the loaded image passes through
                        // decodeCompressedBitmap before shareImage.
                        Bitmap bitmapBytes = CommonUtils.decodeCompressedBitmap(bitmap);
                        WXShareManager.getInstance().shareImage(bitmapBytes, shareType, new WXShareManager.ShareCallback() {
                            @Override
                            public void onShareResult(boolean success) {
                            }
                        });
                    }
                });
    }

    /**
     * These static handlers are empty, so the results from shareBitmap and from the empty-URL web
     * page and mini-program shares have no effect.
     */
    private static void onShareSucceeded(boolean success) {
    }

    private static void onShareFailed(boolean success) {
    }
}
