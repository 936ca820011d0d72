package com.solnorio.android.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/sp/px conversion and the screen sizes the layouts and image URLs are computed from. init
 * (called once by the Application and again by the main tab) reads the display; until then the
 * sizes hold the defaults of a 720x1280 screen.
 */
public final class DensityUtils {

    /** Server-side resize (x-oss-process s_) of full-screen image previews, in px. */
    public static final int RESIZE_SIZE = 1080;

    public static int screenWidth = 720;
    public static int screenHeight = 1280;
    /** Width of the screen, the resize size of full-screen images. */
    public static int width = 720;
    /** Resize size of uploaded and presigned images: the screen width. */
    public static int imageSize = 720;
    /** Resize size of avatars and grid thumbnails: a third of the screen width. */
    public static int thumbnailSize = 240;
    /** Photos smaller than this on either side are not scanned for faces. */
    public static int minImageSize = 100;
    /** Scroll height (px) past which a web page counts as read: one screen. */
    public static int threshold = 1280;
    /** Height of a full-size loading indicator in lists: half the screen. */
    public static int MAX_HEIGHT = 640;
    public static int MAX_LOADING_HEIGHT = 640;

    private DensityUtils() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        readMetrics(context.getResources().getDisplayMetrics());
    }

    /**
     * Re-reads the screen sizes through the Activity, which sees the current orientation and
     * window size after the app comes back to the foreground.
     */
    public static void adapt(Activity activity) {
        if (activity == null) {
            return;
        }
        readMetrics(activity.getResources().getDisplayMetrics());
    }

    private static void readMetrics(DisplayMetrics dm) {
        if (dm == null || dm.widthPixels <= 0 || dm.heightPixels <= 0) {
            return;
        }
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        width = screenWidth;
        imageSize = screenWidth;
        thumbnailSize = screenWidth / 3;
        minImageSize = Math.max(1, (int) (50 * dm.density + 0.5f));
        threshold = screenHeight;
        MAX_HEIGHT = screenHeight / 2;
        MAX_LOADING_HEIGHT = screenHeight / 2;
    }

    /** dp to px, rounded to the nearest pixel (negative values round away from zero). */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return round(dpValue * scale);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    /** For Kotlin callers with an Int, which Kotlin does not widen to Float. */
    public static int dipToPx(Context context, int dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dp2pxInt(Context context, int dpValue) {
        return dp2px(context, dpValue);
    }

    /** px to dp, rounded to the nearest dp. */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return round(pxValue / scale);
    }

    /** sp to px with the user's font scale, rounded to the nearest pixel. */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return round(spValue * fontScale);
    }

    public static int spToPx(Context context, float spValue) {
        return sp2px(context, spValue);
    }

    /** px to sp with the user's font scale, rounded to the nearest sp. */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return round(pxValue / fontScale);
    }

    private static int round(float v) {
        return (int) (v >= 0 ? v + 0.5f : v - 0.5f);
    }
}
