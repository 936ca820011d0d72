/*
 * Shows one shared process dialog with a plain ProgressBar, built on the first showProcessDialog
 * call and reused until it is dismissed or cancelled. The back key cancels it, and a cancel
 * listener then clears the static dialog and bar. progressHandler is replaced on each show call;
 * it sets the bar from Integer 272 messages and dismisses the dialog at 100 or more.
 */
package com.lornelio.malt.ui.videoedit.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelio.malt.R;

public class ProcessLoadingDialog {
    private static Dialog dialog;
    public static Handler progressHandler;
    private static ProgressBar progressBar;

    private static Dialog createProcessDialog(Context context, String loadingText) {
        View v = LayoutInflater.from(context).inflate(R.layout.process_round_loading, null);
        TextView mTxtHint = v.findViewById(R.id.txt_hint);
        if (!TextUtils.isEmpty(loadingText)) {
            mTxtHint.setText(loadingText);
        }
        Dialog dailog = new Dialog(context, R.style.loading_dialog);
        progressBar = v.findViewById(R.id.round_loading);
        dailog.getWindow().setBackgroundDrawableResource(R.drawable.loading_hint_bg);
        dailog.setCancelable(true);
        dailog.setCanceledOnTouchOutside(false);
        // The identity check keeps a stale dialog's cancel from clearing a newer one that has
        // since replaced it in the static field.
        dailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (dialog == d) {
                    dialog = null;
                    progressBar = null;
                }
            }
        });
        dailog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return dailog;
    }

    public static void showProcessDialog(Context context, String strHint) {
        initHandler();
        if (dialog == null) {
            // The hint is applied only when the dialog is built; a reused dialog keeps its first
            // text.
            dialog = createProcessDialog(context, strHint);
        }
        if (!dialog.isShowing() && dialog != null) {
            dialog.show();
        }
    }

    private static void initHandler() {
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // With no bar, as after a cancel or a dismissal, progress messages are dropped.
                if (msg.what == 272 && ProcessLoadingDialog.progressBar != null) {
                    int progress = ((Integer) msg.obj).intValue();
                    ProcessLoadingDialog.progressBar.setProgress(progress);
                    if (progress >= 100) {
                        ProcessLoadingDialog.progressHandler.removeMessages(272);
                        ProcessLoadingDialog.dismissProcessDialog();
                    }
                }
            }
        };
    }

    public static void dismissProcessDialog() {
        // Statics are cleared only while the dialog is showing; otherwise they are kept and the
        // next showProcessDialog call reuses that dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            progressBar = null;
        }
    }
}
