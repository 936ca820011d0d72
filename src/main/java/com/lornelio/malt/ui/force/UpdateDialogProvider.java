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

import java.lang.reflect.Field;

public class UpdateDialogProvider extends com.lornelio.malt.updatepluginlib.a.i {

    private UpdateDialog updateDialog;

    @Override
    public Dialog a(final Activity activity) {
        updateDialog = new UpdateDialog(activity);
        updateDialog.setForceUpdate(b.a());
        updateDialog.setMode(UpdateDialog.MODE_CONFIRM);
        updateDialog.setTitle("" + b.f() + " (" + b.g() + "");
        updateDialog.setContent(b.c().replace("", "\n"));
        updateDialog.setApkDownloadedTipVisible(d_3);
        if (!d_3) {
            a();
        }

        updateDialog.setSecondaryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= 26) {
                    boolean haveInstallPermission = checkInstallPermission(activity);
                    if (!haveInstallPermission) {
                        a();
                        return;
                    }
                }

                if (b.a()) {
                    dismissDialogForcibly(updateDialog);
                } else {
                    com.lornelio.malt.updatepluginlib.util.DialogUtils.dismissDialog(updateDialog);
                }

                a();

            }
        });

        updateDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b();
                com.lornelio.malt.updatepluginlib.util.DialogUtils.dismissDialog(updateDialog);
            }
        });


        updateDialog.setCancelable(!b.a());
        updateDialog.setCanceledOnTouchOutside(!b.a());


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
            return false;
        }
        return true;
    }

    // Clears Dialog.mShowing so that a later dismiss() leaves the dialog on screen
    private void dismissDialogForcibly(DialogInterface dialog) {
        try {
            Class superclass = dialog.getClass().getSuperclass();
            Field mShowing = superclass.getDeclaredField("mShowing");
            mShowing.setAccessible(true);
            mShowing.set(dialog, false);
        } catch (Exception e) {
        }


    }

    private boolean canInstallPackages(Activity activity) {
        if (Build.VERSION.SDK_INT >= 26) {
            return activity.getPackageManager().canRequestPackageInstalls();
        } else {
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openInstallPermissionSettings(Activity activity) {
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivity(intent);
    }


}
