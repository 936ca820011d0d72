/*
 * Keeps one shared, static loading dialog showing a hint message. show() builds the dialog only
 * when none exists, so the message and key listener apply only when it is created. When the dialog
 * is dismissed, its dismiss listener clears the static field, so the next show() builds a new
 * dialog from the new arguments.
 */
package com.lornelio.malt.ui.pickup.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;

public class LoadingDialogUtil {

    /**
     * Holds at most one dialog at a time; it becomes null again whenever that dialog is dismissed.
     */
    private static Dialog sDialog;
    public static void dismiss() {
        if (null != sDialog && sDialog.isShowing()) {
            sDialog.dismiss();
        }
    }
    private static Dialog createDialog(Context context, String message, DialogInterface.OnKeyListener onKeyListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.pick_up, null);
        TextView textView = v.findViewById(R.id.txt_hint);
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.loading_hint_bg);
        // Back press may cancel it, but outside touches may not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clearing the reference here is what lets the next show() use a fresh context and
                // message.
                sDialog = null;
            }
        });
        dialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // With an empty message, the layout's default hint text stays.
        if (!TextUtils.isEmpty(message)){
            textView.setText(message);
        }
        if (null != onKeyListener) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }
    public static void show(Context context, String message, DialogInterface.OnKeyListener onKeyListener) {
        // While a dialog exists, whether showing or not, the arguments to this call are ignored.
        if (null == sDialog) {
            sDialog = createDialog(context, message, onKeyListener);
        }

        if (!sDialog.isShowing() && null != sDialog) {
            sDialog.show();
        }
    }


}
