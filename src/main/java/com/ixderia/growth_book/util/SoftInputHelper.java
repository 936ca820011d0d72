/*
 * Shows the soft keyboard for an EditText after a 200 ms delay. A one-shot Timer fires on its own
 * background thread and then posts the focus and showSoftInput work to the Activity's UI thread.
 */
package com.ixderia.growth_book.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class SoftInputHelper {
    /**
     * 延迟200毫秒后在UI线程显示输入法
     *
     * @param editText 获取焦点的EditText
     */
    public static void showSoftInputDelayed(final Context context, final EditText editText) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Cancelling the timer inside its only task lets the timer thread end once this
                // run finishes. context must be an Activity for the cast below.
                timer.cancel();
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Any exception inside this UI runnable is caught and ignored.
                            if (editText != null) {
                                // 设置为可获取焦点
                                editText.setFocusable(true);
                                // Focusability is enabled before requestFocus, because a view that
                                // cannot take focus ignores the request.
                                editText.setFocusableInTouchMode(true);
                                editText.requestFocus();
                                InputMethodManager mInputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Flag 0 asks for the keyboard without forcing it.
                                mInputMethodManager.showSoftInput(editText, 0);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }, 200);
    }
}
