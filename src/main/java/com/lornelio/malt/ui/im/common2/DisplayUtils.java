/*
 * Gives static helpers on top of the application context from AndroidApp: resource access,
 * main-thread dispatch, dp-to-pixel conversion, cached screen metrics and chat-image sizing. The
 * public metric fields stay zero until initDisplayMetrics runs. Only getScreenHeight fills them on
 * demand, so code that reads the other fields directly must make sure initDisplayMetrics has run
 * first. computeScaledSize uses only its arguments and ScreenUtils2.
 */
package com.lornelio.malt.ui.im.common2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.lornelio.malt.app.AndroidApp;
import com.solnorio.android.utils.ScreenUtils2;

public class DisplayUtils {

    public static int screenWidth;
    public static int screenHeight;
    public static int shortSide;
    public static int longSide;
    public static float density;
    public static float scaledDensity;
    public static float xdpi;
    public static float ydpi;
    public static int densityDpi;
    public static int statusBarHeight;
    public static int navigationBarHeight;

    public static Context getContext(){
        return AndroidApp.getAppContext();
    }

    public static Resources getResources(){
        return getContext().getResources();
    }

    public static int getColor(int colorResId){
        return getResources().getColor(colorResId);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static Handler getMainHandler() {
        return AndroidApp.getMainHandler();
    }

    public static long getMainThreadId() {
        return AndroidApp.getMainThreadId();
    }

    /**
     * Compares the calling thread's id with the stored main thread id. On a match the runnable
     * runs before this returns; otherwise it is queued on the main looper and runs later.
     */
    public static void runOnUiThread(Runnable runnable){
        // 判断是否在主线程中执行runnable方法
        if(android.os.Process.myTid() == getMainThreadId()){
            runnable.run();
        }else{
            getMainHandler().post(runnable);
        }
    }

    /**
     * Always posts, even when called on the main thread, so the runnable never runs inline.
     */
    public static void runDelayed(Runnable runnable, int delayMillis){
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest integer: 3dp at
     * density 1.5 is 4.5, and 4.5 plus 0.5 gives 5.
     */
    public static int dpToPx(int dp) {
        return (int) (dp*getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight() {
        // Zero means the cache has not been filled, so this first call fills every metric field,
        // not only the height.
        if (screenHeight == 0) {
            initDisplayMetrics(getContext());
        }
        return screenHeight;
    }

    /**
     * A null context leaves all fields untouched. Width and height follow the orientation at call
     * time and are not updated until this runs again. shortSide and longSide do not depend on
     * orientation.
     */
    public static void initDisplayMetrics(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        shortSide = screenWidth > screenHeight ? screenHeight : screenWidth;
        longSide = screenWidth < screenHeight ? screenHeight : screenWidth;
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        xdpi = dm.xdpi;
        ydpi = dm.ydpi;
        densityDpi = dm.densityDpi;

        statusBarHeight = getStatusBarHeight(context);
        navigationBarHeight = getNavigationBarHeight(context);
    }
    public static int getNavigationBarHeight(Context context) {//底部虚拟操作栏高度
        int result = 0;
        Resources resources = context.getResources();
        // An id of 0 means the framework has no such dimension, and the method then returns 0.
        int resourcesId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourcesId > 0) {
            result = resources.getDimensionPixelSize(resourcesId);
        }
        return result;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns {width, height} in pixels, bounded by 200dp at most and 125dp at least per side. The
     * comparison picks the side that exceeds its bound by more and scales on that side. Tall and
     * square images take the other branch, which works the same way with the two sides swapped.
     */
    public static int[] computeScaledSize(Context context, int width, int height) {
        int[] ints = new int[2];
        int max_width = ScreenUtils2.dpToPx(context, 200);
        int max_height = ScreenUtils2.dpToPx(context, 200);
        int min_width = ScreenUtils2.dpToPx(context, 125);
        int min_height = ScreenUtils2.dpToPx(context, 125);
        // These are float quotients. A 400x100 image at density 1 gives 2 > 0.5, which scales it
        // to 200x50. The height is then raised to 125, and the width is capped at 200.
        if ((float) width / max_width > (float) height / max_height) {
            // 按照长宽比缩放
            if (width >= max_width) {
                ints[0] = max_width;
                ints[1] = height * max_width / width;
            } else {
                ints[0] = width;
                ints[1] = height;
            }

            if (height < min_height) { // 高小于最小高
                ints[1] = min_height;
                // Uses the original width and height, not the scaled ones, so the source aspect
                // ratio is kept at the minimum height. Integer division truncates.
                int h = width * min_height / height;
                if (h > max_width) { // 宽于最大宽
                    ints[0] = max_width;
                } else {
                    ints[0] = h;
                }
            }
        } else {
            // A 100x400 image at density 1 lands here. Height becomes 200 and width 100*200/400 =
            // 50. Width is then raised to 125, and the recomputed height 400*125/100 = 500 is
            // capped at 200, giving 125x200.
            if (height >= max_height) {
                ints[1] = max_height;
                ints[0] = width * max_height / height;
            } else {
                ints[1] = height;
                ints[0] = width;
            }

            if (width < min_width) { // 宽小于最小宽
                ints[0] = min_width;
                int l = height * min_width / width;
                if (l > max_height) { // 高于最大高
                    ints[1] = max_height;
                } else {
                    ints[1] = l;
                }
            }
        }
        return ints;
    }

}
