/*
 * Static helpers for window metrics: screen width in pixels, a fixed dialog width, and the status
 * bar height.
 */
package com.lornelio.malt.ui.baby;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.solnorio.android.common.DensityUtils;

import java.lang.reflect.Field;

public class DisplayUtils {
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Converts a fixed 500 dp to pixels with DensityUtils, whatever the actual screen width.
     */
    public static int getDefaultDialogWidth(Context context) {
        return DensityUtils.dp2px(context, 500.0F);
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        // sbar starts at -1, and that value is returned when any reflection or resource lookup
        // step throws.
        int x = 0, sbar = -1;
        try {
            // The status bar dimension id is read reflectively from the platform's internal dimen
            // class, then resolved to pixels through the context's resources.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbar;
    }
}
