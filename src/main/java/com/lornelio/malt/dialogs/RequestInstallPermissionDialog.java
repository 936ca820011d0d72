/*
 * Asks the user whether to go ahead with an install-permission request and reports submit or
 * cancel through InstallPermissionListener. Each show call builds a fresh cancelable dialog and
 * wires its two buttons.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.luck.picture.lib.tools.DoubleUtils;

public class RequestInstallPermissionDialog {
    private AlertDialog dialog;
    private InstallPermissionListener listener;

    public RequestInstallPermissionDialog(InstallPermissionListener listener) {
        this.listener = listener;
    }

    public void show(Context context) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        dialog = new AlertDialog
                .Builder(context, R.style.dialog_common_theme)
                .setView(R.layout.dialog_request_install_permission)
                .setCancelable(true)
                .create();
        // Back and outside taps close the dialog without calling either listener method; only the
        // buttons report a choice.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal, while the dialog is still on screen.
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

    public interface InstallPermissionListener {
        void onSubmit();
        void onCancel();
    }
}
