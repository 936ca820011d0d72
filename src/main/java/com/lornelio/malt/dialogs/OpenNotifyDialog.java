/*
 * Shows a non-cancellable two-button dialog and reports the choice to a required listener. Each
 * button calls its listener method and then dismisses. Every accepted show call builds a new
 * dialog and replaces the stored one.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.luck.picture.lib.tools.DoubleUtils;

public class OpenNotifyDialog {

    private OnNotifyActionListener listener;
    private AlertDialog dialog;

    public OpenNotifyDialog(OnNotifyActionListener l) {
        this.listener = l;
    }

    public void show(Context context) {
        // A rapid repeat call returns without creating a dialog, so one fast double tap cannot
        // stack two dialogs.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Neither back nor an outside touch closes it, so only the cancel and submit buttons end
        // the dialog.
        dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).setView(R.layout.dialog_open_notify).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not null-checked, so one must be passed to the constructor.
                listener.onCancel();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubmit();
                dialog.dismiss();
            }
        });

    }

    public interface OnNotifyActionListener {
        void onSubmit();

        void onCancel();
    }
}
