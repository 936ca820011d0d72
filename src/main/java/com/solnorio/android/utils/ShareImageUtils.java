/*
 * Shares content through WXShareManager with a thumbnail: shareImage sends a webpage share, and
 * shareImageSized sends a mini-program share. Each method falls back to the launcher icon when no
 * image URL is given or Glide fails to load it. The baby variant is used when LibAppUtil.isMalt4C
 * is true. Otherwise the URL is loaded with Glide into a fixed-size target, and the bitmap is
 * turned into bytes by a CommonUtils helper before sharing. Every share callback ignores its
 * result.
 */
package com.solnorio.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lornelio.malt.wxapi.WXShareManager;

public class ShareImageUtils {

    public static void shareImage(final Context mContext,
                                  String topImage,
                                  final String shareTitle,
                                  final String shareDesc,
                                  final String shareUrl,
                                  final WXShareManager.ShareType shareType
    ){
        // A null or empty topImage skips Glide, so the share call is made before this method
        // returns.
        if (TextUtils.isEmpty(topImage)) {
            int defaultIcon = com.solnorio.android.user.library.R.mipmap.ic_launcher_b;
            if ( LibAppUtil.isMalt4C() ){
                defaultIcon = com.solnorio.android.user.library.R.mipmap.ic_launcher_baby;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), defaultIcon);
            WXShareManager.getInstance().shareWebpage(shareTitle, shareDesc, shareUrl,
                    CommonUtils.bitmapToPngBytes(bitmap, true),
                    shareType, new WXShareManager.ShareCallback() {
                        @Override
                        public void onShareResult(boolean success) {

                        }
                    });
            return;
        }

        // The target requests a 200 by 200 pixel size from Glide. Because the target is a raw
        // type, the resource arrives as Object and is cast to Bitmap.
        Glide.with(mContext).asBitmap().load(topImage).into(new com.bumptech.glide.request.target.SimpleTarget(200, 200) {

            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                shareBitmap((Bitmap) resource, transition);
            }

            // Helper on the anonymous target, called only from onResourceReady.
            public void shareBitmap(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

                // The loaded bitmap goes through compressBitmapBytes with 28, whereas the fallback
                // icon uses bitmapToPngBytes.
                WXShareManager.getInstance().shareWebpage(shareTitle, shareDesc, shareUrl,
                        CommonUtils.compressBitmapBytes(resource, 28, true),
                        shareType, new WXShareManager.ShareCallback() {
                            @Override
                            public void onShareResult(boolean success) {

                            }
                        });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

                // Load failure falls back to the same launcher icon as the empty URL path, so a
                // share is still sent.
                int defaultIcon = com.solnorio.android.user.library.R.mipmap.ic_launcher_b;
                if ( LibAppUtil.isMalt4C() ){
                    defaultIcon = com.solnorio.android.user.library.R.mipmap.ic_launcher_baby;
                }
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), defaultIcon);
                WXShareManager.getInstance().shareWebpage(shareTitle, shareDesc, shareUrl,
                        CommonUtils.bitmapToPngBytes(bitmap, true),
                        shareType, new WXShareManager.ShareCallback() {
                            @Override
                            public void onShareResult(boolean success) {

                            }
                        });
            }
        });
    }

    /**
     * These parameters are not declared final. The anonymous target can capture them only because
     * none is reassigned, so reassigning one would stop compilation.
     */
    public static void shareImageSized(
            int miniType,
            final Context mContext,
            String userName,
            String path,
            String shareTitle,
            String shareDesc,
            String shareUrl,
            String topImage){
        // Same fallback as shareImage, but the icon goes as JPEG bytes through shareMiniProgram.
        if (TextUtils.isEmpty(topImage)) {
            int defaultIcon = com.solnorio.android.user.library.R.mipmap.ic_launcher_b;
            if ( LibAppUtil.isMalt4C() ){
                defaultIcon = com.solnorio.android.user.library.R.mipmap.ic_launcher_baby;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), defaultIcon);
            WXShareManager.getInstance().shareMiniProgram(
                    miniType,
                        userName, path,
                        shareTitle, shareDesc, shareUrl,
                        CommonUtils.compressToJpegBytes(bitmap, 120, true),
                        new WXShareManager.ShareCallback() {
                            @Override
                            public void onShareResult(boolean success) {

                            }
                        });
            return;
        }

        // The target size is 300 by 240 dp converted to pixels, for example 900 by 720 px at
        // density 3.
        Glide.with(mContext).asBitmap().load(topImage).into(new com.bumptech.glide.request.target.SimpleTarget(ScreenUtils2.dpToPx(mContext, 300), ScreenUtils2.dpToPx(mContext, 240)) {

            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                shareBitmap((Bitmap) resource, transition);
            }

            public void shareBitmap(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // The loaded image and the fallback icon both use compressToJpegBytes with 120,
                // unlike shareImage, which treats the two differently.
                WXShareManager.getInstance().shareMiniProgram(
                        miniType,
                        userName, path,
                        shareTitle, shareDesc, shareUrl,
                        CommonUtils.compressToJpegBytes(resource, 120, true),
                        new WXShareManager.ShareCallback() {
                            @Override
                            public void onShareResult(boolean success) {

                            }
                        });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Fallback on load failure, so the mini-program share is still sent with the
                // launcher icon.
                int defaultIcon = com.solnorio.android.user.library.R.mipmap.ic_launcher_b;
                if ( LibAppUtil.isMalt4C() ){
                    defaultIcon = com.solnorio.android.user.library.R.mipmap.ic_launcher_baby;
                }
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), defaultIcon);
                WXShareManager.getInstance().shareMiniProgram(
                            miniType,
                            userName, path,
                            shareTitle, shareDesc, shareUrl ,
                            CommonUtils.compressToJpegBytes(bitmap, 120, true),
                            new WXShareManager.ShareCallback() {
                                @Override
                                public void onShareResult(boolean success) {

                                }
                            });
            }
        });
    }

}
