/*
 * Runs an in-app APK update through one shared instance. show records the download URL, the
 * expected MD5 checksum and a target path in the app cache directory, then binds the dialog and
 * notification to this instance. download recreates the target file and hands it to ApkDownloader.
 * Progress comes back as ApkDownloadingEvent objects through EventBusHelper and goes to the
 * dialog, and also to the notification unless the download runs in the background. Installing is
 * allowed only after the file's MD5 matches the checksum.
 */
package com.evrilin.android.common.ui.view.apk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.evrilin.android.common.ui.R;
import com.evrilin.android.common.utils.Logger2;
import com.evrilin.android.common.utils.Md5Utils;
import com.evrilin.android.common.utils.NetworkUtils;
import com.evrilin.android.common.utils.event.EventBusHelper;

import java.io.File;
import java.io.IOException;

public class ApkDownloadLogic implements IApkDownloadLogic {

    /**
     * Created by getInstance and reset to null by clear, so the next getInstance builds a fresh
     * instance that registers with the event bus again.
     */
    private static ApkDownloadLogic apkDownloadLogic;
    private String url;
    private boolean isBackground;
    /**
     * Target of the latest download or check; installApk and getInstallIntent read it, so it stays
     * null until download or checkDownloaded has run.
     */
    private File file;
    /**
     * Absolute path built by show from the cache directory and the apk_name string; download and
     * checkDownloaded need show to have set it first.
     */
    private String realFileName;
    private ApkDownloader mApkDownloader;
    /**
     * Set true by the start event and false by the success or failure event; calling download does
     * not change it.
     */
    private boolean isDownLoading = false;
    private String checksum;
    private IApkUpdateDialog iApkUpgradeDialog;
    private IApkUpdateNotification iApkUpgradeNotification;

    private ApkDownloadLogic() {
        try {
            // Registration lets onEventMainThread receive the events ApkDownloader posts; if it
            // fails, the failure is only logged.
            EventBusHelper.getInstance().register(this);
        } catch (Exception e) {
            Logger2.logInfo(ApkDownloadLogic.class, e.toString());
        }
    }

    /**
     * Cancels any running download, drops the dialog and notification, stops event delivery and
     * forgets the shared instance.
     */
    public void clear() {
        if (mApkDownloader != null) {
            mApkDownloader.cancel();
        }
        iApkUpgradeDialog = null;
        iApkUpgradeNotification = null;

        EventBusHelper.getInstance().unregister(this);
        apkDownloadLogic = null;
    }

    /**
     * Must run before show, because show binds only the dialog and notification set here; a null
     * for either one just skips it.
     */
    public void init(IApkUpdateDialog dialog, IApkUpdateNotification notification) {
        this.iApkUpgradeDialog = dialog;
        this.iApkUpgradeNotification = notification;
    }

    public static ApkDownloadLogic getInstance() {
        if (apkDownloadLogic == null) {
            apkDownloadLogic = new ApkDownloadLogic();
        }

        return apkDownloadLogic;
    }

    public void show(Activity activity, String title, String description, boolean isForce, boolean isTipsDialog,
                     String url, String btnTitle, String checksum) {
        this.checksum = checksum;
        this.url = url;
        // The same path is used for every download, so each new download replaces the previous
        // file.
        realFileName = activity.getCacheDir() + "/" + activity.getString(R.string.apk_name);
        if (iApkUpgradeDialog != null) {
            // Passes the shared instance, so the dialog's later download or install calls come
            // back to this object.
            iApkUpgradeDialog.init(activity, apkDownloadLogic);
            iApkUpgradeDialog.show(title, description, isForce, isTipsDialog, url, btnTitle);
        }

        if (iApkUpgradeNotification != null) {
            iApkUpgradeNotification.init(activity, apkDownloadLogic);
        }
    }

