/*
 * Shows toasts on the main thread under three policies. Throttled calls show at most one toast per
 * 2000 ms. Deduplicated calls suppress repeats of the same text when dedup is enabled. Immediate
 * calls always show. All three go through showOnMainThread, which posts to the main looper when
 * called from another thread. It then calls showToast, which skips finishing activities and logs
 * any throwable instead of propagating it. The throttle and dedup timestamps are static, so they
 * are shared by every caller in the process.
 */
package com.solnorio.android.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    private static long lastShowTime;
    private static String lastMessage;
    /**
     * This timestamp is refreshed on suppressed calls as well as on shown ones.
     */
    private static long lastDedupTime;
    /**
     * Defaults to false, so showDeduped behaves like an unconditional long toast until this is
     * enabled.
     */
    private static boolean dedupEnabled;

    public static void setDedupEnabled(boolean enabled) {
        dedupEnabled = enabled;
    }

    public static void showThrottled(Context context, String text) {
        // For example, a call at t=0 shows, a call at t=1500 is dropped, and a call at t=2100
        // shows again.
        if (System.currentTimeMillis() - lastShowTime > 2000) {
            if (context != null) {
                showOnMainThread(context, text, Toast.LENGTH_SHORT);
            }
            // The timestamp updates even when context is null, so a call with a null context still
            // uses up the 2000 ms window.
            lastShowTime = System.currentTimeMillis();
        }
    }

    public static void showDeduped(Context context, String text) {
        // Because each suppressed repeat resets the timer, a message repeated more often than
        // every 2000 ms stays hidden. For example, "A" shows at 0, is suppressed at 1500 (timer
        // now 1500), and is suppressed again at 3000.
        if (dedupEnabled && System.currentTimeMillis() - lastDedupTime <= 2000 && TextUtils.equals(lastMessage, text)) {
            lastDedupTime = System.currentTimeMillis();
            return;
        }
        if (context != null) {
            showOnMainThread(context, text, Toast.LENGTH_LONG);
        }
        // The text is remembered even when context is null, so a later identical call can be
        // suppressed without anything having been shown.
        lastMessage = text;
        lastDedupTime = System.currentTimeMillis();
    }

    public static void showImmediately(Context context, String text) {
        if (context != null) {
            showOnMainThread(context, text, Toast.LENGTH_SHORT);
        }
    }

    public static void showResId(Context context, int resId) {
        if (context != null) {
            // getString throws Resources.NotFoundException for an unknown id. The exception is not
            // caught here, because it happens before showToast's try block.
            String text = context.getString(resId);
            showOnMainThread(context, text, Toast.LENGTH_SHORT);
        }
    }

    public static void showDedupedResId(Context context, int resId) {
        if (context != null) {
            String text = context.getString(resId);
            showDeduped(context, text);
        }
    }

    public static void showOnMainThread(final Context context, final String text, final int duration) {
        // Shows directly when already on the main thread. Otherwise it posts a Runnable that
        // captures the final parameters.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(context, text, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(context, text, duration);
                }
            });
        }
    }

    private static void showToast(Context context, String text, int duration) {
        if (context != null) {
            try {
                // Skips activities that are finishing, because a toast tied to them is not wanted.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        ToastBuilder.make(context, text, duration).show();
                    }
                } else {
                    ToastBuilder.make(context, text, duration).show();
                }
            } catch (Throwable t) {
                Logger2.log("", "", t);
            }
        }
    }
}
