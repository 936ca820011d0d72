package com.solnorio.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen sizes, dp/px conversion and the status bar: its height, and top padding so content
 * laid out under a transparent status bar starts below it.
 */
public class ScreenUtils2 {
    /** Screen height (dp) from which the splash shows its logo under the ad area. */
    public static final int LOGO_SCREEN_THRESHOLD = 640;
    /** Screen height (dp) from which the splash ad dialog shows the logo. */
    public static final int LOGO_MIN_SCREEN_SIZE = 640;
    private static final int DEFAULT_STATUS_BAR_DP = 30;

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int px2dp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    public static int toDp(Context context, float pxValue) {
        return px2dp(context, pxValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** With containNav the navigation bar is counted in, as in getRealScreenHeight. */
    public static int getScreenHeight(Context context, boolean containNav) {
        return containNav ? getRealScreenHeight(context) : getScreenHeight(context);
    }

    /** The whole display height, navigation bar included. */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getScreenHeight(context);
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    /** Screen height in dp: the size class the splash screens compare against. */
    public static int getScreenSize(Context context) {
        return px2dp(context, getScreenHeight(context));
    }

    public static int measureScreen(Context context) {
        return getScreenSize(context);
    }

    /** A size in dp (as getScreenSize gives it) in pixels. */
    public static int convertSize(Context context, int sizeDp) {
        return dp2px(context, sizeDp);
    }

    /** Height of the splash ad area: a 375:667 box over the full screen width, at most the screen. */
    public static int getAdAreaHeight(Context context) {
        return Math.min(getScreenWidth(context) * 667 / 375, getScreenHeight(context));
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The status bar height, or 30dp when the system does not tell it. */
    public static int getStatusBarHeightOrDefault(Context context) {
        int height = getStatusBarHeight(context);
        return height > 0 ? height : dp2px(context, DEFAULT_STATUS_BAR_DP);
    }

    /** Height left for the content below the status bar. */
    public static int getContentHeight(Context context) {
        return getScreenHeight(context) - getStatusBarHeight(context);
    }

    /** Lays the window out under a transparent status bar with dark icons. */
    public static void applyStatusBarMode(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Moves the view's content below the status bar by adding its height to the top padding. */
    public static void setStatusBarPadding(Context context, View view) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void addStatusBarPadding(Context context, View view) {
        setStatusBarPadding(context, view);
    }

    public static void setTopPadding(Context context, View view) {
        setStatusBarPadding(context, view);
    }

    public static void adjustTopPadding(Context context, View view) {
        setStatusBarPadding(context, view);
    }

    public static void adjustContentPadding(Context context, View view) {
        setStatusBarPadding(context, view);
    }

    /** Adds the status bar to the top padding and, for a fixed height, to the height too. */
    public static void fitStatusBarHeight(Context context, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += getStatusBarHeight(context);
            view.setLayoutParams(params);
        }
        setStatusBarPadding(context, view);
    }

    public static void fitStatusBar(Context context, View view) {
        fitStatusBarHeight(context, view);
    }
}
