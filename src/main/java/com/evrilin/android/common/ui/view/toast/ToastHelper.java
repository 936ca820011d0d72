package com.evrilin.android.common.ui.view.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrilin.android.common.utils.Logger2;

/**
 * Toast 提示。应用启动时 init 传入 Context 和可选的自定义样式 Toast；
 * 非主线程调用时切到主线程显示，空消息不显示。
 */
public final class ToastHelper {

    public static final ToastHelper instance = new ToastHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private Toast customToast;

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        return instance;
    }

    public static ToastHelper get() {
        return instance;
    }

    public void init(Context context, Toast customToast) {
        this.context = context.getApplicationContext();
        this.customToast = customToast;
    }

    public void init(Context context) {
        init(context, null);
    }

    public void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (context == null) {
            Logger2.logWarn(ToastHelper.class, "not initialised, dropped: " + msg);
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
            return;
        }
        if (customToast != null) {
            try {
                customToast.setText(msg);
                customToast.show();
                return;
            } catch (RuntimeException e) {
                // a Toast without a text view can't take text: fall back to the plain one
                customToast = null;
            }
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        show(msg);
    }

    public void showMessage(String msg) {
        show(msg);
    }

    public void showError(String msg) {
        show(msg);
    }
}
