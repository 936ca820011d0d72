/*
 * Provides static helpers for swipe gestures. They test whether the scrollable view under a touch
 * point can still scroll in a given direction, and search a view tree for the first visible
 * scrollable child. They also switch an activity between opaque and translucent by calling
 * Activity methods through reflection. The reflective helpers swallow every Throwable, so when a
 * method is not found or fails, nothing happens.
 */
package com.lornelio.malt.listen.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Method;

public class ViewScrollUtils {

    /**
     * This returns defValue when the target is null or the touch falls outside it; otherwise -1
     * asks whether the content can move toward its top. The touch point must be in the same
     * coordinates as getGlobalVisibleRect.
     */
    public static boolean canScrollUp(final View target, final float touchX,
                                      final float touchY, boolean defValue) {
        if (target != null && containsPoint(target, touchX, touchY)) {
            return ViewCompat.canScrollVertically(target, -1);
        }
        return defValue;
    }

    /**
     * This works like canScrollUp, but direction 1 asks whether the content can move toward its
     * bottom.
     */
    public static boolean canScrollDown(final View target, final float touchX,
                                        final float touchY, boolean defValue) {
        if (target != null && containsPoint(target, touchX, touchY)) {
            return ViewCompat.canScrollVertically(target, 1);
        }
        return defValue;
    }

    /**
     * Direction -1 asks about scrolling toward the left edge; a null target or a touch outside it
     * yields defValue.
     */
    public static boolean canScrollLeft(final View target, final float touchX,
                                        final float touchY, boolean defValue) {
        if (target != null && containsPoint(target, touchX, touchY)) {
            return ViewCompat.canScrollHorizontally(target, -1);
        }
        return defValue;
    }

    /**
     * Direction 1 asks about scrolling toward the right edge; a null target or a touch outside it
     * yields defValue.
     */
    public static boolean canScrollRight(final View target, final float touchX,
                                         final float touchY, boolean defValue) {
        if (target != null && containsPoint(target, touchX, touchY)) {
            return ViewCompat.canScrollHorizontally(target, 1);
        }
        return defValue;
    }

    /**
     * The search is depth-first in child index order and never tests viewGroup itself. Children
     * that are not VISIBLE are skipped with their subtrees, and a scrollable match is returned
     * without looking inside it. The result is null when nothing matches.
     */
    public static View findScrollableChild(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            final View child = viewGroup.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (isScrollableView(child)) {
                    return child;
                } else if (child instanceof ViewGroup) {
                    final View result = findScrollableChild((ViewGroup) child);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only these framework types and their subclasses count; a custom view that scrolls on its own
     * is not detected unless it extends one of them.
     */
    public static boolean isScrollableView(View view) {
        return view instanceof ScrollView
                || view instanceof HorizontalScrollView
                || view instanceof NestedScrollView
                || view instanceof AbsListView
                || view instanceof RecyclerView
                || view instanceof ViewPager
                || view instanceof WebView;
    }

    public static boolean containsPoint(View view, float x, float y) {
        final Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // The casts truncate, so a touch at 10.9 tests pixel 10. Rect.contains includes the left
        // and top edges but excludes the right and bottom ones.
        return rect.contains((int) x, (int) y);
    }

    public static void makeActivityOpaque(Activity activity) {
        try {
            // This is looked up by name on Activity and made accessible, so the result depends on
            // the platform providing the method.
            Method convertFromTranslucent = Activity.class.getDeclaredMethod("convertFromTranslucent");
            convertFromTranslucent.setAccessible(true);
            convertFromTranslucent.invoke(activity);
        } catch (Throwable ignore) {
        }
    }

    /**
     * 设置透明主题
     *
     * @param activity
     */
    public static void makeActivityTranslucent(final Activity activity) {
        // API 21 and later use the overload that also takes ActivityOptions; older versions use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            makeActivityTranslucentWithOptions(activity);
        } else {
            makeActivityTranslucentLegacy(activity);
        }
    }

    private static void makeActivityTranslucentLegacy(final Activity activity) {
        try {
            Class<?> cls = null;
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            // If several nested classes match, the loop keeps the last one whose simple name
            // contains that text.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    cls = clazz;
                }
            }

            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", cls);
            convertToTranslucent.setAccessible(true);
            // Wrapping null in an array passes one null listener argument, rather than a null
            // argument array.
            convertToTranslucent.invoke(activity, new Object[] {null});
        } catch (Throwable ignore) {
        }
    }

    private static void makeActivityTranslucentWithOptions(final Activity activity) {
        try {
            final Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            // The activity's own options are read here and passed straight back into the
            // conversion call below.
            final Object options = getActivityOptions.invoke(activity);

            Class<?> cls = null;
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    cls = clazz;
                }
            }

            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", cls, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // With varargs this passes a null listener and the options as two separate arguments.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable ignore) {
        }
    }
}
