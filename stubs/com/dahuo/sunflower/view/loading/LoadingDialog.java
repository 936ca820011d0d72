// Stand-in for the company-internal "sunflower" view library: a small modal spinner shown while work runs. It can
// wait a moment before appearing, so work that ends quickly never flashes it.
package com.dahuo.sunflower.view.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

public class LoadingDialog {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mShowRunnable = this::showNow;
    private Dialog mDialog;

    public LoadingDialog(Context context) {
        mContext = context;
    }

    /** Shows the spinner after delayMillis unless close() or hide() comes first. */
    public void show(long delayMillis) {
        mHandler.removeCallbacks(mShowRunnable);
        if (delayMillis <= 0) {
            showNow();
        } else {
            mHandler.postDelayed(mShowRunnable, delayMillis);
        }
    }

    /** Hides the spinner (or cancels a pending show); the dialog can be shown again. */
    public void hide() {
        mHandler.removeCallbacks(mShowRunnable);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /** Hides the spinner and drops the dialog. */
    public void close() {
        hide();
        mDialog = null;
    }

    private void showNow() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(new ProgressBar(mContext));
            mDialog.setCancelable(false);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
