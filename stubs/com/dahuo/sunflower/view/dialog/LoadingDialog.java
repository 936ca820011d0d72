// Stand-in for the company-internal "sunflower" view library: a modal progress dialog with an optional message,
// which the user may close with Back when the caller allows it, and which can wait before appearing.
package com.dahuo.sunflower.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mShowRunnable = this::show;
    private final TextView mMessage;

    public LoadingDialog(Context context) {
        this(context, false);
    }

    /** @param canCloseSelf whether Back and a touch outside close the dialog */
    public LoadingDialog(Context context, boolean canCloseSelf) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setVisibility(View.GONE);
        content.addView(mMessage);
        setContentView(content);
        setCancelable(canCloseSelf);
        setCanceledOnTouchOutside(canCloseSelf);
    }

    /** Shows the dialog with this message under the spinner (none when empty). */
    public void show(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        show();
    }

    /** Shows the dialog after delayMillis unless it is dismissed or hidden first. */
    public void show(long delayMillis) {
        mHandler.removeCallbacks(mShowRunnable);
        if (delayMillis <= 0) {
            show();
        } else {
            mHandler.postDelayed(mShowRunnable, delayMillis);
        }
    }

    @Override
    public void hide() {
        mHandler.removeCallbacks(mShowRunnable);
        super.hide();
    }

    @Override
    public void dismiss() {
        mHandler.removeCallbacks(mShowRunnable);
        super.dismiss();
    }
}