    @Override
    public void download(boolean isBackground) {
        this.isBackground = isBackground;
        if (null == mApkDownloader) {
            mApkDownloader = new ApkDownloader();
        }
        // Deleting and recreating leaves an empty file before the transfer; an IOException here is
        // only printed, and the download is still started.
        file = new File(realFileName);
        setFileReadable(file);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            // Returns at once; ApkDownloader ignores the call while its own earlier download is
            // still running.
            mApkDownloader.startDownload(url, file);
        }
    }

    /**
     * 设置文件权限为 755
     *
     * @param file
     */
    private void setFileReadable(File file) {
        // Runs chmod on the parent directory, then on the file, and waits for each process to
        // finish; any failure is swallowed.
        if (file != null) {
            try {
                Process dirProcess = Runtime.getRuntime().exec("chmod 755 " + file.getParentFile().getAbsolutePath() + "/");
                dirProcess.waitFor();
                dirProcess.destroy();
                Process fileProcess = Runtime.getRuntime().exec("chmod 755 " + file.getAbsolutePath());
                fileProcess.waitFor();
                fileProcess.destroy();
            } catch (Exception e) {
            }
        }
    }


    @Override
    public boolean checkDownloaded() {
        // Rebuilds the file from realFileName, so the check works without a download in this
        // session and also sets the file that installApk will use.
        file = new File(realFileName);
        setFileReadable(file);
        return checkDownloaded(file);
    }

    /**
     * 校验文件的md5是否一致，判断是否下载成功
     *
     * @param file
     * @return
     */
    private boolean checkDownloaded(File file) {
        // Returns false if the file is missing or show got no checksum; otherwise the MD5 is
        // compared ignoring case, so "AB12" matches "ab12".
        if (!file.exists()) {
            return false;
        }
        if (checksum == null) {
            return false;
        }
        String md5 = getFileMD5(file);
        if (md5.equalsIgnoreCase(checksum)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isDownLoading() {
        return isDownLoading;
    }

    //监听下载进度的eventbus
    public void onEventMainThread(ApkDownloadingEvent event) {
        // Each state updates the dialog; the notification is updated only for downloads started
        // with download(false), and only if one was set.
        switch (event.mDownloadState) {
            case DOWNLOAD_STATE_START:
                isDownLoading = true;
                iApkUpgradeDialog.downloadStart();
                if (!isBackground && iApkUpgradeNotification != null) {
                    iApkUpgradeNotification.downloadStart();
                }
                break;
            case DOWNLOAD_STATE_ONGOING:
                // mPercent is the whole-number percentage that ApkDownloader computes from bytes
                // read and content length.
                iApkUpgradeDialog.downloading(event.mPercent);
                if (!isBackground && iApkUpgradeNotification != null) {
                    iApkUpgradeNotification.downloading(event.mPercent);
                }
                break;
            case DOWNLOAD_STATE_SUCCESS:
                isDownLoading = false;
                iApkUpgradeDialog.downloadSuccess();
                if (!isBackground && iApkUpgradeNotification != null) {
                    iApkUpgradeNotification.downloadSuccess();
                }
                break;
            case DOWNLOAD_STATE_FAILURE:
                isDownLoading = false;
                iApkUpgradeDialog.downloadError();
                if (!isBackground && iApkUpgradeNotification != null) {
                    iApkUpgradeNotification.downloadError();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void installApk(Activity activity) {
        // Does nothing unless file is set and its MD5 matches; permissions are applied again just
        // before the installer is launched.
        if (file != null) {
            if (checkDownloaded(file)) {
                setFileReadable(file);
                activity.startActivity(getInstallIntent(activity));
            }
        }
    }

    @Override
    public void startBackgroundDownload(Activity activity) {
        // Downloads silently only on Wi-Fi, passing true so the notification is skipped; on any
        // other network nothing happens.
        if (NetworkUtils.getNetworkType(activity).equals(NetworkUtils.TYPE_WIFI)) {
            download(true);
        }
    }


    /**
     * False when init set no dialog.
     */
    public boolean isShowApkDialog() {
        if (iApkUpgradeDialog != null) {
            return iApkUpgradeDialog.isShownUpDateDialog();
        }
        return false;
    }

    public void dismissApkDialog() {
        if (iApkUpgradeDialog != null) {
            iApkUpgradeDialog.dismissDialog();
        }
    }

    public void destroyApkDialog() {
        if (iApkUpgradeDialog != null) {
            iApkUpgradeDialog.destroy();
        }
    }

    /**
     * 获取安装 intent
     *
     * @param activity
     * @return
     */
    @Override
    public Intent getInstallIntent(Activity activity) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getString(R.string.provide_name), file), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        return intent;
    }

    /**
     * 获取文件的md5值
     *
     * @param file
     * @return
     */
    private String getFileMD5(File file) {
        // Logs the computed hash before returning it to the checksum comparison.
        String md5Value = Md5Utils.getMd5(file);
        Logger2.logInfo("升级包的md5值 " + md5Value);
        return md5Value;
    }
}
