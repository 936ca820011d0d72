/*
 * Tells the user a permission was denied and offers a way to the app's settings. The single static
 * method builds a PlusDialog with localized texts, inserts the permission name into the message
 * and shows it. Confirming hands the activity to AppSettings.
 */
package com.evrilin.android.common.ui.permission;

import android.app.Activity;

import com.evrilin.android.common.ui.R;
import com.evrilin.android.common.ui.view.dialog.ButtonClickListener;
import com.evrilin.android.common.ui.view.dialog.PlusDialog;

public class PermissionUtils {

    public static void showPermissionDeniedDialog(final Activity activity, String permissionName) {
        // 显示对话框进行设置
        PlusDialog permissionDialog = new PlusDialog.Builder(activity)
                .setConfirmText(activity.getString(R.string.permission_go_setting))
                .setCancelText(activity.getString(R.string.TxtCancel))
                .setMessage(String.format(activity.getString(R.string.permission_error_content), permissionName))
                .setButtonClickListener(new ButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        // Confirm opens the system settings page for this app, where the
                        // permission can be granted by hand; the cancel callback does nothing
                        // further.
                        AppSettings.openAppSettings(activity);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .build();
        permissionDialog.show();


    }

}
