/*
 * Builds the confirm dialog that leads to installing a downloaded update. A tip shows when the APK
 * was already cached; when it was not, installing is requested as soon as the dialog is built. On
 * Android 8+ the confirm button checks that the app may install packages and asks for that through
 * a separate dialog when not; it then closes the dialog and requests the install. The inherited
 * update, wasCached, sendToInstall and sendUserCancel tie it to the update flow.
 */
package com.lornelio.malt.ui.force;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.lornelio.malt.dialogs.RequestInstallPermissionDialog;
import com.lornelio.malt.updatepluginlib.base.InstallNotifier;

import java.lang.reflect.Field;

public class UpdateDialogProvider extends InstallNotifier {

    /**
     * Kept in a field so the permission dialog's cancel handler can close it.
     */
    private UpdateDialog updateDialog;

    @Override
    public Dialog create(final Activity activity) {
        updateDialog = new UpdateDialog(activity);
        updateDialog.setForceUpdate(update.isForced());
        updateDialog.setMode(UpdateDialog.MODE_CONFIRM);
        updateDialog.setTitle("" + update.getVersionName() + " (" + update.getSize() + "");
        updateDialog.setContent(update.getUpdateContent().replace("", "\n"));
        updateDialog.setApkDownloadedTipVisible(wasCached);
        if (!wasCached) {
            sendToInstall();
        }

        updateDialog.setSecondaryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without install permission, a request dialog appears and the install is still
                // sent once before returning, leaving the update dialog open.
                if (Build.VERSION.SDK_INT >= 26) {
                    boolean haveInstallPermission = checkInstallPermission(activity);
                    if (!haveInstallPermission) {
                        sendToInstall();
                        return;
                    }
                }

                // A forced update takes the reflective path instead of a normal dismiss.
                if (update.isForced()) {
                    dismissDialogForcibly(updateDialog);
                } else {
                    com.lornelio.malt.updatepluginlib.util.DialogUtils.dismissDialog(updateDialog);
                }

                sendToInstall();

            }
        });

        updateDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUserCancel();
                com.lornelio.malt.updatepluginlib.util.DialogUtils.dismissDialog(updateDialog);
            }
        });


        // Repeats the cancel rules that confirm mode already set from the same force flag.
        updateDialog.setCancelable(!update.isForced());
        updateDialog.setCanceledOnTouchOutside(!update.isForced());


        return updateDialog;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean checkInstallPermission(final Activity activity) {
        boolean haveInstallPermission = canInstallPackages(activity);
        if (!haveInstallPermission) {

            RequestInstallPermissionDialog dialog = new RequestInstallPermissionDialog(new RequestInstallPermissionDialog.InstallPermissionListener() {
                @Override
                public void onSubmit() {
                    openInstallPermissionSettings(activity);
                }

                @Override
                public void onCancel() {
                    com.lornelio.malt.updatepluginlib.util.DialogUtils.dismissDialog(updateDialog);
                }
            });
            dialog.show(activity);
            // Returns at once, without waiting for the user's choice in the permission dialog.
            return false;
        }
        return true;
    }

    // Clears Dialog.mShowing so that a later dismiss() leaves the dialog on screen
    private void dismissDialogForcibly(DialogInterface dialog) {
        // getSuperclass reaches Dialog only because UpdateDialog extends it directly. Under a
        // deeper subclass the field lookup throws, and the empty catch leaves the dialog as it is.
        try {
            Class superclass = dialog.getClass().getSuperclass();
            Field mShowing = superclass.getDeclaredField("mShowing");
            mShowing.setAccessible(true);
            mShowing.set(dialog, false);
        } catch (Exception e) {
        }


    }

    private boolean canInstallPackages(Activity activity) {
        // Below Android 8, installing from unknown sources is a global setting, so no per-app
        // check applies.
        if (Build.VERSION.SDK_INT >= 26) {
            return activity.getPackageManager().canRequestPackageInstalls();
        } else {
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openInstallPermissionSettings(Activity activity) {
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        // Opens the system page where the user can let this app install unknown packages.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivity(intent);
    }


}
