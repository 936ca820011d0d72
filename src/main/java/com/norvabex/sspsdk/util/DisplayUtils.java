/*
 * Reads screen size, density and status bar height from a Context, converts between dp and pixels,
 * and switches an Activity window to full screen with hidden navigation. Two sources of metrics
 * are used: getScreenSize and getRealScreenHeight query the default display of the window service,
 * taking real metrics from API 17 on, while getScreenWidth, getScreenHeight and getDensityDpi read
 * the resource metrics of the Context, whose values may differ from the real display size. The
 * methods share no state and can be called in any order.
 */
package com.norvabex.sspsdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Display based utilities.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DisplayUtils {
    /**
     * get screen size.
     */
    public static Pair<Integer, Integer> getScreenSize(@NonNull Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Without a window service no display can be queried, so callers get a (0, 0) pair and
        // must handle zero sizes.
        if (windowManager == null) {
            return new Pair<>(0, 0);
        } else {
            Display display = windowManager.getDefaultDisplay();
            // getRealMetrics exists only from API 17 and covers the whole display; older devices
            // fall back to getMetrics, which can leave out the area used by system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(displayMetrics);
            } else {
                display.getMetrics(displayMetrics);
            }
            return new Pair<>(displayMetrics.widthPixels,
                    displayMetrics.heightPixels);
        }
    }

    /**
     * get getDisplayMetrics.densityDpi.
     */
    public static int getDensityDpi(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * get getDisplayMetrics.heightPixels.
     */
    public static int getScreenHeight(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * get getDisplayMetrics.widthPixels.
     */
    public static int getScreenWidth(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp2px.
     */
    public static int dpToPx(@NonNull Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px; negative input truncates toward zero instead, so
        // -10 dp gives -27.
        return (int) (dp * scale + 0.5F);
    }

    /**
     * px2dp.
     */
    public static int pxToDp(@NonNull Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 100 px at density 3 gives 33.33 + 0.5, cast to 33
        // dp.
        return (int) (px / scale + 0.5F);
    }

    /**
     * dip to px.
     */
    public static int dipToPx(@NonNull Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5F);
    }

    /**
     * device independent pixel.
     */
    public static float roundToDensity(@NonNull Context context, float p) {
        float density = context.getResources().getDisplayMetrics().density;
        // Snaps a dp value to a whole pixel and back to dp, e.g. 10.1 at density 3 gives 30.3 +
        // 0.5 = 30.8, cast to 30 px, divided by 3 to return 10.0.
        return (int) (p * density + 0.5F) / density;
    }

    /**
     * hide bottom UI menu (system navigation bar).
     */
    public static void hideBottomUiMenu(Activity activity) {
        // A null activity is only logged, leaving the window unchanged.
        if (activity == null) {
            Logger2.log("hideBottomUIMenu: not activity");
            return;
        }
        try {
            // Before KitKat only the navigation bar is hidden, and the system shows it again on
            // the next user touch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                View v = activity.getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else {
                // immersive full screen, navigation bar hidden
                View v = activity.getWindow().getDecorView();
                // The IMMERSIVE flag keeps the bars hidden during touches until the user swipes
                // from an edge; the LAYOUT flags let content extend under the hidden bars.
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

                int flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;

                // for new api versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // setStatusBarColor exists from API 21, and the window paints that colour only
                    // when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is why both are added
                    // in the same branch.
                    activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                    flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
                }
                activity.getWindow().addFlags(flags);
            }
        } catch (Exception e) {
            // Any failure while changing window flags is printed and swallowed, so callers cannot
            // tell whether full screen took effect.
            e.printStackTrace();
        }
    }

    /**
     * get real screen height that encompasses decor.
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        if (null == windowManager) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }

        return displayMetrics.heightPixels;
    }

    /**
     * status bar height (pixel).
     */
    public static float getStatusBarHeight(Context context) {
        // Looks up the framework dimension by name at runtime; if it is absent the id is 0 and the
        // method returns 0.
        int resourceId = context.getApplicationContext().getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
