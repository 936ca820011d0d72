package com.lornelio.malt.ui.force;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lornelio.malt.R;

import java.io.File;

public class DownloadProgressCallback extends com.lornelio.malt.updatepluginlib.a.e {

    private int lastProgress;


    @Override
    public com.lornelio.malt.updatepluginlib.a.d a(com.lornelio.malt.updatepluginlib.c.b updateEntity, Activity activity) {
        UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setMode(UpdateDialog.MODE_PROGRESS);
        dialog.setTitle("" + updateEntity.f() + " (" + updateEntity.g() + "");
        dialog.setContent(updateEntity.c().replace("", "\n"));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        com.lornelio.malt.updatepluginlib.util.DialogUtils.showDialog(dialog);
        return new com.lornelio.malt.updatepluginlib.a.d() {
            @Override
            public void a() {
                UpdateNotifier.showNotification(activity, R.mipmap.ic_launcher, "",
                        "可稍后查看下载进度");
            }

            @Override
            public void a(File file) {
                com.lornelio.malt.updatepluginlib.util.DialogUtils.dismissDialog(dialog);
                UpdateNotifier.showInstallNotification(activity, R.mipmap.ic_launcher, "",
                        "点击进行安装", "com.lornelio.malt.fileprovider", file);
            }

            @Override
            public void a_(Throwable throwable) {
                com.lornelio.malt.updatepluginlib.util.DialogUtils.dismissDialog(dialog);
                showRetryDialog();
                UpdateNotifier.cancelNotification(activity);
            }

            @Override
            public void a(long downloadLength, long contentLength) {
                int progress = (int) (downloadLength * 1.0f / contentLength * 100);
                if (progress != lastProgress) {
                    dialog.setProgress(progress);
                    lastProgress = progress;
                    UpdateNotifier.showProgressNotification(activity, R.mipmap.ic_launcher, "开始下载新版本", progress + "%", (int) contentLength, (int) downloadLength);
                }
            }
        };

    }


    private void showRetryDialog() {
        new AlertDialog.Builder(com.lornelio.malt.updatepluginlib.util.ActivityStack.getInstance().getTopActivity())
                .setCancelable(!a_4.a()).setTitle("").setMessage("是否重新下载？")
                .setNeutralButton(a_4.a() ? "" : "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (a_4.a()) {
                            com.lornelio.malt.updatepluginlib.util.ActivityStack.getInstance().exitApp();
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        a();
                    }
                })
                .show();
    }
}
