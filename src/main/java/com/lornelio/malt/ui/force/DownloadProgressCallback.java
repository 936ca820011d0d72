/*
 * Shows the progress of an update download. create opens a progress dialog that can't be cancelled
 * and returns a callback that mirrors the download into that dialog and into the update
 * notification. On completion the dialog closes and a notification offers to install the file. On
 * error the dialog closes, the notification is removed and a retry prompt appears, which uses the
 * update and restartDownload inherited from DownloadNotifier.
 */
package com.lornelio.malt.ui.force;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lornelio.malt.R;
import com.lornelio.malt.updatepluginlib.base.DownloadCallback;
import com.lornelio.malt.updatepluginlib.base.DownloadNotifier;
import com.lornelio.malt.updatepluginlib.model.Update;

import java.io.File;

public class DownloadProgressCallback extends DownloadNotifier {

    /**
     * Holds the last whole percentage shown. It lives on the notifier, so it carries over between
     * callbacks it creates, such as after a restarted download.
     */
    private int lastProgress;


    @Override
    public DownloadCallback create(Update updateEntity, Activity activity) {
        UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setMode(UpdateDialog.MODE_PROGRESS);
        dialog.setTitle("" + updateEntity.getVersionName() + " (" + updateEntity.getSize() + "");
        dialog.setContent(updateEntity.getUpdateContent().replace("", "\n"));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        com.lornelio.malt.updatepluginlib.util.DialogUtils.showDialog(dialog);
        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
                // Posting this first also creates the notification channel on Android 8+, which
                // the later progress notifications rely on.
                UpdateNotifier.showNotification(activity, R.mipmap.ic_launcher, "",
                        "可稍后查看下载进度");
            }

            @Override
            public void onDownloadComplete(File file) {
                com.lornelio.malt.updatepluginlib.util.DialogUtils.dismissDialog(dialog);
                // The authority must match the FileProvider declared for the app, or building the
                // content Uri for the APK fails.
                UpdateNotifier.showInstallNotification(activity, R.mipmap.ic_launcher, "",
                        "点击进行安装", "com.lornelio.malt.fileprovider", file);
            }

            @Override
            public void onDownloadError(Throwable throwable) {
                com.lornelio.malt.updatepluginlib.util.DialogUtils.dismissDialog(dialog);
                showRetryDialog();
                UpdateNotifier.cancelNotification(activity);
            }

            @Override
            public void onDownloadProgress(long downloadLength, long contentLength) {
                // Example: 512 of 2048 bytes gives 0.25 * 100 = 25.
                int progress = (int) (downloadLength * 1.0f / contentLength * 100);
                // Only a change in the whole percentage redraws the dialog and reposts the
                // notification, so there is at most about one update per percent.
                if (progress != lastProgress) {
                    dialog.setProgress(progress);
                    lastProgress = progress;
                    UpdateNotifier.showProgressNotification(activity, R.mipmap.ic_launcher, "开始下载新版本", progress + "%", (int) contentLength, (int) downloadLength);
                }
            }
        };

    }


    private void showRetryDialog() {
        // Built on the top activity from ActivityStack rather than the one passed to create. For a
        // forced update it can't be cancelled and the neutral button exits the app; otherwise that
        // button just closes it.
        new AlertDialog.Builder(com.lornelio.malt.updatepluginlib.util.ActivityStack.getInstance().getTopActivity())
                .setCancelable(!update.isForced()).setTitle("").setMessage("是否重新下载？")
                .setNeutralButton(update.isForced() ? "" : "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (update.isForced()) {
                            com.lornelio.malt.updatepluginlib.util.ActivityStack.getInstance().exitApp();
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        restartDownload();
                    }
                })
                .show();
    }
}
