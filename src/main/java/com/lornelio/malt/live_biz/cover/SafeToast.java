/*
 * A Toast subclass whose show() can be called from any thread: off the main thread it posts the
 * show to a Handler on the main looper. The static showToast helper instead builds a ToastCompat
 * with the given text, duration and gravity, sets a custom view when one is given, and shows it.
 */
package com.lornelio.malt.live_biz.cover;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

public class SafeToast extends Toast {
    @Override
    public void show() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.show();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SafeToast.super.show();
                }
            });
        }


    }


    /**
     * Shows a toast with the given gravity and, if given, a custom view.
     */
    public static void showToast(Context context, CharSequence text, int duration,int gravity,View view) {
        me.drakeet.support.toast.ToastCompat t = me.drakeet.support.toast.ToastCompat.makeText(context, text, duration);
        t.setGravity(gravity, 0, 0);
        if(view != null){
            t.setView(view);
        }
        t.show();
    }


    protected SafeToast() {
        super(null);
    }
}
