/*
 * Shows and hides the soft keyboard for an EditText through InputMethodManager.
 * showKeyboardDelayed waits 200 ms on a Timer thread, then switches to the Activity's UI thread
 * before touching the view. The other two methods act at once on the calling thread.
 */
package com.lornelio.malt.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class KeyboardUtil {

    /**
     * 隐藏软键盘
     *
     * @param context  上下文
     * @param editText 编辑区域
     */
    public static void hideKeyboard(Context context, EditText editText) {
        // A null context does nothing; if fetching the service fails, the exception is printed and
        // no action follows.
        if (context != null) {
            InputMethodManager imm = null;
            try {
                imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    /**
     * 弹出软键盘
     *
     * @param context  上下文
     * @param editText 编辑区域
     */
    public static void showKeyboard(Context context, EditText editText) {
        // Focus is taken first because showSoftInput expects the view that currently holds input
        // focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, 0);
    }

    /**
     * 延时弹出软键盘(200毫秒)
     *
     * @param context  上下文(需要是Activity)
     * @param editText 编辑区域
     */
    public static void showKeyboardDelayed(final Context context, final EditText editText) {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // The task fires only once; cancelling its own timer lets the Timer thread end
                // after this run.
                timer.cancel();
                // context must be an Activity, or this cast throws on the Timer thread.
                Activity currentActivity = (Activity) context;
                // Focus and keyboard calls are posted to the UI thread instead of running on the
                // Timer's background thread.
                currentActivity.runOnUiThread(new Runnable() {
                    public void run() {

                        // Any exception while focusing or showing the keyboard is swallowed, so a
                        // failure gives no sign.
                        try {
                            if (editText != null) {
                                editText.setFocusable(true);
                                editText.setFocusableInTouchMode(true);
                                editText.requestFocus();
                                InputMethodManager inputManager = (InputMethodManager)
                                        editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(
                                        editText, 0);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        };
        timer.schedule(task, 200);
    }
}
