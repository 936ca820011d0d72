/*
 * Builds the update prompt shown after a check finds a new version. The main button starts the
 * download only once write access to external storage is granted. Without that access the
 * permission is requested and the prompt stays open, so a later tap checks again. Closing reports
 * a user cancel before dismissing.
 */
package com.lornelio.malt.ui.force;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.core.content.PermissionChecker;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.updatepluginlib.base.CheckNotifier;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;

public class StoragePermissionDialogProvider extends CheckNotifier {
    @Override
    public Dialog create(final Activity activity) {
        final UpdateDialog dialog = new UpdateDialog(activity);
        // Must come before setMode, because prompt mode reads the force flag to decide whether the
        // dialog can be closed.
        dialog.setForceUpdate(update.isForced());
        dialog.setMode(UpdateDialog.MODE_PROMPT);
        dialog.setTitle("" + update.getVersionName() + "" + update.getSize() + "");
        dialog.setContent(update.getUpdateContent().replace("", "\n"));

        dialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUserCancel();
                com.lornelio.malt.updatepluginlib.util.DialogUtils.dismissDialog(dialog);
            }
        });

        dialog.setPrimaryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasStoragePermission(activity)) {
                    com.solnorio.android.common.ToastUtils.showDeduped(AndroidApp.getAppContext(), "");
                    StoragePermissionDialogProvider.this.sendDownloadRequest();
                    com.lornelio.malt.updatepluginlib.util.DialogUtils.dismissDialog(dialog);
                } else {
                    requestStoragePermission(activity);
                }
            }
        });
        return dialog;
    }


    private boolean hasStoragePermission(Activity activity) {
        // PermissionChecker also reports an app-op denial, and comparing to PERMISSION_GRANTED
        // treats that the same as a plain denial.
        return PermissionChecker
                .checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PermissionChecker.PERMISSION_GRANTED;
    }

    private void requestStoragePermission(final Activity activity) {
        // Requests only WRITE_EXTERNAL_STORAGE through PermissionManager; the result does not
        // start the download by itself.
        PermissionManager.with(activity).permissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).callback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied() {
                //拒绝授权
            }
        }).request();
    }
}
